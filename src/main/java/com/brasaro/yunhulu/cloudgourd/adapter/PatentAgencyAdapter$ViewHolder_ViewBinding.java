/*
 * Binds eight view fields of a PatentAgencyAdapter.ViewHolder to views with matching ids under the
 * row root, and nulls them on unbind. The fields are the row layout, the agency name, three label
 * views and their three value views. Each lookup uses ButterKnife's findRequiredViewAsType, so a
 * missing id or a wrong view type fails in the constructor instead of on first use. A binding may
 * be unbound only once.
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

public class PatentAgencyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The check at the start of unbind relies on this to reject a second call.
   */
  private PatentAgencyAdapter.ViewHolder target;

  @UiThread
  public PatentAgencyAdapter$ViewHolder_ViewBinding(PatentAgencyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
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
    PatentAgencyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a repeat call throws instead of nulling the holder
    // twice.
    this.target = null;

    target.rlLayout = null;
    target.tvPatentAgentName = null;
    target.tvInstitutionCode = null;
    target.tvCityLocation = null;
    target.tvFoundingTime = null;
    target.tvInstitutionCodeValue = null;
    target.tvCityLocationValue = null;
    target.tvFoundingTimeValue = null;
  }
}
