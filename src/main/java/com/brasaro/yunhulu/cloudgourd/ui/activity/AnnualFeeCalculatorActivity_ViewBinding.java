/*
 * Binds the activity's nine annotated TextView fields to views in its layout and clears them again
 * on unbind, following the pattern of ButterKnife's generated bindings.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class AnnualFeeCalculatorActivity_ViewBinding implements Unbinder {
  private AnnualFeeCalculatorActivity target;

  @UiThread
  public AnnualFeeCalculatorActivity_ViewBinding(AnnualFeeCalculatorActivity target) {
    // With no source given, the views are looked up in the window's decor view, which contains the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnualFeeCalculatorActivity_ViewBinding(AnnualFeeCalculatorActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to TextView; the quoted field name goes into
    // the error raised when the view is missing.
    target.tvPatentTypeSelect = Utils.findRequiredViewAsType(source, R.id.tv_patent_type_select, "field 'tvPatentTypeSelect'", TextView.class);
    target.tvYearZone = Utils.findRequiredViewAsType(source, R.id.tv_year_zone, "field 'tvYearZone'", TextView.class);
    target.tvReduceProportion = Utils.findRequiredViewAsType(source, R.id.tv_reduce_proportion, "field 'tvReduceProportion'", TextView.class);
    target.tvLateTime = Utils.findRequiredViewAsType(source, R.id.tv_late_time, "field 'tvLateTime'", TextView.class);
    target.tvAnnualFee = Utils.findRequiredViewAsType(source, R.id.tv_annual_fee, "field 'tvAnnualFee'", TextView.class);
    target.tvLatePrice = Utils.findRequiredViewAsType(source, R.id.tv_late_price, "field 'tvLatePrice'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvCalculate = Utils.findRequiredViewAsType(source, R.id.tv_calculate, "field 'tvCalculate'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnualFeeCalculatorActivity target = this.target;
    // A second call throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tvPatentTypeSelect = null;
    target.tvYearZone = null;
    target.tvReduceProportion = null;
    target.tvLateTime = null;
    target.tvAnnualFee = null;
    target.tvLatePrice = null;
    target.tvTotal = null;
    target.tvCalculate = null;
    target.tvRemind = null;
  }
}
