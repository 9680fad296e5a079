/*
 * Wires the eight views of the invoice form into the activity's fields and releases them. Two
 * boxes hold the type choice, five EditTexts hold the invoice text, and one TextView submits. Each
 * lookup is required and typed, so a view that is missing from the layout, or is of another class,
 * fails during binding rather than later in the activity. unbind drops every reference so the
 * views can be freed.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceBackgroundText;
import com.brasaro.yunhulu.cloudgourd.R;

public class AddInvoiceInfoActivity_ViewBinding implements Unbinder {
    private AddInvoiceInfoActivity target;

    @UiThread
    public AddInvoiceInfoActivity_ViewBinding(AddInvoiceInfoActivity target) {
        // The decor view is the search root, so the form layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddInvoiceInfoActivity_ViewBinding(AddInvoiceInfoActivity target, View source) {
        this.target = target;

        // Each field name passed here appears in the error message when that id is not found in
        // source.
        target.cbtUnit = Utils.findRequiredViewAsType(source, R.id.cbt_unit, "field 'cbtUnit'",
                ChoiceBackgroundText.class);
        target.cbtPersonal = Utils.findRequiredViewAsType(source, R.id.cbt_personal, "field 'cbtPersonal'",
                ChoiceBackgroundText.class);
        target.etInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_invoice_title,
                "field 'etInvoiceTitle'", EditText.class);
        target.etTaxNumber = Utils.findRequiredViewAsType(source, R.id.et_tax_number, "field 'etTaxNumber'",
                EditText.class);
        target.etAddressee = Utils.findRequiredViewAsType(source, R.id.et_addressee, "field 'etAddressee'",
                EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'",
                EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'",
                EditText.class);
        target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddInvoiceInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first makes a repeated unbind throw rather than null the fields twice.
        this.target = null;

        target.cbtUnit = null;
        target.cbtPersonal = null;
        target.etInvoiceTitle = null;
        target.etTaxNumber = null;
        target.etAddressee = null;
        target.etPhone = null;
        target.etAddress = null;
        target.tvComplete = null;
    }
}
