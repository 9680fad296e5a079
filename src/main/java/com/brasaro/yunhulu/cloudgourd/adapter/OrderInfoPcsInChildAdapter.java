/*
 * Binds each trade-mark class entry of an order to a row showing its type name and the status of
 * its first progress record. The view-progress button is registered as a child click for the owner
 * to handle.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProChild;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProTMInListList;

import java.util.List;

public class OrderInfoPcsInChildAdapter extends BaseQuickAdapter<OrderProTMInListList, BaseViewHolder> {


    public OrderInfoPcsInChildAdapter() {
        super(R.layout.item_order_info_progress);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderProTMInListList item) {
        // A null or empty type name shows "-" instead of a blank cell.
        helper.setText(R.id.tv_type, TextUtils.isEmpty(item.getType_name()) ? "-" : item.getType_name());
        TextView tvLatestStatus = helper.getView(R.id.tv_latest_pro);
        AlphaTextView atvCatPro = helper.getView(R.id.atv_cat_pro);
        List<OrderProChild> list_pro = item.getProcessList();
        // Only the first progress entry is treated as the latest one. With no entries, the status
        // view becomes INVISIBLE, which, unlike GONE, still keeps its space in the layout.
        if (list_pro != null && !list_pro.isEmpty()) {
            OrderProChild info = list_pro.get(0);
            tvLatestStatus.setVisibility(View.VISIBLE);
            tvLatestStatus.setText(
                    !TextUtils.isEmpty(info.getStatus_name()) ? info.getStatus_name() : "-"
            );
        } else {
            tvLatestStatus.setVisibility(View.INVISIBLE);
        }
        helper.addOnClickListener(R.id.atv_cat_pro);
    }
}
