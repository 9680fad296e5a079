/*
 * Shows one order's details. onCreate reads the order id from the launching intent and sets the
 * title and back button, then posts the stored token and that id to the order-detail endpoint. A
 * valid reply fills the title, the order number and three date views; otherwise a toast reports
 * the failure.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderProcessAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.bean.UnitServiceOrder;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 代办费用详情
 */

public class GeneratingPriceDetailActivity extends GourdBaseActivity {
    @BindView(R.id.tv_generating_month)
    TextView tvMonth;
    @BindView(R.id.tv_generating_year)
    TextView tvYear;
    @BindView(R.id.tv_generating_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_date)
    TextView tvDate;
    private OrderProcessAdapter mAdapter;
    private String mOrderNumber = "";
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generating_price);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Must run before getData, which sends mOrderNumber as the "id" parameter.
        getBundle();
        initView();
        getData();
    }

    private void getBundle(){
        // Reads the "OrderNumber" extra, replacing the empty default with whatever the caller
        // supplied.
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
    }

    private void initView() {
        setTitle("订单详情");
        showBackBtn();
    }

    private void getData() {
        // The token is read from preferences and converted with String.valueOf, so a stored
        // non-string value is sent in its text form.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult<UnitServiceOrder>>post(Constant.OrderDetail)
                .params("token", token)
                .params("id", mOrderNumber)
                .execute(new DialogCallback<DataResult<UnitServiceOrder>>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult<UnitServiceOrder> result) {
                        // Views are filled only when the helper accepts the result; otherwise an
                        // error toast uses the order-fetch failure text.
                        if (DataResultHelper.checkDataResultNotNull(result)) {
                            UnitServiceOrder order = result.getData();
                            // A null or empty title or order id falls back to "-".
                            tvTitle.setText(TextUtils.isEmpty(order.getBody())? "-" : order.getBody());
                            tvOrderNumber.setText(!TextUtils.isEmpty(order.getOrderid())  ? order.getOrderid() : "-");
                            // The same creation time is formatted three ways: full date, year with
                            // the 年 suffix, and month-day.
                            tvDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd",order.getCreateAt()));
                            tvYear.setText(DateUtils.formatPhpTime("yyyy年",order.getCreateAt()));
                            tvMonth.setText(DateUtils.formatPhpTime("MM-dd",order.getCreateAt()));
                        } else {
                            showToast(getErrorMsg(R.string.get_order_fail, result));
                        }
                    }
                    @Override
                    protected void onRequestError(DataResult<UnitServiceOrder> result) {
                        super.onRequestError(result);
                        // On request errors the base handling runs first, then the generic
                        // request-error toast is shown.
                        showToast(R.string.request_error);
                    }
                });
    }


    @Override
    public void onClick(View v) {

    }
}
