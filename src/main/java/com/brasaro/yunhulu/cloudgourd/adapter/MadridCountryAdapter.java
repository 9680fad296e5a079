package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.CountryBean;
import com.brasaro.yunhulu.cloudgourd.bean.TrademarkMadridPriceBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MadridCountryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 马德里商标"选择国家或地区"列表：每行显示一个指定国家、其补充注册费（瑞士法郎）和勾选框。
 * 勾选的国家收集在 mCountryList 中，每次勾选变化后整张列表交给 MadridCountryActivity.getCountry。
 */
public class MadridCountryAdapter extends RecyclerView.Adapter<MadridCountryAdapter.ViewHolder> {

    private Context mContext;
    private List<TrademarkMadridPriceBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * The countries currently checked, in the order they were checked. A row shows as checked
     * when its country name is in this list, so recycled rows keep the right state.
     */
    private List<CountryBean> mCountryList = new ArrayList<>();

    public MadridCountryAdapter(Context context, List<TrademarkMadridPriceBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_pct_country, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TrademarkMadridPriceBean.DataBean bean = mList.get(position);
        holder.tvCountry.setText(bean.getCountryName());
        // The supplement fee is rounded up to whole francs, e.g. 229.5 shows as 230.
        holder.tvFirstFee.setText(new Double(Math.ceil(bean.getFirstPrice())).intValue() + "CHF");
        // Madrid countries have one fee and no sub-countries, so the second fee column, the
        // unfold arrow and the child list of the shared row stay hidden.
        holder.tvAddFee.setVisibility(View.GONE);
        holder.ivOpen.setVisibility(View.GONE);
        holder.rvCountryChild.setVisibility(View.GONE);

        // The listener is cleared before restoring the state, so a recycled row does not fire
        // the previous row's listener.
        holder.cbChoice.setOnCheckedChangeListener(null);
        holder.cbChoice.setChecked(indexOf(bean.getCountryName()) >= 0);
        holder.cbChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int index = indexOf(bean.getCountryName());
                if (isChecked) {
                    if (index < 0) {
                        mCountryList.add(new CountryBean(bean.getId(), bean.getCountryName(), bean.getFirstPrice(), 0));
                    }
                } else if (index >= 0) {
                    mCountryList.remove(index);
                }
                // The whole selection is handed over after every change.
                MadridCountryActivity.getCountry(mCountryList);
            }
        });
        // A tap anywhere on the row toggles its box.
        final CheckBox cbChoice = holder.cbChoice;
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbChoice.setChecked(!cbChoice.isChecked());
            }
        });
    }

    /**
     * Position of the checked country with this name, or -1 when it is not checked.
     */
    private int indexOf(String countryName) {
        for (int i = 0; i < mCountryList.size(); i++) {
            if (mCountryList.get(i).getCountryName() != null && mCountryList.get(i).getCountryName().equals(countryName)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_country)
        TextView tvCountry;
        @BindView(R.id.iv_open)
        ImageView ivOpen;
        @BindView(R.id.tv_first_fee)
        TextView tvFirstFee;
        @BindView(R.id.tv_second_fee)
        TextView tvAddFee;
        @BindView(R.id.cb_choice)
        CheckBox cbChoice;
        @BindView(R.id.ll_layout)
        LinearLayout llLayout;
        @BindView(R.id.rv_country_child)
        RecyclerView rvCountryChild;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
