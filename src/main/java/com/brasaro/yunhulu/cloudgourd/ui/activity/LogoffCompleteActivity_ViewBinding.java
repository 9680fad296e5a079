/*
 * Connects LogoffCompleteActivity's back-home view to its onViewClicked method through a
 * DebouncingOnClickListener and removes that link again in unbind().
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class LogoffCompleteActivity_ViewBinding implements Unbinder {
  private LogoffCompleteActivity target;

  private View tvBackHomeView;

  @UiThread
  public LogoffCompleteActivity_ViewBinding(LogoffCompleteActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffCompleteActivity_ViewBinding(final LogoffCompleteActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming onViewClicked if the layout has no tv_back_home view.
    view = Utils.findRequiredView(source, R.id.tv_back_home, "method 'onViewClicked'");
    tvBackHomeView = view;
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
    // A second unbind throws because the first clears target. The listener is then removed so the
    // view no longer calls back into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvBackHomeView.setOnClickListener(null);
    tvBackHomeView = null;
  }
}
