/*
 * Connects a filter row's view holder to its views: the constructor looks up three required
 * children of the row view by id and writes them into the holder's fields, and unbind clears them
 * again.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class TradeMarkMallFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TradeMarkMallFilterAdapter.ViewHolder target;

  @UiThread
  public TradeMarkMallFilterAdapter$ViewHolder_ViewBinding(
      TradeMarkMallFilterAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is what the lookup reports when a required view is missing, which
    // points to the holder field that could not be filled.
    target.tvFilterName = Utils.findRequiredViewAsType(source, R.id.tv_filter_name, "field 'tvFilterName'", TextView.class);
    target.tvFilterSize = Utils.findRequiredViewAsType(source, R.id.tv_filter_size, "field 'tvFilterSize'", TextView.class);
    target.rlFilterLayout = Utils.findRequiredViewAsType(source, R.id.rl_filter_layout, "field 'rlFilterLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMarkMallFilterAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilterName = null;
    target.tvFilterSize = null;
    target.rlFilterLayout = null;
  }
}
