// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the three password inputs, the forgot-password text and the confirm text to
 * ModifyPasswordActivity's fields, and nulls all five in unbind.
 */
public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * This is the constructor ButterKnife.bind(this) reaches for an activity, and it searches the
   * decor view filled by setContentView.
   */
  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws at the first id that is missing or is not the declared type, naming the field through
   * the quoted description.
   */
  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    this.target = target;

    // Fills the @BindView fields that the activity's onClick reads when the confirm text is
    // tapped.
    target.etOldPassWord = Utils.findRequiredViewAsType(source, R.id.et_old_pass_word, "field 'etOldPassWord'", EditText.class);
    target.etNewPassWord = Utils.findRequiredViewAsType(source, R.id.et_new_pass_word, "field 'etNewPassWord'", EditText.class);
    target.etConfirmPassWord = Utils.findRequiredViewAsType(source, R.id.et_confirm_pass_word, "field 'etConfirmPassWord'", EditText.class);
    target.tvForgetPassWord = Utils.findRequiredViewAsType(source, R.id.tv_forget_pass_word, "field 'tvForgetPassWord'", TextView.class);
    target.tvConfirmChange = Utils.findRequiredViewAsType(source, R.id.tv_confirm_change, "field 'tvConfirmChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind throws here, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPassWord = null;
    target.etNewPassWord = null;
    target.etConfirmPassWord = null;
    target.tvForgetPassWord = null;
    target.tvConfirmChange = null;
  }
}
