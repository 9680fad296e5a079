/*
 * Shows filter options in a RecyclerView, one item_tm_mall_filter row per FilterBean. The
 * constructor either shares the caller's list or copies its elements into a new list owned by the
 * adapter. Binding shows each option's name and size, colors the name by its selected flag, and
 * passes a tap to this file's OnItemClickListener along with the whole list. The listener reads
 * the selection state from that list, so it can change the flags and refresh the adapter.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.FilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 筛选条件适配器
 */
public class PatentMallFilterAdapter extends RecyclerView.Adapter<PatentMallFilterAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<FilterBean> mList;
    private OnItemClickListener mClickListener;

    /**
     * isAdd false keeps the caller's list itself. isAdd true copies its elements instead, because
     * mList is still null here and getDataList creates a fresh ArrayList. With isAdd true, a null
     * list would fail in addAll.
     */
    public PatentMallFilterAdapter(Context context, List<FilterBean> list, boolean isAdd) {
        this.mContext = context;
        if (!isAdd) {
            this.mList = list;
        } else {
            getDataList().addAll(list);
        }
        mLayoutInflater = LayoutInflater.from(context);

        notifyDataSetChanged();
    }

    /**
     * Creates the backing list lazily on first access, so callers can add to it even when no list
     * was given.
     */
    public List<FilterBean> getDataList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return this.mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_tm_mall_filter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvFilterName.setText(mList.get(position).getGroupTypeName());

        // The size text is set only when it is non-empty. An empty value clears the TextView.
        if (!TextUtils.isEmpty(mList.get(position).getGroupTypeSize())) {
            holder.tvFilterSize.setText(mList.get(position).getGroupTypeSize());
        } else {
            holder.tvFilterSize.setText("");
        }

        // The selected flag picks blue_bg or black for the name text on every bind, so the color
        // always follows the current data.
        if (mList.get(position).isSelect()) {
            holder.tvFilterName.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
        } else {
            holder.tvFilterName.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the bound position and the adapter's own list, so any
                // change it makes to the items is reflected in later binds.
                mClickListener.onItemClickListener(position, mList);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_filter_name)
        TextView tvFilterName;
        @BindView(R.id.tv_filter_size)
        TextView tvFilterSize;
        @BindView(R.id.rl_filter_layout)
        RelativeLayout rlFilterLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for a tapped option, receiving its position and the full option list.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, List<FilterBean> data);
    }
}
