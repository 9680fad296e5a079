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
import com.brasaro.yunhulu.cloudgourd.bean.ComplementSearchBean;

import java.util.List;

/**
 * 专利搜索输入时的联想补全列表：每行显示一个补全词，其中与已输入文字相同的部分标红。
 */
public class ComplementSearchAdapter extends RecyclerView.Adapter<ComplementSearchAdapter.ViewHolder> {

    private Context mContext;
    private List<ComplementSearchBean.DataBean.ListBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;
    private String mSearchContent;

    /**
     * searchContent is the text typed so far; it is marked in red inside each suggestion.
     */
    public ComplementSearchAdapter(Context context, List<ComplementSearchBean.DataBean.ListBean> list, String searchContent) {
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
        View view = mLayoutInflater.inflate(R.layout.item_complement_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String name = mList.get(position).getName();
        // Only the first occurrence of the typed text is coloured; a name without it is shown
        // plain.
        StringChangeColorUtils spanString = new StringChangeColorUtils(mContext, name, mSearchContent, R.color.red_text).fillColor();
        holder.tvName.setText(spanString.getResult());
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

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
