// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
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
 * Binds the eight login-screen views, including two EditTexts, a CheckBox and an AlphaTextView,
 * into the activity and clears them on unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks up from the decor view, so the login layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view is of another class, so the layout must
   * provide all eight.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_pass_word, "field 'etPassWord'", EditText.class);
    target.tvRegisterNewAccount = Utils.findRequiredViewAsType(source, R.id.tv_register_new_account, "field 'tvRegisterNewAccount'", TextView.class);
    target.tvForgetPassWord = Utils.findRequiredViewAsType(source, R.id.tv_forget_pass_word, "field 'tvForgetPassWord'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    // The view must be an AlphaTextView or a subclass; a plain TextView at this id fails the type
    // check.
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", AlphaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields frees the input views; code reading them afterwards, for example to fetch
    // entered text, gets null.
    target.ivBack = null;
    target.etPhoneNumber = null;
    target.etPassWord = null;
    target.tvRegisterNewAccount = null;
    target.tvForgetPassWord = null;
    target.tvLogin = null;
    target.cbChoice = null;
    target.tvPrivacyPolicy = null;
  }
}
