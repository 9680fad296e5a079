/*
 * Lists filter groups in a RecyclerView, each row showing a name, a size text and a check mark
 * when the entry is selected. A row click passes its adapter position and the whole list to an
 * outside listener. setEditMode redraws every row whatever position it gets. The constructor flag
 * decides whether the given list is adopted as is or appended to an internal list.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.FilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商标分类筛选
 */

public class ClassifyFilterAdapter extends RecyclerView.Adapter<ClassifyFilterAdapter.ViewHolder>{

    private List<FilterBean> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener; //内部自定义接口

    public ClassifyFilterAdapter(Context context, List<FilterBean> list, boolean isAdd) {
        this.mContext = context;
        // With isAdd false the caller's list is used directly. With isAdd true the entries are
        // copied into a new ArrayList made by getDataList, since mList is still null inside the
        // constructor.
        if(!isAdd){
            this.mList = list;
        }else{
            getDataList().addAll(list);
        }
        this.mLayoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    /**
     * Creates the backing list lazily on first use, so callers can append before any list exists.
     */
    public List<FilterBean> getDataList() {
        if(mList == null){
            mList = new ArrayList<>();
        }
        return mList;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<FilterBean> list);
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.mClickListener = onItemClickListener;
    }

    public void setEditMode(int position) {
        notifyDataSetChanged();
    }

    @Override
    public ClassifyFilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_filter, parent, false);
        ClassifyFilterAdapter.ViewHolder viewHolder = new ClassifyFilterAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        FilterBean dataBean = mList.get(holder.getAdapterPosition());
        holder.filterName.setText(mList.get(position).getGroupTypeName());
        holder.filterSize.setText(mList.get(position).getGroupTypeSize());

        // Visibility is set in both branches so a recycled row never keeps the previous entry's
        // check mark.
        if(dataBean.isSelect()){
            holder.pitch.setVisibility(View.VISIBLE);
        }else{
            holder.pitch.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time so it reflects moves since binding; the
                // listener receives the live list, not a copy.
                mClickListener.onItemClickListener(holder.getAdapterPosition(), mList);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout filterLayout;
        public TextView filterName, filterSize;
        public ImageView pitch;

        public ViewHolder(View itemView) {
            super(itemView);
            filterLayout = (RelativeLayout) itemView.findViewById(R.id.rl_filter_layout);
            filterName = (TextView) itemView.findViewById(R.id.tv_filter_name);
            filterSize = (TextView) itemView.findViewById(R.id.tv_filter_size);
            pitch = (ImageView) itemView.findViewById(R.id.iv_pitch);
        }
    }
}
