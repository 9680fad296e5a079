/*
 * Looks up the five views that ReadyPayBillActivity needs, by id, under a root view, and stores
 * them in its fields. unbind clears those fields again and marks this binding as used.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;

public class ReadyPayBillActivity_ViewBinding implements Unbinder {
  private ReadyPayBillActivity target;

  /**
   * Uses the activity window's decor view as the root for the lookups.
   */
  @UiThread
  public ReadyPayBillActivity_ViewBinding(ReadyPayBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadyPayBillActivity_ViewBinding(ReadyPayBillActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name appears in the error message.
    target.irvReadyPay = Utils.findRequiredViewAsType(source, R.id.irv_ready_pay, "field 'irvReadyPay'", IRecyclerView.class);
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.rlSelectedAll = Utils.findRequiredViewAsType(source, R.id.rl_selected_all, "field 'rlSelectedAll'", RelativeLayout.class);
    target.tvSettlement = Utils.findRequiredViewAsType(source, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadyPayBillActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irvReadyPay = null;
    target.cbChoice = null;
    target.rlSelectedAll = null;
    target.tvSettlement = null;
    target.tvTotalPrice = null;
  }
}
