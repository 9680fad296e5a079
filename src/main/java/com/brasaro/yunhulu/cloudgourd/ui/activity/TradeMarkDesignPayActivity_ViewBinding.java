/*
 * Connects a TradeMarkDesignPayActivity to the views of its layout and later releases them. The
 * two-argument constructor looks up each view by resource id inside a root view and writes it into
 * the matching field of the activity. The one-argument constructor passes the window's decor view
 * as that root. unbind() works once per binding: it drops the stored activity reference and sets
 * every bound field back to null.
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

/**
 * Implements Unbinder, so the activity can keep this object and call unbind() when its views
 * should be released.
 */
public class TradeMarkDesignPayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind(), which is how a repeated
   * unbind() is detected.
   */
  private TradeMarkDesignPayActivity target;

  @UiThread
  public TradeMarkDesignPayActivity_ViewBinding(TradeMarkDesignPayActivity target) {
    // Searches the whole window hierarchy, so the activity's content view must already be set
    // before this runs or the lookups will not find their views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeMarkDesignPayActivity_ViewBinding(TradeMarkDesignPayActivity target, View source) {
    // Stored before the lookups so that unbind() can later reach the same activity.
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.cbAliPay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cbAliPay'", CheckBox.class);
    target.rlAliPay = Utils.findRequiredViewAsType(source, R.id.rl_ali_pay, "field 'rlAliPay'", RelativeLayout.class);
    target.cbWxPay = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay, "field 'cbWxPay'", CheckBox.class);
    target.rlWxPay = Utils.findRequiredViewAsType(source, R.id.rl_wx_pay, "field 'rlWxPay'", RelativeLayout.class);
    target.cbUnderLinePay = Utils.findRequiredViewAsType(source, R.id.cb_under_line_pay, "field 'cbUnderLinePay'", CheckBox.class);
    target.rlUnderLinePay = Utils.findRequiredViewAsType(source, R.id.rl_under_line_pay, "field 'rlUnderLinePay'", RelativeLayout.class);
    target.tvBankTransfer = Utils.findRequiredViewAsType(source, R.id.tv_bank_transfer, "field 'tvBankTransfer'", TextView.class);
    target.tvZhonghe = Utils.findRequiredViewAsType(source, R.id.tv_zhonghe, "field 'tvZhonghe'", TextView.class);
    target.tvBankOfDeposit = Utils.findRequiredViewAsType(source, R.id.tv_bank_of_deposit, "field 'tvBankOfDeposit'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
    // Field names do not always follow the ids: tvCopy is bound to tv_copy_opening_information
    // and, further down, tvSelected to tv_order_price, so trace a view by its id.
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy_opening_information, "field 'tvCopy'", TextView.class);
    target.llBankTransfer = Utils.findRequiredViewAsType(source, R.id.ll_bank_transfer, "field 'llBankTransfer'", LinearLayout.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvSetMeal = Utils.findRequiredViewAsType(source, R.id.tv_selected_set_meal, "field 'tvSetMeal'", TextView.class);
    target.tvLineContract = Utils.findRequiredViewAsType(source, R.id.tv_line_contract, "field 'tvLineContract'", TextView.class);
    target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tv_signed, "field 'tvSigned'", TextView.class);
    target.rlLineContract = Utils.findRequiredViewAsType(source, R.id.rl_line_contract, "field 'rlLineContract'", RelativeLayout.class);
    target.cbInvoice = Utils.findRequiredViewAsType(source, R.id.cb_invoice, "field 'cbInvoice'", CheckBox.class);
    target.rlInvoice = Utils.findRequiredViewAsType(source, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    target.tvRedPackageTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_package_title, "field 'tvRedPackageTitle'", TextView.class);
    target.tvRedPackage = Utils.findRequiredViewAsType(source, R.id.tv_red_package, "field 'tvRedPackage'", TextView.class);
    target.tvRedPackageDescribe = Utils.findRequiredViewAsType(source, R.id.tv_red_package_describe, "field 'tvRedPackageDescribe'", TextView.class);
    target.cbRedPackage = Utils.findRequiredViewAsType(source, R.id.cb_red_package, "field 'cbRedPackage'", CheckBox.class);
    target.rlRedPackage = Utils.findRequiredViewAsType(source, R.id.rl_red_package, "field 'rlRedPackage'", RelativeLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    target.tvConfirmPay = Utils.findRequiredViewAsType(source, R.id.tv_confirm_pay, "field 'tvConfirmPay'", TextView.class);
    target.tvSelectParameter = Utils.findRequiredViewAsType(source, R.id.tv_select_parameter, "field 'tvSelectParameter'", TextView.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvSelected'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMarkDesignPayActivity target = this.target;
    // A second call finds target already null and throws here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks the binding as used, so the check above rejects any
    // repeat call.
    this.target = null;

    // Nulling each field stops the activity from referencing the view hierarchy; any code that
    // reads these fields after unbind() gets null.
    target.cbAliPay = null;
    target.rlAliPay = null;
    target.cbWxPay = null;
    target.rlWxPay = null;
    target.cbUnderLinePay = null;
    target.rlUnderLinePay = null;
    target.tvBankTransfer = null;
    target.tvZhonghe = null;
    target.tvBankOfDeposit = null;
    target.tvBankNumber = null;
    target.tvCopy = null;
    target.llBankTransfer = null;
    target.tvOrderNumber = null;
    target.tvBusinessName = null;
    target.tvSetMeal = null;
    target.tvLineContract = null;
    target.tvSigned = null;
    target.rlLineContract = null;
    target.cbInvoice = null;
    target.rlInvoice = null;
    target.tvRedPackageTitle = null;
    target.tvRedPackage = null;
    target.tvRedPackageDescribe = null;
    target.cbRedPackage = null;
    target.rlRedPackage = null;
    target.tvTotalPrice = null;
    target.tvActualPrice = null;
    target.tvConfirmPay = null;
    target.tvSelectParameter = null;
    target.tvSelected = null;
    target.tvOrderDate = null;
  }
}
