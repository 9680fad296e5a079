// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the three views Policy uses, the policy text and the cancel and confirm buttons, and
 * stores them in its fields; no click listeners are attached here.
 */
public class Policy_ViewBinding implements Unbinder {
  private Policy target;

  @UiThread
  public Policy_ViewBinding(Policy target, View source) {
    this.target = target;

    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", AlphaTextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", AlphaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Policy target = this.target;
    // unbind may run only once. It clears the three fields so the Policy no longer holds the
    // views, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPolicy = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
