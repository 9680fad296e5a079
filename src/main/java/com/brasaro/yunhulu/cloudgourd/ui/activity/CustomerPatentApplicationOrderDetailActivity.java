/*
 * Shows a customer's patent service order, using the order number from the launching intent.
 * getBundle reads that number and sends two token-authenticated requests: one for the order detail
 * and one for the order's process steps. The detail callback fills the bound text views, works out
 * the shown prices and stores the contract status that controls what a tap on the contract row
 * does. The process callback replaces the step list and builds a new RecyclerView adapter, whose
 * item taps open a picture screen. initView hides the set-meal and classify rows that the shared
 * layout keeps for other order types.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderProcessAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerPatentApplicationOrderDetailActivity extends GourdBaseActivity {
    /**
     * Matched in onActivityResult together with the signing screen's result code. It is public and
     * static but not final, so its value of 1 can be changed from outside.
     */
    public static int REQUEST_CODE = 1;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;
    @BindView(R.id.tv_Reduction_type)
    TextView tvReductionType;
    @BindView(R.id.tv_officer_price)
    TextView tvOfficerPrice;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.rv_order_flow)
    RecyclerView rvOrderFlow;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.tv_patent_number)
    TextView tvPatentNumber;
    @BindView(R.id.tv_patent_name)
    TextView tvPatentName;
    /**
     * Read from the "OrderNumber" intent extra and sent with both requests. It is forwarded to the
     * contract screen and replaced by the number returned from the signing screen.
     */
    private String mOrderNumber;
    /**
     * Holds the steps from the last successful process response. initList gives this list to the
     * adapter, and item taps look up entries in it by position.
     */
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();
    private OrderProcessAdapter mAdapter;
    /**
     * Contract status as a string. It stays null until the detail response arrives, and onClick
     * acts only when it equals "1".
     */
    private String mSignedContract;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_application_order_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Binding must happen before getBundle, because both network callbacks set text on these
        // fields.
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    private void getBundle() {
        // Null if the extra is missing, and passed unchanged to both requests.
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        // The two requests do not depend on each other; each callback updates only its own views,
        // and each failure shows its own toast.
        getOrderDetail();
        getOrderProcess();
    }


    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.order_detail));
        // The activity is the click listener, so taps on the contract row arrive in onClick.
        rlLineContract.setOnClickListener(this);
        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(OrientationHelper.VERTICAL);
        rvOrderFlow.setLayoutManager(linearLayoutTypeManager);
    }

    private void getOrderDetail() {
        // The saved "token" preference authenticates the request; StringUtils.toString turns the
        // stored value into the string argument.
        PayNetWork.CustomerPatentOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")),
                mOrderNumber, new SuccessCallBack<PatentOrderDetailBean>() {
                    @Override
                    public void onSuccess(PatentOrderDetailBean response) {
                        tvTitleName.setText(response.getData().getSubject());
                        tvBusinessName.setText(response.getData().getBody());
                        tvSetMealSelected.setText(response.getData().getContractData().getColumn02());
                        tvReductionType.setText(response.getData().getContractData().getColumn03());
                        // The officer fee is padded with leading spaces and followed by the yuan
                        // suffix.
                        tvOfficerPrice.setText("        " + response.getData().getContractData().getColumn08() + getString(R.string.yuan));
                        // Channel "wx" maps to the WeChat label, "alipay" to the Alipay label, and
                        // any other value to the fixed offline-payment text.
                        if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                            tvPayType.setText(getString(R.string.wechat));
                        } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                            tvPayType.setText(getString(R.string.alipay));
                        } else {
                            tvPayType.setText("线下支付");
                        }
                        tvOrderNumber.setText(response.getData().getOrderid());
                        // The creation time is formatted by DateUtils into a year-month-day date
                        // only.
                        tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                        tvOrderStatus.setText(OrderDetailUtils.OrderStatus(response.getData().getStatus()));
                        // The doubles are compared exactly, so any difference shows the list
                        // price. For example, amount 120.5 with actual 100 shows a struck-through
                        // "121". When the amounts are equal, the view keeps the visibility set in
                        // the layout.
                        if (response.getData().getActualAmount() != response.getData().getAmount()) {
                            tvTotalPrice.setText(new Double(Math.ceil(response.getData().getAmount())).intValue() + "");
                            // The strike-through is added to the paint's existing flags.
                            tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tvTotalPrice.setVisibility(View.VISIBLE);
                        }
                        if (response.getData().getActualAmount() != response.getData().getAmount()) {
                            tvTotalPrice.setText(new Double(Math.ceil(response.getData().getAmount())).intValue() + "");
                            tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tvTotalPrice.setVisibility(View.VISIBLE);
                        }
                        // The paid amount is rounded up and then cut to an int, so 99.01 is shown
                        // as the rmb prefix followed by 100.
                        int amount = new Double(Math.ceil(response.getData().getActualAmount())).intValue();
                        tvPrice.setText(getString(R.string.rmb) + StringUtils.toString(amount));
                        // The status is turned into a string so it can be compared with "0", "1"
                        // and "2". Any other value leaves the contract row as the layout set it.
                        mSignedContract = response.getData().getContractStatus() + "";
                        // Contract status 0.生成中或未签署 1.查看合同 2.隐藏入口
                        if (mSignedContract.equals("0")) {
                            //未生成
                            if (response.getData().getPdfUrl() != null) {
                                // Under status 0, a non-null PDF URL gives the grey in-progress
                                // text; without a URL, the red not-signed text is shown instead.
                                tvSigned.setText("合同生成中");
                                tvSigned.setTextColor(getResources().getColor(R.color.gray));
                            } else {
                                //去签署
                                tvSigned.setText(getString(R.string.not_signed));
                                tvSigned.setTextColor(getResources().getColor(R.color.red_text));

                            }
                        } else if (mSignedContract.equals("1")) {
                            //已生成
                            tvSigned.setText(getString(R.string.signed));
                            tvSigned.setTextColor(getResources().getColor(R.color.gray));
                        } else if (mSignedContract.equals("2")) {
                            //无合同
                            rlLineContract.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure only a toast is shown. The views keep their layout defaults
                        // and mSignedContract stays null, so tapping the contract row does
                        // nothing.
                        showToast(R.string.request_error);
                    }
                });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_line_contract:
                // "1".equals also works while the status is still null. Statuses 0 and 2 make the
                // tap do nothing.
                if ("1".equals(mSignedContract)) {
                    //查看合同
                    Intent intent = new Intent();
                    // The contract screen receives the order number under the same "OrderNumber"
                    // key that this screen reads.
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(this, CustomerContractDetailActivity.class);
                    startActivity(intent);
                }

                break;


            default:
                break;
        }

    }

    //订单流程

    private void getOrderProcess() {
        // Uses the same token lookup as the detail request; the two fixed string arguments are
        // passed through unchanged.
        OrderNetWork.ConsumerOrderProcess(StringUtils.toString(PreferencesUtils.get("token", "")),
                mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {
                    @Override
                    public void onSuccess(OrderProcessBean response) {

                        // The old list is emptied, then the field is pointed at the response's
                        // list, which the next adapter uses.
                        mOrderProcess.clear();
                        mOrderProcess = response.getData();
                        // Each successful response creates a new adapter instead of updating the
                        // existing one.
                        initList();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    private void initList() {
        mAdapter = new OrderProcessAdapter(getApplication(), mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The list is read at tap time, so tapping row 2 sends the third step's image URL
                // under "ImageUrl".
                intent.putExtra("ImageUrl", mOrderProcess.get(position).getImgUrl());
                // setClass uses the application context only to find the component; the activity
                // itself starts the screen.
                intent.setClass(getApplication(), PictureDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is handled only when it carries the signing screen's result code for this
        // request code. The new order number is then read from its "OrderNumber" extra.
        if (resultCode ==SignElectronicContractActivity.RESULT_CODE && requestCode == REQUEST_CODE) {
            mOrderNumber = data.getStringExtra("OrderNumber");
            // Only the process steps are reloaded; the detail fields and mSignedContract keep
            // their earlier values.
            getOrderProcess();
        }


    }

}
