/*
 * Binds the twelve views of PatentAnnualFeeDetailActivity into its fields by resource id and
 * clears them again on unbind. The one-argument constructor binds against the activity's window
 * decor view, and the two-argument one against any given root view. unbind may run once per
 * binding.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class PatentAnnualFeeDetailActivity_ViewBinding implements Unbinder {
  private PatentAnnualFeeDetailActivity target;

  @UiThread
  public PatentAnnualFeeDetailActivity_ViewBinding(PatentAnnualFeeDetailActivity target) {
    // The activity's decor view is the root that every id lookup below searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentAnnualFeeDetailActivity_ViewBinding(PatentAnnualFeeDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the view is missing or is not
    // of the given type.
    target.tvApplicationNumber = Utils.findRequiredViewAsType(source, R.id.tv_application_number, "field 'tvApplicationNumber'", TextView.class);
    target.tvApplicationDate = Utils.findRequiredViewAsType(source, R.id.tv_application_date, "field 'tvApplicationDate'", TextView.class);
    target.tvInventor = Utils.findRequiredViewAsType(source, R.id.tv_inventor, "field 'tvInventor'", TextView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.tvPublicNumber = Utils.findRequiredViewAsType(source, R.id.tv_public_number, "field 'tvPublicNumber'", TextView.class);
    target.tvPublicDate = Utils.findRequiredViewAsType(source, R.id.tv_public_date, "field 'tvPublicDate'", TextView.class);
    target.rvAnnualFee = Utils.findRequiredViewAsType(source, R.id.rv_annual_fee, "field 'rvAnnualFee'", RecyclerView.class);
    target.tvOrganization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tvOrganization'", TextView.class);
    target.tvPayAnnualFee = Utils.findRequiredViewAsType(source, R.id.tv_pay_annual_fee, "field 'tvPayAnnualFee'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPatentName = Utils.findRequiredViewAsType(source, R.id.tv_patent_name, "field 'tvPatentName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentAnnualFeeDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any repeat call is caught by the check above.
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.tvApplicationNumber = null;
    target.tvApplicationDate = null;
    target.tvInventor = null;
    target.tvProposer = null;
    target.tvPublicNumber = null;
    target.tvPublicDate = null;
    target.rvAnnualFee = null;
    target.tvOrganization = null;
    target.tvPayAnnualFee = null;
    target.ivIcon = null;
    target.tvStatus = null;
    target.tvPatentName = null;
  }
}
