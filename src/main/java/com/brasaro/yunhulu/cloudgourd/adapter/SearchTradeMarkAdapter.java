/*
 * Turns a list of trademark search results into RecyclerView rows that all share one layout.
 * onCreateViewHolder inflates a row, and its ViewHolder looks up the six child views once.
 * onBindViewHolder then fills that row from the list item at the given position: image, a name
 * with the search text highlighted in red, registration number, class, and applicant. A tap on the
 * row is passed to the listener given through setOnItemClickListener, which must be set before any
 * row is tapped because the click handler calls it directly.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.utils.GroupTypeUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.SearchTradeMarkBean;

import java.util.List;

/**
 * <p>文件名称：SearchTradeMarkAdapter.java</p>
 */
public class SearchTradeMarkAdapter extends RecyclerView.Adapter<SearchTradeMarkAdapter.ViewHolder> {

    private Context mContext;
    private List<SearchTradeMarkBean.DataBean.ListBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;
    /**
     * Query text that is looked for in each shown name and coloured red there.
     */
    private String mSearchContent;

    public SearchTradeMarkAdapter(Context context, List<SearchTradeMarkBean.DataBean.ListBean> list, String searchContent) {
        mContext = context;
        mList = list;
        mSearchContent = searchContent;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_search_trade_mark, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Image address is the fixed Constant.TRADE_MARK_URL prefix followed by the item's picUrl,
        // so picUrl is expected to be a relative path.
        holder.tradeMarkImage.setImageURI(Constant.TRADE_MARK_URL + mList.get(position).getPicUrl());
        String wholeStr = mList.get(position).getShowName();
        StringChangeColorUtils spanString = new StringChangeColorUtils(mContext, wholeStr, mSearchContent, R.color.red_text).fillColor();
        // fillColor may return null; the name is then shown as plain, uncoloured text.
        if (spanString != null) {
            holder.tradeMarkName.setText(spanString.getResult());
        } else {
            holder.tradeMarkName.setText(mList.get(position).getShowName());
        }
        holder.registrationNumber.setText(mContext.getString(R.string.registration_number) + mList.get(position).getTrademarkNo());
        String groupType = mContext.getString(R.string.trade_mark_classify) + GroupTypeUtils.getGroupType(mList.get(position).getGroupType());
        // The class line is the label plus the group type text, and only the group type part is
        // coloured black.
        StringChangeColorUtils spanStringType = new StringChangeColorUtils(mContext, groupType, GroupTypeUtils.getGroupType(mList.get(position).getGroupType()), R.color.black).fillColor();
        holder.tradeMarkClassify.setText(spanStringType.getResult());
        // The applicant value can carry literal red font tags around matched text; both tags are
        // removed so they do not appear as visible characters.
        String stringProposer = mList.get(position).getSqr().replace("<font color='red'>", "").replace("</font>", "");
        String proposer = mContext.getString(R.string.proposer) + "：" + stringProposer;
        // The stripped applicant name is coloured black inside the labelled line.
        StringChangeColorUtils spanStringProposer = new StringChangeColorUtils(mContext, proposer, stringProposer, R.color.black).fillColor();
        holder.proposer.setText(spanStringProposer.getResult());
        holder.tradeMarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound, not the adapter's current
                // position.
                mClickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Holds the row's child views so each bind reuses them instead of searching the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout tradeMarkLayout;
        public SimpleDraweeView tradeMarkImage;
        public TextView tradeMarkName;
        public TextView registrationNumber;
        public TextView tradeMarkClassify;
        public TextView proposer;

        public ViewHolder(View itemView) {
            super(itemView);
            tradeMarkLayout = (RelativeLayout) itemView.findViewById(R.id.rl_trade_mark_layout);
            tradeMarkImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_trade_mark);
            tradeMarkName = (TextView) itemView.findViewById(R.id.tv_trade_mark_name);
            registrationNumber = (TextView) itemView.findViewById(R.id.tv_registration_number);
            tradeMarkClassify = (TextView) itemView.findViewById(R.id.tv_trade_mark_classify);
            proposer = (TextView) itemView.findViewById(R.id.tv_proposer);
        }
    }


    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

}
