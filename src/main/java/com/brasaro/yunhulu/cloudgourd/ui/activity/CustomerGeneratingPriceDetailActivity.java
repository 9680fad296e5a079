/*
 * Shows a generating-price order. It reads the order number from the intent, requests the order
 * with the stored token, and writes the title, order number and creation time into the bound
 * views. The same creation time is formatted three ways: full date, year with a 年 suffix, and
 * month-day. A failure only logs and toasts.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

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

public class CustomerGeneratingPriceDetailActivity extends GourdBaseActivity {
    @BindView(R.id.tv_generating_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_generating_year)
    TextView tvYear;
    @BindView(R.id.tv_generating_month)
    TextView tvMonth;

    /**
     * Starts empty, but getBundle overwrites it with the extra, which is null when the intent
     * carries no "OrderNumber".
     */
    private String mOrderNumber = "";
    private OrderProcessAdapter mAdapter;
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generating_price);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
        // Runs after getBundle, so the request sends the order number just read.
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
        OrderNetWork.CusGeneratingPriceOrder(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber,
                new SuccessCallBack<GeneratingPriceDetailBean>() {
                    @Override
                    public void onSuccess(GeneratingPriceDetailBean response) {
                        // The whole response is logged as JSON under the tag "GS" before the views
                        // are filled.
                        Gson gson = new Gson();
                        Log.e("GS", gson.toJson(response));
                        String title = response.getData().getBody();
                        tvTitle.setText(title);
                        tvOrderNumber.setText(response.getData().getOrderid());
                        // All three date views format the same getCreateAt value, differing only
                        // in pattern.
                        tvDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                        tvYear.setText(DateUtils.formatPhpTime("yyyy年", response.getData().getCreateAt()));
                        tvMonth.setText(DateUtils.formatPhpTime("MM-dd", response.getData().getCreateAt()));
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        Gson gson = new Gson();
                        // Failures are logged under the tag "GF" and shown as the request error; the
                        // screen stays empty.
                        Log.e("GF", gson.toJson(response));
                        showToast(R.string.request_error);
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }
}
