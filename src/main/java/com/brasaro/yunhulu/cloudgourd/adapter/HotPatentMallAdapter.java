/*
 * Shows HotPatentMallBean.DataBean entries as item_patent_mall rows with a credential image,
 * patent name, type icon, transition type, seller and category. It uses the same layout as
 * HotPatentAdapter but binds only seven views, so the price, badge and authorization views keep
 * whatever the layout defines. The ViewHolder is filled through ButterKnife.bind and
 * HotPatentMallAdapter$ViewHolder_ViewBinding. Taps on the row layout reach the listener from
 * setOnItemClickListener with the bound position. There is no row cap, and a null list counts as
 * empty.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.HotPatentMallBean;

import java.util.List;

/***
 * 详情:热门专利适配器
 */

public class HotPatentMallAdapter extends RecyclerView.Adapter<HotPatentMallAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Entries to show; the caller keeps ownership and notifies the adapter after changes.
     */
    private List<HotPatentMallBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    public HotPatentMallAdapter(Context context, List<HotPatentMallBean.DataBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_patent_mall, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The credential path is appended to Constant.IMAGE_URL to build the image address.
        holder.sdvTradeMark.setImageURI(Constant.IMAGE_URL + mList.get(position).getCredential1());
        holder.tvTradeMarkName.setText(mList.get(position).getPatentName());
        // The type icon is chosen by the exact description text: "发明专利" gives icon_faming, "实用新型"
        // gives icon_shiyong, and "外观设计" gives icon_waiguan. Any other text sets no icon, and
        // getDescription must not be null.
        if (mList.get(position).getDescription().equals("发明专利")) {
            holder.ivDescription.setImageResource(R.mipmap.icon_faming);
        } else if (mList.get(position).getDescription().equals("实用新型")) {
            holder.ivDescription.setImageResource(R.mipmap.icon_shiyong);
        } else if (mList.get(position).getDescription().equals("外观设计")) {
            holder.ivDescription.setImageResource(R.mipmap.icon_waiguan);
        }
        // The label is set without a visibility check, so it stays visible even when the value is
        // empty.
        holder.tvTransitionType.setText(mList.get(position).getTransitionType());
        holder.tvSalesMan.setText("卖家用户：" + mList.get(position).getFullName());
        holder.tvIndustryClassify.setText("行业分类：" + mList.get(position).getCategory());

        // The position captured here is the one this row was bound at.
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Every entry is shown; a null list gives 0 rows.
        return mList != null ? mList.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each id must be in item_patent_mall with the matching view type.
         */
        @BindView(R.id.sdv_trade_mark)
        SimpleDraweeView sdvTradeMark;
        @BindView(R.id.tv_trade_mark_name)
        TextView tvTradeMarkName;
        @BindView(R.id.iv_description)
        ImageView ivDescription;
        @BindView(R.id.tv_transition_type)
        TextView tvTransitionType;
        @BindView(R.id.tv_sales_man)
        TextView tvSalesMan;
        @BindView(R.id.tv_industry_classify)
        TextView tvIndustryClassify;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
