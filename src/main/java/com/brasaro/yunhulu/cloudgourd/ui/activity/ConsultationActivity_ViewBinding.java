/*
 * Finds the tab layout and the comment list view inside a root view and stores them in the
 * matching ConsultationActivity fields. unbind clears those fields and makes any second call fail.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.flyco.tablayout.CommonTabLayout;
import com.brasaro.yunhulu.cloudgourd.R;

public class ConsultationActivity_ViewBinding implements Unbinder {
  private ConsultationActivity target;

  @UiThread
  public ConsultationActivity_ViewBinding(ConsultationActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its layout
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationActivity_ViewBinding(ConsultationActivity target, View source) {
    this.target = target;

    target.ctlTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_tab_layout, "field 'ctlTabLayout'", CommonTabLayout.class);
    target.irvConsultation = Utils.findRequiredViewAsType(source, R.id.irv_consultation, "field 'irvConsultation'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlTabLayout = null;
    target.irvConsultation = null;
  }
}
