/*
 * Connects the six view fields of HotTradeMarkMallAdapter.ViewHolder to the views of one item
 * layout, and clears them later. The constructor looks up each id in the source view, assigns it
 * to the holder and remembers the holder. unbind sets every field back to null and works only
 * once; a second call throws IllegalStateException.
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

public class HotTradeMarkMallAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HotTradeMarkMallAdapter.ViewHolder target;

    @UiThread
    public HotTradeMarkMallAdapter$ViewHolder_ViewBinding(HotTradeMarkMallAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup requires the id to exist with the given view type. The quoted text names the
        // field in the error ButterKnife raises otherwise.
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
        HotTradeMarkMallAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the stored holder first makes any repeated unbind fail at the check above.
        this.target = null;

        target.rlLayout = null;
        target.sdvTradeMark = null;
        target.tvTradeMarkName = null;
        target.tvTradeMarkPrice = null;
        target.tvTradeMarkClassify = null;
        target.tvTradeMarkType = null;
    }
}
