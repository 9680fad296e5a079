/*
 * Binds the Madrid screen's nine text views to the activity's fields by id, after the base class
 * binding has handled the shared views. unbind nulls the same fields, clears the target and then
 * lets the base class release its own bindings.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity_ViewBinding;

public class AOrderInfoMadridActivity_ViewBinding extends BaseOrderInfoActivity_ViewBinding {
  private AOrderInfoMadridActivity target;

  @UiThread
  public AOrderInfoMadridActivity_ViewBinding(AOrderInfoMadridActivity target) {
    // With no explicit root, the activity's window decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AOrderInfoMadridActivity_ViewBinding(AOrderInfoMadridActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not a TextView, so the
    // layout must contain all nine ids.
    target.tvDrawingType = Utils.findRequiredViewAsType(source, R.id.tv_drawing_type, "field 'tvDrawingType'", TextView.class);
    target.tvOfficeFee = Utils.findRequiredViewAsType(source, R.id.tv_office_fee, "field 'tvOfficeFee'", TextView.class);
    target.tvExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_exchange_rate, "field 'tvExchangeRate'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_pay_channel, "field 'tvPayChannel'", TextView.class);
    target.tvSelectedCountry = Utils.findRequiredViewAsType(source, R.id.tv_selected_country, "field 'tvSelectedCountry'", TextView.class);
    target.tvInternationalClassify = Utils.findRequiredViewAsType(source, R.id.tv_international_classify, "field 'tvInternationalClassify'", TextView.class);
  }

  @Override
  public void unbind() {
    AOrderInfoMadridActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDrawingType = null;
    target.tvOfficeFee = null;
    target.tvExchangeRate = null;
    target.tvServiceFee = null;
    target.tvOrderDate = null;
    target.tvOrderNumber = null;
    target.tvPayChannel = null;
    target.tvSelectedCountry = null;
    target.tvInternationalClassify = null;

    // The subclass fields are cleared first, and the base class then releases the shared views.
    super.unbind();
  }
}
