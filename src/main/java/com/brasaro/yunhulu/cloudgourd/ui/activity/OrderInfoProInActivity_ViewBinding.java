// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the ViewPager field of OrderInfoProInActivity and wires one click handler to its
 * onViewClicked; unbind undoes both.
 */
public class OrderInfoProInActivity_ViewBinding implements Unbinder {
  private OrderInfoProInActivity target;

  /**
   * Held only so unbind can remove the listener set below.
   */
  private View view2131427346;

  @UiThread
  public OrderInfoProInActivity_ViewBinding(OrderInfoProInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoProInActivity_ViewBinding(final OrderInfoProInActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or is not a ViewPager.
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.aib_back, "method 'onViewClicked'");
    view2131427346 = view;
    // Clicks are debounced, so repeated taps before the main thread re-enables the listener are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoProInActivity target = this.target;
    // A second unbind throws here, so the listener is removed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContainer = null;

    // The listener is cleared before the view reference is dropped, so the view no longer calls
    // back into the activity.
    view2131427346.setOnClickListener(null);
    view2131427346 = null;
  }
}
