/*
 * Connects a StandYearFeeAdapter.ViewHolder to the six TextViews in its row layout and later
 * detaches them. ButterKnife.bind, called in the holder's constructor, finds this class by the
 * holder's class name. The constructor fills each annotated field, and unbind clears the fields
 * once.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class StandYearFeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StandYearFeeAdapter.ViewHolder target;

  @UiThread
  public StandYearFeeAdapter$ViewHolder_ViewBinding(StandYearFeeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, and the quoted field
    // name goes into that exception's message.
    target.tvPayYear = Utils.findRequiredViewAsType(source, R.id.tv_pay_year, "field 'tvPayYear'", TextView.class);
    target.tvPayValue = Utils.findRequiredViewAsType(source, R.id.tv_pay_value, "field 'tvPayValue'", TextView.class);
    target.tvEndYear = Utils.findRequiredViewAsType(source, R.id.tv_end_year, "field 'tvEndYear'", TextView.class);
    target.tvPayYearTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_year_title, "field 'tvPayYearTitle'", TextView.class);
    target.tvPayValueTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_value_title, "field 'tvPayValueTitle'", TextView.class);
    target.tvEndYearTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_year_title, "field 'tvEndYearTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandYearFeeAdapter.ViewHolder target = this.target;
    // The reference is cleared before the fields, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayYear = null;
    target.tvPayValue = null;
    target.tvEndYear = null;
    target.tvPayYearTitle = null;
    target.tvPayValueTitle = null;
    target.tvEndYearTitle = null;
  }
}
