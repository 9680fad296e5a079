/*
 * Shows at most five PatentMallBean page entries as item_patent_mall rows. Each row has a
 * certificate image, name, patent-type icon, optional status badges, price, applicant and
 * industry. The ViewHolder fills its @BindView fields through ButterKnife.bind, which uses
 * HotPatentAdapter$ViewHolder_ViewBinding. onBindViewHolder maps each entry onto those views and
 * sends row-layout taps, with the bound position, to the listener from setOnItemClickListener. The
 * list is kept by reference and must stay non-null while attached, since getItemCount reads its
 * size directly.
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

/***
 * 详情:热门专利适配器
 */

public class HotPatentAdapter extends RecyclerView.Adapter<HotPatentAdapter.ViewHolder> {
    /**
     * Used to resolve the currency prefix string for prices.
     */
    private Context mContext;
    private List<PatentMallBean.DataBean.PageBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Receives row taps; needs to be set before the user can tap a row.
     */
    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    public HotPatentAdapter(Context context, List<PatentMallBean.DataBean.PageBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This layout is shared with HotPatentMallAdapter and must contain all eleven bound ids.
        View view = mLayoutInflater.inflate(R.layout.item_patent_mall, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The certificate path is appended to Constant.IMAGE_URL to build the address the drawee
        // loads.
        holder.sdvTradeMark.setImageURI(Constant.IMAGE_URL + mList.get(position).getCertificatePic());
        holder.tvTradeMarkName.setText(mList.get(position).getPatentName());
        // Type codes A1, A2 and A3 select icon_waiguan, icon_shiyong and icon_faming respectively;
        // any other code sets no icon here. getTypeName must not return null.
        if (mList.get(position).getTypeName().equals("A1")) {
            holder.ivDescription.setImageResource(R.mipmap.icon_waiguan);
        } else if (mList.get(position).getTypeName().equals("A2")) {
            holder.ivDescription.setImageResource(R.mipmap.icon_shiyong);
        } else if (mList.get(position).getTypeName().equals("A3")) {
            holder.ivDescription.setImageResource(R.mipmap.icon_faming);
        }

        // Only authorizationType 1 shows the fixed label; every other value hides it.
        if (mList.get(position).getAuthorizationType()==1) {
            holder.tvAuthorizationType.setText("授权未下证");
            holder.tvAuthorizationType.setVisibility(View.VISIBLE);
        }else {
            holder.tvAuthorizationType.setVisibility(View.GONE);
        }

        // The hot and special-offer badges track their flags directly and are visible only when
        // the flag is true.
        if (!mList.get(position).isHot()){
            holder.tvHot.setVisibility(View.GONE);
        }else {
            holder.tvHot.setVisibility(View.VISIBLE);
        }

        if (!mList.get(position).isSpecialOffer()){
            holder.tvOnSale.setVisibility(View.GONE);
        }else {
            holder.tvOnSale.setVisibility(View.VISIBLE);
        }

        // A null or empty transfer type hides the label, so no blank tag appears.
        if(!TextUtils.isEmpty(mList.get(position).getTransferType())){
            holder.tvTransitionType.setVisibility(View.VISIBLE);
            holder.tvTransitionType.setText(mList.get(position).getTransferType());
        }else {
            holder.tvTransitionType.setVisibility(View.GONE);
        }
        // The price is rounded up to a whole number after the R.string.rmb prefix: 1234.2 shows as
        // 1235, and 99.0 stays 99.
        holder.tvPrice.setText(mContext.getString(R.string.rmb) + new Double(Math.ceil(mList.get(position).getPrice())).intValue());
        holder.tvSalesMan.setText("申请人：" + mList.get(position).getApplicantName());
        holder.tvIndustryClassify.setText("行业分类：" + mList.get(position).getIndustryName());

        // The whole row layout is the only tap target, and it reports the position bound here.
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the list at five rows: 8 entries give 5, 3 give 3, and entries past index 4 are
        // never bound.
        if (mList.size() > 5) {
            return 5;
        }
        return mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each annotated id must exist in item_patent_mall with a matching view type, or building
         * the holder fails.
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
            // Fills the annotated fields from itemView through
            // HotPatentAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
