/*
 * Connects MyServiceActivity's view fields to the views in its layout and later releases them. The
 * constructor looks up each id under the source view and assigns the typed result to the matching
 * field on the target. unbind reverses this by nulling every field, and it can succeed only once
 * per binding.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class MyServiceActivity_ViewBinding implements Unbinder {
  private MyServiceActivity target;

  @UiThread
  public MyServiceActivity_ViewBinding(MyServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyServiceActivity_ViewBinding(MyServiceActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws instead of leaving
    // the field null, and the quoted name only labels that error.
    target.llMyServiceIcon = Utils.findRequiredViewAsType(source, R.id.ll_my_service_icon, "field 'llMyServiceIcon'", LinearLayout.class);
    target.ivServiceMore = Utils.findRequiredViewAsType(source, R.id.iv_service_more, "field 'ivServiceMore'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDrag = Utils.findRequiredViewAsType(source, R.id.tv_drag, "field 'tvDrag'", TextView.class);
    // rvMyService is filled from the rv_my_service_edit id, not from an id that matches its field
    // name.
    target.rvMyService = Utils.findRequiredViewAsType(source, R.id.rv_my_service_edit, "field 'rvMyService'", RecyclerView.class);
    target.rvHighTechProject = Utils.findRequiredViewAsType(source, R.id.rv_high_tech_project, "field 'rvHighTechProject'", RecyclerView.class);
    target.rvPropertyLaw = Utils.findRequiredViewAsType(source, R.id.rv_intellectual_property_law, "field 'rvPropertyLaw'", RecyclerView.class);
    target.rvSystemCertification = Utils.findRequiredViewAsType(source, R.id.rv_system_certification, "field 'rvSystemCertification'", RecyclerView.class);
    target.rvProductCertification = Utils.findRequiredViewAsType(source, R.id.rv_product_certification, "field 'rvProductCertification'", RecyclerView.class);
    target.rvFinanceBill = Utils.findRequiredViewAsType(source, R.id.rv_finance_bill, "field 'rvFinanceBill'", RecyclerView.class);
    target.rvCompanyRegistry = Utils.findRequiredViewAsType(source, R.id.rv_company_registry, "field 'rvCompanyRegistry'", RecyclerView.class);
    target.rvSigned = Utils.findRequiredViewAsType(source, R.id.rv_signed, "field 'rvSigned'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyServiceActivity target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMyServiceIcon = null;
    target.ivServiceMore = null;
    target.tvEdit = null;
    target.tvDrag = null;
    target.rvMyService = null;
    target.rvHighTechProject = null;
    target.rvPropertyLaw = null;
    target.rvSystemCertification = null;
    target.rvProductCertification = null;
    target.rvFinanceBill = null;
    target.rvCompanyRegistry = null;
    target.rvSigned = null;
  }
}
