/*
 * Changes the account password. onCreate sets the layout, binds the views and routes two clickable
 * texts to onClick. The confirm tap checks the three inputs in a fixed order, shows one toast for
 * the first failure, and calls modifyPassword only when all checks pass. modifyPassword sends the
 * stored token and hashed passwords; on a reply flagged as successful it saves the new password to
 * preferences and closes the screen, while any other outcome keeps the user here with the server's
 * message. The forgot-password text just opens ForgetPasswordActivity.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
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
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 修改登录密码：旧密码 + 新密码（两次），4–20 位。忘记旧密码时转到找回密码页。
 */
public class ModifyPasswordActivity extends GourdBaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate through the generated binding class, and null until
     * then.
     */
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
        setContentView(R.layout.activity_modify_password);
        // Must follow setContentView: binding searches the window's views, so an earlier call
        // would not find the ids and would throw.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.modify_pass_word));
        // Passing this requires the activity to be a View.OnClickListener; both views reach
        // onClick, which tells them apart by view id.
        tvForgetPassWord.setOnClickListener(this);
        tvConfirmChange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_pass_word: {
                // No extras are put on the intent, and this screen is not finished, so it stays
                // beneath the new one.
                Intent intent = new Intent();
                intent.setClass(getApplication(), ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_confirm_change: {
                // Values are read exactly as typed, without trimming, so a password made only of
                // spaces counts as non-empty and its spaces are hashed too.
                String oldPassword = etOldPassWord.getText().toString();
                String newPassword = etNewPassWord.getText().toString();
                String confirm = etConfirmPassWord.getText().toString();
                if (TextUtils.isEmpty(oldPassword)) {
                    showToast(getString(R.string.pls_enter_old_password));
                } else if (TextUtils.isEmpty(newPassword)) {
                    showToast(getString(R.string.pls_enter_pass_word));
                } else if (TextUtils.isEmpty(confirm)) {
                    showToast(getString(R.string.pls_confirm_pass_word_again));
                } else if (!newPassword.equals(confirm)) {
                    showToast(getString(R.string.pass_word_different));
                } else if (newPassword.length() < 4 || newPassword.length() > 20) {
                    showToast(getString(R.string.pass_word_length));
                } else {
                    modifyPassword(oldPassword, newPassword);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * newPassword is final because the anonymous callback reads it later to store it. The hashed
     * new password fills two of the request's arguments; the confirm text is not sent separately,
     * since it already equals the new password.
     */
    private void modifyPassword(String oldPassword, final String newPassword) {
        // All three passwords go over the wire as MD5, as on the login screen.
        ConsumerInfoNetWork.ModifyPassword(StringUtils.toString(PreferencesUtils.get("token", "")),
                MD5Utils.getMd5Value(newPassword), MD5Utils.getMd5Value(newPassword),
                MD5Utils.getMd5Value(oldPassword), new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // The server message is shown whatever isSucc reports, so a change the
                        // server refuses still arrives here and is reported only by this toast.
                        showToast(response.getMsg());
                        if (response.isSucc()) {
                            // The daily re-login in MainActivity logs in with the stored password.
                            PreferencesUtils.put("password", newPassword);
                            // Finishing only on success keeps the entered values on screen, so the
                            // user can correct them and retry.
                            finish();
                        }
                    }

                    // Unlike onSuccess, this path stores nothing and leaves the screen open.
                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }
}
