/*
 * Shows the checkout screen for one single-country order. onCreate reads the order number from the
 * launching intent and fetches the order detail, then fills the fee, date, price, contract and
 * country views; initList then calls classify, which fetches the detail again for the category
 * line. onClick keeps the three pay-type checkboxes mutually exclusive, and the confirm button
 * goes to aliPay, wxPay or underLinePay. The button is disabled until that request's callback
 * runs. Online payments hand server data to Pay and report back through onActivityResult, which
 * opens the success screen; offline payment opens the waiting screen directly.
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
import com.brasaro.yunhulu.cloudgourd.bean.SingleCountryOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.pay.Pay;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单国支付界面
 */
public class SingleCountryPayActivity extends GourdBaseActivity {
    /**
     * Values held in mPayType; the confirm case in onClick compares against these three strings to
     * choose aliPay, wxPay or underLinePay.
     */
    public static String AliPay = "alipay";
    public static String WXPay = "wx";
    public static String UnderLine = "UnderLine";
    public static int REQUEST_CODE = 1;
    @BindView(R.id.cb_invoice)
    CheckBox cbInvoice;
    @BindView(R.id.cb_wx_pay)
    CheckBox cbWxPay;
    @BindView(R.id.cb_ali_pay)
    CheckBox cbAliPay;
    @BindView(R.id.cb_under_line_pay)
    CheckBox cbUnderLinePay;
    @BindView(R.id.tv_copy_opening_information)
    TextView tvCopyOpeningInformation;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_bank_of_deposit)
    TextView tvBankOfDeposit;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.tv_zhonghe)
    TextView tvZhonghe;
    @BindView(R.id.ll_bank_transfer)
    LinearLayout llBankTransfer;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_first_fee)
    TextView tvFirstFee;
    @BindView(R.id.tv_add_fee)
    TextView tvAddFee;
    @BindView(R.id.tv_single_country_fee)
    TextView tvSingleCountryFee;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_selected_country)
    TextView tvSelectedCountry;
    @BindView(R.id.tv_international_classify)
    TextView tvInternationalClassify;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout rlAliPay;
    @BindView(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;
    @BindView(R.id.rl_under_line_pay)
    RelativeLayout rlUnderLinePay;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    /**
     * Kept in a field so the button listener created inside copy can dismiss it; each copy call
     * replaces it with a new window.
     */
    private PopupWindow mPopupWindow;
    /**
     * Assigned at the end of onCreate and passed to Pay from the payment callbacks, which only run
     * after a confirm click.
     */
    private SingleCountryPayActivity mActivity;
    /**
     * Defaults to AliPay to match cbAliPay being checked in initView.
     */
    private String mPayType = AliPay;
    private String mOrderNumber;
    /**
     * Holds the detail rows from the response; initList prunes it to one row per country.
     */
    private List<SingleCountryOrderDetailBean.DataBean.DetailBean> mList = new ArrayList<>();
    private List<SingleCountryOrderDetailBean.DataBean.DetailBean> mAllList = new ArrayList<>();
    /**
     * Tracks the invoice choice; onClick sets the checkbox from this flag rather than reading the
     * box's own state.
     */
    private boolean mInvoiceChecked = true;
    /**
     * String form of the order's contract status, compared against "0", "1" and "2".
     */
    private String mSignedContract;
    /**
     * Starts empty, so intents built before the detail arrives carry an empty order type.
     */
    private String mOrderType = "";
    /**
     * Starts as an empty DataBean so the copy handler never dereferences a null mBean before the
     * detail request succeeds.
     */
    private SingleCountryOrderDetailBean.DataBean mBean = new SingleCountryOrderDetailBean.DataBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_country_pay);
        // Binding must happen before getBundle and initView, since both touch the bound views.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Only starts the detail request; its views are filled later in the callback, after
        // initView has run.
        getBundle();
        initView();
        mActivity = this;
    }

    private void getBundle() {
        // The same "OrderNumber" key is used when passing the order on to WaitPayActivity and
        // PaySuccessActivity.
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        //获取订单详情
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
        // Shown straight from the intent, before the detail request returns.
        tvOrderNumber.setText(getString(R.string.order_number_colon)+mOrderNumber);
    }

    private void getOrderDetail(){
        // The token comes from preferences, with an empty string as the default.
        PayNetWork.SingleCountryOrderDetail(StringUtils.toString(PreferencesUtils.get("token","")), mOrderNumber, new SuccessCallBack<SingleCountryOrderDetailBean>() {
            @Override
            public void onSuccess(SingleCountryOrderDetailBean response) {
                mBean = response.getData();
                mList.clear();
                // mList now refers to the detail list inside mBean, so the pruning in initList
                // also changes mBean's rows.
                mList = response.getData().getDetail();
                mOrderType = response.getData().getOrderCode();
                tvBusinessName.setText(getString(R.string.business_name) +"         "+ response.getData().getOrderName());
                // The first-class fee is rounded up like the other fees, e.g. 299.5 shows as 300.
                tvFirstFee.setText("首类注册费     "+new Double(Math.ceil(mList.get(0).getFirstAmount())).intValue()+"元");
                tvAddFee.setText("增类注册费     "+new Double(Math.ceil(mList.get(0).getIncreaseAmount())).intValue()+"元");
                tvSingleCountryFee.setText("单国检索费     "+new Double(Math.ceil(mList.get(0).getSearchAmount())).intValue()+"元");
                tvOrderDate.setText("订单日期         " + DateUtils.formatPhpTime("yyyy-MM-dd",response.getData().getCreateAt()));
                // Only a discounted order shows the original total, struck through. For example,
                // amount 1500 and actual 1200 show ¥1500 crossed out next to ¥1200; when they are
                // equal, tvTotalPrice is not set here.
                if (response.getData().getAmount()!=response.getData().getActualAmount()) {
                    tvTotalPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
                    // ORing with the current flags adds strike-through without clearing other
                    // paint flags.
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                tvActualPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getActualAmount())).intValue());
                mSignedContract = StringUtils.toString(Integer.valueOf(response.getData().getContractStatus()));
                // Status 0 with a PDF url is shown as a contract still being generated; without
                // one, it shows as unsigned in red. Values other than 0, 1 and 2 leave tvSigned as
                // the layout set it.
                if (mSignedContract.equals("0")){
                    if (response.getData().getPdfUrl()!=null){
                        tvSigned.setText("合同生成中");
                        tvSigned.setTextColor(getResources().getColor(R.color.gray));
                    }else {
                        tvSigned.setText(getString(R.string.not_signed));
                        tvSigned.setTextColor(getResources().getColor(R.color.red_text));
                    }
                }else if (mSignedContract.equals("1")){
                    tvSigned.setText(getString(R.string.signed));
                    tvSigned.setTextColor(getResources().getColor(R.color.gray));
                }else if (mSignedContract.equals("2")){
                    // Status 2 hides the contract row entirely.
                    rlLineContract.setVisibility(View.GONE);
                }
                // Runs only once the detail has arrived, because initList reads mList.
                initList();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    private void initList() {//将重复的国家去掉
        // Removes the earlier of two rows with the same country id and re-checks the same index,
        // so the last occurrence survives. For ids [3,5,3], i=0 matches j=2 and index 0 is
        // removed, giving [5,3].
        for (int i = 0; i < mList.size(); i++) {
            for (int j = i + 1; j < mList.size(); j++) {
                if (mList.get(i).getCountryId() == mList.get(j).getCountryId()) {
                    mList.remove(i);
                    i--;
                    break;
                }
            }
        }
        // Joins the names with "、" and then drops the trailing separator, so ["A","B"] becomes
        // "A、B、" and then "A、B".
        String country = "";
        for (int i = 0; i < mList.size(); i++) {
            country = country + mList.get(i).getCountryName() + "、";
        }
        tvSelectedCountry.setText(country.substring(0,country.length()-1));
        //对列表进行分类
        classify();
    }

    private void classify(){//将重复的分类去掉并合并
        // Fetches the detail again, so category merging works on the full row list rather than on
        // mList, which initList has already pruned by country.
        PayNetWork.SingleCountryOrderDetail(StringUtils.toString(PreferencesUtils.get("token","")), mOrderNumber, new SuccessCallBack<SingleCountryOrderDetailBean>() {
            @Override
            public void onSuccess(SingleCountryOrderDetailBean response) {
                mAllList.clear();
                mAllList = response.getData().getDetail();
                for (int i = 0; i < mAllList.size(); i++) {
                    for (int j = i + 1; j < mAllList.size(); j++) {
                        // Keeps the last row of each category name, removing earlier ones the same
                        // way initList removes duplicate countries.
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
                // The industry prefix comes from the first remaining row; the categories are
                // joined by newlines, with the last newline cut off.
                tvInternationalClassify.setText(mAllList.get(0).getIndustryName() +"-"+ classify.substring(0,classify.length()-1));
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each row and its checkbox share a case, so tapping either selects the same option.
        switch (v.getId()) {
            //选择支付方式
            //支付宝支付
            case R.id.rl_ali_pay:
            case R.id.cb_ali_pay:
                mPayType = AliPay;
                // Setting all three boxes explicitly keeps exactly one checked, and re-checks a
                // box that the tap had just unchecked.
                cbAliPay.setChecked(true);
                cbWxPay.setChecked(false);
                cbUnderLinePay.setChecked(false);
                // The bank-transfer details panel is visible only for the UnderLine pay type.
                llBankTransfer.setVisibility(View.GONE);
                break;
            //微信支付
            case R.id.rl_wx_pay:
            case R.id.cb_wx_pay:
                mPayType = WXPay;
                cbWxPay.setChecked(true);
                cbAliPay.setChecked(false);
                cbUnderLinePay.setChecked(false);
                llBankTransfer.setVisibility(View.GONE);
                break;
            //线下支付
            case R.id.rl_under_line_pay:
            case R.id.cb_under_line_pay:
                mPayType = UnderLine;
                cbUnderLinePay.setChecked(true);
                cbAliPay.setChecked(false);
                cbWxPay.setChecked(false);
                llBankTransfer.setVisibility(View.VISIBLE);
                break;
            //复制开户信息
            case R.id.tv_copy_opening_information:
                // The popup shows the order date, number and subject, while the clipboard text
                // adds the total, payee, bank, account and a reminder to put the order number's
                // last six digits in the transfer note.
                copy();
                ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // The total is rounded up here as on screen; for example, 1200.01 is copied as
                // 1201元.
                ClipData mClipData = ClipData.newPlainText("Label",
                        "订单日期："+ DateUtils.formatPhpTime("yyyy年MM月dd日", mBean.getCreateAt()) +
                        "\n订单号："+ mBean.getOrderid() +
                        "\n业务名称："+ mBean.getSubject() +
                        "\n合计费用："+ new Double(Math.ceil(mBean.getAmount())).intValue()+"元" +
                        "\n收款方：示例收款单位" +
                        "\n开户行："+ getString(R.string.zhonghe_bank) +
                        "\n账号："+ getString(R.string.zhonghe_bank_number) +
                        "\n提醒：转账请备注订单编号后六位");
                cm.setPrimaryClip(mClipData);
                showToast("已复制开户信息至剪切板");
                break;
            //合同在线签署
            case R.id.rl_line_contract:
                if ("0".equals(mSignedContract)){
                }else if ("1".equals(mSignedContract)){
                }
                break;
            //发票是否单独开发票
            case R.id.rl_invoice:
            case R.id.cb_invoice:
                // A tap on the checkbox has already toggled it, so the box is set explicitly to
                // the new flag value to keep the two in step.
                if (mInvoiceChecked) {
                    cbInvoice.setChecked(false);
                    mInvoiceChecked = false;
                } else {
                    cbInvoice.setChecked(true);
                    mInvoiceChecked = true;
                }
                break;
            //确认支付
            case R.id.tv_confirm_pay:
                // Blocks repeated submissions; each success and failure callback in the three pay
                // methods makes the button clickable again.
                tvConfirmPay.setClickable(false);
                if (mPayType.equals(AliPay)) {//支付宝支付
                    aliPay();
                } else if (mPayType.equals(WXPay)) {//微信支付
                    wxPay();
                } else if (mPayType.equals(UnderLine)){
                    underLinePay();
                }
                break;
        }
    }

    private void copy(){
        // Inflated with no parent, because the view becomes the PopupWindow's own content.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_copy, null);
        mPopupWindow = new PopupWindow(contentView);
        // 展示popupWindow
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        TextView tvOrderDate = (TextView) contentView.findViewById(R.id.tv_order_date);
        TextView tvOrderNumber = (TextView) contentView.findViewById(R.id.tv_order_number);
        TextView tvOrderName = (TextView) contentView.findViewById(R.id.tv_order_name);
        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy年MM月dd日", mBean.getCreateAt()));
        tvOrderNumber.setText(mBean.getOrderid());
        tvOrderName.setText(mBean.getSubject());
        // The confirm button in the popup only dismisses it.
        contentView.findViewById(R.id.tv_known).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void underLinePay(){
        // Calls the offline-payment request for this order.
        PayNetWork.UnderLine(this, StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, "", "", new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                tvConfirmPay.setClickable(true);
                showToast(response.getMsg());
                // The server message is toasted in every case, but only a successful response
                // moves on. It opens WaitPayActivity with the order type and number, then finishes
                // this screen so Back does not return to it.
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

    private void aliPay(){
        // aliPay passes "2" and wxPay passes "1" as the second argument; both otherwise send the
        // same token, order number and fixed string.
        PayNetWork.NormalPay(this, StringUtils.toString(PreferencesUtils.get("token", "")), "2", mOrderNumber, "qifucha", new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // The response data is converted straight to a string, whereas wxPay serializes it
                // to JSON with Gson before handing it to Pay.
                String key = StringUtils.toString(response.getData());
                Pay.doAlipay(mActivity, key, mBean.getOrderCode(),mOrderNumber);
                // The button is re-enabled as soon as the payment is handed off; the outcome
                // arrives later in onActivityResult.
                tvConfirmPay.setClickable(true);

            }

            @Override
            public void onFailure(RespondBean response) {
                tvConfirmPay.setClickable(true);
            }
        });
    }

    private void wxPay(){
        PayNetWork.NormalPay(this, StringUtils.toString(PreferencesUtils.get("token", "")), "1", mOrderNumber, "qifucha", new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                Gson gson = new Gson();
                // Serializes the data object to a JSON string for Pay.doWXPay.
                String key = gson.toJson(response.getData());
                Pay.doWXPay(mActivity, key, mBean.getOrderCode(),mOrderNumber);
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
        // Only results for the Pingpp payment request code with RESULT_OK are handled; any other
        // result is ignored.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                // The payment result arrives as one of "success", "cancel" or "fail" in the
                // "pay_result" extra.
                String result = data.getExtras().getString("pay_result");
                Log.e("Result", result);
                if (result.equals("success")){
                    showToast(R.string.pay_success);
                    // finish is called before startActivity; the start still happens, since finish
                    // only marks this activity to close.
                    finish();
                    Intent intent = new Intent();
                    intent.putExtra("OrderType", mOrderType);
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(getApplication(), PaySuccessActivity.class);
                    startActivity(intent);
                }else if (result.equals("cancel")) {
                    showToast(R.string.pay_cancel);
                }else if (result.equals("fail")) {
                    showToast(R.string.pay_fail);
                }
                // The error message is checked after any of the three results, so an
                // uninstalled-app error shows its own toast in addition to the result toast.
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                data.getExtras().getString("extra_msg");
                if (errorMsg.equals("wx_app_not_installed")){
                    showToast(R.string.wechat_not_installed);
                }
            }
        }
    }
}
