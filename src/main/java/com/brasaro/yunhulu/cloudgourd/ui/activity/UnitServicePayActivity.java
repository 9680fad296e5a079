/*
 * Shows one unit-service order and lets the user pay it through one of three channels: two in-app
 * channels, which first ask the server for payment data and then hand it to Pay, or an offline
 * bank transfer registered with the server. onCreate binds the views, reads the order number from
 * the launching Intent, starts the asynchronous order-detail request and wires the click
 * listeners. The detail response fills mBean, mOrderType and mSignedContract, which later clicks
 * and payment calls read. onClick keeps mPayType in step with three mutually exclusive check
 * boxes, the confirm button dispatches on it, and in-app payment results return through
 * onActivityResult under the Ping++ payment request code.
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.pingplusplus.android.Pingpp;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.UnitServiceOrder;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.pay.Pay;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 单位服务订单支付
 */
@SuppressWarnings("unchecked")
public class UnitServicePayActivity extends GourdBaseActivity {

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
     * Holds this activity so the anonymous network callbacks, where `this` is the callback object,
     * can pass it to Pay; it is assigned in onCreate, before any payment can be started.
     */
    private UnitServicePayActivity mActivity;
    /**
     * Replaced by each copy() call; kept in a field so the popup's "known" button listener can
     * dismiss it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Contract status from the order detail as a string; it stays null until the response arrives,
     * so a null value matches none of the "0", "1" or "2" checks.
     */
    private String mSignedContract;
    /**
     * Defaults to AliPay to match the Alipay box that initView checks; onClick assigns it only
     * AliPay, WXPay or UnderLine.
     */
    private String mPayType = AliPay;
    private String mOrderNumber;
    public static int REQUEST_CODE = 1;
    /**
     * Channel identifiers compared with equals when the confirm button is pressed.
     */
    public static String AliPay = "alipay";
    public static String WXPay = "wx";
    public static String UnderLine = "UnderLine";
    /**
     * Starts as an empty order so mBean itself is not null before the detail response replaces it.
     */
    private UnitServiceOrder mBean = new UnitServiceOrder();
    /**
     * Tracks the invoice choice and is flipped together with cbInvoice on each click.
     */
    private boolean mInvoiceChecked = true;
    /**
     * Order code from the detail response, forwarded as the "OrderType" extra to the next screen;
     * empty until the response arrives.
     */
    private String mOrderType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_service_pay);
        // Binding has to happen before initView and before the detail callback, because both write
        // to the bound views.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // The order number must be read before initView, which prints it; the detail request is
        // asynchronous, so its callback fills the views only after initView has run.
        getBundle();
        mActivity = this;
        initView();
    }

    /**
     * Reads the "OrderNumber" extra and immediately starts the detail request with it.
     */
    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        getOrderDetail();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.confirm_and_pay));

        // Matches the initial mPayType of AliPay. Each row layout and its check box go to the same
        // onClick case, so tapping either one selects that channel.
        cbAliPay.setChecked(true);

        rlAliPay.setOnClickListener(this);
        rlWxPay.setOnClickListener(this);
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
     * Posts the stored token and the order id to Constant.OrderDetail. On success it fills the
     * business name, date, prices and contract row; otherwise it shows a toast.
     */
    private void getOrderDetail() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        PostRequest<DataResult<UnitServiceOrder>> request = OkGo.<DataResult<UnitServiceOrder>>post(Constant.OrderDetail)
                .params("token", token)
                .params("id", mOrderNumber);
        request.execute(new DialogCallback<DataResult<UnitServiceOrder>>(UnitServicePayActivity.this) {
            @Override
            protected void onRequestSuccess(DataResult<UnitServiceOrder> dataResult) {
                // Only a result that DataResultHelper accepts updates mBean and the views; any
                // other result shows an error toast built by getErrorMsg.
                if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                    mBean = dataResult.getData();
                    mOrderType = mBean.getOrderCode();
                    tvBusinessName.setText(getString(R.string.business_name) + "    " + mBean.getBody());
                    tvOrderDate.setText("订单日期    " + DateUtils.formatPhpTime("yyyy-MM-dd", mBean.getCreateAt()));
                    // The original price is struck through only when the actual amount differs
                    // from it. Both are rounded up to whole units: with amount 120.3 and actual
                    // 100.5, the struck total shows 121 and the actual price shows 101. When they
                    // are equal, tvTotalPrice keeps its layout text.
                    if (mBean.getActualAmount() != mBean.getAmount()) {
                        tvTotalPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(mBean.getAmount())).intValue());
                        tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    tvActualPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(mBean.getActualAmount())).intValue());

                    // 0未签署（有合同地址时为生成中），1已签署，2不需要合同
                    mSignedContract = StringUtils.toString(mBean.getContractStatus());
                    if ("0".equals(mSignedContract)) {
                        // Status 0 with a PDF URL is shown as the contract being generated, in
                        // gray; without a URL it is shown as not signed, in red.
                        if (mBean.getPdfUrl() != null) {
                            tvSigned.setText("合同生成中");
                            tvSigned.setTextColor(getResources().getColor(R.color.gray));
                        } else {
                            tvSigned.setText(getString(R.string.not_signed));
                            tvSigned.setTextColor(getResources().getColor(R.color.red_text));
                        }
                    } else if ("1".equals(mSignedContract)) {
                        tvSigned.setText(getString(R.string.signed));
                        tvSigned.setTextColor(getResources().getColor(R.color.gray));
                    } else if ("2".equals(mSignedContract)) {
                        // Status 2 hides the whole contract row. Any value other than 0, 1 or 2
                        // leaves the row as laid out.
                        rlLineContract.setVisibility(View.GONE);
                    }
                } else {
                    showToast(getErrorMsg(R.string.get_order_fail, dataResult));
                }
            }

            @Override
            protected void onRequestError(DataResult<UnitServiceOrder> dataResult) {
                super.onRequestError(dataResult);
                showToast(R.string.request_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each channel case checks only its own box and clears the other two, so the three boxes
        // behave like one radio group. The bank-transfer details are visible only while the
        // offline channel is selected.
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
            case R.id.tv_copy_opening_information: // 复制开户信息
                // Shows the summary popup, then places the full transfer text on the clipboard.
                // The total is rounded up the same way as tvActualPrice, so the copied amount
                // matches the screen.
                copy();
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label",
                        "订单日期：" + DateUtils.formatPhpTime("yyyy年MM月dd日", mBean.getCreateAt())
                                + "\n订单号：" + mBean.getOrderid()
                                + "\n业务名称：" + mBean.getSubject()
                                + "\n合计费用：" + new Double(Math.ceil(mBean.getActualAmount())).intValue() + "元"
                                + "\n收款方：示例收款公司"
                                + "\n开户行：" + getString(R.string.zhonghe_bank)
                                + "\n账号：" + getString(R.string.zhonghe_bank_number)
                                + "\n提醒：转账请备注订单编号后六位");
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                showToast("已复制开户信息至剪切板");
                break;
            case R.id.rl_line_contract:
                if (!"0".equals(mSignedContract)) {
                    if ("1".equals(mSignedContract)) {
                    }
                }
                break;
            case R.id.rl_invoice:
            case R.id.cb_invoice:
                // A click on the check box has already toggled it, so setChecked re-applies the
                // state derived from mInvoiceChecked. This keeps the box and the flag aligned
                // whether the row or the box itself was tapped.
                if (mInvoiceChecked) {
                    cbInvoice.setChecked(false);
                    mInvoiceChecked = false;
                } else {
                    cbInvoice.setChecked(true);
                    mInvoiceChecked = true;
                }
                break;
            case R.id.tv_confirm_pay:
                // mPayType only ever holds one of these three values, so exactly one payment path
                // runs.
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

    private void copy() {
        // Inflates a new popup on each call, shows it centered and fills it from mBean. The
        // dismiss listener reads the field, so it closes whichever popup was created last.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_copy, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);

        TextView tvOrderDate = (TextView) contentView.findViewById(R.id.tv_order_date);
        TextView tvOrderNumber = (TextView) contentView.findViewById(R.id.tv_order_number);
        TextView tvOrderName = (TextView) contentView.findViewById(R.id.tv_order_name);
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
     * Registers an offline payment for mOrderNumber, passing empty strings for the two middle
     * arguments. On success it shows the server message and replaces this screen with
     * WaitPayActivity; a response whose isSucc is false shows nothing.
     */
    private void underLinePay() {
        PayNetWork.UnderLine(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                mOrderNumber, "", "", new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        if (response.isSucc()) {
                            showToast(response.getMsg());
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
                        showToast(response.getMsg());
                    }
                });
    }

    private void aliPay() {
        // Requests payment data with channel code "2" and "qifucha", turns the returned data into
        // a string and passes it with the order code and number to Pay.doAlipay. Both outcomes
        // make the confirm button clickable again.
        PayNetWork.NormalPay(this, StringUtils.toString(PreferencesUtils.get("token", "")), "2",
                mOrderNumber, "qifucha", new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // 成功后执行的操作
                        String key = StringUtils.toString(response.getData());
                        Pay.doAlipay(mActivity, key, mBean.getOrderCode(), mOrderNumber);
                        tvConfirmPay.setClickable(true);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // 失败后执行的操作
                        tvConfirmPay.setClickable(true);
                    }
                });
    }

    private void wxPay() {
        // Same request as aliPay but with channel code "1". Here the returned data is serialized
        // with Gson before it goes to Pay.doWXPay, whereas aliPay uses StringUtils.toString.
        PayNetWork.NormalPay(this, StringUtils.toString(PreferencesUtils.get("token", "")), "1",
                mOrderNumber, "qifucha", new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // 成功后执行的操作
                        Gson gson = new Gson();
                        String key = gson.toJson(response.getData());
                        Pay.doWXPay(mActivity, key, mBean.getOrderCode(), mOrderNumber);
                        tvConfirmPay.setClickable(true);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // 失败后执行的操作
                        tvConfirmPay.setClickable(true);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * 处理支付回调
         */
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only a RESULT_OK return carries the "pay_result" extra read below; other result
            // codes are ignored.
            if (resultCode == Activity.RESULT_OK) {
                //支付页面返回处理
                String result = data.getExtras().getString("pay_result");
                Log.e("Result", result);
                if (result.equals("success")) {
                    showToast(R.string.pay_success);
                    // finish() only schedules this activity's end, so the startActivity call below
                    // still runs and opens PaySuccessActivity with the order type and number.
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
                // error_msg is checked independently of pay_result, so a missing payment app can
                // produce the not-installed toast right after the failure toast.
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 微信错误码
                if ("wx_app_not_installed".equals(errorMsg)) {
                    showToast(R.string.wechat_not_installed);
                }
            }
        }
    }
}
