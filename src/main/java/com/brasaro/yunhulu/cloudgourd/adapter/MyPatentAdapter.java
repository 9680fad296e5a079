/*
 * Shows annual-fee patent rows in a RecyclerView, with an edit mode that reveals a check box on
 * each row. onBindViewHolder fills name, number, date, applicant, a type icon and a status label
 * from each RowsBean. Taps go to three separate listeners: the sell button, the check box and the
 * row body, each getting the bound position. setEditMode rebinds every row, and the check box
 * mirrors each item's isSelected flag, so the edit listener, which receives the live list, is
 * where selection changes.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.swipeLayout.SwipeLayout;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPatentAdapter extends RecyclerView.Adapter<MyPatentAdapter.ViewHolder> {
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnItemClickListener mClickListener;
    private OnEditClickListener mOnItemClickListener;
    /**
     * Three listeners are kept apart: mClickListener for the sell text, mOnItemClickListener for
     * the check box, and mLayoutClickListener for the row body.
     */
    private OnItemClickListener mLayoutClickListener;

    public void setOnEditClickListener(OnEditClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnLayoutClickListener(OnItemClickListener listener) {
        this.mLayoutClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public MyPatentAdapter(Context context, List<AnnualFeePatentListBean.DataBean.RowsBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }


    public interface OnEditClickListener {
        void setOnEditClickListener(int position, List<AnnualFeePatentListBean.DataBean.RowsBean> dataList);
    }

    /**
     * Creates an empty list on first use when none was supplied, so callers always get a list.
     */
    public List<AnnualFeePatentListBean.DataBean.RowsBean> getDataList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    // Any other edit mode shows the selection check box on every item
    private static final int MYLIVE_MODE_CHECK = 0;
    int mEditMode = MYLIVE_MODE_CHECK;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mLayoutInflater.inflate(R.layout.item_my_patent, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }


    public void setEditMode(int editMode) {
        this.mEditMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // setChecked is called in both cases, because a recycled holder's check box keeps the
        // state of its previous item.
        if (mEditMode == MYLIVE_MODE_CHECK) {
            holder.cbChoice.setVisibility(View.GONE);
        } else {
            holder.cbChoice.setVisibility(View.VISIBLE);
            if (this.mList.get(position).isSelected()) {
                holder.cbChoice.setChecked(true);
            } else {
                holder.cbChoice.setChecked(false);
            }
        }
        if (mList != null && mList.size() != 0) {
            holder.tvPatentName.setText(this.mList.get(position).getPatentName());
            // Each text line is a fixed label prefix followed by the item's value.
            holder.tvPatentNumber.setText("专利号：" + this.mList.get(position).getPatentNo());
            holder.tvApplicationDate.setText("申请日：" + DateUtils.toDate(this.mList.get(position).getApplicationDate()));
            holder.tvProposer.setText("申请人：" + this.mList.get(position).getApplicantName());
            // An empty or null status name hides tvStatus for the row; a non-empty one shows it
            // with that text.
            if (TextUtils.isEmpty(this.mList.get(position).getStatusName())) {
                holder.tvStatus.setVisibility(View.GONE);
            } else {
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText(this.mList.get(position).getStatusName());
            }
            // The icon is picked by type name; any other name leaves the icon the holder already
            // had. getTypeName must be non-null here, as equals is called on it.
            if (this.mList.get(position).getTypeName().equals("A1")) {
                holder.ivIcon.setImageResource(R.mipmap.icon_waiguan);
            } else if (this.mList.get(position).getTypeName().equals("A2")) {
                holder.ivIcon.setImageResource(R.mipmap.icon_shiyong);
            } else if (this.mList.get(position).getTypeName().equals("A3")) {
                holder.ivIcon.setImageResource(R.mipmap.icon_faming);
            }
            // Status codes 1 to 4 overwrite the text set above and choose a colour. For example,
            // status 3 with status name "X" ends up showing the status-3 label in red_text. Any
            // other code keeps the status name and whatever colour the holder had.
            if (mList.get(position).getStatus() == 1) {
                holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
                holder.tvStatus.setText("有效");
            } else if (mList.get(position).getStatus() == 2) {
                holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray));
                holder.tvStatus.setText("无效");

            } else if (mList.get(position).getStatus() == 3) {
                holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red_text));
                holder.tvStatus.setText("待权利恢复");
            } else if (mList.get(position).getStatus() == 4) {
                holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                holder.tvStatus.setText("审中");
            }

        }
        // Only status 2 hides the sell text; every other status shows it.
        if (this.mList.get(position).getStatus() == 2) {
            holder.tvSell.setVisibility(View.GONE);
        } else {
            holder.tvSell.setVisibility(View.VISIBLE);
        }
        // Each listener captures the position from this bind and replaces the previous one on the
        // holder; the listener fields are not null-checked, so they must be set before a tap.
        holder.tvSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });

        // The check box toggles its own checked state on tap before this runs, so the edit
        // listener should update isSelected to match.
        holder.cbChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.setOnEditClickListener(position, mList);
            }
        });

        // mLayoutClickListener gets the row body's taps.
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutClickListener.onItemClick(v, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_choice)
        CheckBox cbChoice;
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
        @BindView(R.id.tv_sell)
        TextView tvSell;
        @BindView(R.id.sl_layout)
        SwipeLayout slLayout;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
