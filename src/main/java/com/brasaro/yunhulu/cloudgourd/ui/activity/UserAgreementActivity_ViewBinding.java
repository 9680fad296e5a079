// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the one RelativeLayout, rlPrivacyPolicy, of the target activity by id and clears it on
 * unbind. unbind may succeed only once.
 */
public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  @UiThread
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    // Uses the decor view as the root, so it only works once the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target, View source) {
    this.target = target;

    // Throws if rl_privacy_policy is absent or is not a RelativeLayout.
    target.rlPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.rl_privacy_policy, "field 'rlPrivacyPolicy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementActivity target = this.target;
    // A repeat call throws because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPrivacyPolicy = null;
  }
}
