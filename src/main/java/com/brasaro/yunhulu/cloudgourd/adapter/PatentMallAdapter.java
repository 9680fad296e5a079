/*
 * Shows a list of patent entries in a RecyclerView, one item_patent_mall row per entry.
 * onCreateViewHolder inflates a row, and the ViewHolder binds its views through ButterKnife.
 * onBindViewHolder then fills those views from the entry at the given position and sends taps on
 * the row layout to the listener set by setOnItemClickListener. The list is stored by reference,
 * so changes the caller makes appear once the caller notifies the adapter. A null list counts as
 * zero items.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;

import java.util.List;

public class PatentMallAdapter extends RecyclerView.Adapter<PatentMallAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Shared with the caller. getItemCount treats null as empty, but binding reads it without a
     * null check.
     */
    private List<PatentMallBean.DataBean.PageBean> mList;
    private OnItemClickListener mClickListener;
    private int mSize = 0;

    public PatentMallAdapter(Context context, List<PatentMallBean.DataBean.PageBean> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public PatentMallAdapter(Context context, List<PatentMallBean.DataBean.PageBean> list, int size) {
        this.mContext = context;
        this.mList = list;
        this.mSize = size;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Must be set before any row is tapped, because the click handler calls it directly.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot gives the row the parent's layout params while leaving
        // RecyclerView to attach it.
        View view = mLayoutInflater.inflate(R.layout.item_patent_mall, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The image URI is Constant.IMAGE_URL followed by the entry's certificate picture path.
        holder.sdvTradeMark.setImageURI(Constant.IMAGE_URL + mList.get(position).getCertificatePic());
        holder.tvTradeMarkName.setText(mList.get(position).getPatentName());

        // Type names A1, A2 and A3 each pick their own icon. Any other value leaves the ImageView
        // unchanged, so a reused holder keeps the icon from the row it showed before.
        if(mList.get(position).getTypeName().equals("A1")){
            holder.ivDescription.setImageResource(R.mipmap.icon_waiguan);
        } else if(mList.get(position).getTypeName().equals("A2")){
            holder.ivDescription.setImageResource(R.mipmap.icon_shiyong);
        } else  if(mList.get(position).getTypeName().equals("A3")){
            holder.ivDescription.setImageResource(R.mipmap.icon_faming);
        }

        // Only authorization type 1 shows the fixed label. Every other value hides it, and setting
        // GONE explicitly matters because holders are reused.
        if(mList.get(position).getAuthorizationType() == 1){
            holder.tvAuthorizationType.setText("授权未下证");
            holder.tvAuthorizationType.setVisibility(View.VISIBLE);
        } else {
            holder.tvAuthorizationType.setVisibility(View.GONE);
        }

        // 是否热卖
        if (!mList.get(position).isHot()) {
            holder.tvHot.setVisibility(View.GONE);
        } else {
            holder.tvHot.setVisibility(View.VISIBLE);
        }

        // 是否特价
        if (!mList.get(position).isSpecialOffer()) {
            holder.tvOnSale.setVisibility(View.GONE);
        } else {
            holder.tvOnSale.setVisibility(View.VISIBLE);
        }


        // A null or empty transfer type hides the tag rather than showing a blank one.
        if (!TextUtils.isEmpty(mList.get(position).getTransferType())) {
            holder.tvTransitionType.setVisibility(View.VISIBLE);
            holder.tvTransitionType.setText(mList.get(position).getTransferType());
        } else {
            holder.tvTransitionType.setVisibility(View.GONE);
        }

        // The price is rounded up to a whole number before the R.string.rmb prefix is added: 12.3
        // becomes 13.0 and then 13, while 12.0 stays 12.
        holder.tvPrice.setText(mContext.getString(R.string.rmb) + new Double(Math.ceil(mList.get(position).getPrice())).intValue());
        holder.tvSalesMan.setText("申请人：" + mList.get(position).getApplicantName());
        holder.tvIndustryClassify.setText("行业分类：" + mList.get(position).getIndustryName());

        // The final position captured here is the one the listener receives, fixed at bind time.
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_industry_classify)
        TextView tvIndustryClassify;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.tv_hot)
        TextView tvHot;
        @BindView(R.id.tv_on_sale)
        TextView tvOnSale;
        @BindView(R.id.tv_authorization_type)
        TextView tvAuthorizationType;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields below from itemView through the matching ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }
}
