/*
 * Feeds a RecyclerView with a seller's patent listings, drawing each row in one of three layouts
 * chosen by the item's sale status. getItemViewType maps the status to a view type, and
 * onCreateViewHolder inflates the matching layout into ViewHolder1, 2 or 3. onBindViewHolder then
 * picks its branch by holder class and fills the row from mList at that position. The list is kept
 * by reference, not copied, so the caller's edits appear once the adapter is notified. Row taps
 * are passed to the listener set through setOnItemClickListener.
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
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;

import java.util.List;

/**
 * Description: 专利卖家管理 adapter
 */
public class PatentSellManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both getItemViewType and onCreateViewHolder switch on these three codes, so they must stay
     * distinct.
     */
    private static final int TYPE_1 = 0;//审核中
    private static final int TYPE_2 = 1;//已上架
    private static final int TYPE_3 = 2;//交易中
    private Context mContext;
    /**
     * Rows to display. getItemCount treats null as empty, so the other methods are only reached
     * with a non-null list and index it directly.
     */
    private List<PatentMallBean.DataBean.PageBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Every row's click handler calls this with no null check. A listener must therefore be set
     * before the user can tap a row.
     */
    private OnItemClickListener mClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    /**
     * The inflater is created once from the context and reused for every row this adapter
     * inflates.
     */
    public PatentSellManageAdapter(Context context, List<PatentMallBean.DataBean.PageBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * holder stays null only for a viewType outside the three cases, which getItemViewType never
     * returns. Layouts are inflated with attachToRoot false: parent supplies layout params, while
     * RecyclerView attaches the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_1:
                ViewGroup viewGroup1 = (ViewGroup) mLayoutInflater.inflate(R.layout.item_patent_mall_in_review, parent, false);
                ViewHolder1 viewHolder1 = new ViewHolder1(viewGroup1);
                holder = viewHolder1;
                break;
            case TYPE_2:
                ViewGroup viewGroup2 = (ViewGroup) mLayoutInflater.inflate(R.layout.item_patent_mall_shelves, parent, false);
                ViewHolder2 viewHolder2 = new ViewHolder2(viewGroup2);
                holder = viewHolder2;
                break;
            case TYPE_3:
                ViewGroup viewGroup3 = (ViewGroup) mLayoutInflater.inflate(R.layout.item_patent_mall_in_trading, parent, false);
                ViewHolder3 viewHolder3 = new ViewHolder3(viewGroup3);
                holder = viewHolder3;
                break;
        }
        return holder;
    }

    /**
     * Status 1 gives type 0, status 2 gives type 1, and status 3 gives type 2. Any other status,
     * such as 0 or 4, keeps the initial TYPE_1 and is drawn as an in-review row.
     */
    @Override
    public int getItemViewType(int position) {
        int type = TYPE_1;
        if (mList.get(position).getSaleStatus() == 1) {
            type = TYPE_1;//审核中
        }else if (mList.get(position).getSaleStatus() == 2) {
            type = TYPE_2;//已上架
        }else if (mList.get(position).getSaleStatus() == 3) {
            type = TYPE_3;//交易中
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by the holder's class, so the type picked in onCreateViewHolder
        // decides which fields get filled. Every branch prefixes the picture path with
        // Constant.IMAGE_URL. It rounds the price up with Math.ceil before appending it to the
        // currency string: 1999.01 shows as 2000, and 1999.0 stays 1999.
        if (holder instanceof ViewHolder1) {//审核中
            ((ViewHolder1) holder).sdvPatent.setImageURI(Constant.IMAGE_URL + mList.get(position).getCertificatePic());
            ((ViewHolder1) holder).tvPatentName.setText(mList.get(position).getPatentName());
            ((ViewHolder1) holder).tvPrice.setText(mContext.getResources().getString(R.string.rmb) + new Double(Math.ceil(mList.get(position).getPrice())).intValue());
            ((ViewHolder1) holder).tvIndustryClassify.setText("行业分类：" + mList.get(position).getIndustryName());
            // Only typeName values A1, A2 and A3 set an icon. Any other value leaves ivDescription
            // untouched in this call.
            if (mList.get(position).getTypeName().equals("A1")) {
                ((ViewHolder1) holder).ivDescription.setImageResource(R.mipmap.icon_waiguan);
            } else if (mList.get(position).getTypeName().equals("A2")) {
                ((ViewHolder1) holder).ivDescription.setImageResource(R.mipmap.icon_shiyong);
            } else if (mList.get(position).getTypeName().equals("A3")) {
                ((ViewHolder1) holder).ivDescription.setImageResource(R.mipmap.icon_faming);
            }
            ((ViewHolder1) holder).tvTransitionType.setText(mList.get(position).getStatusName());
            ((ViewHolder1) holder).tvSalesMan.setText("申请人：" + mList.get(position).getInventor());

            //子条目点击事件
            ((ViewHolder1) holder).rlLayout.setOnClickListener(new View.OnClickListener() {
                // A fresh listener is attached on each bind, so a recycled row reports the item it
                // was last bound to.
                @Override
                public void onClick(View v) {
                    // Passes the tapped layout and the position captured when this row was bound.
                    mClickListener.onItemClick(v, position);
                }
            });

        }else if (holder instanceof ViewHolder2) {//已上架
            ((ViewHolder2) holder).sdvPatent.setImageURI(Constant.IMAGE_URL + mList.get(position).getCertificatePic());
            ((ViewHolder2) holder).tvPatentName.setText(mList.get(position).getPatentName());
            ((ViewHolder2) holder).tvPrice.setText(mContext.getResources().getString(R.string.rmb) + new Double(Math.ceil(mList.get(position).getPrice())).intValue());
            ((ViewHolder2) holder).tvIndustryClassify.setText("行业分类：" + mList.get(position).getIndustryName());
            ((ViewHolder2) holder).tvViews.setText(StringUtils.toString(mList.get(position).getPviews()));
            // Same type-name-to-icon mapping as the in-review rows. Listed rows add the view
            // count.
            if (mList.get(position).getTypeName().equals("A1")) {
                ((ViewHolder2) holder).ivDescription.setImageResource(R.mipmap.icon_waiguan);
            } else if (mList.get(position).getTypeName().equals("A2")) {
                ((ViewHolder2) holder).ivDescription.setImageResource(R.mipmap.icon_shiyong);
            } else if (mList.get(position).getTypeName().equals("A3")) {
                ((ViewHolder2) holder).ivDescription.setImageResource(R.mipmap.icon_faming);
            }
            ((ViewHolder2) holder).tvTransitionType.setText(mList.get(position).getStatusName());

            //子条目点击事件
            ((ViewHolder2) holder).rlLayout.setOnClickListener(new View.OnClickListener() {
                // Listed rows install the same kind of click handler, replacing any listener from
                // the row's previous bind.
                @Override
                public void onClick(View v) {
                    // Reports the position from this row's latest bind along with the clicked
                    // view.
                    mClickListener.onItemClick(v, position);
                }
            });

        }else if (holder instanceof ViewHolder3) {//交易中
            ((ViewHolder3) holder).sdvPatent.setImageURI(Constant.IMAGE_URL + mList.get(position).getCertificatePic());
            ((ViewHolder3) holder).tvPatentName.setText(mList.get(position).getPatentName());
            ((ViewHolder3) holder).tvPrice.setText(mContext.getResources().getString(R.string.rmb) + new Double(Math.ceil(mList.get(position).getPrice())).intValue());
            ((ViewHolder3) holder).tvIndustryClassify.setText("行业分类：" + mList.get(position).getIndustryName());
            ((ViewHolder3) holder).tvViews.setText(StringUtils.toString(mList.get(position).getPviews()));
            ((ViewHolder3) holder).tvInterpurchaseTimes.setText(StringUtils.toString(mList.get(position).getBuyNum()));
            // Trading rows show both the view count and the purchase count.
            if (mList.get(position).getTypeName().equals("A1")) {
                ((ViewHolder3) holder).ivDescription.setImageResource(R.mipmap.icon_waiguan);
            } else if (mList.get(position).getTypeName().equals("A2")) {
                ((ViewHolder3) holder).ivDescription.setImageResource(R.mipmap.icon_shiyong);
            } else if (mList.get(position).getTypeName().equals("A3")) {
                ((ViewHolder3) holder).ivDescription.setImageResource(R.mipmap.icon_faming);
            }
            ((ViewHolder3) holder).tvTransitionType.setText(mList.get(position).getStatusName());

            //子条目点击事件
            ((ViewHolder3) holder).rlLayout.setOnClickListener(new View.OnClickListener() {
                // Trading rows get the same click handling as the other two types.
                @Override
                public void onClick(View v) {
                    // Passes the view and the bound position to the shared listener set on the
                    // adapter.
                    mClickListener.onItemClick(v, position);
                }
            });

        }
    }

    /**
     * A null list counts as zero rows, so RecyclerView never asks for a view type or a binding.
     */
    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * 审核中
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder{
        /**
         * These fields are filled by the ButterKnife.bind call in the constructor. Each id must
         * exist in item_patent_mall_in_review, or binding throws.
         */
        @BindView(R.id.sdv_patent)
        SimpleDraweeView sdvPatent;
        @BindView(R.id.tv_patent_name)
        TextView tvPatentName;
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
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;


        /**
         * super runs first so itemView is set. ButterKnife.bind then fills every annotated field
         * from that view.
         */
        public ViewHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 已上架
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder{
        /**
         * Filled from item_patent_mall_shelves. tvViews receives the item's view count in
         * onBindViewHolder.
         */
        @BindView(R.id.sdv_patent)
        SimpleDraweeView sdvPatent;
        @BindView(R.id.tv_patent_name)
        TextView tvPatentName;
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
        @BindView(R.id.tv_views)
        TextView tvViews;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;

        /**
         * Binding runs in the constructor, so a holder is fully populated before onBindViewHolder
         * sees it.
         */
        public ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 交易中
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder{
        /**
         * Filled from item_patent_mall_in_trading. tvViews and tvInterpurchaseTimes hold the view
         * and purchase counts.
         */
        @BindView(R.id.sdv_patent)
        SimpleDraweeView sdvPatent;
        @BindView(R.id.tv_patent_name)
        TextView tvPatentName;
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
        @BindView(R.id.tv_views)
        TextView tvViews;
        @BindView(R.id.tv_interpurchase_times)
        TextView tvInterpurchaseTimes;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;

        /**
         * ButterKnife.bind resolves all ten ids here. Any missing id makes holder creation throw.
         */
        public ViewHolder3(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
