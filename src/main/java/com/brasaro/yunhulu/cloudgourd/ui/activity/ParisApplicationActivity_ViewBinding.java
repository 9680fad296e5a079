/*
 * ButterKnife view binder for ParisApplicationActivity. The constructor looks up each of the ten
 * annotated views by id in the given root and assigns it to the matching activity field, and
 * unbind sets those fields back to null. ButterKnife.bind in onCreate creates it, so
 * setContentView must already have run.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.brasaro.yunhulu.cloudgourd.R;

public class ParisApplicationActivity_ViewBinding implements Unbinder {
  private ParisApplicationActivity target;

  @UiThread
  public ParisApplicationActivity_ViewBinding(ParisApplicationActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, which holds the
    // layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParisApplicationActivity_ViewBinding(ParisApplicationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted string
    // names the field in that error.
    target.tvApplicationPrice = Utils.findRequiredViewAsType(source, R.id.tv_application_price, "field 'tvApplicationPrice'", TextView.class);
    target.tvAuthorizationPrice = Utils.findRequiredViewAsType(source, R.id.tv_authorization_price, "field 'tvAuthorizationPrice'", TextView.class);
    target.cbAuthorizationChoice = Utils.findRequiredViewAsType(source, R.id.cb_authorization_choice, "field 'cbAuthorizationChoice'", CheckBox.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvFeeExplain = Utils.findRequiredViewAsType(source, R.id.tv_fee_explain, "field 'tvFeeExplain'", TextView.class);
    target.tvApplication = Utils.findRequiredViewAsType(source, R.id.tv_application, "field 'tvApplication'", TextView.class);
    target.tvCustomService = Utils.findRequiredViewAsType(source, R.id.tv_custom_service, "field 'tvCustomService'", TextView.class);
    target.ctlTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_tab_layout, "field 'ctlTabLayout'", CommonTabLayout.class);
    target.rvCountry = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'rvCountry'", RecyclerView.class);
    target.rlCountry = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParisApplicationActivity target = this.target;
    // Because target is cleared first, a second unbind call fails here instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApplicationPrice = null;
    target.tvAuthorizationPrice = null;
    target.cbAuthorizationChoice = null;
    target.tvTotalPrice = null;
    target.tvFeeExplain = null;
    target.tvApplication = null;
    target.tvCustomService = null;
    target.ctlTabLayout = null;
    target.rvCountry = null;
    target.rlCountry = null;
  }
}
