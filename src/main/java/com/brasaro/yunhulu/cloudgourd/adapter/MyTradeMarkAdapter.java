/*
 * Lists trademark entries from TradeMarkMallBean pages. Each row gets an image, name, registration
 * number, class, applicant, an on-sale badge and a status label. setEditMode switches the rows
 * between plain viewing and a choice mode that shows a checkbox on each row. Taps go three ways:
 * the row body to the item listener, the sell text to the sale listener and the checkbox to the
 * edit listener. Each of those listeners must be set before its view is tapped.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功  能 我的商标适配器
 */
public class MyTradeMarkAdapter extends RecyclerView.Adapter<MyTradeMarkAdapter.ViewHolder> {
    private OnItemClickListener mClickListener;
    private OnItemClickListener mSaleClickListener;
    private OnEditClickListener mOnItemClickListener;
    private Context mContext;
    private List<TradeMarkMallBean.DataBean.PageBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Edit mode value for plain viewing, in which the checkbox is hidden; any other value passed
     * to setEditMode shows it.
     */
    private static final int MYLIVE_MODE_CHECK = 0;

    int mEditMode = MYLIVE_MODE_CHECK;

    public MyTradeMarkAdapter(Context context, List<TradeMarkMallBean.DataBean.PageBean> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public interface OnEditClickListener {
        void setOnEditClickListener(int position, List<TradeMarkMallBean.DataBean.PageBean> list);
    }

    public void setOnEditClickListener(OnEditClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void setOnSaleClickListener(OnItemClickListener listener) {
        mSaleClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_my_trade_mark, parent, false);//绑定Adapter item布局
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Creates an empty list when none was given, so callers can add items to the returned list
     * directly and getItemCount then counts them.
     */
    public List<TradeMarkMallBean.DataBean.PageBean> getDataList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }


    /**
     * Rebinds every row so each checkbox appears or disappears at once.
     */
    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mEditMode == MYLIVE_MODE_CHECK) {
            holder.cbChoice.setVisibility(View.GONE);
        } else {
            holder.cbChoice.setVisibility(View.VISIBLE);
            // In choice mode the box mirrors the bean's selected flag, and both branches set it so
            // a recycled row never keeps an earlier tick.
            if (mList.get(position).isSelected()) {
                holder.cbChoice.setChecked(true);
            } else {
                holder.cbChoice.setChecked(false);
            }
        }

        // The image address is Constant.TRADE_MARK_URL followed by the bean's picture path.
        holder.sdvTradeMark.setImageURI(Constant.TRADE_MARK_URL + mList.get(position).getPicUrl());
        holder.tvTradeMarkName.setText(mList.get(position).getFtmchin());
        holder.tvRegisterNum.setText("注册号：" + mList.get(position).getTrademarkNo());
        holder.tvTradeMarkClassify.setText("商标分类：" + mList.get(position).getGroupType() + "-" + mList.get(position).getGroupName());
        holder.tvProposer.setText("申请人：" + mList.get(position).getSqr());

        // This listener and the two below capture the position at bind time, so a row must be
        // rebound after the list changes or a tap reports the old index.
        holder.tvSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSaleClickListener.onItemClick(v, position);
            }
        });

        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });

        // Only a sale status of exactly 2 shows the on-sale badge; any other value hides it, which
        // also clears it on a recycled row.
        if (mList.get(position).getSaleStatus() == 2) {
            holder.tvOnSale.setVisibility(View.VISIBLE);
        } else {
            holder.tvOnSale.setVisibility(View.GONE);
        }

        holder.cbChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the listener the adapter's own list object together with the tapped
                // position.
                mOnItemClickListener.setOnEditClickListener(position, mList);
            }
        });

        // An empty or null status name hides the label instead of showing blank text.
        if (TextUtils.isEmpty(mList.get(position).getStatusName())) {
            holder.tvStatusName.setVisibility(View.GONE);
        } else {
            holder.tvStatusName.setText(mList.get(position).getStatusName());
            holder.tvStatusName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_choice)
        CheckBox cbChoice;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.sdv_trade_mark)
        SimpleDraweeView sdvTradeMark;
        @BindView(R.id.tv_trade_mark_name)
        TextView tvTradeMarkName;
        @BindView(R.id.tv_register_num)
        TextView tvRegisterNum;
        @BindView(R.id.tv_trade_mark_classify)
        TextView tvTradeMarkClassify;
        @BindView(R.id.tv_proposer)
        TextView tvProposer;
        @BindView(R.id.tv_on_sale)
        TextView tvOnSale;
        @BindView(R.id.tv_sell)
        TextView tvSell;
        @BindView(R.id.tv_status_name)
        TextView tvStatusName;


        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through
            // MyTradeMarkAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

    }
}
