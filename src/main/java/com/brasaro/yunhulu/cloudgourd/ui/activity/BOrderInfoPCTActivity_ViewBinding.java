/*
 * Wires the views of a BOrderInfoPCTActivity screen into that activity's fields, then releases
 * them again on unbind. The base binding runs first, so inherited views are bound before these
 * nine. Unbind works in reverse: it clears this class's fields and then hands off to the base
 * class. The stored target marks whether the binding is still live, so one instance can be unbound
 * only once.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity_ViewBinding;

public class BOrderInfoPCTActivity_ViewBinding extends BaseOrderInfoActivity_ViewBinding {
  private BOrderInfoPCTActivity target;

  /**
   * Searches the whole window, using the activity's decor view as the root for every lookup, so
   * the content view must already be set when this runs.
   */
  @UiThread
  public BOrderInfoPCTActivity_ViewBinding(BOrderInfoPCTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BOrderInfoPCTActivity_ViewBinding(BOrderInfoPCTActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the requested
    // class. The quoted field text only names the field in that error.
    target.tvSelectedType = Utils.findRequiredViewAsType(source, R.id.tv_selected_type, "field 'tvSelectedType'", TextView.class);
    target.tvCountryFee = Utils.findRequiredViewAsType(source, R.id.tv_country_fee, "field 'tvCountryFee'", TextView.class);
    target.tvApplicationFee = Utils.findRequiredViewAsType(source, R.id.tv_application_fee, "field 'tvApplicationFee'", TextView.class);
    target.tvAuthorizationFee = Utils.findRequiredViewAsType(source, R.id.tv_authorization_fee, "field 'tvAuthorizationFee'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_pay_channel, "field 'tvPayChannel'", TextView.class);
    target.tvSelectedCountry = Utils.findRequiredViewAsType(source, R.id.tv_selected_country, "field 'tvSelectedCountry'", TextView.class);
    target.llCountryFee = Utils.findRequiredViewAsType(source, R.id.ll_country_fee, "field 'llCountryFee'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BOrderInfoPCTActivity target = this.target;
    // A second call fails here instead of clearing the fields twice. Target is nulled before the
    // fields, so the check stays tripped from this point on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectedType = null;
    target.tvCountryFee = null;
    target.tvApplicationFee = null;
    target.tvAuthorizationFee = null;
    target.tvOrderNumber = null;
    target.tvOrderDate = null;
    target.tvPayChannel = null;
    target.tvSelectedCountry = null;
    target.llCountryFee = null;

    // Base fields are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
