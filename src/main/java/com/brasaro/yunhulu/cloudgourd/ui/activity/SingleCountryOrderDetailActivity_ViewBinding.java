// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds eighteen views of an order-detail screen to the activity's fields by id: sixteen
 * TextViews, one RelativeLayout and one RecyclerView. All binding happens in the constructor, so
 * every field is set once it returns, and unbind nulls the same eighteen fields. A binding can be
 * used only once, because unbind throws after target has been cleared.
 */
public class SingleCountryOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is the only record that unbinding has
   * already happened.
   */
  private SingleCountryOrderDetailActivity target;

  @UiThread
  public SingleCountryOrderDetailActivity_ViewBinding(SingleCountryOrderDetailActivity target) {
    // Passes the decor view so the lookup covers the whole window. Call it only after the layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, and each id is looked up beneath source, so a view outside that subtree
   * fails to bind.
   */
  @UiThread
  public SingleCountryOrderDetailActivity_ViewBinding(SingleCountryOrderDetailActivity target,
      View source) {
    this.target = target;

    // Lookups run in this order. If one id is missing, its exception stops the constructor and the
    // fields after it are left untouched.
    target.rlLineContract = Utils.findRequiredViewAsType(source, R.id.rl_line_contract, "field 'rlLineContract'", RelativeLayout.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvFirstFee = Utils.findRequiredViewAsType(source, R.id.tv_first_fee, "field 'tvFirstFee'", TextView.class);
    target.tvAddFee = Utils.findRequiredViewAsType(source, R.id.tv_add_fee, "field 'tvAddFee'", TextView.class);
    target.tvSingleCountryFee = Utils.findRequiredViewAsType(source, R.id.tv_single_country_fee, "field 'tvSingleCountryFee'", TextView.class);
    target.tvSelectedCountry = Utils.findRequiredViewAsType(source, R.id.tv_selected_country, "field 'tvSelectedCountry'", TextView.class);
    target.tvInternationalClassify = Utils.findRequiredViewAsType(source, R.id.tv_international_classify, "field 'tvInternationalClassify'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_pay_channel, "field 'tvPayChannel'", TextView.class);
    target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tv_signed, "field 'tvSigned'", TextView.class);
    target.tvLineContract = Utils.findRequiredViewAsType(source, R.id.tv_line_contract, "field 'tvLineContract'", TextView.class);
    // The RecyclerView is only located here. Nothing in this class sets its adapter or layout
    // manager.
    target.rvOrderFlow = Utils.findRequiredViewAsType(source, R.id.rv_order_flow, "field 'rvOrderFlow'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleCountryOrderDetailActivity target = this.target;
    // Rejects a second unbind with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any later unbind is rejected by the check above.
    this.target = null;

    // Clears all eighteen fields bound in the constructor, so the activity keeps no view
    // references after this returns.
    target.rlLineContract = null;
    target.tvOrderNumber = null;
    target.tvStatus = null;
    target.tvBusinessName = null;
    target.tvFirstFee = null;
    target.tvAddFee = null;
    target.tvSingleCountryFee = null;
    target.tvSelectedCountry = null;
    target.tvInternationalClassify = null;
    target.tvClassify = null;
    target.tvCountry = null;
    target.tvOrderDate = null;
    target.tvPrice = null;
    target.tvTotalPrice = null;
    target.tvPayChannel = null;
    target.tvSigned = null;
    target.tvLineContract = null;
    target.rvOrderFlow = null;
  }
}
