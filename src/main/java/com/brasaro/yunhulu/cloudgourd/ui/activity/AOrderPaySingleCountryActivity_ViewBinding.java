/*
 * Binds the single-country activity's extra labels to their views on top of the views the base
 * order-pay binding handles, and releases them again in unbind.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity_ViewBinding;

public class AOrderPaySingleCountryActivity_ViewBinding extends BaseOrderPayActivity_ViewBinding {
  private AOrderPaySingleCountryActivity target;

  @UiThread
  public AOrderPaySingleCountryActivity_ViewBinding(AOrderPaySingleCountryActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AOrderPaySingleCountryActivity_ViewBinding(AOrderPaySingleCountryActivity target,
      View source) {
    // The base binding runs first, so inherited views are in place before these labels are looked
    // up.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent from
    // the layout or the view is not a TextView.
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvFirstFee = Utils.findRequiredViewAsType(source, R.id.tv_first_fee, "field 'tvFirstFee'", TextView.class);
    target.tvAddFee = Utils.findRequiredViewAsType(source, R.id.tv_add_fee, "field 'tvAddFee'", TextView.class);
    target.tvSingleCountryFee = Utils.findRequiredViewAsType(source, R.id.tv_single_country_fee, "field 'tvSingleCountryFee'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvSelectedCountry = Utils.findRequiredViewAsType(source, R.id.tv_selected_country, "field 'tvSelectedCountry'", TextView.class);
    target.tvInternationalClassify = Utils.findRequiredViewAsType(source, R.id.tv_international_classify, "field 'tvInternationalClassify'", TextView.class);
  }

  @Override
  public void unbind() {
    AOrderPaySingleCountryActivity target = this.target;
    // A second unbind throws instead of nulling again; target is cleared before the fields so that
    // this check holds on any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusinessName = null;
    target.tvFirstFee = null;
    target.tvAddFee = null;
    target.tvSingleCountryFee = null;
    target.tvOrderDate = null;
    target.tvSelectedCountry = null;
    target.tvInternationalClassify = null;

    // Fields of this class are cleared before the base binding releases its own.
    super.unbind();
  }
}
