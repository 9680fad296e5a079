/*
 * Connects the invoice screen's view fields to the views in its layout, and disconnects them
 * again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id under the given view, casts the view to the field's type, and fails
 * if the view is missing or of another type. unbind nulls the same fields and may be called only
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

public class InvoiceInfoActivity_ViewBinding implements Unbinder {
  private InvoiceInfoActivity target;

  @UiThread
  public InvoiceInfoActivity_ViewBinding(InvoiceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceInfoActivity_ViewBinding(InvoiceInfoActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when its view cannot be found.
    target.rvInvoice = Utils.findRequiredViewAsType(source, R.id.rv_invoice, "field 'rvInvoice'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.rlNullLayout = Utils.findRequiredViewAsType(source, R.id.rl_null_layout, "field 'rlNullLayout'", RelativeLayout.class);
    target.tvAddInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_add_invoice_info, "field 'tvAddInvoiceInfo'", TextView.class);
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.rlSelectAll = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'rlSelectAll'", RelativeLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llEditor = Utils.findRequiredViewAsType(source, R.id.ll_editor, "field 'llEditor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInfoActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInvoice = null;
    target.tvNull = null;
    target.rlNullLayout = null;
    target.tvAddInvoiceInfo = null;
    target.cbChoice = null;
    target.rlSelectAll = null;
    target.tvDelete = null;
    target.llEditor = null;
  }
}
