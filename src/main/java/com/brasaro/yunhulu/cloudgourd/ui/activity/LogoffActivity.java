/*
 * Runs the account cancellation screen: it shows the stored phone number, loads a reason list into
 * a bottom popup, sends an SMS code, and asks for the code and a written reason before a centered
 * popup confirms the cancellation post. Sending the SMS may first require an image check, and the
 * image helper's completion calls sendSmsCodeRequest again with the typed image code. The fields
 * serialNo, sentSerialNo and rightCount carry state between these calls. The reason field is
 * shared by the reason popup, logoff() and logOffRequest().
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.widget.CountDownTimerUtils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.LogoffReasonAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.DictInfo;
import com.brasaro.yunhulu.cloudgourd.helper.BasePop;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.ImgVerify;
import com.brasaro.yunhulu.cloudgourd.model.AuthModel;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.List;
import java.util.UUID;

/**
 * 用户注销页面
 */
public class LogoffActivity extends GourdBaseActivity {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.atv_send_code)
    AlphaTextView atvSendCode;
    @BindView(R.id.tv_reason_title)
    TextView tvReasonTitle;
    @BindView(R.id.et_log_off_reason)
    EditText etLogoffReason;
    @BindView(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @BindView(R.id.tv_code_title)
    TextView tvCodeTitle;
    @BindView(R.id.tv_select_reason)
    TextView tvSelectReason;
    @BindView(R.id.tv_str_reason_title)
    TextView tvStrReasonTitle;
    /**
     * Filled in init() from the stored consumer_name and passed to every SMS and image
     * verification call.
     */
    private String phoneNumber = "";
    /**
     * Serial for the next SMS request and image check; it is replaced with a new UUID when
     * rightCount is 1.
     */
    private String serialNo;
    /**
     * Serial of the last send the server accepted (any code other than verifyCode or 400);
     * logOffRequest() submits it with the SMS code.
     */
    private String sentSerialNo;
    private LogoffReasonPop reasonPop;
    private LogoffPop logoffPop;
    private ImgVerify imgVerifyHelper;
    /**
     * Set to 1 after an accepted send and back to 0 when the next send replaces the serial, so
     * only 0 and 1 occur.
     */
    private int rightCount;
    /**
     * Countdown on the send button; it is replaced on each accepted send and cancelled in
     * onDestroy().
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Dictionary entry last tapped in the reason list; it is null until then and logoff() requires
     * it.
     */
    private DictInfo reason;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logoff);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        init();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before teardown stops the countdown from running on after the screen is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void init() {
        reasonPop = new LogoffReasonPop(this);
        // Each title gets a marker in the pre_star color from StringChangeColorUtils, and the four
        // calls differ only in the string resource.
        tvPhoneTitle.setText(StringChangeColorUtils.getRemindBuilder(this, R.string.log_off_phone_title, ContextCompat.getColor(this, R.color.pre_star)));
        tvCodeTitle.setText(StringChangeColorUtils.getRemindBuilder(this, R.string.log_off_code_title, ContextCompat.getColor(this, R.color.pre_star)));
        tvReasonTitle.setText(StringChangeColorUtils.getRemindBuilder(this, R.string.log_off_reason_title, ContextCompat.getColor(this, R.color.pre_star)));
        tvStrReasonTitle.setText(StringChangeColorUtils.getRemindBuilder(this, R.string.pls_log_off_reason, ContextCompat.getColor(this, R.color.pre_star)));
        phoneNumber = String.valueOf(PreferencesUtils.get("consumer_name", ""));
        // Shows "-" when no number is stored.
        tvPhone.setText(TextUtils.isEmpty(phoneNumber) ? "-" : phoneNumber);
        // One serial number links image verification and SMS sending; it is renewed only in
        // sendSmsCodeRequest. The final cancellation request uses the serial of the last
        // accepted send.
        serialNo = UUID.randomUUID().toString();
        sentSerialNo = serialNo;
    }


    /**
     * The send button passes null as the image code; only the image helper supplies a real one.
     */
    @OnClick({R.id.aib_back, R.id.all_select_reason, R.id.atv_log_off, R.id.atv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aib_back:
                finish();
                break;
            case R.id.all_select_reason:
                showReasonPop();
                break;
            case R.id.atv_log_off:
                logoff();
                break;
            case R.id.atv_send_code:
                sendSmsCodeRequest(null);
                break;
        }
    }

    /**
     * 校验注销原因与验证码，通过后弹出注销确认框
     */
    private void logoff() {
        // The checks run in a fixed order (chosen reason, SMS code, written reason), and the first
        // failure shows its toast and stops; the confirmation popup appears only when all three
        // pass.
        if (reason == null){
            showToast("请选择注销原因");
            return;
        }
        String code = etCode.getText().toString();
        if(TextUtils.isEmpty(code)){
            showToast("请填写验证码");
            return;
        }
        // This local text shadows the reason field, and the field still holds the dictionary entry
        // that logOffRequest() sends.
        String reason = etLogoffReason.getText().toString();
        if (TextUtils.isEmpty(reason)){
            showToast(R.string.pls_log_off_reason_desc);
            return;
        }
        showLogoffPop();
    }

    private void showLogoffPop() {
        // Created on first use and reused afterwards.
        if (logoffPop == null)
            logoffPop = new LogoffPop(this);
        logoffPop.showPop();
    }

    /**
     * Confirmation popup: submit starts the cancellation request and closes, while the other
     * button only closes.
     */
    class LogoffPop extends BasePop {
        LogoffPop(Activity activity) {
            super(activity);
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.pop_log_off_confirm;
        }

        @Override
        protected void initView(View contentView) {
            // The request runs asynchronously, so the popup closes at once while the
            // DialogCallback waits for the reply.
            findViewById(R.id.atv_log_off_submit).setOnClickListener(view -> {
                logOffRequest();
                dismissPop();
            });
            findViewById(R.id.atv_log_off_think_about).setOnClickListener(view -> dismissPop());
        }

        @Override
        public void showPop() {
            // Skips showing when the window is already up or the base popup has no window.
            if (popupWindow != null && !popupWindow.isShowing())
                PopupWindowUtils.showPopupWindowCenter(contentView, popupWindow,activity);
        }
    }

    /**
     * 请求注销账号
     */
    private void logOffRequest() {
        // Token, code and text are read at confirm time, so edits made after logoff() validated
        // them are sent as they stand.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        String code = etCode.getText().toString();
        String strReason = etLogoffReason.getText().toString();

        // reason is non-null here because this popup is reached only through logoff().
        // sentSerialNo ties the SMS code to the send that produced it.
        OkGo.<DataResult>post("https://api.service.example/consumer/cancellation/save")
                .params("token", token)
                .params("dict_id", reason.getId())
                .params("reason", strReason)
                .params("serialNum", sentSerialNo)
                .params("smsCode", code)
                .execute(new DialogCallback<DataResult>(this){
                    @Override
                    protected void onRequestSuccess(DataResult dataResult) {
                        String defaultMsg = "注销成功";
                        // On success the completion screen opens and this one finishes; in either
                        // case a toast shows the message getErrorMsg builds from the default text
                        // and the result.
                        if (DataResultHelper.checkDataResultSucceed(dataResult)) {
                            ActivityUtils.launchActivity(LogoffActivity.this, LogoffCompleteActivity.class, true);
                            finish();
                        } else {
                            defaultMsg = "注销失败";
                        }
                        showToast(getErrorMsg(defaultMsg, dataResult));
                    }

                    @Override
                    protected void onRequestError(DataResult dataResult) {
                        // Request errors keep the base handling and add a generic error toast.
                        super.onRequestError(dataResult);
                        showToast(R.string.request_error);
                    }
                });
    }


    /**
     * 原因选择列表pop
     */
    class LogoffReasonPop extends BasePop {
        LogoffReasonAdapter reasonAdapter;
        RecyclerView rvReasons;
        LogoffReasonPop(Activity activity) {
            super(activity);
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.popup_log_off_reason;
        }

        @Override
        protected void initView(View contentView) {
            contentView.findViewById(R.id.aib_close).setOnClickListener(view -> dismissPop());
            rvReasons = contentView.findViewById(R.id.rv_reasons);
            rvReasons.setLayoutManager(new LinearLayoutManager(activity));
            reasonAdapter = new LogoffReasonAdapter();
            rvReasons.setAdapter(reasonAdapter);

            // A tap stores the row in the activity's reason field at once and marks only rows with
            // the same id as selected. A null item clears the field and leaves the marks
            // unchanged.
            reasonAdapter.setOnItemClickListener((adapter1, view, position) -> {
                reason = reasonAdapter.getItem(position);
                if (reason == null)
                    return;
                for (DictInfo info : reasonAdapter.getData()) {
                    info.setSelected(reason.getId() == info.getId());
                }
                reasonAdapter.notifyDataSetChanged();
            });

            // Confirm only copies the chosen description into tvSelectReason ("-" when empty) and
            // closes. The field was already set by the tap, so closing with aib_close keeps it
            // too.
            findViewById(R.id.atv_confirm).setOnClickListener(view -> {
                if (reason == null) {
                    showToast("请选择注销原因");
                    return;
                }
                tvSelectReason.setText(TextUtils.isEmpty(reason.getDescription()) ? "-" : reason.getDescription());
                dismissPop();
            });
            // The reason list is requested as part of building this popup's view.
            logoffReasonRequest();

        }

        /**
         * Replaces the whole list; called from the dictionary request callback.
         */
        public void setData(List<DictInfo> data) {
            reasonAdapter.setNewData(data);
        }

        @Override
        public void showPop() {
            if (popupWindow != null && !popupWindow.isShowing())
                PopupWindowUtils.showPopupWindowBottom(contentView, popupWindow, activity);
        }
    }

    /**
     * 请求注销原因
     */
    private void logoffReasonRequest() {
        // Posts the dictionary code C01. When the result passes checkDataResultNotNull, its list
        // goes to the popup, and a result arriving with no popup is dropped.
        OkGo.<DataResult<List<DictInfo>>>post(Constant.DictValue)
                .params("code", "C01")
                .execute(new DialogCallback<DataResult<List<DictInfo>>>(this){
                    @Override
                    protected void onRequestSuccess(DataResult<List<DictInfo>> dataResult) {
                        if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                            if (reasonPop != null)
                                reasonPop.setData(dataResult.getData());
                        }
                    }
                });
    }

    public void showReasonPop() {
        // Builds the popup and requests reasons only when none exists; init() already creates one,
        // so this normally just shows it.
        if (reasonPop == null) {
            reasonPop = new LogoffReasonPop(this);
            logoffReasonRequest();
        }
        reasonPop.showPop();
    }

    /**
     * 发送验证码
     */
    private void sendSmsCodeRequest(String verifyCode) {
        AuthModel authModel = new AuthModel();
        // Worked order: the first tap uses serial A with rightCount 0. A verifyCode reply opens
        // the image check on A, whose completion resends on A, and acceptance sets rightCount to 1
        // and sentSerialNo to A. The next tap sees rightCount 1, switches to a fresh serial B,
        // resets rightCount and sends on B.
        if (rightCount == 1) {
            /*图形验证码正确验证一次后 需要更新流水号再进行发验证码*/
            serialNo = UUID.randomUUID().toString();
            rightCount = 0;
        }
        // Captured so the callback records the serial this request actually used, even if serialNo
        // changes before the reply.
        final String requestSerialNo = serialNo;
        authModel.sendSmsCodeLogoff(phoneNumber, serialNo, verifyCode, new DialogCallback<DataResult>(this) {
            @Override
            protected void onRequestSuccess(DataResult dataResult) {
                if (dataResult != null) {
                    // verifyCode means the server wants an image check before sending; no toast is
                    // shown in that case.
                    if ("verifyCode".equals(dataResult.getResCode())) {
                        showImgVerify();
                    } else {
                        // The toast comes before the 400 check, so accepted sends and 400 replies
                        // both show a message.
                        showToast(getErrorMsg("发送验证码成功", dataResult));
                        // Any other code counts as accepted: the image popup closes, the serial is
                        // kept for cancellation, and a new countdown replaces any running one.
                        if (!"400".equals(dataResult.getResCode())) {
                            if (imgVerifyHelper != null) {
                                imgVerifyHelper.dismissPop();
                            }
                            rightCount = 1;
                            sentSerialNo = requestSerialNo;
                            if (mCountDownTimer != null) {
                                mCountDownTimer.cancel();
                            }
                            mCountDownTimer = new CountDownTimerUtils(atvSendCode);
                            mCountDownTimer.start();
                        } else {
                            // A 400 reply keeps the image popup open and reloads the image on the
                            // same serial, since rightCount is not set.
                            refreshVerifyImg();
                        }

                    }
                } else {
                    // A null result shows the failure text.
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

    /**
     * 验证后刷新图形验证码
     */
    private void refreshVerifyImg() {
        // Does nothing when no image check was ever opened.
        if (imgVerifyHelper != null) {
            imgVerifyHelper.setPhone(phoneNumber, serialNo);
        }
    }

    /**
     * 需要图形验证时弹出图形验证
     */
    private void showImgVerify() {
        // A new helper is made for each verifyCode reply. Its completion feeds the typed image
        // code back into sendSmsCodeRequest, which closes it on acceptance.
        imgVerifyHelper = new ImgVerify(this);
        imgVerifyHelper.setPhone(phoneNumber, serialNo);
        imgVerifyHelper.setOnCompeleteListener(this::sendSmsCodeRequest);
        imgVerifyHelper.showPop();
    }

}
