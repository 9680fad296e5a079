/*
 * Wires the five menu TextViews of the layout into QybActivity's fields and clears them again.
 * With the one-argument constructor the views are found under the window's decor view, so the
 * content view must be set first. Each lookup throws if its id is missing or the view is not a
 * TextView.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class QybActivity_ViewBinding implements Unbinder {
  private QybActivity target;

  @UiThread
  public QybActivity_ViewBinding(QybActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QybActivity_ViewBinding(QybActivity target, View source) {
    this.target = target;

    target.tvReadySignContract = Utils.findRequiredViewAsType(source, R.id.tv_ready_sign_contract, "field 'tvReadySignContract'", TextView.class);
    target.tvSignedContract = Utils.findRequiredViewAsType(source, R.id.tv_signed_contract, "field 'tvSignedContract'", TextView.class);
    target.tvSignatureManage = Utils.findRequiredViewAsType(source, R.id.tv_signature_manage, "field 'tvSignatureManage'", TextView.class);
    target.tvSignaturePassword = Utils.findRequiredViewAsType(source, R.id.tv_signature_password, "field 'tvSignaturePassword'", TextView.class);
    target.tvContractModel = Utils.findRequiredViewAsType(source, R.id.tv_contract_model, "field 'tvContractModel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QybActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind is caught by the check above and
    // throws IllegalStateException.
    this.target = null;

    target.tvReadySignContract = null;
    target.tvSignedContract = null;
    target.tvSignatureManage = null;
    target.tvSignaturePassword = null;
    target.tvContractModel = null;
  }
}
