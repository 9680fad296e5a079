/*
 * Connects a SubstitutePayAdapter.ViewHolder to the nine TextViews of its row layout: four column
 * titles, the year, amount, status and date values, and the late-fee label. ButterKnife.bind,
 * called in the holder's constructor, finds this class by the holder's class name. The constructor
 * fills every field, and unbind clears them.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class SubstitutePayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubstitutePayAdapter.ViewHolder target;

  @UiThread
  public SubstitutePayAdapter$ViewHolder_ViewBinding(SubstitutePayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the quoted field
    // name appears in the message.
    target.tvSubstituteYearTitle = Utils.findRequiredViewAsType(source, R.id.tv_substitute_year_title, "field 'tvSubstituteYearTitle'", TextView.class);
    target.tvSubstituteYear = Utils.findRequiredViewAsType(source, R.id.tv_substitute_year, "field 'tvSubstituteYear'", TextView.class);
    target.tvSubstituteAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_substitute_amount_title, "field 'tvSubstituteAmountTitle'", TextView.class);
    target.tvSubstituteAmount = Utils.findRequiredViewAsType(source, R.id.tv_substitute_amount, "field 'tvSubstituteAmount'", TextView.class);
    target.tvSubstituteStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_substitute_status_title, "field 'tvSubstituteStatusTitle'", TextView.class);
    target.tvSubstituteStatus = Utils.findRequiredViewAsType(source, R.id.tv_substitute_status, "field 'tvSubstituteStatus'", TextView.class);
    target.tvSubstituteDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_substitute_date_title, "field 'tvSubstituteDateTitle'", TextView.class);
    target.tvSubstituteDate = Utils.findRequiredViewAsType(source, R.id.tv_substitute_date, "field 'tvSubstituteDate'", TextView.class);
    // The late-fee label is bound like the other fields but has no title view of its own.
    target.tvLateFee = Utils.findRequiredViewAsType(source, R.id.tv_late_fee, "field 'tvLateFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubstitutePayAdapter.ViewHolder target = this.target;
    // The target is cleared first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubstituteYearTitle = null;
    target.tvSubstituteYear = null;
    target.tvSubstituteAmountTitle = null;
    target.tvSubstituteAmount = null;
    target.tvSubstituteStatusTitle = null;
    target.tvSubstituteStatus = null;
    target.tvSubstituteDateTitle = null;
    target.tvSubstituteDate = null;
    target.tvLateFee = null;
  }
}
