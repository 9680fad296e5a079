/*
 * Collects an amount and a remark, lets the user pick Alipay or WeChat Pay, and starts that
 * payment. Two text watchers turn the submit button red only while both fields are non-empty, and
 * the remark watcher also shows the remark's length. Submitting checks both fields, disables the
 * button and calls aliPay or wxPay. Each of these requests payment data from the server and passes
 * it to Pay, and both of its callbacks re-enable the button.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.pay.Pay;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 快速付款
 *
 */

public class QuickPaymentActivity extends GourdBaseActivity {

    @BindView(R.id.rl_ali_pay)
    RelativeLayout rlAliPay;
    @BindView(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;
    @BindView(R.id.et_pay)
    EditText etPay;
    @BindView(R.id.et_pay_remark)
    EditText etPayRemark;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;
    @BindView(R.id.cb_ali_pay)
    CheckBox cbAliPay;
    @BindView(R.id.cb_wx_pay)
    CheckBox cbWxPay;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Assigned at the end of onCreate and used as the Pay target inside the network callbacks,
     * where this would refer to the callback object.
     */
    private QuickPaymentActivity mActivity;

    /**
     * The two values mPayType takes; submit compares with equals, so any other value would start
     * no payment.
     */
    public static String AliPay = "alipay";
    public static String WeChatPay = "wx";
    /**
     * Starts as Alipay to match the box checked in initView.
     */
    private String mPayType = AliPay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_payment);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);

        initView();

        mActivity = this;
    }

    private void initView() {
        showBackBtn();
        setTitle("填写付款信息");

        cbAliPay.setOnClickListener(this);
        cbWxPay.setOnClickListener(this);
        rlAliPay.setOnClickListener(this);
        rlWxPay.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // Sets only the checkbox's visual state; mPayType already starts as AliPay.
        cbAliPay.setChecked(true);

        etPayRemark.addTextChangedListener(textWatcher);
        // The amount watcher reads the remark field to decide, and the remark watcher does the
        // reverse, so whichever field changed last sets the color. Example: amount 10 with an
        // empty remark stays gray until the first remark character is typed.
        etPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (s.length() >= 1 && !TextUtils.isEmpty(etPayRemark
                        .getText().toString())) {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_red));
                } else {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * A row and its checkbox select the same method and uncheck the other box, so after any of
     * these clicks exactly one box is checked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ali_pay:
            case R.id.cb_ali_pay:
                mPayType = AliPay;
                cbAliPay.setChecked(true);
                cbWxPay.setChecked(false);
                break;
            case R.id.rl_wx_pay:
            case R.id.cb_wx_pay:
                mPayType = WeChatPay;
                cbWxPay.setChecked(true);
                cbAliPay.setChecked(false);
                break;
            case R.id.tv_submit:
                if (TextUtils.isEmpty(etPay.getText().toString())) {
                    showToast("支付金额不能为空");
                } else if (TextUtils.isEmpty(etPayRemark.getText()
                        .toString())) {
                    showToast("备注不能为空");
                } else {
                    // Disabled until the server replies, so repeated taps do not send duplicate
                    // requests; both callbacks of the chosen request re-enable it.
                    tvSubmit.setClickable(false);

                    if (mPayType.equals(AliPay)) {
                        aliPay();
                    } else if (mPayType.equals(WeChatPay)) {
                        wxPay();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends channel code 2 with the amount, the remark and a fixed tag; the response data is
     * turned into a string and handed to Pay.doAlipay.
     */
    private void aliPay() {
        PayNetWork.QuickPayment(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                "2", etPay.getText().toString(), etPayRemark.getText()
                        .toString(), "qifucha", new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        String key = StringUtils.toString(response.getData());
                        Pay.doAlipay(mActivity, key);
                        tvSubmit.setClickable(true);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        tvSubmit.setClickable(true);
                    }
                });
    }

    /**
     * Sends the same request with channel code 1; here Gson serializes the response data to JSON
     * before it goes to Pay.doWXPay.
     */
    private void wxPay() {
        PayNetWork.QuickPayment(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                "1", etPay.getText().toString(), etPayRemark.getText()
                        .toString(), "qifucha", new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        Gson gson = new Gson();
                        String key = gson.toJson(response.getData());
                        Pay.doWXPay(mActivity, key);
                        tvSubmit.setClickable(true);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        tvSubmit.setClickable(true);
                    }
                });
    }

    /**
     * Attached to the remark field, so s is the remark text. It updates the length counter and
     * colors the button by the same rule as the amount watcher.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int
                after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the full remark length as plain text, with no limit applied here.
            tvTextLength.setText(StringUtils.toString(etPayRemark.getText().toString().length()));
            if (s.length() >= 1 && !TextUtils.isEmpty(etPay.getText().toString())) {
                tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_red));
            } else {
                tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
