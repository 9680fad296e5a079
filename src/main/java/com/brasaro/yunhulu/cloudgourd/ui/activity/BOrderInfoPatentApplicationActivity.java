/*
 * Shows a read-only detail page for a patent application order. getInfoLayoutResId names the
 * layout for the base class. showOrderInfo converts the DataResult payload into a
 * BOrderPatentApplicationInfo, and showInfo writes it into the bound TextViews. Finally the same
 * order goes to dispatchCommonInfo for the fields the base class handles.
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
import com.brasaro.yunhulu.cloudgourd.bean.BOrderPatentApplicationDetail;
import com.brasaro.yunhulu.cloudgourd.bean.BOrderPatentApplicationInfo;
import com.brasaro.yunhulu.cloudgourd.bean.Contract;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity;
import com.brasaro.yunhulu.framework.utils.DateUtils;

public class BOrderInfoPatentApplicationActivity extends BaseOrderInfoActivity {

    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_patent_name)
    TextView tvPatentName;
    @BindView(R.id.tv_patent_number)
    TextView tvPatentNumber;
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;
    @BindView(R.id.tv_reduction_type)
    TextView tvReductionType;
    @BindView(R.id.tv_officer_price)
    TextView tvOfficerPrice;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;

    @Override
    protected int getInfoLayoutResId() {
        return R.layout.layout_b_order_info_patent_application;
    }

    @Override
    protected void showOrderInfo(DataResult result) {
        // Round-trips getData through JSON so that whatever object it holds is re-read as a typed
        // bean. A null payload serializes to "null" and parses back to null, which showInfo
        // ignores.
        Gson gson = new Gson();
        String string = gson.toJson(result.getData());
        BOrderPatentApplicationInfo data = gson.fromJson(string, new TypeToken<BOrderPatentApplicationInfo>() {
        }.getType());
        showInfo(data);
    }

    @SuppressLint("SetTextI18n")
    private void showInfo(BOrderPatentApplicationInfo order) {
        // With no order nothing is written, so every view keeps its previous text.
        if (order == null) {
            return;
        }
        // A null or empty value shows "-" instead of a blank, and the same rule applies to each
        // text field below.
        tvTitleName.setText(TextUtils.isEmpty(order.getSubject()) ? "-" : order.getSubject());
        tvBusinessName.setText(TextUtils.isEmpty(order.getBody()) ? "-" : order.getBody());

        BOrderPatentApplicationDetail detail = order.getDetail();
        // Without a detail or contract object, those views are skipped and keep whatever they
        // already showed.
        if (detail != null) {
            tvPatentName.setText(TextUtils.isEmpty(detail.getPatentName()) ? "-" : detail.getPatentName());
            tvPatentNumber.setText(TextUtils.isEmpty(detail.getPatentNo()) ? "-" : detail.getPatentNo());
        }

        Contract contractData = order.getContractData();
        if(contractData != null){
            tvSetMealSelected.setText(TextUtils.isEmpty(contractData.getColumn02()) ? "-" : contractData.getColumn02());
            tvReductionType.setText(TextUtils.isEmpty(contractData.getColumn03()) ? "-" : contractData.getColumn03());
            // The unit from R.string.yuan is appended even to the placeholder. For example,
            // column08 "1200" gives "1200" followed by the unit, while an empty value gives "-"
            // plus the unit.
            tvOfficerPrice.setText((TextUtils.isEmpty(contractData.getColumn08()) ? "-" : contractData.getColumn08()) + getString(R.string.yuan));
        }

        tvOrderNumber.setText(!TextUtils.isEmpty(order.getOrderid()) ? order.getOrderid() : "-");
        // Only the output pattern yyyy-MM-dd is chosen here; DateUtils.formatPhpTime decides how
        // the raw createAt value is read.
        tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", order.getCreateAt()));
        tvPayType.setText(getPayChannel(order));
        // Called last, after every screen-specific view has been filled.
        dispatchCommonInfo(order);
    }
}
