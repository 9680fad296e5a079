/*
 * Links each view in one agency list row to a field of PatentAgencyListAdapter.ViewHolder, and
 * later clears those links. The constructor looks up every view in the row by id and stores it in
 * the holder. unbind may run only once: it drops the holder reference and nulls the same fields so
 * the row views can be released.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class PatentAgencyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PatentAgencyListAdapter.ViewHolder target;

  @UiThread
  public PatentAgencyListAdapter$ViewHolder_ViewBinding(PatentAgencyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field name, if the id is missing from
    // the row or the view is not of the given class.
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'llLayout'", RelativeLayout.class);
    target.tvPatentAgentName = Utils.findRequiredViewAsType(source, R.id.tv_patent_agent_name, "field 'tvPatentAgentName'", TextView.class);
    target.tvInstitutionCode = Utils.findRequiredViewAsType(source, R.id.tv_institution_code, "field 'tvInstitutionCode'", TextView.class);
    target.tvCityLocation = Utils.findRequiredViewAsType(source, R.id.tv_city_location, "field 'tvCityLocation'", TextView.class);
    target.tvFoundingTime = Utils.findRequiredViewAsType(source, R.id.tv_founding_time, "field 'tvFoundingTime'", TextView.class);
    target.tvInstitutionCodeValue = Utils.findRequiredViewAsType(source, R.id.tv_institution_code_value, "field 'tvInstitutionCodeValue'", TextView.class);
    target.tvCityLocationValue = Utils.findRequiredViewAsType(source, R.id.tv_city_location_value, "field 'tvCityLocationValue'", TextView.class);
    target.tvFoundingTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_founding_time_value, "field 'tvFoundingTimeValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentAgencyListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.llLayout = null;
    target.tvPatentAgentName = null;
    target.tvInstitutionCode = null;
    target.tvCityLocation = null;
    target.tvFoundingTime = null;
    target.tvInstitutionCodeValue = null;
    target.tvCityLocationValue = null;
    target.tvFoundingTimeValue = null;
  }
}
