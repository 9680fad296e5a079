/*
 * Binds system message rows and offers a single action, delete. Only the delete view gets a click
 * listener, and it reports the bound position to the listener set by setOnItemClickListener. The
 * adapter never changes mList itself, so the caller has to remove the message from its data and
 * refresh the list.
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
import com.brasaro.yunhulu.cloudgourd.bean.SystemMessageBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.List;

/**
 * 系统消息列表：每行显示消息标题、内容、时间和删除按钮；点删除按钮由调用方删除这条消息。
 */
public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference; after the caller removes an item it must notify the adapter, so the rows
     * rebind with their new positions.
     */
    private List<SystemMessageBean.DataBean.RowsBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Null until setOnItemClickListener is called; any click before that is ignored.
     */
    private OnItemClickListener mClickListener;

    public SystemMessageAdapter(Context context, List<SystemMessageBean.DataBean.RowsBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_system_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SystemMessageBean.DataBean.RowsBean bean = mList.get(position);
        holder.tvTitle.setText(bean.getMsgTitle());
        holder.tvContent.setText(bean.getMsgContent());
        // createAt goes to DateUtils.formatPhpTime with a minute-precision pattern, so the shown
        // time has no seconds.
        holder.tvDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd HH:mm", bean.getCreateAt()));
        // Tapping anywhere else on the row does nothing, since only tvDelete has a listener.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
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
        public TextView tvContent;
        public TextView tvDate;
        public TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            // All four views are looked up once when the holder is created and reused across
            // binds.
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }
}
