// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Adds three order text fields on top of those bound by BaseOrderInfoActivity_ViewBinding.
 */
public class OrderInfoCommonActivity_ViewBinding extends BaseOrderInfoActivity_ViewBinding {
  /**
   * A separate private copy of the target; the parent class keeps its own, which is checked again
   * in super.unbind.
   */
  private OrderInfoCommonActivity target;

  @UiThread
  public OrderInfoCommonActivity_ViewBinding(OrderInfoCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoCommonActivity_ViewBinding(OrderInfoCommonActivity target, View source) {
    // The parent's lookups run first, so a base field missing from the layout throws before these
    // three are attempted.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field name if the id is absent or
    // of another type.
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderInfoCommonActivity target = this.target;
    // A second unbind throws here before reaching the parent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvPayType = null;

    // The parent clears its fields last, after this class has cleared its own three.
    super.unbind();
  }
}
