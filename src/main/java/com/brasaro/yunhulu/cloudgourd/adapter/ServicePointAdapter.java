/*
 * Turns a list of company address beans into plain rows of name, address and phone, with no
 * highlighting and no click handling. The caller's list is held by reference and read again on
 * every bind.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.CompanyAddressBean;

import java.util.List;

/**
 * "服务网点"与"联系我们"页的网点列表：每行显示网点名称、地址和电话。
 */
public class ServicePointAdapter extends RecyclerView.Adapter<ServicePointAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Not copied; the adapter only reads it, so the caller owns adding and removing entries and
     * must notify the adapter afterwards.
     */
    private List<CompanyAddressBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;

    public ServicePointAdapter(Context context, List<CompanyAddressBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_service_point, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CompanyAddressBean.DataBean bean = mList.get(position);
        holder.tvName.setText(bean.getName());
        // Labels are joined by plain string concatenation, so a null address or phone appears as
        // the text null after its label.
        holder.tvAddress.setText("地址：" + bean.getAddress());
        holder.tvPhone.setText("电话：" + bean.getPhone());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvAddress;
        public TextView tvPhone;

        public ViewHolder(View itemView) {
            super(itemView);
            // The three views are looked up once per holder and reused on each bind.
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
        }
    }
}
