/*
 * Binds each customer order row from the RowsBean at that position. businessType maps the order
 * code to a label, the amount gets the rmb prefix, and an empty phone shows 无. The four listeners
 * are kept in fields, and each bind wraps them in a fresh ClickForward with the row's position. A
 * listener set after binding therefore only reaches rows bound afterwards. ButterKnife fills the
 * ViewHolder's fields through CustomerOrderAdapter$ViewHolder_ViewBinding.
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
import com.brasaro.yunhulu.cloudgourd.bean.CustomerOrderBean;

import java.util.List;

/**
 * 客户订单列表（我邀请的客户的订单）：每行显示业务类型、订单号、实付金额和客户手机号，
 * 以及"再次下单"、"打电话"、"发短信"三个按钮，分别交给 IntentClickListener、PhoneClickListener
 * 和 MessageClickListener；点击整行交给 OnItemClickListener 打开订单详情。
 */
public class CustomerOrderAdapter extends RecyclerView.Adapter<CustomerOrderAdapter.ViewHolder> {

    private Context mContext;
    private List<CustomerOrderBean.DataBean.RowsBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * All four listeners are copied into ClickForward at bind time, so set them before the list is
     * shown, or call notifyDataSetChanged after setting them.
     */
    private OnItemClickListener mClickListener;
    private OnItemClickListener mIntentClickListener;
    private OnItemClickListener mPhoneClickListener;
    private OnItemClickListener mMessageClickListener;

    public CustomerOrderAdapter(Context context, List<CustomerOrderBean.DataBean.RowsBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public void setIntentClickListener(OnItemClickListener listener) {
        this.mIntentClickListener = listener;
    }

    public void setPhoneClickListener(OnItemClickListener listener) {
        this.mPhoneClickListener = listener;
    }

    public void setMessageClickListener(OnItemClickListener listener) {
        this.mMessageClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_customer_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CustomerOrderBean.DataBean.RowsBean bean = mList.get(position);
        holder.tvBusinessType.setText(businessType(bean.getOrderCode()));
        // The order id is appended after the localized order_number_colon label.
        holder.tvOrderNumber.setText(mContext.getString(R.string.order_number_colon) + bean.getOrderid());
        // Rounded up to whole yuan, e.g. 1999.01 shows as 2000.
        holder.tvOrderPrice.setText(mContext.getString(R.string.rmb) + new Double(Math.ceil(bean.getActualAmount())).intValue());
        // TextUtils.isEmpty is true for both null and an empty string, so either one shows 无.
        holder.tvContactPhone.setText("客户电话：" + (TextUtils.isEmpty(bean.getCellphone()) ? "无" : bean.getCellphone()));

        // Each bind makes a new ClickForward that ties the view to this row's position;
        // setOnClickListener replaces the holder's previous forwarder rather than adding another.
        holder.rlLayout.setOnClickListener(new ClickForward(mClickListener, position));
        holder.tvGoOrder.setOnClickListener(new ClickForward(mIntentClickListener, position));
        holder.tvPhone.setOnClickListener(new ClickForward(mPhoneClickListener, position));
        holder.tvMessage.setOnClickListener(new ClickForward(mMessageClickListener, position));
    }

    /**
     * The business type shown for an order code, grouped the same way as the list's business
     * type filter (e.g. A0 and A4 are both 商标注册). An unknown code is shown as it is.
     */
    private static String businessType(String orderCode) {
        // A null code gets an empty label here, because a switch on a null String would throw.
        if (orderCode == null) {
            return "";
        }
        // A String switch compares with equals, so codes are case-sensitive: "a0" matches no case,
        // falls to default and is shown as a0.
        switch (orderCode) {
            case "A0":
            case "A4":
                return "商标注册";
            case "A2":
                return "版权登记";
            case "A5":
            case "A8":
            case "A9":
                return "国际商标";
            case "B0":
            case "B2":
                return "专利申请";
            case "B1":
            case "B3":
            case "B4":
            case "B5":
                return "国际专利";
            case "B9":
                return "年费代缴";
            case "C11":
            case "C12":
            case "C13":
                return "企业服务";
            default:
                return orderCode;
        }
    }

    /**
     * Passes a tap on to one of the listeners with the row's bind-time position; an unset
     * listener ignores the tap.
     */
    private static class ClickForward implements View.OnClickListener {
        /**
         * Copied once in the constructor, so later changes to the adapter's listener fields do not
         * reach this forwarder.
         */
        private final OnItemClickListener mListener;
        private final int mPosition;

        ClickForward(OnItemClickListener listener, int position) {
            this.mListener = listener;
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, mPosition);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than failing.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.tv_business_type)
        TextView tvBusinessType;
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.tv_order_price)
        TextView tvOrderPrice;
        @BindView(R.id.tv_contact_phone)
        TextView tvContactPhone;
        @BindView(R.id.tv_go_order)
        TextView tvGoOrder;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_message)
        TextView tvMessage;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through CustomerOrderAdapter$ViewHolder_ViewBinding,
            // which assigns them directly; that is why the fields are package-private and not
            // private.
            ButterKnife.bind(this, itemView);
        }
    }
}
