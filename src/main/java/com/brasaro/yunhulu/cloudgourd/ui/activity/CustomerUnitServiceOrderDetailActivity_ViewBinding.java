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
 * Connects CustomerUnitServiceOrderDetailActivity to its layout. Thirteen views are written into
 * the activity on construction and nulled in unbind. Every view here is looked up as a TextView.
 */
public class CustomerUnitServiceOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Non-null until unbind, which clears it and uses the null to reject later
   * calls.
   */
  private CustomerUnitServiceOrderDetailActivity target;

  /**
   * Looks up views under the decor view, so construction must follow setContentView.
   */
  @UiThread
  public CustomerUnitServiceOrderDetailActivity_ViewBinding(CustomerUnitServiceOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id must resolve under source to a TextView. Otherwise an IllegalStateException with the
   * quoted field text is thrown and the later fields stay unset.
   */
  @UiThread
  public CustomerUnitServiceOrderDetailActivity_ViewBinding(CustomerUnitServiceOrderDetailActivity target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The field names here do not match their ids. tvTitle reads tv_generating_title, and tvYear
    // and tvMonth below read tv_generating_year and tv_generating_month, so a rename on either
    // side must be carried over by hand.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_generating_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_generating_year, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_generating_month, "field 'tvMonth'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_pay_channel, "field 'tvPayChannel'", TextView.class);
    target.tvInvoiceValue = Utils.findRequiredViewAsType(source, R.id.tv_invoice_value, "field 'tvInvoiceValue'", TextView.class);
    target.tvMarkValue = Utils.findRequiredViewAsType(source, R.id.tv_mark_value, "field 'tvMarkValue'", TextView.class);
    target.tvFlowStatus = Utils.findRequiredViewAsType(source, R.id.tv_flow_status, "field 'tvFlowStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target before clearing it, so the resets below still reach the activity.
    CustomerUnitServiceOrderDetailActivity target = this.target;
    // Called twice, the second call sees null and throws, leaving the already cleared fields
    // untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets each of the thirteen fields assigned in the constructor back to null, releasing the
    // activity's hold on those views.
    target.tvName = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvTotalPrice = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.tvDate = null;
    target.tvStatus = null;
    target.tvOrderNumber = null;
    target.tvPayChannel = null;
    target.tvInvoiceValue = null;
    target.tvMarkValue = null;
    target.tvFlowStatus = null;
  }
}
