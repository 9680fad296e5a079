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
 * Binds the phone EditText and the submit TextView of SendContractActivity and nulls them in
 * unbind. No click listeners are attached here.
 */
public class SendContractActivity_ViewBinding implements Unbinder {
  private SendContractActivity target;

  @UiThread
  public SendContractActivity_ViewBinding(SendContractActivity target) {
    // Searches the whole window through its decor view, so both ids may sit anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendContractActivity_ViewBinding(SendContractActivity target, View source) {
    // Both views are required; if either id is missing from source, or has another class,
    // construction throws.
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  /**
   * Throws IllegalStateException if already cleared; otherwise it nulls target first and then both
   * fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    SendContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvSubmit = null;
  }
}
