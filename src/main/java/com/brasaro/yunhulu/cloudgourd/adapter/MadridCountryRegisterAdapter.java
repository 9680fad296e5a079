/*
 * Turns a list of CountryBean rows into a RecyclerView list, with one country name and its fee
 * rounded up to whole francs per row. The caller's list is held by reference and read only on
 * bind, so edits to it show after a notify call, and a null list gives zero rows. Each holder
 * finds its views once through ButterKnife.bind and keeps them across rebinds.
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
 * 马德里商标注册页的"已选国家"列表：每行显示一个指定国家及其补充注册费（瑞士法郎），
 * 即页面合计补充注册费时逐国累加的 firstPrice。
 */
public class MadridCountryRegisterAdapter extends RecyclerView.Adapter<MadridCountryRegisterAdapter.ViewHolder> {

    private Context mContext;
    /**
     * This is the caller's own list. onBindViewHolder indexes it directly, so it must not shrink
     * without a notify.
     */
    private List<CountryBean> mList;
    private LayoutInflater mLayoutInflater;

    public MadridCountryRegisterAdapter(Context context, List<CountryBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies the layout params.
        View view = mLayoutInflater.inflate(R.layout.item_madrid_country_register, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CountryBean bean = mList.get(position);
        holder.tvCountry.setText(bean.getCountryName());
        // Rounded up like the page's own supplement total, e.g. 229.5 shows as 230CHF.
        holder.tvFirstFee.setText("补充注册费：" + new Double(Math.ceil(bean.getFirstPrice())).intValue() + "CHF");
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
