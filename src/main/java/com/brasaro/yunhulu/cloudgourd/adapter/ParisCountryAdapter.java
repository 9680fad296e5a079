/*
 * Shows a list of countries, one row each with a name, two prices rounded up and a checkbox, and
 * keeps the set of checked countries. Checking a row adds a CountryBean built from that row to
 * mCountryList, and unchecking removes entries with the same country name. After either change the
 * whole list is handed to ParisCountryActivity.getCountry. Checked state per position lives in
 * flag, so a recycled row shows its own state rather than that of the row it last displayed.
 */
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

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.CountryBean;
import com.brasaro.yunhulu.cloudgourd.bean.ParisCountryBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ParisCountryActivity;

import java.util.ArrayList;
import java.util.List;

public class ParisCountryAdapter extends RecyclerView.Adapter<ParisCountryAdapter.ViewHolder> {
    private Context mContext;

    private List<ParisCountryBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;
    private OnItemClickListener mCheckClickListener;

    //解决复用
    private boolean[] flag = new boolean[1000];
    private List<String> content;

    /**
     * Countries currently checked, shared by all rows and passed as the same list object to
     * ParisCountryActivity.getCountry.
     */
    private List<CountryBean> mCountryList = new ArrayList<>();
    public ParisCountryAdapter(Context context, List<ParisCountryBean.DataBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public void setOnCheckClickListener(OnItemClickListener listener) {
        this.mCheckClickListener = listener;
    }

    private boolean mOpen = false;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_pct_country, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvCountry.setText(mList.get(position).getCName());
        // Prices are rounded up to a whole number before display: 12.1 becomes 13.0 from
        // Math.ceil, then 13 via intValue, shown as "13".
        holder.tvFirstFee.setText(new Double(Math.ceil(mList.get(position).getApplyPrice())).intValue()+"");
        holder.tvAddFee.setText(new Double(Math.ceil(mList.get(position).getAuthorizePrice())).intValue()+"");
        // The expand icon and the nested country list are hidden for every row.
        holder.ivOpen.setVisibility(View.GONE);
        holder.rvCountryChild.setVisibility(View.GONE);

        // The old listener is removed first. Otherwise setChecked on a recycled holder would fire
        // the listener bound for its previous position and change flag and mCountryList for that
        // row.
        holder.cbChoice.setOnCheckedChangeListener(null);
        holder.cbChoice.setChecked(flag[position]);

        holder.cbChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Records the state by position so the next bind of this position restores it.
                flag[position] = isChecked;
                if (isChecked) {
                    mCountryList.add(new CountryBean(mList.get(position).getCountryId(), mList.get(position).getCName(), mList.get(position).getApplyPrice(), mList.get(position).getAuthorizePrice()));
                } else {
                    for (int i = 0; i < mCountryList.size(); i++) {
                        // Entries are matched by country name, not by id.
                        if (mList.get(position).getCName().equals(mCountryList.get(i).getCountryName())) {
                            mCountryList.remove(i);
                        }
                    }
                }
                // Called after both adding and removing, with the full current selection.
                ParisCountryActivity.getCountry(mCountryList);
            }
        });
    }

    @Override
    public int getItemCount() {
        content = new ArrayList<>();
        for (int i = 0; i < 1000; i++) {
            content.add("CheckBox" + i);
        }
        // The row count comes from mList alone, and a null list gives zero rows.
        return mList !=null? mList.size():0;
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
