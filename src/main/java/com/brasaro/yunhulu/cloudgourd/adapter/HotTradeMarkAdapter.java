/*
 * Shows up to five trade-mark listings in a RecyclerView. Each row has an image, a name and a
 * whole-number price. The constructor keeps the caller's list by reference, so the adapter reads
 * whatever that list holds at bind time. onCreateViewHolder inflates item_hot_trademark, and the
 * ViewHolder looks up its four views once. onBindViewHolder fills those views and sends taps to
 * the listener given by setOnItemClickListener, which must be set before any row is tapped.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallBean;

import java.util.List;

public class HotTradeMarkAdapter extends RecyclerView.Adapter<HotTradeMarkAdapter.ViewHolder> {

    private LayoutInflater        mLayoutInflater;
    private Context               mContext;
    /**
     * Caller's list, used as given. getItemCount exposes only its first five entries, so only
     * those are ever bound.
     */
    private List<TradeMarkMallBean.DataBean.PageBean> mList;

    private OnItemClickListener mClickListener;

    /**
     * Receives the tapped view and the position the row had when it was bound.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public HotTradeMarkAdapter(Context context, List<TradeMarkMallBean.DataBean.PageBean> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_hot_trademark, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The image address is Constant.TRADE_MARK_URL with the entry's picture path appended
        // directly.
        holder.tradeMarkPicture.setImageURI(Constant.TRADE_MARK_URL + mList.get(position).getPicUrl());
        // The name falls back from getFtmchin to getFtmeng to getFtmpy, taking the first non-empty
        // one. The last is set even if it is empty.
        if (!TextUtils.isEmpty(mList.get(position).getFtmchin())) {
            holder.tradeMarkName.setText(mList.get(position).getFtmchin());
        } else if (!TextUtils.isEmpty(mList.get(position).getFtmeng())) {
            holder.tradeMarkName.setText(mList.get(position).getFtmeng());
        } else {
            holder.tradeMarkName.setText(mList.get(position).getFtmpy());
        }

        // Price rounded up to a whole number
        holder.tradeMarkPrice.setText(mContext.getString(R.string.rmb) +
                                      new Double(Math.ceil(mList.get(position).getPrice())).intValue());

        // The handler captures the bind-time position and calls mClickListener without checking
        // it, so a listener must be registered first.
        holder.hotTradeMarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // At most five items are shown
        if (mList != null) {
            // Caps the count at five: eight entries give 5, three entries give 3, and a null list
            // gives 0.
            if (mList.size() >= 5) {
                return 5;
            }
            return mList.size();
        }
        return 0;
    }

    /**
     * Resolves the four row views a single time per holder, so each bind only sets their contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView tradeMarkPicture;
        public RelativeLayout hotTradeMarkLayout;
        public TextView       tradeMarkName, tradeMarkPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            hotTradeMarkLayout = (RelativeLayout) itemView.findViewById(R.id.rl_hot_trademark_layout);
            tradeMarkPicture = (SimpleDraweeView) itemView.findViewById(R.id.sdv_hot_trademark);
            tradeMarkName = (TextView) itemView.findViewById(R.id.tv_hot_trademark_name);
            tradeMarkPrice = (TextView) itemView.findViewById(R.id.tv_hot_trademark_price);
        }
    }
}
