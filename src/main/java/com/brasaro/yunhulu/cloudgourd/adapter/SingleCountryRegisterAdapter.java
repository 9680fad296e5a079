/*
 * Renders the countries chosen for a single-country registration, one row each. Each row shows the
 * first-class, additional-class and search fees as whole amounts after the currency sign from
 * R.string.rmb. The rows are for display only and have no click listener.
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
 * 单一国家商标注册页的"已选国家"列表：每行显示一个国家及其首类费、续类费和检索费，
 * 都是页面合计时按国家使用的单价。
 */
public class SingleCountryRegisterAdapter extends RecyclerView.Adapter<SingleCountryRegisterAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list of CountryBean, held by reference; a null list counts as zero rows.
     */
    private List<CountryBean> mList;
    private LayoutInflater mLayoutInflater;

    public SingleCountryRegisterAdapter(Context context, List<CountryBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_single_country_register, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CountryBean bean = mList.get(position);
        holder.tvCountry.setText(bean.getCountryName());
        // Fees are rounded up to whole units the same way the country picker shows them.
        holder.tvFirstFee.setText("首类：" + mContext.getString(R.string.rmb) + new Double(Math.ceil(bean.getFirstPrice())).intValue());
        holder.tvAddFee.setText("续类：" + mContext.getString(R.string.rmb) + new Double(Math.ceil(bean.getIncreasePrice())).intValue());
        // The same rounding applies to the search fee, so a search price of 0.5 displays as 1.
        holder.tvSearchFee.setText("检索：" + mContext.getString(R.string.rmb) + new Double(Math.ceil(bean.getSearchPrice())).intValue());
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_country)
        TextView tvCountry;
        @BindView(R.id.tv_first_fee)
        TextView tvFirstFee;
        @BindView(R.id.tv_add_fee)
        TextView tvAddFee;
        @BindView(R.id.tv_search_fee)
        TextView tvSearchFee;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
