/*
 * Binds the list activity's one view field for ButterKnife and clears it again. The constructor
 * finds irv_contract_model under the given root, which defaults to the window's decor view. It
 * fails if that view is missing or is not an IRecyclerView.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;

public class ContractModelActivity_ViewBinding implements Unbinder {
  private ContractModelActivity target;

  @UiThread
  public ContractModelActivity_ViewBinding(ContractModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractModelActivity_ViewBinding(ContractModelActivity target, View source) {
    this.target = target;

    target.irvContractModel = Utils.findRequiredViewAsType(source, R.id.irv_contract_model, "field 'irvContractModel'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractModelActivity target = this.target;
    // Allows a single unbind: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irvContractModel = null;
  }
}
