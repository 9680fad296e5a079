/*
 * Shows a patent-service order and lets the user pay for it by one of three channels: an online
 * Alipay flow, an online WeChat flow, or offline bank transfer. On creation, the order number from
 * the launching Intent drives a detail request, and its response fills the header, prices and
 * contract row. It also caches the order in mBean, which the later copy and pay steps read. Clicks
 * on the rows and checkboxes update mPayType, and the confirm button dispatches on it to one of
 * three server calls. Results come back through onActivityResult, either from the contract-signing
 * screen, which triggers a reload, or from the payment SDK, which ends the screen on success.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.brasaro.yunhulu.cloudgourd.bean.PatentOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentServiceOrderBean;
import com.brasaro.yunhulu.cloudgourd.network.PatentServiceNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.pay.Pay;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class PatentServicePayActivity extends GourdBaseActivity {
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_zhonghe)
    TextView tvZhonghe;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;
    @BindView(R.id.cb_ali_pay)
    CheckBox cbAliPay;
    @BindView(R.id.cb_wx_pay)
    CheckBox cbWxPay;
    @BindView(R.id.cb_under_line_pay)
    CheckBox cbUnderLinePay;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.cb_invoice)
    CheckBox cbInvoice;
    @BindView(R.id.ll_bank_transfer)
    LinearLayout llBankTransfer;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout rlAliPay;
    @BindView(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;
    @BindView(R.id.rl_under_line_pay)
    RelativeLayout rlUnderLinePay;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.tv_bank_of_deposit)
    TextView tvBankOfDeposit;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.tv_copy_opening_information)
    TextView tvCopyOpeningInformation;

    /**
     * Contract status from the last detail response, turned into a string: "0" is unsigned, "1" is
     * signed, "2" hides the contract row. It stays null until the first response arrives, so the
     * contract row click does nothing before then.
     */
    private String mSignedContract;

    /**
     * Nothing in this class reads or fills this list.
     */
    private List<PatentOrderDetailBean.DataBean.DetailBean> mDetailBean = new ArrayList<>();

    /**
     * Mirrors the invoice checkbox. The click handler flips this flag and sets the box from it,
     * rather than relying on the box's own toggle.
     */
    private boolean mInvoiceChecked = true;
    /**
     * Selected payment channel, Alipay by default to match the box checked in initView. The click
     * handler only ever assigns it one of the three constants below.
     */
    private String mPayType = AliPay;
    public static String AliPay = "alipay";
    public static String WXPay = "wx";
    public static String UnderLine = "UnderLine";
    /**
     * Set at the end of onCreate. The Alipay and WeChat success callbacks pass it to Pay.
     */
    public PatentServicePayActivity mActivity = null;
    /**
     * Filled with the order code from the detail response and forwarded as the "OrderType" extra
     * to the wait-pay and pay-success screens.
     */
    private String mOrderType = "";
    private String mOrderNumber;
    /**
     * Request code used when opening the electronic-contract screen. onActivityResult matches it
     * to decide whether to reload the order.
     */
    public static int REQUEST_CODE = 1;
    /**
     * Kept as a field so the popup's own "known" button listener can dismiss it.
     */
    private PopupWindow mPopupWindow;

    @BindView(R.id.tv_Reduction_type)
    TextView tvReductionType;
    @BindView(R.id.tv_officer_price)
    TextView tvOfficerPrice;
    @BindView(R.id.tv_business_price)
    TextView tvBusinessPrice;
    @BindView(R.id.tv_selected_set_meal)
    TextView tvSelectedSetMeal;
    @BindView(R.id.rl_tm_name)
    RelativeLayout rlTmName;
    @BindView(R.id.rl_applicant)
    RelativeLayout rlApplicant;

    /**
     * getBundle must run before initView, because initView writes mOrderNumber into the
     * order-number label.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_application_confirm_pay);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
        mActivity = this;
    }

    /**
     * Starts as an empty bean so the copy action and the pay calls have an object to read before
     * the detail response replaces it.
     */
    private PatentServiceOrderBean.DataBean mBean = new PatentServiceOrderBean.DataBean();

    /**
     * Reads the order number passed under the "OrderNumber" extra and starts loading the order at
     * once.
     */
    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        getOrderDetail();
    }

    /**
     * Both each row and its checkbox get a listener, so tapping anywhere on a payment row selects
     * that channel. The title, applicant and price-breakdown views in this shared layout are
     * hidden because this screen does not use them.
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
        rlTmName.setVisibility(View.GONE);
        rlApplicant.setVisibility(View.GONE);
        tvOrderNumber.setText(getString(R.string.order_number_colon) + mOrderNumber);
        tvSelectedSetMeal.setVisibility(View.GONE);
        tvReductionType.setVisibility(View.GONE);
        tvOfficerPrice.setVisibility(View.GONE);
        tvBusinessPrice.setVisibility(View.GONE);
    }

    /**
     * Fetches the order with the stored token and fills the screen in the success callback. It
     * also runs again after the contract is signed, so every assignment here must tolerate
     * repeated calls.
     */
    private void getOrderDetail() {
        PatentServiceNetWork.OrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber,
                new SuccessCallBack<PatentServiceOrderBean>() {
                    @Override
                    public void onSuccess(PatentServiceOrderBean response) {
                        Gson gson=new Gson();
                        Log.e("GsonS",gson.toJson(response));
                        // Caches the whole order so that copy(), the clipboard text and both
                        // online pay calls use the latest server data.
                        mBean=response.getData();
                        mOrderType = response.getData().getOrderCode();
                        tvBusinessName.setText(getString(R.string.business_name) + "   " + response.getData().getBody());
                        tvOrderDate.setText(getString(R.string.order_date) + "   " + DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                        // The original amount is shown struck through only when it differs from
                        // the actual amount. Both figures are rounded up to whole units, so 99.2
                        // becomes ceil 100.0, then int 100, shown after the rmb prefix.
                        if (response.getData().getAmount() != response.getData().getActualAmount()) {
                            int amount = new Double(Math.ceil(response.getData().getAmount())).intValue();
                            tvTotalPrice.setText(getString(R.string.rmb) + StringUtils.toString(amount));
                            tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        tvActualPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getActualAmount())).intValue());
                        // Concatenating with "" turns the numeric status into text, so it can be
                        // compared with the "0", "1" and "2" literals below.
                        mSignedContract = response.getData().getContractStatus() + "";
                        if (mSignedContract .equals("0") ){
                            // An unsigned order that already has a PDF URL shows a gray
                            // in-progress label. One with no URL shows the red not-signed label
                            // instead.
                            if (response.getData().getPdfUrl()!=null){
                                tvSigned.setText("合同生成中");
                                tvSigned.setTextColor(getResources().getColor(R.color.gray));
                            }else {
                                tvSigned.setText(getString(R.string.not_signed));
                                tvSigned.setTextColor(getResources().getColor(R.color.red_text));
                            }

                        }else if (mSignedContract .equals("1")){
                            tvSigned.setText(getString(R.string.signed));
                            tvSigned.setTextColor(getResources().getColor(R.color.gray));
                        }else if (mSignedContract .equals("2")){
                            // Status "2" removes the contract row entirely. Any value other than
                            // 0, 1 or 2 leaves the row with its layout defaults.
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
     * Single handler for every view registered in initView, dispatched on view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A CheckBox toggles itself before this runs. Forcing the chosen box to true and the
            // other two to false keeps exactly one channel checked, even when the user taps an
            // already checked box.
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
                // Only the offline option shows the bank-transfer panel; the two online options
                // hide it.
                llBankTransfer.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_copy_opening_information:
                // Shows the popup first, then writes the same order details, plus payee and bank
                // account, to the clipboard as one plain-text clip. The total is rounded up the
                // same way as the on-screen price.
                copy();
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", "订单日期：" + DateUtils.formatPhpTime("yyyy年MM月dd日", mBean.getCreateAt()) + "\n" +
                        "订单号：" + mBean.getOrderid() + "\n" +
                        "业务名称：" + mBean.getSubject() + "\n" +
                        "合计费用：" + new Double(Math.ceil(mBean.getAmount())).intValue() + "元" + "\n" +
                        "收款方：示例企业" + "\n" +
                        "开户行：" + getString(R.string.zhonghe_bank) + "\n" +
                        "账号：" + getString(R.string.zhonghe_bank_number) +"\n"+
                        "提醒：转账请备注订单编号后六位");
                cm.setPrimaryClip(mClipData);
                showToast("已复制开户信息至剪切板");
                break;
            case R.id.rl_line_contract:
                // Unsigned orders open the signing screen for a result, so a successful signature
                // can refresh this screen. Signed orders open the read-only contract view. Any
                // other status, including null before loading, does nothing.
                if ("0".equals(mSignedContract)){
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(this, PatentServiceElectronicContractActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                }else if ("1".equals(mSignedContract)){
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(this, ContractDetailActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_invoice:
            case R.id.cb_invoice:
                // Flips the flag and sets the box from it. If the box is tapped directly, its own
                // toggle lands on the same value, so flag and box stay in step.
                if (mInvoiceChecked) {
                    cbInvoice.setChecked(false);
                    mInvoiceChecked = false;
                } else {
                    cbInvoice.setChecked(true);
                    mInvoiceChecked = true;
                }
                break;
            case R.id.tv_confirm_pay:
                // Disabled before the request to block double submission. Each success and failure
                // callback of the three pay methods sets it clickable again.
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

    //复制开户信息
    private void copy() {
        // Inflates the popup, shows it centred, then fills its three labels from mBean. It must
        // run after the detail response for the labels to hold real order data.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_copy, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        TextView tvOrderDate=(TextView)contentView.findViewById(R.id.tv_order_date);
        TextView tvOrderNumber=(TextView)contentView.findViewById(R.id.tv_order_number);
        TextView tvOrderName=(TextView)contentView.findViewById(R.id.tv_order_name);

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
     * Registers the order for offline payment; the two empty strings are passed as they stand. The
     * server message is toasted in both outcomes. Only when the response reports success does the
     * screen move to the wait-pay screen and finish, passing along the order code and number.
     */
    private void underLinePay() {
        PayNetWork.UnderLine(PatentServicePayActivity.this,
                StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, "", "",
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

    //支付宝付款
    private void aliPay() {
        // Requests payment data for the order, passing "2" and "qifucha" as the server expects.
        // The data field is turned into a string and handed to Pay.doAlipay along with the order
        // code and number.
        PayNetWork.NormalPay(PatentServicePayActivity.this,
                StringUtils.toString(PreferencesUtils.get("token", "")), "2", mOrderNumber,"qifucha",
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        String key = StringUtils.toString(response.getData());
                        Pay.doAlipay(mActivity, key,mBean.getOrderCode(), mOrderNumber);
                        tvConfirmPay.setClickable(true);
                    }

                    @Override
                    public void onFailure(RespondBean respond) {
                        tvConfirmPay.setClickable(true);
                    }
                });
    }

    //微信付款
    private void wxPay() {
        // Same request as aliPay but with "1". Here the data field is serialised back to JSON with
        // Gson, so Pay.doWXPay receives the whole object as a JSON string rather than a plain
        // string.
        PayNetWork.NormalPay(PatentServicePayActivity.this, StringUtils.toString(PreferencesUtils.get("token", "")),
                "1", mOrderNumber,"qifucha",
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        Gson gson = new Gson();
                        String key = gson.toJson(response.getData());
                        Pay.doWXPay(mActivity, key,mBean.getOrderCode(), mOrderNumber);
                        tvConfirmPay.setClickable(true);
                    }

                    @Override
                    public void onFailure(RespondBean respond) {
                        tvConfirmPay.setClickable(true);
                    }
                });
    }

    /**
     * Handles two independent result sources, so both checks run on every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so only a return from the contract-signing flow that reports
        // signing reloads the order. The order number is read back from the result Intent before
        // the reload.
        if (resultCode == SignElectronicContractActivity.RESULT_CODE && requestCode == REQUEST_CODE) {
            mOrderNumber = data.getStringExtra("OrderNumber");
            getOrderDetail();
        }


        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                // The payment SDK reports "success", "cancel" or "fail" under "pay_result", and
                // each maps to its own toast.
                String result = data.getExtras().getString("pay_result");
                Log.e("Result",result);
                // 处理支付结果
                if (result.equals("success")) {
                    showToast(R.string.pay_success);
                    // finish() only marks the screen to close, so the startActivity below still
                    // opens the pay-success screen with the order code and number.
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
                // Read only on RESULT_OK. An app-not-installed error code adds a specific toast
                // after the general result toast.
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
                if (errorMsg.equals("wx_app_not_installed")) {
                    showToast(R.string.wechat_not_installed);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
