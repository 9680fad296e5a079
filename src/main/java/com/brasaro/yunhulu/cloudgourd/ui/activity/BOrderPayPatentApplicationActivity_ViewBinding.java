/*
 * Binds ten views of the patent application payment screen, eight TextViews and two EditTexts,
 * into BOrderPayPatentApplicationActivity, after the base pay binding has bound its own. Unbind
 * releases them in reverse order. The stored target marks whether the binding is still live, so a
 * second unbind throws.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity_ViewBinding;

public class BOrderPayPatentApplicationActivity_ViewBinding extends BaseOrderPayActivity_ViewBinding {
  private BOrderPayPatentApplicationActivity target;

  /**
   * Uses the window's decor view as the root for all lookups, so the content view must already be
   * set.
   */
  @UiThread
  public BOrderPayPatentApplicationActivity_ViewBinding(BOrderPayPatentApplicationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BOrderPayPatentApplicationActivity_ViewBinding(BOrderPayPatentApplicationActivity target,
      View source) {
    // The base pay binding runs first on the same root, so inherited fields exist before these are
    // assigned.
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing under source. The quoted field name appears only in
    // that error.
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvPatentType = Utils.findRequiredViewAsType(source, R.id.tv_patent_type, "field 'tvPatentType'", TextView.class);
    target.tvSetMealSelected = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_selected, "field 'tvSetMealSelected'", TextView.class);
    target.tvReductionType = Utils.findRequiredViewAsType(source, R.id.tv_reduction_type, "field 'tvReductionType'", TextView.class);
    target.tvOfficerPrice = Utils.findRequiredViewAsType(source, R.id.tv_officer_price, "field 'tvOfficerPrice'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvPatentName = Utils.findRequiredViewAsType(source, R.id.tv_patent_name, "field 'tvPatentName'", TextView.class);
    target.tvPatentNumber = Utils.findRequiredViewAsType(source, R.id.tv_patent_number, "field 'tvPatentNumber'", TextView.class);
    // These two ids must resolve to EditText views; a plain TextView under either id makes the
    // lookup throw.
    target.etApplicant = Utils.findRequiredViewAsType(source, R.id.et_applicant, "field 'etApplicant'", EditText.class);
    target.etTmName = Utils.findRequiredViewAsType(source, R.id.et_tm_name, "field 'etTmName'", EditText.class);
  }

  @Override
  public void unbind() {
    BOrderPayPatentApplicationActivity target = this.target;
    // A repeated unbind fails here. Target is nulled before any field, so the guard holds from
    // this point on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusinessName = null;
    target.tvPatentType = null;
    target.tvSetMealSelected = null;
    target.tvReductionType = null;
    target.tvOfficerPrice = null;
    target.tvOrderDate = null;
    target.tvPatentName = null;
    target.tvPatentNumber = null;
    target.etApplicant = null;
    target.etTmName = null;

    // Base fields are cleared last, the reverse of construction.
    super.unbind();
  }
}
