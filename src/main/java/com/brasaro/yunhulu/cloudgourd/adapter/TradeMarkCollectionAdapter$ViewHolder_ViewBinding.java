/*
 * Connects the fields of a TradeMarkCollectionAdapter.ViewHolder to the views of one row, and
 * later disconnects them. The constructor finds each view by id in the source view, checks its
 * type and stores it in the matching field. unbind sets all eight fields back to null. It may run
 * once per binding; a second call throws.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.cloudgourd.R;

public class TradeMarkCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TradeMarkCollectionAdapter.ViewHolder target;

  @UiThread
  public TradeMarkCollectionAdapter$ViewHolder_ViewBinding(TradeMarkCollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing from the
    // row or the view is not of the given class.
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.sdvTradeMark = Utils.findRequiredViewAsType(source, R.id.sdv_trade_mark, "field 'sdvTradeMark'", SimpleDraweeView.class);
    target.tvTradeMarkName = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_name, "field 'tvTradeMarkName'", TextView.class);
    target.tvTradeMarkDate = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_date, "field 'tvTradeMarkDate'", TextView.class);
    target.tvTradeMarkClassify = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_classify, "field 'tvTradeMarkClassify'", TextView.class);
    target.tvTradeMarkPrice = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_price, "field 'tvTradeMarkPrice'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMarkCollectionAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a repeated unbind fails here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoice = null;
    target.sdvTradeMark = null;
    target.tvTradeMarkName = null;
    target.tvTradeMarkDate = null;
    target.tvTradeMarkClassify = null;
    target.tvTradeMarkPrice = null;
    target.tvStatus = null;
    target.rlLayout = null;
  }
}
