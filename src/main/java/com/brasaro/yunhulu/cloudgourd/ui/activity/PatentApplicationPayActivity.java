/*
 * Shows one order for confirmation and payment: it loads the order's details, lets the user pick
 * one of three payment ways, and submits the order. onCreate reads the order number from the
 * intent and starts the detail request; its callback fills the views, stores the returned bean in
 * mBean and records the contract status and order code. Clicks all go through one onClick. The
 * confirm button calls underLinePay, aliPay or wxPay according to mPayType, and the two online
 * ways hand server data to Pay. Results come back in onActivityResult, either from the contract
 * screen (which reloads the details) or under Pingpp's payment request code. Until the detail
 * request succeeds, mBean is an empty bean, and the copy text and pay calls read from it.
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
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.pay.Pay;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity registers itself as the click listener for every interactive view, and its onClick
 * tells them apart by view id. Title, back button, status bar colour and toasts come from
 * GourdBaseActivity.
 */
public class PatentApplicationPayActivity extends GourdBaseActivity {
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.et_tm_name)
    EditText etTmName;
    @BindView(R.id.et_applicant)
    EditText etApplicant;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_selected_set_meal)
    TextView tvSelectedSetMeal;
    @BindView(R.id.tv_Reduction_type)
    TextView tvReductionType;
    @BindView(R.id.tv_officer_price)
    TextView tvOfficerPrice;
    @BindView(R.id.tv_business_price)
    TextView tvBusinessPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.cb_ali_pay)
    CheckBox cbAliPay;
    @BindView(R.id.cb_wx_pay)
    CheckBox cbWxPay;
    @BindView(R.id.cb_under_line_pay)
    CheckBox cbUnderLinePay;
    @BindView(R.id.tv_copy_opening_information)
    TextView tvCopyOpeningInformation;
    @BindView(R.id.tv_bank_of_deposit)
    TextView tvBankOfDeposit;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.tv_zhonghe)
    TextView tvZhonghe;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.cb_invoice)
    CheckBox cbInvoice;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout rlAliPay;
    @BindView(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;
    @BindView(R.id.rl_under_line_pay)
    RelativeLayout rlUnderLinePay;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.ll_bank_transfer)
    LinearLayout llBankTransfer;
    /**
     * Comes from the "OrderNumber" extra and is sent with every request and forwarded to each
     * screen opened from here. It is replaced when the contract screen returns a result.
     */
    private String mOrderNumber;
    /**
     * Set at the end of onCreate, and used as the activity argument when the pay callbacks call
     * Pay.
     */
    private PatentApplicationPayActivity mActivity;
    private List<PatentOrderDetailBean.DataBean.DetailBean> mDetailBean = new ArrayList<>();
    /**
     * Mirrors cbInvoice. It starts true to match the setChecked(true) in initView.
     */
    private boolean mInvoiceChecked = true;
    /**
     * The three payment tags are compared with equals against mPayType when payment is confirmed.
     */
    public static String AliPay = "alipay";
    public static String WXPay = "wx";
    public static String UnderLine = "UnderLine";
    /**
     * Defaults to AliPay so that it agrees with cbAliPay being checked in initView.
     */
    private String mPayType = AliPay;
    /**
     * Holds the contract status as text ("0", "1" or "2") once the details load. It stays null
     * before then, which is why the contract row compares with "0".equals(...).
     */
    private String mSignedContract;
    /**
     * The order code from the details. It is forwarded as the "OrderType" extra, and stays empty
     * if the details never load.
     */
    private String mOrderType = "";
    /**
     * Request code for the contract screen. onActivityResult reacts only when it comes back
     * together with SignElectronicContractActivity.RESULT_CODE.
     */
    public static int REQUEST_CODE = 1;
    /**
     * Kept as a field so the anonymous dismiss listener in copy can reach the popup. Each copy
     * replaces it with a new window.
     */
    private PopupWindow mPopupWindow;
    /**
     * Starts as an empty bean, so reads made before the details arrive go to a real object instead
     * of a null reference.
     */
    private PatentOrderDetailBean.DataBean mBean = new PatentOrderDetailBean.DataBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_application_confirm_pay);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Binding must come after setContentView, because the bound fields are looked up in that
        // layout. It must also come before getBundle and initView, which both use those fields.
        ButterKnife.bind(this);
        getBundle();
        initView();
        mActivity = this;
    }

    /**
     * 这个界面用到了哪些值,接收过来
     */
    private void getBundle() {
        // The detail request starts here, before initView. The order-number label is still filled
        // synchronously from the same field.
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

    private void getOrderDetail() {
        // The token is read from preferences with an empty default and passed through
        // StringUtils.toString before it goes to the server.
        PayNetWork.PatentOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<PatentOrderDetailBean>() {
            @Override
            public void onSuccess(PatentOrderDetailBean response) {
                // The whole bean is replaced, and copy, the clipboard text and the pay calls all
                // read from this stored copy later.
                mBean = response.getData();
                mOrderType = response.getData().getOrderCode();
                etTmName.setText(response.getData().getName());
                etApplicant.setText(response.getData().getApplier());
                tvBusinessName.setText(getString(R.string.business_name) + "   " + response.getData().getSubject());
                tvSelectedSetMeal.setText(getString(R.string.set_meal_select) + "   " + response.getData().getContractData().getColumn02());
                tvReductionType.setText("减缓类型" + "   " + response.getData().getContractData().getColumn03());
                tvOfficerPrice.setText("官费" + "           " + response.getData().getContractData().getColumn08() + getString(R.string.yuan));
                // Math.ceil rounds the amount up before intValue drops the fraction. For example,
                // 1200.3 becomes 1201.0 and then 1201.
                tvBusinessPrice.setText("业务费用" + "   " + new Double(Math.ceil(response.getData().getAmount())).intValue() + getString(R.string.yuan));
                tvOrderDate.setText(getString(R.string.order_date) + "   " + DateUtils.formatPhpTime(
                        "yyyy-MM-dd", response.getData().getCreateAt()));
                // When the listed amount and the actual amount differ, the listed one is rounded
                // up and struck through beside the real price. For example, 1500.0 against 1200.0
                // shows "1500" crossed out and "1200" as the price to pay. The flag is OR'd in so
                // the paint's other flags are kept.
                if (response.getData().getAmount() != response.getData().getActualAmount()) {
                    int amount = new Double(Math.ceil(response.getData().getAmount())).intValue();
                    tvTotalPrice.setText(getString(R.string.rmb) + StringUtils.toString(amount));
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                tvActualPrice.setText(getString(R.string.rmb)
                        + new Double(Math.ceil(response.getData().getActualAmount())).intValue());
                // Prefixing "" turns the status into a String, so the branches below can compare
                // it with text literals.
                mSignedContract = "" + StringUtils.toString(response.getData().getContractStatus());
                // Status "0" has two looks: with a PDF URL present the label reads as generating,
                // in grey; without one it reads as not signed, in red.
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
                    // 不用签订合同,右边的三角标题就没有了
                    rlLineContract.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(RespondBean response) {
                // A failed load only shows a toast, so mBean and every label keep their previous
                // values.
                showToast(R.string.request_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each payment row and its checkbox share a case, so tapping either one selects that
            // way. Every payment case checks one box and clears the other two, which keeps the
            // three exclusive. The bank-transfer block is visible only for UnderLine.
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
                // The popup shows the date, order id and subject. The clipboard then receives a
                // fuller transfer note built from mBean, with the total rounded up in the same way
                // as on screen.
                copy();
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label",
                        "订单日期：" + DateUtils.formatPhpTime(
                                "yyyy年MM月dd日", mBean.getCreateAt())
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
            // Status "0" opens the signing screen for a result, so a signed contract triggers a
            // reload. Status "1" opens the contract detail screen without expecting a result.
            // Status "2" and a status that has not loaded yet do nothing.
            case R.id.rl_line_contract:
                // the contract status is unknown until the order detail has loaded
                if ("0".equals(mSignedContract)) {
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(this, PatentApplicationElectronicContractActivity.class);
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
                // The box is set from mInvoiceChecked rather than read back from the view. A row
                // tap or a box tap therefore both end with the flag and the box agreeing.
                if (mInvoiceChecked) {
                    cbInvoice.setChecked(false);
                    mInvoiceChecked = false;
                } else {
                    cbInvoice.setChecked(true);
                    mInvoiceChecked = true;
                }
                break;
            case R.id.tv_confirm_pay:
                // The button stays disabled until the chosen request's callback re-enables it.
                // Every success and failure path in the three pay methods does that, which stops a
                // second submit while one is in flight.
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

    private void copy() {
        // A fresh popup layout is inflated on every copy. Its date and order fields are separate
        // from the activity's bound views with the same ids.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_copy, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        TextView tvOrderDate = (TextView) contentView.findViewById(R.id.tv_order_date);
        TextView tvOrderNumber = (TextView) contentView.findViewById(R.id.tv_order_number);
        TextView tvOrderName = (TextView) contentView.findViewById(R.id.tv_order_name);
        tvOrderDate.setText(DateUtils.formatPhpTime(
                "yyyy年MM月dd日", mBean.getCreateAt()));
        tvOrderNumber.setText(mBean.getOrderid());
        tvOrderName.setText(mBean.getSubject());
        // The tv_known button dismisses the popup through the mPopupWindow field.
        contentView.findViewById(R.id.tv_known).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void underLinePay() {
        // Two empty strings are passed, then the applicant and trademark-name fields as they
        // currently read, so the user's edits are sent. The server message is toasted either way.
        // Only a successful response opens WaitPayActivity with a slide animation and closes this
        // screen.
        PayNetWork.UnderLine(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                mOrderNumber, "", "", etApplicant.getText().toString(), etTmName.getText().toString(),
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

    private void aliPay() {
        // Sends "2" and "qifucha" along with the order and the edited fields. The response data,
        // turned into a string, goes to Pay.doAlipay as the key together with the order code. A
        // failure re-enables the button without a toast.
        PayNetWork.NormalPay(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                "2", mOrderNumber, etApplicant.getText().toString(), etTmName.getText().toString(), "qifucha",
                new SuccessCallBack<BaseRequestBean>() {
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
        // The same request as aliPay, but with "1" instead of "2". The response data is serialised
        // with Gson instead of being converted with StringUtils, and then passed to Pay.doWXPay.
        PayNetWork.NormalPay(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                "1", mOrderNumber, etApplicant.getText().toString(), etTmName.getText().toString(), "qifucha",
                new SuccessCallBack<BaseRequestBean>() {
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
        // After signing, the returned order number replaces the current one, and the details are
        // reloaded so the contract label and row reflect the new status.
        if (resultCode == SignElectronicContractActivity.RESULT_CODE && requestCode ==
                REQUEST_CODE) {
            mOrderNumber = data.getStringExtra("OrderNumber");
            getOrderDetail();
        }
        // Only RESULT_OK is inspected, and pay_result is matched against "success", "cancel" and
        // "fail". On success, finish only marks this screen to close, so PaySuccessActivity still
        // starts afterwards. The error_msg check runs separately from the pay_result branches, so
        // the WeChat-not-installed toast can follow another toast.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                Log.e("Result", result);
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
                if (data.getExtras().getString("error_msg").equals("wx_app_not_installed")) {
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
