/*
 * Shows a list of patents, one AnnualFeePatentBean.DataBean.ListBean per row inflated from
 * item_patent_unit. The ViewHolder saves the status label's layout background and padding at
 * construction. onBindViewHolder fills the title, number, application date and applicant, and
 * passes the title and applicant through Html.fromHtml so that markup is parsed rather than shown
 * as tags. It then picks an icon from the type code, restores and then restyles the status label
 * by status number, and forwards row taps to the listener set through setOnItemClickListener,
 * passing the bound position.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentBean;

import java.util.List;

public class PatentUnitAdapter extends RecyclerView.Adapter<PatentUnitAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<AnnualFeePatentBean.DataBean.ListBean> mList;
    private OnItemClickListener mClickListener;

    /**
     * Must be called before any row is tapped, since the click handlers call mClickListener
     * directly.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public PatentUnitAdapter(Context context, List<AnnualFeePatentBean.DataBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public PatentUnitAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_patent_unit, parent, false);
        PatentUnitAdapter.ViewHolder viewHolder = new PatentUnitAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PatentUnitAdapter.ViewHolder holder, final int position) {

        // Guards binding against a missing or empty list; getItemCount already reports zero rows
        // in both cases.
        if (mList == null || mList.size() == 0) {
            return;
        }
        // 专利名称
        holder.tvPatentName.setText(Html.fromHtml(mList.get(position).getInventionTitle()));
        // 专利号
        holder.tvPatentNumber.setText("专利号：" + mList.get(position).getDocNo());
        // 申请日
        holder.tvApplicationDate.setText("申请日：" + DateUtils.toDate(mList.get(position).getApplicationDate()));
        // 申请人
        holder.tvProposer.setText("申请人：" + Html.fromHtml(mList.get(position).getApplicationName()));
        // An empty or null status name hides the label entirely; otherwise the label is shown with
        // that text.
        if (TextUtils.isEmpty(mList.get(position).getStatusName())) {
            holder.tvStatus.setVisibility(View.GONE);
        } else {
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(mList.get(position).getStatusName());
        }

        // Type codes A1, A2 and A3 each pick an icon; any other code sets none, so the view keeps
        // the image it already had.
        if (mList.get(position).getType().equals("A1")) {
            holder.ivIcon.setImageResource(R.mipmap.icon_waiguan);
        } else if (mList.get(position).getType().equals("A2")) {
            holder.ivIcon.setImageResource(R.mipmap.icon_shiyong);
        } else if (mList.get(position).getType().equals("A3")) {
            holder.ivIcon.setImageResource(R.mipmap.icon_faming);
        }
        // Status 1 gets blue text plus a bordered background and 5 px side padding. Statuses 2 to
        // 4 keep the layout's background and padding and change only the text color.
        holder.tvStatus.setBackgroundDrawable(holder.statusBackground);
        holder.tvStatus.setPadding(holder.statusPadding[0], holder.statusPadding[1], holder.statusPadding[2], holder.statusPadding[3]);
        // A status outside 1 to 4 sets no text color, so the label keeps its current color.
        if (mList.get(position).getStatus() == 1) {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
            holder.tvStatus.setPadding(5, 0, 5, 0);
            holder.tvStatus.setBackgroundResource(R.drawable.round_border_stroke_blue_square);
        } else if (mList.get(position).getStatus() == 2) {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray));
        } else if (mList.get(position).getStatus() == 3) {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red_text));
        } else if (mList.get(position).getStatus() == 4) {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the adapter position captured when this row was bound.
                mClickListener.onItemClick(v, position);
            }
        });

        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_patent_number)
        TextView tvPatentNumber;
        @BindView(R.id.tv_patent_name)
        TextView tvPatentName;
        @BindView(R.id.tv_application_date)
        TextView tvApplicationDate;
        @BindView(R.id.tv_proposer)
        TextView tvProposer;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        /**
         * Layout-defined background and left, top, right and bottom padding of tvStatus, read
         * before any binding alters them.
         */
        Drawable statusBackground;
        int[] statusPadding;

        public ViewHolder(View itemView) {
            super(itemView);
            // 初始化注解框架
            ButterKnife.bind(this, itemView);
            statusBackground = tvStatus.getBackground();
            statusPadding = new int[]{tvStatus.getPaddingLeft(), tvStatus.getPaddingTop(), tvStatus.getPaddingRight(), tvStatus.getPaddingBottom()};
        }
    }
}
