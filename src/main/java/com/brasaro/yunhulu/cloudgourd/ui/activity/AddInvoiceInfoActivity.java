/*
 * Runs a form that either creates a new invoice record or edits an existing one. The mode depends
 * on whether an "Invoice" extra arrived in the intent. getBundle reads that extra, and initView
 * fills in the fields and ticks the matching type box. Clicks on the two boxes set mType to "1" or
 * "2". The complete button checks the five text fields and sends them, with the stored token, to
 * the add or modify request. Only a successful response closes the screen.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceBackgroundText;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.InvoiceListBean;
import com.brasaro.yunhulu.cloudgourd.network.InvoiceNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class AddInvoiceInfoActivity extends GourdBaseActivity {

    @BindView(R.id.cbt_unit)
    ChoiceBackgroundText cbtUnit;
    @BindView(R.id.cbt_personal)
    ChoiceBackgroundText cbtPersonal;
    @BindView(R.id.et_invoice_title)
    EditText etInvoiceTitle;
    @BindView(R.id.et_tax_number)
    EditText etTaxNumber;
    @BindView(R.id.et_addressee)
    EditText etAddressee;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    /**
     * Sent as the invoice type: "2" goes with the unit box and "1" with the personal box. It
     * starts at "2" because a new form ticks the unit box.
     */
    private String mType = "2";
    /**
     * getBundle overwrites this value, and it becomes null when no "Invoice" extra was passed.
     * Null means add mode in both initView and initAdd.
     */
    private InvoiceListBean.DataBean mBean= new InvoiceListBean.DataBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_invoice);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // Must run before initView, since initView branches on mBean.
        getBundle();
        initView();
    }

    private void getBundle() {
        mBean = (InvoiceListBean.DataBean)getIntent().getSerializableExtra("Invoice");
    }

    private void initView() {
        showBackBtn();
        if (mBean != null) {
            setTitle(getString(R.string.modify_invoice_info));
            etInvoiceTitle.setText(mBean.getTitle());
            etTaxNumber.setText(mBean.getTaxNo());
            etAddressee.setText(mBean.getContacts());
            etPhone.setText(mBean.getPhone());
            etAddress.setText(mBean.getAddress());
            // Type 1 selects personal and type 2 selects unit. Any other value leaves both boxes
            // in their layout state, and mType stays "2".
            if (mBean.getType() == 1) {
                cbtPersonal.setChecked(true);
                cbtUnit.setChecked(false);
                mType = "1";
            } else if (mBean.getType() == 2) {
                cbtUnit.setChecked(true);
                cbtPersonal.setChecked(false);
            }
        } else {
            setTitle(getString(R.string.add_invoice_info));
            cbtUnit.setChecked(true);
            cbtPersonal.setChecked(false);
        }
        // The activity is the listener for all three views, and onClick tells them apart by id.
        cbtUnit.setOnClickListener(this);
        cbtPersonal.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cbt_unit:
                cbtUnit.setChecked(true);
                cbtPersonal.setChecked(false);
                mType = "2";
                break;
            case R.id.cbt_personal:
                cbtPersonal.setChecked(true);
                cbtUnit.setChecked(false);
                mType = "1";
                break;
            case R.id.tv_complete:
               initAdd();
                break;
        }
    }

    private void initAdd() {
        // Fields are checked top to bottom, and only the first empty one gets a toast. isEmpty
        // tests length only, so a field holding just spaces passes.
        if (TextUtils.isEmpty(etInvoiceTitle.getText().toString())) {
            showToast("请输入发票抬头");
        } else if (TextUtils.isEmpty(etTaxNumber.getText().toString())) {
            showToast("请输入税号");
        } else if (TextUtils.isEmpty(etAddressee.getText().toString())) {
            showToast("请输入收票人");
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            showToast("请输入收票人联系方式");
        } else if (TextUtils.isEmpty(etAddress.getText().toString())) {
            showToast("请输入发票邮寄地址");
        } else {
            // Empty fields never reach this point. mBean still decides whether a new record is
            // created or the shown one is updated.
            if (mBean == null) {
                addInvoice();
            } else {
                modifyInvoice();
            }
        }
    }

    private void addInvoice() {
        // Arguments go in this order: token, title, addressee, phone, address, type, tax number.
        // The token is read from preferences with an empty-string default.
        InvoiceNetWork.AddInvoice(StringUtils.toString(PreferencesUtils.get("token", "")), etInvoiceTitle.getText().toString(),
                etAddressee.getText().toString(), etPhone.getText().toString(), etAddress.getText().toString(),mType,
                etTaxNumber.getText().toString(), new SuccessCallBack<BaseRequestBean>() {

                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        showToast(response.getMsg());
                        // Closing only on success keeps the typed values on screen after a
                        // failure, so the user can retry.
                        finish();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }

    private void modifyInvoice() {
        // Same argument order as the add request, with the edited record's id added last.
        InvoiceNetWork.ModifyInvoice(StringUtils.toString(PreferencesUtils.get("token", "")),
                etInvoiceTitle.getText().toString(), etAddressee.getText().toString(), etPhone.getText().toString(),
                etAddress.getText().toString(),mType, etTaxNumber.getText().toString(), StringUtils.toString(mBean.getId()),
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        showToast(response.getMsg());
                        finish();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }

}
