// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the phone input and its clear icon of the phone-editing activity, and clears both in
 * unbind.
 */
public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  /**
   * Passes the decor view, which contains these ids only after the content view is set.
   */
  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws if et_phone or iv_text_close is missing or has another view type, naming the field in
   * the message.
   */
  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivTextClose = Utils.findRequiredViewAsType(source, R.id.iv_text_close, "field 'ivTextClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // A repeated unbind reaches this throw, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ivTextClose = null;
  }
}
