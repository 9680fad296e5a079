/*
 * Shows a system certification order's details in a merged order-info layout, hiding rows
 * according to the order_code extra. getInfoLayoutResId and showOrderInfo override base-class
 * hooks. showOrderInfo converts the generic result data into a COrder with a Gson round trip,
 * fills the order-specific fields, and then passes the order to dispatchCommonInfo for the shared
 * ones.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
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
import com.brasaro.yunhulu.cloudgourd.bean.COrder;
import com.brasaro.yunhulu.cloudgourd.bean.COrderDetail;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity;
import com.brasaro.yunhulu.cloudgourd.utils.NumberUtil;
import com.brasaro.yunhulu.framework.utils.DateUtils;

/**
 * description: 系统认证订单详情 合并
 *
 */
public class COrderInfoMergeActivity extends BaseOrderInfoActivity {

    @BindView(R.id.ll_set_meal)
    LinearLayout llSetMeal;
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R.id.tv_international_classify)
    TextView tvInternationalClassify;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry an order_code extra, because a switch on a null String throws
        // NullPointerException.
        String orderCode = getIntent().getStringExtra("order_code");
        switch (orderCode) {
            // For C3 the package and message rows are hidden and the classification row is
            // relabelled. That row then sits first, so its top margin is removed.
            case "C3":
                llSetMeal.setVisibility(View.GONE);
                llMsg.setVisibility(View.GONE);
                tvInternationalClassify.setText("条码类型");
                setTopLayoutParams(llClassify);
                break;
            // For C4 the package, classification and message rows are hidden, leaving the invoice
            // row first without a top margin.
            case "C4":
                llSetMeal.setVisibility(View.GONE);
                llClassify.setVisibility(View.GONE);
                llMsg.setVisibility(View.GONE);
                setTopLayoutParams(llInvoice);
                break;
            // Any other code keeps every row as laid out.
            default:
                break;
        }
    }

    private void setTopLayoutParams(LinearLayout mLayout) {
        // The cast holds only when the row's parent is a LinearLayout; otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayout.getLayoutParams();
        layoutParams.topMargin = 0;
        mLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected int getInfoLayoutResId() {
        return R.layout.layout_c_order_info_merge;
    }

    @Override
    protected void showOrderInfo(DataResult result) {
        Gson gson = new Gson();
        // Serialising the data to JSON and parsing it back turns whatever type getData returns
        // into a COrder. Null data becomes the JSON "null", which parses to null, and showInfo
        // then returns early.
        COrder mCOrder = gson.fromJson(gson.toJson(result.getData()), new TypeToken<COrder>() {
        }.getType());
        showInfo(mCOrder);

    }

    @SuppressLint("SetTextI18n")
    private void showInfo(COrder mCOrder) {
        if (mCOrder == null) return;
        // Each missing or empty text field is shown as "-".
        tvTitleName.setText(TextUtils.isEmpty(mCOrder.getSubject()) ? "-" : mCOrder.getSubject());
        tvSetMealSelected.setText(TextUtils.isEmpty(mCOrder.getBody()) ? "-" : mCOrder.getBody());

        COrderDetail mCOrderDetail = mCOrder.getDetail();
        if (mCOrderDetail != null && !TextUtils.isEmpty(mCOrderDetail.getDictBuzDescription())) {
            // Commas become line breaks, so "A,B" shows A and B on separate lines.
            tvClassify.setText(mCOrderDetail.getDictBuzDescription().replaceAll(",", "\n"));
        } else {
            tvClassify.setText("-");
        }

        tvTradeMarkName.setText(TextUtils.isEmpty(mCOrder.getRemark()) ? "-" : mCOrder.getRemark());

        //实付金额与原价不同时显示划线原价
        if (mCOrder.getActualAmount() != mCOrder.getAmount()) {
            tvTotalPrice.setText(getString(R.string.rmb) + NumberUtil.priceFormat(mCOrder.getAmount()));
            tvTotalPrice.setPaintFlags(tvTotalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        //订单编号
        tvOrderNumber.setText(TextUtils.isEmpty(mCOrder.getOrderid()) ? "-" : mCOrder.getOrderid());
        //订单时间
        tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", mCOrder.getCreateAt()));
        //支付方式
        tvPayType.setText(getPayChannel(mCOrder));

        // The shared order fields are filled last, after the fields specific to this order type.
        dispatchCommonInfo(mCOrder);
    }

}
