/*
 * Binds the views of SingleCountryRegisterActivity's layout to the activity's fields, and clears
 * them again. The constructor assigns each field by looking up its ID under a source view. unbind
 * nulls the same ten fields and drops the activity, and it may run only once per binding.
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

import com.brasaro.yunhulu.cloudgourd.R;

public class SingleCountryRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Kept only for unbind. Its null state marks the bindings as already cleared.
   */
  private SingleCountryRegisterActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set.
   */
  @UiThread
  public SingleCountryRegisterActivity_ViewBinding(SingleCountryRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an ID is missing under source or the view has a different
   * class. A broken layout therefore fails here rather than leaving a field null.
   */
  @UiThread
  public SingleCountryRegisterActivity_ViewBinding(SingleCountryRegisterActivity target,
      View source) {
    this.target = target;

    target.rvCountry = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'rvCountry'", RecyclerView.class);
    target.rlCountry = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
    target.rlInternationalClassify = Utils.findRequiredViewAsType(source, R.id.rl_international_classify, "field 'rlInternationalClassify'", RelativeLayout.class);
    target.tvCustomService = Utils.findRequiredViewAsType(source, R.id.tv_custom_service, "field 'tvCustomService'", TextView.class);
    target.tvApplication = Utils.findRequiredViewAsType(source, R.id.tv_application, "field 'tvApplication'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvInternationalClassify = Utils.findRequiredViewAsType(source, R.id.tv_international_classify, "field 'tvInternationalClassify'", TextView.class);
    target.tvFirstFee = Utils.findRequiredViewAsType(source, R.id.tv_first_fee, "field 'tvFirstFee'", TextView.class);
    target.tvAddFee = Utils.findRequiredViewAsType(source, R.id.tv_add_fee, "field 'tvAddFee'", TextView.class);
    target.tvSingleCountryFee = Utils.findRequiredViewAsType(source, R.id.tv_single_country_fee, "field 'tvSingleCountryFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleCountryRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read as null, so no click or result code should touch
    // them.
    target.rvCountry = null;
    target.rlCountry = null;
    target.rlInternationalClassify = null;
    target.tvCustomService = null;
    target.tvApplication = null;
    target.tvTotalPrice = null;
    target.tvInternationalClassify = null;
    target.tvFirstFee = null;
    target.tvAddFee = null;
    target.tvSingleCountryFee = null;
  }
}
