/*
 * Binds each TradeMarkTypeBean.DataBean in mList to an inflated item_trade_mark_list row, picking
 * the name colour and the select icon from the bean's selected flag. The constructor either shares
 * the caller's list or copies its items into a list that getDataList creates on demand, and
 * getDataList returns that same list for later changes. A click passes the bound position and the
 * adapter's own list to the registered listener. The adapter never changes selected itself, so the
 * screen only changes after the caller updates the beans and notifies the adapter.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商标注册选类页右侧的小类列表：每行显示小类名称和多选图标，选中的小类标蓝。
 * 点击时把位置和整张列表交给调用方，由调用方改写 selected 并刷新。
 */
public class TradeMarkListAdapter extends RecyclerView.Adapter<TradeMarkListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Null until the constructor or getDataList sets it; getItemCount counts a null list as zero
     * rows, so binding never runs on it.
     */
    private List<TradeMarkTypeBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Null until setOnItemClickListener is called; until then clicks are ignored.
     */
    private OnItemClickListener mClickListener;

    /**
     * With isAdd false the caller's list is adopted by reference. With isAdd true its items are
     * copied into a new list from getDataList, so the caller's list is not shared.
     */
    public TradeMarkListAdapter(Context context, List<TradeMarkTypeBean.DataBean> list, boolean isAdd) {
        this.mContext = context;
        if (!isAdd) {
            this.mList = list;
        } else {
            // mList is still null at this point, so getDataList creates the new ArrayList that
            // receives the copied items.
            getDataList().addAll(list);
        }
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public interface OnItemClickListener {
        /**
         * list is the adapter's own list, so changes made to its beans are what the next bind
         * shows.
         */
        void onItemClickListener(int position, List<TradeMarkTypeBean.DataBean> list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * The rows shown; created empty on first use, so this never returns null.
     */
    public List<TradeMarkTypeBean.DataBean> getDataList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_trade_mark_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TradeMarkTypeBean.DataBean bean = mList.get(position);
        holder.tvName.setText(bean.getName());
        // Both branches are set because holders are recycled.
        if (bean.isSelected()) {
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
            holder.ivSelect.setImageResource(R.mipmap.selected);
        } else {
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.ivSelect.setImageResource(R.mipmap.select);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // position is the value captured when this row was bound, not looked up at
                    // click time.
                    mClickListener.onItemClickListener(position, mList);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }
}
