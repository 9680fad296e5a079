/*
 * Fills each broadcast row from a LastOrderProcessBean entry. The title falls back to the order id
 * when the body is empty. The status name is shown as given, and the order id gets a fixed label.
 * DateUtils.formatPhpTime formats the creation time. Rows are display-only, because the adapter
 * sets no click listeners.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.LastOrderProcessBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.List;

/**
 * "最新广播"列表：每行显示一条最新的订单进度（订单内容、进度状态、订单号和时间）。
 */
public class LastOrderProcessAdapter extends RecyclerView.Adapter<LastOrderProcessAdapter.ViewHolder> {

    private Context mContext;
    private List<LastOrderProcessBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;

    public LastOrderProcessAdapter(Context context, List<LastOrderProcessBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_last_order_process, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LastOrderProcessBean.DataBean bean = mList.get(position);
        // An entry without a body shows its order number as the title instead.
        holder.tvOrderName.setText(TextUtils.isEmpty(bean.getBody()) ? bean.getOrderid() : bean.getBody());
        // Shown as given, with no label, unlike the order number on the next line.
        holder.tvStatusName.setText(bean.getStatusName());
        holder.tvOrderNumber.setText("订单号：" + bean.getOrderid());
        // The pattern shows the date and the time to the minute. createAt is passed on unchanged,
        // and how it is read is left to DateUtils.formatPhpTime.
        holder.tvDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd HH:mm", bean.getCreateAt()));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvOrderName;
        public TextView tvStatusName;
        public TextView tvOrderNumber;
        public TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvOrderName = (TextView) itemView.findViewById(R.id.tv_order_name);
            tvStatusName = (TextView) itemView.findViewById(R.id.tv_status_name);
            tvOrderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
            // Views are found once per holder and reused on every bind.
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }
}
