/*
 * Shows the detail page for a single-country order. showOrderInfo converts the base activity's
 * DataResult into an AOrderSingleCountryInfo, and showInfo fills the fee, country, category, date
 * and payment views before handing the order to the inherited dispatchCommonInfo.
 * handleProcessByChild separately turns a process result into an expandable RecyclerView of
 * groups. Tapping a group toggles it open or closed. Tapping a child that has process steps
 * gathers its siblings that also have steps and opens OrderInfoProInActivity at the tapped child's
 * index. Both entry points are overrides called by BaseOrderInfoActivity, and views such as
 * tvTitleName, llOrderFlow and rvOrderFlow come from that base class.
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
import com.brasaro.yunhulu.cloudgourd.bean.AOrderSingleCountryDetail;
import com.brasaro.yunhulu.cloudgourd.bean.AOrderSingleCountryInfo;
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
 * 单国订单详情
 */

public class AOrderInfoSingleCountryActivity extends BaseOrderInfoActivity {
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_first_fee)
    TextView tvFirstFee;
    @BindView(R.id.tv_add_fee)
    TextView tvAddFee;
    @BindView(R.id.tv_single_country_fee)
    TextView tvSingleCountryFee;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;
    @BindView(R.id.tv_selected_country)
    TextView tvSelectedCountry;
    @BindView(R.id.tv_international_classify)
    TextView tvInternationalClassify;

    /**
     * Layout resource the base activity asks for to show this order type's own fields, which hold
     * the views bound above.
     */
    @Override
    protected int getInfoLayoutResId() {
        return R.layout.layout_a_order_info_single_country;
    }

    @Override
    protected void showOrderInfo(DataResult result) {
        Gson gson = new Gson();
        // The data is serialized back to JSON and parsed again so that whatever object form it
        // arrived in becomes a typed bean; a null payload comes back as null, which showInfo
        // ignores.
        String json = gson.toJson(result.getData());
        AOrderSingleCountryInfo order = gson.fromJson(json, new TypeToken<AOrderSingleCountryInfo>() {}.getType());
        showInfo(order);
    }

    @SuppressLint("SetTextI18n")
    private void showInfo(AOrderSingleCountryInfo order) {
        // A missing order leaves every view unchanged, including the common info.
        if (order == null) return;
        tvTitleName.setText(TextUtils.isEmpty(order.getBody()) ? "-" : order.getBody());
        tvOrderNumber.setText(!TextUtils.isEmpty(order.getOrderid()) ? order.getOrderid() : "-");
        List<AOrderSingleCountryDetail> detailList = order.getDetail();
        if (detailList != null && !detailList.isEmpty()) {
            // Fees come from the first detail entry only, while all entries are still used for the
            // country and category lists below.
            AOrderSingleCountryDetail detail = detailList.get(0);
            if (detail != null) {
                // All three fees are rounded up: 12.3 shows as "13元".
                tvFirstFee.setText(Double.valueOf(Math.ceil(detail.getFirstAmount())).intValue() + "元");
                tvAddFee.setText(Double.valueOf(Math.ceil(detail.getIncreaseAmount())).intValue() + "元");//加收费用
                tvSingleCountryFee.setText(Double.valueOf(Math.ceil(detail.getSearchAmount())).intValue() + "元");
            }
            dispatchCountries(detailList);
            dispatchInternationalClassify(detailList);
        }

        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", order.getCreateAt()));
        tvPayChannel.setText(getPayChannel(order));
        dispatchCommonInfo(order);
    }

    /**
     * 处理下选择国家
     *
     * @param detailList
     */
    private void dispatchCountries(List<AOrderSingleCountryDetail> detailList) {
        // Works on a copy so removing duplicates doesn't change the order's own list. When item i
        // shares a country id with any later item it is removed and i is stepped back, so the last
        // occurrence of each country survives: ids [1, 2, 1] become [2, 1].
        List<AOrderSingleCountryDetail> list = new ArrayList<>(detailList);
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                if (list.get(i).getCountryId() == list.get(j).getCountryId()) {
                    list.remove(i);
                    i--;
                    break;
                }
            }
        }
        if (list.isEmpty()) return;
        // Each name is followed by the one-character separator 、 and substring drops the final
        // one, so names A and B show as "A、B".
        String content = "";
        for (int i = 0; i < list.size(); i++) {
            content += list.get(i).getCountryName() + "、";
        }
        tvSelectedCountry.setText(content.substring(0, content.length() - 1));
    }

    /**
     * 处理下国际分类
     */
    @SuppressLint("SetTextI18n")
    private void dispatchInternationalClassify(List<AOrderSingleCountryDetail> detailList) {
        // Removes duplicates by category name the same way dispatchCountries does, keeping the
        // last entry for each name.
        List<AOrderSingleCountryDetail> list = new ArrayList<>(detailList);
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                if (list.get(i).getCategoryName().equals(list.get(j).getCategoryName())) {
                    list.remove(i);
                    i--;
                    break;
                }
            }
        }
        if (list.isEmpty()) return;
        String content = "";
        for (int i = 0; i < list.size(); i++) {
            content += list.get(i).getCategoryName() + "\n";
        }
        // The industry name of the first remaining entry prefixes the list, and the trailing
        // newline is cut off: industry X with categories C1 and C2 shows "X-C1" and "C2" on two
        // lines.
        tvInternationalClassify.setText(list.get(0).getIndustryName() + "-" + content.substring(0, content.length() - 1));
    }

    @Override
    protected void handleProcessByChild(DataResult result) {
        Gson gson = new Gson();
        String json = gson.toJson(result.getData());
        OrderProTMIn orderProTMIn = gson.fromJson(json, new TypeToken<OrderProTMIn>() {}.getType());
        // A null result or an empty list returns before the flow section is made visible.
        if (orderProTMIn == null) return;
        if (orderProTMIn.getList() == null || orderProTMIn.getList().isEmpty()) {
            return;
        } else {
            llOrderFlow.setVisibility(View.VISIBLE);
            vFlowDiv.setVisibility(View.VISIBLE);
            rvOrderFlow.setLayoutManager(new LinearLayoutManager(this));
            rvOrderFlow.setNestedScrollingEnabled(false);
            // Checking the count keeps repeated calls from stacking a second divider on the same
            // RecyclerView.
            if (rvOrderFlow.getItemDecorationCount() == 0) {
                rvOrderFlow.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
            }
            final OrderInfoPcsTMInAdapter internaAdapter = new OrderInfoPcsTMInAdapter();
            internaAdapter.setNewData(orderProTMIn.getList());
            rvOrderFlow.setAdapter(internaAdapter);
            // Tapping a group flips its open flag and redraws the whole list so its children show
            // or hide.
            internaAdapter.setOnItemClickListener((adapter, view, position) -> {
                OrderProTMInList item = internaAdapter.getItem(position);
                if (item == null) return;
                item.setOpen(!item.isOpen());
                internaAdapter.notifyDataSetChanged();
            });
            internaAdapter.setOnChildClickListener((parentItem, item) -> {
                if (item == null) return;
                if (item.getProcessList() == null || item.getProcessList().isEmpty()) {
                    showToast(R.string.tm_in_no_pro);
                } else {
                    //查找出当前类型
                    List<OrderProTMInListList> childItems = getChildItems(parentItem);
                    // The index is taken in the filtered list rather than the adapter, because the
                    // next screen only receives children that have process steps.
                    int currPosition = getCurrPosition(childItems, item);
                    launchOrderProcessChild(childItems, currPosition);
                }
            });
        }
    }

    /**
     * Keeps only the non-null children of a group whose process list has entries, in their
     * original order: children [a with no steps, b, c] give [b, c].
     */
    private List<OrderProTMInListList> getChildItems(OrderProTMInList parentItem) {
        List<OrderProTMInListList> items = new ArrayList<>();
        for (int i = 0; i < parentItem.getList().size(); i++) {
            OrderProTMInListList childItem = parentItem.getList().get(i);
            if (childItem == null) continue;
            List<OrderProChild> processList = childItem.getProcessList();
            if (processList == null || processList.isEmpty()) {
                continue;
            }
            items.add(childItem);
        }
        return items;
    }

    /**
     * Finds the index of the entry whose id equals the tapped item's id, comparing with ==; with
     * no match it returns 0, so the first entry is opened.
     */
    private int getCurrPosition(List<OrderProTMInListList> items, OrderProTMInListList item) {
        int currPosition = 0;
        for (int i = 0; i < items.size(); i++) {
            OrderProTMInListList orderProTMInListList = items.get(i);
            if (orderProTMInListList.getId() == item.getId()) {
                currPosition = i;
                break;
            }
        }
        return currPosition;
    }

    /**
     * Passes the filtered children and the starting index to OrderInfoProInActivity under the keys
     * "currPos" and "order_process"; an empty list shows the no-process toast instead.
     */
    private void launchOrderProcessChild(List<OrderProTMInListList> childItems, int currPosition) {
        if (childItems == null || childItems.isEmpty()) {
            showToast(R.string.tm_in_no_pro);
            return;
        }
        if (currPosition == -1) {
            showToast(R.string.tm_in_no_pro);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("currPos", currPosition);
        // The cast works because getChildItems returns an ArrayList, which implements
        // Serializable.
        bundle.putSerializable("order_process", (Serializable) childItems);
        ActivityUtils.launchActivity(this, OrderInfoProInActivity.class, true, bundle);
    }
}
