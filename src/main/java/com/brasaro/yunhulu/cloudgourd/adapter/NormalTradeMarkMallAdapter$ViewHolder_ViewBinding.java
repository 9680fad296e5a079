/*
 * Connects each view field of a trade-mark mall ViewHolder to its child view inside an inflated
 * row, and later detaches them. The constructor looks up six views by resource id from the source
 * view and assigns them to the holder. unbind clears the stored holder reference first and then
 * nulls each field, so a binding can be released only once.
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

public class NormalTradeMarkMallAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NormalTradeMarkMallAdapter.ViewHolder target;

  @UiThread
  public NormalTradeMarkMallAdapter$ViewHolder_ViewBinding(NormalTradeMarkMallAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view found is not of
    // the given class, and the quoted field name appears in that error message.
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.sdvTradeMark = Utils.findRequiredViewAsType(source, R.id.sdv_trade_mark, "field 'sdvTradeMark'", SimpleDraweeView.class);
    target.tvTradeMarkName = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_name, "field 'tvTradeMarkName'", TextView.class);
    target.tvTradeMarkPrice = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_price, "field 'tvTradeMarkPrice'", TextView.class);
    target.tvTradeMarkClassify = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_classify, "field 'tvTradeMarkClassify'", TextView.class);
    target.tvTradeMarkType = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_type, "field 'tvTradeMarkType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalTradeMarkMallAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLayout = null;
    target.sdvTradeMark = null;
    target.tvTradeMarkName = null;
    target.tvTradeMarkPrice = null;
    target.tvTradeMarkClassify = null;
    target.tvTradeMarkType = null;
  }
}
