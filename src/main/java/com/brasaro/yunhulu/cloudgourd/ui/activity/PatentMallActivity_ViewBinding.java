/*
 * Binds PatentMallActivity's rlSearch and irvMall fields by view id and sets them back to null on
 * unbind.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;

public class PatentMallActivity_ViewBinding implements Unbinder {
  private PatentMallActivity target;

  @UiThread
  public PatentMallActivity_ViewBinding(PatentMallActivity target) {
    // The one-argument form looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentMallActivity_ViewBinding(PatentMallActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.irvMall = Utils.findRequiredViewAsType(source, R.id.irv_mall, "field 'irvMall'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentMallActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearch = null;
    target.irvMall = null;
  }
}
