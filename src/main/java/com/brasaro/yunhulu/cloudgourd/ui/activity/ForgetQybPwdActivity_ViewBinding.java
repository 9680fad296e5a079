/*
 * Connects the five view fields of ForgetQybPwdActivity to views looked up by id under a given
 * root, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that root.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class ForgetQybPwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings were already released.
   */
  private ForgetQybPwdActivity target;

  @UiThread
  public ForgetQybPwdActivity_ViewBinding(ForgetQybPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetQybPwdActivity_ViewBinding(ForgetQybPwdActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the expected type; the quoted field name is used
    // in the error reported when it does not.
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.tvSendSmsVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_send_sms_verify_code, "field 'tvSendSmsVerifyCode'", TextView.class);
    target.etNewPassWord = Utils.findRequiredViewAsType(source, R.id.et_new_pass_word, "field 'etNewPassWord'", EditText.class);
    target.etConfirmPassWord = Utils.findRequiredViewAsType(source, R.id.et_confirm_pass_word, "field 'etConfirmPassWord'", EditText.class);
    target.tvConfirmReset = Utils.findRequiredViewAsType(source, R.id.tv_confirm_reset, "field 'tvConfirmReset'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetQybPwdActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVerificationCode = null;
    target.tvSendSmsVerifyCode = null;
    target.etNewPassWord = null;
    target.etConfirmPassWord = null;
    target.tvConfirmReset = null;
  }
}
