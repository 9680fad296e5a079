/*
 * Lists the sub-countries of one parent row inside that row's nested list. It reuses the parent's
 * row layout with the arrow and nested list hidden. Each row shows the name and three prices
 * rounded up to whole numbers, and its checkbox mirrors the bean's selected flag. A tap on the
 * checkbox is passed, with the row position, to the listener set through setOnCheckClickListener.
 * SingleCountryAdapter supplies that listener, which flips the flag and updates its selection
 * list.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.SingleCountryPriceBean;

import java.util.List;

public class SingleCountryChildAdapter extends RecyclerView.Adapter<SingleCountryChildAdapter.ViewHolder> {
    private OnItemClickListener mClickListener;//点击事件
    private OnItemClickListener mCheckClickListener;//点击事件
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<SingleCountryPriceBean.DataBean.ChildListBean> mList;
    private   boolean mOpen = false;


    public SingleCountryChildAdapter(Context context,
                               List<SingleCountryPriceBean.DataBean.ChildListBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mClickListener = listener;
    }

    public void setOnCheckClickListener(OnItemClickListener listener){
        mCheckClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        View view;
        // The parent's row layout is reused, so every bind must hide the parts a sub-country does
        // not use.
        view = mLayoutInflater.inflate(R.layout.item_single_country, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvCountry.setText(mList.get(position).getCountryName());
        // Rounded up in the same way as the parent rows. For example, 4.01 is shown as "5".
        holder.tvFirstFee.setText(""+new Double(Math.ceil(mList.get(position).getFirstPrice())).intValue());
        holder.tvAddFee.setText(""+new Double(Math.ceil(mList.get(position).getIncreasePrice())).intValue());
        holder.tvSearchFee.setText(""+new Double(Math.ceil(mList.get(position).getSearchPrice())).intValue());
        holder.ivOpen.setBackgroundResource(R.mipmap.patentlist_unfold);
        holder.rvCountryChild.setVisibility(View.GONE);


        // Sub-countries have no further level, so the arrow is always hidden but keeps its space.
        holder.ivOpen.setVisibility(View.INVISIBLE);
        // The checkbox is set from the bean on every bind, so a recycled row shows this
        // sub-country's state and not the previous one's.
        if (mList.get(position).isSelected())
        {
            holder.cbChoice.setChecked(true);
        }else {
            holder.cbChoice.setChecked(false);
        }
        // A click listener is used rather than a checked-change listener, so the setChecked calls
        // above do not report back. Only user taps reach mCheckClickListener, which must be set
        // before the first tap because it is called without a null check.
        holder.cbChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckClickListener.onItemClick(v, position);
            }
        });

    }



    @Override
    public int getItemCount() {
        // Returns the number of sub-countries, or 0 when the parent has no child list.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Holds the same eight views as the parent's holder, because both adapters inflate
     * item_single_country.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_country)
        TextView tvCountry;
        @BindView(R.id.iv_open)
        ImageView ivOpen;
        @BindView(R.id.tv_first_fee)
        TextView tvFirstFee;
        @BindView(R.id.tv_add_fee)
        TextView tvAddFee;
        @BindView(R.id.tv_search_fee)
        TextView tvSearchFee;
        @BindView(R.id.cb_choice)
        CheckBox cbChoice;
        @BindView(R.id.ll_layout)
        LinearLayout llLayout;
        @BindView(R.id.rv_country_child)
        RecyclerView rvCountryChild;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView before onCreateViewHolder returns the
            // holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
