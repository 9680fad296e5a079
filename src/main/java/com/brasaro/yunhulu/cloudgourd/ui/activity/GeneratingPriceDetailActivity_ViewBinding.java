/*
 * Binds five text views of the price-detail activity's layout to its fields and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * constructor searches any given root view.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class GeneratingPriceDetailActivity_ViewBinding implements Unbinder {
  private GeneratingPriceDetailActivity target;

  @UiThread
  public GeneratingPriceDetailActivity_ViewBinding(GeneratingPriceDetailActivity target) {
    // Delegates with the window's root view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneratingPriceDetailActivity_ViewBinding(GeneratingPriceDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so a layout lacking
    // any of these ids fails here rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_generating_title, "field 'tvTitle'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_generating_year, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_generating_month, "field 'tvMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneratingPriceDetailActivity target = this.target;
    // A second unbind call is rejected rather than ignored, because the target reference was
    // already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views after unbinding.
    target.tvTitle = null;
    target.tvOrderNumber = null;
    target.tvDate = null;
    target.tvYear = null;
    target.tvMonth = null;
  }
}
