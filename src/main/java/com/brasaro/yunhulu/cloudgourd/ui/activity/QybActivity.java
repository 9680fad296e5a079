/*
 * Shows a menu of five entries and routes each tap to a screen. Every entry first reads the stored
 * "token" preference, and when it is empty the user is sent to LoginActivity instead. The two
 * contract lists and the template entry open their screens directly with a slide animation. The
 * two signature entries set mId and call checkPassword, which asks the server whether a signing
 * password exists. The server's answer then decides which screen opens.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * @description: 签约宝页面
 */
public class QybActivity extends GourdBaseActivity {

    @BindView(R.id.tv_ready_sign_contract)
    TextView tvReadySignContract;  //待签合同
    @BindView(R.id.tv_signed_contract)
    TextView tvSignedContract;     //已签合同
    @BindView(R.id.tv_signature_manage)
    TextView tvSignatureManage;    //签章管理
    @BindView(R.id.tv_signature_password)
    TextView tvSignaturePassword;  //签章密码
    @BindView(R.id.tv_contract_model)
    TextView tvContractModel;      //合同模板
    /**
     * Which signature entry was tapped: 1 for management, 2 for password. It is set just before
     * the login check on each of those two taps.
     */
    private int mId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qyb);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set; initView then relies on the bound fields.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.qyb));
        // The activity itself is the listener, so all five taps arrive in onClick and are told
        // apart by view id.
        tvReadySignContract.setOnClickListener(this);
        tvSignedContract.setOnClickListener(this);
        tvSignatureManage.setOnClickListener(this);
        tvSignaturePassword.setOnClickListener(this);
        tvContractModel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ready_sign_contract:
                // 待签合同
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    // An empty token means no login. Only the login screen opens, and nothing
                    // records which entry was tapped, so the user must tap again after signing in.
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), ReadySignContractListActivity.class);
                    startActivity(intent);
                    // The slide animation is applied only on this path, not when falling back to
                    // login.
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                break;
            case R.id.tv_signed_contract:
                //已签合同
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), SignedContractListActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                break;
            case R.id.tv_signature_manage:
                //签章管理
                mId = 1;
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // mId is passed as an argument, so the callback uses this tap's value even if
                    // mId changes before the reply arrives.
                    checkPassword(mId);
                }
                break;
            case R.id.tv_signature_password:
                //签章密码
                mId = 2;
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    checkPassword(mId);
                }
                break;
            case R.id.tv_contract_model:
                //合同模板
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), ContractModelActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                break;
        }
    }

    /**
     * 检查签约宝密码
     */
    private void checkPassword(final int id) {
        // Asks the server asynchronously, with the stored token, whether a signing password is
        // set; isSucc on the reply is taken as "set". When set, id 1 opens
        // SignatureManageActivity, id 2 opens ChangeSignaturePwdActivity, and any other id opens
        // nothing. When not set, SetSignaturePasswordActivity opens whatever the id. onFailure
        // only shows the request error toast. None of these launches uses the slide animation.
        QybNetWork.CheckQybPwd(
                StringUtils.toString(PreferencesUtils.get("token", "")),
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        if (response.isSucc()) { //签约宝密码已设置
                            if (id == 1) {
                                //签章管理
                                Intent intent = new Intent();
                                intent.setClass(getApplication(), SignatureManageActivity.class);
                                startActivity(intent);
                            } else if (id == 2) {
                                //签章密码
                                Intent intent = new Intent();
                                intent.setClass(getApplication(), ChangeSignaturePwdActivity.class);
                                startActivity(intent);
                            }
                        } else { //签约宝密码未设置
                            Intent intent = new Intent();
                            intent.setClass(getApplication(), SetSignaturePasswordActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }
}
