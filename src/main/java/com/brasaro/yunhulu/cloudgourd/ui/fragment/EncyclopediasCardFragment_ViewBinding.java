/*
 * Looks up the refreshable list by id in the given view and stores it in the fragment's irvList
 * field; unbind sets that field back to null.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;

public class EncyclopediasCardFragment_ViewBinding implements Unbinder {
  private EncyclopediasCardFragment target;

  @UiThread
  public EncyclopediasCardFragment_ViewBinding(EncyclopediasCardFragment target, View source) {
    this.target = target;

    // Throws if irv_list is absent or is not an IRecyclerView, naming the field in the error.
    target.irvList = Utils.findRequiredViewAsType(source, R.id.irv_list, "field 'irvList'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EncyclopediasCardFragment target = this.target;
    // A second call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irvList = null;
  }
}
