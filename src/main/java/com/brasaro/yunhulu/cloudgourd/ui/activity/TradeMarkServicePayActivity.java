/*
 * Shows the payment screen for one service order and submits its payment. onCreate reads the order
 * number from the launching Intent, starts the order-detail request and wires every row, checkbox
 * and button to onClick. The detail callback fills mBean, mOrderType and mSignedContract, which
 * the click handlers and payment calls later read. Confirming disables the button until a network
 * callback re-enables it. The two online channels hand a server payload to Pay and get their
 * outcome back in onActivityResult, while offline payment moves straight on to WaitPayActivity.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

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

public class TradeMarkServicePayActivity extends GourdBaseActivity {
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
     * Mirrors the invoice checkbox and starts true, matching cbInvoice.setChecked(true) in
     * initView; the toggle in onClick flips it.
     */
    private boolean mInvoiceChecked = true;
    /**
     * Starts as the alipay channel to match cbAliPay being checked in initView; confirm-pay
     * compares it against the three constants below to choose the request.
     */
    private String mPayType = AliPay;
    public static String AliPay = "alipay";
    public static String WXPay = "wx";
    public static String UnderLine = "UnderLine";
    /**
     * Set at the end of onCreate and passed to Pay from the payment callbacks, which can only run
     * after a click, so it is set by then.
     */
    private TradeMarkServicePayActivity mActivity;
    /**
     * Empty until the detail response supplies the order code; forwarded as the "OrderType" extra
     * to the waiting and success screens.
     */
    private String mOrderType = "";

    /**
     * Request code for the contract-signing screen; onActivityResult accepts a result only when it
     * matches together with SignElectronicContractActivity.RESULT_CODE.
     */
    public static int REQUEST_CODE = 1;
    /**
     * Contract status as text ("0", "1" or "2"), null until the detail arrives; onClick compares
     * with "0".equals so the null case is harmless.
     */
    private String mSignedContract;
    /**
     * Non-null from the start so the copy action can read it before the detail response arrives,
     * though its fields are then those of an empty bean.
     */
    private TMServiceDetailBean.DataBean mBean = new TMServiceDetailBean.DataBean();

    private PopupWindow mPopupWindow;
    /**
     * Taken from the launching Intent and replaced by the number returned from contract signing.
     */
    private String mOrderNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tm_service_confirm_pay);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // Must run before initView, which writes mOrderNumber into tvOrderNumber.
        getBundle();
        initView();
        mActivity = this;
    }

    /**
     * Reads the "OrderNumber" extra and immediately requests the detail; the response lands
     * asynchronously after the views are bound.
     */
    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        getOrderDetail();
    }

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
     * 获取订单详情
     */
    private void getOrderDetail() {
        // Sends the stored "token" preference with the order number; on success it caches the bean
        // and fills the name, date, prices and contract row.
        PayNetWork.TMServiceOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<TMServiceDetailBean>() {
            @Override
            public void onSuccess(TMServiceDetailBean response) {
                mBean = response.getData();
                mOrderType = response.getData().getOrderCode();
                tvBusinessName.setText(getString(R.string.business_name) + "   " + response.getData().getBody());
                tvOrderDate.setText(getString(R.string.order_date) + "   " + DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                // The struck-through original price appears only when the amounts differ;
                // otherwise tvTotalPrice keeps its layout text.
                if (response.getData().getAmount() != response.getData().getActualAmount()) {
                    // Rounds up to whole yuan, e.g. an amount of 1999.2 gives ceil 2000.0, shown
                    // as 2000.
                    int amount = new Double(Math.ceil(response.getData().getAmount())).intValue();
                    tvTotalPrice.setText(getString(R.string.rmb) + StringUtils.toString(amount));
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // The actual price is always shown rounded up the same way, e.g. 1499.01 displays
                // as 1500.
                tvActualPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getActualAmount())).intValue());
                // Status 0 shows "contract generating" in gray when a PDF URL exists, else "not
                // signed" in red; 1 shows "signed" in gray; 2 hides the contract row; any other
                // value leaves the row untouched.
                mSignedContract = response.getData().getContractStatus() + "";
                if (mSignedContract.equals("0")) {
                    if (response.getData().getPdfUrl() != null) {
                        tvSigned.setText("合同生成中");
                        tvSigned.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        tvSigned.setText(getString(R.string.not_signed));
                        tvSigned.setTextColor(getResources().getColor(R.color.red_text));
                    }
                } else if (mSignedContract.equals("1")) {
                    tvSigned.setText(getString(R.string.signed));
                    tvSigned.setTextColor(getResources().getColor(R.color.gray));
                } else if (mSignedContract.equals("2")) {
                    rlLineContract.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                // A failed detail request only logs the response as JSON; the screen keeps its
                // defaults.
                Gson gson = new Gson();
                Log.e("GsonF", gson.toJson(response));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each row and its checkbox share a case so tapping either selects that method; each
        // payment case checks one box, clears the other two, and shows the bank-transfer panel
        // only for offline payment.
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
            case R.id.tv_copy_opening_information:
                // Builds one plain-text block with date, order id, subject, rounded-up actual
                // amount and the payee bank details, puts it on the clipboard, then shows the
                // summary popup.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(
                        "Label",
                        "订单日期：" + DateUtils.formatPhpTime("yyyy年MM月dd日", mBean.getCreateAt()) +
                                "\n订单号：" + mBean.getOrderid() +
                                "\n业务名称：" + mBean.getSubject() +
                                "\n合计费用：" + new Double(Math.ceil(mBean.getActualAmount())).intValue() + "元"+
                                "\n收款方：示例收款单位" +
                                "\n开户行：" + getString(R.string.zhonghe_bank) +
                                "\n账号：" + getString(R.string.zhonghe_bank_number) +
                                "\n提醒：转账请备注订单编号后六位");
                cm.setPrimaryClip(mClipData);
                showToast("已复制开户信息至剪切板");
                copy();
                break;
            case R.id.rl_line_contract:
                // Unsigned opens the signing screen for a result so the status can refresh; signed
                // opens the contract view; any other status, including null before the detail
                // loads, does nothing.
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
                // When the checkbox itself is tapped it has already toggled on its own, and
                // setChecked then sets it to the same value, so box and flag stay in step whether
                // the row or the box was tapped.
                if (mInvoiceChecked) {
                    cbInvoice.setChecked(false);
                    mInvoiceChecked = false;
                } else {
                    cbInvoice.setChecked(true);
                    mInvoiceChecked = true;
                }
                break;
            case R.id.tv_confirm_pay:
                // Blocks repeat submissions; each request's success and failure callbacks turn
                // clicking back on.
                tvConfirmPay.setClickable(false);
                if (mPayType.equals(AliPay)) {
                    aliPay();
                } else if (mPayType.equals(WXPay)) {
                    wxPay();
                } else if (mPayType.equals(UnderLine)) {
                    underLinePay();
                }
                break;
        }
    }

    /**
     * 复制开户信息
     */
    private void copy() {
        // Each call inflates a fresh popup and replaces mPopupWindow, shows it centered, fills
        // date, order id and subject from mBean, and its tv_known button dismisses it.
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
     * 线下支付
     */
    private void underLinePay() {
        // Sends the token and order number with two empty strings; the server message is always
        // toasted, and only a successful response moves to WaitPayActivity and closes this screen.
        PayNetWork.UnderLine(this, StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, "", "", new SuccessCallBack<BaseRequestBean>() {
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
     * 支付宝支付
     */
    private void aliPay() {
        // Requests the payment payload with "2" and "qifucha"; the response data, converted to a
        // string, goes to Pay.doAlipay with the order code and number, and the outcome returns
        // through onActivityResult.
        PayNetWork.NormalPay(this, StringUtils.toString(PreferencesUtils.get("token", "")), "2", mOrderNumber, "qifucha", new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                String key = StringUtils.toString(response.getData());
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
     * 微信支付
     */
    private void wxPay() {
        // Same request with "1", but here the response data is serialized to JSON with Gson before
        // being handed to Pay.doWXPay.
        PayNetWork.NormalPay(this, StringUtils.toString(PreferencesUtils.get("token", "")), "1", mOrderNumber, "qifucha", new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                Gson gson = new Gson();
                String key = gson.toJson(response.getData());
                Pay.doWXPay(mActivity, key, mBean.getOrderCode(), mOrderNumber);
                tvConfirmPay.setClickable(true);
            }

            @Override
            public void onFailure(RespondBean response) {
                tvConfirmPay.setClickable(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After contract signing, takes the order number from the result and refetches the detail
        // so the contract row and prices reflect the new status.
        if (resultCode == SignElectronicContractActivity.RESULT_CODE && requestCode == REQUEST_CODE) {
            mOrderNumber = data.getStringExtra("OrderNumber");
            getOrderDetail();
        }
        // Payment outcome from the Ping++ SDK; "success" toasts, closes this screen and opens
        // PaySuccessActivity, while "cancel" and "fail" only toast.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK) {
            String result = data.getExtras().getString("pay_result");
            Log.e("Result", result);
            if (result.equals("success")) {
                //支付成功
                showToast(R.string.pay_success);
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
            // Checked apart from the result branches, so a missing wx app adds its own toast on
            // top of any result toast.
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            data.getExtras().getString("extra_msg");
            if ("wx_app_not_installed".equals(errorMsg)) {//未安装微信
                showToast(R.string.wechat_not_installed);
            }
        }
    }
}
