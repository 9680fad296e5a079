/*
 * Binds nine TextViews of the patent application info screen to
 * BOrderInfoPatentApplicationActivity's fields, after the base binding has bound the inherited
 * ones. Unbind releases them in reverse order. The stored target doubles as the bound flag, so the
 * object can be unbound only once.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity_ViewBinding;

public class BOrderInfoPatentApplicationActivity_ViewBinding extends BaseOrderInfoActivity_ViewBinding {
  private BOrderInfoPatentApplicationActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs.
   */
  @UiThread
  public BOrderInfoPatentApplicationActivity_ViewBinding(BOrderInfoPatentApplicationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BOrderInfoPatentApplicationActivity_ViewBinding(BOrderInfoPatentApplicationActivity target,
      View source) {
    // The base binding runs first on the same source root, so inherited fields are bound before
    // these.
    super(target, source);

    this.target = target;

    // Throws if the id is absent under source or the found view is not a TextView. The field
    // string is used only in that error message.
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvSetMealSelected = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_selected, "field 'tvSetMealSelected'", TextView.class);
    target.tvReductionType = Utils.findRequiredViewAsType(source, R.id.tv_reduction_type, "field 'tvReductionType'", TextView.class);
    target.tvOfficerPrice = Utils.findRequiredViewAsType(source, R.id.tv_officer_price, "field 'tvOfficerPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPatentName = Utils.findRequiredViewAsType(source, R.id.tv_patent_name, "field 'tvPatentName'", TextView.class);
    target.tvPatentNumber = Utils.findRequiredViewAsType(source, R.id.tv_patent_number, "field 'tvPatentNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    BOrderInfoPatentApplicationActivity target = this.target;
    // Guards against a double unbind. Nulling each field drops the activity's references to those
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusinessName = null;
    target.tvSetMealSelected = null;
    target.tvReductionType = null;
    target.tvOfficerPrice = null;
    target.tvPayType = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvPatentName = null;
    target.tvPatentNumber = null;

    // Base fields are cleared only after this class's own, mirroring the constructor.
    super.unbind();
  }
}
