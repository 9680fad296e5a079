/*
 * Turns a caller-owned list of PatentMallBean.DataBean.PageBean into rows of item_patent_unit.
 * Text fields are filled straight from the bean behind fixed Chinese labels, and the icon and
 * badge colour are chosen from the bean's type name and numeric status. Views reach the holder
 * through ButterKnife.bind in its constructor, so the @BindView fields are set before the first
 * onBindViewHolder. Row taps go to an optional listener set through setOnItemClickListener, which
 * receives the position captured at bind time.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.List;

/**
 * 专利委托购买列表：每行显示委托购买的专利的类型图标、状态、专利名称、专利号、申请日和申请人，
 * 点击整行由调用方打开委托详情。
 */
public class PatentEntrustAdapter extends RecyclerView.Adapter<PatentEntrustAdapter.ViewHolder> {

    private Context mContext;
    private List<PatentMallBean.DataBean.PageBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Null until setOnItemClickListener is called; taps are dropped while it is null.
     */
    private OnItemClickListener mClickListener;

    /**
     * The list is kept by reference, so rows the caller appends on load-more show after a notify.
     */
    public PatentEntrustAdapter(Context context, List<PatentMallBean.DataBean.PageBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself, while the parent still supplies
        // the layout params.
        View view = mLayoutInflater.inflate(R.layout.item_patent_unit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PatentMallBean.DataBean.PageBean bean = mList.get(position);
        holder.tvPatentName.setText(bean.getPatentName());
        holder.tvPatentNumber.setText("专利号：" + bean.getPatentNo());
        holder.tvApplicationDate.setText("申请日：" + DateUtils.toDate(bean.getApplicationDate()));
        holder.tvProposer.setText("申请人：" + bean.getApplicantName());

        // An empty status name hides the badge; both branches run because holders are recycled.
        if (TextUtils.isEmpty(bean.getStatusName())) {
            holder.tvStatus.setVisibility(View.GONE);
        } else {
            // TextUtils.isEmpty treats both null and a zero-length name as empty, so either one
            // hides the badge. The colour below comes from the numeric getStatus, not from this
            // text.
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(bean.getStatusName());
        }
        // 按专利类型选择图标：A1 外观、A2 实用新型、A3 发明
        if ("A1".equals(bean.getTypeName())) {
            // Each type name is compared with the constant first, so a null type name matches no
            // branch instead of throwing.
            holder.ivIcon.setImageResource(R.mipmap.icon_waiguan);
        } else if ("A2".equals(bean.getTypeName())) {
            holder.ivIcon.setImageResource(R.mipmap.icon_shiyong);
        } else if ("A3".equals(bean.getTypeName())) {
            holder.ivIcon.setImageResource(R.mipmap.icon_faming);
        }
        // 状态颜色：1 有效、2 无效、3 待权利恢复、4 审中
        if (bean.getStatus() == 1) {
            // The colour is applied even while the badge is hidden; it becomes visible only once a
            // status name is present.
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
        } else if (bean.getStatus() == 2) {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray));
        } else if (bean.getStatus() == 3) {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red_text));
        } else if (bean.getStatus() == 4) {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        // Attached to rlLayout on every bind, replacing the previous listener, so the captured
        // position fits the current bean.
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
