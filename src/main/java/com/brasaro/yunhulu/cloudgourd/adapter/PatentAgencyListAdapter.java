/*
 * Shows a list of patent agencies in a RecyclerView, one item_patent_agent row per entry. Each
 * bind highlights the search text in the agency name and shows the credit code as HTML. It puts
 * labels before the address and founding date and reformats the date. Row clicks go to the
 * listener set through setOnItemClickListener. The list and the search text are fixed when the
 * adapter is built.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.PatentAgencyBean;

import java.util.List;

/**
 * 专利代理机构列表Adapter
 */
public class PatentAgencyListAdapter extends RecyclerView.Adapter<PatentAgencyListAdapter.ViewHolder> {

    private Context mContext;

    /**
     * The caller's list itself, not a copy. It may be null, which getItemCount reports as zero
     * rows.
     */
    private List<PatentAgencyBean.DataBean.ListBean> mList;

    /**
     * The keyword that is colored red within each name.
     */
    private String mSearchContent;

    private LayoutInflater mLayoutInflater;

    private OnItemClickListener mClickListener;// item的点击事件

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public PatentAgencyListAdapter(Context context, List<PatentAgencyBean.DataBean.ListBean> data, String searchContent) {
        this.mContext = context;
        this.mList = data;
        this.mSearchContent = searchContent;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_patent_agent, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 加红变色
        //Name搜索关键字改变颜色
        StringChangeColorUtils nameSpan = new StringChangeColorUtils(mContext, mList.get(position).getName(),
                mSearchContent, R.color.red_text).fillColor();
        // A null result from fillColor is taken to mean there is nothing to color, so the plain
        // name is shown.
        if (nameSpan != null) {//需要变色
            holder.tvPatentAgentName.setText(nameSpan.getResult());
        } else {
            holder.tvPatentAgentName.setText(mList.get(position).getName());
        }

        // 机构信用码
        holder.tvInstitutionCodeValue.setText(Html.fromHtml(mList.get(position).getCode()));

        //Address搜索关键字改变颜色
        String searchedAddress = mList.get(position).getAddress().replace("<font color='red'>","").replace("</font>","");

        // The address arrives wrapped in red font tags, which are stripped first. For example,
        // "<font color='red'>Hangzhou</font>" becomes "Hangzhou", and the row shows the address
        // label followed by Hangzhou.
        String address = mContext.getString(R.string.address_colon) + searchedAddress;
        StringChangeColorUtils addressSpan = new StringChangeColorUtils(mContext, address, searchedAddress, R.color.black).fillColor();
        // When no span comes back, only the label is shown, without the address text.
        if (addressSpan != null) {//需要变色
            holder.tvCityLocation.setText(addressSpan.getResult());
        } else {
            holder.tvCityLocation.setText(mContext.getString(R.string.address_colon));
        }

        // 成立日期
        if (!TextUtils.isEmpty(mList.get(position).getCdate())) {
            // Cdate is read as yyyyMMdd and must be at least eight characters long, or substring
            // throws. For example, "20150307" becomes "2015-03-07" after the label.
            holder.tvFoundingTime.setText(mContext.getString(R.string.founding_time_colon) + mList.get(position).getCdate().substring(0, 4)
                    + "-" + mList.get(position).getCdate().substring(4, 6) + "-"
                    + mList.get(position).getCdate().substring(6, 8));// 格式化一下日期
        } else {
            holder.tvFoundingTime.setText(mContext.getString(R.string.founding_time_colon));
        }

        // The listener keeps the position passed to this bind. setOnItemClickListener must have
        // been called before any row is clicked.
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return null != mList ? mList.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_patent_agent_name)
        TextView tvPatentAgentName;// 机构名称
        @BindView(R.id.tv_institution_code)
        TextView tvInstitutionCode;// 机构信用码
        @BindView(R.id.tv_institution_code_value)
        TextView tvInstitutionCodeValue;
        @BindView(R.id.tv_city_location)
        TextView tvCityLocation;// 所在城市
        @BindView(R.id.tv_city_location_value)
        TextView tvCityLocationValue;
        @BindView(R.id.tv_founding_time)
        TextView tvFoundingTime;// 成立日期
        @BindView(R.id.tv_founding_time_value)
        TextView tvFoundingTimeValue;
        @BindView(R.id.rl_layout)
        RelativeLayout llLayout;// 点击布局

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view, so every id below must exist in
            // item_patent_agent.
            ButterKnife.bind(this, view);
        }
    }
}
