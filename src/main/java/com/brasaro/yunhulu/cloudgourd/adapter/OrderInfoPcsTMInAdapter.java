/*
 * Lists an order's progress grouped by country. Each group row holds a nested RecyclerView of
 * per-class entries that opens or closes with the item's isOpen flag. convert sets the arrow
 * rotation and the nested list's visibility, then showChild builds a fresh
 * OrderInfoPcsInChildAdapter for that group's entries. A tap on an entry's view-progress button
 * goes through OnChildClickListener together with the parent group, so the owner gets both the
 * country and the class.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.business.utils.ViewUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProTMInList;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProTMInListList;

import java.util.List;

public class OrderInfoPcsTMInAdapter extends BaseQuickAdapter<OrderProTMInList, BaseViewHolder> {

    private OnChildClickListener onChildClickListener;

    /**
     * Receives the group row and the tapped entry within it.
     */
    public interface OnChildClickListener {
        void onChildClick(OrderProTMInList parentItem, OrderProTMInListList item);
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public OrderInfoPcsTMInAdapter() {
        super(R.layout.item_order_info_interna_progress);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final OrderProTMInList item) {

        helper.setText(R.id.tv_type, TextUtils.isEmpty(item.getCountry_name()) ? "-" : item.getCountry_name());
        ImageView ivArrow = helper.getView(R.id.iv_arrow);
        RecyclerView child_pro = helper.getView(R.id.rv_child_pro);
        // Open groups turn the arrow 90 degrees and show the nested list, while closed ones reset
        // the arrow to 0 and hide the list. Both branches set every value, so a recycled row does
        // not keep another group's state.
        if (item.isOpen()) {
            ivArrow.setRotation(90);
            child_pro.setVisibility(View.VISIBLE);
        } else {
            ivArrow.setRotation(0);
            child_pro.setVisibility(View.GONE);
        }

        showChild(item, child_pro, item.getList());

    }

    private void showChild(final OrderProTMInList parentItem, RecyclerView recyclerView, final List<OrderProTMInListList> pcsTMInList) {
        // Nothing is set up when there are no children, and any earlier child list is cleared.
        if (pcsTMInList == null || pcsTMInList.isEmpty()) {
            recyclerView.setAdapter(null);
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A tag under the rv_child_pro key marks a RecyclerView that already has the divider, so
        // rebinding a recycled row does not stack a second decoration.
        if (recyclerView.getTag(R.id.rv_child_pro) == null) {
            recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL, 1, mContext.getResources().getColor(R.color.bg_color), ViewUtils.dp2px(mContext, 10), 0));
            recyclerView.setTag(R.id.rv_child_pro, Boolean.TRUE);
        }
        recyclerView.setNestedScrollingEnabled(false);
        OrderInfoPcsInChildAdapter childAdapter = new OrderInfoPcsInChildAdapter();
        childAdapter.setNewData(pcsTMInList);
        recyclerView.setAdapter(childAdapter);
        // The index comes from the child adapter, which was given this same list, so it picks the
        // tapped entry. Only the atv_cat_pro button is acted on, and a missing listener is
        // ignored.
        childAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            final OrderProTMInListList orderProTMInListList = pcsTMInList.get(i);
            if (orderProTMInListList == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.atv_cat_pro:
                    if (onChildClickListener != null)
                        onChildClickListener.onChildClick(parentItem, orderProTMInListList);
                    break;
            }
        });
    }
}
