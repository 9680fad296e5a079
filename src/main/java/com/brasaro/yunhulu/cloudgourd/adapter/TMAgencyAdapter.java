/*
 * Shows agency names, one per row, and passes clicks to the listener set through
 * setOnAgencyClickListener. That listener receives the row view and the row's bound position. The
 * caller maps the position back into its own list to read the name.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.TMAgencyBean;

import java.util.List;

/**
 * 商标管理页的"商标代理机构"列表：每行显示一个代理组织名称，点击后由调用方按该名称
 * 搜索代理机构。
 */
public class TMAgencyAdapter extends RecyclerView.Adapter<TMAgencyAdapter.ViewHolder> {

    private Context mContext;
    private List<TMAgencyBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Null until setOnAgencyClickListener is called; a click before then is ignored by the null
     * check.
     */
    private OnItemClickListener mClickListener;

    public TMAgencyAdapter(Context context, List<TMAgencyBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Unlike the other adapters here, this setter is named setOnAgencyClickListener, but it takes
     * the same OnItemClickListener type.
     */
    public void setOnAgencyClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_tm_agency, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only getFDLZZ is shown; no other field of the bean is used.
        holder.tvAgencyName.setText(mList.get(position).getFDLZZ());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this row was bound at (inside a wrapping list such as
                // IRecyclerView the holder's adapter position would count the headers too).
                if (mClickListener != null) {
                    mClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAgencyName;

        public ViewHolder(View itemView) {
            super(itemView);
            // The single text view is found once per holder.
            tvAgencyName = (TextView) itemView.findViewById(R.id.tv_agency_name);
        }
    }
}
