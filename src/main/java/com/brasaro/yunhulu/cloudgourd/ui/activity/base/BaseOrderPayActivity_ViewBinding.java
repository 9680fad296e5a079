// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds sixteen fields of the target activity: price and order texts, three payment CheckBoxes,
 * and invoice and red-package controls. It also attaches debounced click listeners to ten views,
 * and every one of them calls the single method target.onViewClicked(View) with the clicked view.
 * Six of the clicked views also become fields. The three payment rows and the copy button are
 * bound for clicks only. Each clicked view is kept in its own view* field, so unbind can null the
 * activity's fields and then remove all ten listeners in turn.
 */
public class BaseOrderPayActivity_ViewBinding implements Unbinder {
  private BaseOrderPayActivity target;

  /**
   * Ten view* fields follow, one for each clicked view. Each exists only so unbind can detach the
   * listener set on that view. Each one holds a view that the constructor found by id.
   */
  private View view2131427375;

  private View view2131427374;

  private View view2131427367;

  private View view2131427830;

  private View view2131427570;

  private View view2131427577;

  private View view2131427631;

  private View view2131427627;

  private View view2131427545;

  private View view2131427843;

  @UiThread
  public BaseOrderPayActivity_ViewBinding(BaseOrderPayActivity target) {
    // Uses the decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseOrderPayActivity_ViewBinding(final BaseOrderPayActivity target, View source) {
    this.target = target;

    View view;
    // All lookups are required. A missing id or a wrong widget type makes the constructor throw
    // before the rest of the bindings are made.
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    // Both the cb_wx_pay CheckBox and its row rl_wx_pay, bound further down, have listeners that
    // call onViewClicked. The handler gets either one as p0 and can only tell them apart through
    // that argument.
    view = Utils.findRequiredView(source, R.id.cb_wx_pay, "field 'cbWxPay' and method 'onViewClicked'");
    target.cbWxPay = Utils.castView(view, R.id.cb_wx_pay, "field 'cbWxPay'", CheckBox.class);
    view2131427375 = view;
    // A CheckBox toggles its own checked state in performClick before it calls its click listener.
    // So the state has already changed by the time onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cb_under_line_pay follows the same pattern: it is a field, a clickable view, and has a
    // matching row, rl_under_line_pay.
    view = Utils.findRequiredView(source, R.id.cb_under_line_pay, "field 'cbUnderLinePay' and method 'onViewClicked'");
    target.cbUnderLinePay = Utils.castView(view, R.id.cb_under_line_pay, "field 'cbUnderLinePay'", CheckBox.class);
    view2131427374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cb_ali_pay follows the same pattern, with its matching row rl_ali_pay bound for clicks
    // below.
    view = Utils.findRequiredView(source, R.id.cb_ali_pay, "field 'cbAliPay' and method 'onViewClicked'");
    target.cbAliPay = Utils.castView(view, R.id.cb_ali_pay, "field 'cbAliPay'", CheckBox.class);
    view2131427367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.llBankTransfer = Utils.findRequiredViewAsType(source, R.id.ll_bank_transfer, "field 'llBankTransfer'", LinearLayout.class);
    // The confirm button is kept as a field and also forwards its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'tvConfirmPay' and method 'onViewClicked'");
    target.tvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'tvConfirmPay'", TextView.class);
    view2131427830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The invoice row takes the click. cbInvoice, bound just below, gets no listener of its own
    // here.
    view = Utils.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice' and method 'onViewClicked'");
    target.rlInvoice = Utils.castView(view, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    view2131427570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbInvoice = Utils.findRequiredViewAsType(source, R.id.cb_invoice, "field 'cbInvoice'", CheckBox.class);
    // tvSigned is only a field. Clicks on the contract row around it go through rlLineContract
    // below.
    target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tv_signed, "field 'tvSigned'", TextView.class);
    // The contract row is both a field and a click source, kept in view2131427577 for unbind.
    view = Utils.findRequiredView(source, R.id.rl_line_contract, "field 'rlLineContract' and method 'onViewClicked'");
    target.rlLineContract = Utils.castView(view, R.id.rl_line_contract, "field 'rlLineContract'", RelativeLayout.class);
    view2131427577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The red-package views are bound as fields only, with no listeners.
    target.rlRedPackage = Utils.findRequiredViewAsType(source, R.id.rl_red_package, "field 'rlRedPackage'", RelativeLayout.class);
    target.cbRedPackage = Utils.findRequiredViewAsType(source, R.id.cb_red_package, "field 'cbRedPackage'", CheckBox.class);
    target.tvRedPackage = Utils.findRequiredViewAsType(source, R.id.tv_red_package, "field 'tvRedPackage'", TextView.class);
    target.tvRedPackageDescribe = Utils.findRequiredViewAsType(source, R.id.tv_red_package_describe, "field 'tvRedPackageDescribe'", TextView.class);
    // A click-only binding with no activity field. view2131427631 is the only reference kept, and
    // unbind needs it.
    view = Utils.findRequiredView(source, R.id.rl_wx_pay, "method 'onViewClicked'");
    view2131427631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The offline-payment row is click-only, and view2131427627 is its sole kept reference.
    view = Utils.findRequiredView(source, R.id.rl_under_line_pay, "method 'onViewClicked'");
    view2131427627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ali_pay row is click-only, and view2131427545 is its sole kept reference.
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "method 'onViewClicked'");
    view2131427545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The copy button is click-only as well. Like every other clicked view it goes to
    // onViewClicked, so the handler has to branch on p0.
    view = Utils.findRequiredView(source, R.id.tv_copy_opening_information, "method 'onViewClicked'");
    view2131427843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so a second unbind throws at the check above.
    this.target = null;

    // The sixteen fields are cleared first. After that the activity's code must not use them.
    target.tvTotalPrice = null;
    target.tvActualPrice = null;
    target.cbWxPay = null;
    target.cbUnderLinePay = null;
    target.cbAliPay = null;
    target.tvOrderNumber = null;
    target.llBankTransfer = null;
    target.tvConfirmPay = null;
    target.rlInvoice = null;
    target.cbInvoice = null;
    target.tvSigned = null;
    target.rlLineContract = null;
    target.rlRedPackage = null;
    target.cbRedPackage = null;
    target.tvRedPackage = null;
    target.tvRedPackageDescribe = null;

    // Each of the ten kept views has its listener removed and is then dropped. This order is
    // needed because the reference is required to call setOnClickListener(null).
    view2131427375.setOnClickListener(null);
    view2131427375 = null;
    view2131427374.setOnClickListener(null);
    view2131427374 = null;
    view2131427367.setOnClickListener(null);
    view2131427367 = null;
    view2131427830.setOnClickListener(null);
    view2131427830 = null;
    view2131427570.setOnClickListener(null);
    view2131427570 = null;
    view2131427577.setOnClickListener(null);
    view2131427577 = null;
    view2131427631.setOnClickListener(null);
    view2131427631 = null;
    view2131427627.setOnClickListener(null);
    view2131427627 = null;
    view2131427545.setOnClickListener(null);
    view2131427545 = null;
    view2131427843.setOnClickListener(null);
    view2131427843 = null;
  }
}
