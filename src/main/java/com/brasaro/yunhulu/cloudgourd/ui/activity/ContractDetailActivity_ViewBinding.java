/*
 * Finds the contract banner by id in the activity's window or in a given root view, assigns it to
 * bannerContract, and nulls it again on unbind. The lookup is required, so a missing or wrongly
 * typed view fails at once. Unbinding twice throws because the first call clears the target
 * reference.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.brasaro.yunhulu.cloudgourd.R;

public class ContractDetailActivity_ViewBinding implements Unbinder {
  private ContractDetailActivity target;

  @UiThread
  public ContractDetailActivity_ViewBinding(ContractDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractDetailActivity_ViewBinding(ContractDetailActivity target, View source) {
    this.target = target;

    target.bannerContract = Utils.findRequiredViewAsType(source, R.id.banner_contract, "field 'bannerContract'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerContract = null;
  }
}
