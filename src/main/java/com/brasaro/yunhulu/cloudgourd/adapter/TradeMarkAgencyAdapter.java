/*
 * Displays agency search results. Each bean's name goes through StringChangeColorUtils with the
 * searched text given at construction, while phone and address are shown behind fixed labels. A
 * click on the whole row reports the bound position to the listener from setOnItemClickListener,
 * and the caller looks up the bean in its own list.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkAgencyBean;

import java.util.List;

/**
 * 商标代理机构搜索结果列表：每行显示机构名称（与搜索词相同的部分标红）、联系电话和地址，
 * 点击由调用方打开机构详情。
 */
public class TradeMarkAgencyAdapter extends RecyclerView.Adapter<TradeMarkAgencyAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference; the caller owns this list and must notify the adapter after changing or
     * clearing it.
     */
    private List<TradeMarkAgencyBean.DataBean.ListBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;
    /**
     * Set only at construction, so changing the search text means creating a new adapter before
     * the highlight can change.
     */
    private String mSearchContent;

    /**
     * searchContent is the searched text; its first occurrence is marked in red.
     */
    public TradeMarkAgencyAdapter(Context context, List<TradeMarkAgencyBean.DataBean.ListBean> list, String searchContent) {
        this.mContext = context;
        this.mList = list;
        this.mSearchContent = searchContent;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_trade_mark_agency, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        TradeMarkAgencyBean.DataBean.ListBean bean = mList.get(position);
        // Only the name is highlighted; phone and address are set as plain text even when they
        // contain the searched text.
        StringChangeColorUtils spanString = new StringChangeColorUtils(mContext, bean.getName(), mSearchContent, R.color.red_text).fillColor();
        holder.tvAgencyName.setText(spanString.getResult());
        // String concatenation writes a null phone or address as the text null after its label.
        holder.tvPhone.setText("联系电话：" + bean.getTel());
        holder.tvAddress.setText("地址：" + bean.getAddress());
        // The listener is replaced on every bind, so a recycled row never reports the position of
        // the bean it showed before.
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
        public TextView tvPhone;
        public TextView tvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            // All three views are found once when the holder is created; onBindViewHolder only
            // sets their text.
            tvAgencyName = (TextView) itemView.findViewById(R.id.tv_agency_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }
}
