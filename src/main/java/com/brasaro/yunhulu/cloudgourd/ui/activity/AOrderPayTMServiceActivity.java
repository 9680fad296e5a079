/*
 * Shows a trademark-service order on the base payment screen. The base class hands the server
 * result to showOrderInfo, which converts it through Gson into an AOrderCopyrightInfo. showInfo
 * then fills the business name with the order body and the date with the creation time, and hides
 * the red package row when the actual amount differs from the full amount.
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
import com.brasaro.yunhulu.cloudgourd.bean.AOrderCopyrightInfo;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity;
import com.brasaro.yunhulu.framework.utils.DateUtils;

public class AOrderPayTMServiceActivity extends BaseOrderPayActivity {
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;

    @Override
    protected int getInfoLayoutResId() {
        return R.layout.layout_a_order_pay_tm_service;
    }

    @Override
    protected void showOrderInfo(DataResult result) {
        Gson gson = new Gson();
        AOrderCopyrightInfo orderInfo = gson.fromJson(gson.toJson(result.getData()),
                new TypeToken<AOrderCopyrightInfo>() {
                }.getType());
        showInfo(orderInfo);
    }

    @SuppressLint("SetTextI18n")
    private void showInfo(AOrderCopyrightInfo orderInfo) {
        if (orderInfo == null) {
            return;
        }
        dispatchCommonInfo(this.orderInfo);

        tvBusinessName.setText(TextUtils.isEmpty(orderInfo.getBody()) ? "-" : orderInfo.getBody());
        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", orderInfo.getCreateAt()));
        // When the two amounts compare equal, the red package row keeps whatever visibility the
        // base class gave it; any difference hides it.
        if (orderInfo.getActualAmount() != orderInfo.getAmount()) {
            rlRedPackage.setVisibility(View.GONE);
        }
    }
}
