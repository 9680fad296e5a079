/*
 * Lists the fee types of the annual-fee calculator, one text row per AlgorithmBean.DataBean
 * showing its description. A row tap passes the row view and its bound position to the
 * OnItemClickListener; when no listener is set, taps do nothing. The list is kept by reference, so
 * the caller changes rows by editing it and notifying the adapter.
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
import com.brasaro.yunhulu.cloudgourd.bean.AlgorithmBean;

import java.util.List;

/**
 * 年费计算器"专利类型"弹窗列表：每行显示一种计费类型的说明（发明、实用新型、外观设计等）。
 */
public class CalculatorTypeAdapter extends RecyclerView.Adapter<CalculatorTypeAdapter.ViewHolder> {

    private Context mContext;
    private List<AlgorithmBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;

    /**
     * The list is not copied; a null list gives zero rows.
     */
    public CalculatorTypeAdapter(Context context, List<AlgorithmBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_calculator_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvName.setText(mList.get(position).getDescription());
        // A new listener is set on every bind, so the captured position matches the bean just
        // shown.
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
            // The view is looked up once per holder and reused by every bind; the row layout must
            // contain tv_name.
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
