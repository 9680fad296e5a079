// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the two TextViews tvBack and tvGoOrder of the target activity by id and clears them on
 * unbind. unbind works only once.
 */
public class WaitPayActivity_ViewBinding implements Unbinder {
  private WaitPayActivity target;

  @UiThread
  public WaitPayActivity_ViewBinding(WaitPayActivity target) {
    // The root is the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitPayActivity_ViewBinding(WaitPayActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or not a TextView. No click listeners are attached in this
    // binding, so any handling of these two views is done by the activity itself.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvGoOrder = Utils.findRequiredViewAsType(source, R.id.tv_go_order, "field 'tvGoOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitPayActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvGoOrder = null;
  }
}
