/*
 * Connects the seven view fields of EntrustedPurchaseAdapter.ViewHolder to views found by id in a
 * trademark row, and releases them again on unbind. Each lookup is required, so a row layout
 * missing any of these ids fails when the holder is built. unbind may be called only once.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.cloudgourd.R;

public class EntrustedPurchaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks these bindings as cleared.
   */
  private EntrustedPurchaseAdapter.ViewHolder target;

  @UiThread
  public EntrustedPurchaseAdapter$ViewHolder_ViewBinding(EntrustedPurchaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each call looks up the view by id and checks its type, and the field name in the text
    // identifies which lookup failed.
    target.sdvTradeMark = Utils.findRequiredViewAsType(source, R.id.sdv_trade_mark, "field 'sdvTradeMark'", SimpleDraweeView.class);
    target.tvTradeMarkName = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_name, "field 'tvTradeMarkName'", TextView.class);
    target.tvTradeMarkNumber = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_number, "field 'tvTradeMarkNumber'", TextView.class);
    target.tvTradeMarkType = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_type, "field 'tvTradeMarkType'", TextView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    // The price view is bound here even though the adapter's bind step never writes to it.
    target.tvTradeMarkPrice = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_price, "field 'tvTradeMarkPrice'", TextView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntrustedPurchaseAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the row's views be collected while the holder object lives on.
    target.sdvTradeMark = null;
    target.tvTradeMarkName = null;
    target.tvTradeMarkNumber = null;
    target.tvTradeMarkType = null;
    target.tvProposer = null;
    target.tvTradeMarkPrice = null;
    target.rlLayout = null;
  }
}
