/*
 * Fills TradeMarkAgencyDetailActivity's annotated view fields by finding each one by id under a
 * root view and casting it to the field's type, and unbind sets them back to null.
 * ButterKnife.bind in that activity uses this class with the window's decor view as root. One
 * instance binds once and unbinds once.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.textview.RiseNumberTextView;
import com.brasaro.yunhulu.cloudgourd.R;

public class TradeMarkAgencyDetailActivity_ViewBinding implements Unbinder {
  private TradeMarkAgencyDetailActivity target;

  @UiThread
  public TradeMarkAgencyDetailActivity_ViewBinding(TradeMarkAgencyDetailActivity target) {
    // The decor view is the root under which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeMarkAgencyDetailActivity_ViewBinding(TradeMarkAgencyDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type; the description
    // string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAgencyName = Utils.findRequiredViewAsType(source, R.id.tv_agency_name, "field 'tvAgencyName'", TextView.class);
    target.tvNewApplication = Utils.findRequiredViewAsType(source, R.id.tv_new_application, "field 'tvNewApplication'", RiseNumberTextView.class);
    target.tvFirstTrialAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_first_trial_announcement, "field 'tvFirstTrialAnnouncement'", RiseNumberTextView.class);
    target.tvRegisteredSuccessfully = Utils.findRequiredViewAsType(source, R.id.tv_registered_successfully, "field 'tvRegisteredSuccessfully'", RiseNumberTextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.tvGeographicalLocationColon = Utils.findRequiredViewAsType(source, R.id.tv_geographical_location_colon, "field 'tvGeographicalLocationColon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMarkAgencyDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before fields are cleared, so a repeat call hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvAgencyName = null;
    target.tvNewApplication = null;
    target.tvFirstTrialAnnouncement = null;
    target.tvRegisteredSuccessfully = null;
    target.tvContactPhone = null;
    target.tvGeographicalLocationColon = null;
  }
}
