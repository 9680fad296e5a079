/*
 * Lists trademark entries from TradeMarkCollectionBean pages in a RecyclerView and switches
 * between a browse mode and a selection mode. Each row is inflated from item_trade_mark_collection
 * and its views are bound through ButterKnife in ViewHolder. onBindViewHolder loads the picture
 * from Constant.TRADE_MARK_URL plus the item's path, picks a name, and formats price, class and
 * date. setEditMode stores the mode and redraws every row. In mode 0 the checkbox is hidden and a
 * row tap goes to the layout listener. In any other mode the checkbox shows the item's selected
 * flag, and taps go to the OnEditClickListener with the position and the whole list.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkCollectionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商标收藏列表适配器
 */

public class TradeMarkCollectionAdapter extends RecyclerView.Adapter<TradeMarkCollectionAdapter.ViewHolder> {
    private Context mContext;
    private List<TradeMarkCollectionBean.DataBean.PageBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener, mLayoutClickListener;
    /**
     * Mode value for browsing. Any other value passed to setEditMode counts as selection mode.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    int mEditMode = MYLIVE_MODE_CHECK;
    private OnEditClickListener mOnItemClickListener;

    public TradeMarkCollectionAdapter(Context context, List<TradeMarkCollectionBean.DataBean.PageBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public void setOnLayoutItemClickListener(OnItemClickListener listener) {
        this.mLayoutClickListener = listener;
    }

    public void setOnEditClickListener(OnEditClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Creates an empty list on the first call when none was given, so callers can fill it and
     * getItemCount then counts those items.
     */
    public List<TradeMarkCollectionBean.DataBean.PageBean> getDataList() {
        if (mList == null)
            mList = new ArrayList<>();
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_trade_mark_collection, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Sets up the image loader with default settings before each request. GourdApp supplies
        // the display options for the picture.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));
        ImageLoader.getInstance().displayImage(Constant.TRADE_MARK_URL + mList.get(position).getPicUrl(),
                holder.sdvTradeMark, GourdApp.setImageOptionsConfig());

        // Takes getFtmchin, then getFtmeng, using the first that is neither null nor empty.
        // Otherwise getFtmpy is shown as it is.
        if (!TextUtils.isEmpty(mList.get(position).getFtmchin()))
            holder.tvTradeMarkName.setText(mList.get(position).getFtmchin());
        else if (!TextUtils.isEmpty(mList.get(position).getFtmeng()))
            holder.tvTradeMarkName.setText(mList.get(position).getFtmeng());
        else
            holder.tvTradeMarkName.setText(mList.get(position).getFtmpy());
        // The price is rounded up to a whole number before the rmb string is put in front. For
        // example, 1299.2 shows as that string followed by 1300.
        holder.tvTradeMarkPrice.setText(mContext.getResources().getString(R.string.rmb) + new Double(Math.ceil(mList.get(position).getPrice())).intValue());
        // Joins the group type and group name with a hyphen after the label. For example, type 25
        // and name N show as 商标分类：25-N.
        holder.tvTradeMarkClassify.setText("商标分类：" + mList.get(position).getGroupType() + "-" + mList.get(position).getGroupName());
        // A non-empty date must have at least 8 characters in yyyyMMdd form. For example,
        // "20170315" shows as 2017-03-15. An empty date clears the text.
        if (!TextUtils.isEmpty(mList.get(position).getFzcdate()))
            holder.tvTradeMarkDate.setText("注册日期：" +
                    mList.get(position).getFzcdate().substring(0, 4) + "-" +
                    mList.get(position).getFzcdate().substring(4, 6) + "-" +
                    mList.get(position).getFzcdate().substring(6, 8));
        else
            holder.tvTradeMarkDate.setText("");
        // In selection mode the tick is set both ways on every bind, so a recycled row never keeps
        // the tick of the item it showed before.
        if (mEditMode == MYLIVE_MODE_CHECK) {
            holder.cbChoice.setVisibility(View.GONE);
        } else {
            holder.cbChoice.setVisibility(View.VISIBLE);
            if (mList.get(position).isSelected())
                holder.cbChoice.setChecked(true);
            else
                holder.cbChoice.setChecked(false);
        }
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a row tap does the same as a checkbox tap. The handler decides
                // how selection changes, because the adapter never writes isSelected itself.
                if (mEditMode == MYLIVE_MODE_CHECK)
                    mLayoutClickListener.onItemClick(v, position);
                else
                    mOnItemClickListener.setOnEditClickListener(position, mList);
            }
        });
        holder.cbChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.setOnEditClickListener(position, mList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (null != mList) ? mList.size() : 0;
    }

    /**
     * Redraws every row, because the mode changes checkbox visibility and click routing for all of
     * them.
     */
    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Fields are package-visible and left empty here. ButterKnife.bind in the constructor fills
     * them by the ids in their annotations.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_choice)
        CheckBox cbChoice;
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
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //定义接口
    public interface OnEditClickListener {
        /**
         * Receives the tapped position and the adapter's own list rather than one item. Changes
         * the handler makes to that list are what the next bind shows.
         */
        void setOnEditClickListener(int position, List<TradeMarkCollectionBean.DataBean.PageBean> list);
    }
}
