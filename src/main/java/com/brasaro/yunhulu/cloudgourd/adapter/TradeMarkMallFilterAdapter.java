/*
 * Shows a list of FilterBean rows, each with a name, an optional count and a highlight colour for
 * the selected entry, and passes row taps to one listener. The constructor either shares the
 * caller's list or copies its items into a list that getDataList creates on demand.
 * onBindViewHolder reads the row at the bound position and sets a click handler that hands the
 * position and the adapter's own list to OnItemClickListener, so the listener has to be set before
 * a row is tapped.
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

public class TradeMarkMallFilterAdapter extends RecyclerView.Adapter<TradeMarkMallFilterAdapter.ViewHolder> {
    private List<FilterBean> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;

    /**
     * With isAdd false the caller's list is shared, so later changes to it appear after a notify
     * call; with isAdd true mList is still null here, so getDataList makes a new ArrayList and the
     * items are copied into it.
     */
    public TradeMarkMallFilterAdapter(Context context, List<FilterBean> list, boolean isAdd) {
        mContext = context;
        if (!isAdd) {
            mList = list;
        } else {
            getDataList().addAll(list);
        }
        mLayoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_filter_name)
        TextView tvFilterName;  //筛选名
        @BindView(R.id.tv_filter_size)
        TextView tvFilterSize; //筛选数量

        @BindView(R.id.rl_filter_layout)
        RelativeLayout rlFilterLayout; //筛选layout
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Builds the backing list on first use, so callers can add items even when the adapter was
     * created without a list.
     */
    public List<FilterBean> getDataList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_tm_mall_filter, parent, false);
        TradeMarkMallFilterAdapter.ViewHolder viewHolder = new TradeMarkMallFilterAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.tvFilterName.setText(mList.get(position).getGroupTypeName());
        // A null or empty count sets empty text instead of skipping the call, so a recycled row
        // does not keep the count of its previous item.
        if (!TextUtils.isEmpty(mList.get(position).getGroupTypeSize())) {
            holder.tvFilterSize.setText(mList.get(position).getGroupTypeSize());
        } else {
            holder.tvFilterSize.setText("");
        }
        // Both branches set a colour, so a recycled row never keeps the highlight of the item it
        // showed before.
        if (mList.get(position).isSelect()) {
            holder.tvFilterName.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
        } else {
            holder.tvFilterName.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        //item 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the adapter's own list rather than a copy, so changes it
                // makes to items, such as their selection flag, are seen by later binds.
                mClickListener.onItemClickListener(position, mList);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while no list exists, so no bind happens before data is set.
        return mList != null ? mList.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<FilterBean> filterBeanList);
    }
}
