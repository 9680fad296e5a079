/*
 * Shows the details of a single-country query order inside the shared order-pay screen. The base
 * activity hands the response to showOrderInfo. That method re-reads the raw data through Gson
 * into AOrderSingleCountryInfo and passes it to showInfo. showInfo fills the fee labels from the
 * first detail entry only. It then passes the whole detail list to two helpers, and each copies
 * the list, drops repeated entries and joins what is left into one label. The order date is set
 * whether or not any details exist.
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
import com.brasaro.yunhulu.cloudgourd.bean.AOrderSingleCountryDetail;
import com.brasaro.yunhulu.cloudgourd.bean.AOrderSingleCountryInfo;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个国家查询
 */

public class AOrderPaySingleCountryActivity extends BaseOrderPayActivity {

    @BindView(R.id.tv_business_name) TextView tvBusinessName;
    @BindView(R.id.tv_first_fee) TextView tvFirstFee;
    @BindView(R.id.tv_add_fee) TextView tvAddFee;
    @BindView(R.id.tv_single_country_fee) TextView tvSingleCountryFee;
    @BindView(R.id.tv_order_date) TextView tvOrderDate;
    @BindView(R.id.tv_selected_country) TextView tvSelectedCountry;
    @BindView(R.id.tv_international_classify) TextView tvInternationalClassify;

    @Override
    protected int getInfoLayoutResId() {
        return R.layout.layout_a_order_pay_single_country;
    }

    @Override
    protected void showOrderInfo(DataResult dataResult) {
        Gson gson = new Gson();
        // Round-trips the untyped payload through JSON so Gson can bind it to the typed bean.
        AOrderSingleCountryInfo orderInfo = gson.fromJson(gson.toJson(dataResult.getData()), new TypeToken<AOrderSingleCountryInfo>() {
        }.getType());
        showInfo(orderInfo);
    }

    @SuppressLint("SetTextI18n")
    private void showInfo(AOrderSingleCountryInfo order) {
        if (order == null) {
            return;
        }

        dispatchCommonInfo(orderInfo);

        tvBusinessName.setText(TextUtils.isEmpty(order.getBody()) ? "-" : order.getBody());

        List<AOrderSingleCountryDetail> details = order.getDetail();
        if (details != null && !details.isEmpty()) {
            // Only the first entry supplies the fee figures; later entries contribute only
            // countries and categories.
            AOrderSingleCountryDetail detail = details.get(0);
            if (detail != null) {
                // All three fees are rounded up: 12.4 shows as 13元.
                tvFirstFee.setText(Double.valueOf(Math.ceil(Double.valueOf(detail.getFirstAmount()))).intValue() + "元");
                tvAddFee.setText(Double.valueOf(Math.ceil(detail.getIncreaseAmount())).intValue() + "元");
                tvSingleCountryFee.setText(Double.valueOf(Math.ceil(detail.getSearchAmount())).intValue() + "元");
            }

            dispatchCountries(details);
            dispatchInternationalClassify(details);
        }

        // The date label is filled from createAt with the yyyy-MM-dd pattern even when details is
        // null or empty.
        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", order.getCreateAt()));

    }

    private void dispatchCountries(List<AOrderSingleCountryDetail> details) {
        // The loop removes entry i whenever any later entry has the same country id, then steps i
        // back so the shifted element is checked. This keeps the last occurrence of each id, in
        // last-seen order: ids A, B, A become B, A. Working on a copy leaves the caller's list
        // untouched for the category pass.
        List<AOrderSingleCountryDetail> newDetails = new ArrayList<>(details);
        for (int i = 0; i < newDetails.size(); i++) {
            for (int j = i + 1; j < newDetails.size(); j++) {
                if (newDetails.get(i).getCountryId() == newDetails.get(j).getCountryId()) {
                    newDetails.remove(i);
                    i--;
                    break;
                }
            }
        }
        if (newDetails.isEmpty()) {
            return;
        }
        String country = "";
        for (int i = 0; i < newDetails.size(); i++) {
            country += newDetails.get(i).getCountryName() + "、";
        }
        // Each name is followed by "、", so dropping the final character removes the trailing
        // separator.
        tvSelectedCountry.setText(country.substring(0, country.length() - 1));
    }

    @SuppressLint("SetTextI18n")
    private void dispatchInternationalClassify(List<AOrderSingleCountryDetail> details) {
        List<AOrderSingleCountryDetail> newDetails = new ArrayList<>(details);
        for (int i = 0; i < newDetails.size(); i++) {
            for (int j = i + 1; j < newDetails.size(); j++) {
                if (newDetails.get(i).getCategoryName().equals(newDetails.get(j).getCategoryName())) {
                    newDetails.remove(i);
                    i--;
                    break;
                }
            }
        }
        if (newDetails.isEmpty()) {
            return;
        }
        String classify = "";
        for (int i = 0; i < newDetails.size(); i++) {
            classify += newDetails.get(i).getCategoryName() + "\n";
        }
        // The industry prefix comes from the first entry left after deduplication, not from the
        // original first detail.
        tvInternationalClassify.setText(newDetails.get(0).getIndustryName() + "-" + classify.substring(0, classify.length() - 1));
    }
}
