/*
 * Shows the payment confirmation screen for one PCT order, identified by the OrderNumber extra,
 * and starts payment by the chosen method. getOrderDetail uses the stored token to load the order
 * into mBean and mList, then fills the fee, date, contract and country texts. The user chooses
 * Alipay (the default), WeChat or offline bank transfer, toggles the invoice flag and can copy the
 * transfer details to the clipboard. Confirm disables the button and calls PayNetWork for the
 * chosen method; every callback re-enables it. Alipay and WeChat hand the server data to Pay, and
 * onActivityResult reads the Ping++ payment result and opens PaySuccessActivity on success.
 * Offline transfer opens WaitPayActivity.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.app.Activity;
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
import com.brasaro.yunhulu.cloudgourd.bean.PCTOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.pay.Pay;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class PCTCountryPayActivity extends GourdBaseActivity {
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_selected_type)
    TextView tvSelectedType;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.tv_selected_country)
    TextView tvSelectedCountry;
    @BindView(R.id.tv_country_fee)
    TextView tvCountryFee;
    @BindView(R.id.tv_application_fee)
    TextView tvApplicationFee;
    @BindView(R.id.tv_authorization_fee)
    TextView tvAuthorizationFee;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    /**
     * Set at the end of onCreate; the pay callbacks pass it to Pay as the Activity.
     */
    private PCTCountryPayActivity mActivity;
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout rlAliPay;
    @BindView(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;
    @BindView(R.id.rl_under_line_pay)
    RelativeLayout rlUnderLinePay;
    @BindView(R.id.cb_ali_pay)
    CheckBox cbAliPay;
    @BindView(R.id.cb_wx_pay)
    CheckBox cbWxPay;
    @BindView(R.id.cb_under_line_pay)
    CheckBox cbUnderLinePay;
    //是否需要银行转账开户信息，默认不需要，需要先隐藏
    @BindView(R.id.ll_bank_transfer)
    LinearLayout llBankTransfer;
    @BindView(R.id.tv_copy_opening_information)
    TextView tvCopyOpeningInformation;
    @BindView(R.id.cb_invoice)
    CheckBox cbInvoice;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.tv_bank_of_deposit)
    TextView tvBankOfDeposit;
    //是否需要合同
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.tv_zhonghe)
    TextView tvZhonghe;
    /**
     * Starts as "alipay" to match the checkbox checked in initView; only onClick changes it, and
     * only to one of the three constants below.
     */
    private String mPayType = AliPay;
    /**
     * String form of contractStatus ("0", "1" or "2"); null until the detail response arrives,
     * hence the "0".equals form in onClick.
     */
    private String mSignedContract; //是否签署合同
    /**
     * Only index 0 supplies the type and the three fees; every entry supplies a country name.
     */
    private List<PCTOrderDetailBean.DataBean.DetailBean> mList = new ArrayList<>();
    private PopupWindow mPopupWindow;  //已复制开户选择信息
    private String mOrderNumber;  //订单编号
    /**
     * These values are only compared with mPayType; the requests send "2" for Alipay and "1" for
     * WeChat instead.
     */
    public static String AliPay = "alipay"; //支付宝支付
    public static String WXPay = "wx";  //微信支付
    public static String UnderLine = "UnderLine";  //线下转账
    private boolean mInvoiceChecked = true; //是否需要发票
    /**
     * Filled from the order code and forwarded as "OrderType" to WaitPayActivity and
     * PaySuccessActivity.
     */
    private String mOrderType = "";
    public static int REQUEST_CODE = 1;  //状态码
    /**
     * Starts as an empty DataBean so copy and the pay calls can read it before the details load;
     * its fields are then unset.
     */
    private PCTOrderDetailBean.DataBean mBean = new PCTOrderDetailBean.DataBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pct_country_pay);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // getBundle must run before initView, which prints mOrderNumber; a missing extra makes the
        // order number show as "null".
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
        setTitle(getString(R.string.confirm_and_pay));
        //初始为支付宝支付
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

    private void getOrderDetail() {
        PayNetWork.PCTCountryOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")),
                mOrderNumber, new SuccessCallBack<PCTOrderDetailBean>() {
                    @Override
                    public void onSuccess(PCTOrderDetailBean response) {
                        // mBean keeps the whole response for the clipboard text, the popup and the
                        // pay calls.
                        mBean = response.getData();
                        mList.clear();
                        mList = response.getData().getDetail();
                        mOrderType = response.getData().getOrderCode();
                        tvBusinessName.setText(getString(R.string.business_name) + "    " + response.getData().getBody());
                        // Assumes the detail list has at least one entry; an empty list throws
                        // IndexOutOfBoundsException here.
                        tvSelectedType.setText("类型已选    " + mList.get(0).getDescription());
                        // The national-stage fee is rounded up like the other fees. 1999.5 shows
                        // as 2000.
                        tvCountryFee.setText("国家阶段    " + new Double(Math.ceil(mList.get(0).getPctPrice())).intValue() + "元");
                        tvApplicationFee.setText("申请阶段    " + new Double(Math.ceil(mList.get(0).getApplyPrice())).intValue() + "元");
                        tvAuthorizationFee.setText("授权阶段    " + new Double(Math.ceil(mList.get(0).getAuthorizePrice())).intValue() + "元");
                        // createAt is formatted as yyyy-MM-dd by DateUtils.formatPhpTime.
                        tvOrderDate.setText("订单日期    " + DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                        // The original amount appears only when it differs from the actual amount,
                        // e.g. amount 3000 and actual 2800 show the rmb prefix with 3000 struck
                        // through and 2800 as the price to pay.
                        if (response.getData().getActualAmount() != response.getData().getAmount()) {
                            tvTotalPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
                            //字体加上横线
                            tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        tvActualPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getActualAmount())).intValue());
                        // Status "0" shows generating or not signed depending on pdfUrl, "1" shows
                        // signed, "2" hides the contract row; any other value leaves tvSigned as
                        // laid out.
                        mSignedContract = StringUtils.toString(Integer.valueOf(response.getData().getContractStatus()));
                        if (mSignedContract.equals("0")) {
                            // With status 0, a present pdfUrl shows "合同生成中" in gray; no pdfUrl
                            // shows not signed in red.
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
                            //此处隐藏了是否需要合同选项
                            rlLineContract.setVisibility(View.GONE);
                        }
                        List<String> country = new ArrayList<>();
                        for (int i = 0; i < mList.size(); i++) {
                            country.add(mList.get(i).getCountryName());
                        }
                        // List.toString gives "[A, B]"; stripping the brackets and every space
                        // yields "A,B", which also removes any space inside a name.
                        String countryName = country.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                        tvSelectedCountry.setText(countryName);
                    }


                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure the screen keeps its layout texts and mBean stays empty.
                        showToast(R.string.request_error);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Row and checkbox ids are handled alike. Clicking a CheckBox toggles it before onClick
        // runs, so each branch sets all three boxes explicitly to keep exactly one checked. The
        // bank-transfer panel shows only for offline payment.
        if (id == R.id.rl_ali_pay || id == R.id.cb_ali_pay) {
            mPayType = AliPay;
            cbAliPay.setChecked(true);
            cbWxPay.setChecked(false);
            cbUnderLinePay.setChecked(false);
            llBankTransfer.setVisibility(View.GONE);
        } else if (id == R.id.rl_wx_pay || id == R.id.cb_wx_pay) {
            mPayType = WXPay;
            cbWxPay.setChecked(true);
            cbAliPay.setChecked(false);
            cbUnderLinePay.setChecked(false);
            llBankTransfer.setVisibility(View.GONE);
        } else if (id == R.id.rl_under_line_pay || id == R.id.cb_under_line_pay) {
            mPayType = UnderLine;
            cbUnderLinePay.setChecked(true);
            cbAliPay.setChecked(false);
            cbWxPay.setChecked(false);
            llBankTransfer.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_copy_opening_information) {
            //弹出复制框
            copy();
            //android获取系统剪贴板
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            //创建一个剪贴数据集，包含一个普通文本数据条目
            ClipData mClipData = ClipData.newPlainText("Label", "订单日期：" + DateUtils.formatPhpTime("yyyy年MM月dd日", mBean.getCreateAt()) + "\n订单号：" + mBean.getOrderid() + "\n业务名称：" + mBean.getSubject() + "\n合计费用：" + new Double(Math.ceil(mBean.getActualAmount())).intValue() + "元" + "\n收款方：Example Payee Ltd." + "\n开户行：" + getString(R.string.zhonghe_bank) + "\n账号：" + getString(R.string.zhonghe_bank_number) + "\n提醒：转账请备注订单编号后六位");
            //把数据集设置（复制）到剪贴板
            cm.setPrimaryClip(mClipData);
            showToast("已复制开户信息至剪切板");
        } else if (id == R.id.rl_line_contract) {
            if ("0".equals(mSignedContract)) {
            } else if ("1".equals(mSignedContract)) {
            }
        } else if (id == R.id.rl_invoice || id == R.id.cb_invoice) {
            // Setting the box from mInvoiceChecked overrides the toggle a CheckBox click already
            // applied, so the box and the flag stay equal whichever view was tapped.
            if (mInvoiceChecked == true) {
                cbInvoice.setChecked(false);
                mInvoiceChecked = false;
            } else {
                cbInvoice.setChecked(true);
                mInvoiceChecked = true;
            }
        } else if (id == R.id.tv_confirm_pay) {
            // Blocks repeat taps until a callback re-enables the button. mPayType holds one value,
            // so only one of the three calls runs.
            tvConfirmPay.setClickable(false);
            if (mPayType.equals(AliPay)) {
                aliPay();
            }
            if (mPayType.equals(WXPay)) {
                wxPay();
            }
            if (mPayType.equals(UnderLine)) {
                underLinePay();
            }
        }
    }

    //点击复制开户信息，弹出复制信息框
    private void copy() {
        //获取自定义布局文件的视图
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_copy, null);
        //设置PopupWindow的视图内容
        mPopupWindow = new PopupWindow(contentView);
        //居中显示
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        // These locals hide the bound fields of the same name and refer to views inside the popup.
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

    //线下转账
    private void underLinePay() {
        // Registers the offline transfer with the token, the order number and two empty strings.
        // The server message is toasted in both outcomes, but the screen moves on only when isSucc
        // is true.
        PayNetWork.UnderLine(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                mOrderNumber, "", "", new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        tvConfirmPay.setClickable(true);
                        showToast(response.getMsg());
                        if (response.isSucc()) {
                            Intent intent = new Intent();
                            //传入OrderType，不同OrderType界面要做出不同反应
                            intent.putExtra("OrderType", mOrderType);
                            intent.putExtra("OrderNumber", mOrderNumber);
                            intent.setClass(getApplication(), WaitPayActivity.class);
                            startActivity(intent);
                            // Slide transition for the WaitPayActivity start, applied before this
                            // screen finishes.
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

    //支付宝支付
    private void aliPay() {
        // "2" selects Alipay, and the response data is turned into a string for Pay.doAlipay. A
        // failure only re-enables the button, with no message.
        PayNetWork.NormalPay(this, StringUtils.toString(PreferencesUtils.get("token", "")), "2", mOrderNumber,
                "qifucha", new SuccessCallBack<BaseRequestBean>() {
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

    //微信支付
    private void wxPay() {
        PayNetWork.NormalPay(this, StringUtils.toString(PreferencesUtils.get("token", "")), "1", mOrderNumber,
                "qifucha", new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        Gson gson = new Gson();
                        // WeChat data is passed on as Gson JSON of the response data rather than
                        // its string form.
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
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 */
                String errorMsg = data.getExtras().getString("error_msg");
                // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
                Log.e("Result", result);
                if (result.equals("success")) {
                    showToast(R.string.pay_success);
                    // finish only schedules this screen's end, so the PaySuccessActivity start
                    // below still runs.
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
                // Checked apart from the result, so a missing WeChat app adds its own toast;
                // error_msg must be present, since equals is called on it.
                if (errorMsg.equals("wx_app_not_installed")) {
                    showToast(R.string.wechat_not_installed);
                }
            }
        }
    }
}
