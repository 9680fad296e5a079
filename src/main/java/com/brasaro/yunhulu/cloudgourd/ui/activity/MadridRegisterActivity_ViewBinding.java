/*
 * Binds the widgets of a register screen into fields of MadridRegisterActivity, including the
 * country list and row, two type choices, fee and price labels and several action texts, then
 * clears them on unbind. The constructor fills the fields from a root view by resource id, and
 * unbind, allowed once, nulls the same fields.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceBackgroundText;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Returned to whoever performs the binding, who must keep it and call unbind at teardown;
 * overrides must call super.unbind().
 */
public class MadridRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the marker used to reject a second unbind.
   */
  private MadridRegisterActivity target;

  @UiThread
  public MadridRegisterActivity_ViewBinding(MadridRegisterActivity target) {
    // Uses the window's decor view as the search root, which only works once the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MadridRegisterActivity_ViewBinding(MadridRegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent
    // under source or the view is not of the requested class.
    target.rvCountry = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'rvCountry'", RecyclerView.class);
    target.rlCountry = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
    // ChoiceBackgroundText is a project widget, so the layout must declare these ids with that
    // class or a subclass for the cast to pass.
    target.cbtType1 = Utils.findRequiredViewAsType(source, R.id.cbt_type1, "field 'cbtType1'", ChoiceBackgroundText.class);
    target.cbtType2 = Utils.findRequiredViewAsType(source, R.id.cbt_type2, "field 'cbtType2'", ChoiceBackgroundText.class);
    target.rlInternationalClassify = Utils.findRequiredViewAsType(source, R.id.rl_international_classify, "field 'rlInternationalClassify'", RelativeLayout.class);
    target.tvCustomService = Utils.findRequiredViewAsType(source, R.id.tv_custom_service, "field 'tvCustomService'", TextView.class);
    target.tvApplication = Utils.findRequiredViewAsType(source, R.id.tv_application, "field 'tvApplication'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.tvBasicRegister = Utils.findRequiredViewAsType(source, R.id.tv_basic_register, "field 'tvBasicRegister'", TextView.class);
    target.tvSupplementRegister = Utils.findRequiredViewAsType(source, R.id.tv_supplement_register, "field 'tvSupplementRegister'", TextView.class);
    target.tvExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_exchange_rate, "field 'tvExchangeRate'", TextView.class);
    target.tvAgencyFee = Utils.findRequiredViewAsType(source, R.id.tv_agency_fee, "field 'tvAgencyFee'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvInternationalClassify = Utils.findRequiredViewAsType(source, R.id.tv_international_classify, "field 'tvInternationalClassify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MadridRegisterActivity target = this.target;
    // A second unbind throws rather than repeating the nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the views held by the activity; later reads of these
    // fields return null.
    target.rvCountry = null;
    target.rlCountry = null;
    target.cbtType1 = null;
    target.cbtType2 = null;
    target.rlInternationalClassify = null;
    target.tvCustomService = null;
    target.tvApplication = null;
    target.tvRemind = null;
    target.tvBasicRegister = null;
    target.tvSupplementRegister = null;
    target.tvExchangeRate = null;
    target.tvAgencyFee = null;
    target.tvTotalPrice = null;
    target.tvInternationalClassify = null;
  }
}
