/*
 * Shows the payment screen for one Madrid order and lets the user pay it online or by bank
 * transfer. The order number arrives in the launching intent, and getOrderDetail fills the summary
 * views from the server. It then calls initList, which lists the countries and calls classify, and
 * classify fetches the same detail again to list the categories. onClick keeps the selected pay
 * type in mPayType and sends the confirm tap to aliPay, wxPay or underLinePay. Results from the
 * online payment screen come back through onActivityResult, which moves to PaySuccessActivity on
 * success.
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
import com.brasaro.yunhulu.cloudgourd.bean.MadridOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.pay.Pay;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class MadridPayActivity extends GourdBaseActivity {
    /**
     * Channel names kept in mPayType; onClick compares them with equals to choose the payment
     * call.
     */
    public static String AliPay = "alipay"; // 支付宝
    public static String WXPay = "wx"; // 微信
    public static String UnderLine = "UnderLine";
    public static int REQUEST_CODE = 1;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.tv_selected_country)
    TextView tvSelectedCountry;
    @BindView(R.id.tv_bank_of_deposit)
    TextView tvBankOfDeposit;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_international_classify)
    TextView tvInternationalClassify;
    @BindView(R.id.tv_office_fee)
    TextView tvOfficeFee;
    @BindView(R.id.tv_exchange_rate)
    TextView tvExchangeRate;
    @BindView(R.id.tv_drawing_type)
    TextView tvDrawingType;
    @BindView(R.id.tv_zhonghe)
    TextView tvZhonghe;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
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
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.cb_invoice)
    CheckBox cbInvoice;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.tv_copy_opening_information)
    TextView tvCopyOpeningInformation;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.ll_bank_transfer)
    LinearLayout llBankTransfer;
    /**
     * Starts as AliPay to match the box that initView checks, so confirming without a choice pays
     * by Alipay.
     */
    private String mPayType = AliPay;
    /**
     * Per-country detail rows of the order; initList thins this list in place, keeping one row per
     * country.
     */
    private List<MadridOrderDetailBean.DataBean.DetailBean> mList = new ArrayList<>();
    /**
     * Detail rows from the second fetch, thinned to one row per category name in classify.
     */
    private List<MadridOrderDetailBean.DataBean.DetailBean> mAllList = new ArrayList<>();
    private String mOrderNumber;
    /**
     * Contract status as text: "0" not signed or being generated, "1" signed, "2" the contract row
     * is hidden.
     */
    private String mSignedContract;
    /**
     * Mirrors cbInvoice, which starts checked; onClick flips this flag and sets the box from it.
     */
    private boolean mInvoiceChecked = true;
    private MadridPayActivity mActivity;
    private PopupWindow mPopupWindow;
    /**
     * Order code from the detail response, passed on as "OrderType" to WaitPayActivity and
     * PaySuccessActivity.
     */
    private String mOrderType = "";
    /**
     * Starts as an empty bean so copy and the clipboard text have an object to read before the
     * detail response replaces it.
     */
    private MadridOrderDetailBean.DataBean mBean = new MadridOrderDetailBean.DataBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_madrid_pay);
        // Views are bound before getBundle and initView, because both of them and the detail
        // callback write to the bound views.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
        // Kept for the pay callbacks, where a bare this would mean the anonymous callback rather
        // than the activity.
        mActivity = MadridPayActivity.this;
    }

    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        // Loads the detail as soon as the order number is known; every price, country and contract
        // view is filled from this response.
        getOrderDetail();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.confirm_and_pay));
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
        // Only the order number is set here; all other text views wait for the detail response.
        tvOrderNumber.setText(getString(R.string.order_number_colon) + mOrderNumber);
    }

    /**
     * Fills the summary from the detail response, using the first detail row for the pattern type,
     * the service fee and the exchange rate.
     */
    private void getOrderDetail() {
        PayNetWork.MadridOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<MadridOrderDetailBean>() {
            @Override
            public void onSuccess(MadridOrderDetailBean response) {
                mBean = response.getData();
                mList.clear();
                mList = response.getData().getDetail();
                mOrderType = response.getData().getOrderCode();
                tvBusinessName.setText(getString(R.string.business_name) + "   " + response.getData().getOrderName());
                tvDrawingType.setText("图样类型" + "   " + mList.get(0).getTypeName());
                // The official fee in CHF is the total less the service fee, rounded up in yuan,
                // divided by the rate and cut to an int. For example, amount 4200.5 and fee 0 give
                // ceil 4201, and 4201 / 7.0 = 600.14, shown as 600CHF.
                tvOfficeFee.setText("官费" + "           " + new Double(Math.ceil(response.getData().getAmount() - mList.get(0).getServiceFee()) / mList.get(0).getExchangeFee()).intValue() + "CHF");
                tvExchangeRate.setText("汇率" + "           " + "1CHF=" + mList.get(0).getExchangeFee() + "元");
                tvServiceFee.setText("代理费" + "       " + new Double(Math.ceil(mList.get(0).getServiceFee())).intValue() + "元");
                tvOrderDate.setText("订单日期" + "   " + DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                // The full price is shown struck through only when the paid amount differs from
                // it; both are rounded up, so 5000.2 shows as 5001.
                if (response.getData().getActualAmount() != response.getData().getAmount()) {
                    tvTotalPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                tvActualPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getActualAmount())).intValue());
                mSignedContract = StringUtils.toString(response.getData().getContractStatus());
                // Status "0" with a PDF link reads as being generated in gray, and without a link
                // as not signed in red.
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
                // Runs only after a successful response, so mList already holds the detail rows.
                initList();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * Keeps one row per country id, reads out their country names joined with "、", and then starts
     * the category fetch.
     */
    private void initList() {
        for (int i = 0; i < mList.size(); i++) {
            for (int j = i + 1; j < mList.size(); j++) {
                // On a match the earlier row is removed and i steps back, so the last row of each
                // id stays. Ids [A, B, A] become [B, A] and read "B、A".
                if (mList.get(i).getCountryId() == mList.get(j).getCountryId()) {
                    mList.remove(i);
                    i--;
                    break;
                }
            }
        }
        String country = "";
        for (int i = 0; i < mList.size(); i++) {
            country = country + mList.get(i).getCountryName() + "、";
        }
        // The loop leaves a trailing "、" after every name, and the substring drops the last one.
        tvSelectedCountry.setText(country.substring(0, country.length() - 1));
        // 国际分类
        classify();
    }

    /**
     * Requests the same order detail again rather than reusing the first response, then shows the
     * industry name and the distinct category names, one per line.
     */
    private void classify() {
        PayNetWork.MadridOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<MadridOrderDetailBean>() {
            @Override
            public void onSuccess(MadridOrderDetailBean response) {
                mAllList.clear();
                mAllList = response.getData().getDetail();
                for (int i = 0; i < mAllList.size(); i++) {
                    for (int j = i + 1; j < mAllList.size(); j++) {
                        // Same scheme as initList, but keyed on category name, so the last row of
                        // each name remains.
                        if (mAllList.get(i).getCategoryName().equals(mAllList.get(j).getCategoryName())) {
                            mAllList.remove(i);
                            i--;
                            break;
                        }
                    }
                }
                String classify = "";
                for (int i = 0; i < mAllList.size(); i++) {
                    classify = classify + mAllList.get(i).getCategoryName() + "\n";
                }
                // The industry name comes from the first remaining row; the substring drops the
                // final newline.
                tvInternationalClassify.setText(mAllList.get(0).getIndustryName() + "-" + classify.substring(0, classify.length() - 1));
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Row and checkbox share each case, so a tap on either selects the same option.
        switch (v.getId()) {
            case R.id.rl_ali_pay:
            case R.id.cb_ali_pay:
                mPayType = AliPay;
                cbAliPay.setChecked(true);
                cbWxPay.setChecked(false);
                cbUnderLinePay.setChecked(false);
                // The bank transfer panel is shown only while offline payment is the chosen
                // option.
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
                // Shows the order summary popup and copies the same order facts, plus the payee
                // and bank details, to the clipboard as plain text.
                copy();
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Uses the total after discount, rounded up, and the order date in the long
                // Chinese date format.
                ClipData mClipData = ClipData.newPlainText("Label", "订单日期：" + DateUtils.formatPhpTime("yyyy年MM月dd日", mBean.getCreateAt()) +
                        "\n订单号：" + mBean.getOrderid() +
                        "\n业务名称：" + mBean.getSubject() +
                        "\n合计费用：" + new Double(Math.ceil(mBean.getActualAmount())).intValue() + "元" +
                        "\n收款方：示例收款单位" +
                        "\n开户行：" + getString(R.string.zhonghe_bank) +
                        "\n账号：" + getString(R.string.zhonghe_bank_number) +
                        "\n提醒：转账请备注订单编号后六位");
                cm.setPrimaryClip(mClipData);
                showToast("已复制开户信息至剪切板");
                break;
            case R.id.rl_line_contract:
                if ("0".equals(mSignedContract)) {
                } else if ("1".equals(mSignedContract)) {
                }
                break;
            case R.id.rl_invoice:
            case R.id.cb_invoice:
                // A tap on the checkbox toggles it on its own, so the box is set from the flag
                // each time to keep the two the same.
                if (mInvoiceChecked) {
                    cbInvoice.setChecked(false);
                    mInvoiceChecked = false;
                } else {
                    cbInvoice.setChecked(true);
                    mInvoiceChecked = true;
                }
                break;
            case R.id.tv_confirm_pay:
                // Disables the button until the pay request answers; every success and failure
                // callback below sets it clickable again.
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
     * Inflates and centers a popup showing the order date, number and subject; its "known" button
     * closes it, and mPopupWindow holds the latest popup for that.
     */
    private void copy() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_copy, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        // 填充数据
        TextView tvOrderDate = contentView.findViewById(R.id.tv_order_date);
        TextView tvOrderNumber = contentView.findViewById(R.id.tv_order_number);
        TextView tvOrderName = contentView.findViewById(R.id.tv_order_name);
        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy年MM月dd日", mBean.getCreateAt()));
        tvOrderNumber.setText(mBean.getOrderid());
        tvOrderName.setText(mBean.getSubject());
        contentView.findViewById(R.id.tv_known).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Registers offline payment for the order with two empty strings for the extra arguments; it
     * shows the server message either way.
     */
    private void underLinePay() {
        PayNetWork.UnderLine(this, StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, "", "", new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                tvConfirmPay.setClickable(true);
                showToast(response.getMsg());
                // Only an accepted request moves on to WaitPayActivity with the order type and
                // number, closing this screen so back does not return to it.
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
     * Requests a charge on channel "2" and passes the returned data as a string to Pay.doAlipay
     * with the order code and number.
     */
    private void aliPay() {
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
     * Same request on channel "1"; the returned data is serialized to JSON for Pay.doWXPay rather
     * than turned into a plain string.
     */
    private void wxPay() {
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
        // Only results from the Ping++ payment screen with RESULT_OK are handled; any other result
        // is ignored.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                Log.e("Result", result);
                // "success" closes this screen and opens PaySuccessActivity; "cancel" and "fail"
                // only show a toast and leave the user here to try again.
                if (result.equals("success")) {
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
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                data.getExtras().getString("extra_msg");
                // Checked after the result toast, so a missing WeChat app adds its own message on
                // top of the failure toast.
                if (errorMsg.equals("wx_app_not_installed")) {
                    showToast(R.string.wechat_not_installed);
                }
            }
        }
    }
}
