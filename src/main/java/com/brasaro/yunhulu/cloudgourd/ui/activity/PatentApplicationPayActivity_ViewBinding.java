/*
 * Connects a payment-page activity to the views of its layout: the constructor finds each view by
 * resource id and stores it in the matching field of the activity, and unbind clears those fields
 * again. Binding runs once, on the UI thread, before the activity uses the fields. A second call
 * to unbind fails instead of doing nothing.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Implements ButterKnife's Unbinder, so the caller holds this object and calls unbind when the
 * activity's views should be released.
 */
public class PatentApplicationPayActivity_ViewBinding implements Unbinder {
    /**
     * Points at the bound activity from construction until unbind, and becomes null after that;
     * unbind uses this null to detect a repeated call.
     */
    private PatentApplicationPayActivity target;

    @UiThread
    public PatentApplicationPayActivity_ViewBinding(PatentApplicationPayActivity target) {
        // With no explicit root, views are looked up under the window's decor view, so the
        // activity must already have set its content view before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatentApplicationPayActivity_ViewBinding(PatentApplicationPayActivity target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife throws if the id is missing from the layout or the
        // view is not of the given class, and the quoted field name appears in that error message.
        target.cbAliPay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cbAliPay'", CheckBox.class);
        target.rlAliPay = Utils.findRequiredViewAsType(source, R.id.rl_ali_pay, "field 'rlAliPay'", RelativeLayout.class);
        target.cbWxPay = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay, "field 'cbWxPay'", CheckBox.class);
        target.rlWxPay = Utils.findRequiredViewAsType(source, R.id.rl_wx_pay, "field 'rlWxPay'", RelativeLayout.class);
        target.cbUnderLinePay = Utils.findRequiredViewAsType(source, R.id.cb_under_line_pay, "field 'cbUnderLinePay'", CheckBox.class);
        target.rlUnderLinePay = Utils.findRequiredViewAsType(source, R.id.rl_under_line_pay, "field 'rlUnderLinePay'", RelativeLayout.class);
        target.tvZhonghe = Utils.findRequiredViewAsType(source, R.id.tv_zhonghe, "field 'tvZhonghe'", TextView.class);
        target.tvBankOfDeposit = Utils.findRequiredViewAsType(source, R.id.tv_bank_of_deposit, "field 'tvBankOfDeposit'", TextView.class);
        target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
        target.tvCopyOpeningInformation = Utils.findRequiredViewAsType(source, R.id.tv_copy_opening_information, "field 'tvCopyOpeningInformation'", TextView.class);
        target.llBankTransfer = Utils.findRequiredViewAsType(source, R.id.ll_bank_transfer, "field 'llBankTransfer'", LinearLayout.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
        target.tvSelectedSetMeal = Utils.findRequiredViewAsType(source, R.id.tv_selected_set_meal, "field 'tvSelectedSetMeal'", TextView.class);
        target.tvReductionType = Utils.findRequiredViewAsType(source, R.id.tv_Reduction_type, "field 'tvReductionType'", TextView.class);
        target.tvOfficerPrice = Utils.findRequiredViewAsType(source, R.id.tv_officer_price, "field 'tvOfficerPrice'", TextView.class);
        target.tvBusinessPrice = Utils.findRequiredViewAsType(source, R.id.tv_business_price, "field 'tvBusinessPrice'", TextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tv_signed, "field 'tvSigned'", TextView.class);
        target.rlLineContract = Utils.findRequiredViewAsType(source, R.id.rl_line_contract, "field 'rlLineContract'", RelativeLayout.class);
        target.cbInvoice = Utils.findRequiredViewAsType(source, R.id.cb_invoice, "field 'cbInvoice'", CheckBox.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.rlInvoice = Utils.findRequiredViewAsType(source, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
        target.tvConfirmPay = Utils.findRequiredViewAsType(source, R.id.tv_confirm_pay, "field 'tvConfirmPay'", TextView.class);
        target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
        target.etApplicant = Utils.findRequiredViewAsType(source, R.id.et_applicant, "field 'etApplicant'", EditText.class);
        target.etTmName = Utils.findRequiredViewAsType(source, R.id.et_tm_name, "field 'etTmName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PatentApplicationPayActivity target = this.target;
        // A second unbind throws rather than silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored reference is cleared before the fields so that this object no longer keeps
        // the activity reachable.
        this.target = null;

        // Nulls every field set in the constructor so that the activity drops its references to
        // the view tree; code that touches these fields after unbind sees null.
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
        target.tvSelectedSetMeal = null;
        target.tvReductionType = null;
        target.tvOfficerPrice = null;
        target.tvBusinessPrice = null;
        target.tvOrderDate = null;
        target.tvSigned = null;
        target.rlLineContract = null;
        target.cbInvoice = null;
        target.tvTotalPrice = null;
        target.rlInvoice = null;
        target.tvConfirmPay = null;
        target.tvActualPrice = null;
        target.etApplicant = null;
        target.etTmName = null;
    }
}
