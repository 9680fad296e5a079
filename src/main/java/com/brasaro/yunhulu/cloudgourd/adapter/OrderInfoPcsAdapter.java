/*
 * Renders an order's progress history as a vertical timeline through BaseQuickAdapter, one
 * OrderProChild per row. convert sets the connector lines by row position and fills the year and
 * month-day text from each entry's create time. It also shows the status name and loads an
 * optional image with Glide. Taps on the image are registered as child clicks, which the library
 * delivers to the item-child click listener the owner sets.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProChild;
import com.brasaro.yunhulu.cloudgourd.wid.round_img.RoundedImageView;
import com.brasaro.yunhulu.framework.utils.DateUtils;

public class OrderInfoPcsAdapter extends BaseQuickAdapter<OrderProChild, BaseViewHolder> {

    public OrderInfoPcsAdapter() {
        super(R.layout.item_order_progress);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderProChild item) {
        TextView tvYear = helper.getView(R.id.tv_year);
        TextView tvMonth = helper.getView(R.id.tv_month);
        TextView tvTopLine = helper.getView(R.id.tv_top_line);
        TextView tvBottomLine = helper.getView(R.id.tv_bottom_line);
        TextView tvOrderFlow = (TextView) helper.getView(R.id.tv_order_flow);
        RoundedImageView rivImg = (RoundedImageView) helper.getView(R.id.riv_img);
        //判断第一个，和最后一个
        tvTopLine.setVisibility(View.VISIBLE);
        tvBottomLine.setVisibility(View.VISIBLE);
        if (getItemCount() == 1) {
            tvBottomLine.setVisibility(View.GONE);
        } else {
            if (helper.getLayoutPosition() == 0) {
                tvTopLine.setVisibility(View.GONE);
            } else if (helper.getLayoutPosition() == (getItemCount() - 1)) {
                tvBottomLine.setVisibility(View.GONE);
            }
        }

        tvYear.setText(DateUtils.formatPhpTime("yyyy年", item.getCreate_at()));
        tvMonth.setText(DateUtils.formatPhpTime("MM-dd", item.getCreate_at()));
        if (!TextUtils.isEmpty(item.getStatus_name()))
            tvOrderFlow.setText(item.getStatus_name());
        //判断图片
        if (!TextUtils.isEmpty(item.getImg_url())) {
            rivImg.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(Constant.IMAGE_URL + item.getImg_url())
                    .asBitmap()
                    .error(R.mipmap.place_holder_image)
                    .placeholder(R.mipmap.place_holder_image)
                    .into(rivImg);
        } else {
            rivImg.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.riv_img);
    }
}
