/*
 * Shows a read-only detail page for a patent service order. showOrderInfo converts the DataResult
 * payload into a BOrderPatentServiceInfo. showInfo then writes it into the bound TextViews and
 * hands the order to dispatchCommonInfo for the fields the base class handles.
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
import com.brasaro.yunhulu.cloudgourd.bean.BOrderPatentServiceDetail;
import com.brasaro.yunhulu.cloudgourd.bean.BOrderPatentServiceInfo;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity;
import com.brasaro.yunhulu.framework.utils.DateUtils;

public class BOrderInfoPatentServiceActivity extends BaseOrderInfoActivity {

    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;
    @BindView(R.id.tv_trade_mark_number)
    TextView tvTradeMarkNumber;

    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;

    @Override
    protected int getInfoLayoutResId() {
        return R.layout.layout_b_order_info_patent_service;
    }

    @Override
    protected void showOrderInfo(DataResult result) {
        // The JSON round-trip re-reads the payload as a typed bean. A null payload becomes "null",
        // parses back to null, and showInfo returns early.
        Gson gson = new Gson();
        String string = gson.toJson(result.getData());
        BOrderPatentServiceInfo data = gson.fromJson(string, new TypeToken<BOrderPatentServiceInfo>() {
        }.getType());
        showInfo(data);
    }

    @SuppressLint("SetTextI18n")
    private void showInfo(BOrderPatentServiceInfo order) {
        if (order == null) {
            return;
        }

        // The title comes from the body text, not the subject; an empty body shows "-".
        tvTitleName.setText(TextUtils.isEmpty(order.getBody()) ? "-" : order.getBody());

        BOrderPatentServiceDetail detail = order.getDetail();
        // The tvTradeMarkName and tvTradeMarkNumber views receive the detail's patent name and
        // number. With no detail they are left untouched.
        if (detail != null) {
            tvTradeMarkName.setText(TextUtils.isEmpty(detail.getPatentName()) ? "-" : detail.getPatentName());
            tvTradeMarkNumber.setText(TextUtils.isEmpty(detail.getPatentNo()) ? "-" : detail.getPatentNo());
        }

        tvOrderNumber.setText(!TextUtils.isEmpty(order.getOrderid()) ? order.getOrderid() : "-");
        // Dates are shown in the yyyy-MM-dd pattern, with parsing of createAt left to
        // DateUtils.formatPhpTime.
        tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", order.getCreateAt()));
        tvPayType.setText(getPayChannel(order));

        // Runs after every screen-specific view has been filled.
        dispatchCommonInfo(order);
    }

}
