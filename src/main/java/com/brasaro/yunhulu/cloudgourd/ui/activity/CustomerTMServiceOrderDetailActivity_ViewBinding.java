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
 * Connects CustomerTMServiceOrderDetailActivity to its layout. The constructor fills sixteen view
 * fields, and unbind sets those sixteen back to null. Direct field assignment from this class
 * means the activity's fields need at least package visibility.
 */
public class CustomerTMServiceOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. Its null state marks a binding that has already
   * been released.
   */
  private CustomerTMServiceOrderDetailActivity target;

  /**
   * Finds views under the window's decor view, so it only succeeds after the activity has set its
   * content view.
   */
  @UiThread
  public CustomerTMServiceOrderDetailActivity_ViewBinding(CustomerTMServiceOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup must match both the id and the class. A missing or differently typed view throws
   * an IllegalStateException that quotes the field description, and nothing after that line is
   * assigned.
   */
  @UiThread
  public CustomerTMServiceOrderDetailActivity_ViewBinding(CustomerTMServiceOrderDetailActivity target,
      View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvSetMealSelected = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_selected, "field 'tvSetMealSelected'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvTradeMarkName = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_name, "field 'tvTradeMarkName'", TextView.class);
    target.tvTradeMarkNumber = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_number, "field 'tvTradeMarkNumber'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // rl_line_contract, and later rl_set_meal and rl_classify, must be RelativeLayouts.
    // rv_order_flow must be a support RecyclerView.
    target.rlLineContract = Utils.findRequiredViewAsType(source, R.id.rl_line_contract, "field 'rlLineContract'", RelativeLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tv_signed, "field 'tvSigned'", TextView.class);
    target.rvOrderFlow = Utils.findRequiredViewAsType(source, R.id.rv_order_flow, "field 'rvOrderFlow'", RecyclerView.class);
    // The two container layouts are looked up after all the other fields. A failure on either
    // still leaves every earlier field assigned.
    target.rlSetMeal = Utils.findRequiredViewAsType(source, R.id.rl_set_meal, "field 'rlSetMeal'", RelativeLayout.class);
    target.rlClassify = Utils.findRequiredViewAsType(source, R.id.rl_classify, "field 'rlClassify'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local handle so the fields can be cleared after the binding's own reference is gone.
    CustomerTMServiceOrderDetailActivity target = this.target;
    // A second unbind throws here because target was set to null by the first, so the activity's
    // fields are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the sixteen fields set in the constructor, including the two containers at the end.
    // This list must grow with the constructor.
    target.tvTitleName = null;
    target.tvSetMealSelected = null;
    target.tvClassify = null;
    target.tvPayType = null;
    target.tvTradeMarkName = null;
    target.tvTradeMarkNumber = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvOrderStatus = null;
    target.rlLineContract = null;
    target.tvTotalPrice = null;
    target.tvPrice = null;
    target.tvSigned = null;
    target.rvOrderFlow = null;
    target.rlSetMeal = null;
    target.rlClassify = null;
  }
}
