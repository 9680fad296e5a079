/*
 * Fills in the common order-detail layout for BaseOrderInfoActivity. It converts the response
 * payload to a BaseOrderInfo and writes its order id, creation date, pay channel and body title
 * into the views, then hands the same object to the base class's dispatchCommonInfo.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.base.BaseOrderInfo;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity;
import com.brasaro.yunhulu.framework.utils.DateUtils;

public class OrderInfoCommonActivity extends BaseOrderInfoActivity {
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    @Override
    protected int getInfoLayoutResId() {
        return R.layout.layout_order_info_common;
    }

    @Override
    protected void showOrderInfo(DataResult dataResult) {
        Gson gson = new Gson();
        // The payload is turned into JSON and parsed back as BaseOrderInfo, with fields matched by
        // their JSON names. A null payload becomes the JSON "null", which parses to null, so
        // showInfo returns without touching any view.
        BaseOrderInfo baseOrderInfo = gson.fromJson(gson.toJson(dataResult.getData()),
                new TypeToken<BaseOrderInfo>() {
                }.getType());
        showInfo(baseOrderInfo);
    }

    @SuppressLint("SetTextI18n")
    private void showInfo(BaseOrderInfo baseOrderInfo) {
        if (baseOrderInfo == null) {
            return;
        }
        // An empty body or order id is shown as "-" so the row never appears blank.
        tvTitleName.setText(TextUtils.isEmpty(baseOrderInfo.getBody()) ? "-" : baseOrderInfo.getBody());
        tvOrderNumber.setText(!TextUtils.isEmpty(baseOrderInfo.getOrderid()) ? baseOrderInfo.getOrderid() : "-");
        // createAt is formatted through the PHP-time helper as year-month-day only, with no time
        // of day.
        tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", baseOrderInfo.getCreateAt()));
        tvPayType.setText(getPayChannel(baseOrderInfo));
        dispatchCommonInfo(baseOrderInfo);
    }

}
