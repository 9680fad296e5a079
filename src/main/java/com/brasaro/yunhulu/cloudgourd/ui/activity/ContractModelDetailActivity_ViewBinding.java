/*
 * Binds the detail activity's three text views for ButterKnife and clears them again. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up tv_contract_content, tv_contract_clause and tv_collect and stores them on the activity,
 * failing if any is missing or is not a TextView. unbind clears the target and all three fields.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class ContractModelDetailActivity_ViewBinding implements Unbinder {
  private ContractModelDetailActivity target;

  @UiThread
  public ContractModelDetailActivity_ViewBinding(ContractModelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractModelDetailActivity_ViewBinding(ContractModelDetailActivity target,
      View source) {
    this.target = target;

    target.tvContractContent = Utils.findRequiredViewAsType(source, R.id.tv_contract_content, "field 'tvContractContent'", TextView.class);
    target.tvContractClause = Utils.findRequiredViewAsType(source, R.id.tv_contract_clause, "field 'tvContractClause'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractModelDetailActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContractContent = null;
    target.tvContractClause = null;
    target.tvCollect = null;
  }
}
