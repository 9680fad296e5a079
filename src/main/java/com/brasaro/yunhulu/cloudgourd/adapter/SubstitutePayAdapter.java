/*
 * Lists substitute payments from SubstitutePayBean payment entries in a RecyclerView, one row per
 * entry. Binding fills in the year, the amount rounded up, the status name and the formatted
 * payment date. Column titles appear only on the first row. A late-fee label appears only when the
 * fee is not zero.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.SubstitutePayBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.List;

public class SubstitutePayAdapter extends RecyclerView.Adapter<SubstitutePayAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The list is stored as passed in, without copying, so changes to it show only after the
     * adapter is notified.
     */
    private List<SubstitutePayBean.DataBean.PaymentListBean> mList;
    private OnItemClickListener mClickListener;
    private LayoutInflater mLayoutInflater;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public SubstitutePayAdapter(Context context, List<SubstitutePayBean.DataBean.PaymentListBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public SubstitutePayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false, so the RecyclerView adds the row itself while the parent still
        // supplies the layout params.
        View view = mLayoutInflater.inflate(R.layout.item_substitute_pay, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SubstitutePayAdapter.ViewHolder holder, final int position) {

        // Recycled holders may have shown titles before, so every row sets their visibility. Only
        // position 0 keeps them visible, as the list header.
        if (position == 0) {
            holder.tvSubstituteYearTitle.setVisibility(View.VISIBLE);
            holder.tvSubstituteAmountTitle.setVisibility(View.VISIBLE);
            holder.tvSubstituteStatusTitle.setVisibility(View.VISIBLE);
            holder.tvSubstituteDateTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubstituteYearTitle.setVisibility(View.GONE);
            holder.tvSubstituteAmountTitle.setVisibility(View.GONE);
            holder.tvSubstituteStatusTitle.setVisibility(View.GONE);
            holder.tvSubstituteDateTitle.setVisibility(View.GONE);
        }

        holder.tvSubstituteYear.setText("第" + mList.get(position).getPayYear() + "年");
        // Math.ceil rounds the fee up before it is truncated to int. For example, 1200.2 becomes
        // 1201, shown after the rmb string.
        holder.tvSubstituteAmount.setText(mContext.getString(R.string.rmb) + new Double(Math.ceil(mList.get(position).getAnnualFee())).intValue());
        holder.tvSubstituteStatus.setText(mList.get(position).getStatusName());
        holder.tvSubstituteDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", mList.get(position).getPaymentDate()));
        // The fee's StringUtils.toString form is compared with the text 0.0, so a zero fee hides
        // the label. Any other value, such as 12.3, is shown rounded up as 13 in parentheses after
        // the rmb string.
        if (StringUtils.toString(mList.get(position).getLateFee()).equals("0.0")) {
            holder.tvLateFee.setVisibility(View.GONE);
        } else {
            holder.tvLateFee.setVisibility(View.VISIBLE);
            holder.tvLateFee.setText("(" + mContext.getString(R.string.rmb) + new Double(Math.ceil(mList.get(position).getLateFee())).intValue() + ")");
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields no rows instead of failing.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_substitute_year_title)
        TextView tvSubstituteYearTitle;
        @BindView(R.id.tv_substitute_year)
        TextView tvSubstituteYear;
        @BindView(R.id.tv_substitute_amount_title)
        TextView tvSubstituteAmountTitle;
        @BindView(R.id.tv_substitute_amount)
        TextView tvSubstituteAmount;
        @BindView(R.id.tv_substitute_status_title)
        TextView tvSubstituteStatusTitle;
        @BindView(R.id.tv_substitute_status)
        TextView tvSubstituteStatus;
        @BindView(R.id.tv_substitute_date_title)
        TextView tvSubstituteDateTitle;
        @BindView(R.id.tv_substitute_date)
        TextView tvSubstituteDate;
        @BindView(R.id.tv_late_fee)
        TextView tvLateFee;

        /**
         * ButterKnife.bind fills all nine annotated fields, and they stay null until it returns.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
