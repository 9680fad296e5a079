/*
 * Shows the details of one paid service order. The order number comes from the launching intent.
 * It is sent with the stored login token in a single request, and the response fills the title,
 * order number, payment channel, dates, prices and status views. A failed request only shows an
 * error toast.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class UnitServiceOrderDetailActivity extends GourdBaseActivity {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    private String mOrderNumber = "";

    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();

    private OrderProcessAdapter mAdapter;

    @BindView(R.id.tv_flow_status)
    TextView tvFlowStatus;
    @BindView(R.id.tv_generating_title)
    TextView tvTitle;
    @BindView(R.id.tv_generating_month)
    TextView tvMonth;
    @BindView(R.id.tv_generating_year)
    TextView tvYear;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_mark_value)
    TextView tvMarkValue;
    @BindView(R.id.tv_invoice_value)
    TextView tvInvoiceValue;

    /**
     * Starts as an empty bean and is replaced by the response data on success.
     */
    private GeneratingPriceDetailBean.DataBean mBean = new GeneratingPriceDetailBean.DataBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_service_order_detail);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
        getData();
    }

    private void getBundle() {
        // Taken as-is from the intent; if the extra is missing, getStringExtra returns null.
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
    }

    private void initView() {
        setTitle("订单详情");
        showBackBtn();
    }

    @Override
    public void onClick(View v) {

    }

    private void getData() {
        // The token is read from preferences, with "" as the default when none is stored.
        OrderNetWork.GeneratingPriceOrder(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<GeneratingPriceDetailBean>() {
            @Override
            public void onSuccess(GeneratingPriceDetailBean response) {
                mBean = response.getData();
                String title = response.getData().getBody();
                tvTitle.setText(title);
                tvOrderNumber.setText(response.getData().getOrderid());
                // Channel "wx" shows the WeChat label and "alipay" the Alipay label; any other
                // value, including empty, is shown as offline payment.
                if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                    tvPayChannel.setText(getString(R.string.wechat));
                } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                    tvPayChannel.setText(getString(R.string.alipay));
                } else {
                    tvPayChannel.setText("线下支付");
                }
                // The same creation time is formatted three ways: full date, year label, and
                // month-day.
                tvDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                tvYear.setText(DateUtils.formatPhpTime("yyyy年", response.getData().getCreateAt()));
                tvMonth.setText(DateUtils.formatPhpTime("MM-dd", response.getData().getCreateAt()));

                // The original amount is shown, struck through, only when it differs from the
                // amount actually paid. Example: amount 99.5 and actual 80.2 show a struck "100"
                // and a price of the rmb prefix plus "81", since both are rounded up to whole
                // units.
                if (response.getData().getActualAmount() != (response.getData().getAmount())) {
                    tvTotalPrice.setText(new Double(Math.ceil (response.getData().getAmount())).intValue() + "");
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvTotalPrice.setVisibility(View.VISIBLE);
                }
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil (response.getData().getActualAmount())).intValue());

                // The status name fills both the header status and the flow status view.
                tvStatus.setText(response.getData().getStatusName());
                tvFlowStatus.setText(response.getData().getStatusName());
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }
}
