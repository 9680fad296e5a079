package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 待缴账单列表：每行显示勾选框、专利名称、专利号和本次应缴金额（年费、滞纳金、官费、服务费之和）。
 * 勾选状态取自每行的 selected 标记；点击行或勾选框时把位置和整张列表交给调用方，
 * 由调用方改写 selected 并刷新。
 */
public class ReadyPayBillAdapter extends RecyclerView.Adapter<ReadyPayBillAdapter.ViewHolder> {

    private Context mContext;
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;

    /**
     * With isAdd false the caller's list is adopted by reference. With isAdd true its rows are
     * copied into a new list from getDataList, so the caller's list is not shared.
     */
    public ReadyPayBillAdapter(Context context, List<AnnualFeePatentListBean.DataBean.RowsBean> list, boolean isAdd) {
        this.mContext = context;
        if (!isAdd) {
            this.mList = list;
        } else {
            getDataList().addAll(list);
        }
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<AnnualFeePatentListBean.DataBean.RowsBean> list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * The rows shown; created empty on first use, so this never returns null.
     */
    public List<AnnualFeePatentListBean.DataBean.RowsBean> getDataList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_ready_pay_bill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        AnnualFeePatentListBean.DataBean.RowsBean bean = mList.get(position);
        holder.cbChoice.setChecked(bean.isSelected());
        holder.tvPatentName.setText(bean.getPatentName());
        holder.tvPatentNumber.setText("专利号：" + bean.getPatentNo());
        // The same truncating sum the page adds to its total when the row is selected, so the rows
        // and the total always agree.
        int amount = (int) bean.getAnnualFee() + (int) bean.getLateFee() + bean.getOfficerFee() + bean.getServiceFee();
        holder.tvPrice.setText(mContext.getString(R.string.rmb) + amount);

        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check box only reports the tap; the caller flips the selected flag and
                // notifies, which redraws the box from the flag.
                holder.cbChoice.setChecked(mList.get(position).isSelected());
                if (mClickListener != null) {
                    mClickListener.onItemClickListener(position, mList);
                }
            }
        };
        holder.cbChoice.setOnClickListener(toggle);
        holder.itemView.setOnClickListener(toggle);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox cbChoice;
        public TextView tvPatentName, tvPatentNumber, tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            cbChoice = (CheckBox) itemView.findViewById(R.id.cb_choice);
            tvPatentName = (TextView) itemView.findViewById(R.id.tv_patent_name);
            tvPatentNumber = (TextView) itemView.findViewById(R.id.tv_patent_number);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
