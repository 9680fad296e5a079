/*
 * Shows an order's process steps as a vertical timeline in a RecyclerView, one
 * OrderProcessBean.DataBean per row. The constructor keeps the context and the list.
 * onCreateViewHolder inflates the row layout, and ButterKnife fills the ViewHolder fields.
 * onBindViewHolder sets the connector lines, date text, status name and image for the given
 * position. Tapping the step image passes the view and position to the listener set through
 * setOnItemClickListener.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.List;

public class OrderProcessAdapter extends RecyclerView.Adapter<OrderProcessAdapter.ViewHolder> {
    private List<OrderProcessBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public OrderProcessAdapter(Context context, List<OrderProcessBean.DataBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public OrderProcessAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_order_process, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final OrderProcessAdapter.ViewHolder holder, final int position) {
        //判断第一个，和最后一个
        holder.tvTopLine.setVisibility(View.VISIBLE);
        holder.tvBottomLine.setVisibility(View.VISIBLE);
        if (mList.size() == 1) {
            holder.tvBottomLine.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                holder.tvTopLine.setVisibility(View.GONE);
            } else if (position + 1 == mList.size()) {
                holder.tvBottomLine.setVisibility(View.GONE);
            }
        }

        // The same create time is formatted twice, with a year pattern and with a month-day
        // pattern, to fill the two date cells.
        holder.tvYear.setText(DateUtils.formatPhpTime("yyyy年", mList.get(position).getCreateAt()));
        holder.tvMonth.setText(DateUtils.formatPhpTime("MM-dd", mList.get(position).getCreateAt()));
        holder.tvOrderFlow.setText(mList.get(position).getStatusName());
        // The image address is the IMAGE_URL constant followed by the step's image path.
        holder.sdvOrderFlow.setImageURI(Constant.IMAGE_URL + mList.get(position).getImgUrl());

        holder.sdvOrderFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder, which calls mList.size(), is never
        // reached while the list is null.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.id_pitch)
        ImageView idPitch;
        @BindView(R.id.tv_top_line)
        TextView tvTopLine;
        @BindView(R.id.tv_bottom_line)
        TextView tvBottomLine;
        @BindView(R.id.tv_order_flow)
        TextView tvOrderFlow;
        @BindView(R.id.sdv_order_flow)
        SimpleDraweeView sdvOrderFlow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
