/*
 * Lists a seller's trademarks in a RecyclerView and uses one of three row layouts for each item,
 * chosen from its sale status. getItemViewType maps the status to a type, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder uses instanceof on the holder to
 * decide which fields to fill. All three row kinds show image, name, price, class and registration
 * date. The second kind also shows a view count, and the third shows a view count and a buy count.
 * Taps on any row go to the single listener set through setOnItemClickListener.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallBean;

import java.util.List;

/**
 * <p>文件名称：SellManageAdapter.java</p>
 */
public class SellManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These three values serve as RecyclerView view type ids; each selects one layout and one
     * holder class.
     */
    private final static int TYPE_1 = 0;// 审核中
    private final static int TYPE_2 = 1;// 已上架
    private final static int TYPE_3 = 2;

    private Context mContext;
    /**
     * The caller's list itself is kept, not a copy, so changes the caller makes are read on the
     * next bind.
     */
    private List<TradeMarkMallBean.DataBean.PageBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;

    public SellManageAdapter(Context context, List<TradeMarkMallBean.DataBean.PageBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType only returns these three ids, so one case always runs and holder never
        // stays null.
        RecyclerView.ViewHolder holder = null;
        ViewGroup vg1;
        ViewGroup vg2;
        ViewGroup vg3;
        switch (viewType) {
            case TYPE_1:
                vg1 = (ViewGroup) mLayoutInflater.inflate(R.layout.item_trade_mark_mall_in_review, parent, false);
                ViewHolder1 vh1 = new ViewHolder1(vg1);
                holder = vh1;
                break;
            case TYPE_2:
                vg2 = (ViewGroup) mLayoutInflater.inflate(R.layout.item_trade_mark_mall_shelves, parent, false);
                ViewHolder2 vh2 = new ViewHolder2(vg2);
                holder = vh2;
                break;

            case TYPE_3:
                vg3 = (ViewGroup) mLayoutInflater.inflate(R.layout.item_trade_mark_mall_in_trading, parent, false);
                ViewHolder3 vh3 = new ViewHolder3(vg3);
                holder = vh3;
                break;
        }
        return holder;
    }

    /**
     * Maps saleStatus 1, 2 and 3 to TYPE_1, TYPE_2 and TYPE_3. Any other status keeps the TYPE_1
     * default, so an item with status 5 is drawn as a first-kind row. Example: saleStatus 2 gives
     * TYPE_2, which inflates item_trade_mark_mall_shelves and builds a ViewHolder2.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_1;
        if (mList.get(position).getSaleStatus() == 1) {
            viewType = TYPE_1;
        } else if (mList.get(position).getSaleStatus() == 2) {
            viewType = TYPE_2;
        } else if (mList.get(position).getSaleStatus() == 3) {
            viewType = TYPE_3;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Each branch repeats the shared fields on its own holder type, so a change to one shared
        // field must be made in all three. The price is rounded up with Math.ceil and then cut to
        // an int: a price of 1999.01 shows as the rmb string followed by 2000. The class line
        // joins group type and group name with a dash.
        if (holder instanceof ViewHolder1) {
            ((ViewHolder1) holder).sdvTradeMark.setImageURI(Constant.TRADE_MARK_URL + mList.get(position).getPicUrl());
            // The name comes from the first non-empty value among ftmchin, ftmeng and ftmpy. ftmpy
            // is set even when it is empty.
            if (!TextUtils.isEmpty(mList.get(position).getFtmchin())) {
                ((ViewHolder1) holder).tvTradeMarkName.setText(mList.get(position).getFtmchin());
            } else if (!TextUtils.isEmpty(mList.get(position).getFtmeng())) {
                ((ViewHolder1) holder).tvTradeMarkName.setText(mList.get(position).getFtmeng());
            } else {
                ((ViewHolder1) holder).tvTradeMarkName.setText(mList.get(position).getFtmpy());
            }
            ((ViewHolder1) holder).tvTradeMarkPrice.setText(mContext.getResources().getString(R.string.rmb) +
                    new Double(Math.ceil(mList.get(position).getPrice())).intValue());
            ((ViewHolder1) holder).tvTradeMarkClassify.setText("商标分类：" + mList.get(position).getGroupType() + "-" +
                    mList.get(position).getGroupName());
            // A non-empty fzcdate is read as yyyyMMdd and needs at least 8 characters, since it is
            // cut at 4, 6 and 8. For example, "20150312" shows as 2015-03-12. An empty or null
            // date clears the field.
            if (!TextUtils.isEmpty(mList.get(position).getFzcdate())) {
                ((ViewHolder1) holder).tvTradeMarkDate.setText("注册日期：" + mList.get(position).getFzcdate().substring(0, 4) + "-" +
                        mList.get(position).getFzcdate().substring(4, 6) + "-" +
                        mList.get(position).getFzcdate().substring(6, 8));
            } else {
                ((ViewHolder1) holder).tvTradeMarkDate.setText("");
            }
            ((ViewHolder1) holder).rlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mClickListener must already be set, and the position passed is the one
                    // captured at bind time.
                    mClickListener.onItemClick(v, position);
                }
            });

        } else if (holder instanceof ViewHolder2) {
            ((ViewHolder2) holder).sdvTradeMark.setImageURI(Constant.TRADE_MARK_URL + mList.get(position).getPicUrl());
            // The same name fallback applies here. This branch also fills tvViews from getPviews
            // through StringUtils.toString.
            if (!TextUtils.isEmpty(mList.get(position).getFtmchin())) {
                ((ViewHolder2) holder).tvTradeMarkName.setText(mList.get(position).getFtmchin());
            } else if (!TextUtils.isEmpty(mList.get(position).getFtmeng())) {
                ((ViewHolder2) holder).tvTradeMarkName.setText(mList.get(position).getFtmeng());
            } else {
                ((ViewHolder2) holder).tvTradeMarkName.setText(mList.get(position).getFtmpy());
            }
            ((ViewHolder2) holder).tvTradeMarkPrice.setText(mContext.getResources().getString(R.string.rmb) +
                    new Double(Math.ceil(mList.get(position).getPrice())).intValue());
            ((ViewHolder2) holder).tvTradeMarkClassify.setText("商标分类：" + mList.get(position).getGroupType() + "-" +
                    mList.get(position).getGroupName());
            ((ViewHolder2) holder).tvViews.setText(StringUtils.toString(mList.get(position).getPviews()));
            // The date is cut the same way as in the first branch, so it again needs at least
            // eight characters.
            if (!TextUtils.isEmpty(mList.get(position).getFzcdate())) {
                ((ViewHolder2) holder).tvTradeMarkDate.setText("注册日期：" + mList.get(position).getFzcdate().substring(0, 4) + "-" +
                        mList.get(position).getFzcdate().substring(4, 6) + "-" +
                        mList.get(position).getFzcdate().substring(6, 8));
            } else {
                ((ViewHolder2) holder).tvTradeMarkDate.setText("");
            }
            ((ViewHolder2) holder).rlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same listener call as the other row kinds; the caller tells them apart only
                    // through the item at that position.
                    mClickListener.onItemClick(v, position);
                }
            });

        } else if (holder instanceof ViewHolder3) {
            ((ViewHolder3) holder).sdvTradeMark.setImageURI(Constant.TRADE_MARK_URL + mList.get(position).getPicUrl());
            // Besides the views count, this branch fills tvInterpurchaseTimes from getBuyNum.
            if (!TextUtils.isEmpty(mList.get(position).getFtmchin())) {
                ((ViewHolder3) holder).tvTradeMarkName.setText(mList.get(position).getFtmchin());
            } else if (!TextUtils.isEmpty(mList.get(position).getFtmeng())) {
                ((ViewHolder3) holder).tvTradeMarkName.setText(mList.get(position).getFtmeng());
            } else {
                ((ViewHolder3) holder).tvTradeMarkName.setText(mList.get(position).getFtmpy());
            }
            ((ViewHolder3) holder).tvTradeMarkPrice.setText(mContext.getResources().getString(R.string.rmb) +
                    new Double(Math.ceil(mList.get(position).getPrice())).intValue());
            ((ViewHolder3) holder).tvTradeMarkClassify.setText("商标分类：" + mList.get(position).getGroupType() + "-" +
                    mList.get(position).getGroupName());
            ((ViewHolder3) holder).tvViews.setText(StringUtils.toString(mList.get(position).getPviews()));
            ((ViewHolder3) holder).tvInterpurchaseTimes.setText(StringUtils.toString(mList.get(position).getBuyNum()));
            // The same yyyyMMdd slicing and empty-value handling as the other branches apply here.
            if (!TextUtils.isEmpty(mList.get(position).getFzcdate())) {
                ((ViewHolder3) holder).tvTradeMarkDate.setText("注册日期：" + mList.get(position).getFzcdate().substring(0, 4) + "-" +
                        mList.get(position).getFzcdate().substring(4, 6) + "-" +
                        mList.get(position).getFzcdate().substring(6, 8));
            } else {
                ((ViewHolder3) holder).tvTradeMarkDate.setText("");
            }
            ((ViewHolder3) holder).rlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three row kinds report clicks through the one shared listener field.
                    mClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so getItemViewType and onBindViewHolder are never called
        // for it.
        return mList != null ? mList.size() : 0;
    }


    /**
     * The fields are package-private so the generated ViewHolder1 binding class in this package
     * can assign them.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_trade_mark)
        SimpleDraweeView sdvTradeMark;
        @BindView(R.id.tv_trade_mark_name)
        TextView tvTradeMarkName;
        @BindView(R.id.tv_trade_mark_date)
        TextView tvTradeMarkDate;
        @BindView(R.id.tv_trade_mark_classify)
        TextView tvTradeMarkClassify;
        @BindView(R.id.tv_trade_mark_price)
        TextView tvTradeMarkPrice;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public ViewHolder1(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. It runs after super so the holder already
            // has its view, and it throws if the row layout lacks any of these ids.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The row kind for TYPE_2 items. It has the fields of ViewHolder1 but a views-count text in
     * place of the status text.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_trade_mark)
        SimpleDraweeView sdvTradeMark;
        @BindView(R.id.tv_trade_mark_name)
        TextView tvTradeMarkName;
        @BindView(R.id.tv_trade_mark_date)
        TextView tvTradeMarkDate;
        @BindView(R.id.tv_trade_mark_classify)
        TextView tvTradeMarkClassify;
        @BindView(R.id.tv_trade_mark_price)
        TextView tvTradeMarkPrice;
        @BindView(R.id.tv_views)
        TextView tvViews;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;

        public ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The row kind for TYPE_3 items. It adds the interpurchase-times text to the ViewHolder2
     * fields.
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_trade_mark)
        SimpleDraweeView sdvTradeMark;
        @BindView(R.id.tv_trade_mark_name)
        TextView tvTradeMarkName;
        @BindView(R.id.tv_trade_mark_date)
        TextView tvTradeMarkDate;
        @BindView(R.id.tv_trade_mark_classify)
        TextView tvTradeMarkClassify;
        @BindView(R.id.tv_trade_mark_price)
        TextView tvTradeMarkPrice;
        @BindView(R.id.tv_views)
        TextView tvViews;
        @BindView(R.id.tv_interpurchase_times)
        TextView tvInterpurchaseTimes;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;

        public ViewHolder3(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Stores one listener used by every row's click handler. Rows bound before this call also pick
     * it up, since the handler reads the field when tapped.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

}
