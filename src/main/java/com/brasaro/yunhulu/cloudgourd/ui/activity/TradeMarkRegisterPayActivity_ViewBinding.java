/*
 * Looks up every view the payment activity needs under one root view, stores each in the
 * activity's fields, and sets those same fields back to null on unbind. The one-argument
 * constructor passes the window's decor view to the two-argument one, which does all the lookups.
 * unbind may run only once per binding: it clears the held target first, and a second call throws.
 * The constructor and unbind must cover the same fields, or some view references would outlive the
 * binding.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
 * Implements Unbinder so the owner can release all twenty-five bound views with a single call to
 * unbind.
 */
public class TradeMarkRegisterPayActivity_ViewBinding implements Unbinder{

    /**
     * Non-null from construction until unbind, which uses null here to mark the bindings as
     * already cleared.
     */
    private TradeMarkRegisterPayActivity target;

    @UiThread
    public TradeMarkRegisterPayActivity_ViewBinding(TradeMarkRegisterPayActivity target) {
        // Searches from the decor view, so any id in the window's hierarchy can be found,
        // including ids in the content set by setContentView. The window must already have that
        // content when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradeMarkRegisterPayActivity_ViewBinding(TradeMarkRegisterPayActivity target, View view) {
        this.target = target;

        // Each payment option is a pair: a CheckBox and its RelativeLayout row.
        target.cbAliPay = Utils.findRequiredViewAsType(view, R.id.cb_ali_pay, "field 'cbAliPay'", CheckBox.class);
        target.rlAliPay = Utils.findRequiredViewAsType(view, R.id.rl_ali_pay, "field 'rlAliPay'", RelativeLayout.class);
        target.cbWxPay = Utils.findRequiredViewAsType(view, R.id.cb_wx_pay, "field 'cbWxPay'", CheckBox.class);
        target.rlWxPay = Utils.findRequiredViewAsType(view, R.id.rl_wx_pay, "field 'rlWxPay'", RelativeLayout.class);
        target.cbUnderLinePay = Utils.findRequiredViewAsType(view, R.id.cb_under_line_pay, "field 'cbUnderLinePay'", CheckBox.class);
        target.rlUnderLinePay = Utils.findRequiredViewAsType(view, R.id.rl_under_line_pay, "field 'rlUnderLinePay'", RelativeLayout.class);
        target.tvZhonghe = Utils.findRequiredViewAsType(view, R.id.tv_zhonghe, "field 'tvZhonghe'", TextView.class);
        target.tvBankOfDeposit = Utils.findRequiredViewAsType(view, R.id.tv_bank_of_deposit, "field 'tvBankOfDeposit'", TextView.class);
        target.tvBankNumber = Utils.findRequiredViewAsType(view, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
        target.tvCopyOpeningInformation = Utils.findRequiredViewAsType(view, R.id.tv_copy_opening_information, "field 'tvCopyOpeningInformation'", TextView.class);
        // The LinearLayout bound here is looked up like every other view; nothing in this class
        // links it to the bank text fields above.
        target.llBankTransfer = Utils.findRequiredViewAsType(view, R.id.ll_bank_transfer, "field 'llBankTransfer'", LinearLayout.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(view, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvBusinessName = Utils.findRequiredViewAsType(view, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
        target.tvSelectedSetMeal = Utils.findRequiredViewAsType(view, R.id.tv_selected_set_meal, "field 'tvSelectedSetMeal'", TextView.class);
        target.tvClassify = Utils.findRequiredViewAsType(view, R.id.tv_classify, "field 'tvClassify'", TextView.class);
        // Only the RecyclerView itself is bound. It shows no rows until an adapter and a layout
        // manager are attached.
        target.rvOrderDetailClassify = Utils.findRequiredViewAsType(view, R.id.rv_order_detail_classify, "field 'rvOrderDetailClassify'", RecyclerView.class);
        target.tvSigned = Utils.findRequiredViewAsType(view, R.id.tv_signed, "field 'tvSigned'", TextView.class);
        target.rlLineContract = Utils.findRequiredViewAsType(view, R.id.rl_line_contract, "field 'rlLineContract'", RelativeLayout.class);
        target.cbInvoice = Utils.findRequiredViewAsType(view, R.id.cb_invoice, "field 'cbInvoice'", CheckBox.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(view, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.rlInvoice = Utils.findRequiredViewAsType(view, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
        target.tvConfirmPay = Utils.findRequiredViewAsType(view, R.id.tv_confirm_pay, "field 'tvConfirmPay'", TextView.class);
        target.tvActualPrice = Utils.findRequiredViewAsType(view, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
        // Both EditText fields are only bound here; their text is neither read nor written in this
        // class.
        target.etApplicant = Utils.findRequiredViewAsType(view, R.id.et_applicant, "field 'etApplicant'", EditText.class);
        target.etTmName = Utils.findRequiredViewAsType(view, R.id.et_tm_name, "field 'etTmName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be nulled before the view fields are cleared. A
        // repeated call then fails on the check below instead of clearing twice.
        TradeMarkRegisterPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field bound in the constructor drops the activity's references to the view
        // tree. A field added to the constructor must also be cleared here.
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
        target.tvClassify = null;
        target.rvOrderDetailClassify = null;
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
