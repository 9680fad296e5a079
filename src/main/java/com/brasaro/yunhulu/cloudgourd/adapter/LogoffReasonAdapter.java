/*
 * Shows DictInfo entries as selectable logoff reasons using the item_log_off_reason layout passed
 * to the base adapter. convert paints each row from its item alone: the description, or a dash
 * when it is empty, plus a highlight colour and a check mark when the item is selected. Because
 * selection is read only here, code that changes it must refresh the adapter for the row to
 * change.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.DictInfo;

public class LogoffReasonAdapter extends BaseQuickAdapter<DictInfo, BaseViewHolder> {
    public LogoffReasonAdapter() {
        super(R.layout.item_log_off_reason);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final DictInfo item) {
        TextView tvReason = (TextView) helper.getView(R.id.atv_reason);
        // TextUtils.isEmpty treats null and "" the same, so both show "-".
        tvReason.setText((TextUtils.isEmpty(item.getDescription()) ? "-" : item.getDescription()));
        ImageView ivCheck = (ImageView) helper.getView(R.id.iv_check);
        // Both branches set colour and visibility, because a reused row keeps the look of the item
        // it showed before.
        if (item.isSelected()) {
            tvReason.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            tvReason.setTextColor(mContext.getResources().getColor(R.color.black));
            ivCheck.setVisibility(View.GONE);
        }
    }
}
