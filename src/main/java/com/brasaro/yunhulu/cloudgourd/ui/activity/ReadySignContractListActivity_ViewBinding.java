/*
 * Binds and releases ReadySignContractListActivity's IRecyclerView for ButterKnife: the
 * constructor looks up R.id.irv_contract in the source view, which is the window decor view by
 * default, and stores it in irvContract. unbind clears that field and the target reference, so a
 * second unbind throws IllegalStateException.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;

public class ReadySignContractListActivity_ViewBinding implements Unbinder {
  private ReadySignContractListActivity target;

  @UiThread
  public ReadySignContractListActivity_ViewBinding(ReadySignContractListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadySignContractListActivity_ViewBinding(ReadySignContractListActivity target,
                                                   View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the layout lacks this id.
    target.irvContract = Utils.findRequiredViewAsType(source, R.id.irv_contract, "field 'irvContract'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadySignContractListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irvContract = null;
  }
}
