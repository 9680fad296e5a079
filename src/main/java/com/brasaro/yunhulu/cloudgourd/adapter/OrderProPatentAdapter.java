/*
 * Binds each patent record of an order to a progress row showing its country name and the status
 * of its first progress entry. The view-progress button is registered as a child click. It uses
 * the same row layout as the trade-mark progress adapters.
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
import com.brasaro.yunhulu.cloudgourd.bean.OrderProListPatent;

import java.util.List;

public class OrderProPatentAdapter extends BaseQuickAdapter<OrderProListPatent, BaseViewHolder> {


    public OrderProPatentAdapter() {
        super(R.layout.item_order_info_progress);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderProListPatent item) {
        helper.setText(R.id.tv_type, TextUtils.isEmpty(item.getCountry_name()) ? "-" : item.getCountry_name());
        TextView tvLatestStatus = helper.getView(R.id.tv_latest_pro);
        AlphaTextView atvCatPro = helper.getView(R.id.atv_cat_pro);
        List<OrderProChild> list_pro = item.getProcessList();
        // The first list entry serves as the latest status, with "-" for an empty name. With no
        // entries, the status view becomes INVISIBLE, so it still takes up its space.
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
