/*
 * Shows the children of one parent country in the same row layout, with the arrow hidden and the
 * nested list gone. Each check box shows its BabyBean's selected flag. A click on it forwards only
 * the row position to mCheckClickListener, and the parent adapter's listener changes the bean and
 * the shared list. This adapter never updates itself after a click, so the box keeps the state it
 * toggled to until the next bind.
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
import com.brasaro.yunhulu.cloudgourd.bean.PCTCountryBean;

import java.util.List;

public class PCTCountryChildAdapter extends RecyclerView.Adapter<PCTCountryChildAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<PCTCountryBean.DataBean.BabyBean> mList;
    private OnItemClickListener mClickListener;
    private OnItemClickListener mCheckClickListener;

    private boolean mOpen = false;
    /**
     * Keeps the list given, which may be null; getItemCount then reports zero rows.
     */
    public PCTCountryChildAdapter(Context context, List<PCTCountryBean.DataBean.BabyBean> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Must be set before any check box is clicked, since onClick calls it with no null check.
     */
    public void setOnCheckClickListener(OnItemClickListener listener) { mCheckClickListener = listener; }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the parent's row layout, so the parts a child does not use are hidden in the
        // bind.
        View view = mLayoutInflater.inflate(R.layout.item_pct_country, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tvCountry.setText(mList.get(position).getCName());
        holder.tvFirstFee.setText(new Double(Math.ceil(mList.get(position).getApplyPrice())).intValue() + "");
        holder.tvAddFee.setText(new Double(Math.ceil(mList.get(position).getAuthorizePrice())).intValue() + "");
        holder.ivOpen.setBackgroundResource(R.mipmap.patentlist_unfold);
        // Children have no children of their own, so the nested list is always gone and the arrow
        // is invisible but still takes space.
        holder.rvCountryChild.setVisibility(View.GONE);
        holder.ivOpen.setVisibility(View.INVISIBLE);
        // State comes from the bean, so a reused holder shows the right state for its new row.
        if (mList.get(position).isSelected()) {
            holder.cbChoice.setChecked(true);
        } else {
            holder.cbChoice.setChecked(false);
        }
        // A click listener, not a checked change listener, so the setChecked calls above fire
        // nothing during bind.
        holder.cbChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, which the parent adapter uses to look
                // up the BabyBean.
                mCheckClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_country)
        TextView tvCountry;
        @BindView(R.id.iv_open)
        ImageView ivOpen;
        @BindView(R.id.tv_first_fee)
        TextView tvFirstFee;
        @BindView(R.id.tv_second_fee)
        TextView tvAddFee;
        @BindView(R.id.cb_choice)
        CheckBox cbChoice;
        @BindView(R.id.ll_layout)
        LinearLayout llLayout;
        @BindView(R.id.rv_country_child)
        RecyclerView rvCountryChild;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
