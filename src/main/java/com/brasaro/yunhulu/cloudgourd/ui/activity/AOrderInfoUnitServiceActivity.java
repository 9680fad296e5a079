/*
 * Shows a unit service order. The raw result is converted to AOrderCopyrightInfo. showInfo writes
 * the applicant, remark, payment channel, prices, status, order number and date into the bound
 * views and the inherited title and price views, then passes the order to dispatchCommonInfo.
 * Empty text fields show "-".
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AOrderCopyrightInfo;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity;
import com.brasaro.yunhulu.cloudgourd.utils.NumberUtil;
import com.brasaro.yunhulu.framework.utils.DateUtils;

/**
 * 单位服务
 */
public class AOrderInfoUnitServiceActivity extends BaseOrderInfoActivity {

  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_order_number)
  TextView tvOrderNumber;
  @BindView(R.id.tv_pay_type)
  TextView tvPayType;
  @BindView(R.id.tv_order_time)
  TextView tvOrderTime;
  @BindView(R.id.tv_remark)
  TextView tvRemark;

  @Override
  protected int getInfoLayoutResId() {
    return R.layout.layout_a_order_info_unit_service;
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

  @SuppressLint("SetTextI18n") private void showInfo(AOrderCopyrightInfo order) {
    if (order == null) {
      return;
    }
    tvTitleName.setText(TextUtils.isEmpty(order.getBody()) ? "-" : order.getBody());
    tvName.setText(TextUtils.isEmpty(order.getApplier()) ? "-" : order.getApplier());
    tvRemark.setText(TextUtils.isEmpty(order.getRemark()) ? "-" : order.getRemark());
    // The channel is compared as text. "wx" shows the WeChat label, "alipay" shows the Alipay
    // label, and any other value shows the fixed offline-payment label.
    if ("wx".equals(String.valueOf(order.getChannel()))) {
      tvPayType.setText(getString(R.string.wechat));
    } else if ("alipay".equals(String.valueOf(order.getChannel()))) {
      tvPayType.setText(getString(R.string.alipay));
    } else {
      tvPayType.setText("线下支付");
    }

    // When the paid amount differs from the list amount, the list amount is shown struck through
    // beside the actual price. For example, amount 200 and actualAmount 150 give a struck-through
    // 200, and 150 after the rmb string. When they match, tvTotalPrice keeps the text and
    // visibility it already had.
    if (order.getActualAmount() != order.getAmount()) {
      tvTotalPrice.setText(NumberUtil.priceFormat(order.getAmount()));
      // The strike-through flag is added to the paint's existing flags.
      tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      tvTotalPrice.setVisibility(View.VISIBLE);
    }
    // The actual amount is always shown, whether or not the two amounts differ.
    tvPrice.setText(getString(R.string.rmb) + NumberUtil.priceFormat(order.getActualAmount()));
    tvOrderStatus.setText(TextUtils.isEmpty(order.getStatusName()) ? "-" : order.getStatusName());
    tvOrderNumber.setText(TextUtils.isEmpty(order.getOrderid()) ? "-" : order.getOrderid());
    tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", order.getCreateAt()));

    //公用部分数据分配
    dispatchCommonInfo(order);
  }
}
