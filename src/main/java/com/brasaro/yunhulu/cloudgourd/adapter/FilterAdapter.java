/*
 * Binds each BaseFilterBean as a filter row: the key is the label and the shared row's count
 * column is hidden. isSelected chooses blue text with a visible tick, or black text with the tick
 * gone. Taps on the row layout report the bind-time position to the listener. The adapter holds no
 * selection state of its own. Whether the choice is single or multiple depends entirely on how the
 * caller rewrites the flags.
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

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseFilterBean;

import java.util.List;

/**
 * 专利类型筛选弹窗列表：每行显示筛选项名称，选中项标蓝并显示勾选图标。
 * 选中状态由调用方在点击回调里改写，再重建或刷新本适配器。
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    private Context mContext;
    private List<BaseFilterBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Read when the tap happens; while it is null, taps are not handled.
     */
    private OnItemClickListener mClickListener;

    /**
     * The list is kept by reference, so the caller's selection changes show after a notify.
     */
    public FilterAdapter(Context context, List<BaseFilterBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        BaseFilterBean bean = mList.get(position);
        // The key is used directly as the visible label.
        holder.filterName.setText(bean.getKey());
        // These filters carry no count, so the count column of the shared row stays hidden.
        holder.filterSize.setVisibility(View.GONE);
        // Both branches are set because holders are recycled.
        if (bean.isSelected()) {
            holder.filterName.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
            holder.pitch.setVisibility(View.VISIBLE);
        } else {
            holder.filterName.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.pitch.setVisibility(View.GONE);
        }
        // The tap is taken from rl_filter_layout rather than itemView, so that layout is the view
        // the listener receives as v.
        holder.filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than failing.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout filterLayout;
        public TextView filterName, filterSize;
        public ImageView pitch;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per holder; binding only sets text, color and
            // visibility.
            filterLayout = (RelativeLayout) itemView.findViewById(R.id.rl_filter_layout);
            filterName = (TextView) itemView.findViewById(R.id.tv_filter_name);
            filterSize = (TextView) itemView.findViewById(R.id.tv_filter_size);
            pitch = (ImageView) itemView.findViewById(R.id.iv_pitch);
        }
    }
}
