/*
 * Wires the activity's IRecyclerView field to its view by id and clears it again on unbind. The
 * one-argument constructor uses the window's decor view as the root for the lookup. A second
 * unbind throws.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;

public class OrderScheduleActivity_ViewBinding implements Unbinder {
  private OrderScheduleActivity target;

  @UiThread
  public OrderScheduleActivity_ViewBinding(OrderScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderScheduleActivity_ViewBinding(OrderScheduleActivity target, View source) {
    this.target = target;

    // The lookup fails with an exception if no view has this id or if the view is not an
    // IRecyclerView.
    target.irvSystemMessage = Utils.findRequiredViewAsType(source, R.id.irv_system_message, "field 'irvSystemMessage'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderScheduleActivity target = this.target;
    // Clearing target first makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irvSystemMessage = null;
  }
}
