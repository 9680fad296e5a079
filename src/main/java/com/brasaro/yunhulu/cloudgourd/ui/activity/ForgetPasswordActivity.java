/*
 * Lets a user reset a forgotten login password by phone. The send button checks the number and
 * asks for an SMS code, the server may demand an image check first, and the submit button checks
 * the form and posts the reset. sendSmsCodeRequest and showImgVerify call each other, because each
 * code typed into the image popup triggers another send that carries it. Three fields tie the
 * calls together: serialNo is the serial for the next send and for the popup, sentSerialNo is the
 * serial of the last accepted send and is what submit() uses, and rightCount records an accepted
 * send so that the next send rotates the serial.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.business.utils.PhoneFormatCheckUtils;
import com.brasaro.yunhulu.business.widget.CountDownTimerUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.WebResult;
import com.brasaro.yunhulu.cloudgourd.helper.ImgVerify;
import com.brasaro.yunhulu.cloudgourd.model.AuthModel;
import com.brasaro.yunhulu.cloudgourd.network.LoginNetWork;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;

import java.util.UUID;

/**
 * 忘记密码
 */

public class ForgetPasswordActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_pass_word)
    EditText etPassWord;
    @BindView(R.id.et_confirm_pass_word)
    EditText etConfirmPassWord;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_send_sms_verify_code)
    TextView tvSendSmsVerifyCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    /**
     * Countdown on the send button; created anew after each accepted send and cancelled in
     * onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    private String serialNo;
    private String sentSerialNo;
    /**
     * Image-check popup; stays null until the server first answers a send with "verifyCode", and
     * is reused by refreshVerifyImg.
     */
    private ImgVerify imgVerifyHelper;
    /**
     * Set to 1 after an accepted send and back to 0 when the next send rotates serialNo; no other
     * value is used.
     */
    private int rightCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_word);
        setStatusBarColor(getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvSendSmsVerifyCode.setOnClickListener(this);
        // One serial per screen visit. It is passed to the SMS request and the image check; the
        // final reset call uses the serial of the last accepted send.
        serialNo = UUID.randomUUID().toString();
        sentSerialNo = serialNo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Checks run in order and only the first failure is reported, so with an empty
                // phone and mismatched passwords only the phone prompt shows.
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                    showToast(getString(R.string.pls_enter_phone_number));
                } else if (TextUtils.isEmpty(etVerificationCode.getText().toString())) {
                    showToast(getString(R.string.pls_enter_verification_code));
                } else if (TextUtils.isEmpty(etPassWord.getText().toString())) {
                    showToast(getString(R.string.pls_enter_pass_word));
                } else if (TextUtils.isEmpty(etConfirmPassWord.getText().toString())) {
                    showToast(getString(R.string.pls_confirm_pass_word_again));
                } else if (!etPassWord.getText().toString().equals(etConfirmPassWord.getText().toString())) {
                    showToast(getString(R.string.pass_word_different));
                } else if (etPassWord.getText().toString().length() < 4
                        || etPassWord.getText().toString().length() > 20
                        || etConfirmPassWord.getText().toString().length() < 4
                        || etConfirmPassWord.getText().toString().length() > 20) {
                    showToast("密码长度必须大于4位且小于20位");
                } else {
                    submit();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_sms_verify_code:
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                    showToast(getString(R.string.pls_enter_phone_number));
                } else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(etPhoneNumber.getText().toString())) {
                    showToast(getString(R.string.wrong_phone_number));
                } else {
                    // A null image code asks for a plain send; the server's reply decides whether
                    // the image check is needed.
                    sendSmsCodeRequest(null);
                }
                break;
        }
    }

    private void sendSmsCodeRequest(String verifyCodeSerialNo) {
        AuthModel authModel = new AuthModel();
        // This rotates the serial only before a repeat send, so submit() always pairs with the
        // serial of the latest accepted send.
        if (rightCount == 1) {
            serialNo = UUID.randomUUID().toString();
            rightCount = 0;
        }
        // Captured before the call so the success handler records the serial this request actually
        // used, even if serialNo changes before the reply arrives.
        final String requestSerialNo = serialNo;
        authModel.sendSmsCode(etPhoneNumber.getText().toString(), serialNo, verifyCodeSerialNo, new DialogCallback<DataResult>(ForgetPasswordActivity.this) {
            @Override
            protected void onRequestSuccess(DataResult dataResult) {
                if (dataResult != null) {
                    // "verifyCode" means the server wants an image check first; the popup's input
                    // re-enters this method with the typed code.
                    if ("verifyCode".equals(dataResult.getResCode())) {
                        showImgVerify();
                    } else {
                        showToast(getErrorMsg("发送验证码成功", dataResult));
                        // Any code other than "400" counts as an accepted send. Example: a first
                        // send with serial A succeeds, so sentSerialNo becomes A and rightCount
                        // becomes 1. A second send rotates to serial B, and if B gets "400",
                        // sentSerialNo stays A while the retry reuses B, because rightCount is now
                        // 0.
                        if (!"400".equals(dataResult.getResCode())) {
                            if (imgVerifyHelper != null) {
                                imgVerifyHelper.dismissPop();
                            }
                            rightCount = 1;
                            sentSerialNo = requestSerialNo;
                            mCountDownTimer = new CountDownTimerUtils(tvSendSmsVerifyCode);
                            mCountDownTimer.start();
                        } else {
                            // On "400" the popup stays open and its image is reloaded for the
                            // current serial so another code can be tried.
                            refreshVerifyImg();
                        }
                    }
                } else {
                    // A null result still goes through getErrorMsg with the failure text.
                    showToast(getErrorMsg("发送验证码失败", dataResult));
                }
            }

            @Override
            protected void onRequestError(DataResult dataResult) {
                super.onRequestError(dataResult);
                showToast(R.string.request_error);
            }
        });
    }

    private void showImgVerify() {
        // A new popup is built each time the server asks, bound to the current serial so that the
        // image check and the SMS send share it.
        imgVerifyHelper = new ImgVerify(this);
        imgVerifyHelper.setPhone(etPhoneNumber.getText().toString(), serialNo);
        imgVerifyHelper.setOnCompeleteListener(new ImgVerify.OnCompeleteListener() {
            @Override
            public void onCompleteInput(String verifyCode) {
                sendSmsCodeRequest(verifyCode);
            }
        });
        imgVerifyHelper.showPop();
    }

    /**
     * 刷新验证码
     */
    private void refreshVerifyImg() {
        // Does nothing until showImgVerify has created the popup.
        if (imgVerifyHelper != null) {
            imgVerifyHelper.setPhone(etPhoneNumber.getText().toString(), serialNo);
       }
    }

    private void submit() {
        // Sends the serial of the last accepted SMS send, not serialNo, which may already have
        // rotated; both passwords go as MD5 hashes and the code goes as typed.
        LoginNetWork.ForgotPwd(etPhoneNumber.getText().toString(),
                sentSerialNo,
                MD5Utils.getMd5Value(etPassWord.getText().toString()),
                MD5Utils.getMd5Value(etConfirmPassWord.getText().toString()),
                etVerificationCode.getText().toString(),
                new SuccessCallBack<WebResult>() {
                    @Override
                    public void onSuccess(WebResult response) {
                        Gson gson = new Gson();
                        Log.e("GsonS", gson.toJson(response));
                        showToast(response.getMsg());
                        // The server message is shown either way; only a successful reset closes
                        // the screen.
                        if (response.isSucc()) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        Gson gson = new Gson();
                        Log.e("GsonF", gson.toJson(response));
                        showToast(response.getMsg());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Null when no send was ever accepted; cancelling stops the countdown from firing after
        // the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
