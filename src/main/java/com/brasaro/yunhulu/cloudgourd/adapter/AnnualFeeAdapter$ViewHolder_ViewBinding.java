// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the six TextView fields of an annual-fee row holder from its item view, and clears them
 * again on unbind.
 */
public class AnnualFeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnnualFeeAdapter.ViewHolder target;

  @UiThread
  public AnnualFeeAdapter$ViewHolder_ViewBinding(AnnualFeeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a TextView, and
    // the quoted field name appears in that error.
    target.tvPatentName = Utils.findRequiredViewAsType(source, R.id.tv_patent_name, "field 'tvPatentName'", TextView.class);
    target.tvPatentNumber = Utils.findRequiredViewAsType(source, R.id.tv_patent_number, "field 'tvPatentNumber'", TextView.class);
    target.tvAnnualFee = Utils.findRequiredViewAsType(source, R.id.tv_annual_fee, "field 'tvAnnualFee'", TextView.class);
    target.tvLateFee = Utils.findRequiredViewAsType(source, R.id.tv_late_fee, "field 'tvLateFee'", TextView.class);
    target.tvOfficeFee = Utils.findRequiredViewAsType(source, R.id.tv_office_fee, "field 'tvOfficeFee'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnualFeeAdapter.ViewHolder target = this.target;
    // A second unbind throws, so each binding must be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first is what marks the binding as cleared.
    this.target = null;

    // Nulling the fields releases the views the holder was keeping.
    target.tvPatentName = null;
    target.tvPatentNumber = null;
    target.tvAnnualFee = null;
    target.tvLateFee = null;
    target.tvOfficeFee = null;
    target.tvServiceFee = null;
  }
}
