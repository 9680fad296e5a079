/*
 * Binds three views of CompanyInfoActivity by id into its fields and clears them again on unbind.
 * The one-argument constructor uses the activity window's decor view as the root for the lookups.
 * unbind may run only once: a second call finds target already null and throws
 * IllegalStateException.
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

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  private CompanyInfoActivity target;

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required and cast to the given type. The quoted field name is used in the
    // error message if the id is missing or has the wrong view type.
    target.irvPatentUnit = Utils.findRequiredViewAsType(source, R.id.irv_patent_unit, "field 'irvPatentUnit'", IRecyclerView.class);
    target.tvTitleFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvTitleFilter'", TextView.class);
    target.rlTitleFilter = Utils.findRequiredViewAsType(source, R.id.rl_title_filter, "field 'rlTitleFilter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a repeated unbind hits the
    // check on the line above.
    this.target = null;

    target.irvPatentUnit = null;
    target.tvTitleFilter = null;
    target.rlTitleFilter = null;
  }
}
