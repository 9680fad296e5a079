/*
 * Collects a recipient entry for a contract and sends it to the server after a confirmation popup;
 * the contract is identified by the launching Intent's "Id" extra. onCreate reads that id and
 * wires the views. The submit click checks the text and opens the popup, and the popup's confirm
 * button calls sendContract. sendContract posts the stored login token, the id and the typed text
 * through QybNetWork. Only a successful response sets result code 2 for the caller, closes the
 * popup and finishes the page.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 发送合同页面
 */

public class SendContractActivity extends GourdBaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Held as a field so that the cancel button and the network callback can dismiss the popup
     * created in showSendPop; each submit tap creates a new one.
     */
    private PopupWindow mPopupWindow;
    /**
     * Replaced in getBundle; getStringExtra returns null when the launching Intent has no "Id"
     * extra, so the empty default does not survive that case.
     */
    private String mId = "";
    /**
     * Result code passed to setResult, with an empty Intent, only after a successful send.
     */
    public static int RESULT_CODE = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_contract);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
    }

    private void getBundle() {
        mId = getIntent().getStringExtra("Id");
    }

    private void initView() {
        showBackBtn();
        setTitle("填写驳回理由");
        tvSubmit.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the background changes with the text length; the click is handled the same
                // either way, and onClick repeats the empty check itself.
                if (s.length() >= 1) {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_blue));
                } else {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit){
            // Whitespace-only text counts as non-empty here and is sent exactly as typed.
            if (TextUtils.isEmpty(etPhone.getText().toString())){
                showToast("请填写接收人信息");
            }else {
                showSendPop();
            }
        }
    }

    /**
     * 显示提交弹窗
     */
    private void showSendPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_send_contract, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView,mPopupWindow,SendContractActivity.this);

        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendContract();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void sendContract() {
        QybNetWork.SendContract(this, StringUtils.toString(PreferencesUtils.get("token","")), mId, etPhone.getText().toString(), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // When isSucc is false or the request fails, nothing is shown and the popup stays
                // open, so the user can confirm again or cancel.
                if (response.isSucc()){
                    showToast(response.getMsg());
                    Intent intent = new Intent();
                    setResult(RESULT_CODE, intent);
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    finish();
                }
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }
}
