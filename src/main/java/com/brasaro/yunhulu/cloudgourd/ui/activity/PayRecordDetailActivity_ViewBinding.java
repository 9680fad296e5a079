// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seven views of the payment-record detail screen, six TextViews and one RecyclerView, into
 * the activity's fields and clears them on unbind().
 */
public class PayRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; null after unbind().
   */
  private PayRecordDetailActivity target;

  @UiThread
  public PayRecordDetailActivity_ViewBinding(PayRecordDetailActivity target) {
    // Searches from the decor view, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRecordDetailActivity_ViewBinding(PayRecordDetailActivity target, View source) {
    // Stored first so unbind() can reach the activity later.
    this.target = target;

    // A missing id or a view of a different class throws IllegalStateException here, naming the
    // field, instead of assigning null.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAgencyFee = Utils.findRequiredViewAsType(source, R.id.tv_agency_fee, "field 'tvAgencyFee'", TextView.class);
    target.tvInvoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_invoice_price, "field 'tvInvoicePrice'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    // The RecyclerView is only referenced; its adapter is configured elsewhere, not by this
    // binder.
    target.rvPayRecord = Utils.findRequiredViewAsType(source, R.id.rv_pay_record, "field 'rvPayRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordDetailActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound above is nulled here, so the activity keeps no view references after
    // teardown.
    target.tvDate = null;
    target.tvOrderNumber = null;
    target.tvPrice = null;
    target.tvAgencyFee = null;
    target.tvInvoicePrice = null;
    target.tvSize = null;
    target.rvPayRecord = null;
  }
}
