/*
 * Lists the detail entries of an OrderDetailBean as read-only item_order_detail_list rows, each
 * showing a field name and a type name. There is no click handling or selection state; rows change
 * only when the caller edits the list and notifies.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.OrderDetailBean;

import java.util.List;

/**
 * 商标注册支付页的"所选分类"列表：每行显示订单明细的类别名（fieldName）及所选小类（typeName）。
 */
public class OrderDetailListAdapter extends RecyclerView.Adapter<OrderDetailListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference and indexed directly on bind.
     */
    private List<OrderDetailBean.DataBean.DetailBean> mList;
    private LayoutInflater mLayoutInflater;

    public OrderDetailListAdapter(Context context, List<OrderDetailBean.DataBean.DetailBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself.
        View view = mLayoutInflater.inflate(R.layout.item_order_detail_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Both texts are set on every bind, so recycled rows carry nothing over.
        OrderDetailBean.DataBean.DetailBean bean = mList.get(position);
        holder.tvClassify.setText(bean.getFieldName());
        holder.tvType.setText(bean.getTypeName());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvClassify;
        public TextView tvType;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both views are found once per holder; a missing id leaves its field null.
            tvClassify = (TextView) itemView.findViewById(R.id.tv_classify);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }
}
