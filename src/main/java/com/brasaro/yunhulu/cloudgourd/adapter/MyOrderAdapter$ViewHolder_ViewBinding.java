// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the ten view fields of a MyOrderAdapter.ViewHolder (the row layout, five text lines and
 * four action buttons) from its row view, and nulls them on unbind. ButterKnife.bind in the
 * holder's constructor creates it.
 */
public class MyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.ViewHolder target;

  /**
   * All ten ids must be present in the row with the right view type. Otherwise the first failing
   * lookup throws, naming its field.
   */
  @UiThread
  public MyOrderAdapter$ViewHolder_ViewBinding(MyOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    // The four button fields are looked up every time, even though onBindViewHolder hides some of
    // them; hidden views still exist in the layout.
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvGoOrder = Utils.findRequiredViewAsType(source, R.id.tv_go_order, "field 'tvGoOrder'", TextView.class);
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAdapter.ViewHolder target = this.target;
    // Unbinding twice throws here, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views.
    target.rlLayout = null;
    target.tvOrderName = null;
    target.tvOrderStatus = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvOrderPrice = null;
    target.tvPay = null;
    target.tvCancel = null;
    target.tvGoOrder = null;
    target.tvCustomerService = null;
  }
}
