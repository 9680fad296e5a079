// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills TradeMarkMallFragment's irvMall and rlSearch from a root view and clears both in unbind.
 */
public class TradeMarkMallFragment_ViewBinding implements Unbinder {
  private TradeMarkMallFragment target;

  @UiThread
  public TradeMarkMallFragment_ViewBinding(TradeMarkMallFragment target, View source) {
    this.target = target;

    // The list comes from irv_mall, whereas the patent mall binding reads irv_patent_mall; both
    // must be an IRecyclerView.
    target.irvMall = Utils.findRequiredViewAsType(source, R.id.irv_mall, "field 'irvMall'", IRecyclerView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMarkMallFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields end up null, so code that runs after unbind must not use them.
    target.irvMall = null;
    target.rlSearch = null;
  }
}
