/*
 * Lists contract templates as title rows, one per ContractModelBean.DataBean.RowsBean. A row tap
 * passes the row view and its bound position to the OnItemClickListener, and the caller opens the
 * template from that position; with no listener set, taps do nothing. The list is kept by
 * reference, so rows the caller appends show after a notify.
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
import com.brasaro.yunhulu.cloudgourd.bean.ContractModelBean;

import java.util.List;

/**
 * 合同范本列表：每行显示一份范本的标题，点击由调用方打开范本详情。
 */
public class ContractModelAdapter extends RecyclerView.Adapter<ContractModelAdapter.ViewHolder> {

    private Context mContext;
    private List<ContractModelBean.DataBean.RowsBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;

    /**
     * The list is not copied; a null list gives zero rows.
     */
    public ContractModelAdapter(Context context, List<ContractModelBean.DataBean.RowsBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_contract_model, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the title is drawn; the caller looks up any other field of the bean by the reported
        // position.
        holder.tvTitle.setText(mList.get(position).getTitle());
        // A new listener is set on every bind, so the captured position matches the title just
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
        public TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder and reused by every bind; the row layout must
            // contain tv_title.
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
