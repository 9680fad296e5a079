/*
 * Shows law office search results. Each row colours the searched text inside the office name
 * through StringChangeColorUtils and adds the office phone and address behind fixed labels.
 * Whole-row taps go to the shared item click listener with the bound position, so the caller can
 * open that office. The list and the searched text are both supplied once at construction and kept
 * as given.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.LawOfficeListBean;

import java.util.List;

/**
 * 律师事务所搜索结果列表：每行显示律所名称（与搜索词相同的部分标红）、办公电话和地址，
 * 点击由调用方打开律所详情。
 */
public class SearchLawOfficeListAdapter extends RecyclerView.Adapter<SearchLawOfficeListAdapter.ViewHolder> {

    private Context mContext;
    private List<LawOfficeListBean.DataBean.PageBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;
    /**
     * Fixed for the adapter's life. Only the name is coloured with it, never the phone or the
     * address.
     */
    private String mSearchContent;

    /**
     * searchContent is the searched text; its first occurrence is marked in red.
     */
    public SearchLawOfficeListAdapter(Context context, List<LawOfficeListBean.DataBean.PageBean> list, String searchContent) {
        this.mContext = context;
        this.mList = list;
        this.mSearchContent = searchContent;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_search_law_office_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LawOfficeListBean.DataBean.PageBean bean = mList.get(position);
        // Only the name runs through the colouring chain, so only the name can show coloured text.
        StringChangeColorUtils spanString = new StringChangeColorUtils(mContext, bean.getName(), mSearchContent, R.color.red_text).fillColor();
        holder.tvName.setText(spanString.getResult());
        // A null telephone or address shows up as the word null after its label, because string
        // concatenation converts null that way.
        holder.tvPhone.setText("办公电话：" + bean.getTelephone());
        holder.tvAddress.setText("地址：" + bean.getAddress());
        // Set on itemView, so a tap anywhere in the row counts. It is set again on every bind to
        // capture the current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this row was bound at (inside a wrapping list such as
                // IRecyclerView the holder's adapter position would count the headers too).
                if (mClickListener != null) {
                    mClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvPhone;
        public TextView tvAddress;

        /**
         * Views are looked up by id once per holder here, so each bind only sets text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }
}
