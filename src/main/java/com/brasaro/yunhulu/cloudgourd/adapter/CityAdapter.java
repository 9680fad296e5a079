/*
 * Lists the cities of one province as text rows. Each row is coloured by its bean's selected flag.
 * A row tap passes the row view and its bound position to the OnItemClickListener, and the caller
 * moves the highlight by changing the flags and notifying. The list is kept by reference, so
 * loading another province means changing its contents and notifying.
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
import com.brasaro.yunhulu.cloudgourd.bean.ProvinceCityListBean;

import java.util.List;

/**
 * 代理机构筛选抽屉的城市列：每行显示所选省份下的一个城市，选中的城市标蓝。
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Each bean's selected flag alone decides its colour; the adapter keeps no selection of its
     * own.
     */
    private List<ProvinceCityListBean.DataBean.ChildCityBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;

    public CityAdapter(Context context, List<ProvinceCityListBean.DataBean.ChildCityBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ProvinceCityListBean.DataBean.ChildCityBean bean = mList.get(position);
        // Setting the colour is needed on both branches for the reason given below; skipping the
        // else would leave a recycled row blue.
        holder.tvName.setText(bean.getName());
        // Both branches are set because holders are recycled.
        if (bean.isSelected()) {
            // Selected cities show in blue_bg and the rest in black; if more than one flag is set,
            // more than one city is blue.
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
        } else {
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // A new listener is set on every bind, so the captured position matches the city just
        // shown.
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
        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder; the row layout must contain tv_name.
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
