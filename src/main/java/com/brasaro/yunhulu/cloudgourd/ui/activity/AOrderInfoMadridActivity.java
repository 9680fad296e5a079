/*
 * Fills the Madrid order detail screen and its expandable process flow list. showInfo takes the
 * title, drawing type and fees from the first detail entry only, and builds the country and class
 * texts from all detail entries after removing duplicates. handleProcessByChild fills the
 * inherited flow RecyclerView and wires two click listeners. A row click expands or collapses that
 * row, and a child click opens OrderInfoProInActivity with every sibling that has process steps
 * plus the clicked one's position among them.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderInfoPcsTMInAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AOrderMadridDetail;
import com.brasaro.yunhulu.cloudgourd.bean.AOrderMadridInfo;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProChild;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProTMIn;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProTMInList;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProTMInListList;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ------------- Description -------------
 * 显示订单详情信息 马德里
 */
public class AOrderInfoMadridActivity extends BaseOrderInfoActivity {

    @BindView(R.id.tv_drawing_type)
    TextView tvDrawingType;
    @BindView(R.id.tv_office_fee)
    TextView tvOfficeFee;
    @BindView(R.id.tv_exchange_rate)
    TextView tvExchangeRate;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R.id.tv_selected_country)
    TextView tvSelectedCountry;
    @BindView(R.id.tv_international_classify)
    TextView tvInternationalClassify;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;

    @Override
    protected int getInfoLayoutResId() {
        return R.layout.layout_a_order_info_madrid;
    }

    @Override
    protected void showOrderInfo(DataResult dataResult) {
        Gson gson = new Gson();
        AOrderMadridInfo data = gson.fromJson(gson.toJson(dataResult.getData()),
                new TypeToken<AOrderMadridInfo>() {
                }.getType());
        showInfo(data);
    }

    @SuppressLint("SetTextI18n")
    private void showInfo(AOrderMadridInfo order) {
        if (order == null) {
            return;
        }
        tvTitleName.setText(TextUtils.isEmpty(order.getSubject()) ? "-" : order.getSubject());
        List<AOrderMadridDetail> details = order.getDetail();
        // With no details, the fee, type, country and class views keep their layout text, but the
        // order number, date and pay channel below are still set.
        if (details != null && !details.isEmpty()) {
            AOrderMadridDetail detail = details.get(0);
            if (detail != null) {
                tvDrawingType.setText(TextUtils.isEmpty(detail.getTypeName()) ? "-" : detail.getTypeName());

                // Office fee in yuan is the order amount minus the service fee, rounded up, then
                // divided by the yuan-per-CHF rate; e.g. amount 1000.5 and service 300.2 give
                // ceil(700.3) = 701, and a rate of 7.01 gives 100 CHF.
                double tempOfficeFee = Math.ceil(order.getAmount() - detail.getServiceFee());
                // intValue truncates toward zero, so 100.9 shows 100; a rate of 0 divides to
                // Infinity, which intValue turns into Integer.MAX_VALUE.
                int officeFee = Double.valueOf(tempOfficeFee / detail.getExchangeFee()).intValue();
                tvOfficeFee.setText(officeFee + "CHF");

                tvExchangeRate.setText("1CHF=" + detail.getExchangeFee() + "元");

                // The service fee is rounded up to whole yuan, so 300.2 shows 301.
                int serviceFee = Double.valueOf(Math.ceil(detail.getServiceFee())).intValue();
                tvServiceFee.setText(serviceFee + "元");
            }

            //去重各种国家
            dispatchCountries(details);
            //去重各种国际分类
            dispatchInternationalClassify(details);
        }
        tvOrderNumber.setText(!TextUtils.isEmpty(order.getOrderid()) ? order.getOrderid() : "-");
        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", order.getCreateAt()));
        tvPayChannel.setText(getPayChannel(order));

        dispatchCommonInfo(order);

    }

    /**
     * Works on a copy so the caller's list keeps its order. Whenever a later entry has the same
     * country id, the earlier one is removed and i steps back, so the last occurrence of each id
     * survives. For example, ids [1, 2, 1] become [2, 1].
     */
    private void dispatchCountries(List<AOrderMadridDetail> details) {
        List<AOrderMadridDetail> newDetails = new ArrayList<>(details);
        for (int i = 0; i < newDetails.size(); i++) { // 外循环是循环的次数
            for (int j = i + 1; j < newDetails.size(); j++) { // 内循环是 外循环一次比较的次数
                if (newDetails.get(i).getCountryId() == newDetails.get(j).getCountryId()) {
                    newDetails.remove(i);
                    i--;
                    break;
                }
            }
        }
        if (newDetails.isEmpty()) return;
        String country = "";
        for (int i = 0; i < newDetails.size(); i++) {
            country += newDetails.get(i).getCountryName() + "、";
        }
        // Drops the trailing "、" appended after the last name.
        tvSelectedCountry.setText(country.substring(0, country.length() - 1));
    }

    @SuppressLint("SetTextI18n")
    private void dispatchInternationalClassify(List<AOrderMadridDetail> details) {
        // Same last-occurrence de-duplication as dispatchCountries, keyed by category name.
        List<AOrderMadridDetail> newDetails = new ArrayList<>(details);
        for (int i = 0; i < newDetails.size(); i++) { // 外循环是循环的次数
            for (int j = i + 1; j < newDetails.size(); j++) { // 内循环是 外循环一次比较的次数
                if (newDetails.get(i).getCategoryName().equals(newDetails.get(j).getCategoryName())) {
                    newDetails.remove(i);
                    i--;
                    break;
                }
            }
        }
        if (newDetails.isEmpty()) return;
        String classify = "";
        for (int i = 0; i < newDetails.size(); i++) {
            classify += newDetails.get(i).getCategoryName() + "\n";
        }
        // drop only the trailing line break
        tvInternationalClassify.setText(newDetails.get(0).getIndustryName() + "-" + classify.substring(0, classify.length() - 1));
    }

    @Override
    protected void handleProcessByChild(DataResult dataResult) {
        Gson gson = new Gson();
        OrderProTMIn data = gson.fromJson(gson.toJson(dataResult.getData()),
                new TypeToken<OrderProTMIn>() {
                }.getType());
        if (data == null) {
            return;
        }
        if (data.getList() == null || data.getList().isEmpty()) {
            return;
        }
        llOrderFlow.setVisibility(View.VISIBLE);
        vFlowDiv.setVisibility(View.VISIBLE);
        rvOrderFlow.setLayoutManager(new LinearLayoutManager(this));
        rvOrderFlow.setNestedScrollingEnabled(false);
        // The divider is added only once, so repeated responses do not stack decorations.
        if (rvOrderFlow.getItemDecorationCount() == 0) {
            rvOrderFlow.addItemDecoration(new DividerItemDecoration(this,
                    DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        }
        OrderInfoPcsTMInAdapter internaAdapter = new OrderInfoPcsTMInAdapter();
        internaAdapter.setNewData(data.getList());
        rvOrderFlow.setAdapter(internaAdapter);
        // Tapping a parent row flips its open flag and redraws the whole list so the adapter can
        // show or hide its children.
        internaAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderProTMInList item = internaAdapter.getItem(position);
            if (item == null) {
                return;
            }
            item.setOpen(!item.isOpen());
            internaAdapter.notifyDataSetChanged();
        });
        internaAdapter.setOnChildClickListener((parentItem, childItem) -> {
            if (childItem == null) return;
            // A child without process steps only gets a toast and never opens the next screen.
            if (childItem.getProcessList() == null || childItem.getProcessList().isEmpty()) {
                showToast(R.string.tm_in_no_pro);
                return;
            }
            // The next screen receives only the siblings that have steps, so the position is
            // looked up in that filtered list.
            List<OrderProTMInListList> hasChildProItems = getChildItems(parentItem);
            int currPos = getCurrPosition(hasChildProItems, childItem);
            launchOrderProcessChild(hasChildProItems, currPos);
        });
    }

    /**
     * Keeps non-null children that have a non-empty process list, in their original order.
     */
    private List<OrderProTMInListList> getChildItems(OrderProTMInList parentItem) {
        List<OrderProTMInListList> items = new ArrayList<>();
        OrderProTMInListList item;
        List<OrderProChild> list;
        for (int i = 0; i < parentItem.getList().size(); i++) {
            item = parentItem.getList().get(i);
            if (item == null) continue;
            list = item.getProcessList();
            if (list == null || list.isEmpty()) continue;
            items.add(item);
        }
        return items;
    }

    /**
     * Matches by id and falls back to 0 when no entry matches.
     */
    private int getCurrPosition(List<OrderProTMInListList> items, OrderProTMInListList item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == item.getId()) {
                return i;
            }
        }
        return 0;
    }

    private void launchOrderProcessChild(List<OrderProTMInListList> items, int currPos) {
        if (items == null || items.isEmpty()) {
            showToast(R.string.tm_in_no_pro);
            return;
        }
        if (currPos == -1) {
            showToast(R.string.tm_in_no_pro);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("currPos", currPos);
        // The list built by getChildItems is an ArrayList, which is what makes this cast to
        // Serializable succeed.
        bundle.putSerializable("order_process", (Serializable) items);
        ActivityUtils.launchActivity(this, OrderInfoProInActivity.class, true, bundle);
    }
}
