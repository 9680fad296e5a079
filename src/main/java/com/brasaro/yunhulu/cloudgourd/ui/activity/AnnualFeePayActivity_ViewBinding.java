/*
 * Binds the views of the annual fee payment screen to fields of AnnualFeePayActivity by resource
 * id, in the Butter Knife generated-binding form. The constructor looks up each view under a root
 * view and assigns it to the matching field. unbind() later sets the same fields back to null. The
 * binding must be created after the activity's content view exists, and it can be unbound only
 * once.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Acts as the Unbinder the activity keeps; unbind() releases every view reference this class
 * assigned.
 */
public class AnnualFeePayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null means the bindings were already cleared, which
   * unbind() checks for.
   */
  private AnnualFeePayActivity target;

  @UiThread
  public AnnualFeePayActivity_ViewBinding(AnnualFeePayActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // window; setContentView must have run first or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnualFeePayActivity_ViewBinding(AnnualFeePayActivity target, View source) {
    // The target is stored before the lookups so a later unbind() can reach the same activity.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, and the quoted field name is used in that error message; a layout missing any
    // of these ids therefore fails here, when the binding is built.
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.rvAnnualFee = Utils.findRequiredViewAsType(source, R.id.rv_annual_fee, "field 'rvAnnualFee'", RecyclerView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.rlOpen = Utils.findRequiredViewAsType(source, R.id.rl_open, "field 'rlOpen'", RelativeLayout.class);
    target.tvAgencyFee = Utils.findRequiredViewAsType(source, R.id.tv_agency_fee, "field 'tvAgencyFee'", TextView.class);
    target.cbInvoice = Utils.findRequiredViewAsType(source, R.id.cb_invoice, "field 'cbInvoice'", CheckBox.class);
    target.rlInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.rl_invoice_info, "field 'rlInvoiceInfo'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.cbAliPay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cbAliPay'", CheckBox.class);
    target.rlAliPay = Utils.findRequiredViewAsType(source, R.id.rl_ali_pay, "field 'rlAliPay'", RelativeLayout.class);
    target.cbWxPay = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay, "field 'cbWxPay'", CheckBox.class);
    target.rlWxPay = Utils.findRequiredViewAsType(source, R.id.rl_wx_pay, "field 'rlWxPay'", RelativeLayout.class);
    target.cbUnderLinePay = Utils.findRequiredViewAsType(source, R.id.cb_under_line_pay, "field 'cbUnderLinePay'", CheckBox.class);
    target.rlUnderLinePay = Utils.findRequiredViewAsType(source, R.id.rl_under_line_pay, "field 'rlUnderLinePay'", RelativeLayout.class);
    target.tvCopyOpeningInformation = Utils.findRequiredViewAsType(source, R.id.tv_copy_opening_information, "field 'tvCopyOpeningInformation'", TextView.class);
    target.llBankTransfer = Utils.findRequiredViewAsType(source, R.id.ll_bank_transfer, "field 'llBankTransfer'", LinearLayout.class);
    target.tvInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_invoice_info, "field 'tvInvoiceInfo'", TextView.class);
    target.tvInvoiceTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type_value, "field 'tvInvoiceTypeValue'", TextView.class);
    target.tvInvoiceTitleValue = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title_value, "field 'tvInvoiceTitleValue'", TextView.class);
    target.tvTaxNumberValue = Utils.findRequiredViewAsType(source, R.id.tv_tax_number_value, "field 'tvTaxNumberValue'", TextView.class);
    target.tvAddressesInfoValue = Utils.findRequiredViewAsType(source, R.id.tv_addresses_info_value, "field 'tvAddressesInfoValue'", TextView.class);
    target.rlInvoiceInfoValue = Utils.findRequiredViewAsType(source, R.id.rl_invoice_info_value, "field 'rlInvoiceInfoValue'", RelativeLayout.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so a
    // second call sees null and throws instead of repeating the work.
    AnnualFeePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same fields assigned in the constructor are nulled here; a binding added there needs a
    // matching line here or the activity keeps that view after unbind.
    target.tvQuantity = null;
    target.rvAnnualFee = null;
    target.tvPay = null;
    target.rlOpen = null;
    target.tvAgencyFee = null;
    target.cbInvoice = null;
    target.rlInvoiceInfo = null;
    target.tvPrice = null;
    target.tvSize = null;
    target.cbAliPay = null;
    target.rlAliPay = null;
    target.cbWxPay = null;
    target.rlWxPay = null;
    target.cbUnderLinePay = null;
    target.rlUnderLinePay = null;
    target.tvCopyOpeningInformation = null;
    target.llBankTransfer = null;
    target.tvInvoiceInfo = null;
    target.tvInvoiceTypeValue = null;
    target.tvInvoiceTitleValue = null;
    target.tvTaxNumberValue = null;
    target.tvAddressesInfoValue = null;
    target.rlInvoiceInfoValue = null;
    target.tvInvoice = null;
  }
}
