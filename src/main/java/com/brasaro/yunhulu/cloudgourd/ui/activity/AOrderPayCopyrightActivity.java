package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AOrderCopyrightDetail;
import com.brasaro.yunhulu.cloudgourd.bean.AOrderCopyrightInfo;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity;
import com.brasaro.yunhulu.framework.utils.DateUtils;

/**
 * 版权服务
 */
public class AOrderPayCopyrightActivity extends BaseOrderPayActivity {

  @BindView(R.id.tv_business_name)
  public TextView tvBusinessName;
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
  @BindView(R.id.tv_order_date)
  TextView tvOrderDate;

  @Override
  protected int getInfoLayoutResId() {
    return R.layout.layout_a_order_pay_copyright;
  }

  @Override
  protected void showOrderInfo(DataResult dataResult) {
    Gson gson = new Gson();
    String json = gson.toJson(dataResult.getData());
    AOrderCopyrightInfo order = gson
        .fromJson(json, new TypeToken<AOrderCopyrightInfo>() {
        }.getType());
    showInfo(order);
  }

  @SuppressLint("SetTextI18n") private void showInfo(AOrderCopyrightInfo data) {
    if (data == null) {
      return;
    }

    //公用部分数据分配
    dispatchCommonInfo(orderInfo);

    tvBusinessName.setText(TextUtils.isEmpty(data.getOrderName()) ? "-" : data.getOrderName());
    //申请名称
    if (!TextUtils.isEmpty(data.getExtendColumn2())) {
      tvApplicationName.setText(data.getExtendColumn2());
    } else {
      tvApplicationName.setText(TextUtils.isEmpty(data.getApplier()) ? "-" : data.getApplier());
    }
    //产品名称
    if (!TextUtils.isEmpty(data.getExtendColumn1())) {
      tvProductName.setText(data.getExtendColumn1());
    } else {
      tvProductName.setText(TextUtils.isEmpty(data.getName()) ? "-" : data.getName());
    }

    //套餐名称
    AOrderCopyrightDetail detail = data.getDetail();
    // Without a detail object, the package, urgency and series views keep their layout text.
    if (detail != null) {
      tvSetMealSelected.setText(TextUtils.isEmpty(detail.getCopyrightDescription()) ? "-"
          : detail.getCopyrightDescription());
      tvUrgentDesc.setText(
          TextUtils.isEmpty(detail.getPeriodDescription()) ? "-" : detail.getPeriodDescription());
      // A count of 1 shows the no-series text and 2 or more shows the series text; zero or
      // negative leaves the view unchanged.
      if (detail.getCopyrightNumber() > 0) {
        tvSeriesDesc.setText(
            getString(detail.getCopyrightNumber() > 1 ? R.string.copyright_series
                : R.string.copyright_no_series));
      }
    }

    tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", data.getCreateAt()));
  }
}
