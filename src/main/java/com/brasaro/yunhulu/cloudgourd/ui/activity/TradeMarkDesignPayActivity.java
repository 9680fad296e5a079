/*
 * Runs the pay screen for one order. On creation it requests the order detail with the stored
 * token, fills the labels and prices from the response, and only then requests the user's red
 * package balance, whose result decides whether the red package checkbox can be used. Clicks keep
 * one of three pay type checkboxes checked and record the choice in mPayType. The confirm button
 * disables itself and calls the matching pay request, and every callback of those requests enables
 * it again. Fields carry state between callbacks: mBean holds the order, and mPacketNum carries
 * the chosen deduction from the red package listener into the Alipay or WeChat request.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderDetailBaseBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.RedPackageBean;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.pay.Pay;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * Pay screen for one trademark design order, found by the "OrderNumber" extra. It shows the order
 * prices, lets the user pick Alipay, WeChat or bank transfer, and applies a red package deduction
 * to the shown price and to the Alipay or WeChat pay request.
 */
public class TradeMarkDesignPayActivity extends GourdBaseActivity {


    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_select_parameter)
    TextView tvSelectParameter;
    @BindView(R.id.tv_selected_set_meal)
    TextView tvSetMeal;
    /**
     * Despite its name, this field is bound to the order price view and shows the stage label with
     * the rounded order amount.
     */
    @BindView(R.id.tv_order_price)
    TextView tvSelected;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_copy_opening_information)
    TextView tvCopy;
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
    /**
     * Hidden in initView, so its click case in onClick only runs if something makes the row
     * visible again.
     */
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;

    @BindView(R.id.cb_invoice)
    CheckBox cbInvoice;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;
    @BindView(R.id.ll_bank_transfer)
    LinearLayout llBankTransfer;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.tv_bank_transfer)
    TextView tvBankTransfer;
    @BindView(R.id.tv_zhonghe)
    TextView tvZhonghe;
    @BindView(R.id.tv_bank_of_deposit)
    TextView tvBankOfDeposit;
    /**
     * Shows the original amount, struck through only when the actual amount differs from it;
     * otherwise it keeps its layout text.
     */
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    /**
     * Shows the payable amount, which the red package listener and the offline choice overwrite.
     */
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.tv_line_contract)
    TextView tvLineContract;
    @BindView(R.id.tv_red_package)
    TextView tvRedPackage;
    @BindView(R.id.rl_red_package)
    RelativeLayout rlRedPackage;
    @BindView(R.id.cb_red_package)
    CheckBox cbRedPackage;
    @BindView(R.id.tv_red_package_describe)
    TextView tvRedPackageDescribe;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.tv_red_package_title)
    TextView tvRedPackageTitle;

    /**
     * Created by copy(); kept in a field so the popup's own button listener can dismiss it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Compared with "0" (opens contract signing for a result) and "1" (opens contract detail); any
     * other value, null included, makes the contract click do nothing.
     */
    private String mSignedContract;

    /**
     * Mirrors cbInvoice and starts true to match initView's setChecked(true); the invoice click
     * flips both together.
     */
    private boolean mInvoiceChecked = true;

    /**
     * Pay type tags compared with equals in the confirm click to choose the request.
     */
    public static String AliPay = "alipay";
    public static String WeChatPay = "wx";
    public static String UnderLine = "UnderLine";
    /**
     * Defaults to AliPay to match cbAliPay being checked in initView.
     */
    private String mPayType = AliPay;
    private String mOrderNumber = "";
    /**
     * User's red package balance from the red package request.
     */
    private int mRedPackage = 0;
    /**
     * Packet amount already recorded on the order.
     */
    private int mPackageNum = 0;
    /**
     * Largest red package amount this order accepts.
     */
    private int mMaxRedPackage = 0;
    /**
     * Both amounts are whole yuan rounded up; when they differ, the order is treated as already
     * discounted and the red package checkbox is locked.
     */
    private int mActualAmount = 0;
    private int mAmount = 0;

    /**
     * Deduction sent with the Alipay or WeChat request; 0 means none. Set by the red package
     * listener and cleared by choosing offline pay.
     */
    private int mPacketNum = 0;

    /**
     * Request code for the contract signing screen started from the contract row.
     */
    public static int REQUEST_CODE = 1;

    /**
     * Starts as an empty DataBean and is replaced by the order detail response; the copy and pay
     * paths read it.
     */
    private OrderDetailBean.DataBean mBean = new OrderDetailBean.DataBean();
    /**
     * Taken from the order code and passed to WaitPayActivity after offline pay.
     */
    private String mOrderType = "";
    /**
     * Handed to the Pay helpers from inside anonymous callbacks, where this refers to the
     * callback. It is assigned at the end of onCreate.
     */
    private TradeMarkDesignPayActivity mActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_mark_design_pay);
        // Views must be bound before initView and before any response callback writes to them.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Reads the order number and starts the detail request, so initView can already put
        // mOrderNumber into the order number label.
        getBundle();
        initView();
        mActivity = this;
    }

    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");

        getOrderDetail();
    }

    private void initView() {
        showBackBtn();
        setTitle("商标设计");

        cbAliPay.setChecked(true);
        // Both the rows and the checkboxes get this listener, so a tap on either one reaches the
        // same onClick case.
        rlAliPay.setOnClickListener(this);
        rlWxPay.setOnClickListener(this);

        cbInvoice.setChecked(true);
        rlUnderLinePay.setOnClickListener(this);
        cbAliPay.setOnClickListener(this);
        cbWxPay.setOnClickListener(this);
        cbUnderLinePay.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        rlLineContract.setOnClickListener(this);
        rlInvoice.setOnClickListener(this);
        cbInvoice.setOnClickListener(this);
        tvConfirmPay.setOnClickListener(this);

        tvOrderNumber.setText(getString(R.string.order_number_colon) + mOrderNumber);

        rlLineContract.setVisibility(View.GONE);

    }

    private void getOrderDetail() {
        // The token is read from preferences with "" as the default and turned into a string
        // before it is sent.
        PayNetWork.OrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<OrderDetailBaseBean>() {
            @Override
            public void onSuccess(OrderDetailBaseBean response) {
                mBean = response.getData();
                mOrderType = mBean.getOrderCode();
                tvBusinessName.setText(getString(R.string.business_name) + "   " + response.getData().getSubject());

                tvSelectParameter.setText("适用场景" + "   " + response.getData().getBody());
                // get(0) expects the detail list to hold at least one entry.
                tvSetMeal.setText(getString(R.string.set_meal_select) + "   " + response.getData().getDetail().get(0).getDictBuzName());
                // Amounts are rounded up to whole yuan for display, e.g. 299.5 shows as 300.
                tvSelected.setText("申请阶段" + "   " + (int) Math.ceil(response.getData().getAmount()) + "元");
                tvOrderDate.setText(getString(R.string.order_date) + "   " + DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                // Compares the raw values before rounding, so 299.5 against 300 counts as
                // different even though both show as 300.
                if (response.getData().getActualAmount() != response.getData().getAmount()) {
                    int amount = (int) Math.ceil(response.getData().getAmount());
                    tvTotalPrice.setText(getString(R.string.rmb) + StringUtils.toString(amount));
                    //中划线
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                tvActualPrice.setText(getString(R.string.rmb) + StringUtils.toString((int) Math.ceil(response.getData().getActualAmount())));

                // Stores the rounded amounts that the red package logic and the offline case read
                // later.
                mActualAmount = (int) Math.ceil(response.getData().getActualAmount());
                mAmount = (int) Math.ceil(response.getData().getAmount());
                mMaxRedPackage = response.getData().getMaxPacketNum();
                mPackageNum = response.getData().getPacketNum();
                // Must come after mActualAmount, mAmount and the packet amounts are set, because
                // the red package logic reads them.
                getRedPackage();
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the red package request never starts, so no checkbox listener is
                // registered and the row keeps its layout state.
                showToast(R.string.request_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ali_pay:
            case R.id.cb_ali_pay:
                // Choosing an online pay shows the red package row unchecked. If the box was
                // checked and the listener exists, unchecking fires it, which restores the full
                // price and sets mPacketNum to 0.
                mPayType = AliPay;
                cbAliPay.setChecked(true);
                cbWxPay.setChecked(false);
                cbUnderLinePay.setChecked(false);
                llBankTransfer.setVisibility(View.GONE);
                rlRedPackage.setVisibility(View.VISIBLE);
                cbRedPackage.setChecked(false);
                break;
            case R.id.rl_wx_pay:
            case R.id.cb_wx_pay:
                mPayType = WeChatPay;
                cbWxPay.setChecked(true);
                cbAliPay.setChecked(false);
                cbUnderLinePay.setChecked(false);
                llBankTransfer.setVisibility(View.GONE);
                rlRedPackage.setVisibility(View.VISIBLE);
                cbRedPackage.setChecked(false);
                break;
            case R.id.rl_under_line_pay:
            case R.id.cb_under_line_pay:
                mPayType = UnderLine;
                cbUnderLinePay.setChecked(true);
                cbAliPay.setChecked(false);
                cbWxPay.setChecked(false);
                llBankTransfer.setVisibility(View.VISIBLE);
                rlRedPackage.setVisibility(View.GONE);
                // The price and deduction are reset here directly, because setChecked(false) below
                // only fires the listener when the box was checked and the listener has already
                // been registered.
                mPacketNum = 0;
                tvActualPrice.setText(getString(R.string.rmb) + mActualAmount);
                cbRedPackage.setChecked(false);
                break;
            case R.id.tv_copy_opening_information:
                // Shows the popup first, then puts the order date, number, subject, the rounded
                // actual amount without any deduction, and the bank details on the clipboard.
                copy();
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                //创建ClipData对象
                ClipData mClipData = ClipData.newPlainText("Label", "订单日期：" + DateUtils.formatPhpTime("yyyy年MM月dd日", mBean.getCreateAt()) + "\n订单号：" + mBean.getOrderid() + "\n业务名称：" + mBean.getSubject() + "\n合计费用：" + (int) Math.ceil(mBean.getActualAmount()) + "元\n收款方：示例收款单位" + "\n开户行：" + getString(R.string.zhonghe_bank) + "\n账号：" + getString(R.string.zhonghe_bank_number) + "\n提醒：转账请备注订单编号后六位");//将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                showToast("已复制开户信息至剪切板");
                break;
            case R.id.rl_line_contract:
                if ("0".equals(mSignedContract)) {
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(this, SignElectronicContractActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                } else if ("1".equals(mSignedContract)) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("OrderNumber", mOrderNumber);
                    intent1.setClass(this, ContractDetailActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.rl_invoice:
            case R.id.cb_invoice:
                // Tapping the box already toggles it; the handler then sets it from the flipped
                // flag, so row and box taps stay consistent. E.g. flag true, tap box: box goes
                // false, handler sets false, flag becomes false.
                if (mInvoiceChecked) {
                    cbInvoice.setChecked(false);
                    mInvoiceChecked = false;
                } else {
                    cbInvoice.setChecked(true);
                    mInvoiceChecked = true;
                }
                break;
            case R.id.tv_confirm_pay:
                // Disabled so repeated taps send no duplicate requests while one is in flight;
                // each pay callback enables it again.
                tvConfirmPay.setClickable(false);
                if (mPayType.equals(AliPay)) {
                    aliPay();
                } else if (mPayType.equals(WeChatPay)) {
                    wxPay();

                } else if (mPayType.equals(UnderLine)) {
                    underLinePay();
                }
                break;
        }
    }

    private void copy() {
        // The popup is shown centred before its text views are filled from mBean.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_copy, null);
        mPopupWindow = new PopupWindow(view);
        PopupWindowUtils.showPopupWindowCenter(view, mPopupWindow, this);
        TextView tvOrderDate = view.findViewById(R.id.tv_order_date);
        TextView tvOrderNumber = view.findViewById(R.id.tv_order_number);
        TextView tvOrderName = view.findViewById(R.id.tv_order_name);

        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy年MM月dd日", mBean.getCreateAt()));
        tvOrderNumber.setText(mBean.getOrderid());
        tvOrderName.setText(mBean.getSubject());
        view.findViewById(R.id.tv_known).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void underLinePay() {
        // Sends two empty strings along with the order number. Both outcomes show the server
        // message. On success with isSucc, it opens WaitPayActivity with the order type and number
        // and finishes this screen, so back does not return here.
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
                showToast(response.getMsg());
                tvConfirmPay.setClickable(true);
            }
        });
    }

    /**
     * Alipay is requested with "2", with the red package amount in mPacketNum. The response data
     * is passed on as a string.
     */
    private void aliPay() {
        // Sends the token, the order number, the fixed string as given and the value of mPacketNum
        // at the moment of the tap.
        PayNetWork.NormalPay(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                "2", mOrderNumber, "qifucha", mPacketNum, new SuccessCallBack<BaseRequestBean>() {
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

    private void wxPay() {
        // WeChat is requested with "1", and its response data is turned into JSON with Gson rather
        // than a plain string as for Alipay.
        PayNetWork.NormalPay(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                "1", mOrderNumber, "qifucha", mPacketNum, new SuccessCallBack<BaseRequestBean>() {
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

    private void getRedPackage() {
        // Runs only after the order detail has filled the amount fields, and picks one of two
        // modes from them.
        ConsumerInfoNetWork.RedPackage(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<RedPackageBean>() {
            @Override
            public void onSuccess(RedPackageBean response) {
                mRedPackage = response.getData();
                // The order is already discounted: the box is disabled and shown selected, and the
                // text reports the recorded packet amount, e.g. amount 300, actual 270, packet 30
                // shows that 30 was used and cannot be changed.
                if (mActualAmount != mAmount) {
                    tvRedPackageDescribe.setVisibility(View.GONE);
                    cbRedPackage.setEnabled(false);
                    cbRedPackage.setBackgroundResource(R.mipmap.selected_coupon);
                    if (mPackageNum != 0) {
                        tvRedPackage.setText("已使用" + mPackageNum + "元（不可修改）");
                    } else {
                        tvRedPackage.setText("可使用红包为" + mPackageNum + "元");
                    }

                } else {
                    // The usable amount is the smaller of balance and cap: cap 50 with balance 30
                    // offers 30, and cap 20 with balance 30 offers 20. Equal values take the cap
                    // branch and give the same number.
                    cbRedPackage.setEnabled(true);
                    tvRedPackageDescribe.setVisibility(View.VISIBLE);
                    if (mMaxRedPackage > mRedPackage) {
                        tvRedPackage.setText("可抵用" + mRedPackage + "元");
                        tvRedPackageDescribe.setText("本订单红包使用上限：" + mMaxRedPackage + "元，已有" + mRedPackage + "元");
                    } else {
                        tvRedPackage.setText("可抵用" + mMaxRedPackage + "元");
                        tvRedPackageDescribe.setText("本订单红包使用上限：" + mMaxRedPackage + "元，已有" + mRedPackage + "元");
                    }
                }
                // Registered only after the balance arrives, so toggling the box before then
                // changes neither the price nor mPacketNum.
                cbRedPackage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Checking subtracts the usable amount from the payable price, e.g. 300 -
                        // 30 shows 270, and records it in mPacketNum, which the pay request
                        // sends. Unchecking restores the full price and sets mPacketNum to 0.
                        if (isChecked) {
                            // Uses the same smaller-of-balance-and-cap choice as the offered
                            // amount text, so the deduction matches what the row shows.
                            if (mMaxRedPackage > mRedPackage) {
                                tvActualPrice.setText(getString(R.string.rmb) + (mActualAmount - mRedPackage));
                                mPacketNum = mRedPackage;
                            } else {
                                tvActualPrice.setText(getString(R.string.rmb) + (mActualAmount - mMaxRedPackage));
                                mPacketNum = mMaxRedPackage;
                            }
                        } else {
                            tvActualPrice.setText(getString(R.string.rmb) + mActualAmount);
                            mPacketNum = 0;
                        }
                    }
                });
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }
}
