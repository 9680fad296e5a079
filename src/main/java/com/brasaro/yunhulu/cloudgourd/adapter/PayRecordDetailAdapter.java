/*
 * Shows the payment lines of one pay record from a caller-owned list of PaymentListBean, one
 * item_pay_record_detail row each. Text fields are copied from the bean behind fixed labels, and
 * both fee fields are rounded up and prefixed with the R.string.rmb text. The ViewHolder fills its
 * @BindView fields through ButterKnife.bind, and no click handling is attached.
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

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.PayRecordBean;

import java.util.List;

/**
 * 缴费记录详情里的专利明细：每行显示一件已缴专利的名称、专利号、缴费年度，以及年费和滞纳金。
 */
public class PayRecordDetailAdapter extends RecyclerView.Adapter<PayRecordDetailAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference; the caller must notify after changing it.
     */
    private List<PayRecordBean.DataBean.RowsBean.PaymentListBean> mList;
    private LayoutInflater mLayoutInflater;

    public PayRecordDetailAdapter(Context context, List<PayRecordBean.DataBean.RowsBean.PaymentListBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_pay_record_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PayRecordBean.DataBean.RowsBean.PaymentListBean bean = mList.get(position);
        holder.tvPatentName.setText(bean.getPatentName());
        holder.tvPatentNumber.setText("专利号：" + bean.getPatentNo());
        // getPayYear goes between 第 and 年, so a value of 3 reads 缴费年度：第3年.
        holder.tvPayYear.setText("缴费年度：第" + bean.getPayYear() + "年");
        // Fees are rounded up to whole yuan like the record's own totals.
        holder.tvAnnualFee.setText("年费：" + mContext.getString(R.string.rmb) + new Double(Math.ceil(bean.getAnnualFee())).intValue());
        // Same rounding as the annual fee: a late fee of 12.5 shows as the R.string.rmb text
        // followed by 13, and 0.0 shows as 0.
        holder.tvLateFee.setText("滞纳金：" + mContext.getString(R.string.rmb) + new Double(Math.ceil(bean.getLateFee())).intValue());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_patent_name)
        TextView tvPatentName;
        @BindView(R.id.tv_patent_number)
        TextView tvPatentNumber;
        @BindView(R.id.tv_pay_year)
        TextView tvPayYear;
        @BindView(R.id.tv_annual_fee)
        TextView tvAnnualFee;
        @BindView(R.id.tv_late_fee)
        TextView tvLateFee;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs PayRecordDetailAdapter$ViewHolder_ViewBinding, which fills all five fields or
            // throws if one is missing from the row.
            ButterKnife.bind(this, itemView);
        }
    }
}
