/*
 * Shows the pay-screen details of a patent-service order inside the frame that
 * BaseOrderPayActivity provides. getInfoLayoutResId supplies the layout for the info area.
 * showOrderInfo receives the loaded DataResult, turns its data into a BOrderPatentServiceInfo and
 * hands it to showInfo, which fills the bound text views.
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
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity;
import com.brasaro.yunhulu.framework.utils.DateUtils;

public class BOrderPayPatentServiceActivity extends BaseOrderPayActivity {

    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;
    @BindView(R.id.tv_trade_mark_number)
    TextView tvTradeMarkNumber;

    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;

    @Override
    protected int getInfoLayoutResId() {
        return R.layout.layout_b_order_pay_patent_service;
    }

    /**
     * The untyped data is written to JSON and read back as the typed bean. If the data is null, it
     * serializes to "null" and parses back to null, so showInfo returns without touching any view.
     */
    @Override
    protected void showOrderInfo(DataResult result) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(result.getData());
        BOrderPatentServiceInfo info = gson.fromJson(jsonString, new TypeToken<BOrderPatentServiceInfo>() {
        }.getType());
        showInfo(info);
    }

    @SuppressLint("SetTextI18n")
    private void showInfo(BOrderPatentServiceInfo info) {
        if (info == null) return;
        dispatchCommonInfo(orderInfo);
        tvBusinessName.setText(TextUtils.isEmpty(info.getBody()) ? "-" : info.getBody());

        // A null detail leaves the two patent views with whatever text the layout gave them. An
        // empty name or number is shown as "-", and the name goes into the view called
        // tvTradeMarkName.
        BOrderPatentServiceDetail detail = info.getDetail();
        if (detail != null) {
            tvTradeMarkName.setText(TextUtils.isEmpty(detail.getPatentName()) ? "-" : detail.getPatentName());
            tvTradeMarkNumber.setText(TextUtils.isEmpty(detail.getPatentNo()) ? "-" : detail.getPatentNo());
        }
        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", info.getCreateAt()));

    }
}
