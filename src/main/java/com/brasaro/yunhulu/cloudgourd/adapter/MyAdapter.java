/*
 * Binds ConsultationBean rows to item_consultation rows, showing the title, the review value
 * followed by 条评论, and a tap handler on the whole row layout. Taps go to one OnItemClickListener
 * with the row's bind-time position, and the caller maps that position back to its own list. A
 * null list shows nothing.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.ConsultationBean;

import java.util.List;

/**
 * 资讯列表（资讯页和资讯 Fragment 共用）：每行显示一条资讯的标题和评论数，
 * 点击整行由调用方打开资讯详情。
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private Context mContext;
    private List<ConsultationBean.DataBean.RowsBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Null until setOnItemClickListener is called; taps are dropped while it is null.
     */
    private OnItemClickListener mClickListener;

    public MyAdapter(Context context, List<ConsultationBean.DataBean.RowsBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * The row handlers read this field at tap time, so setting it after rows are shown still works
     * without a rebind.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_consultation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ConsultationBean.DataBean.RowsBean bean = mList.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // This is plain string concatenation, e.g. a review count of 12 shows as 12条评论.
        holder.tvCommentCount.setText(bean.getReview() + "条评论");
        // A new handler on each bind replaces the one left from the holder's previous position.
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
