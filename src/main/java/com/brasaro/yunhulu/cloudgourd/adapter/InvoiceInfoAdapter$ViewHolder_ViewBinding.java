/*
 * Assigns the nine view fields of InvoiceInfoAdapter.ViewHolder from one item layout, and clears
 * them on request. The constructor looks up each id in the source view, raising an error if one is
 * missing or has the wrong type, and keeps the holder. unbind nulls every field and the stored
 * holder, so a second call throws IllegalStateException.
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

public class InvoiceInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InvoiceInfoAdapter.ViewHolder target;

    @UiThread
    public InvoiceInfoAdapter$ViewHolder_ViewBinding(InvoiceInfoAdapter.ViewHolder target, View source) {
        this.target = target;
        target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
        target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
        target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
        target.tvTaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_tax_number, "field 'tvTaxNumber'", TextView.class);
        // tvAddressee comes from the tv_addressee_value id rather than an id matching the field
        // name. A rename of that id must be matched here and in the holder's annotation.
        target.tvAddressee = Utils.findRequiredViewAsType(source, R.id.tv_addressee_value, "field 'tvAddressee'", TextView.class);
        target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // ivSelect is the only ImageView here; the adapter toggles its visibility and background
        // by mode and selection.
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceInfoAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored holder before the fields means later calls stop at the check instead
        // of clearing again.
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
