/*
 * Binds ParisOrderDetailActivity's view fields by looking up their ids under a root view, and
 * clears them again. Each field is fetched as a required view of its declared type, and the
 * one-argument constructor searches the activity window's decor view. unbind() may succeed only
 * once: it drops the activity reference first, then nulls each field it assigned.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class ParisOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), and that null is what lets a repeat call be caught.
   */
  private ParisOrderDetailActivity target;

  /**
   * The content view must already be set, since the lookups start from the decor view.
   */
  @UiThread
  public ParisOrderDetailActivity_ViewBinding(ParisOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of another class, fails the lookup with an error naming the field, so
   * binding stops instead of leaving a field null.
   */
  @UiThread
  public ParisOrderDetailActivity_ViewBinding(ParisOrderDetailActivity target, View source) {
    this.target = target;

    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvSelectedType = Utils.findRequiredViewAsType(source, R.id.tv_selected_type, "field 'tvSelectedType'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvSelectedCountry = Utils.findRequiredViewAsType(source, R.id.tv_selected_country, "field 'tvSelectedCountry'", TextView.class);
    target.tvCountryFee = Utils.findRequiredViewAsType(source, R.id.tv_country_fee, "field 'tvCountryFee'", TextView.class);
    target.tvApplicationFee = Utils.findRequiredViewAsType(source, R.id.tv_application_fee, "field 'tvApplicationFee'", TextView.class);
    target.tvAuthorizationFee = Utils.findRequiredViewAsType(source, R.id.tv_authorization_fee, "field 'tvAuthorizationFee'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvLineContract = Utils.findRequiredViewAsType(source, R.id.tv_line_contract, "field 'tvLineContract'", TextView.class);
    target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tv_signed, "field 'tvSigned'", TextView.class);
    target.rlLineContract = Utils.findRequiredViewAsType(source, R.id.rl_line_contract, "field 'rlLineContract'", RelativeLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // Bound like the text views. The activity sets its adapter later, once the flow data arrives.
    target.rvOrderFlow = Utils.findRequiredViewAsType(source, R.id.rv_order_flow, "field 'rvOrderFlow'", RecyclerView.class);
    target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_pay_channel, "field 'tvPayChannel'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ParisOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views, so each of these fields reads null
    // afterwards.
    target.tvBusinessName = null;
    target.tvSelectedType = null;
    target.tvCountry = null;
    target.tvSelectedCountry = null;
    target.tvCountryFee = null;
    target.tvApplicationFee = null;
    target.tvAuthorizationFee = null;
    target.tvOrderNumber = null;
    target.tvOrderDate = null;
    target.tvLineContract = null;
    target.tvSigned = null;
    target.rlLineContract = null;
    target.tvTotalPrice = null;
    target.rvOrderFlow = null;
    target.tvPayChannel = null;
    target.tvStatus = null;
    target.tvPrice = null;
  }
}
