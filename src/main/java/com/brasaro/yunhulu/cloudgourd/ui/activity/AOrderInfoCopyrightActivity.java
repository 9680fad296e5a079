package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AOrderCopyrightDetail;
import com.brasaro.yunhulu.cloudgourd.bean.AOrderCopyrightInfo;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity;
import com.brasaro.yunhulu.framework.utils.DateUtils;

/**
 * ------------- Description -------------
 * 显示订单详情信息 著作权
 */
public class AOrderInfoCopyrightActivity extends BaseOrderInfoActivity {

    /**
     * ButterKnife fills these views from the matching ids, so they are only usable between binding
     * and unbind.
     */
    @BindView(R.id.tv_application_name)
    TextView tvApplicationName;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;
    @BindView(R.id.tv_urgent_desc)
    TextView tvUrgentDesc;
    @BindView(R.id.tv_series_desc)
    TextView tvSeriesDesc;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getInfoLayoutResId() {
        return R.layout.layout_a_order_info_copyright;
    }

    @Override
    protected void showOrderInfo(DataResult dataResult) {
        // Serialising getData() back to JSON and parsing it again turns the untyped payload into
        // the typed bean; a null payload serialises to "null" and parses back to null.
        Gson gson = new Gson();
        AOrderCopyrightInfo data = gson.fromJson(gson.toJson(dataResult.getData()),
                new TypeToken<AOrderCopyrightInfo>() {
                }.getType());
        showInfo(data);
    }

    @SuppressLint("SetTextI18n")
    private void showInfo(AOrderCopyrightInfo data) {
        // A null bean leaves every view with its layout text and skips dispatchCommonInfo.
        if (data == null) {
            return;
        }
        //订单名称
        tvTitleName.setText(TextUtils.isEmpty(data.getOrderName()) ? "-" : data.getOrderName());
        //支付方式
        tvPayType.setText(getPayChannel(data));
        //所属权人
        if (!TextUtils.isEmpty(data.getExtendColumn2())) {
            tvApplicationName.setText(data.getExtendColumn2());
        } else {
            tvApplicationName.setText(TextUtils.isEmpty(data.getApplier()) ? "-" : data.getApplier());
        }
        //作品名称
        if (!TextUtils.isEmpty(data.getExtendColumn1())) {
            tvProductName.setText(data.getExtendColumn1());
        } else {
            tvProductName.setText(TextUtils.isEmpty(data.getName()) ? "-" : data.getName());
        }
        //套餐类型
        AOrderCopyrightDetail detail = data.getDetail();
        // Without a detail, the package, urgency and series views keep their layout text.
        if (detail != null) {
            tvSetMealSelected.setText(TextUtils.isEmpty(detail.getCopyrightDescription()) ? "-" : detail.getCopyrightDescription());
            tvUrgentDesc.setText(TextUtils.isEmpty(detail.getPeriodDescription()) ? "-" : detail.getPeriodDescription());
            if (detail.getCopyrightNumber() > 0)
                tvSeriesDesc.setText(getString(detail.getCopyrightNumber() > 1 ? R.string.copyright_series : R.string.copyright_no_series));
        }
        //订单编号
        tvOrderNumber.setText(!TextUtils.isEmpty(data.getOrderid()) ? data.getOrderid() : "-");
        //下单时间
        tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", data.getCreateAt()));


        dispatchCommonInfo(data);
    }
}
