// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.business.view.SpeedRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the single recyclerView field of OrderFlowPictureActivity and clears it in unbind.
 */
public class OrderFlowPictureActivity_ViewBinding implements Unbinder {
  private OrderFlowPictureActivity target;

  @UiThread
  public OrderFlowPictureActivity_ViewBinding(OrderFlowPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFlowPictureActivity_ViewBinding(OrderFlowPictureActivity target, View source) {
    this.target = target;

    // The view must be a SpeedRecyclerView; a missing id or a plain RecyclerView throws, naming
    // the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SpeedRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFlowPictureActivity target = this.target;
    // A repeated unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference frees the list view along with the old layout.
    target.recyclerView = null;
  }
}
