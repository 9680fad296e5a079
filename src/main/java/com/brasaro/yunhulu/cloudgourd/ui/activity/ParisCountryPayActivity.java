/*
 * Shows one order's details and lets the user pay for it by Alipay, WeChat or offline bank
 * transfer. onCreate reads the order number from the launching Intent and starts an asynchronous
 * detail request, whose callback fills the views and the shared fields mBean, mList, mOrderType
 * and mSignedContract. onClick handles every tap: it switches the payment choice, copies the bank
 * details or toggles the invoice box. On confirm it calls one payment method, and each of these
 * re-enables the button in its callback. Online payments hand the server data to Pay, and the
 * outcome comes back through onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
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
import com.brasaro.yunhulu.cloudgourd.bean.ParisOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.pay.Pay;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 【巴黎公约】体系建设 支付页面
 */
public class ParisCountryPayActivity extends GourdBaseActivity {

    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_selected_country)
    TextView tvSelectedCountry;
    @BindView(R.id.tv_selected_type)
    TextView tvSelectedType;
    @BindView(R.id.tv_application_fee)
    TextView tvApplicationFee;
    @BindView(R.id.tv_authorization_fee)
    TextView tvAuthorizationFee;
    @BindView(R.id.tv_country_fee)
    TextView tvCountryFee;
    @BindView(R.id.tv_zhonghe)
    TextView tvZhonghe;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_bank_of_deposit)
    TextView tvBankOfDeposit;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.tv_copy_opening_information)
    TextView tvCopyOpeningInformation;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.cb_invoice)
    CheckBox cbInvoice;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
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
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;
    @BindView(R.id.ll_bank_transfer)
    LinearLayout llBankTransfer;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    /**
     * Starts as AliPay to match the checkbox ticked in initView; the confirm branch compares it
     * with the three constants below to pick the payment method.
     */
    private String mPayType = AliPay;
    /**
     * Compared with equals() against mPayType, so only the string content matters.
     */
    public static String AliPay = "alipay";
    public static String WXPay = "wx";
    public static String UnderLine = "UnderLine";
    public static int REQUEST_CODE = 1;

    /**
     * Set at the end of onCreate and read only in the payment callbacks, which run after a user
     * tap, so it is already set by then.
     */
    private ParisCountryPayActivity mActivity;
    private String mOrderNumber;
    /**
     * Replaced by the server's detail list. The first entry supplies the type and both stage fees,
     * and every entry supplies a country name.
     */
    private List<ParisOrderDetailBean.DataBean.DetailBean> mList = new ArrayList<>();
    /**
     * Holds an empty instance until the detail request succeeds. copy(), the clipboard text and
     * the payment calls read this object, so before that they see its unset values.
     */
    private ParisOrderDetailBean.DataBean mBean = new ParisOrderDetailBean.DataBean();
    /**
     * Mirrors cbInvoice. onClick flips this flag and then pushes it to the checkbox, so the flag
     * decides the box's state.
     */
    private boolean mInvoiceChecked = true;
    /**
     * Taken from the order code in the detail response and passed as the "OrderType" extra to the
     * waiting and success screens.
     */
    private String mOrderType = "";        // 订单请求参数
    /**
     * The contract status as a string. "0", "1" and "2" each get their own display in
     * getOrderDetail and are checked again when the contract row is tapped.
     */
    private String mSignedContract;     // 签订合同

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pct_country_pay);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // getBundle must run first because initView writes mOrderNumber into tvOrderNumber. The
        // request it starts is asynchronous, and ButterKnife.bind has already run, so the callback
        // can safely fill the bound views.
        getBundle();
        initView();
        mActivity = this;
    }

    /**
     * 传递过来的信息
     */
    private void getBundle() {
        // Returns null if the launcher did not supply the "OrderNumber" extra, and that null is
        // then sent in the detail request.
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        getOrderDetail();
    }

    /**
     * 加载view
     */
    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.confirm_and_pay));
        // Ticks Alipay so the screen agrees with the default mPayType.
        cbAliPay.setChecked(true);

        // Both the rows and their checkboxes send clicks to onClick, so tapping either one selects
        // the option.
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
     * 获取订单详情
     */
    private void getOrderDetail() {
        // The token is read from preferences with "" as the default and turned into a string
        // before it is sent with the order number.
        PayNetWork.ParisCountryOrderDetail(StringUtils.toString(PreferencesUtils.get(
                "token", "")), mOrderNumber, new SuccessCallBack<ParisOrderDetailBean>() {
            @Override
            public void onSuccess(ParisOrderDetailBean response) {
                mBean = response.getData();
                mList.clear();
                // The lines below read mList.get(0), so the detail list must hold at least one
                // entry.
                mList = response.getData().getDetail();
                mOrderType = response.getData().getOrderCode();

                tvBusinessName.setText(getString(R.string.business_name) + "    " + response.getData().getBody());
                tvSelectedType.setText("类型已选    " + mList.get(0).getDescription());
                tvCountryFee.setVisibility(View.GONE);
                // Fees are rounded up to whole yuan: an apply price of 1200.01 gives Math.ceil
                // 1201.0, which intValue turns into "1201元".
                tvApplicationFee.setText("申请阶段    " + new Double(Math.ceil(mList.get(0).getApplyPrice())).intValue() + "元");
                tvAuthorizationFee.setText("授权阶段    " + new Double(Math.ceil(mList.get(0).getAuthorizePrice())).intValue() + "元");
                tvOrderDate.setText("订单日期    " + DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));

                // Only when the actual amount differs from the list amount is the original total
                // shown, with a strike-through. For amount 5000 and actual 4500, the struck line
                // reads rmb+"5000" and the actual price reads rmb+"4500". Otherwise tvTotalPrice
                // keeps its layout content.
                if (response.getData().getActualAmount() != response.getData().getAmount()) {
                    tvTotalPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                tvActualPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getActualAmount())).intValue());
                // For "0", the text depends on the PDF URL: a non-null URL shows "合同生成中" in gray,
                // and a null URL shows not_signed in red. "1" shows signed in gray, "2" hides the
                // contract row, and any other value leaves the row as laid out.
                mSignedContract = StringUtils.toString(response.getData().getContractStatus());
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
                List<String> country = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    country.add(mList.get(i).getCountryName());
                }
                // List.toString gives "[A, B C]". Stripping the brackets and every space yields
                // "A,BC", so spaces inside country names are removed as well.
                String countryName = country.toString()
                        .replace("[", "")
                        .replace("]", "")
                        .replaceAll(" ", "");
                tvSelectedCountry.setText(countryName);
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure only a toast is shown, and mBean keeps its empty instance.
                showToast(R.string.request_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each payment branch ticks its own box and clears the other two, which keeps exactly
            // one choice visible. The bank-transfer panel is shown only for the offline option.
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
                // Shows the popup first, then puts the same order data on the clipboard, read from
                // mBean as filled by the detail response.
                copy();
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard total is the rounded actual amount shown on the page.
                ClipData mClipData = ClipData.newPlainText("Label",
                        "订单日期：" + DateUtils.formatPhpTime("yyyy年MM月dd日", mBean.getCreateAt()) + "\n" +
                                "订单号：" + mBean.getOrderid() + "\n" + "业务名称：" + mBean.getSubject() + "\n" +
                                "合计费用：" + new Double(Math.ceil(mBean.getActualAmount())).intValue() + "元\n" +
                                "收款方：示范商贸集团\n" + "开户行：" + getString(R.string.zhonghe_bank) + "\n" +
                                "账号：" + getString(R.string.zhonghe_bank_number) + "\n" + "提醒：转账请备注订单编号后六位");
                // Replaces whatever the clipboard held before, then confirms with a toast.
                cm.setPrimaryClip(mClipData);
                showToast("已复制开户信息至剪切板");
                break;
            case R.id.rl_line_contract:
                if (mSignedContract != null && !mSignedContract.equals("0")) {
                    if (mSignedContract.equals("1")) {
                    }
                }
                break;
            case R.id.rl_invoice:
            case R.id.cb_invoice:
                // Flips the stored flag rather than reading the checkbox. A tap on cbInvoice has
                // already toggled it, so this setChecked call puts it back in line with the flag.
                if (mInvoiceChecked) {
                    cbInvoice.setChecked(false);
                    mInvoiceChecked = false;
                } else {
                    cbInvoice.setChecked(true);
                    mInvoiceChecked = true;
                }
                break;
            case R.id.tv_confirm_pay:
                // Blocks repeat taps while a request is in flight; each payment callback
                // re-enables the button on success and on failure.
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

    // 弹框
    private PopupWindow mPopupWindow;

    /**
     * 复制账户信息的对话框
     */
    private void copy() {
        // Inflated without a parent, and a new PopupWindow is created on every call, overwriting
        // mPopupWindow.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_copy, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        // These local views shadow the fields of the same name, but they are looked up in the
        // popup's contentView, so they change only the popup.
        TextView tvOrderDate = (TextView) contentView.findViewById(R.id.tv_order_date);
        TextView tvOrderNumber = (TextView) contentView.findViewById(R.id.tv_order_number);
        TextView tvOrderName = (TextView) contentView.findViewById(R.id.tv_order_name);

        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy年MM月dd日", mBean.getCreateAt()));
        tvOrderNumber.setText(mBean.getOrderid());
        tvOrderName.setText(mBean.getSubject());

        contentView.findViewById(R.id.tv_known).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the field, which at this point refers to the most recently
                // created popup.
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 线下支付，无支付
     */
    private void underLinePay() {
        // Passes the order number with two empty strings. Success moves on to WaitPayActivity,
        // carrying the order type and number, and finishes this screen.
        PayNetWork.UnderLine(this, StringUtils.toString(
                PreferencesUtils.get("token", "")), mOrderNumber, "", "",
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean r) {
                        // The button is re-enabled and the server message shown whether or not
                        // isSucc reports success; only success navigates away.
                        tvConfirmPay.setClickable(true);
                        showToast(r.getMsg());
                        if (r.isSucc()) {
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
     * ali支付
     */
    private void aliPay() {
        // Sends channel "2" for Alipay, where wxPay sends "1" with the same other arguments. The
        // returned data is turned into a string and handed to Pay.doAlipay with the order code.
        PayNetWork.NormalPay(this, StringUtils.toString(
                PreferencesUtils.get("token", "")), "2", mOrderNumber, "qifucha", new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {

                final String key = StringUtils.toString(response.getData());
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
        PayNetWork.NormalPay(this, StringUtils.toString(
                PreferencesUtils.get("token", "")), "1", mOrderNumber, "qifucha", new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                Gson gson = new Gson();
                // The WeChat data is a structured object, so Gson serializes it to JSON before it
                // is passed to Pay.doWXPay as a string.
                final String key = gson.toJson(response.getData());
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

        // Only a payment result that returns RESULT_OK is examined; other request codes and result
        // codes are passed to the superclass and nothing more.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                Log.e("Result", result);
                /* 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 */

                if (result.equals("success")) {
                    showToast(R.string.pay_success);
                    // finish() only marks the activity to close, so the lines below still run and
                    // PaySuccessActivity is started with the order type and number.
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
                // error_msg is read for every RESULT_OK result, whatever the outcome. The value
                // "wx_app_not_installed" adds a toast saying WeChat is not installed.
                String errorMsg = data.getExtras().getString("error_msg");
                data.getExtras().getString("extra_msg");
                if (errorMsg.equals("wx_app_not_installed")) {
                    showToast(R.string.wechat_not_installed);
                }
            }
        }
    }
}
