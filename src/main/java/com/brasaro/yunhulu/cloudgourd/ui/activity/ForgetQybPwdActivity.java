/*
 * Resets the signature password for the logged-in user, using the token and phone number kept in
 * preferences rather than typed input. The send button checks the stored phone, starts the button
 * countdown and requests an SMS code; the confirm button checks the form and posts the reset. One
 * serial, created in initView, goes with both the SMS request and the reset, so the two calls are
 * paired for the whole visit. Text watchers on both password fields strip spaces as they are typed
 * and recolour the confirm button.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.brasaro.yunhulu.business.utils.PhoneFormatCheckUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.widget.CountDownTimerUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.UUID;

/**
 * 忘记密码
 */

public class ForgetQybPwdActivity extends GourdBaseActivity {
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_send_sms_verify_code)
    TextView tvSendSmsVerifyCode;
    @BindView(R.id.et_new_pass_word)
    EditText etNewPassWord;
    @BindView(R.id.et_confirm_pass_word)
    EditText etConfirmPassWord;
    @BindView(R.id.tv_confirm_reset)
    TextView tvConfirmReset;
    /**
     * Countdown on the send button; replaced on every valid send tap and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Fixed for the life of the screen; repeat sends reuse it.
     */
    private String mSerialNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_qyb_password);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        initEdit();
    }

    @Override
    protected void onDestroy() {
        // Null until the first valid send tap; cancelling stops further ticks after the screen is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.signature_password));
        mSerialNum = UUID.randomUUID().toString();
        tvSendSmsVerifyCode.setOnClickListener(this);
        tvConfirmReset.setOnClickListener(this);
    }

    private void initEdit() {
        etNewPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every space by splitting on single spaces and joining the pieces, then
                // writes the text back. Example: typing a space after "ab" gives s = "ab " with
                // start 2, so the field becomes "ab" and the cursor returns to 2. The setText call
                // fires this watcher again, but the new text has no spaces, so it stops there.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    etNewPassWord.setText(str1);
                    etNewPassWord.setSelection(start);
                }
                // The button colour follows only this field: red when it has text and gray when it
                // is empty, whatever the confirm field holds.
                if (s.length() >= 1) {
                    tvConfirmReset.setBackground(getResources().getDrawable(R.drawable.round_border_bg_red));
                } else {
                    tvConfirmReset.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etConfirmPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same space removal as the new-password field, applied to the confirmation.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    etConfirmPassWord.setText(str1);
                    etConfirmPassWord.setSelection(start);
                }
                // As above, but driven by the confirmation field alone, so whichever field was
                // edited last decides the colour.
                if (s.length() >= 1) {
                    tvConfirmReset.setBackground(getResources().getDrawable(R.drawable.round_border_bg_red));
                } else {
                    tvConfirmReset.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_sms_verify_code:
                // The phone comes from the stored "user_phone" preference, not from any field on
                // this screen.
                if (TextUtils.isEmpty(StringUtils.toString(PreferencesUtils.get("user_phone", "")))) {
                    showToast("请绑定手机");
                } else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(StringUtils.toString(PreferencesUtils.get("user_phone", "")))) {
                    showToast(getString(R.string.wrong_phone_number));
                } else {
                    // The countdown starts before the request is sent and is not stopped if the
                    // request fails.
                    mCountDownTimer = new CountDownTimerUtils(tvSendSmsVerifyCode);
                    mCountDownTimer.start();
                    sendSmsCode();
                }
                break;
            case R.id.tv_confirm_reset:
                // Checks run in order and only the first failure is shown; accepted password
                // lengths are 4 to 20 inclusive.
                if (TextUtils.isEmpty(etVerificationCode.getText().toString())) {
                    showToast(getString(R.string.pls_enter_verification_code));
                } else if (TextUtils.isEmpty(etNewPassWord.getText().toString())) {
                    showToast(getString(R.string.pls_enter_pass_word));
                } else if (TextUtils.isEmpty(etConfirmPassWord.getText().toString())) {
                    showToast(getString(R.string.pls_confirm_pass_word_again));
                } else if (!etNewPassWord.getText().toString().equals(etConfirmPassWord.getText().toString())) {
                    showToast(getString(R.string.pass_word_different));
                } else if (etNewPassWord.getText().toString().length() < 4
                        || etNewPassWord.getText().toString().length() > 20
                        || etConfirmPassWord.getText().toString().length() < 4
                        || etConfirmPassWord.getText().toString().length() > 20) {
                    showToast("密码长度必须大于4位且小于20位");
                } else {
                    resetPwd();
                }
                break;
        }
    }

    private void sendSmsCode() {
        // Sends the stored token and phone with the screen's serial; the server message is shown
        // whether the call succeeds or fails.
        QybNetWork.SendMessage(StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(PreferencesUtils.get("user_phone", "")),
                mSerialNum,
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        showToast(response.getMsg());
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }

    private void resetPwd() {
        // Passes the same serial as sendSmsCode so the server can match the code to that send;
        // both passwords are MD5-hashed.
        QybNetWork.ForgetPwd(StringUtils.toString(PreferencesUtils.get("token", "")),
                etVerificationCode.getText().toString(),
                MD5Utils.getMd5Value(etNewPassWord.getText().toString()),
                MD5Utils.getMd5Value(etConfirmPassWord.getText().toString()),
                mSerialNum,
                StringUtils.toString(PreferencesUtils.get("user_phone", "")),
                new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // A reply that is not successful shows no message and keeps the screen open; only
                // success shows the message and closes the screen.
                if (response.isSucc()) {
                    showToast(response.getMsg());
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
