/*
 * Binds a caller-owned list of CountryBean into rows inflated from item_pct_country_application.
 * Each row shows the country name and the two stage prices, each rounded up to whole yuan behind a
 * fixed Chinese label. The ViewHolder gets its views from ButterKnife.bind, which fills the three
 * @BindView fields before onBindViewHolder first touches them. No click listener is attached
 * anywhere, so the rows only display data.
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
import com.brasaro.yunhulu.cloudgourd.bean.CountryBean;

import java.util.List;

/**
 * PCT 与巴黎公约申请页的"已选国家"列表：每行显示一个国家及其申请阶段、授权阶段的费用。
 * 申请阶段费用取自 CountryBean 的 firstPrice，授权阶段取自 increasePrice，与页面合计的算法一致。
 */
public class PCTCountryApplicationAdapter extends RecyclerView.Adapter<PCTCountryApplicationAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Stored by reference, not copied, so the caller must call a notify method after changing it.
     */
    private List<CountryBean> mList;
    private LayoutInflater mLayoutInflater;

    public PCTCountryApplicationAdapter(Context context, List<CountryBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_pct_country_application, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CountryBean bean = mList.get(position);
        holder.tvCountry.setText(bean.getCountryName());
        // Prices are rounded up to whole yuan, e.g. 3000.2 shows as 3001.
        holder.tvApplicationPrice.setText("申请阶段：" + new Double(Math.ceil(bean.getFirstPrice())).intValue() + "元");
        // Math.ceil then Double.intValue: 1500.0 stays 1500 and 0.01 shows as 1; anything above
        // Integer.MAX_VALUE is capped at that limit.
        holder.tvAuthorizationPrice.setText("授权阶段：" + new Double(Math.ceil(bean.getIncreasePrice())).intValue() + "元");
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_country)
        TextView tvCountry;
        @BindView(R.id.tv_application_price)
        TextView tvApplicationPrice;
        @BindView(R.id.tv_authorization_price)
        TextView tvAuthorizationPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
