/*
 * Confirms and pays annual fees for the patents passed in the launching Intent, then hands off to
 * a payment screen. onCreate reads the extras, starts an asynchronous tax lookup, adds up each
 * patent's fees plus a per-patent agency fee picked by the Type extra and the list size, and shows
 * the totals and the patent list, which starts collapsed to three rows. Clicks pick one of three
 * payment methods, turn the invoice on or off (adding express fee plus tax to the shown total),
 * and open the invoice picker. The pay button asks AnnualFeeNetWork.Pay for a charge, with channel
 * "2" for Alipay and "1" for WeChat, and passes the reply to the matching SDK wrapper.
 * onActivityResult takes the chosen invoice back from the picker and also handles Ping++ payment
 * results; all paths share mAmount, mInvoiceAmount, mInvoice, mInvoiceId and mPayType.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.AnnualFeePayListAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.InvoiceListBean;
import com.brasaro.yunhulu.cloudgourd.bean.TaxBean;
import com.brasaro.yunhulu.cloudgourd.network.AnnualFeeNetWork;
import com.brasaro.yunhulu.cloudgourd.pay.alipay.Alipay;
import com.brasaro.yunhulu.cloudgourd.pay.wxpay.WXPay;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付年费确认订单
 */
public class AnnualFeePayActivity extends GourdBaseActivity {

    /**
     * The views below are filled in by ButterKnife.bind in onCreate, after setContentView, and
     * stay null until then.
     */
    @BindView(R.id.rv_annual_fee)
    RecyclerView rvAnnualFee;
    @BindView(R.id.rl_open)
    RelativeLayout rlOpen;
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
    @BindView(R.id.ll_bank_transfer)
    LinearLayout llBankTransfer;
    @BindView(R.id.tv_copy_opening_information)
    TextView tvCopyOpeningInformation;
    @BindView(R.id.cb_invoice)
    CheckBox cbInvoice;
    @BindView(R.id.tv_invoice_info)
    TextView tvInvoiceInfo;
    @BindView(R.id.rl_invoice_info)
    RelativeLayout rlInvoiceInfo;
    @BindView(R.id.rl_invoice_info_value)
    RelativeLayout rlInvoiceInfoValue;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.tv_invoice_title_value)
    TextView tvInvoiceTitleValue;
    @BindView(R.id.tv_invoice_type_value)
    TextView tvInvoiceTypeValue;
    @BindView(R.id.tv_tax_number_value)
    TextView tvTaxNumberValue;
    @BindView(R.id.tv_addresses_info_value)
    TextView tvAddressesInfoValue;
    @BindView(R.id.tv_agency_fee)
    TextView tvAgencyFee;
    /**
     * Starts as Alipay to match cbAliPay being checked in initView; the pay button compares it
     * with the three constants below to choose the flow.
     */
    private String mPayType = AliPay;
    public static String AliPay = "alipay";
    public static String WeChatPay = "wx";
    public static String UnderLine = "UnderLine";
    /**
     * Replaced in getBundle by the Intent's "List" extra, so this empty list is only a starting
     * value.
     */
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mList = new ArrayList<>();
    private AnnualFeePayListAdapter mAdapter;
    private String mId = "";
    /**
     * "1" when an invoice is wanted, "0" otherwise; sent to the pay request and set both by the
     * invoice checkbox and by a returned invoice.
     */
    private String mInvoice = "0";
    /**
     * Stays empty until the invoice picker returns a choice; paying with mInvoice "1" and an empty
     * id is refused.
     */
    private String mInvoiceId = "";
    private String mType = "";
    private String mEnterpriseId = "";
    /**
     * Order total without invoice costs; it can hold a fraction, so every display rounds it up
     * with Math.ceil.
     */
    private double mAmount = 0;
    /**
     * Express fee of 30 plus mTax; it is 0 until the tax request succeeds, so checking the invoice
     * box before then adds nothing.
     */
    private double mInvoiceAmount = 0;
    /**
     * Passed as extras to AnnualFeePaySuccessActivity after a successful WeChat or Ping++ payment.
     */
    private String mOrderType = "";
    private String mOrderNumber = "";
    /**
     * Tax amount from the tax response, used for the invoice label and mInvoiceAmount.
     */
    private double mTax = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: bind first because getBundle writes tvAgencyFee and tvPrice, and
        // getBundle before initView and initList because both read mList.size().
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annual_fee_pay);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
        initList();
    }

    /**
     * Reads the extras and computes mAmount. For each patent the annual and late fees are added
     * and rounded up to a whole number, then the officer and service fees are added. Example:
     * annual 900.4 and late 45.2 give 945.6, rounded to 946, plus officer 10 and service 20 makes
     * 976. The agency fee per patent is then added to that sum.
     */
    private void getBundle() {
        mType = getIntent().getStringExtra("Type");
        mId = getIntent().getStringExtra("Id");
        mEnterpriseId = getIntent().getStringExtra("EnterpriseId");
        // Starts the tax request with mId, mType and mEnterpriseId, which were set just above; its
        // reply arrives later and only changes the totals if the invoice box is checked by then.
        tax();
        // An unchecked cast of the serialized extra; if "List" is absent the loop below throws a
        // NullPointerException on size().
        mList = (List<AnnualFeePatentListBean.DataBean.RowsBean>) getIntent().getSerializableExtra("List");
        for (int i = 0; i < mList.size(); i++) {
            mAmount = mAmount + new Double(Math.ceil(mList.get(i).getAnnualFee() + mList.get(i).getLateFee())).intValue() + mList.get(i).getOfficerFee() + mList.get(i).getServiceFee();
        }
        Log.e("Amount", mAmount + "");
        // Agency fee per patent by Type: "1" is 100, or 50 with 10 or more patents; "2" is 50 or
        // 30; "3" is 40 or 30; "4" is 30 either way. Any other Type adds nothing and leaves
        // tvAgencyFee unchanged. Example: Type "1" with 12 patents adds 50*12 = 600, and with 2
        // patents adds 100*2 = 200. A missing Type extra throws on equals.
        if (mType.equals("1")) {
            if (mList.size() >= 10) {
                tvAgencyFee.setText(getString(R.string.rmb) + "50*" + mList.size());
                mAmount = mAmount + (50 * mList.size());
            } else {
                tvAgencyFee.setText(getString(R.string.rmb) + "100*" + mList.size());
                mAmount = mAmount + (100 * mList.size());
            }
        } else if (mType.equals("2")) {
            if (mList.size() >= 10) {
                tvAgencyFee.setText(getString(R.string.rmb) + "30*" + mList.size());
                mAmount = mAmount + (30 * mList.size());
            } else {
                tvAgencyFee.setText(getString(R.string.rmb) + "50*" + mList.size());
                mAmount = mAmount + (50 * mList.size());
            }
        } else if (mType.equals("3")) {
            if (mList.size() >= 10) {
                tvAgencyFee.setText(getString(R.string.rmb) + "30*" + mList.size());
                mAmount = mAmount + (30 * mList.size());
            } else {
                tvAgencyFee.setText(getString(R.string.rmb) + "40*" + mList.size());
                mAmount = mAmount + (40 * mList.size());
            }
        } else if (mType.equals("4")) {
            if (mList.size() >= 10) {
                tvAgencyFee.setText(getString(R.string.rmb) + "30*" + mList.size());
                mAmount = mAmount + (30 * mList.size());
            } else {
                tvAgencyFee.setText(getString(R.string.rmb) + "30*" + mList.size());
                mAmount = mAmount + (30 * mList.size());
            }
        }
        // The shown price is the total rounded up to a whole number, e.g. 976.0 shows as 976 and
        // 976.2 as 977.
        tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(mAmount)).intValue());
        tvPay.setText("确认支付年费" + getString(R.string.rmb) + new Double(Math.ceil(mAmount)).intValue());
        Log.e("Amount", mAmount + "");
    }

    /**
     * Sets up the list, the selected-count label and the click handlers; every listener is this
     * activity, so onClick routes by view id.
     */
    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.confirm_order));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAnnualFee.setLayoutManager(linearLayoutManager);
        rvAnnualFee.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.white)));
        String quantity = mList.size() + "";
        String wholeStr = "已选专利" + quantity + "个";
        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, quantity, R.color.yellow_golden).fillColor();
        tvQuantity.setText(spanString.getResult());
        rlOpen.setOnClickListener(this);
        // The starting states match the field defaults: Alipay selected, mPayType AliPay, invoice
        // off and mInvoice "0".
        cbAliPay.setChecked(true);
        rlAliPay.setOnClickListener(this);
        rlWxPay.setOnClickListener(this);
        cbInvoice.setChecked(false);
        rlUnderLinePay.setOnClickListener(this);
        cbAliPay.setOnClickListener(this);
        cbWxPay.setOnClickListener(this);
        cbUnderLinePay.setOnClickListener(this);
        tvCopyOpeningInformation.setOnClickListener(this);
        cbInvoice.setOnClickListener(this);
        tvInvoiceInfo.setOnClickListener(this);
        rlInvoiceInfo.setOnClickListener(this);
        // Invoice details stay hidden until the invoice checkbox is turned on.
        rlInvoiceInfo.setVisibility(View.GONE);
        rlInvoiceInfoValue.setOnClickListener(this);
        tvPay.setOnClickListener(this);
    }

    /**
     * The third adapter argument is 3 when there are more than three patents and the full size
     * otherwise. With 5 patents the adapter gets 3 and the rl_open row is shown; rl_open later
     * rebuilds the adapter with the full size and hides itself.
     */
    private void initList() {
        if (mList.size() > 3) {
            mAdapter = new AnnualFeePayListAdapter(this, mList, 3);
            rlOpen.setVisibility(View.VISIBLE);
        } else {
            mAdapter = new AnnualFeePayListAdapter(this, mList, mList.size());
            rlOpen.setVisibility(View.GONE);
        }
        rvAnnualFee.setAdapter(mAdapter);
    }

    /**
     * Fetches the tax for this order and fills the invoice cost label and mInvoiceAmount.
     */
    private void tax() {
        AnnualFeeNetWork.Tax(this, StringUtils.toString(PreferencesUtils.get("token", "")), mId, mType, mEnterpriseId, new SuccessCallBack<TaxBean>() {
            @Override
            public void onSuccess(TaxBean response) {
                mTax = response.getData().getTaxAmount();
                tvInvoice.setText(getString(R.string.rmb) + "30(快递费)+" + getString(R.string.rmb) + new Double(Math.ceil(mTax)).intValue() + "(税费)");
                // Example: tax 12.3 gives mInvoiceAmount 42.3 and a label showing tax 13; with
                // mAmount 976 the checked total is ceil(1018.3) = 1019.
                mInvoiceAmount = 30 + mTax;
                // Totals are only refreshed if the invoice box is already checked; otherwise the
                // checkbox handler adds mInvoiceAmount when it is turned on.
                if (cbInvoice.isChecked()) {
                    tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(mAmount + mInvoiceAmount)).intValue());
                    tvPay.setText("确认支付年费" + getString(R.string.rmb) + new Double(Math.ceil(mAmount + mInvoiceAmount)).intValue());
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure mTax and mInvoiceAmount stay 0 and the invoice label keeps its layout
                // text.
                showToast("获取税费失败");
            }
        });
    }

    /**
     * Routes every click registered in initView by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_open:
                // A new adapter built with the full list size replaces the collapsed one, so all
                // patents become visible.
                mAdapter = new AnnualFeePayListAdapter(this, mList, mList.size());
                mAdapter.notifyDataSetChanged();
                rvAnnualFee.setAdapter(mAdapter);
                rlOpen.setVisibility(View.GONE);
                break;
            // The three checkboxes act as one radio group. Both the row and the box land here, so
            // a click on an already checked box, which unchecks it, is forced back to checked.
            // Only the offline option shows the bank transfer panel.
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
            case R.id.tv_copy_opening_information:
                ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Puts three string resources on the clipboard, joined by newlines, as one
                // plain-text clip.
                ClipData mClipData = ClipData.newPlainText("Label", getString(R.string.zhonghe) + "\n" + getString(R.string.zhonghe_bank) + "\n" + getString(R.string.zhonghe_bank_number));
                mClipboardManager.setPrimaryClip(mClipData);
                showToast("已复制开户信息至剪切板");
                break;
            // The checkbox has already changed its own state when this runs, so isChecked gives
            // the new state.
            case R.id.cb_invoice:
                if (cbInvoice.isChecked()) {
                    rlInvoiceInfo.setVisibility(View.VISIBLE);
                    tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(mAmount + mInvoiceAmount)).intValue());
                    tvPay.setText("确认支付年费" + getString(R.string.rmb) + new Double(Math.ceil(mAmount + mInvoiceAmount)).intValue());
                    // mInvoiceId is not cleared when the box is turned off, so turning it back on
                    // keeps the earlier chosen invoice.
                    mInvoice = "1";
                } else {
                    rlInvoiceInfo.setVisibility(View.GONE);
                    mInvoice = "0";
                    tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(mAmount)).intValue());
                    tvPay.setText("确认支付年费" + getString(R.string.rmb) + new Double(Math.ceil(mAmount)).intValue());
                }
                break;
            case R.id.tv_invoice_info:
            case R.id.rl_invoice_info_value:
                Intent intent = new Intent();
                intent.putExtra("Where", "AnnualFee");
                intent.setClass(getApplication(), InvoiceInfoActivity.class);
                // Request code 1 is the one onActivityResult checks to accept the chosen invoice.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_pay:
                // If an invoice is wanted but none has been picked, the request is refused.
                // Otherwise the button is disabled so a second tap cannot send a duplicate
                // request, and each network callback turns it back on.
                if (mInvoice.equals("1") && TextUtils.isEmpty(mInvoiceId)) {
                    showToast("请选择发票信息");
                } else {
                    tvPay.setClickable(false);
                    if (mPayType.equals(AliPay)) {
                        aliPay();
                    } else if (mPayType.equals(WeChatPay)) {
                        wxPay();
                    } else if (mPayType.equals(UnderLine)) {
                        // The offline payment makes no server call; it turns the button back on,
                        // opens WaitPayActivity and closes this screen.
                        tvPay.setClickable(true);
                        Intent intent2 = new Intent();
                        intent2.setClass(getApplication(), WaitPayActivity.class);
                        startActivity(intent2);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Requests a charge with channel "2". The reply data is turned into a string and used as the
     * order string for the Alipay wrapper.
     */
    private void aliPay() {
        AnnualFeeNetWork.Pay(this, StringUtils.toString(PreferencesUtils.get("token", "")), mId, mInvoice, "2", mInvoiceId, mType, mEnterpriseId, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                String key = StringUtils.toString(response.getData());
                doAlipay(key);
                // The button is turned back on once the SDK call is started, not once the payment
                // result arrives.
                tvPay.setClickable(true);
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.pay_fail);
                tvPay.setClickable(true);
            }
        });
    }

    /**
     * The Alipay callbacks only show toasts; unlike the WeChat path, success does not open the
     * success screen or close this one.
     */
    private void doAlipay(String key) {
        Alipay alipay = new Alipay(this, key, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDealing() {
                Toast.makeText(getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                switch (error_code) {
                    case Alipay.ERROR_RESULT:
                        Toast.makeText(getApplication(), "支付失败:支付结果解析错误", Toast.LENGTH_SHORT).show();
                        break;
                    case Alipay.ERROR_PAY:
                        Toast.makeText(getApplication(), "支付错误:支付码支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    case Alipay.ERROR_NETWORK:
                        Toast.makeText(getApplication(), "支付失败:网络连接错误", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(getApplication(), "支付错误", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
        alipay.doPay();
    }

    /**
     * Requests a charge with channel "1". The reply data is an object here, so Gson serializes it
     * to a JSON string for the WeChat wrapper.
     */
    private void wxPay() {
        AnnualFeeNetWork.Pay(this, StringUtils.toString(PreferencesUtils.get("token", "")), mId, mInvoice, "1", mInvoiceId, mType, mEnterpriseId, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                Gson gson = new Gson();
                String key = gson.toJson(response.getData());
                doWXPay(key);
                tvPay.setClickable(true);
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.pay_fail);
                tvPay.setClickable(true);
            }
        });
    }

    private void doWXPay(String key) {
        String wx_appid = "YOUR_WX_APP_ID";
        // init must run before getInstance so the wrapper has the context and app id when doPay is
        // called.
        WXPay.init(getApplicationContext(), wx_appid);
        WXPay.getInstance()
                .doPay(key, new WXPay.WXPayResultCallBack() {

                    @Override
                    public void onSuccess() {
                        Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
                        // On success this screen finishes and the success screen is started with
                        // the order type and number extras.
                        finish();
                        Intent intent = new Intent();
                        intent.putExtra("OrderType", mOrderType);
                        intent.putExtra("OrderNumber", mOrderNumber);
                        intent.setClass(getApplication(), AnnualFeePaySuccessActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(int error_code) {
                        // Error codes other than the three listed show no message.
                        switch (error_code) {
                            case WXPay.NO_OR_LOW_WX:
                                Toast.makeText(getApplication(), "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                                break;
                            case WXPay.ERROR_PAY_PARAM:
                                Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
                                break;
                            case WXPay.ERROR_PAY:
                                Toast.makeText(getApplication(), "支付失败", Toast.LENGTH_SHORT).show();
                                break;
                        }

                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Handles two kinds of result: an invoice chosen in InvoiceInfoActivity (request 1, result 2)
     * and a Ping++ payment result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The invoice path reads "Invoice" from data without a null check, so a result 2 with no
        // Intent would throw.
        if (requestCode == 1 && resultCode == 2) {
            mInvoice = "1";
            InvoiceListBean.DataBean bean = (InvoiceListBean.DataBean) data.getSerializableExtra("Invoice");
            tvInvoiceInfo.setVisibility(View.GONE);
            rlInvoiceInfoValue.setVisibility(View.VISIBLE);
            tvInvoiceTitleValue.setText(bean.getTitle());
            // Type 1 is shown as personal and 2 as company; any other value leaves the earlier
            // text in place.
            if (bean.getType() == 1) {
                tvInvoiceTypeValue.setText("个人");
            } else if (bean.getType() == 2) {
                tvInvoiceTypeValue.setText("单位");
            }
            tvTaxNumberValue.setText(bean.getTaxNo());
            tvAddressesInfoValue.setText(bean.getTitle() + "\n" + bean.getPhone() + "\n" + bean.getAddress());
            // Storing the id lets the pay guard pass and sends it with the pay request.
            mInvoiceId = StringUtils.toString(bean.getId());
        }
        // The Ping++ result is only read when the result code is RESULT_OK; "success" opens the
        // success screen and closes this one, while "cancel" and "fail" only show a toast.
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
                    finish();
                    Intent intent = new Intent();
                    intent.putExtra("OrderType", mOrderType);
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(getApplication(), AnnualFeePaySuccessActivity.class);
                    startActivity(intent);
                } else if (result.equals("cancel")) {
                    showToast(R.string.pay_cancel);
                } else if (result.equals("fail")) {
                    showToast(R.string.pay_fail);
                }
                // The error message is checked after the result toast, so a WeChat not installed
                // notice can appear on top of the fail message.
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                if (errorMsg.equals("wx_app_not_installed")) {
                    showToast(R.string.wechat_not_installed);
                }
            }
        }
    }
}
