/*
 * Looks up the search count text and the IRecyclerView by id, in the given view or in the window's
 * decor view, and assigns them to the activity; unbind clears both fields and throws if it is
 * called a second time.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;

public class LastOrderProcessActivity_ViewBinding implements Unbinder {
  private LastOrderProcessActivity target;

  @UiThread
  public LastOrderProcessActivity_ViewBinding(LastOrderProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LastOrderProcessActivity_ViewBinding(LastOrderProcessActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view is of
    // another type.
    target.tvSearchQuantity = Utils.findRequiredViewAsType(source, R.id.tv_search_quantity, "field 'tvSearchQuantity'", TextView.class);
    target.irvList = Utils.findRequiredViewAsType(source, R.id.irv_list, "field 'irvList'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastOrderProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchQuantity = null;
    target.irvList = null;
  }
}
