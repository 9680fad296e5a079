/*
 * Confirmation screen shown after a payment. It reads the order number and order type from the
 * intent and offers two buttons: one only closes the screen, and the other closes it and opens
 * that order's detail through OrderDetailUtils, using the stored type and number.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;

public class PaySuccessActivity extends GourdBaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_go_order)
    TextView tvGoOrder;

    /**
     * These start as empty strings, but getStringExtra returns null for a missing key, so either
     * field may be null after getBundle.
     */
    private String mOrderType = "";
    private String mOrderNumber = "";
    /**
     * This is assigned after initView, but clicks can only arrive after onCreate returns, so it is
     * set by the time onClick uses it.
     */
    private PaySuccessActivity mActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
        mActivity = this;
    }

    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        mOrderType = getIntent().getStringExtra("OrderType");
    }

    private void initView() {
        setTitle("支付成功");
        showBackBtn();
        // Both buttons share the activity as their listener, and onClick tells them apart by view
        // id.
        tvGoOrder.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvBack.setText("返回");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_order:
                // finish only schedules the close, so the call below still runs with this activity
                // as its context.
                finish();
                OrderDetailUtils.IntentOrderDetail(mActivity, mOrderType, mOrderNumber);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
