/*
 * Confirmation screen shown after an order is submitted. It reads the order number and order type
 * from the launching intent. The go-to-order button closes this screen and hands both values to
 * the order-detail helper, while the back button only closes it.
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

/**
 * 待支付
 */

public class WaitPayActivity extends GourdBaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_go_order)
    TextView tvGoOrder;

    private WaitPayActivity mActivity;

    /**
     * getBundle replaces these defaults, and getStringExtra returns null for a missing extra, so
     * either field can become null.
     */
    private String mOrderType = "";
    private String mOrderNumber = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_pay);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
        // mActivity is read only in onClick, which cannot run before onCreate returns, so setting
        // it last is enough.
        mActivity = this;
    }

    private void getBundle(){
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        mOrderType = getIntent().getStringExtra("OrderType");

    }
    private void initView(){
        setTitle("提交完成");
        showBackBtn();
        tvGoOrder.setOnClickListener(this);
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_go_order:
                // finish() only marks the activity to close, so mActivity can still serve as the
                // context for the helper call that follows.
                finish();
                OrderDetailUtils.IntentOrderDetail(mActivity,mOrderType,mOrderNumber);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

}
