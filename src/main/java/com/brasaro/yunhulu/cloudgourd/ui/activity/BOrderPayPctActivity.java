/*
 * Shows the pay-screen details of a PCT order in the BaseOrderPayActivity frame. showOrderInfo
 * turns the loaded data into a BOrderPCTInfo, and showInfo fills in the subject, the selected
 * type, the fees rounded up, the list of countries and the order date. The first entry of the
 * detail list supplies the type and the fees, while every entry adds its country name. The intent
 * extra "order_code" decides whether the country-fee row or the contract row is shown.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BOrderPCTDetail;
import com.brasaro.yunhulu.cloudgourd.bean.BOrderPCTInfo;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.List;

public class BOrderPayPctActivity extends BaseOrderPayActivity {

    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;

    @BindView(R.id.tv_selected_type)
    TextView tvSelectedType;
    @BindView(R.id.tv_country_fee)
    TextView tvCountryFee;
    @BindView(R.id.tv_application_fee)
    TextView tvApplicationFee;
    @BindView(R.id.tv_authorization_fee)
    TextView tvAuthorizationFee;

    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_selected_country)
    TextView tvSelectedCountry;
    @BindView(R.id.ll_country_fee)
    LinearLayout llCountryFee;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getInfoLayoutResId() {
        return R.layout.layout_b_order_pay_pct;
    }

    @Override
    protected void showOrderInfo(DataResult result) {
        // The untyped data goes through JSON to become the typed bean. Null data comes back as
        // null, and showInfo then stops at once.
        Gson gson = new Gson();
        String jsonString = gson.toJson(result.getData());
        BOrderPCTInfo info = gson.fromJson(jsonString, new TypeToken<BOrderPCTInfo>() {
        }.getType());
        showInfo(info);
    }

    @SuppressLint("SetTextI18n")
    private void showInfo(BOrderPCTInfo info) {
        // A null info returns before dispatchCommonInfo, so neither the shared fields nor the
        // order date are written.
        if (info == null) return;
        dispatchCommonInfo(orderInfo);
        tvBusinessName.setText(TextUtils.isEmpty(info.getSubject()) ? "-" : info.getSubject());

        List<BOrderPCTDetail> detailList = info.getDetail();
        // An absent or empty detail list leaves type, fees and countries as the layout set them,
        // but the order date below is still written.
        if (detailList != null && !detailList.isEmpty()) {
            BOrderPCTDetail detail = detailList.get(0);
            if (detail != null) {
                tvSelectedType.setText(TextUtils.isEmpty(detail.getDescription()) ? "-" :
                        detail.getDescription());
                String orderCode = getIntent().getStringExtra("order_code");
                // With order code "B5" the country-fee row is hidden and the contract row is
                // shown. Any other value, including a missing extra, hides the contract row and
                // fills in the country fee.
                if ("B5".equals(orderCode)) {
                    llCountryFee.setVisibility(View.GONE);
                    // 查看合同
                    rlLineContract.setVisibility(View.VISIBLE);
                } else {
                    rlLineContract.setVisibility(View.GONE);
                    // Math.ceil rounds up, so 1999.1 shows as 2000元, the same as the two fees
                    // below.
                    int pctPrice = (int) Math.ceil(Double.valueOf(detail.getPctPrice()));
                    // 国家部分
                    tvCountryFee.setText(pctPrice + "元");
                }
                // 申请费
                int applicationPrice = (int) Math.ceil(detail.getTotalApplyPrice());
                tvApplicationFee.setText(applicationPrice + "元");

                // 授权费
                int authorizationPrice = (int) Math.ceil(detail.getTotalAuthorizePrice());
                tvAuthorizationFee.setText(authorizationPrice + "元");
            }
            // Joins every country name with commas. For example, two entries US and JP build
            // "US,JP,", and the trailing comma is then removed to give "US,JP".
            StringBuilder countryStrBuilder = new StringBuilder();
            for (BOrderPCTDetail countryDetail : detailList) {
                countryStrBuilder.append(countryDetail.getCountryName()).append(",");
            }
            if (countryStrBuilder.toString().contains(",")) {
                countryStrBuilder.deleteCharAt(countryStrBuilder.lastIndexOf(","));
            }
            tvSelectedCountry.setText(TextUtils.isEmpty(countryStrBuilder.toString()) ? "-" :
                    countryStrBuilder);
        }
        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", info.getCreateAt()));

    }
}
