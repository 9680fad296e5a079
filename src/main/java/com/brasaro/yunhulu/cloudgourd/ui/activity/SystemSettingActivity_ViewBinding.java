/*
 * Binds and releases SystemSettingActivity's nine view fields. The one-argument constructor
 * searches the activity window's decor view. The two-argument constructor searches any given root
 * and assigns each field by its id, and each lookup fails if the view is absent or not of the
 * field's type. unbind sets every field back to null and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.alpha.AlphaRelativeLayout;
import com.brasaro.yunhulu.cloudgourd.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  private SystemSettingActivity target;

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target, View source) {
    this.target = target;

    target.rlModifyPassword = Utils.findRequiredViewAsType(source, R.id.rl_modify_password, "field 'rlModifyPassword'", RelativeLayout.class);
    target.rlClearCaching = Utils.findRequiredViewAsType(source, R.id.rl_clear_caching, "field 'rlClearCaching'", RelativeLayout.class);
    target.tvSafetyExit = Utils.findRequiredViewAsType(source, R.id.tv_safety_exit, "field 'tvSafetyExit'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvModifyPassword = Utils.findRequiredViewAsType(source, R.id.tv_modify_password, "field 'tvModifyPassword'", TextView.class);
    target.rlPolicy = Utils.findRequiredViewAsType(source, R.id.rl_policy, "field 'rlPolicy'", RelativeLayout.class);
    target.rlLogoff = Utils.findRequiredViewAsType(source, R.id.rl_log_off, "field 'rlLogoff'", RelativeLayout.class);
    target.tvOffStatus = Utils.findRequiredViewAsType(source, R.id.tv_off_status, "field 'tvOffStatus'", TextView.class);
    // rl_user is bound as AlphaRelativeLayout, so the view with that id must be that class or a
    // subclass of it.
    target.arlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'arlUser'", AlphaRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind fails at the check above and does not
    // touch the activity again.
    this.target = null;

    target.rlModifyPassword = null;
    target.rlClearCaching = null;
    target.tvSafetyExit = null;
    target.tvCache = null;
    target.tvModifyPassword = null;
    target.rlPolicy = null;
    target.rlLogoff = null;
    target.tvOffStatus = null;
    target.arlUser = null;
  }
}
