package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity_ViewBinding;

public class AOrderPayCopyrightActivity_ViewBinding extends BaseOrderPayActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null means the bindings were cleared.
   */
  private AOrderPayCopyrightActivity target;

  @UiThread
  public AOrderPayCopyrightActivity_ViewBinding(AOrderPayCopyrightActivity target) {
    // Uses the window's decor view as the search root by default.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AOrderPayCopyrightActivity_ViewBinding(AOrderPayCopyrightActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if tv_business_name is missing or is not a TextView, and names the field in the
    // message.
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvApplicationName = Utils.findRequiredViewAsType(source, R.id.tv_application_name, "field 'tvApplicationName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvSetMealSelected = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_selected, "field 'tvSetMealSelected'", TextView.class);
    target.tvUrgentDesc = Utils.findRequiredViewAsType(source, R.id.tv_urgent_desc, "field 'tvUrgentDesc'", TextView.class);
    target.tvSeriesDesc = Utils.findRequiredViewAsType(source, R.id.tv_series_desc, "field 'tvSeriesDesc'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
  }

  @Override
  public void unbind() {
    AOrderPayCopyrightActivity target = this.target;
    // Calling unbind a second time fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusinessName = null;
    target.tvApplicationName = null;
    target.tvProductName = null;
    target.tvSetMealSelected = null;
    target.tvUrgentDesc = null;
    target.tvSeriesDesc = null;
    target.tvOrderNumber = null;
    target.tvOrderDate = null;

    // The base binding is released last, after this class's fields.
    super.unbind();
  }
}
