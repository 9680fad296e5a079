/*
 * Shows the confirm-and-pay screen for a trademark registration order. It reads the order number
 * from the launching intent, fetches the order detail from the server, and fills in the summary,
 * classification list, prices, editable trademark name and applicant, and contract status. One
 * onClick handler keeps the three payment checkboxes mutually exclusive, toggles the invoice box,
 * opens contract signing or viewing, and copies bank-transfer details. Confirming payment sends
 * the current name and applicant fields through the chosen channel, and online channels hand the
 * returned charge to Pay. The payment result and a finished contract signing both return through
 * onActivityResult, and a finished signing triggers a fresh detail fetch.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.brasaro.yunhulu.cloudgourd.adapter.OrderDetailListAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderDetailBaseBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.pay.Pay;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：商标注册确认支付页面
 */

public class TradeMarkRegisterPayActivity extends GourdBaseActivity {
    /**
     * Payment-type tags stored in mPayType and compared only inside this activity to pick the pay
     * routine; the server sees its own channel codes, not these strings.
     */
    public static String AliPay = "alipay";
    public static String WeChatPay = "wx";
    public static String UnderLine = "UnderLine";
    /**
     * Request code for the contract-signing screen; onActivityResult reloads the order only when
     * this code and the signing screen's result code both match.
     */
    public static int REQUEST_CODE = 1;

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_selected_set_meal)
    TextView tvSelectedSetMeal;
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
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.rv_order_detail_classify)
    RecyclerView rvOrderDetailClassify;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;
    @BindView(R.id.et_tm_name)
    EditText etTmName;
    @BindView(R.id.et_applicant)
    EditText etApplicant;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout rlAliPay;
    @BindView(R.id.cb_ali_pay)
    CheckBox cbAliPay;
    @BindView(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;
    @BindView(R.id.cb_wx_pay)
    CheckBox cbWxPay;
    @BindView(R.id.rl_under_line_pay)
    RelativeLayout rlUnderLinePay;
    @BindView(R.id.cb_under_line_pay)
    CheckBox cbUnderLinePay;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.cb_invoice)
    CheckBox cbInvoice;

    /**
     * Starts as the intent extra and can be replaced by the order number returned from the signing
     * screen before the detail is fetched again.
     */
    private String mOrderNumber;
    private PopupWindow mPopupWindow;
    /**
     * Classification rows of the current order; on each detail load the reference is swapped for
     * the server's list and a new adapter is built around it.
     */
    private List<OrderDetailBean.DataBean.DetailBean> mDetailBean = new ArrayList<>();
    private OrderDetailListAdapter mAdapter;
    /**
     * Set at the end of onCreate and passed to Pay from the network callbacks.
     */
    private TradeMarkRegisterPayActivity mActivity;
    private String mBusinessName;
    private String mSetMeal;
    /**
     * Contract status as a string such as "0", "1" or "2"; it is null until the first detail
     * response, so a contract-row click before then matches neither constant-first equals branch
     * and does nothing.
     */
    private String mSignedContract;
    /**
     * Mirrors cbInvoice and starts true to match the box being checked in initView.
     */
    private boolean mInvoiceChecked = true;
    /**
     * Defaults to Alipay, matching cbAliPay being pre-checked in initView.
     */
    private String mPayType = AliPay;
    /**
     * Starts as an empty bean so the copy and pay paths have an object to read before the detail
     * response replaces it.
     */
    private OrderDetailBean.DataBean mBean = new OrderDetailBean.DataBean();
    /**
     * Order code from the detail response, forwarded to WaitPayActivity after an offline payment
     * is accepted.
     */
    private String mOrderType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tm_register_confirm_pay);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Binding must come before getBundle and initView, since both reach bound views.
        ButterKnife.bind(this);
        // getBundle sets mOrderNumber before initView writes it into tvOrderNumber.
        getBundle();
        initView();
        mActivity = this;
    }


    private void getBundle() {
        // getStringExtra returns null when the extra is absent; the request and the label then
        // carry null (the label shows "null" through string concatenation).
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        getOrderDetail();
    }

    private void initView() {
        setTitle(getString(R.string.confirm_and_pay));
        showBackBtn();
        //支付方式选择按钮
        cbAliPay.setChecked(true);
        rlAliPay.setOnClickListener(this);
        rlWxPay.setOnClickListener(this);

        cbInvoice.setChecked(true);
        // Rows and their checkboxes are both registered, so tapping either one reaches the same
        // onClick case.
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
        // The trailing spaces separate the label from the list that follows it.
        tvClassify.setText(getString(R.string.international_classify) + "   ");

        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list is laid out vertically; its adapter is attached later in initOrderList, once
        // the detail response arrives.
        rvOrderDetailClassify.setLayoutManager(linearLayoutTypeManager);

    }

    private void getOrderDetail() {
        // The token is read from preferences with an empty default and converted to a string
        // before the request.
        PayNetWork.OrderDetail(StringUtils.toString(PreferencesUtils.get("token", ""))
                , mOrderNumber, new SuccessCallBack<OrderDetailBaseBean>() {
                    @Override
                    public void onSuccess(OrderDetailBaseBean response) {
                        // Kept in mBean so the copy, clipboard and pay paths can read the order
                        // later.
                        mBean = response.getData();
                        mOrderType = mBean.getOrderCode();
                        tvBusinessName.setText(getString(R.string.business_name) + "   " + response.getData().getSubject());
                        tvSelectedSetMeal.setText(getString(R.string.set_meal_select) + "   " + response.getData().getBody());
                        // Empties the previous list, which the old adapter still holds, before the
                        // reference is replaced.
                        mDetailBean.clear();
                        mDetailBean = response.getData().getDetail();
                        initOrderList();
                        etTmName.setText(response.getData().getName());
                        etApplicant.setText(response.getData().getApplier());
                        // The original price is shown struck through only when it differs from the
                        // actual price, and both are rounded up to whole yuan: amount 1299.5 and
                        // actual 999.0 give a struck-through 1300 and an actual 999. When they are
                        // equal, tvTotalPrice keeps whatever text it already had.
                        if (response.getData().getActualAmount() != response.getData().getAmount()) {
                            int amount = new Double(Math.ceil(response.getData().getAmount())).intValue();
                            tvTotalPrice.setText(getString(R.string.rmb) + StringUtils.toString(amount));
                            tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        tvActualPrice.setText(getString(R.string.rmb) + StringUtils.toString(new Double(Math.ceil(response.getData().getActualAmount())).intValue()));
                        // The status number becomes a string; values other than 0, 1 and 2 leave
                        // the contract row unchanged.
                        mSignedContract = response.getData().getContractStatus() + "";
                        if (mSignedContract.equals("0")) {
                            // For status 0, a PDF URL means the contract is still being generated
                            // (gray), and no URL means not signed (red); status 2 hides the
                            // contract row entirely.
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
                        // Only a toast is shown; all fields keep their previous values.
                        showToast(R.string.request_error);
                    }
                });
    }

    private void initOrderList() {
        // A new adapter is built on each load because mDetailBean now points to a different list.
        mAdapter = new OrderDetailListAdapter(this, mDetailBean);
        rvOrderDetailClassify.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each row falls through to its checkbox case. Every payment case sets mPayType,
            // checks one box and unchecks the other two, and the bank-transfer panel is visible
            // only for offline payment.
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
                mPayType = WeChatPay;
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
            // Shows the reminder popup, then puts the order date, number, subject, rounded-up
            // amount and bank details from mBean and string resources onto the clipboard as plain
            // text.
            case R.id.tv_copy_opening_information:
                copy();
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label",
                        "订单日期：" + DateUtils.formatPhpTime("yyyy年MM月dd日", mBean.getCreateAt())
                                + "\n订单号：" + mBean.getOrderid()
                                + "\n业务名称：" + mBean.getSubject()
                                + "\n合计费用：" + new Double(Math.ceil(mBean.getActualAmount())).intValue() + "元"
                                + "\n收款方：示例收款单位"
                                + "\n开户行：" + getString(R.string.zhonghe_bank)
                                + "\n账号：" + getString(R.string.zhonghe_bank_number)
                                + "\n提醒：转账请备注订单编号后六位");
                cm.setPrimaryClip(mClipData);
                showToast("已复制开户信息至剪切板");
                break;
            case R.id.rl_line_contract:
                // Status "0" opens signing for a result so the order can be reloaded afterwards,
                // and "1" opens the contract viewer; status "2" has already hidden this row.
                if ("0".equals(mSignedContract)) {
                    // 签约合同
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(this, SignElectronicContractActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                } else if ("1".equals(mSignedContract)) {
                    // 查看合同
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(this, ContractDetailActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_invoice:
            case R.id.cb_invoice:
                // Sets the box explicitly from the flipped flag. When the checkbox itself is
                // tapped it has already toggled itself, so its final state still follows
                // mInvoiceChecked.
                if (mInvoiceChecked) {
                    cbInvoice.setChecked(false);
                    mInvoiceChecked = false;
                } else {
                    cbInvoice.setChecked(true);
                    mInvoiceChecked = true;
                }
                break;
            case R.id.tv_confirm_pay:
                // The button stays unclickable until the chosen request's callback re-enables it,
                // which blocks repeated submissions while a request is pending.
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
        // The popup is shown centred first, and its text fields are filled from mBean after that.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_copy, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        TextView tvOrderDate = (TextView) contentView.findViewById(R.id.tv_order_date);
        TextView tvOrderNumber = (TextView) contentView.findViewById(R.id.tv_order_number);
        TextView tvOrderName = (TextView) contentView.findViewById(R.id.tv_order_name);
        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy年MM月dd日", mBean.getCreateAt()));
        tvOrderNumber.setText(mBean.getOrderid());
        tvOrderName.setText(mBean.getSubject());
        // The acknowledge button only dismisses the popup; the clipboard has already been set by
        // the caller.
        contentView.findViewById(R.id.tv_known).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();

            }
        });
    }

    private void underLinePay() {
        // Sends the edited applicant and trademark name. On success the server message is toasted,
        // and only when isSucc is true does the screen move to WaitPayActivity and finish itself,
        // so Back does not return here. A failure re-enables the button and shows the message.
        PayNetWork.UnderLine(this,
                StringUtils.toString(PreferencesUtils.get("token", ""))
                , mOrderNumber, "", ""
                , etApplicant.getText().toString(), etTmName.getText().toString()
                , new SuccessCallBack<BaseRequestBean>() {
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

    private void aliPay() {
        // Same request as wxPay except for the channel argument, "2" here and "1" there.
        PayNetWork.NormalPay(this, StringUtils.toString(PreferencesUtils.get("token", "")), "2"
                , mOrderNumber, etApplicant.getText().toString(), etTmName.getText().toString()
                , "qifucha", new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // The Alipay charge is taken as the data's string form, whereas wxPay
                        // serialises the data object to JSON with Gson before handing it to Pay.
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
        PayNetWork.NormalPay(this, StringUtils.toString(PreferencesUtils.get("token", "")), "1"
                , mOrderNumber, etApplicant.getText().toString(), etTmName.getText().toString()
                , "qifucha", new SuccessCallBack<BaseRequestBean>() {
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
        // A completed signing returns the order number, and the detail is fetched again so the
        // contract status and prices refresh.
        if (resultCode == SignElectronicContractActivity.RESULT_CODE) {
            if (requestCode == REQUEST_CODE) {
                mOrderNumber = data.getStringExtra("OrderNumber");
                getOrderDetail();
            }
        }
        // Ping++ reports the outcome in the "pay_result" extra. "success" finishes this screen and
        // opens PaySuccessActivity with the order code and number, while "cancel" and "fail" only
        // show a toast. error_msg is checked whatever the result, and "wx_app_not_installed" adds
        // its own toast.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                Log.e("Result", result);
                //处理返回值
                if (result.equals("success")) {
                    showToast(R.string.pay_success);
                    this.finish();
                    Intent intent = new Intent();
                    intent.putExtra("OrderType",mBean.getOrderCode());
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(getApplication(), PaySuccessActivity.class);
                    startActivity(intent);
                }
                else if (result.equals("cancel")) {
                    showToast(R.string.pay_cancel);
                } else if (result.equals("fail")) {
                    showToast(R.string.pay_fail);
                }
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                data.getExtras().getString("extra_msg");
                if ("wx_app_not_installed".equals(errorMsg)) {
                    showToast(R.string.wechat_not_installed);
                }
            }

        }
    }

    @Override
    protected void onPause() {
        // Only calls through to the superclass; nothing is saved or released on pause.
        super.onPause();
    }
}
