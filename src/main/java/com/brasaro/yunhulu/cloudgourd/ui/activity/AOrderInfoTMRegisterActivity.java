/*
 * Shows a trademark registration order and its per-category process list. showOrderInfo converts
 * the result into an OrderInfo, and showInfo fills the package, category summary, trademark name
 * and number, order number, date and payment views, then calls the inherited dispatchCommonInfo.
 * handleProcessByChild builds a RecyclerView of process groups whose atv_cat_pro child view opens
 * OrderInfoProActivity with that group's steps.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.brasaro.yunhulu.cloudgourd.adapter.OrderProTMAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.OrderDetail;
import com.brasaro.yunhulu.cloudgourd.bean.OrderInfo;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProList;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProTM;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 商标注册
 */

public class AOrderInfoTMRegisterActivity extends BaseOrderInfoActivity {
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;
    @BindView(R.id.tv_trade_mark_number)
    TextView tvTradeMarkNumber;
    @BindView(R.id.ll_tm_name)
    LinearLayout llTMName;
    @BindView(R.id.ll_tm_number)
    LinearLayout llTMNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The trademark name and number rows start hidden, though showInfo still sets their text.
        llTMName.setVisibility(View.GONE);
        llTMNumber.setVisibility(View.GONE);
    }

    @Override
    protected int getInfoLayoutResId() {
        return R.layout.layout_a_order_info_tm_register;
    }

    @Override
    protected void showOrderInfo(DataResult result) {
        Gson gson = new Gson();
        String json = gson.toJson(result.getData());
        OrderInfo order = gson.fromJson(json, new TypeToken<OrderInfo>() {}.getType());
        showInfo(order);
    }

    @SuppressLint("SetTextI18n")
    private void showInfo(OrderInfo order) {
        tvTitleName.setText(TextUtils.isEmpty(order.getSubject()) ? "-" : order.getSubject());

        // The package shown here comes from the order body, not from a detail entry.
        tvSetMealSelected.setText(TextUtils.isEmpty(order.getBody()) ? "-" : order.getBody());

        List<OrderDetail> orderDetailList = order.getDetail();
        if (orderDetailList != null && !orderDetailList.isEmpty()) {
            // The prefix is the first entry's field name, and every entry's type name follows with
            // a full-width comma; substring then drops the last comma, so field F with types T1
            // and T2 gives "F-T1，T2".
            String preClassifyString = orderDetailList.get(0).getFieldName() + "-";
            String classifyString = "";
            for (int i = 0; i < orderDetailList.size(); i++) {
                classifyString += orderDetailList.get(i).getTypeName() + "，";
            }
            tvClassify.setText(preClassifyString + classifyString.substring(0, classifyString.length() - 1));
        }

        // Extension columns 1 and 2 fill the trademark name and number views in the hidden rows.
        tvTradeMarkName.setText(TextUtils.isEmpty(order.getExtendColumn1()) ? "-" : order.getExtendColumn1());
        tvTradeMarkNumber.setText(TextUtils.isEmpty(order.getExtendColumn2()) ? "-" : order.getExtendColumn2());

        tvOrderNumber.setText(!TextUtils.isEmpty(order.getOrderid()) ? order.getOrderid() : "-");
        tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", order.getCreateAt()));
        tvPayType.setText(getPayChannel(order));
        dispatchCommonInfo(order);
    }

    @Override
    protected void handleProcessByChild(DataResult result) {
        Gson gson = new Gson();
        String json = gson.toJson(result.getData());
        OrderProTM orderProTM = gson.fromJson(json, new TypeToken<OrderProTM>() {}.getType());
        // A null result or an empty list returns before the flow section is made visible.
        if (orderProTM == null) return;
        if (orderProTM.getList() == null || orderProTM.getList().isEmpty()) {
            return;
        } else {
            llOrderFlow.setVisibility(View.VISIBLE);
            vFlowDiv.setVisibility(View.VISIBLE);
            rvOrderFlow.setLayoutManager(new LinearLayoutManager(this));
            rvOrderFlow.setNestedScrollingEnabled(false);
            // Adds the divider only once, so calling this again doesn't stack decorations.
            if (rvOrderFlow.getItemDecorationCount() == 0) {
                rvOrderFlow.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
            }
            final OrderProTMAdapter tmAdapter = new OrderProTMAdapter();
            tmAdapter.setNewData(orderProTM.getList());
            rvOrderFlow.setAdapter(tmAdapter);
            // Only taps on the atv_cat_pro view within a row react, and other child clicks are
            // ignored.
            tmAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                int id = view.getId();
                if (id == R.id.atv_cat_pro) {
                    OrderProList item = tmAdapter.getItem(position);
                    if (item == null) return;
                    launchOrderProcessChild(item);
                }
            });
        }
    }

    /**
     * A group without process steps shows the no-process toast; otherwise its type name and steps
     * are passed under "type" and "order_process".
     */
    private void launchOrderProcessChild(OrderProList item) {
        if (item.getProcessList() == null || item.getProcessList().isEmpty()) {
            showToast(R.string.tm_in_no_pro);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", item.getType_name());
            // The cast relies on Gson filling a List field with an ArrayList, which is
            // Serializable.
            bundle.putSerializable("order_process", (Serializable) item.getProcessList());
            ActivityUtils.launchActivity(this, OrderInfoProActivity.class, true, bundle);
        }
    }
}
