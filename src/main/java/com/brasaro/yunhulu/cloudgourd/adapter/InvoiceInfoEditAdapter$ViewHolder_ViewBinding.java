/*
 * Binds each view field of an InvoiceInfoEditAdapter.ViewHolder to the view with the matching id
 * inside one inflated item, and clears those fields again in unbind. The constructor fills every
 * field at once, so the holder's views are usable as soon as it returns. The binding remembers its
 * holder in target, which unbind reads and then nulls, so unbind can succeed only once per
 * binding.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class InvoiceInfoEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceInfoEditAdapter.ViewHolder target;

  @UiThread
  public InvoiceInfoEditAdapter$ViewHolder_ViewBinding(InvoiceInfoEditAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType searches below source for the id and casts the view to the given
    // class; if the id is absent it throws, and the quoted field description names the field in
    // the message.
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvTaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_tax_number, "field 'tvTaxNumber'", TextView.class);
    target.tvAddressee = Utils.findRequiredViewAsType(source, R.id.tv_addressee, "field 'tvAddressee'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so the field resets below still
    // have an object to work on.
    InvoiceInfoEditAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field resets means any second call to unbind stops at the check
    // above and throws instead of running twice.
    this.target = null;

    target.rlLayout = null;
    target.tvInvoiceTitle = null;
    target.tvInvoiceType = null;
    target.tvTaxNumber = null;
    target.tvAddressee = null;
    target.tvModify = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivSelect = null;
  }
}
