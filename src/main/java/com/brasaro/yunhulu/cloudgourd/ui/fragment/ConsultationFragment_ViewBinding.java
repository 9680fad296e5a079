/*
 * Looks up the tab layout and the refreshable list by id in the given view and stores them in the
 * fragment's fields; unbind clears those fields again.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.flyco.tablayout.CommonTabLayout;
import com.brasaro.yunhulu.cloudgourd.R;

public class ConsultationFragment_ViewBinding implements Unbinder {
  private ConsultationFragment target;

  @UiThread
  public ConsultationFragment_ViewBinding(ConsultationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error.
    target.ctlTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_tab_layout, "field 'ctlTabLayout'", CommonTabLayout.class);
    target.irvConsultation = Utils.findRequiredViewAsType(source, R.id.irv_consultation, "field 'irvConsultation'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationFragment target = this.target;
    // A second call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlTabLayout = null;
    target.irvConsultation = null;
  }
}
