/*
 * Copies the rl_search and irv_mall views from the view tree into the activity's fields, and
 * unbind sets them back to null. The one-argument constructor uses the window's decor view as the
 * root. findRequiredViewAsType throws when a view is missing or has another type.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;

public class TradeMarkMallActivity_ViewBinding implements Unbinder {
  private TradeMarkMallActivity target;

  @UiThread
  public TradeMarkMallActivity_ViewBinding(TradeMarkMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeMarkMallActivity_ViewBinding(TradeMarkMallActivity target, View source) {
    this.target = target;

    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.irvMall = Utils.findRequiredViewAsType(source, R.id.irv_mall, "field 'irvMall'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMarkMallActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearch = null;
    target.irvMall = null;
  }
}
