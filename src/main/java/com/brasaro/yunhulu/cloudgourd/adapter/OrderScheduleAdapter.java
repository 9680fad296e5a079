/*
 * Binds OrderScheduleBean rows to item_order_schedule rows with four texts: a title, the status
 * name, an order-number line and a formatted time. The title falls back to the order id, so that
 * id can appear twice on one row. A tap reports the bound position to one OnItemClickListener. The
 * handler reads the listener field at tap time, so the listener may be set after rows are shown.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.OrderScheduleBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.List;

/**
 * 订单进度消息列表：每行显示订单名称、最新进度、订单号和进度时间，点击由调用方打开订单详情。
 */
public class OrderScheduleAdapter extends RecyclerView.Adapter<OrderScheduleAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference; each bind indexes it directly, so it must not shrink without a notify.
     */
    private List<OrderScheduleBean.DataBean.RowsBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Null until setOnItemClickListener is called; taps are ignored meanwhile.
     */
    private OnItemClickListener mClickListener;

    public OrderScheduleAdapter(Context context, List<OrderScheduleBean.DataBean.RowsBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_order_schedule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        OrderScheduleBean.DataBean.RowsBean bean = mList.get(position);
        // An order without a subject shows its order number as the title instead.
        holder.tvOrderName.setText(TextUtils.isEmpty(bean.getSubject()) ? bean.getOrderid() : bean.getSubject());
        // Shown as the bean supplies it; the adapter maps no status codes itself.
        holder.tvStatusName.setText(bean.getStatusName());
        // Here the prefix is a literal rather than a string resource.
        holder.tvOrderNumber.setText("订单号：" + bean.getOrderid());
        // Uses the same yyyy-MM-dd HH:mm pattern as MyOrderAdapter, applied to the raw createAt
        // value.
        holder.tvDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd HH:mm", bean.getCreateAt()));
        // Replaced on each bind, so a recycled holder reports only its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this row was bound at (inside a wrapping list such as
                // IRecyclerView the holder's adapter position would count the headers too).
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
        public TextView tvOrderName;
        public TextView tvStatusName;
        public TextView tvOrderNumber;
        public TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            // All four views are found once per holder. A missing id leaves its field null, and
            // the first setText on it fails.
            tvOrderName = (TextView) itemView.findViewById(R.id.tv_order_name);
            tvStatusName = (TextView) itemView.findViewById(R.id.tv_status_name);
            tvOrderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }
}
