/*
 * Lists trademark entries from TradeMarkMallBean pages in a RecyclerView. Each row is inflated
 * from item_trade_mark_mall_list and bound by ButterKnife in ViewHolder. onBindViewHolder sets the
 * picture URI from Constant.TRADE_MARK_URL plus the item's path and picks the name. It also shows
 * or hides the hot and special-offer badges, and formats price, class and date the same way as the
 * collection list. A tap anywhere on the row goes to the single OnItemClickListener, which must be
 * set before rows are tapped.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallBean;

import java.util.List;

public class TradeMarkMallAdapter extends RecyclerView.Adapter<TradeMarkMallAdapter.ViewHolder> {

    private Context mContext;
    private List<TradeMarkMallBean.DataBean.PageBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public TradeMarkMallAdapter(Context context, List<TradeMarkMallBean.DataBean.PageBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_trade_mark_mall_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The drawee view loads the picture itself from the full URL, made by joining the base
        // constant and the item's relative path.
        holder.sdvTradeMark.setImageURI(Constant.TRADE_MARK_URL + mList.get(position).getPicUrl());

        // Takes getFtmchin, then getFtmeng, using the first that is neither null nor empty.
        // Otherwise getFtmpy is shown as it is.
        if (!TextUtils.isEmpty(mList.get(position).getFtmchin()))
            holder.tvTradeMarkName.setText(mList.get(position).getFtmchin());
        else if (!TextUtils.isEmpty(mList.get(position).getFtmeng()))
            holder.tvTradeMarkName.setText(mList.get(position).getFtmeng());
        else
            holder.tvTradeMarkName.setText(mList.get(position).getFtmpy());
        // Each badge's visibility is set both ways on every bind, so a recycled row keeps no badge
        // from an earlier item.
        if (!mList.get(position).isHot())
            holder.tvHot.setVisibility(View.GONE);
        else
            holder.tvHot.setVisibility(View.VISIBLE);
        if (!mList.get(position).isSpecialOffer())
            holder.tvOnSale.setVisibility(View.GONE);
        else
            holder.tvOnSale.setVisibility(View.VISIBLE);
        // Rounds the price up before adding the rmb string. For example, 8800.5 shows as that
        // string followed by 8801, and 8800.0 stays 8800.
        holder.tvTradeMarkPrice.setText(mContext.getResources().getString(R.string.rmb) + new Double(Math.ceil(mList.get(position).getPrice())).intValue());
        holder.tvTradeMarkClassify.setText("商标分类：" + mList.get(position).getGroupType() + "-" + mList.get(position).getGroupName());
        // A non-empty date must have at least 8 characters in yyyyMMdd form. For example,
        // "20170315" shows as 2017-03-15. An empty date clears the text.
        if (!TextUtils.isEmpty(mList.get(position).getFzcdate()))
            holder.tvTradeMarkDate.setText("注册日期：" +
                    mList.get(position).getFzcdate().substring(0, 4) + "-" +
                    mList.get(position).getFzcdate().substring(4, 6) + "-" +
                    mList.get(position).getFzcdate().substring(6, 8));
        else
            holder.tvTradeMarkDate.setText("");

        // The captured position is the one given to this bind. Rebinding a recycled row replaces
        // the listener with one for its new position.
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return (null != mList) ? mList.size() : 0;
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor, by the ids in their annotations.
     * Each id must exist in item_trade_mark_mall_list with the field's view type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_trade_mark)
        SimpleDraweeView sdvTradeMark;
        @BindView(R.id.tv_trade_mark_name)
        TextView tvTradeMarkName;
        @BindView(R.id.tv_trade_mark_date)
        TextView tvTradeMarkDate;
        @BindView(R.id.tv_trade_mark_classify)
        TextView tvTradeMarkClassify;
        @BindView(R.id.tv_trade_mark_price)
        TextView tvTradeMarkPrice;
        @BindView(R.id.tv_hot)
        TextView tvHot;
        @BindView(R.id.tv_on_sale)
        TextView tvOnSale;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
