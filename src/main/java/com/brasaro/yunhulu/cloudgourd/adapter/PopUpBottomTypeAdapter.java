/*
 * Lists caller-owned PatentTypeBean.DataBean options in item_pop_up_bottom_type rows, labelled by
 * getDescription and highlighted from isSelected. The adapter never changes selection itself. It
 * only reports taps through the listener set with setOnItemClickListener, so a new highlight
 * appears only after the caller updates the beans and notifies. The ViewHolder finds its views
 * with findViewById.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.PatentTypeBean;

import java.util.List;

/**
 * 专利申请页底部弹窗（专利类型、套餐、官费减缴）的选项列表：每行显示选项说明，
 * 选中项标蓝并显示勾选图标。
 */
public class PopUpBottomTypeAdapter extends RecyclerView.Adapter<PopUpBottomTypeAdapter.ViewHolder> {

    private Context mContext;
    private List<PatentTypeBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener mClickListener;

    /**
     * The list is stored by reference, so changes the caller makes to it or its beans show after a
     * notify.
     */
    public PopUpBottomTypeAdapter(Context context, List<PatentTypeBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the row's layout params without adding the
        // row twice.
        View view = mLayoutInflater.inflate(R.layout.item_pop_up_bottom_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PatentTypeBean.DataBean bean = mList.get(position);
        holder.tvName.setText(bean.getDescription());
        // Both branches are set because holders are recycled.
        if (bean.isSelected()) {
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
            holder.pitch.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.pitch.setVisibility(View.GONE);
        }
        // The listener sits on the whole row (itemView), so a tap anywhere in it counts.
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
        /**
         * The tick image, shown only for a selected option.
         */
        public ImageView pitch;

        public ViewHolder(View itemView) {
            super(itemView);
            // A missing id leaves the field null, and the first bind then throws.
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            pitch = (ImageView) itemView.findViewById(R.id.iv_pitch);
        }
    }
}
