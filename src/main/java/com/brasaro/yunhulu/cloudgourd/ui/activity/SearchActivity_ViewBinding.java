// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.flyco.tablayout.SlidingTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder for SearchActivity. It binds a ViewPager and a SlidingTabLayout into the
 * activity and clears both in unbind().
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups are required: a missing id or a mismatched view type throws IllegalStateException
   * naming the field.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'vpViewPager'", ViewPager.class);
    target.stlTitle = Utils.findRequiredViewAsType(source, R.id.stl_title, "field 'stlTitle'", SlidingTabLayout.class);
  }

  /**
   * Nulls the pager and tab fields. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpViewPager = null;
    target.stlTitle = null;
  }
}
