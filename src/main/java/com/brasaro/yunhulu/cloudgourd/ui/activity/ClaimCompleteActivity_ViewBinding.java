/*
 * Connects ClaimCompleteActivity's single TextView field to its view by id and clears it again on
 * unbind.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class ClaimCompleteActivity_ViewBinding implements Unbinder {
  private ClaimCompleteActivity target;

  @UiThread
  public ClaimCompleteActivity_ViewBinding(ClaimCompleteActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClaimCompleteActivity_ViewBinding(ClaimCompleteActivity target, View source) {
    this.target = target;

    // ButterKnife fails here if the layout lacks this id or the view is not a TextView.
    target.tvEnterToPatentManage = Utils.findRequiredViewAsType(source, R.id.tv_enter_to_patent_manage, "field 'tvEnterToPatentManage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimCompleteActivity target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnterToPatentManage = null;
  }
}
