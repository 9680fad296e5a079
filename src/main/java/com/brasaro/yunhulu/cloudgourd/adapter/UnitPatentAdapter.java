/*
 * Renders a list of annual-fee patent items, each with a title, number, filing date, applicant, an
 * optional status label and a type icon, and reports taps on the sell view to an
 * OnItemClickListener. Each ViewHolder records tvStatus's background and padding from the layout
 * when it is created. onBindViewHolder restores those before applying per-status styling, because
 * status 1 replaces both and a recycled row would otherwise keep them. The list is used as given,
 * and the check box is hidden on every row.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.swipeLayout.SwipeLayout;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentBean;

import java.util.List;

public class UnitPatentAdapter extends RecyclerView.Adapter<UnitPatentAdapter.ViewHolder> {
    private List<AnnualFeePatentBean.DataBean.ListBean> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * Keeps the caller's list without copying it; each bind reads it directly, so changes to it
     * need a notify call to show.
     */
    public UnitPatentAdapter(Context context, List<AnnualFeePatentBean.DataBean.ListBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon; //专利图片

        @BindView(R.id.tv_status)
        TextView tvStatus;  //状态文字显示

        @BindView(R.id.tv_patent_number)
        TextView tvPatentNumber; //专利编号

        @BindView(R.id.tv_patent_name)
        TextView tvPatentName; //专利名

        @BindView(R.id.tv_application_date)
        TextView tvApplicationDate; //申请日

        @BindView(R.id.tv_proposer)
        TextView tvProposer;  //申请人

        @BindView(R.id.tv_sell)
        TextView tvSell;

        @BindView(R.id.sl_layout)
        SwipeLayout slLayout;

        @BindView(R.id.cb_choice)
        CheckBox cbChoice;

        /**
         * Background and padding of tvStatus as inflated from the layout, kept so every bind can
         * undo the styling that status 1 applies.
         */
        private Drawable statusBackground;
        private int statusPaddingLeft, statusPaddingTop, statusPaddingRight, statusPaddingBottom;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must run after ButterKnife.bind, which is what fills tvStatus.
            statusBackground = tvStatus.getBackground();
            statusPaddingLeft = tvStatus.getPaddingLeft();
            statusPaddingTop = tvStatus.getPaddingTop();
            statusPaddingRight = tvStatus.getPaddingRight();
            statusPaddingBottom = tvStatus.getPaddingBottom();
        }
    }

    @Override
    public UnitPatentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_unit_patent_list, parent, false);
        UnitPatentAdapter.ViewHolder viewHolder = new UnitPatentAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final UnitPatentAdapter.ViewHolder holder, final int position) {
        // Hidden on every bind, so the check box never shows in this adapter.
        holder.cbChoice.setVisibility(View.GONE);
        if (mList != null && mList.size() != 0) {
            // Title and applicant go through Html.fromHtml, so markup in them is rendered instead
            // of shown as raw tags.
            holder.tvPatentName.setText(Html.fromHtml(mList.get(position).getInventionTitle()));
            holder.tvPatentNumber.setText("专利号："+mList.get(position).getDocNo());
            holder.tvApplicationDate.setText("申请日："+ DateUtils.toDate(mList.get(position).getApplicationDate()));
            holder.tvProposer.setText("申请人："+ Html.fromHtml(mList.get(position).getApplicationName()));

            // Visibility is set in both branches, so a recycled row that had its label hidden
            // shows it again when the new item has a status name.
            if (TextUtils.isEmpty(mList.get(position).getStatusName())) {
                holder.tvStatus.setVisibility(View.GONE);
            }else{
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText(mList.get(position).getStatusName());
            }

            // 按专利类型选择图标
            if (mList.get(position).getType().equals("A1")) {
                holder.ivIcon.setImageResource(R.mipmap.icon_waiguan);
            } else if (mList.get(position).getType().equals("A2")) {
                holder.ivIcon.setImageResource(R.mipmap.icon_shiyong);
            } else if (mList.get(position).getType().equals("A3")) {
                holder.ivIcon.setImageResource(R.mipmap.icon_faming);
            }

            // Resets the label to its layout look first: a holder bound to a status 1 item gets
            // 5-pixel side padding and a blue border, and if it is later bound to a status 2 item,
            // these two lines bring back the original padding and background before the grey
            // colour is set.
            holder.tvStatus.setPadding(holder.statusPaddingLeft, holder.statusPaddingTop, holder.statusPaddingRight, holder.statusPaddingBottom);
            ViewCompat.setBackground(holder.tvStatus, holder.statusBackground);
            if (mList.get(position).getStatus() == 1) {
                holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
                // setPadding takes pixels, so this 5 is not scaled by screen density.
                holder.tvStatus.setPadding(5, 0, 5, 0);
                holder.tvStatus.setBackgroundResource(R.drawable.round_border_stroke_blue_square);
            }else if (mList.get(position).getStatus() == 2) {
                holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray));
            }else if (mList.get(position).getStatus() == 3) {
                holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red_text));
            }else if (mList.get(position).getStatus() == 4) {
                holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
            }

            }

        // Only the sell view reacts to taps; the listener gets the tapped view and the position
        // captured when this row was bound, and it is set even when the list is empty.
        holder.tvSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });

        }

    @Override
    public int getItemCount() {
        // Returns zero rows for a null list, so binding never starts without data.
        return mList != null ? mList.size() : 0;
    }
}
