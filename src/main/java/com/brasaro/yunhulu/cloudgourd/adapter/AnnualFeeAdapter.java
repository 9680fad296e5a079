/*
 * Binds a list of patent fee rows to a RecyclerView for the fee-payment list. Each bind reads the
 * row at the given position and fills six text views of the inflated row. It also sets a click
 * handler that reports the view and the bind-time position to the listener. The list is held by
 * reference, and a null list shows no rows.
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

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;

import java.util.List;

/**
 * 专利年费列表：每行显示一件专利的名称、专利号，以及本期年费（含滞纳金）、官费和服务费，
 * 与缴费确认页的专利行相同；点击整行交给 OnItemClickListener。
 */
public class AnnualFeeAdapter extends RecyclerView.Adapter<AnnualFeeAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Read by position on every bind; getItemCount counts a null list as empty.
     */
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Optional; it is read at click time, so it can be set after the rows are bound.
     */
    private OnItemClickListener mClickListener;

    public AnnualFeeAdapter(Context context, List<AnnualFeePatentListBean.DataBean.RowsBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = mLayoutInflater.inflate(R.layout.item_annual_fee_pay_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AnnualFeePatentListBean.DataBean.RowsBean bean = mList.get(position);
        holder.tvPatentName.setText(bean.getPatentName());
        holder.tvPatentNumber.setText("专利号：" + bean.getPatentNo());
        // Annual fee and late fee are summed and rounded up together, the same way the page adds
        // them to the total: 900.2 + 45.1 shows as 946.
        holder.tvAnnualFee.setText("年费：" + mContext.getString(R.string.rmb)
                + new Double(Math.ceil(bean.getAnnualFee() + bean.getLateFee())).intValue());
        // The late fee is also rounded up on its own, so 45.1 shows as 46.
        holder.tvLateFee.setText("（含滞纳金" + mContext.getString(R.string.rmb)
                + new Double(Math.ceil(bean.getLateFee())).intValue() + "）");
        // Without a late fee the note is hidden; both branches run because holders are recycled.
        holder.tvLateFee.setVisibility(bean.getLateFee() > 0 ? View.VISIBLE : View.GONE);
        // Official and service fees are shown as the bean returns them, without the rounding
        // applied above.
        holder.tvOfficeFee.setText("官费：" + mContext.getString(R.string.rmb) + bean.getOfficerFee());
        holder.tvServiceFee.setText("服务费：" + mContext.getString(R.string.rmb) + bean.getServiceFee());
        // Each bind sets a new listener, replacing the one left from the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // position is the value captured when the row was bound.
                    mClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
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
            // Fills the annotated fields through the generated binding class; the fields are
            // package-private because that class assigns them directly.
            ButterKnife.bind(this, itemView);
        }
    }
}
