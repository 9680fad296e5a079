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
 * Binds one layout container into the activity and clears it on unbind.
 */
public class JoinActivity_ViewBinding implements Unbinder {
  private JoinActivity target;

  @UiThread
  public JoinActivity_ViewBinding(JoinActivity target) {
    // Requires the content view to be set already, because the lookup runs under the window's
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinActivity_ViewBinding(JoinActivity target, View source) {
    this.target = target;

    // Throws, naming rlJoin, if the id is absent under source or the view there is not a
    // RelativeLayout.
    target.rlJoin = Utils.findRequiredViewAsType(source, R.id.rl_join, "field 'rlJoin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only one field exists, so releasing it frees the activity's only bound view reference.
    target.rlJoin = null;
  }
}
