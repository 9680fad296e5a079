/*
 * Lets the user change their phone number. The field is prefilled from the "CellPhone" extra. The
 * title-bar submit button sends the number as the "cellphone" field with the stored token, but
 * only once it passes both checks. On success the screen shows a toast and closes; on failure it
 * shows a toast and keeps the input. The close icon empties the field.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.PhoneFormatCheckUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 描述：修改手机号码
 */
public class ModifyPhoneActivity extends GourdBaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_text_close)
    ImageView ivTextClose;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Binding must come before getBundle, which writes into etPhone.
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    private void getBundle() {
        String cellPhone = getIntent().getStringExtra("CellPhone");
        etPhone.setText(cellPhone);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        ivTextClose.setOnClickListener(this);
        setTitle(getString(R.string.modify_phone));
        showBackBtn();
        showRightTextBtn(getString(R.string.submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is tested before format, so an empty field gets the enter-a-number
                // prompt rather than the wrong-number message. Only text that
                // PhoneFormatCheckUtils.isChinaPhoneLegal accepts reaches modifyInfo.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showToast(getString(R.string.pls_enter_phone_number));
                } else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(etPhone.getText().toString())) {
                    showToast(getString(R.string.wrong_phone_number));
                } else {
                    modifyInfo();
                }
            }
        });
    }

    private void modifyInfo() {
        // The token is read from preferences on each call and converted to a string. The field
        // name, here "cellphone", is passed to ModifyInfo alongside the value, as the email and
        // nickname screens do with their own names.
        ConsumerInfoNetWork.ModifyInfo(StringUtils.toString(PreferencesUtils.get("token", "")),
                "cellphone",etPhone.getText().toString(), new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        showToast(getString(R.string.modify_success));
                        // No preference is updated here; the new number is only sent in the
                        // request.
                        finish();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(getString(R.string.modify_fail));

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_text_close:
                // Only clears the text; the user still has to enter a number and press submit.
                etPhone.setText("");
                break;
        }
    }
}
