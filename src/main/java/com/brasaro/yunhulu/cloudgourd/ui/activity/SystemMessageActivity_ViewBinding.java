// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the activity's one IRecyclerView by id and nulls it in unbind, which may be called only
 * once.
 */
public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    // Searches the whole window, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    this.target = target;

    // Throws an exception naming irvSystemMessage if irv_system_message is missing or is of
    // another class.
    target.irvSystemMessage = Utils.findRequiredViewAsType(source, R.id.irv_system_message, "field 'irvSystemMessage'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irvSystemMessage = null;
  }
}
