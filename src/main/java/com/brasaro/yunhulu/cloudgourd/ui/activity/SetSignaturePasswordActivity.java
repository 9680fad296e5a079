/*
 * A signature-password screen that runs a series of checks on two entries in onClick and, once
 * they pass, sends one MD5 hash twice through QybNetWork.SetSignaturePwd together with the stored
 * token. The screen closes only when the response reports success. Unlike the login-password
 * screen, it takes no extras, shows no skip button and stores nothing in preferences.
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
import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 设置签约宝（签章）密码：opened where CheckQybPwd reports no password yet (签约宝, 我的订单).
 * Same rules as ChangeSignaturePwdActivity: 4–20 characters, no spaces, sent as MD5.
 */
public class SetSignaturePasswordActivity extends GourdBaseActivity {

    /**
     * The first entry, checked for emptiness, spaces and length; etConfirmPassWord only has to be
     * non-empty and equal to it.
     */
    @BindView(R.id.et_new_pass_word)
    EditText etNewPassWord;
    @BindView(R.id.et_confirm_pass_word)
    EditText etConfirmPassWord;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * The layout is set before ButterKnife.bind, because binding needs the three views to already
     * exist.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_signature_password);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.set_signature_password));
        tvConfirm.setOnClickListener(this);
    }

    /**
     * The first failing check shows its toast and stops. The space check looks only at the first
     * entry and comes before the match check, so "ab cd"/"abcd" gets the no-space message. Length
     * is checked last: 20 characters pass, 21 are rejected.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            String password = etNewPassWord.getText().toString();
            String confirm = etConfirmPassWord.getText().toString();
            if (TextUtils.isEmpty(password)) {
                showToast(getString(R.string.pls_enter_pass_word));
            } else if (TextUtils.isEmpty(confirm)) {
                showToast(getString(R.string.pls_confirm_pass_word_again));
            } else if (password.contains(" ")) {
                showToast(getString(R.string.pass_word_no_space));
            } else if (!password.equals(confirm)) {
                showToast(getString(R.string.pass_word_different));
            } else if (password.length() < 4 || password.length() > 20) {
                showToast(getString(R.string.pass_word_length));
            } else {
                setPassword(password);
            }
        }
    }

    /**
     * The hash is computed once and sent as both the password and its confirmation. On failure the
     * screen stays open with the entries intact, so the user can retry.
     */
    private void setPassword(String password) {
        String md5 = MD5Utils.getMd5Value(password);
        QybNetWork.SetSignaturePwd(this, StringUtils.toString(PreferencesUtils.get("token", "")), md5, md5,
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        showToast(response.getMsg());
                        if (response.isSucc()) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }
}
