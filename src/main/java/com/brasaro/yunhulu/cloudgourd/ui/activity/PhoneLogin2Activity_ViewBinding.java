// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six views of the verification-code login screen, including a custom AlphaTextView, into
 * the activity and clears them on unbind().
 */
public class PhoneLogin2Activity_ViewBinding implements Unbinder {
  private PhoneLogin2Activity target;

  @UiThread
  public PhoneLogin2Activity_ViewBinding(PhoneLogin2Activity target) {
    // Delegates with the window's decor view, which only contains these views once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLogin2Activity_ViewBinding(PhoneLogin2Activity target, View source) {
    // Stored before the lookups so unbind() can reach the same activity.
    this.target = target;

    // Required lookups: a missing id throws at bind time instead of leaving a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSendSmsVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_send_sms_verify_code, "field 'tvSendSmsVerifyCode'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // The layout must declare this id as an AlphaTextView, or the type check throws
    // IllegalStateException.
    target.atvVerifyHelp = Utils.findRequiredViewAsType(source, R.id.atv_verify_help, "field 'atvVerifyHelp'", AlphaTextView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLogin2Activity target = this.target;
    // Refuses a second unbind(), since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here match the six lookups above one for one.
    target.ivBack = null;
    target.tvSendSmsVerifyCode = null;
    target.tvLogin = null;
    target.ivClose = null;
    target.atvVerifyHelp = null;
    target.etVerificationCode = null;
  }
}
