/*
 * Binds the signed-contract screen's views: the constructor finds R.id.irv_contract inside the
 * source view and assigns it to the activity's irvContract, failing if it is missing. The
 * one-argument constructor searches the window's decor view. unbind clears both the field and the
 * stored target.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;

public class SignedContractListActivity_ViewBinding implements Unbinder {
  private SignedContractListActivity target;

  @UiThread
  public SignedContractListActivity_ViewBinding(SignedContractListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignedContractListActivity_ViewBinding(SignedContractListActivity target, View source) {
    this.target = target;

    target.irvContract = Utils.findRequiredViewAsType(source, R.id.irv_contract, "field 'irvContract'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignedContractListActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irvContract = null;
  }
}
