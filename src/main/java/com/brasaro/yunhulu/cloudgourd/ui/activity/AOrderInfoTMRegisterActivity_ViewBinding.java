/*
 * Binds the nine views of the trademark registration order screen onto
 * AOrderInfoTMRegisterActivity's fields, after the base binding has bound the shared order views,
 * and releases them again on unbind. The binding must be built after the activity's content view
 * is set, because every lookup is required. unbind may be called only once.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity_ViewBinding;

public class AOrderInfoTMRegisterActivity_ViewBinding extends BaseOrderInfoActivity_ViewBinding {
  /**
   * Set from construction until unbind; a null value marks the bindings as already cleared.
   */
  private AOrderInfoTMRegisterActivity target;

  @UiThread
  public AOrderInfoTMRegisterActivity_ViewBinding(AOrderInfoTMRegisterActivity target) {
    // With no explicit root, the lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AOrderInfoTMRegisterActivity_ViewBinding(AOrderInfoTMRegisterActivity target,
      View source) {
    // The superclass binds its own views first, so the base fields are ready before this class's
    // fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and puts
    // the quoted field name in that error message.
    target.tvTradeMarkName = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_name, "field 'tvTradeMarkName'", TextView.class);
    target.tvTradeMarkNumber = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_number, "field 'tvTradeMarkNumber'", TextView.class);
    target.tvSetMealSelected = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_selected, "field 'tvSetMealSelected'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.llTMName = Utils.findRequiredViewAsType(source, R.id.ll_tm_name, "field 'llTMName'", LinearLayout.class);
    target.llTMNumber = Utils.findRequiredViewAsType(source, R.id.ll_tm_number, "field 'llTMNumber'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AOrderInfoTMRegisterActivity target = this.target;
    // A second unbind call fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTradeMarkName = null;
    target.tvTradeMarkNumber = null;
    target.tvSetMealSelected = null;
    target.tvClassify = null;
    target.tvPayType = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.llTMName = null;
    target.llTMNumber = null;

    // This class's fields are nulled before the base releases its own, the reverse of the binding
    // order.
    super.unbind();
  }
}
