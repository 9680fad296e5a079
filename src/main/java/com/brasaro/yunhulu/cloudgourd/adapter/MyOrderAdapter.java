/*
 * Binds MyOrderBean rows to item_my_order rows and wires five tap targets, each to its own
 * OnItemClickListener. onBindViewHolder decides per row, from getStatus(), which buttons show and
 * what they say, and it resets every visibility on each bind. Listeners are copied into
 * ClickForward objects at bind time, so they should be set before rows bind. Only
 * setCustomerServiceListener forces a rebind itself; the other setters reach rows already shown
 * only after a notify. All callbacks carry the bind-time position, not an order id.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MyOrderBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.List;

/**
 * 我的订单列表：每行显示订单名称、状态、订单号、下单时间和实付金额，以及按状态出现的操作按钮。
 * 状态 3（待付款）显示"去付款"和"取消订单"，状态 5（待签章）显示"电子签章"和"发送电子版"，
 * 两个按钮分别交给 PayClickListener 和 CancelClickListener，由调用方按状态处理；
 * 其他状态显示"再次购买"（IntentClickListener）。设置了客服监听时显示"联系客服"。
 */
public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {

    // 订单状态：待付款、待签章
    private static final int STATUS_UNPAID = 3;
    /**
     * Any other status value takes the else branch, e.g. status 4 shows only 再次购买.
     */
    private static final int STATUS_TO_SIGN = 5;

    private Context mContext;
    /**
     * Held by reference; getItemCount treats null as empty.
     */
    private List<MyOrderBean.DataBean.RowsBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * All five listeners start null, and a null listener makes its button's tap do nothing.
     */
    private OnItemClickListener mClickListener;
    private OnItemClickListener mIntentClickListener;
    private OnItemClickListener mPayClickListener;
    private OnItemClickListener mCancelClickListener;
    private OnItemClickListener mCustomerServiceListener;

    public MyOrderAdapter(Context context, List<MyOrderBean.DataBean.RowsBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Whole-row taps.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // This setter, like the ones below, reaches only rows bound after the call, because each
        // ClickForward keeps the listener it got at bind time.
        this.mClickListener = listener;
    }

    /**
     * Taps on "再次购买", offered on orders that are neither unpaid nor waiting for a signature.
     */
    public void setIntentClickListener(OnItemClickListener listener) {
        this.mIntentClickListener = listener;
    }

    /**
     * Taps on the first action button: pay (status 3) or sign (status 5).
     */
    public void setPayClickListener(OnItemClickListener listener) {
        this.mPayClickListener = listener;
    }

    /**
     * Taps on the second action button: cancel (status 3) or send the electronic copy (status 5).
     */
    public void setCancelClickListener(OnItemClickListener listener) {
        this.mCancelClickListener = listener;
    }

    /**
     * Taps on "联系客服"; the button shows only once this listener is set.
     */
    public void setCustomerServiceListener(OnItemClickListener listener) {
        this.mCustomerServiceListener = listener;
        // The rebind shows 联系客服 on rows already on screen and gives them the new listener. Without
        // it, those rows would keep the button hidden.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_my_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position comes from RecyclerView and must be below getItemCount, so the list must
        // not shrink without a notify.
        MyOrderBean.DataBean.RowsBean bean = mList.get(position);
        // An order without a subject falls back to its body text.
        holder.tvOrderName.setText(TextUtils.isEmpty(bean.getSubject()) ? bean.getBody() : bean.getSubject());
        holder.tvOrderStatus.setText(bean.getStatusName());
        // The text is the order_number_colon string resource followed by the order id as is.
        holder.tvOrderNumber.setText(mContext.getString(R.string.order_number_colon) + bean.getOrderid());
        holder.tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd HH:mm", bean.getCreateAt()));
        // Rounded up to whole yuan, e.g. 1999.01 shows as 2000.
        holder.tvOrderPrice.setText(mContext.getString(R.string.rmb) + new Double(Math.ceil(bean.getActualAmount())).intValue());

        // Every visibility is set on each bind because holders are recycled.
        if (bean.getStatus() == STATUS_UNPAID) {
            // Statuses 3 and 5 share the colour and the buttons and differ only in labels. A pay
            // or cancel callback must therefore look up the order's status at the reported
            // position to know which action was meant.
            holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.orange));
            holder.tvPay.setVisibility(View.VISIBLE);
            holder.tvPay.setText("去付款");
            holder.tvCancel.setVisibility(View.VISIBLE);
            holder.tvCancel.setText("取消订单");
            holder.tvGoOrder.setVisibility(View.GONE);
        } else if (bean.getStatus() == STATUS_TO_SIGN) {
            holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.orange));
            holder.tvPay.setVisibility(View.VISIBLE);
            holder.tvPay.setText("电子签章");
            holder.tvCancel.setVisibility(View.VISIBLE);
            holder.tvCancel.setText("发送电子版");
            holder.tvGoOrder.setVisibility(View.GONE);
        } else {
            // Every other status gets blue status text, hides both action buttons and shows 再次购买.
            holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
            holder.tvPay.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvGoOrder.setVisibility(View.VISIBLE);
        }
        // Visibility depends on the listener field at bind time, which is why the setter rebinds.
        holder.tvCustomerService.setVisibility(mCustomerServiceListener != null ? View.VISIBLE : View.GONE);

        // Fresh forwarders on every bind replace those of the holder's previous row, so a recycled
        // holder never reports an old position.
        holder.rlLayout.setOnClickListener(new ClickForward(mClickListener, position));
        holder.tvPay.setOnClickListener(new ClickForward(mPayClickListener, position));
        holder.tvCancel.setOnClickListener(new ClickForward(mCancelClickListener, position));
        holder.tvGoOrder.setOnClickListener(new ClickForward(mIntentClickListener, position));
        // When this listener is null the button is already hidden above.
        holder.tvCustomerService.setOnClickListener(new ClickForward(mCustomerServiceListener, position));
    }

    /**
     * Passes a tap on to one of the listeners with the row's bind-time position; an unset
     * listener ignores the tap.
     */
    private static class ClickForward implements View.OnClickListener {
        private final OnItemClickListener mListener;
        private final int mPosition;

        ClickForward(OnItemClickListener listener, int position) {
            this.mListener = listener;
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // A listener that was null at bind time stays null for this row.
            if (mListener != null) {
                mListener.onItemClick(v, mPosition);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.tv_order_name)
        TextView tvOrderName;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_order_price)
        TextView tvOrderPrice;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_go_order)
        TextView tvGoOrder;
        @BindView(R.id.tv_customer_service)
        TextView tvCustomerService;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills all ten @BindView fields through MyOrderAdapter$ViewHolder_ViewBinding before
            // any bind uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
