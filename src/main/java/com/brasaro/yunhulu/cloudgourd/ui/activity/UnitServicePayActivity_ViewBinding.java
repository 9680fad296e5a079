/*
 * Connects each field of UnitServicePayActivity annotated with @BindView to its view and clears
 * those fields again on unbind. The one-argument constructor searches the activity window's decor
 * view, and the two-argument form searches any given root. Each lookup throws if the id is absent
 * or the view has the wrong type, and the field name passed in appears in that error. unbind drops
 * the target reference before nulling the fields, so a second call fails instead of running twice.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class UnitServicePayActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity until unbind; null means the bindings have already been cleared.
     */
    private UnitServicePayActivity target;

    @UiThread
    public UnitServicePayActivity_ViewBinding(UnitServicePayActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnitServicePayActivity_ViewBinding(UnitServicePayActivity target, View root) {
        this.target = target;

        // Assignments write straight into the activity's fields, which therefore cannot be
        // private. After this constructor returns, every field is non-null.
        target.cbAliPay = Utils.findRequiredViewAsType(root, R.id.cb_ali_pay, "field 'cbAliPay'", CheckBox.class);
        target.rlAliPay = Utils.findRequiredViewAsType(root, R.id.rl_ali_pay, "field 'rlAliPay'", RelativeLayout.class);
        target.cbWxPay = Utils.findRequiredViewAsType(root, R.id.cb_wx_pay, "field 'cbWxPay'", CheckBox.class);
        target.rlWxPay = Utils.findRequiredViewAsType(root, R.id.rl_wx_pay, "field 'rlWxPay'", RelativeLayout.class);
        target.cbUnderLinePay = Utils.findRequiredViewAsType(root, R.id.cb_under_line_pay, "field 'cbUnderLinePay'", CheckBox.class);
        target.rlUnderLinePay = Utils.findRequiredViewAsType(root, R.id.rl_under_line_pay, "field 'rlUnderLinePay'", RelativeLayout.class);
        target.tvZhonghe = Utils.findRequiredViewAsType(root, R.id.tv_zhonghe, "field 'tvZhonghe'", TextView.class);
        target.tvBankOfDeposit = Utils.findRequiredViewAsType(root, R.id.tv_bank_of_deposit, "field 'tvBankOfDeposit'", TextView.class);
        target.tvBankNumber = Utils.findRequiredViewAsType(root, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
        target.tvCopyOpeningInformation = Utils.findRequiredViewAsType(root, R.id.tv_copy_opening_information, "field 'tvCopyOpeningInformation'", TextView.class);
        target.llBankTransfer = Utils.findRequiredViewAsType(root, R.id.ll_bank_transfer, "field 'llBankTransfer'", LinearLayout.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(root, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvBusinessName = Utils.findRequiredViewAsType(root, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(root, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.tvSigned = Utils.findRequiredViewAsType(root, R.id.tv_signed, "field 'tvSigned'", TextView.class);
        target.rlLineContract = Utils.findRequiredViewAsType(root, R.id.rl_line_contract, "field 'rlLineContract'", RelativeLayout.class);
        target.cbInvoice = Utils.findRequiredViewAsType(root, R.id.cb_invoice, "field 'cbInvoice'", CheckBox.class);
        target.rlInvoice = Utils.findRequiredViewAsType(root, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(root, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvConfirmPay = Utils.findRequiredViewAsType(root, R.id.tv_confirm_pay, "field 'tvConfirmPay'", TextView.class);
        target.tvActualPrice = Utils.findRequiredViewAsType(root, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnitServicePayActivity target = this.target;
        // Guards against a double unbind: the second call throws IllegalStateException rather than
        // silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the view references, so the activity no longer holds its old
        // view tree after unbinding.
        target.cbAliPay = null;
        target.rlAliPay = null;
        target.cbWxPay = null;
        target.rlWxPay = null;
        target.cbUnderLinePay = null;
        target.rlUnderLinePay = null;
        target.tvZhonghe = null;
        target.tvBankOfDeposit = null;
        target.tvBankNumber = null;
        target.tvCopyOpeningInformation = null;
        target.llBankTransfer = null;
        target.tvOrderNumber = null;
        target.tvBusinessName = null;
        target.tvOrderDate = null;
        target.tvSigned = null;
        target.rlLineContract = null;
        target.cbInvoice = null;
        target.rlInvoice = null;
        target.tvTotalPrice = null;
        target.tvConfirmPay = null;
        target.tvActualPrice = null;
    }
}
