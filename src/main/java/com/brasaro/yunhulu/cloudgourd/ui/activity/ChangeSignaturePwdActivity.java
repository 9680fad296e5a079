/*
 * Lets a logged-in user change the signature password. Spaces are stripped from three fields as
 * the user types, and the confirm button's background shows whether the new or confirm field holds
 * text. Tapping the button runs local checks, then sends MD5 hashes of the old and new passwords
 * with the stored token. A separate link opens the forgotten-password screen. The page closes only
 * after the server reports success.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
 * 功能:更改签名密码
 */

public class ChangeSignaturePwdActivity extends GourdBaseActivity {

    @BindView(R.id.et_old_pass_word)
    EditText etOldPassWord;
    @BindView(R.id.et_new_pass_word)
    EditText etNewPassWord;
    @BindView(R.id.et_confirm_pass_word)
    EditText etConfirmPassWord;
    @BindView(R.id.tv_forget_pass_word)
    TextView tvForgetPassWord;
    @BindView(R.id.tv_confirm_change)
    TextView tvConfirmChange;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_signature_pwd);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        // The text watchers are attached after the views have been bound and the click listeners
        // set.
        initEditText();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.signature_password));
        tvForgetPassWord.setOnClickListener(this);
        tvConfirmChange.setOnClickListener(this);
    }

    /**
     * Adds one watcher per field. Each removes spaces, and the new and confirm watchers also
     * recolour the confirm button.
     */
    private void initEditText() {
        etOldPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes spaces by splitting on a single space and joining the pieces, so "ab c"
                // becomes "abc". Calling setText fires this watcher again, but the new text has no
                // spaces, so the branch does not repeat.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    etOldPassWord.setText(str1);
                    // Puts the caret at the offset where the edit began, which for a single typed
                    // space is where the space was dropped.
                    etOldPassWord.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etNewPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    etNewPassWord.setText(str1);
                    etNewPassWord.setSelection(start);
                }
                // The button turns red when this field has at least one character and gray when it
                // is empty. The new and confirm watchers both set it, so the field edited last
                // decides; the old-password field has no effect.
                if (s.length() >= 1){
                    tvConfirmChange.setBackground(getResources().getDrawable(R.drawable.round_border_bg_red));
                }else{
                    tvConfirmChange.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etConfirmPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    etConfirmPassWord.setText(str1);
                    etConfirmPassWord.setSelection(start);
                }
                if (s.length() >= 1){
                    tvConfirmChange.setBackground(getResources().getDrawable(R.drawable.round_border_bg_red));
                }else{
                    tvConfirmChange.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The forgot link opens the password-reset screen. The confirm button runs its checks in a
     * fixed order and reports only the first one that fails.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pass_word:
                Intent intent = new Intent();
                intent.setClass(getApplication(), ForgetQybPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_confirm_change:
                if (TextUtils.isEmpty(etOldPassWord.getText().toString())) {
                    showToast(getString(R.string.pls_enter_old_password));
                } else if (TextUtils.isEmpty(etNewPassWord.getText().toString())) {
                    showToast(getString(R.string.pls_enter_pass_word));
                } else if (TextUtils.isEmpty(etConfirmPassWord.getText().toString())) {
                    showToast(getString(R.string.pls_confirm_pass_word_again));
                } else if (!etNewPassWord.getText().toString().equals(etConfirmPassWord.getText().toString())) {
                    showToast(getString(R.string.pass_word_different));
                }else if (etNewPassWord.getText().toString().length() < 4 || etNewPassWord.getText().toString().length() > 20
                        || etConfirmPassWord.getText().toString().length() < 4 || etConfirmPassWord.getText().toString().length() > 20){
                    // Lengths from 4 to 20 characters inclusive pass this check. The two fields
                    // are already equal here, so checking both gives the same result as checking
                    // one.
                    showToast("密码长度必须大于4位且小于20位");
                }else {
                    // Reached only when all three fields are non-empty, the new and confirm values
                    // match, and their length is between 4 and 20.
                    changePwd();
                }
                break;
        }
    }

    /**
     * Sends the stored token with MD5 hashes of the old and new passwords; only the hashes are
     * passed. The server message is shown for every delivered response, but the page finishes only
     * on success. On request failure, the failure response's message is shown.
     */
    private void changePwd() {
        QybNetWork.ChangeQybPwd(StringUtils.toString(PreferencesUtils.get("token", "")),
                MD5Utils.getMd5Value( etOldPassWord.getText().toString()),
                MD5Utils.getMd5Value( etNewPassWord.getText().toString()), new SuccessCallBack<BaseRequestBean>() {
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
