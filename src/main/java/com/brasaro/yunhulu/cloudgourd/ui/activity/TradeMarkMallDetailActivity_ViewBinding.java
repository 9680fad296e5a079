/*
 * Attaches the trademark detail activity's widget fields to views found by id in a layout tree,
 * and sets those fields back to null on unbind. The one-argument constructor searches the window's
 * decor view, so it must run after the activity has set its content view. Unbinding is allowed
 * only once, and it leaves the activity holding no view references.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class TradeMarkMallDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; once it is null, a later unbind call fails instead of
   * quietly doing nothing.
   */
  private TradeMarkMallDetailActivity target;

  @UiThread
  public TradeMarkMallDetailActivity_ViewBinding(TradeMarkMallDetailActivity target) {
    // Uses the whole window tree as the search root, so every id below must be in the content view
    // already set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeMarkMallDetailActivity_ViewBinding(TradeMarkMallDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the given class; the
    // quoted field name only labels that error message.
    target.tvTradeMarkNameValue = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_name_value, "field 'tvTradeMarkNameValue'", TextView.class);
    target.tvRegisterValue = Utils.findRequiredViewAsType(source, R.id.tv_register_value, "field 'tvRegisterValue'", TextView.class);
    target.tvApprovedProductValue = Utils.findRequiredViewAsType(source, R.id.tv_approved_product_value, "field 'tvApprovedProductValue'", TextView.class);
    target.tvRightStatusValue = Utils.findRequiredViewAsType(source, R.id.tv_right_status_value, "field 'tvRightStatusValue'", TextView.class);
    target.tvAssignmentFeeValue = Utils.findRequiredViewAsType(source, R.id.tv_assignment_fee_value, "field 'tvAssignmentFeeValue'", TextView.class);
    target.tvExpirationDateValue = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date_value, "field 'tvExpirationDateValue'", TextView.class);
    target.tvOtherTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_other_type_value, "field 'tvOtherTypeValue'", TextView.class);
    target.rvTmPicture = Utils.findRequiredViewAsType(source, R.id.rv_tm_picture, "field 'rvTmPicture'", RecyclerView.class);
    target.tvCustomService = Utils.findRequiredViewAsType(source, R.id.tv_custom_service, "field 'tvCustomService'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvIdea = Utils.findRequiredViewAsType(source, R.id.tv_idea, "field 'tvIdea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMarkMallDetailActivity target = this.target;
    // A second unbind call ends here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // activity reachable.
    this.target = null;

    target.tvTradeMarkNameValue = null;
    target.tvRegisterValue = null;
    target.tvApprovedProductValue = null;
    target.tvRightStatusValue = null;
    target.tvAssignmentFeeValue = null;
    target.tvExpirationDateValue = null;
    target.tvOtherTypeValue = null;
    target.rvTmPicture = null;
    target.tvCustomService = null;
    target.tvBuy = null;
    target.tvIdea = null;
  }
}
