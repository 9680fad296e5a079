/*
 * Shows cooperative patent agencies, one row each with name, institution code, province-city
 * location and creation date. Taps on a row are reported to a single item click listener together
 * with the bound position. Rows come from mList in order; the row count is its size, or zero when
 * the list is null.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.CooperativePatentAgencyBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.List;

public class PatentAgencyAdapter extends RecyclerView.Adapter<PatentAgencyAdapter.ViewHolder> {
    private Context mContext;

    private List<CooperativePatentAgencyBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;
    private String mSearchContent;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public PatentAgencyAdapter(Context context, List<CooperativePatentAgencyBean.DataBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public PatentAgencyAdapter(Context context, List<CooperativePatentAgencyBean.DataBean> list, String searchContent) {
        mContext = context;
        mList = list;
        mSearchContent = searchContent;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_patent_agent, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvPatentAgentName.setText(mList.get(position).getName());
        // The code is parsed as HTML, so any markup in it is rendered as styled text rather than
        // shown literally.
        holder.tvInstitutionCodeValue.setText(Html.fromHtml(mList.get(position).getCode()));
        // Province and city are joined with a hyphen before HTML parsing, e.g. "Zhejiang" and
        // "Hangzhou" give "Zhejiang-Hangzhou".
        holder.tvCityLocationValue.setText(Html.fromHtml(mList.get(position).getProvinceName() + "-" + mList.get(position).getCityName()));
        // createAt is handed to DateUtils.formatPhpTime with a year-month-day pattern.
        holder.tvFoundingTimeValue.setText(DateUtils.formatPhpTime("yyyy-MM-dd", mList.get(position).getCreateAt()));
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so setOnItemClickListener must run before any row
                // is tapped.
                mClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.tv_patent_agent_name)
        TextView tvPatentAgentName;
        @BindView(R.id.tv_institution_code)
        TextView tvInstitutionCode;
        @BindView(R.id.tv_city_location)
        TextView tvCityLocation;
        @BindView(R.id.tv_founding_time)
        TextView tvFoundingTime;
        @BindView(R.id.tv_institution_code_value)
        TextView tvInstitutionCodeValue;
        @BindView(R.id.tv_city_location_value)
        TextView tvCityLocationValue;
        @BindView(R.id.tv_founding_time_value)
        TextView tvFoundingTimeValue;

        /**
         * ButterKnife.bind fills the annotated fields through the generated ViewHolder binding and
         * fails here if any id is missing.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
