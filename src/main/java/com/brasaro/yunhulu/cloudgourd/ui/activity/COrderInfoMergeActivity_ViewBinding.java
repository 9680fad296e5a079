// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Adds eleven views of COrderInfoMergeActivity on top of those bound by
 * BaseOrderInfoActivity_ViewBinding, which it extends. The base binds first and unbinds last.
 */
public class COrderInfoMergeActivity_ViewBinding extends BaseOrderInfoActivity_ViewBinding {
  /**
   * Typed as the subclass so the fields below can be written without casts; unbind nulls it to
   * mark this level as cleared.
   */
  private COrderInfoMergeActivity target;

  @UiThread
  public COrderInfoMergeActivity_ViewBinding(COrderInfoMergeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public COrderInfoMergeActivity_ViewBinding(COrderInfoMergeActivity target, View source) {
    // The base binding runs first with the same target and source, so base-class fields are filled
    // before these. If it throws, none of the fields below are set.
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.llSetMeal = Utils.findRequiredViewAsType(source, R.id.ll_set_meal, "field 'llSetMeal'", LinearLayout.class);
    target.tvSetMealSelected = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_selected, "field 'tvSetMealSelected'", TextView.class);
    target.llClassify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvTradeMarkName = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_name, "field 'tvTradeMarkName'", TextView.class);
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    target.llMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
    target.tvInternationalClassify = Utils.findRequiredViewAsType(source, R.id.tv_international_classify, "field 'tvInternationalClassify'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
  }

  @Override
  public void unbind() {
    COrderInfoMergeActivity target = this.target;
    // Checked before super.unbind is called, so a second call fails here without touching the base
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSetMeal = null;
    target.tvSetMealSelected = null;
    target.llClassify = null;
    target.tvClassify = null;
    target.tvTradeMarkName = null;
    target.llInvoice = null;
    target.llMsg = null;
    target.tvInternationalClassify = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvPayType = null;

    // Runs after this class's own fields are cleared, the reverse of the constructor, where the
    // base bound first.
    super.unbind();
  }
}
