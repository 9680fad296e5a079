/*
 * Shows the details of one PCT patent order, filling the layout that BaseOrderInfoActivity asks
 * for and the order-flow list it holds. Both showOrderInfo and handleProcessByChild turn the
 * untyped result data into a typed bean by writing it to JSON with Gson and parsing it back. The
 * selected type and the fees come from the first detail entry, the country list joins the names of
 * every entry, and tapping a flow row opens a process screen for that country.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderProPatentAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BOrderPCTDetail;
import com.brasaro.yunhulu.cloudgourd.bean.BOrderPCTInfo;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProListPatent;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProPatent;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.io.Serializable;
import java.util.List;

/**
 * <p>功能描述：订单详情（PCT专利）</p>
 */

public class BOrderInfoPCTActivity extends BaseOrderInfoActivity {

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;
    @BindView(R.id.ll_country_fee)
    LinearLayout llCountryFee;
    @BindView(R.id.tv_country_fee)
    TextView tvCountryFee;
    @BindView(R.id.tv_application_fee)
    TextView tvApplicationFee;
    @BindView(R.id.tv_authorization_fee)
    TextView tvAuthorizationFee;
    @BindView(R.id.tv_selected_type)
    TextView tvSelectedType;
    @BindView(R.id.tv_selected_country)
    TextView tvSelectedCountry;

    @Override
    protected int getInfoLayoutResId() {
        return R.layout.layout_b_order_info_pct;
    }

    @Override
    protected void showOrderInfo(DataResult result) {
        Gson gson = new Gson();
        // Writing result.getData() to JSON and reading it back converts whatever runtime type it
        // has into the bean; null data becomes the JSON "null", parses to null and is caught by
        // the check in showInfo.
        BOrderPCTInfo order = gson.fromJson(gson.toJson(result.getData()),
                new TypeToken<BOrderPCTInfo>() {
                }.getType());
        showInfo(order);
    }

    @SuppressLint("SetTextI18n")
    private void showInfo(BOrderPCTInfo order) {
        if (order == null) {
            return;
        }
        // An empty or null subject is shown as "-"; the same fallback is used for the type,
        // countries and order id.
        tvTitleName.setText(TextUtils.isEmpty(order.getSubject()) ? "-" : order.getSubject());

        List<BOrderPCTDetail> detail = order.getDetail();
        // With a null or empty detail list, the type, fee and country views keep whatever the
        // layout shows.
        if (detail != null && !detail.isEmpty()) {
            BOrderPCTDetail firstDetail = detail.get(0);
            if (firstDetail != null) {
                tvSelectedType.setText(TextUtils.isEmpty(firstDetail.getDescription()) ? "-" : firstDetail.getDescription());
                // For code "B5" the country fee row is hidden. Otherwise the PCT price is
                // rounded up, so 99.1 shows as 100.
                if ("B5".equals(getIntent().getStringExtra("order_code"))) {
                    llCountryFee.setVisibility(View.GONE);
                } else {
                    tvCountryFee.setText(Double.valueOf(Math.ceil(firstDetail.getPctPrice())).intValue() + "元");
                }

                // These fees are rounded up too.
                tvApplicationFee.setText(Double.valueOf(Math.ceil(firstDetail.getTotalApplyPrice())).intValue() + "元");
                tvAuthorizationFee.setText(Double.valueOf(Math.ceil(firstDetail.getTotalAuthorizePrice())).intValue() + "元");
            }

            // Each name is followed by a comma and the trailing one is then removed, so ["US",
            // "JP"] builds "US,JP," and ends as "US,JP".
            StringBuilder select = new StringBuilder();
            for (BOrderPCTDetail item : detail) {
                select.append(item.getCountryName());
                select.append(",");
            }
            if (select.toString().contains(",")) {
                select.deleteCharAt(select.lastIndexOf(","));
            }
            // A single entry with an empty name leaves an empty string, which is shown as "-".
            tvSelectedCountry.setText(TextUtils.isEmpty(select.toString()) ? "-" : select);
        }

        tvOrderNumber.setText(TextUtils.isEmpty(order.getOrderid()) ? "-" : order.getOrderid());
        // The creation time is formatted with DateUtils.formatPhpTime using a date-only pattern.
        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", order.getCreateAt()));
        tvPayChannel.setText(getPayChannel(order));
        // Passes the order on to the base class for its shared fields.
        dispatchCommonInfo(order);
    }

    @Override
    protected void handleProcessByChild(DataResult result) {
        Gson gson = new Gson();
        OrderProPatent orderPro = gson.fromJson(gson.toJson(result.getData()),
                new TypeToken<OrderProPatent>() {
                }.getType());
        if (orderPro == null) {
            return;
        }
        // An empty or missing list returns early, so the flow section and its divider keep their
        // previous visibility.
        if (orderPro.getList() == null || orderPro.getList().isEmpty()) {
            return;
        }
        llOrderFlow.setVisibility(View.VISIBLE);
        vFlowDiv.setVisibility(View.VISIBLE);
        rvOrderFlow.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is disabled, so the list scrolls as part of the outer page instead of
        // on its own.
        rvOrderFlow.setNestedScrollingEnabled(false);
        // The count check keeps repeated calls from adding another divider each time.
        if (rvOrderFlow.getItemDecorationCount() == 0) {
            rvOrderFlow.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL,
                    1, getResources().getColor(R.color.bg_color)));
        }
        // A new adapter is built on each call and replaces any adapter set earlier.
        OrderProPatentAdapter tmAdapter = new OrderProPatentAdapter();
        tmAdapter.setNewData(orderPro.getList());
        rvOrderFlow.setAdapter(tmAdapter);
        tmAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the atv_cat_pro child view open the process screen; a null item at that
            // position is ignored.
            if (view.getId() == R.id.atv_cat_pro) {
                OrderProListPatent item = tmAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                launchOrderProcessChild(item);
            }
        });
    }

    private void launchOrderProcessChild(OrderProListPatent item) {
        // A row without process steps shows a toast instead of opening an empty screen.
        if (item.getProcessList() == null || item.getProcessList().isEmpty()) {
            showToast(R.string.p_in_no_pro);
            return;
        }
        Bundle args = new Bundle();
        args.putString("type", item.getCountry_name());
        // The cast needs the list's runtime class to be Serializable; Gson builds lists as
        // ArrayList, which is.
        args.putSerializable("order_process", (Serializable) item.getProcessList());
        ActivityUtils.launchActivity(this, OrderInfoProActivity.class, true, args);
    }
}
