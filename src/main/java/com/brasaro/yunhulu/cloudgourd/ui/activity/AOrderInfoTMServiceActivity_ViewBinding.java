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
 * Binds the five trademark-service TextViews of AOrderInfoTMServiceActivity, adding to what the
 * base order-info binding sets.
 */
public class AOrderInfoTMServiceActivity_ViewBinding extends BaseOrderInfoActivity_ViewBinding {
  private AOrderInfoTMServiceActivity target;

  @UiThread
  public AOrderInfoTMServiceActivity_ViewBinding(AOrderInfoTMServiceActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AOrderInfoTMServiceActivity_ViewBinding(AOrderInfoTMServiceActivity target, View source) {
    // The base binding is set up before the fields of this screen are bound.
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or its view is not a
    // TextView.
    target.tvTradeMarkName = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_name, "field 'tvTradeMarkName'", TextView.class);
    target.tvTradeMarkNumber = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_number, "field 'tvTradeMarkNumber'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AOrderInfoTMServiceActivity target = this.target;
    // A repeated unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are nulled so the activity no longer holds its views.
    target.tvTradeMarkName = null;
    target.tvTradeMarkNumber = null;
    target.tvOrderNumber = null;
    target.tvPayType = null;
    target.tvOrderTime = null;

    // The base binding clears its shared fields last.
    super.unbind();
  }
}
