/*
 * Lists organisations, one AnnualFeeCompanyBean.DataBean.ListBean per row inflated from
 * item_patent_unti_list. onBindViewHolder chooses an icon by organisation type and passes the name
 * and the search text fixed at construction to StringChangeColorUtils for a colored result,
 * falling back to the plain name when none is returned. It then fills the labelled details from
 * string resources, styles the claim badge, and routes taps on rlLayout to the listener with the
 * bound position.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeeCompanyBean;

import java.util.List;

public class PatentUnitListAdapter extends RecyclerView.Adapter<PatentUnitListAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<AnnualFeeCompanyBean.DataBean.ListBean> mList;
    private OnItemClickListener mClickListener;
    /**
     * Text handed to StringChangeColorUtils with each name; it is set only in the constructor, so
     * a different search text needs a new adapter.
     */
    private String mSearchContent;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public PatentUnitListAdapter(Context context, List<AnnualFeeCompanyBean.DataBean.ListBean> list, String searchContent) {
        this.mContext = context;
        this.mList = list;
        this.mSearchContent = searchContent;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public PatentUnitListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_patent_unti_list, parent, false);
        PatentUnitListAdapter.ViewHolder viewHolder = new PatentUnitListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PatentUnitListAdapter.ViewHolder holder, final int position) {
        // Types 1, 2 and 3 each choose an icon; any other type sets none, leaving whatever image
        // the recycled view last held.
        if (mList.get(position).getType() == 1) {
            holder.sdvIcon.setImageResource(R.mipmap.firms);
        } else if (mList.get(position).getType() == 2) {
            holder.sdvIcon.setImageResource(R.mipmap.colleges);
        } else if (mList.get(position).getType() == 3) {
            holder.sdvIcon.setImageResource(R.mipmap.publicinstitution);
        }
        String wholeStr = mList.get(position).getName();
        // fillColor is called on the new helper, and its return value, not the helper itself, is
        // what the null check below tests.
        StringChangeColorUtils stringChangeColorUtils = new StringChangeColorUtils(mContext, wholeStr, mSearchContent, R.color.red_text).fillColor();

        // A null result falls back to the unmodified name.
        if (stringChangeColorUtils != null) {
            holder.tvName.setText(stringChangeColorUtils.getResult());
        } else {
            holder.tvName.setText(mList.get(position).getName());
        }

        // 法定代表人
        holder.tvLegalRepresentative.setText(mContext.getString(R.string.legal_representative_colon) + mList.get(position).getCorporation());
        // 注册资金
        holder.tvRegisteredCapital.setText(mContext.getString(R.string.registered_capital_colon) + mList.get(position).getRegisteredCapital());
        // 成立日期
        holder.tvFoundingDate.setText(mContext.getString(R.string.founding_date_colon) + mList.get(position).getEstablishDate());
        // 认领状态（1-已认领，其余-未认领）
        if (mList.get(position).getClaimStatus() == 1) {
            // Both branches set text, background and color together, so a recycled row never keeps
            // part of the other state's styling.
            holder.tvStatus.setText("已认领");
            holder.tvStatus.setBackgroundResource(R.drawable.round_border_stroke_blue_square);
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
        } else {
            holder.tvStatus.setText("未认领");
            holder.tvStatus.setBackgroundResource(R.drawable.round_border_stroke_gray_square);
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray));
        }
        // Each bind installs a fresh listener that captures this row's position;
        // setOnItemClickListener must have been called before a tap.
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows; otherwise every list element gets one row.
        return mList != null ? mList.size() : 0;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_icon)
        SimpleDraweeView sdvIcon;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_legal_representative)
        TextView tvLegalRepresentative;
        @BindView(R.id.tv_registered_capital)
        TextView tvRegisteredCapital;
        @BindView(R.id.tv_founding_date)
        TextView tvFoundingDate;

        /**
         * ButterKnife.bind fills the annotated fields here, so they are usable as soon as the
         * constructor returns.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // 初始化注解框架
            ButterKnife.bind(this, itemView);
        }
    }
}
