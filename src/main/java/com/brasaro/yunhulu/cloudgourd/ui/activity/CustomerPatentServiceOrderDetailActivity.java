/*
 * Shows a customer's patent service order. getBundle reads the order number from the intent and
 * sends a token-authenticated detail request and a process-steps request. The detail callback
 * fills the name, trademark fields, payment channel, dates and prices, and stores the contract
 * status that controls the contract row's click. The process callback replaces the step list and
 * builds a new adapter whose item taps open a picture screen. initView hides the set-meal and
 * classify rows, which this order type does not fill.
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
import com.brasaro.yunhulu.cloudgourd.bean.PatentServiceOrderBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PatentServiceNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerPatentServiceOrderDetailActivity extends GourdBaseActivity {
    /**
     * Compared with the request code in onActivityResult, alongside the signing screen's result
     * code.
     */
    public static int REQUEST_CODE = 1;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rl_set_meal)
    RelativeLayout rlSetMeal;
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;
    @BindView(R.id.rl_classify)
    RelativeLayout rlClassify;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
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
    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;
    @BindView(R.id.tv_trade_mark_number)
    TextView tvTradeMarkNumber;
    /**
     * Comes from the "OrderNumber" extra and is used by both requests and the contract screen. A
     * result from the signing screen overwrites it.
     */
    private String mOrderNumber;
    /**
     * The current process steps. Item clicks index into this list at tap time, so it must stay in
     * step with the adapter's data.
     */
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();
    private OrderProcessAdapter mAdapter;
    /**
     * Null until the detail response is handled; onClick opens the contract only for "1".
     */
    private String mSignedContract;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_service_order_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Views are bound before getBundle sends the requests, because the callbacks write into
        // them.
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    private void getBundle() {
        // May be null if the extra is missing; it is sent to both requests unchanged.
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        getOrderDetail();
        getOrderProcess();
    }


    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.order_detail));
        // The contract row's clicks go to this activity's onClick.
        rlLineContract.setOnClickListener(this);
        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(OrientationHelper.VERTICAL);
        rvOrderFlow.setLayoutManager(linearLayoutTypeManager);
        // Both rows are hidden before any response arrives, and neither callback shows them again.
        rlSetMeal.setVisibility(View.GONE);
        rlClassify.setVisibility(View.GONE);
    }

    private void getOrderDetail() {

        // Authenticated with the "token" value from preferences, converted to a string by
        // StringUtils.toString.
        PatentServiceNetWork.CustomerOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")),
                mOrderNumber, new SuccessCallBack<PatentServiceOrderBean>() {
                    @Override
                    public void onSuccess(PatentServiceOrderBean response) {
                        // The order body is used as the title here; there is no separate
                        // business-name field.
                        tvTitleName.setText(response.getData().getBody());
                        // "wx" maps to the WeChat label, "alipay" to the Alipay label, and
                        // anything else to the fixed offline-payment text.
                        if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                            tvPayType.setText(getString(R.string.wechat));
                        } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                            tvPayType.setText(getString(R.string.alipay));
                        } else {
                            tvPayType.setText("线下支付");
                        }
                        // The trademark name and number come from the two extend columns of the
                        // response.
                        tvTradeMarkName.setText(response.getData().getExtendColumn1());
                        tvTradeMarkNumber.setText(response.getData().getExtendColumn2());
                        tvOrderNumber.setText(response.getData().getOrderid());
                        // DateUtils formats the creation time as year-month-day.
                        tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                        tvOrderStatus.setText(OrderDetailUtils.OrderStatus(response.getData().getStatus()));
                        // Struck-through list price shows only when the paid amount differs. It is
                        // rounded up before truncation, so 49.5 shows as 50. The strike-through is
                        // added to the paint's existing flags.
                        if (response.getData().getActualAmount() != response.getData().getAmount()) {
                            tvTotalPrice.setText(new Double(Math.ceil(response.getData().getAmount())).intValue() + "");
                            tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tvTotalPrice.setVisibility(View.VISIBLE);
                        }
                        // The paid amount is rounded up, so 199.2 is shown as the rmb prefix
                        // followed by 200.
                        int amount = new Double(Math.ceil(response.getData().getActualAmount())).intValue();
                        tvPrice.setText(getString(R.string.rmb) + StringUtils.toString(amount));
                        // Contract status 0.生成中或未签署 1.查看合同 2.隐藏入口
                        mSignedContract = response.getData().getContractStatus() + "";
                        // "0" is followed by a PDF check. "1" shows the grey signed text. "2"
                        // hides the row. Any other value leaves the row unchanged.
                        if (mSignedContract.equals("0")) {
                            //未生成
                            if (response.getData().getPdfUrl() != null) {
                                // A PDF URL under status 0 gives the grey in-progress text;
                                // without one, the red not-signed prompt is shown.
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
                        // A failed detail request leaves the layout defaults in place and
                        // mSignedContract null, so the contract row ignores taps.
                        showToast(R.string.request_error);
                    }
                });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_line_contract:
                // Comparing from the literal side avoids a null status; every status except "1"
                // makes the tap do nothing.
                if ("1".equals(mSignedContract)) {
                    //查看合同
                    Intent intent = new Intent();
                    // Forwarded under the same key this screen reads from its own intent.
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
        // The two fixed string arguments are passed through as given, next to the token and order
        // number.
        OrderNetWork.ConsumerOrderProcess(StringUtils.toString(PreferencesUtils.get("token", "")),
                mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {
                    @Override
                    public void onSuccess(OrderProcessBean response) {
                        // The previous list is cleared, then the field is replaced with the
                        // response's list before a new adapter is built.
                        mOrderProcess.clear();
                        mOrderProcess = response.getData();
                        // A new adapter is attached on every successful response.
                        initList();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    private void initList() {
        // The adapter is given the application context and the list that the click handler also
        // reads.
        mAdapter = new OrderProcessAdapter(getApplication(), mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The tapped position indexes the current list, so row 0 sends the first step's
                // image URL under "ImageUrl".
                intent.putExtra("ImageUrl", mOrderProcess.get(position).getImgUrl());
                intent.setClass(getApplication(), PictureDetailActivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only when the signing screen's result code arrives for request code 1; the returned
        // "OrderNumber" extra then replaces the stored order number.
        if (resultCode ==SignElectronicContractActivity.RESULT_CODE && requestCode == REQUEST_CODE) {
            mOrderNumber = data.getStringExtra("OrderNumber");
            // Only the process list is refetched; the detail views and contract status stay as
            // they were last loaded.
            getOrderProcess();
        }


    }

}
