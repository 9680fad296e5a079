/*
 * Lists trademark offers in rows from item_trade_mark_entrusted_purchase, showing the picture, a
 * display name, the registration number, the class and the applicant for each item. ButterKnife
 * fills the holder's fields through the matching _ViewBinding class. onBindViewHolder reads
 * everything from the item at the bound position. Row taps go to one listener with that position,
 * and that listener must be set before the first tap.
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

public class EntrustedPurchaseAdapter extends RecyclerView.Adapter<EntrustedPurchaseAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, so getItemCount reflects the caller's current list.
     */
    private List<TradeMarkMallBean.DataBean.PageBean> mList;
    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public EntrustedPurchaseAdapter(Context context, List<TradeMarkMallBean.DataBean.PageBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_trade_mark_entrusted_purchase, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The picture address is Constant.TRADE_MARK_URL followed by the item's picUrl.
        holder.sdvTradeMark.setImageURI(Constant.TRADE_MARK_URL + mList.get(position).getPicUrl());

        // The name falls back in order: ftmchin if it is non-empty, otherwise ftmeng if that is
        // non-empty, otherwise ftmpy whatever it holds. For example, an empty ftmchin with ftmeng
        // "ABC" shows "ABC".
        if (!TextUtils.isEmpty(mList.get(position).getFtmchin())) {
            holder.tvTradeMarkName.setText(mList.get(position).getFtmchin());
        } else if (!TextUtils.isEmpty(mList.get(position).getFtmeng())) {
            holder.tvTradeMarkName.setText(mList.get(position).getFtmeng());
        } else {
            holder.tvTradeMarkName.setText(mList.get(position).getFtmpy());
        }

        // A fixed label is followed by the group type and group name joined by a hyphen. For
        // example, groupType 9 and groupName G display the label followed by "9-G".
        holder.tvTradeMarkType.setText("商标分类：" +
                mList.get(position).getGroupType() + "-" +
                mList.get(position).getGroupName());

        // The registration number and the applicant each follow their own fixed label prefix.
        holder.tvTradeMarkNumber.setText("注册号：" + mList.get(position).getTrademarkNo());
        holder.tvProposer.setText("申请人：" + mList.get(position).getSqr());

        // A new listener is attached on every bind, capturing this bind's position.
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list instead of throwing.
        return mList != null ? mList.size() : 0;
    }

    /**
     * ButterKnife.bind fills all seven fields. Each id is required in the row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_trade_mark)
        SimpleDraweeView sdvTradeMark;

        @BindView(R.id.tv_trade_mark_name)
        TextView tvTradeMarkName;

        @BindView(R.id.tv_trade_mark_number)
        TextView tvTradeMarkNumber;

        @BindView(R.id.tv_trade_mark_type)
        TextView tvTradeMarkType;

        @BindView(R.id.tv_proposer)
        TextView tvProposer;

        @BindView(R.id.tv_trade_mark_price)
        TextView tvTradeMarkPrice;

        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
