/*
 * Backs an editable, drag-sortable list of services. Each row shows a bean's picture resource and
 * name, and a tap on the row's minus icon is forwarded to the registered OnItemClickListener with
 * the row's current position. As MyItemTouchCallback.ItemTouchAdapter it also receives drag and
 * swipe callbacks. These reorder or remove entries in the list given to the constructor, and the
 * RecyclerView is notified after each change. That list is held by reference, so every change made
 * here also shows in the caller's list object.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.helper.MyItemTouchCallback;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;

import java.util.Collections;
import java.util.List;

/**
 * 功  能 我的服务-编辑页适配器
 */
public class MyServiceEditAdapter extends RecyclerView.Adapter<MyServiceEditAdapter.ViewHolder> implements MyItemTouchCallback.ItemTouchAdapter {

    /**
     * Must be set through setOnItemClickListener before any minus icon is tapped, because onClick
     * calls it without checking for null.
     */
    private OnItemClickListener mClickListener;
    private Context mContext;
    private List<MyServiceBean> mList;
    private LayoutInflater mLayoutInflater;
    private int mPosition;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener=listener;
    }

    public MyServiceEditAdapter(Context context, List<MyServiceBean> list, int position) {
        this.mContext = context;
        this.mList = list;
        this.mPosition = position;
        mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public MyServiceEditAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_my_service_edit, parent, false);//绑定Adapter item布局
        MyServiceEditAdapter.ViewHolder viewHolder = new MyServiceEditAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyServiceEditAdapter.ViewHolder holder, final int position) {
        // The picture is used as a drawable resource id. A null picture or
        // name clears that view, so a recycled holder keeps nothing it showed before.
        if(mList.get(position).getServicePicture()!=null) {
            holder.sdvServiceIcon.setBackgroundResource(mList.get(position).getServicePicture());
        } else {
            holder.sdvServiceIcon.setBackgroundResource(0);
        }
        if (mList.get(position).getServiceName()!=null) {
            holder.tvServiceName.setText(mList.get(position).getServiceName());
        } else {
            holder.tvServiceName.setText(null);
        }
        // The listener reports the holder's current adapter position at click time.
        holder.ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                // NO_POSITION appears when the row is being removed or the data changed without a
                // new layout pass, so the tap is dropped rather than reported with an index that
                // no longer matches.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    mClickListener.onItemClick(v, currentPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Shows at most 11 rows, and when the list has 11 or fewer items the last one is left out:
        // 15 items give 11 rows, 11 give 10, 5 give 4, and a null list gives 0.
        return mList!=null?mList.size()>11?11:mList.size()-1:0;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Ignores any drag that starts or ends at the list's last index, so that entry never
        // changes place by dragging.
        if(fromPosition==mList.size()-1||toPosition==mList.size()-1) {
            return;
        }
        // Moves the item one step at a time by swapping neighbours, so everything in between
        // shifts by one: dragging from 1 to 3 swaps (1,2) then (2,3), leaving the dragged item at
        // 3 and the old items 2 and 3 at 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        // Called after the list is reordered so the RecyclerView animates the row into the same
        // order the data now has.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int position) {
        // Removes the swiped entry from the shared list itself, then tells the RecyclerView which
        // row went away; the index is used as given, without the last-index check that onMove
        // makes.
        mList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Holds the row's layout, icon, name and minus views, each found once by id when the row is
     * inflated, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlMyServiceLayout;
        public SimpleDraweeView sdvServiceIcon;
        public TextView tvServiceName;
        public ImageView ivMinus;

        public ViewHolder(View itemView) {
            super(itemView);
            rlMyServiceLayout = (RelativeLayout) itemView.findViewById(R.id.rl_my_service);
            sdvServiceIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_service_icon);
            tvServiceName = (TextView) itemView.findViewById(R.id.tv_service_name);
            ivMinus=(ImageView) itemView.findViewById(R.id.iv_minus);
        }

    }
}
