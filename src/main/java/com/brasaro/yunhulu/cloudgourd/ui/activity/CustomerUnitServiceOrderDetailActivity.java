/*
 * Shows one customer service order. The order number from the launching Intent is sent to
 * OrderNetWork together with the stored login token. The success callback fills the bound
 * TextViews with the title, order id, payment channel, the creation date formatted three ways, the
 * prices and the status. onCreate must bind the views and read the Intent before the request
 * starts, because the request uses mOrderNumber and the callback writes straight into the views. A
 * failed request only logs the response as JSON and shows a toast, so the views keep their layout
 * defaults.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderProcessAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.GeneratingPriceDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerUnitServiceOrderDetailActivity extends GourdBaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_generating_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_generating_year)
    TextView tvYear;
    @BindView(R.id.tv_generating_month)
    TextView tvMonth;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;
    @BindView(R.id.tv_invoice_value)
    TextView tvInvoiceValue;
    @BindView(R.id.tv_mark_value)
    TextView tvMarkValue;
    @BindView(R.id.tv_flow_status)
    TextView tvFlowStatus;

    private OrderProcessAdapter mAdapter;
    /**
     * Filled from the OrderNumber extra in getBundle and passed unchanged to the request; if the
     * extra is absent it becomes null.
     */
    private String mOrderNumber = "";
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_service_order_detail);
        // Binding must follow setContentView so the annotated fields resolve against the inflated
        // layout; getBundle runs before getData so the request carries the order number.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
        getData();
    }

    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
    }

    private void initView() {
        setTitle("订单详情");
        showBackBtn();
    }

    private void getData() {
        OrderNetWork.CusGeneratingPriceOrder(StringUtils.toString(PreferencesUtils.get("token", "")),mOrderNumber, new SuccessCallBack<GeneratingPriceDetailBean>() {
            @Override
            public void onSuccess(GeneratingPriceDetailBean response) {
                Gson gson = new Gson();
                Log.e("GS", gson.toJson(response));
                String title = response.getData().getBody();
                tvTitle.setText(title);
                tvOrderNumber.setText(response.getData().getOrderid());
                // The channel is normalised with StringUtils.toString before comparing; "wx" and
                // "alipay" map to string resources, and any other value, including a missing one,
                // falls back to the fixed literal label.
                if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                    tvPayChannel.setText(getString(R.string.wechat));
                } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                    tvPayChannel.setText(getString(R.string.alipay));
                }else{
                    tvPayChannel.setText("线下支付");
                }
                // The same createAt value is formatted three times with DateUtils: a full date, a
                // year label and a month-day label.
                tvDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                tvYear.setText(DateUtils.formatPhpTime("yyyy年", response.getData().getCreateAt()));
                tvMonth.setText(DateUtils.formatPhpTime("MM-dd", response.getData().getCreateAt()));
                // The two doubles are compared exactly, and only when they differ is the original
                // amount shown struck through; for example, amount 120.5 and actual 99.2 give a
                // visible "121" with a line through it, while equal amounts leave tvTotalPrice at
                // its layout visibility.
                if (response.getData().getActualAmount() != response.getData().getAmount()) {
                    tvTotalPrice.setText("" + new Double(Math.ceil(response.getData().getAmount())).intValue());
                    // OR-ing in the strike-through flag keeps the paint's existing flags.
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvTotalPrice.setVisibility(View.VISIBLE);
                }
                // The actual amount is rounded up to a whole number: 99.2 gives ceil 100.0, then
                // intValue 100, which is shown after the rmb string resource.
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getActualAmount())).intValue());
                tvStatus.setText(response.getData().getStatusName());
                // The status name fills both the header status view and the flow status view.
                tvFlowStatus.setText(response.getData().getStatusName());
            }

            @Override
            public void onFailure(RespondBean response) {
                Gson gson = new Gson();
                Log.e("GF", gson.toJson(response));
                showToast(R.string.request_error);
            }
        });
    }



    /**
     * Overrides the base activity's click handler; nothing in this screen registers it, so the
     * body is empty.
     */
    @Override
    public void onClick(View v) {


    }
}
