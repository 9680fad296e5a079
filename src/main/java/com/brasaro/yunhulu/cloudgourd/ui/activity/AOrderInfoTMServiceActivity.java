/*
 * Shows the details of a trademark service order. The base activity delivers the order result and
 * hosts this class's info layout. The raw result is converted to AOrderCopyrightInfo and written
 * into five bound text views plus the inherited title, with "-" for empty text. The order then
 * goes to dispatchCommonInfo for the parts shared by all order screens.
 */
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
import com.brasaro.yunhulu.cloudgourd.bean.AOrderCopyrightInfo;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity;
import com.brasaro.yunhulu.framework.utils.DateUtils;

public class AOrderInfoTMServiceActivity extends BaseOrderInfoActivity {

  @BindView(R.id.tv_trade_mark_name)
  TextView tvTradeMarkName;
  @BindView(R.id.tv_trade_mark_number)
  TextView tvTradeMarkNumber;
  @BindView(R.id.tv_order_number)
  TextView tvOrderNumber;
  @BindView(R.id.tv_pay_type)
  TextView tvPayType;
  @BindView(R.id.tv_order_time)
  TextView tvOrderTime;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int getInfoLayoutResId() {
    return R.layout.layout_a_order_info_tm_service;
  }

  @Override
  protected void showOrderInfo(DataResult dataResult) {
    Gson gson = new Gson();
    // Serialising the untyped payload back to JSON and parsing it with a TypeToken turns whatever
    // structure it holds, such as a map, into the typed bean.
    String json = gson.toJson(dataResult.getData());
    AOrderCopyrightInfo order = gson
        .fromJson(json, new TypeToken<AOrderCopyrightInfo>() {
        }.getType());
    showInfo(order);
  }

  @SuppressLint("SetTextI18n") private void showInfo(AOrderCopyrightInfo order) {
    // If the payload parses to null, every view keeps its layout default and the shared dispatch
    // is skipped too.
    if (order == null) {
      return;
    }

    tvTitleName.setText(TextUtils.isEmpty(order.getBody()) ? "-" : order.getBody());
    // The trademark name and number come from the generic extension columns 1 and 2.
    tvTradeMarkName
        .setText(TextUtils.isEmpty(order.getExtendColumn1()) ? "-" : order.getExtendColumn1());
    tvTradeMarkNumber
        .setText(TextUtils.isEmpty(order.getExtendColumn2()) ? "-" : order.getExtendColumn2());
    tvOrderNumber.setText(TextUtils.isEmpty(order.getOrderid()) ? "-" : order.getOrderid());
    // Only the day part is shown, because the pattern has no time fields.
    tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", order.getCreateAt()));
    tvPayType.setText(getPayChannel(order));

    //公用部分数据分配
    dispatchCommonInfo(order);

  }
}
