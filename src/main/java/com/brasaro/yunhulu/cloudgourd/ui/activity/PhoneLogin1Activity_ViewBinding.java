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
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the back, close, phone-input and next views of the first phone-login screen into the
 * activity, and clears them on unbind().
 */
public class PhoneLogin1Activity_ViewBinding implements Unbinder {
  private PhoneLogin1Activity target;

  @UiThread
  public PhoneLogin1Activity_ViewBinding(PhoneLogin1Activity target) {
    // Uses the decor view as root, so the activity's layout must be set before the binder is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLogin1Activity_ViewBinding(PhoneLogin1Activity target, View source) {
    // Kept so unbind() can clear the same fields.
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is missing or the view
    // is not of the declared class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLogin1Activity target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so its click handling and text watcher must
    // not run past teardown.
    target.ivBack = null;
    target.ivClose = null;
    target.etPhoneNumber = null;
    target.tvNext = null;
  }
}
