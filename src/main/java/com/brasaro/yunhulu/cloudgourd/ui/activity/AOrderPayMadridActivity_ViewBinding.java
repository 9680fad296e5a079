/*
 * Binds the Madrid payment screen's eight text views onto AOrderPayMadridActivity, after the base
 * payment binding has bound its shared views, and nulls them on unbind. Each lookup is required,
 * so the layout must contain every id before the binding is created. unbind may run only once.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity_ViewBinding;

public class AOrderPayMadridActivity_ViewBinding extends BaseOrderPayActivity_ViewBinding {
  /**
   * Holds the activity until unbind; once it is null, the bindings count as cleared.
   */
  private AOrderPayMadridActivity target;

  @UiThread
  public AOrderPayMadridActivity_ViewBinding(AOrderPayMadridActivity target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AOrderPayMadridActivity_ViewBinding(AOrderPayMadridActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if tv_business_name is absent or is not a TextView, and quotes the field name in the
    // error.
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvDrawingType = Utils.findRequiredViewAsType(source, R.id.tv_drawing_type, "field 'tvDrawingType'", TextView.class);
    target.tvOfficeFee = Utils.findRequiredViewAsType(source, R.id.tv_office_fee, "field 'tvOfficeFee'", TextView.class);
    target.tvExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_exchange_rate, "field 'tvExchangeRate'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvSelectedCountry = Utils.findRequiredViewAsType(source, R.id.tv_selected_country, "field 'tvSelectedCountry'", TextView.class);
    target.tvInternationalClassify = Utils.findRequiredViewAsType(source, R.id.tv_international_classify, "field 'tvInternationalClassify'", TextView.class);
  }

  @Override
  public void unbind() {
    AOrderPayMadridActivity target = this.target;
    // A repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusinessName = null;
    target.tvDrawingType = null;
    target.tvOfficeFee = null;
    target.tvExchangeRate = null;
    target.tvServiceFee = null;
    target.tvOrderDate = null;
    target.tvSelectedCountry = null;
    target.tvInternationalClassify = null;

    // This class's fields are cleared before the base releases its shared views.
    super.unbind();
  }
}
