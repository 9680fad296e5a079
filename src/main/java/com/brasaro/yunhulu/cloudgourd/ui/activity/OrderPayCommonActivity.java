/*
 * Fills the info section of the order payment screen for a general order. The untyped response
 * payload is turned into a BaseOrderInfo, and that object then feeds the business name, creation
 * date and red package row.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.base.BaseOrderInfo;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity;
import com.brasaro.yunhulu.framework.utils.DateUtils;

public class OrderPayCommonActivity extends BaseOrderPayActivity {

    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;

    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;

    @Override
    protected int getInfoLayoutResId() {
        return R.layout.layout_a_order_pay_tm_service;
    }

    @Override
    protected void showOrderInfo(DataResult data) {
        Gson gson = new Gson();
        // Serializing the payload back to JSON and parsing it again turns whatever object type
        // getData returns into a typed BaseOrderInfo.
        BaseOrderInfo orderInfo = gson.fromJson(gson.toJson(data.getData()), new TypeToken<BaseOrderInfo>() {
        }.getType());
        showInfo(orderInfo);
    }

    @SuppressLint("SetTextI18n")
    private void showInfo(BaseOrderInfo data) {
        // A null order leaves every field as the layout set it.
        if (data == null) {
            return;
        }
        dispatchCommonInfo(orderInfo);
        // A null or empty body shows "-" in its place.
        tvBusinessName.setText(TextUtils.isEmpty(data.getBody()) ? "-" : data.getBody());
        // The creation time is formatted as a date only, for example "2019-03-05"; no time of day
        // is shown.
        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", data.getCreateAt()));
        // The red package row is hidden only when the actual amount differs from the order amount.
        if (data.getActualAmount() != data.getAmount()) {
            rlRedPackage.setVisibility(View.GONE);
        }
    }
}
