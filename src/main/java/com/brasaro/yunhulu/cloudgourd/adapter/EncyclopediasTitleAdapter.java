/*
 * Renders category tabs from dictionary entries, and each entry's isSelected flag decides its
 * highlight. Binding shows the description, then uses blue text with a visible divider for a
 * selected entry, or black text with an invisible divider otherwise. The adapter never changes
 * isSelected itself; a tap only reports the bind-time position. The caller must update the flags
 * and notify the adapter for the highlight to move. If several entries are marked selected, all of
 * them show highlighted.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.DictValueBean;

import java.util.List;

/**
 * 百科页顶部横向分类标签：每个标签显示分类名称，选中的标签标蓝并在下方显示指示条。
 */
public class EncyclopediasTitleAdapter extends RecyclerView.Adapter<EncyclopediasTitleAdapter.ViewHolder> {

    private Context mContext;
    private List<DictValueBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Read at tap time; null leaves tab taps unhandled.
     */
    private OnItemClickListener mClickListener;

    public EncyclopediasTitleAdapter(Context context, List<DictValueBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_encyclopedias_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DictValueBean.DataBean bean = mList.get(position);
        holder.tvTitle.setText(bean.getDescription());
        // Both branches are set because holders are recycled.
        if (bean.isSelected()) {
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
            // INVISIBLE rather than GONE keeps the divider's space, so a tab's height stays the
            // same whether or not it is selected.
            holder.divider.setVisibility(View.INVISIBLE);
        }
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
        public TextView tvTitle;
        public View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            // Kept as a plain View because only its visibility is ever changed.
            divider = itemView.findViewById(R.id.v_divider);
        }
    }
}
