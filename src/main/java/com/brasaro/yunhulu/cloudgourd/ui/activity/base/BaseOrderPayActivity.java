/*
 * Runs the pay screen for one order. onCreate builds a shared layout, lets subclasses insert an
 * info layout and an optional edit layout, reads the order number from the intent, and fetches the
 * order detail; subclasses render it in showOrderInfo, then the red-packet balance is fetched and
 * a checkbox listener is wired to recompute the payable amount. Channel "1" or "2" asks the server
 * for a charge and hands it to Pay, and the Ping++ result comes back through onActivityResult;
 * channel "3" submits an offline payment and opens WaitPayActivity. The amount and red-packet
 * fields are assigned only in dispatchCommonInfo, which redPackage and handleChannelUI then read.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.pingplusplus.android.Pingpp;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.business.utils.ToastUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.base.BaseOrderInfo;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.helper.ContractHelper;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.PopCopyOpenACInfoHelper;
import com.brasaro.yunhulu.cloudgourd.model.MineInfoModel;
import com.brasaro.yunhulu.cloudgourd.model.PayModel;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.pay.Pay;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ContractInfoActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PaySuccessActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SignElecContractActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WaitPayActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.cloudgourd.utils.NumberUtil;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述:订单支付
 */
public abstract class BaseOrderPayActivity extends GourdBaseActivity {
    /**
     * Shows the original amount with a strike-through, and is set only when the order's actual
     * amount differs from its amount.
     */
    @BindView(R.id.tv_total_price)
    public TextView tvTotalPrice;//订单总金额
    @BindView(R.id.tv_actual_price)
    public TextView tvActualPrice;//实际支付金额
    @BindView(R.id.cb_wx_pay)
    CheckBox cbWxPay;
    @BindView(R.id.cb_under_line_pay)
    CheckBox cbUnderLinePay;
    @BindView(R.id.cb_ali_pay)
    CheckBox cbAliPay;
    @BindView(R.id.tv_order_number)
    public TextView tvOrderNumber;
    @BindView(R.id.ll_bank_transfer)
    LinearLayout llBankTransfer;
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.cb_invoice)
    CheckBox cbInvoice;
    @BindView(R.id.tv_signed)
    public TextView tvSigned;
    @BindView(R.id.rl_line_contract)
    public RelativeLayout rlLineContract;
    @BindView(R.id.rl_red_package)
    public RelativeLayout rlRedPackage;
    @BindView(R.id.cb_red_package)
    CheckBox cbRedPackage;
    @BindView(R.id.tv_red_package)
    TextView tvRedPackage;
    @BindView(R.id.tv_red_package_describe)
    TextView tvRedPackageDescribe;

    /**
     * Taken from the intent extra "OrderNumber"; sent as "id" in the detail request and passed to
     * every payment and follow-up screen.
     */
    private String mOrderNumber;

    /**
     * Created on first use by copyOpenACInfo and reused afterwards.
     */
    private PopCopyOpenACInfoHelper acInfoHelper;

    /**
     * 支付渠道
     */
    private String payChannel;

    //订单信息
    protected BaseOrderInfo orderInfo = new BaseOrderInfo();

    /**
     * Compared with the Constant contract statuses in contractAction; set from the order in
     * dispatchCommonInfo.
     */
    protected int mSignedContract;//合同签署状态
    /**
     * Red-packet balance returned by the server in redPackage.
     */
    protected int mRedPackage = 0;//现有红包
    /**
     * Red packet already recorded on the order; redPackage shows it when the order is locked.
     */
    protected int mPackageNum = 0;//可使用红包
    /**
     * Per-order cap; the deduction is the smaller of this and mRedPackage.
     */
    protected int mMaxRedPackage = 0;//红包使用上限
    /**
     * Payable amount before any red packet is applied here; the price label is rebuilt from it.
     */
    protected double mActualAmount = 0;
    /**
     * Original order amount; it differs from mActualAmount when a red packet was already applied.
     */
    protected double mAmount = 0;
    /**
     * Red-packet amount sent with the online payment request; reset to 0 when the checkbox is
     * cleared or offline pay is chosen.
     */
    protected int mPacketNum = 0;

    /**
     * The steps run in this order: layouts are inserted before ButterKnife.bind so views inside
     * them exist when binding runs. Views are bound before init and initView touch them. The
     * channel default is set before the order request starts.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_order_pay);
        addView();
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        init();
        initView();
        initData();
    }


    @SuppressLint("SetTextI18n")
    private void init() {
        // Registration is undone in onDestroy, so onEvent receives events only while the activity
        // exists.
        EventBusHelper.register(this);

        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        // A missing order number shows as "-" after the label.
        tvOrderNumber.setText(getString(R.string.order_number_colon) + (TextUtils.isEmpty(mOrderNumber) ? "-" : mOrderNumber));
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.confirm_and_pay));

        // Alipay is preselected, so payChannel is never null when confirm is tapped.
        handleChannelUI("2");
    }


    /**
     * 动态添加view
     */
    private void addView() {
        LinearLayout llInfoContainer = findViewById(R.id.ll_container);
        // -1 means the subclass supplies no layout. Index 0 places the inserted view before the
        // container's existing children.
        if (getInfoLayoutResId() != -1) {
            View infoView = LayoutInflater.from(this).inflate(getInfoLayoutResId(), null);
            llInfoContainer.addView(infoView, 0);
        }

        LinearLayout llEditContainer = findViewById(R.id.ll_edit_container);
        // With no edit layout, the whole edit container is hidden instead of left empty.
        if (getEditLayoutResId() != -1) {
            View infoView = LayoutInflater.from(this).inflate(getEditLayoutResId(), null);
            llEditContainer.addView(infoView, 0);
        } else {
            llEditContainer.setVisibility(View.GONE);
        }
    }

    private void initData() {
        orderInfoRequest();
    }

    /**
     * 获取订单详情
     */
    private void orderInfoRequest() {
        // String.valueOf turns the stored value into text, and the default is "" when no token is
        // saved.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult>post(Constant.OrderDetail)
                .params("token", token)
                .params("id", mOrderNumber)
                .execute(new DialogCallback<DataResult>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult dataResult) {
                        if (dataResult != null && dataResult.getData() != null) {
                            Gson gson = new Gson();
                            // getData() is serialized back to JSON and parsed as BaseOrderInfo,
                            // which turns whatever generic structure Gson built into the typed
                            // bean.
                            orderInfo = gson.fromJson(gson.toJson(dataResult.getData()), new TypeToken<BaseOrderInfo>() {}.getType());
                            showOrderInfo(dataResult);
                            // Called only after showOrderInfo, so the amounts and cap that
                            // redPackage reads have been filled in by then.
                            redPackage();//获取红包信息
                        } else {
                            showToast(R.string.get_order_fail);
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
     * Return -1 to insert nothing into the info container.
     */
    protected abstract int getInfoLayoutResId();

    protected int getEditLayoutResId() {
        return -1;
    }

    /**
     * Both getters feed payRequest and payUnderlineRequest; subclasses with an edit layout
     * override them, and the default is null.
     */
    protected String getEditApplier() {
        return null;
    }

    protected String getEditName() {
        return null;
    }

    /**
     * 刷新订单信息
     *
     * @param dataResult
     */
    protected abstract void showOrderInfo(DataResult dataResult);

    @OnClick({
            R.id.cb_wx_pay,
            R.id.cb_under_line_pay,
            R.id.rl_wx_pay,
            R.id.rl_under_line_pay,
            R.id.tv_confirm_pay,
            R.id.rl_ali_pay,
            R.id.tv_copy_opening_information,
            R.id.rl_line_contract,
            R.id.cb_ali_pay,
            R.id.rl_invoice
    })
    public void onViewClicked(View view) {
        // Each row and its checkbox map to the same action. Channel rows call handleChannelUI,
        // which checks one box and unchecks the other two.
        switch (view.getId()) {
            case R.id.cb_invoice:
            case R.id.rl_invoice:
                cbInvoice.setChecked(!cbInvoice.isChecked());
                break;
            case R.id.cb_ali_pay:
            case R.id.rl_ali_pay:
                handleChannelUI("2");
                break;
            case R.id.rl_wx_pay:
            case R.id.cb_wx_pay:
                handleChannelUI("1");
                break;
            case R.id.rl_under_line_pay:
            case R.id.cb_under_line_pay:
                handleChannelUI("3");
                break;
            case R.id.tv_confirm_pay:
                confirmPay();
                break;
            case R.id.tv_copy_opening_information:
                copyOpenACInfo();
                break;
            case R.id.rl_line_contract:
                contractAction();
                break;
            default:
                break;
        }
    }

    /**
     * 支付请求
     */
    private void confirmPay() {
        // Any other value of payChannel makes the tap do nothing.
        if ("2".equals(payChannel) || "1".equals(payChannel)) {
            payRequest();
        } else if ("3".equals(payChannel)) {
            payUnderlineRequest();
        }
    }

    /**
     * 支付包支付和微信支付
     */
    private void payRequest() {
        PayModel payModel = new PayModel();
        // mPacketNum carries the red-packet amount chosen through the checkbox listener, or 0.
        payModel.orderPay(payChannel, mOrderNumber, getEditApplier(), getEditName(), mPacketNum, new DialogCallback<DataResult>(this) {
            @Override
            public void onStart(Request<DataResult, ? extends Request> request) {
                super.onStart(request);
                // Re-enabled in onFinish, so the button comes back whether the request succeeds or
                // fails.
                tvConfirmPay.setEnabled(false);//禁止重复点击
            }

            @Override
            protected void onRequestSuccess(DataResult dataResult) {
                if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                    String actualPrice = tvActualPrice.getText().toString();
                    if (actualPrice.contains("\uffe5")) {
                        actualPrice = actualPrice.replace("\uffe5", "");
                    }

                    // Alipay takes the charge as a plain string of the data, while WeChat takes
                    // the data re-serialized as JSON.
                    if ("2".equals(payChannel)) {
                        String charge = String.valueOf(dataResult.getData());
                        Pay.doAlipay(BaseOrderPayActivity.this, charge, orderInfo != null ? orderInfo.getOrderCode() : "", mOrderNumber, actualPrice);
                    } else {
                        Gson gson = new Gson();
                        String charge = gson.toJson(dataResult.getData());
                        Pay.doWXPay(BaseOrderPayActivity.this, charge, orderInfo != null ? orderInfo.getOrderCode() : "", mOrderNumber, actualPrice);
                    }
                } else {
                    // The message comes from getErrorMsg with the given default text and the
                    // server result.
                    ToastUtil.shortToast(getErrorMsg("获取支付订单失败", dataResult));
                }
            }

            @Override
            protected void onRequestError(DataResult dataResult) {
                super.onRequestError(dataResult);
                ToastUtil.shortToast(R.string.request_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                tvConfirmPay.setEnabled(true);
            }
        });
    }

    /**
     * 线下支付订单请求
     */
    private void payUnderlineRequest() {
        PayModel payModel = new PayModel();
        // Both empty-string arguments are sent blank; the applier and name come from the subclass
        // getters.
        payModel.orderUnderLinePay(mOrderNumber, "", "", getEditApplier(), getEditName(), new DialogCallback<DataResult>(this) {
            @Override
            public void onStart(Request<DataResult, ? extends Request> request) {
                super.onStart(request);
                tvConfirmPay.setEnabled(false);//禁止重复点击
            }

            @Override
            protected void onRequestSuccess(DataResult dataResult) {
                // Only a successful result leads on; handlePaySuccess(true) opens WaitPayActivity
                // and finishes this screen, so the button stays disabled.
                if (DataResultHelper.checkDataResultSucceed(dataResult)) {
                    handlePaySuccess(true);
                } else {
                    ToastUtil.shortToast(getErrorMsg("获取支付订单失败", dataResult));
                    // On a rejected result the button is re-enabled by hand because this callback
                    // has no onFinish override.
                    tvConfirmPay.setEnabled(true);
                }
            }

            @Override
            protected void onRequestError(DataResult dataResult) {
                super.onRequestError(dataResult);
                ToastUtil.shortToast(R.string.request_error);
            }

            @Override
            public void onError(Response<DataResult> response) {
                // A transport error also re-enables the button, in addition to the parent's error
                // handling.
                super.onError(response);
                tvConfirmPay.setEnabled(true);
            }
        });
    }

    /**
     * 处理支付成功时
     *
     * @param underLine 是否线下支付
     */
    private void handlePaySuccess(boolean underLine) {
        // Shared by offline success (true, WaitPayActivity) and Ping++ success (false,
        // PaySuccessActivity). The order code goes in under "OrderType", and the activity finishes
        // so it can't be returned to.
        Bundle bundle = new Bundle();
        if (orderInfo != null) {
            bundle.putString("OrderType", orderInfo.getOrderCode());
        }
        if (mOrderNumber != null) {
            bundle.putString("OrderNumber", mOrderNumber);
        }
        ActivityUtils.launchActivity(this, underLine ? WaitPayActivity.class : PaySuccessActivity.class, true, bundle);
        finish();
    }

    /**
     * 复制开户信息
     */
    private void copyOpenACInfo() {
        // The popup is built once, but it gets the current orderInfo on every tap, so it reflects
        // a reload caused by onEvent.
        if (acInfoHelper == null) {
            acInfoHelper = new PopCopyOpenACInfoHelper(this);
        }
        acInfoHelper.setData(orderInfo);
        acInfoHelper.showPop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Event code 17 reloads the order and, through it, the red-packet state.
        if (event.getEventCode() == 17) {
            initData();
        }
    }

    /**
     * 红包
     */
    private void redPackage() {
        // A JsonCallback is used here with no dialog, so the balance loads quietly after the order
        // detail.
        MineInfoModel mineInfoModel = new MineInfoModel();
        mineInfoModel.redPackage(new JsonCallback<DataResult<Integer>>() {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onRequestSuccess(DataResult<Integer> dataResult) {
                if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                    mRedPackage = dataResult.getData();

                    // Unequal amounts are taken to mean a red packet is already on the order. The
                    // checkbox is locked and shows mPackageNum, for example amount 100 and actual
                    // 80 with packet 20 gives "已使用20元（不可修改）".
                    if (mActualAmount != mAmount) {
                        tvRedPackageDescribe.setVisibility(View.GONE);

                        /* 订单使用后不可用 */
                        cbRedPackage.setEnabled(false);
                        cbRedPackage.setBackgroundResource(R.mipmap.selected_coupon);
                        if (mPackageNum != 0) {
                            tvRedPackage.setText("已使用" + mPackageNum + "元（不可修改）");
                        } else {
                            tvRedPackage.setText("可使用红包为" + mPackageNum + "元");
                        }
                    } else {
                        // The order has no red packet yet. The offered amount is the smaller of
                        // cap and balance: cap 50 with balance 30 offers 30, and cap 20 with
                        // balance 30 offers 20.
                        cbRedPackage.setEnabled(true);
                        tvRedPackageDescribe.setVisibility(View.VISIBLE);
                        /* 订单未使用 */
                        if (mMaxRedPackage > mRedPackage) {
                            tvRedPackage.setText("可抵用" + mRedPackage + "元");
                            tvRedPackageDescribe.setText("本订单红包使用上限：" + mMaxRedPackage + "元，已有" + mRedPackage + "元");
                        } else {
                            tvRedPackage.setText("可抵用" + mMaxRedPackage + "元");
                            tvRedPackageDescribe.setText("本订单红包使用上限：" + mMaxRedPackage + "元，已有" + mRedPackage + "元");
                        }
                    }
                    // A new listener is set on every call and replaces the last one. Checking it
                    // subtracts the smaller of cap and balance from mActualAmount, so actual 100,
                    // cap 20 and balance 30 show 80 and set mPacketNum to 20. Unchecking restores
                    // 100 and 0.
                    cbRedPackage.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (isChecked) {
                            if (mMaxRedPackage > mRedPackage) {
                                tvActualPrice.setText(getString(R.string.rmb) + NumberUtil.priceFormat(mActualAmount - mRedPackage));
                                mPacketNum = mRedPackage;
                            } else {
                                tvActualPrice.setText(getString(R.string.rmb) + NumberUtil.priceFormat(mActualAmount - mMaxRedPackage));
                                mPacketNum = mMaxRedPackage;
                            }
                        } else {
                            tvActualPrice.setText(getString(R.string.rmb) + NumberUtil.priceFormat(mActualAmount));
                            mPacketNum = 0;
                        }
                    });
                }
            }
        });
    }


    /**
     * 设置UI数据及状态
     *
     * @param payType 1:微信 2:支付宝 3:线下
     */
    @SuppressLint("SetTextI18n")
    private void handleChannelUI(String payType) {
        // The string is first mapped to a small index. An unknown type falls to (char) -1, which
        // matches no case below, so only payChannel changes.
        payChannel = payType;
        char ch;
        switch (payType) {
            case "2":
                ch = 0;
                break;
            case "1":
                ch = 1;
                break;
            case "3":
                ch = 2;
                break;
            default:
                ch = (char) -1;
                break;
        }

        switch (ch) {
            case 0:
                cbAliPay.setChecked(true);
                cbWxPay.setChecked(false);
                cbUnderLinePay.setChecked(false);
                llBankTransfer.setVisibility(View.GONE);
                rlRedPackage.setVisibility(View.VISIBLE);
                // Unchecking fires the red-packet listener once it is installed, which puts back
                // the full price and sets mPacketNum to 0.
                cbRedPackage.setChecked(false);
                break;
            case 1:
                cbWxPay.setChecked(true);
                cbAliPay.setChecked(false);
                cbUnderLinePay.setChecked(false);
                llBankTransfer.setVisibility(View.GONE);
                rlRedPackage.setVisibility(View.VISIBLE);
                cbRedPackage.setChecked(false);
                break;
            case 2:
                cbUnderLinePay.setChecked(true);
                cbAliPay.setChecked(false);
                cbWxPay.setChecked(false);
                llBankTransfer.setVisibility(View.VISIBLE);
                rlRedPackage.setVisibility(View.GONE);
                // Reset here by hand as well, because before redPackage finishes no listener
                // exists to do it when the box is unchecked.
                mPacketNum=0;
                tvActualPrice.setText(getString(R.string.rmb) + NumberUtil.priceFormat(mActualAmount));
                cbRedPackage.setChecked(false);
                break;
        }
    }

    /**
     * 合同点击响应
     */
    private void contractAction() {
        // Unsigned opens the signing screen, and signed opens the contract view. Generating only
        // shows a toast, and any other status does nothing.
        if (mSignedContract == Constant.CONTRACT_STATUS_UNSIGNED) {
            // 签约
            Bundle bundle = new Bundle();
            bundle.putString("OrderNumber", mOrderNumber);
            String orderCode = getIntent().getStringExtra("order_code");
            if (!TextUtils.isEmpty(orderCode)) {
                // The type comes from the intent extra "order_code": a "B" prefix selects patent
                // and anything else trademark. With no code, no type is put in the bundle.
                bundle.putInt("type", orderCode.startsWith("B") ? SignElecContractActivity.TYPE_PATENT : SignElecContractActivity.TYPE_TM);
            }

            ActivityUtils.launchActivity(this,
                    SignElecContractActivity.class,
                    true,
                    bundle);
        } else if (mSignedContract == Constant.CONTRACT_STATUS_SIGNED) {
            Bundle bundle = new Bundle();
            bundle.putString("OrderNumber", mOrderNumber);
            // Type 0 is passed as-is to ContractInfoActivity.
            bundle.putInt("type", 0);

            ActivityUtils.launchActivity(this,
                    ContractInfoActivity.class,
                    true,
                    bundle);
        } else if (mSignedContract == Constant.CONTRACT_STATUS_GENERATING) {
            showToast(R.string.contract_generating);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Ping++ payment request is handled here. A result that isn't RESULT_OK or has no
        // extras is ignored, with no toast.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                String result = data.getExtras().getString("pay_result");
                // Only "success" moves on; "cancel" and "fail" show a toast and leave the user on
                // this screen to pick another channel.
                if ("success".equals(result)) {
                    showToast(R.string.pay_success);
                    handlePaySuccess(false);
                } else if ("cancel".equals(result)) {
                    ToastUtil.shortToast("取消订单，由于微信限制，本次支付失败超过两小时后，将无法再次使用微信支付本订单，请尽快支付");
                } else if ("fail".equals(result)) {
                    ToastUtil.shortToast("支付失败，您可使用支付宝或线下方式支付本订单");
                }
                /* 错误信息 */
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");

                // The error message is checked separately from the outcome, so a missing WeChat
                // app can bring a second toast after the failure toast.
                if ("wx_app_not_installed".equals(errorMsg)) {
                    showToast(R.string.wechat_not_installed);
                }
            }
        }
    }

    /**
     * 显示公共信息
     *
     * @param data
     */
    @SuppressLint("SetTextI18n")
    protected void dispatchCommonInfo(BaseOrderInfo data) {
        /* 金额处理 */
        /* 若两者数相等，则不展示原价 */
        if (data.getActualAmount() != data.getAmount()) {
            // When the amounts are equal, tvTotalPrice keeps whatever the layout gave it.
            tvTotalPrice.setText(getString(R.string.rmb) + NumberUtil.priceFormat(data.getAmount()));
            tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        tvActualPrice.setText(getString(R.string.rmb) + NumberUtil.priceFormat(data.getActualAmount()));

        /* 获取合同状态 */
        mSignedContract = ContractHelper.getContractStatus(data);
        // A completed contract hides the contract row; any other status is rendered by
        // ContractHelper into tvSigned.
        if (mSignedContract == Constant.CONTRACT_STATUS_COMPLETE) {
            rlLineContract.setVisibility(View.GONE);
        } else {
            ContractHelper.dispatchContractStatus(this, tvSigned, data);
        }

        // These copies are what redPackage and the checkbox listener work from. mPacketNum starts
        // at the order's recorded packet, so an already-applied red packet is sent again with
        // payRequest.
        mMaxRedPackage = data.getMaxPacketNum();
        mPackageNum = data.getPacketNum();
        mActualAmount = data.getActualAmount();
        mAmount = data.getAmount();
        mPacketNum=data.getPacketNum();
    }

    /**
     * 展示弹框提醒信息
     *
     * @param defaultMsg 默认提醒消息
     */
    protected void showResultMsg(String defaultMsg, DataResult dataResult) {
        // The server's message is preferred, and defaultMsg is shown only when the result or its
        // message is null.
        ToastUtils.showShort(dataResult != null && dataResult.getMsg() != null ? dataResult.getMsg() : defaultMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the bus holds no reference to this activity
        // after it is destroyed.
        EventBusHelper.unRegister(this);
    }
}
