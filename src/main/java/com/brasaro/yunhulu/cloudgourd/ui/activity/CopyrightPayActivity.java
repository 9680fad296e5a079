/*
 * Shows the payment confirmation screen for one order, whose number arrives in the launching
 * intent under "OrderNumber". onCreate binds views, loads the order detail from the network into
 * mBean and fills in the business name, date, prices and contract state. onClick keeps exactly one
 * of three payment choices checked and, on confirm, dispatches to aliPay, wxPay or underLinePay.
 * The first two fetch a charge from the server and hand it to Pay, whose result returns through
 * onActivityResult under Pingpp.REQUEST_CODE_PAYMENT; the offline path moves straight to
 * WaitPayActivity. The contract row opens a signing screen whose result triggers a reload of the
 * order detail.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.TMServiceDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.pay.Pay;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class CopyrightPayActivity extends GourdBaseActivity {

    @BindView(R.id.cb_ali_pay)
    CheckBox cbAliPay;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout rlAliPay;
    @BindView(R.id.cb_wx_pay)
    CheckBox cbWxPay;
    @BindView(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;
    @BindView(R.id.cb_under_line_pay)
    CheckBox cbUnderLinePay;
    @BindView(R.id.rl_under_line_pay)
    RelativeLayout rlUnderLinePay;
    @BindView(R.id.tv_zhonghe)
    TextView tvZhonghe;
    @BindView(R.id.tv_bank_of_deposit)
    TextView tvBankOfDeposit;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.tv_copy_opening_information)
    TextView tvCopyOpeningInformation;
    @BindView(R.id.ll_bank_transfer)
    LinearLayout llBankTransfer;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.cb_invoice)
    CheckBox cbInvoice;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;

    /**
     * Mirrors cbInvoice, which initView also checks, so the invoice choice starts on; the invoice
     * click branch flips both together.
     */
    private boolean mInvoiceChecked = true;
    /**
     * Starts as AliPay to match cbAliPay being checked in initView; onClick replaces it with one
     * of the three constants, and the confirm branch dispatches on it.
     */
    private String mPayType = AliPay;
    private String mOrderNumber;
    /**
     * Assigned as the last step of onCreate; it is read only inside the pay callbacks, which run
     * after a confirm click.
     */
    private CopyrightPayActivity mActivity;
    /**
     * Filled from the order detail's order code and forwarded as "OrderType" to WaitPayActivity
     * and PaySuccessActivity; stays empty until a detail request succeeds.
     */
    private String mOrderType = "";
    private PopupWindow mPopupWindow;
    /**
     * Starts as an empty bean so the copy branch and the pay callbacks can read it before the
     * detail request answers; getOrderDetail replaces it with the response data.
     */
    private TMServiceDetailBean.DataBean mBean = new TMServiceDetailBean.DataBean();
    /**
     * String form of the contract status: "0" unsigned, "1" signed, "2" not needed, per the
     * branches in getOrderDetail. It is null until the first response, and the contract row
     * compares with "0".equals, so a click before then does nothing.
     */
    private String mSignedContract;

    /**
     * The three payment-type values held in mPayType and compared with equals when confirming.
     */
    public static String AliPay = "alipay";
    public static String WXPay = "wx";
    public static String UnderLine = "UnderLine";
    /**
     * Request code for the electronic contract screen, checked again in onActivityResult together
     * with the signing screen's result code.
     */
    public static int REQUEST_CODE = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tm_service_confirm_pay);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Views must be bound before getBundle and initView touch them; getBundle also runs before
        // initView so the order number shown there has already been read from the intent.
        ButterKnife.bind(this);
        getBundle();
        initView();
        mActivity = this;

    }

    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        // The detail request is asynchronous; its callback fills the views later, after initView
        // has already run.
        getOrderDetail();
    }

    /**
     * Sets the default choices before listeners are attached; every listener is this activity, so
     * all clicks route to onClick.
     */
    private void initView() {
        setTitle(getString(R.string.confirm_and_pay));
        showBackBtn();
        cbAliPay.setChecked(true);

        rlAliPay.setOnClickListener(this);
        rlWxPay.setOnClickListener(this);

        cbInvoice.setChecked(true);
        rlUnderLinePay.setOnClickListener(this);
        cbAliPay.setOnClickListener(this);
        cbWxPay.setOnClickListener(this);
        cbUnderLinePay.setOnClickListener(this);
        tvCopyOpeningInformation.setOnClickListener(this);
        rlLineContract.setOnClickListener(this);
        rlInvoice.setOnClickListener(this);
        cbInvoice.setOnClickListener(this);
        tvConfirmPay.setOnClickListener(this);
        tvOrderNumber.setText(getString(R.string.order_number_colon) + mOrderNumber);

    }

    /**
     * Fetches the order with the stored token and fills the screen. On failure only a toast
     * appears and mBean keeps its previous value.
     */
    private void getOrderDetail() {
        PayNetWork.TMServiceOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<TMServiceDetailBean>() {
            @Override
            public void onSuccess(TMServiceDetailBean response) {
                mBean = response.getData();
                mOrderType = response.getData().getOrderCode();
                tvBusinessName.setText(getString(R.string.business_name) + "   " + response.getData().getBody());
                tvOrderDate.setText(getString(R.string.order_date) + "   " + DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                // Doubles are compared exactly here; only when the two differ is the list amount
                // shown and struck through, otherwise tvTotalPrice is left untouched.
                if (response.getData().getActualAmount() != response.getData().getAmount()) {
                    // Math.ceil rounds up before truncating to int, so an amount of 120.01 shows
                    // as 121 and 120.0 stays 120; the actual price below is rounded the same way.
                    int amount = new Double(Math.ceil(response.getData().getAmount())).intValue();
                    tvTotalPrice.setText(getString(R.string.rmb) + StringUtils.toString(amount));
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                tvActualPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getActualAmount())).intValue());

                // Concatenating with an empty string turns the status into text so it can be
                // matched against "0", "1" and "2"; any other value changes no view.
                mSignedContract = response.getData().getContractStatus() + "";
                if (mSignedContract.equals("0")) {  // 未签署
                    // An unsigned contract whose PDF URL is already present is shown in gray as
                    // still being generated; without one it is shown in red as not signed.
                    if (response.getData().getPdfUrl() != null) {
                        tvSigned.setText("合同生成中");
                        tvSigned.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        tvSigned.setText(getString(R.string.not_signed));
                        tvSigned.setTextColor(getResources().getColor(R.color.red_text));
                    }

                } else if (mSignedContract.equals("1")) { // 已签署
                    tvSigned.setText(getString(R.string.signed));
                    tvSigned.setTextColor(getResources().getColor(R.color.gray));
                } else if (mSignedContract.equals("2")) { // 不需签署
                    // When no contract is needed the whole row is hidden, so its click branch
                    // cannot fire.
                    rlLineContract.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * Handles every listener set in initView. Each payment row and its checkbox share a branch
     * that records the type, checks only that box and shows the bank-transfer panel only for
     * UnderLine.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ali_pay:
            case R.id.cb_ali_pay:
                mPayType = AliPay;
                cbAliPay.setChecked(true);
                cbWxPay.setChecked(false);
                cbUnderLinePay.setChecked(false);
                llBankTransfer.setVisibility(View.GONE);
                break;
            case R.id.rl_wx_pay:
            case R.id.cb_wx_pay:
                mPayType = WXPay;
                cbWxPay.setChecked(true);
                cbAliPay.setChecked(false);
                cbUnderLinePay.setChecked(false);
                llBankTransfer.setVisibility(View.GONE);
                break;
            case R.id.rl_under_line_pay:
            case R.id.cb_under_line_pay:
                mPayType = UnderLine;
                cbUnderLinePay.setChecked(true);
                cbAliPay.setChecked(false);
                cbWxPay.setChecked(false);
                llBankTransfer.setVisibility(View.VISIBLE);
                break;
            // Copies a multi-line summary of the order and the payee's bank details, using the
            // rounded-up actual amount from mBean, then opens the confirmation popup through
            // copy().
            case R.id.tv_copy_opening_information:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText("Label", "订单日期：" +
                        DateUtils.formatPhpTime("yyyy年MM月dd日", mBean.getCreateAt())
                        + "\n订单号：" + mBean.getOrderid()
                        + "\n业务名称：" + mBean.getSubject()
                        + "\n合计费用：" + (new Double(Math.ceil(mBean.getActualAmount())).intValue()) + "元"
                        + "\n收款方：样例商贸集团"
                        + "\n开户行：" + getString(R.string.zhonghe_bank)
                        + "\n账号：" + getString(R.string.zhonghe_bank_number)
                        + "\n提醒：转账请备注订单编号后六位");
                cm.setPrimaryClip(mClipData);
                showToast("已复制开户信息至剪切板");
                copy();
                break;
            case R.id.rl_line_contract:
                // Status "0" opens the signing screen for a result so the detail can be reloaded
                // afterwards; "1" opens the read-only contract detail; any other status, including
                // null before the detail arrives, does nothing.
                if ("0".equals(mSignedContract)) {
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(this, TMServiceElectronicContractActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                } else if ("1".equals(mSignedContract)) {
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(this, ContractDetailActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_invoice:
            case R.id.cb_invoice:
                // mInvoiceChecked is flipped and the box set to match, so a click on the box
                // itself and a click on its row end in the same state.
                if (mInvoiceChecked) {
                    cbInvoice.setChecked(false);
                    mInvoiceChecked = false;
                } else {
                    cbInvoice.setChecked(true);
                    mInvoiceChecked = true;
                }
                break;
            case R.id.tv_confirm_pay:
                // Disabled until the chosen request's callback re-enables it, so repeated taps
                // cannot start a second payment request meanwhile.
                tvConfirmPay.setClickable(false);
                if (mPayType.equals(AliPay)) { // 支付宝支付
                    aliPay();
                } else if (mPayType.equals(WXPay)) {// 微信支付
                    wxPay();
                } else if (mPayType.equals(UnderLine)) { // 线下支付
                    underLinePay();
                }
                break;
        }
    }

    /**
     * Inflates the popup layout, shows it centred, fills the order date, id and subject from
     * mBean, and dismisses it from its tv_known button. mPopupWindow is replaced on every call.
     */
    private void copy() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_copy, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        TextView tvOrderDate = contentView.findViewById(R.id.tv_order_date);
        TextView tvOrderNumber = contentView.findViewById(R.id.tv_order_number);
        TextView tvOrderName = contentView.findViewById(R.id.tv_order_name);
        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy年MM月dd日", mBean.getCreateAt()));
        tvOrderNumber.setText(mBean.getOrderid());
        tvOrderName.setText(mBean.getSubject());
        contentView.findViewById(R.id.tv_known).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Registers the order for offline payment, passing empty strings for the two middle arguments.
     * The button is re-enabled in both callbacks; only a response whose isSucc is true moves on to
     * WaitPayActivity and closes this screen.
     */
    private void underLinePay() {
        PayNetWork.UnderLine(this,
                StringUtils.toString(PreferencesUtils.get("token", "")),
                mOrderNumber,
                "",
                "",
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        tvConfirmPay.setClickable(true);
                        showToast(response.getMsg());
                        if (response.isSucc()) {
                            Intent intent = new Intent();
                            intent.putExtra("OrderType", mOrderType);
                            intent.putExtra("OrderNumber", mOrderNumber);
                            intent.setClass(getApplication(), WaitPayActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        tvConfirmPay.setClickable(true);
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * Requests a charge with channel code "2" and passes the response data, as a string, to
     * Pay.doAlipay together with the order code and number; the outcome comes back in
     * onActivityResult.
     */
    private void aliPay() {
        PayNetWork.NormalPay(CopyrightPayActivity.this,
                StringUtils.toString(PreferencesUtils.get("token", "")),
                "2",
                mOrderNumber,
                "qifucha",
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        String key;
                        key = StringUtils.toString(response.getData());
                        Pay.doAlipay(mActivity, key, mBean.getOrderCode(), mOrderNumber);
                        tvConfirmPay.setClickable(true);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        tvConfirmPay.setClickable(true);
                    }
                });
    }

    /**
     * Same request as aliPay but with channel code "1", and the response data is serialised to
     * JSON with Gson before being handed to Pay.doWXPay.
     */
    private void wxPay() {
        PayNetWork.NormalPay(CopyrightPayActivity.this,
                StringUtils.toString(PreferencesUtils.get("token", "")),
                "1",
                mOrderNumber,
                "qifucha",
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        String key;
                        Gson gson = new Gson();
                        key = gson.toJson(response.getData());
                        Pay.doWXPay(mActivity, key, mBean.getOrderCode(), mOrderNumber);
                        tvConfirmPay.setClickable(true);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        tvConfirmPay.setClickable(true);
                    }
                });
    }

    /**
     * Handles two independent results: a return from the signing screen with
     * SignElectronicContractActivity.RESULT_CODE reloads the order using the number it sends back,
     * and a Pingpp payment result is turned into a toast, with success moving on to
     * PaySuccessActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == SignElectronicContractActivity.RESULT_CODE && requestCode == REQUEST_CODE) {
            mOrderNumber = data.getStringExtra("OrderNumber");
            getOrderDetail();
        }

        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // pay_result is read only when the result code is RESULT_OK; other result codes
                // produce no message.
                String result = data.getExtras().getString("pay_result");

                Log.e("Result", result);
                /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceled
                 */
                if (result.equals("success")) {
                    showToast(R.string.pay_success);
                    // finish runs before starting PaySuccessActivity so this screen leaves the
                    // back stack; the intent still carries the type and number read from fields.
                    finish();
                    Intent intent = new Intent();
                    intent.putExtra("OrderType", mOrderType);
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(getApplication(), PaySuccessActivity.class);
                    startActivity(intent);

                } else if (result.equals("cancel")) {
                    showToast(R.string.pay_cancel);
                } else if (result.equals("fail")) {
                    showToast(R.string.pay_fail);
                }
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                // Checked after the result branch, so an app-not-installed error adds its own
                // toast after the failure toast.
                if (errorMsg.equals("wx_app_not_installed")) {
                    showToast(R.string.wechat_not_installed);
                }
            }
        }

    }


}
