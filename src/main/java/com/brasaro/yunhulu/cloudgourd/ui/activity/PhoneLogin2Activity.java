/*
 * Runs the second step of phone login: on open it requests an SMS code for the number passed in
 * the intent, shows an image-check popup when the server asks for one, and then logs in with the
 * typed code. Each code request carries a serial number, and login submits sentSerialNo, the
 * serial of the last send the server accepted. A successful login writes the token to preferences
 * first, because the follow-up profile, chat-password and password-status requests all read it
 * back from there. The password-status reply decides whether the user lands on the main screen or
 * on the set-password screen.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.widget.CountDownTimerUtils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.GetLoginInfoBean;
import com.brasaro.yunhulu.cloudgourd.bean.MineInfoBean;
import com.brasaro.yunhulu.cloudgourd.bean.PhoneLogin;
import com.brasaro.yunhulu.cloudgourd.helper.BasePop;
import com.brasaro.yunhulu.cloudgourd.helper.CallPhoneHelper;
import com.brasaro.yunhulu.cloudgourd.helper.ImgVerify;
import com.brasaro.yunhulu.cloudgourd.helper.UMengHelper;
import com.brasaro.yunhulu.cloudgourd.model.AuthModel;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.cloudgourd.network.LoginNetWork;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class PhoneLogin2Activity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_send_sms_verify_code)
    TextView tvSendSmsVerifyCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.atv_verify_help)
    AlphaTextView atvVerifyHelp;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    /**
     * Recreated on every image-check prompt and null until the server first asks for one, which is
     * why dismiss and refresh check it first.
     */
    private ImgVerify imgVerifyHelper;
    private String mPhoneNumber = "";
    /**
     * Assigned after each accepted send and cancelled in onDestroy so it stops updating the send
     * button once the screen is gone.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Ties the SMS send and the image check together. Login sends sentSerialNo, the serial of
     * the last accepted code request.
     */
    private String serialNo;
    private String sentSerialNo;
    /**
     * 1 after an accepted send, 0 otherwise; the next send sees 1, draws a fresh serialNo and
     * resets it to 0, so each new code gets its own serial.
     */
    private int rightCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.white));
        init();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void init() {
        mPhoneNumber = getIntent().getStringExtra("PhoneNumber");
        // Both serials start equal, so a login that follows only the first request still carries
        // that request's serial.
        serialNo = UUID.randomUUID().toString();
        sentSerialNo = serialNo;
        // Sends the first code request at once and without an image code; the server may answer by
        // asking for one.
        sendSmsCodeRequest(null);
    }

    private void showImgVerify() {
        imgVerifyHelper = new ImgVerify(this);
        imgVerifyHelper.setPhone(mPhoneNumber, serialNo);
        // Entering the image code resends the request with it, under the same serialNo, because
        // rightCount is still 0 after a request that only asked for the image check.
        imgVerifyHelper.setOnCompeleteListener(s -> sendSmsCodeRequest(s));
        imgVerifyHelper.showPop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_sms_verify_code:
                sendSmsCodeRequest(null);
                break;
            case R.id.tv_login:
                loginRequest();
                break;
            case R.id.iv_close:
                // Returns to an existing MainActivity, clearing the activities above it, instead
                // of stepping back one screen.
                Intent intent = new Intent(getApplication(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
                MainActivity.changeView();
                break;
            case R.id.atv_verify_help:
                // Reports the missing SMS before showing the help popup; the report's reply is not
                // used.
                uploadNoSMS();
                showVerifyHelpPop();
                break;
        }
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        tvSendSmsVerifyCode.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        atvVerifyHelp.setOnClickListener(this);
    }

    private void showVerifyHelpPop() {
        BasePop popHelper = new BasePop(this) {
            @Override
            @SuppressLint("SetTextI18n")
            protected void initView(View contentView) {
                AlphaTextView atvCallPhone = contentView.findViewById(R.id.atv_call_phone);
                AlphaTextView atvKnown = contentView.findViewById(R.id.atv_known);

                atvCallPhone.setText("请拨打400-000-0000咨询");
                atvCallPhone.setOnClickListener(v -> CallPhoneHelper.callPhoneSystem(PhoneLogin2Activity.this, "400-000-0000"));
                atvKnown.setOnClickListener(v -> dismissPop());
            }

            @Override
            public void showPop() {
                // Shows this popup centred only when it was created and is not already visible.
                if (popupWindow != null && !popupWindow.isShowing()) {
                    PopupWindowUtils.showPopupWindowCenter(contentView, popupWindow, true, activity);
                }
            }

            @Override
            protected int getLayoutResId() {
                return R.layout.popup_verify_help;
            }
        };
        popHelper.showPop();
    }

    // Reports to the server that no SMS code arrived for this phone number
    private void uploadNoSMS() {
        OkGo.<DataResult>post("https://auth.service.example/consumer/addSendNoSms")
                .params("phone",mPhoneNumber)
                .params("source", "qifucha")
                .execute(new JsonCallback<DataResult>() {
                    @Override
                    protected void onRequestSuccess(DataResult dataResult) {

                    }
                });
    }

    private void sendSmsCodeRequest(String verifyCode) {
        AuthModel authModel = new AuthModel();
        // Example: the first send used serial A and was accepted, so rightCount is 1; tapping
        // resend draws serial B and resets the count. If B is rejected, sentSerialNo stays A and
        // login still submits A.
        if (rightCount == 1) {
            serialNo = UUID.randomUUID().toString();
            rightCount = 0;
        }
        // Captured so the callback records the serial this request used, even if a later request
        // replaces serialNo before the reply arrives.
        final String requestSerialNo = serialNo;
        authModel.sendSmsCode(mPhoneNumber, serialNo, verifyCode, new DialogCallback<DataResult>(this) {
            @Override
            protected void onRequestSuccess(DataResult dataResult) {
                if (dataResult != null) {
                    // verifyCode means the server wants an image check first; no SMS counts as
                    // sent and no countdown starts.
                    if ("verifyCode".equals(dataResult.getResCode())) {
                        showImgVerify();
                    } else {
                        showToast(getErrorMsg("发送验证码成功", dataResult));
                        // 400 keeps the popup open and reloads it under the same serial so the
                        // user can try the image again.
                        if ("400".equals(dataResult.getResCode())) {
                            refreshVerifyImg();
                        } else {
                            // Any other code counts as accepted: close the popup, mark rightCount
                            // so the next send rotates the serial, remember this serial for login,
                            // and start the countdown on the send button.
                            if (imgVerifyHelper != null) imgVerifyHelper.dismissPop();
                            rightCount = 1;
                            sentSerialNo = requestSerialNo;
                            mCountDownTimer = new CountDownTimerUtils(tvSendSmsVerifyCode);
                            mCountDownTimer.start();
                        }
                    }
                } else {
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

    private void refreshVerifyImg() {
        if (imgVerifyHelper != null) {
            // Passes the current phone and serial to the open popup again; before any popup exists
            // this does nothing.
            imgVerifyHelper.setPhone(mPhoneNumber, serialNo);
        }
    }

    private void loginRequest() {
        String code = etVerificationCode.getText().toString();
        // Stops at an empty code without contacting the server; the code's format is not checked
        // here.
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.pls_enter_verification_code);
            return;
        }
        login();
    }

    private void login() {
        // Submits the serial of the last accepted send, the typed code and the stored invite code,
        // which defaults to an empty string.
        LoginNetWork.PhoneLogin(this, mPhoneNumber, sentSerialNo,
                etVerificationCode.getText().toString(), StringUtils.toString(PreferencesUtils.get("invite_code", "")), "", "qifucha",
                new SuccessCallBack<PhoneLogin>() {
                    @Override
                    public void onSuccess(PhoneLogin response) {
                        if (response != null && response.getData() != null) {
                            String token = response.getData().getToken();
                            // Written before the follow-up requests below, since each of them
                            // reads the token from preferences rather than from this response.
                            PreferencesUtils.put("token", token);
                            PreferencesUtils.put("user_phone", mPhoneNumber);
                            JPushInterface.setAlias(getApplication(), 1, mPhoneNumber);
                            UMengHelper.loginEvent(PhoneLogin2Activity.this, mPhoneNumber);
                            // is_new equal to 1 marks a first login, which is also logged as a
                            // registration.
                            if (response.getData().getIs_new() == 1) {
                                UMengHelper.registerEvent(PhoneLogin2Activity.this, mPhoneNumber);
                            }
                            // Stored as year, month, day, hour and minute in the device's default
                            // time zone.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                            Date curDate = new Date(System.currentTimeMillis());
                            String loginDate = formatter.format(curDate);
                            PreferencesUtils.put("login_time", loginDate);
                            // Profile fetch and password check start together, so their replies
                            // may arrive in either order.
                            getConsumerName(response.getData().getIs_new() == 1);
                            hasPassWord();
                        }
                        // Shows the server message whether or not data came back, or a fixed
                        // fallback text when there is no message.
                        showToast(response != null && response.getMsg() != null ? response.getMsg() : "登录失败");
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast("请求错误");
                    }
                });
    }

    private void hasPassWord() {
        LoginNetWork.HasPassWord(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // A data value of "1" opens the main screen; any other value opens
                        // SetPassWordActivity with the arguments "Tag" and "1".
                        if (StringUtils.toString(response.getData()).equals("1")) {
                            ActivityUtils.launchActivity(PhoneLogin2Activity.this, MainActivity.class,
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP, R.anim.in_left, R.anim.out_right);
                        } else {
                            ActivityUtils.launchActivity(PhoneLogin2Activity.this,
                                    SetPassWordActivity.class, -1, "Tag", "1", R.anim.in_left, R.anim.out_right);
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }
    private void getConsumerName(boolean register) {
        ConsumerInfoNetWork.ConsumerInfo(StringUtils.toString(PreferencesUtils.get("token", "")),
                new SuccessCallBack<MineInfoBean>() {
                    @Override
                    public void onSuccess(MineInfoBean response) {
                        // Copies profile fields into preferences, then chains the chat-password
                        // fetch, so that fetch runs only after a profile reply.
                        String consumerName = response.getData().getConsumername();
                        PreferencesUtils.put("consumer_name", consumerName);
                        PreferencesUtils.put("consumer_id",
                                StringUtils.toString(response.getData().getId()));
                        PreferencesUtils.put("name", response.getData().getNickname());
                        PreferencesUtils.put("address", response.getData().getAddress());
                        PreferencesUtils.put("phone", response.getData().getCellphone());
                        // Invite fields are written only when non-empty, so values stored earlier
                        // survive an empty reply.
                        if (!TextUtils.isEmpty(response.getData().getInviteConsumer())) {
                            PreferencesUtils.put("inviteConsumer", response.getData().getInviteConsumer());
                        }
                        if (!TextUtils.isEmpty(response.getData().getInviteConsumerCode())) {
                            PreferencesUtils.put("inviteConsumerCode", response.getData().getInviteConsumerCode());
                        }
                        getLoginInfo();
                    }

                    @Override
                    public void onFailure(RespondBean response) {

                    }
                });
    }

    private void getLoginInfo() {
        LoginNetWork.GetLoginInfo(StringUtils.toString(PreferencesUtils.get("token", "")),
                new SuccessCallBack<GetLoginInfoBean>() {
                    @Override
                    public void onSuccess(GetLoginInfoBean response) {
                        // Stores the chat password as returned; a failed request leaves any
                        // earlier value in place.
                        String chatPassword = response.getData().getPassword();
                        PreferencesUtils.put("chat_password", chatPassword);
                    }

                    @Override
                    public void onFailure(RespondBean response) {

                    }
                });
    }

}
