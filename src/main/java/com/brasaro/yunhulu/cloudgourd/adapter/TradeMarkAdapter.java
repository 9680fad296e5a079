/*
 * Fills a RecyclerView with rows from a list of MyServiceBean items, each row built from the
 * item_service layout and held by the nested ViewHolder. onCreateViewHolder inflates a row and
 * lets ViewHolder look up its child views once. onBindViewHolder then writes an item's icon, name
 * and checked state into those views and attaches two click handlers. The adapter keeps the
 * caller's list by reference, so changes the caller makes show after it notifies the adapter. Both
 * click listeners must be set before a row or its add button is tapped, and the edit flag is fixed
 * when the adapter is built.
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
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;

import java.util.List;

/**
 * 我的服务列表适配器
 */
public class TradeMarkAdapter extends RecyclerView.Adapter<TradeMarkAdapter.ViewHolder> {
    private Context mContext;
    private List<MyServiceBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener, mLayoutClickListener;
    /**
     * Set only by the three-argument constructor. When true, every row shows its rl_edit area;
     * otherwise that area is hidden. The two-argument constructor leaves it false.
     */
    private boolean isEdit;
    private int mPosition;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public void setOnLayoutClickListener(OnItemClickListener listener) {
        this.mLayoutClickListener = listener;
    }

    /**
     * Stores the list reference itself, so later changes to that list reach the adapter without a
     * new instance.
     */
    public TradeMarkAdapter(Context context, List<MyServiceBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public TradeMarkAdapter(Context context, List<MyServiceBean> list, boolean isEdit) {
        this.mContext = context;
        this.mList = list;
        this.isEdit = isEdit;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving RecyclerView to attach it.
        View view = mLayoutInflater.inflate(R.layout.item_service, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null picture or name clears the icon or text, so a recycled row shows nothing left over
        // from the item it last showed. The picture value is used as a drawable resource id.
        if (null != mList.get(position).getServicePicture())
            holder.sdvServiceIcon.setImageResource((int) mList.get(position).getServicePicture());
        else
            holder.sdvServiceIcon.setImageDrawable(null);
        if (null != mList.get(position).getServiceName())
            holder.tvServiceName.setText(mList.get(position).getServiceName());
        else
            holder.tvServiceName.setText("");
        // Exactly one of the two marks is visible. A checked item shows the selected mark and an
        // unchecked one shows the add button.
        if (mList.get(position).isChecked()) {
            holder.ivSelected.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.GONE);
        } else {
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.ivSelected.setVisibility(View.GONE);
        }
        if (isEdit) {
            holder.rlEdit.setVisibility(View.VISIBLE);
        } else {
            holder.rlEdit.setVisibility(View.GONE);
        }
        // Listeners are set again on each bind, so a recycled row reports the position it shows
        // now. The add button and the whole row go to separate listeners.
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });
        holder.rlMyServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return (null != mList) ? mList.size() : 0;
    }

    /**
     * Looks each child view up by id once, when the row is created, so binding never searches the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvServiceName;
        public RelativeLayout rlMyServiceLayout, rlEdit;
        public SimpleDraweeView sdvServiceIcon;
        public ImageView ivAdd, ivSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            rlMyServiceLayout = (RelativeLayout) itemView.findViewById(R.id.rl_my_service);
            sdvServiceIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_service_icon);
            tvServiceName = (TextView) itemView.findViewById(R.id.tv_service_name);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            ivSelected = (ImageView) itemView.findViewById(R.id.iv_selected);
            rlEdit = (RelativeLayout) itemView.findViewById(R.id.rl_edit);
        }
    }
}
