/*
 * Shows patent listings from NormalPatentMallBean rows. Each row gets an image, the patent name, a
 * type icon chosen from the description text, the transfer type, the seller and the industry
 * category. A tap anywhere on the row layout goes to the OnItemClickListener with the row's
 * position, so that listener must be set before the list is tapped.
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
import com.brasaro.yunhulu.cloudgourd.bean.NormalPatentMallBean;

import java.util.List;

/**
 * 功  能 普通专利商城适配器
 */
public class NormalPatentMallAdapter extends RecyclerView.Adapter<NormalPatentMallAdapter.ViewHolder> {
    private OnItemClickListener mClickListener;
    private Context mContext;
    private List<NormalPatentMallBean.DataBean.RowsBean> mList;
    private LayoutInflater mLayoutInflater;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener=listener;
    }

    public NormalPatentMallAdapter(Context context, List<NormalPatentMallBean.DataBean.RowsBean> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_patent_mall, parent, false);//绑定Adapter item布局
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The image address is Constant.IMAGE_URL followed by the row's first credential value.
        holder.sdvTradeMark.setImageURI(Constant.IMAGE_URL+mList.get(position).getCredential1());
        holder.tvTradeMarkName.setText(mList.get(position).getPatentName());
        // Only the three descriptions "发明专利", "实用新型" and "外观设计" choose an icon; any other text
        // leaves the image view untouched.
        if(mList.get(position).getDescription().equals("发明专利")) {
            holder.ivDescription.setImageResource(R.mipmap.icon_faming);
        }else if(mList.get(position).getDescription().equals("实用新型")) {
            holder.ivDescription.setImageResource(R.mipmap.icon_shiyong);
        }else if(mList.get(position).getDescription().equals("外观设计")) {
            holder.ivDescription.setImageResource(R.mipmap.icon_waiguan);
        }
        holder.tvTransitionType.setText(mList.get(position).getTransitionType());
        holder.tvSalesMan.setText("卖家用户："+mList.get(position).getFullName());
        holder.tvIndustryClassify.setText("行业分类："+mList.get(position).getCategory());

        // The position is captured when the row is bound, so the list must be rebound after items
        // move for taps to report current indexes.
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList!=null?mList.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_trade_mark)
        SimpleDraweeView sdvTradeMark;
        @BindView(R.id.tv_trade_mark_name)
        TextView tvTradeMarkName;
        @BindView(R.id.tv_transition_type)
        TextView tvTransitionType;
        @BindView(R.id.tv_sales_man)
        TextView tvSalesMan;
        @BindView(R.id.tv_industry_classify)
        TextView tvIndustryClassify;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.iv_description)
        ImageView ivDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through
            // NormalPatentMallAdapter$ViewHolder_ViewBinding, which throws if one of the ids is
            // missing from the row.
            ButterKnife.bind(this,itemView);
        }

    }
}
