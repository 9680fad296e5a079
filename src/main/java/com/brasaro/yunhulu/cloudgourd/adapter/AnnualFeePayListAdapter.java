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
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;

import java.util.List;

/**
 * 年费缴纳确认页的专利列表：每行显示一件待缴专利的名称、专利号，以及年费（含滞纳金）、
 * 官费和服务费。行数由构造时传入的 size 决定，调用方据此先只显示前几行，展开后再显示全部。
 */
public class AnnualFeePayListAdapter extends RecyclerView.Adapter<AnnualFeePayListAdapter.ViewHolder> {

    private Context mContext;
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mList;
    private LayoutInflater mLayoutInflater;
    private int mSize;

    /**
     * size is the number of rows shown, taken from the head of list; it is capped at the list's
     * own size.
     */
    public AnnualFeePayListAdapter(Context context, List<AnnualFeePatentListBean.DataBean.RowsBean> list, int size) {
        this.mContext = context;
        this.mList = list;
        this.mSize = size;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_annual_fee_pay_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AnnualFeePatentListBean.DataBean.RowsBean bean = mList.get(position);
        holder.tvPatentName.setText(bean.getPatentName());
        holder.tvPatentNumber.setText("专利号：" + bean.getPatentNo());
        // Annual fee and late fee are summed and rounded up together, the same way the page adds
        // them to the total: 900.2 + 45.1 shows as 946.
        holder.tvAnnualFee.setText("年费：" + mContext.getString(R.string.rmb)
                + new Double(Math.ceil(bean.getAnnualFee() + bean.getLateFee())).intValue());
        holder.tvLateFee.setText("（含滞纳金" + mContext.getString(R.string.rmb)
                + new Double(Math.ceil(bean.getLateFee())).intValue() + "）");
        // Without a late fee the note is hidden; both branches run because holders are recycled.
        holder.tvLateFee.setVisibility(bean.getLateFee() > 0 ? View.VISIBLE : View.GONE);
        holder.tvOfficeFee.setText("官费：" + mContext.getString(R.string.rmb) + bean.getOfficerFee());
        holder.tvServiceFee.setText("服务费：" + mContext.getString(R.string.rmb) + bean.getServiceFee());
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return Math.min(mSize, mList.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_patent_name)
        TextView tvPatentName;
        @BindView(R.id.tv_patent_number)
        TextView tvPatentNumber;
        @BindView(R.id.tv_annual_fee)
        TextView tvAnnualFee;
        @BindView(R.id.tv_late_fee)
        TextView tvLateFee;
        @BindView(R.id.tv_office_fee)
        TextView tvOfficeFee;
        @BindView(R.id.tv_service_fee)
        TextView tvServiceFee;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
