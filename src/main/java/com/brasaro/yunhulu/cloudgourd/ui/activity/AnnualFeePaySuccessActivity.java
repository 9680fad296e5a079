/*
 * Shows the payment-success screen and offers two buttons: one opens the annual fee record list,
 * the other just closes this screen. onCreate binds the views, reads the order number and type
 * from the launching intent, then sets up the title and buttons. Setting up the view also finishes
 * the activity held in ReadyPayBillActivity's static mActivity field.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.cloudgourd.R;

public class AnnualFeePaySuccessActivity extends GourdBaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_go_order)
    TextView tvGoOrder;
    /**
     * These empty-string defaults are overwritten in getBundle, and getStringExtra returns null
     * when the intent has no such extra.
     */
    private String mOrderType = "";
    private String mOrderNumber = "";
    private AnnualFeePaySuccessActivity mActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
        // mActivity is assigned only after initView has run.
        mActivity = this;
    }

    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        mOrderType = getIntent().getStringExtra("OrderType");
    }

    private void initView() {
        setTitle("支付成功");
        showBackBtn();

        // The activity itself is passed as the listener, and onClick below tells the two buttons
        // apart by view id.
        tvGoOrder.setOnClickListener(this);
        tvBack.setOnClickListener(this);

        tvGoOrder.setText("查看缴费记录");
        tvBack.setText("返回");
        // Finishes the activity referenced by ReadyPayBillActivity.mActivity, so that screen is no
        // longer on the back stack once payment succeeds.
        ReadyPayBillActivity.mActivity.finish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_order:
                // finish() is called before startActivity. The record screen still opens, because
                // finishing takes effect only after this handler returns.
                finish();
                Intent intent = new Intent();
                intent.setClass(getApplication(), AnnualFeeRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
