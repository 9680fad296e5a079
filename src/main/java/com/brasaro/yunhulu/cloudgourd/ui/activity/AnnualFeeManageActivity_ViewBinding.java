/*
 * Fills the activity's four annotated view fields by looking up each id under a root view, failing
 * if a view is missing or has another type, and sets them back to null on unbind.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;

public class AnnualFeeManageActivity_ViewBinding implements Unbinder {
  private AnnualFeeManageActivity target;

  @UiThread
  public AnnualFeeManageActivity_ViewBinding(AnnualFeeManageActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnualFeeManageActivity_ViewBinding(AnnualFeeManageActivity target, View source) {
    this.target = target;

    target.irvPatent = Utils.findRequiredViewAsType(source, R.id.irv_patent, "field 'irvPatent'", IRecyclerView.class);
    target.tvTitleQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvTitleQuantity'", TextView.class);
    target.tvTitleFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvTitleFilter'", TextView.class);
    target.rlTitleFilter = Utils.findRequiredViewAsType(source, R.id.rl_title_filter, "field 'rlTitleFilter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnualFeeManageActivity target = this.target;
    // A second unbind throws. target is cleared before the fields, so the fields are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irvPatent = null;
    target.tvTitleQuantity = null;
    target.tvTitleFilter = null;
    target.rlTitleFilter = null;
  }
}
