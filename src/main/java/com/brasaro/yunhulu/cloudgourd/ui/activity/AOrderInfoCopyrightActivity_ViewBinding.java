// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the eight order-detail TextViews of AOrderInfoCopyrightActivity on top of the fields the
 * base order-info binding already sets.
 */
public class AOrderInfoCopyrightActivity_ViewBinding extends BaseOrderInfoActivity_ViewBinding {
  private AOrderInfoCopyrightActivity target;

  @UiThread
  public AOrderInfoCopyrightActivity_ViewBinding(AOrderInfoCopyrightActivity target) {
    // With no root view given, the lookups search the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AOrderInfoCopyrightActivity_ViewBinding(AOrderInfoCopyrightActivity target, View source) {
    // The base binding runs first, so its shared fields are set before the ones specific to this
    // screen.
    super(target, source);

    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing from the layout or the
    // view is not a TextView, so the layout and these fields must change together.
    target.tvApplicationName = Utils.findRequiredViewAsType(source, R.id.tv_application_name, "field 'tvApplicationName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvSetMealSelected = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_selected, "field 'tvSetMealSelected'", TextView.class);
    target.tvUrgentDesc = Utils.findRequiredViewAsType(source, R.id.tv_urgent_desc, "field 'tvUrgentDesc'", TextView.class);
    target.tvSeriesDesc = Utils.findRequiredViewAsType(source, R.id.tv_series_desc, "field 'tvSeriesDesc'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
  }

  @Override
  public void unbind() {
    AOrderInfoCopyrightActivity target = this.target;
    // A second unbind is rejected, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbound.
    target.tvApplicationName = null;
    target.tvProductName = null;
    target.tvSetMealSelected = null;
    target.tvUrgentDesc = null;
    target.tvSeriesDesc = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvPayType = null;

    // The base class clears its own fields last, the reverse of the constructor's order.
    super.unbind();
  }
}
