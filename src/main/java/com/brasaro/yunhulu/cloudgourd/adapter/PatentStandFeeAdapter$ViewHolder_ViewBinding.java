/*
 * Links a PatentStandFeeAdapter.ViewHolder to the eight TextViews of its row layout and later
 * releases them. ButterKnife.bind in the holder's constructor creates this object, which fills the
 * holder's fields from the inflated item view by resource id. unbind then nulls those same fields
 * and can succeed only once.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class PatentStandFeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null, which also marks the bindings as
   * cleared.
   */
  private PatentStandFeeAdapter.ViewHolder target;

  @UiThread
  public PatentStandFeeAdapter$ViewHolder_ViewBinding(PatentStandFeeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist in source and to be a TextView, and the quoted field
    // name is what a failure message reports.
    target.tvPayYearTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_year_title, "field 'tvPayYearTitle'", TextView.class);
    target.tvPayYear = Utils.findRequiredViewAsType(source, R.id.tv_pay_year, "field 'tvPayYear'", TextView.class);
    target.tvPayValueTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_value_title, "field 'tvPayValueTitle'", TextView.class);
    target.tvPayValue = Utils.findRequiredViewAsType(source, R.id.tv_pay_value, "field 'tvPayValue'", TextView.class);
    target.tvEndYearTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_year_title, "field 'tvEndYearTitle'", TextView.class);
    target.tvEndYear = Utils.findRequiredViewAsType(source, R.id.tv_end_year, "field 'tvEndYear'", TextView.class);
    target.tvPayStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_status_title, "field 'tvPayStatusTitle'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentStandFeeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayYearTitle = null;
    target.tvPayYear = null;
    target.tvPayValueTitle = null;
    target.tvPayValue = null;
    target.tvEndYearTitle = null;
    target.tvEndYear = null;
    target.tvPayStatusTitle = null;
    target.tvPayStatus = null;
  }
}
