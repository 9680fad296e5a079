/*
 * Binds rvServicePoint in a ServicePointActivity by looking it up by id in a source view, which is
 * the window's decor view by default, and clears the field again on unbind.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class ServicePointActivity_ViewBinding implements Unbinder {
  private ServicePointActivity target;

  @UiThread
  public ServicePointActivity_ViewBinding(ServicePointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicePointActivity_ViewBinding(ServicePointActivity target, View source) {
    this.target = target;

    // Fails when the id is absent or the view is not a RecyclerView; the quoted field name appears
    // in that error.
    target.rvServicePoint = Utils.findRequiredViewAsType(source, R.id.rv_service_point, "field 'rvServicePoint'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePointActivity target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvServicePoint = null;
  }
}
