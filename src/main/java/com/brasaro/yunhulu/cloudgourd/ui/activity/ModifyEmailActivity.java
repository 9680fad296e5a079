/*
 * Lets the user edit their email address. The field is prefilled from the "Email" intent extra,
 * and the title-bar submit button checks only that it is not empty. modifyInfo then sends the text
 * as the "email" field together with the token stored in preferences. onCreate must bind the views
 * before getBundle and initView, because both touch etEmail. On success the screen shows a toast,
 * closes, and caches the new address under the "email" preference; on failure it only shows a
 * toast and keeps the text for another try. The close icon empties the field.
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
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 描述：修改邮箱
 */
public class ModifyEmailActivity extends GourdBaseActivity {

    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.iv_text_close)
    ImageView ivTextClose;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_email);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Binding must come before getBundle, which writes into etEmail; the field is null until
        // Butter Knife fills it.
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    private void getBundle() {
        String cellPhone = getIntent().getStringExtra("Email");
        etEmail.setText(cellPhone);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        ivTextClose.setOnClickListener(this);
        setTitle(getString(R.string.modify_email));
        showBackBtn();
        showRightTextBtn(getString(R.string.submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected here. The address format is not checked on the
                // client, and text made only of spaces passes.
                if (TextUtils.isEmpty(etEmail.getText().toString())) {
                    showToast(getString(R.string.pls_enter_email));
                } else {
                    modifyInfo();
                }
            }
        });
    }

    private void modifyInfo() {
        ConsumerInfoNetWork.ModifyInfo(StringUtils.toString(PreferencesUtils.get("token", "")),
                "email",etEmail.getText().toString(), new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        showToast(getString(R.string.modify_success));
                        finish();
                        // finish does not tear the views down at once, so etEmail still holds the
                        // submitted text when it is written to preferences.
                        PreferencesUtils.put("email",etEmail.getText().toString());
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
                etEmail.setText("");
                break;
        }
    }
}
