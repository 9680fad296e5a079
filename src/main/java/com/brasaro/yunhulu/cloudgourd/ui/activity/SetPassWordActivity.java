/*
 * A password screen that checks two typed entries and then sends the MD5 hash of the password,
 * together with the stored token and invite code, through LoginNetWork.SetPassWord. mTag is read
 * once in onCreate and is consulted twice later: in initView, to decide whether a skip button
 * appears, and in the success callback, to decide between opening MainActivity and just closing.
 * Validation happens entirely in onClick; nothing is sent until all checks pass. On success the
 * plain password is written to preferences under "password".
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
import com.brasaro.yunhulu.cloudgourd.network.LoginNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 设置登录密码（账号还没有密码时）。
 * <p>
 * Extra "Tag": "1" right after an SMS login (PhoneLogin2Activity) — the step may be skipped and
 * ends on the main screen; "2" from the system settings — the screen just closes when done.
 */
public class SetPassWordActivity extends GourdBaseActivity {

    /**
     * Compared against mTag in initView and again after a successful request; any other value,
     * including an empty one, takes the plain finish() path.
     */
    private static final String TAG_AFTER_LOGIN = "1";

    @BindView(R.id.et_pass_word)
    EditText etPassWord;
    @BindView(R.id.et_confirm_pass_word)
    EditText etConfirmPassWord;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Starts empty and is filled in onCreate before initView reads it.
     */
    private String mTag = "";

    /**
     * setContentView must precede ButterKnife.bind, or the required views cannot be found; mTag
     * must be set before initView, which branches on it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pass_word);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        mTag = StringUtils.toString(getIntent().getStringExtra("Tag"));
        initView();
    }

    /**
     * The activity itself is the click listener for tvConfirm, so its onClick below handles the
     * confirm button.
     */
    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.set_pass_word));
        if (TAG_AFTER_LOGIN.equals(mTag)) {
            // The account is already logged in, so setting a password can wait.
            showRightTextBtn(getString(R.string.skip), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toMain();
                }
            });
        }
        tvConfirm.setOnClickListener(this);
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and stops. For example,
     * "abc"/"abc" passes the empty and match checks but fails the length check (3 < 4);
     * "ab"/"abcd" shows the mismatch message, because matching is checked before length.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            String password = etPassWord.getText().toString();
            String confirm = etConfirmPassWord.getText().toString();
            if (TextUtils.isEmpty(password)) {
                showToast(getString(R.string.pls_enter_pass_word));
            } else if (TextUtils.isEmpty(confirm)) {
                showToast(getString(R.string.pls_confirm_pass_word_again));
            } else if (!password.equals(confirm)) {
                showToast(getString(R.string.pass_word_different));
            } else if (password.length() < 4 || password.length() > 20) {
                showToast(getString(R.string.pass_word_length));
            } else {
                setPassWord(password);
            }
        }
    }

    /**
     * Both entries were equal when this is called, so the same hash is sent as the password and as
     * its confirmation.
     */
    private void setPassWord(final String password) {
        // Only the MD5 of the password is sent, as on the login screen.
        LoginNetWork.SetPassWord(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                MD5Utils.getMd5Value(password), MD5Utils.getMd5Value(password),
                StringUtils.toString(PreferencesUtils.get("invite_code", "")),
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // The server message is shown on success and on failure alike; the screen
                        // only moves on when isSucc() is true.
                        showToast(response.getMsg());
                        if (response.isSucc()) {
                            // Kept like the login screen keeps it, for the daily re-login.
                            PreferencesUtils.put("password", password);
                            if (TAG_AFTER_LOGIN.equals(mTag)) {
                                toMain();
                            } else {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and removes the activities
     * above it in the task; this screen then finishes. overridePendingTransition comes right after
     * startActivity so that the slide animations apply to this switch.
     */
    private void toMain() {
        Intent intent = new Intent(getApplication(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.in_left, R.anim.out_right);
        finish();
    }
}
