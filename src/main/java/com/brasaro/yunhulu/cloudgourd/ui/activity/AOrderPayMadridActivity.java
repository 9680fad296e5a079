/*
 * Shows a Madrid trademark order on the payment screen. The raw result is converted to
 * AOrderMadridInfo. The first detail entry supplies the drawing type and the fee breakdown. The
 * full detail list feeds two helpers that list the distinct countries and the distinct
 * international classes. The shared payment parts come from the base's orderInfo field before this
 * class's own views.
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
import com.brasaro.yunhulu.cloudgourd.bean.AOrderMadridDetail;
import com.brasaro.yunhulu.cloudgourd.bean.AOrderMadridInfo;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 马德里服务
 */
public class AOrderPayMadridActivity extends BaseOrderPayActivity {

  @BindView(R.id.tv_business_name)
  TextView tvBusinessName;
  @BindView(R.id.tv_drawing_type)
  TextView tvDrawingType;
  @BindView(R.id.tv_office_fee)
  TextView tvOfficeFee;
  @BindView(R.id.tv_exchange_rate)
  TextView tvExchangeRate;
  @BindView(R.id.tv_service_fee)
  TextView tvServiceFee;
  @BindView(R.id.tv_order_date)
  TextView tvOrderDate;
  @BindView(R.id.tv_selected_country)
  TextView tvSelectedCountry;
  @BindView(R.id.tv_international_classify)
  TextView tvInternationalClassify;

  @Override
  protected int getInfoLayoutResId() {
    return R.layout.layout_a_order_pay_madrid;
  }

  @Override
  protected void showOrderInfo(DataResult dataResult) {
    Gson gson = new Gson();
    String json = gson.toJson(dataResult.getData());
    AOrderMadridInfo order = gson
        .fromJson(json, new TypeToken<AOrderMadridInfo>() {}.getType());
    showInfo(order);

  }

  @SuppressLint("SetTextI18n") private void showInfo(AOrderMadridInfo order) {
    if (order == null) {
      return;
    }

    //公用部分数据分配
    dispatchCommonInfo(orderInfo);

    tvBusinessName.setText(TextUtils.isEmpty(order.getBody()) ? "-" : order.getBody());

    List<AOrderMadridDetail> detailList = order.getDetail();
    // An empty or absent detail list leaves the type, fee, country and class views untouched; only
    // the date is still set.
    if (detailList != null && !detailList.isEmpty()) {
      AOrderMadridDetail detail = detailList.get(0);
      if (detail != null) {
        tvDrawingType.setText(TextUtils.isEmpty(detail.getTypeName()) ? "-" : detail.getTypeName());
        // Math.ceil applies to the difference only, and the int cast then truncates the quotient.
        // For example, amount 1000.5 and service fee 300 give ceil(700.5) = 701. An exchange fee
        // of 7 then gives 100.14, shown as 100CHF.
        int officeFee = (int) (Math.ceil(order.getAmount() - detail.getServiceFee())
            / detail.getExchangeFee());
        tvOfficeFee.setText(officeFee + "CHF");
        tvExchangeRate.setText("1CHF=" + detail.getExchangeFee() + "元");
        // The service fee is rounded up to a whole number, so 299.2 shows as 300元.
        tvServiceFee.setText(
            (int) Math.ceil(detail.getServiceFee()) + "元");
      }

      dispatchCountries(detailList);
      dispatchInternationalClassify(detailList);
    }

    tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", order.getCreateAt()));
  }

  private void dispatchCountries(List<AOrderMadridDetail> detailList) {
    // Works on a copy so the removals do not change the order's own detail list.
    List<AOrderMadridDetail> detailsTemp = new ArrayList<>(detailList);

    for (int i = 0; i < detailsTemp.size(); i++) {
      for (int j = i + 1; j < detailsTemp.size(); j++) {
        // When a later entry has the same country id, entry i is removed and i is stepped back, so
        // the same index is checked again. Each country keeps its last occurrence: ids A, B, A
        // become B, A.
        if (detailsTemp.get(i).getCountryId() == detailsTemp.get(j).getCountryId()) {
          detailsTemp.remove(i);
          i--;
          break;
        }
      }
    }

    // Guards the substring below, which would get a negative end index on an empty string.
    if (detailsTemp.isEmpty()) {
      return;
    }

    String countriesDesc = "";
    for (int i = 0; i < detailsTemp.size(); i++) {
      countriesDesc += detailsTemp.get(i).getCountryName() + '、';
    }

    // Cuts the trailing 、 separator, so B and A give "B、A".
    tvSelectedCountry.setText(countriesDesc.substring(0, countriesDesc.length() - 1));
  }

  @SuppressLint("SetTextI18n") private void dispatchInternationalClassify(
      List<AOrderMadridDetail> detailList) {
    // Uses the same copy-and-deduplicate pass as for countries, but matches on category name; each
    // name keeps its last occurrence.
    List<AOrderMadridDetail> detailsTemp = new ArrayList<>(detailList);

    for (int i = 0; i < detailsTemp.size(); i++) {
      for (int j = i + 1; j < detailsTemp.size(); j++) {
        if (detailsTemp.get(i).getCategoryName().equals(detailsTemp.get(j).getCategoryName())) {
          detailsTemp.remove(i);
          i--;
          break;
        }
      }
    }

    if (detailsTemp.isEmpty()) {
      return;
    }

    String classifyDesc = "";
    for (int i = 0; i < detailsTemp.size(); i++) {
      classifyDesc += detailsTemp.get(i).getCategoryName() + "\n";
    }
    // Prefixes the industry name of the first remaining entry. For example, categories c1, c2, c1
    // under industry X give "X-c2" and "c1" on separate lines once the trailing newline is cut.
    tvInternationalClassify.setText(
        detailsTemp.get(0).getIndustryName() + "-" + classifyDesc.substring(0,
            classifyDesc.length() - 1));
  }
}
