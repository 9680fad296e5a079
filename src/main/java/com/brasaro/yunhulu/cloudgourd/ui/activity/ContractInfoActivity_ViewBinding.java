// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.wid.HackyViewPager;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the activity's single view-pager field by resource ID and clears it in unbind().
 */
public class ContractInfoActivity_ViewBinding implements Unbinder {
  private ContractInfoActivity target;

  /**
   * Roots the lookup at the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public ContractInfoActivity_ViewBinding(ContractInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractInfoActivity_ViewBinding(ContractInfoActivity target, View source) {
    this.target = target;

    // The view under view_pager must be a HackyViewPager or a subclass, otherwise
    // IllegalStateException names 'viewPager'.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractInfoActivity target = this.target;
    // A second unbind() throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
