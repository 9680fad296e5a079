// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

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
 * Looks up thirteen TextViews by id in a view tree and stores each one in a field of the target
 * activity, then clears the same fields on unbind. Every lookup is required, so the constructor
 * throws unless the activity's layout is already in place and holds each id as a TextView. Only
 * the first unbind call works: it nulls target, and a later call throws.
 */
public class UnitServiceOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value is how unbind knows the bindings
   * were already cleared.
   */
  private UnitServiceOrderDetailActivity target;

  @UiThread
  public UnitServiceOrderDetailActivity_ViewBinding(UnitServiceOrderDetailActivity target) {
    // Searches from the window's decor view, which covers all of the content. If this runs before
    // the layout is set, the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitServiceOrderDetailActivity_ViewBinding(UnitServiceOrderDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view there is not a
    // TextView. The quoted string names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvFlowStatus = Utils.findRequiredViewAsType(source, R.id.tv_flow_status, "field 'tvFlowStatus'", TextView.class);
    // Here the field names and ids differ: tvTitle, tvMonth and tvYear read the tv_generating_*
    // ids. A rename on either side must keep this mapping.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_generating_title, "field 'tvTitle'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_generating_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_generating_year, "field 'tvYear'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_pay_channel, "field 'tvPayChannel'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMarkValue = Utils.findRequiredViewAsType(source, R.id.tv_mark_value, "field 'tvMarkValue'", TextView.class);
    target.tvInvoiceValue = Utils.findRequiredViewAsType(source, R.id.tv_invoice_value, "field 'tvInvoiceValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitServiceOrderDetailActivity target = this.target;
    // A second unbind fails loudly here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds its views after unbind. Any later use
    // of these fields sees null.
    target.tvName = null;
    target.tvTotalPrice = null;
    target.tvPrice = null;
    target.tvStatus = null;
    target.tvFlowStatus = null;
    target.tvTitle = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvOrderNumber = null;
    target.tvPayChannel = null;
    target.tvDate = null;
    target.tvMarkValue = null;
    target.tvInvoiceValue = null;
  }
}
