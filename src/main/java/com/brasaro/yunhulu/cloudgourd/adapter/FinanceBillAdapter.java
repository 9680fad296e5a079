/*
 * Shows a list of MyServiceBean entries in a RecyclerView, one item_service row per entry with an
 * icon, a name, an add or selected marker and an edit area. The list given to a constructor is
 * kept by reference and read on every bind, so the caller changes it and then notifies the
 * adapter. onBindViewHolder resets each view from the current entry and attaches two click
 * handlers. These handlers forward the tapped view and the bound position to the listeners from
 * setOnItemClickListener and setOnLayoutClickListener, so both listeners should be set before rows
 * can be tapped.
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

/***
 * 详情:我的服务
 */

public class FinanceBillAdapter extends RecyclerView.Adapter<FinanceBillAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Entries to show; a null list makes getItemCount report 0, so no row is bound.
     */
    private List<MyServiceBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Receives taps on a row's add icon.
     */
    private OnItemClickListener mClickListener;
    /**
     * Receives taps anywhere on a row's layout.
     */
    private OnItemClickListener mLayoutClickListener;
    private int mPosition;
    /**
     * Shows or hides the edit area on every row alike; set only by the three-argument constructor,
     * otherwise false.
     */
    private boolean isEdit;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setOnLayoutClickListener(OnItemClickListener layoutClickListener) {
        mLayoutClickListener = layoutClickListener;
    }

    public FinanceBillAdapter(Context context, List<MyServiceBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public FinanceBillAdapter(Context context, List<MyServiceBean> list,boolean isEdit) {
        mContext = context;
        mList = list;
        this.isEdit = isEdit;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = mLayoutInflater.inflate(R.layout.item_service, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each branch below writes its view, so a recycled holder never keeps the icon, name or
        // markers of the entry it showed before.
        if (mList.get(position).getServicePicture() != null) {
            // The picture is used as a drawable resource id.
            holder.sdvServiceIcon.setImageResource(mList.get(position).getServicePicture());
        } else {
            // An entry without a picture gets an empty icon.
            holder.sdvServiceIcon.setImageDrawable(null);
        }

        if (mList.get(position).getServiceName() != null) {
            holder.tvServiceName.setText(mList.get(position).getServiceName());
        } else {
            // A null name clears the text instead of leaving the previous row's name.
            holder.tvServiceName.setText(null);
        }

        // Exactly one marker is visible: ivSelected for a checked entry, ivAdd otherwise, so only
        // unchecked rows offer the add tap.
        if (mList.get(position).isChecked()) {
            holder.ivSelected.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.GONE);
        } else {
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.ivSelected.setVisibility(View.GONE);
        }

        if (isEdit){
            holder.rlEdit.setVisibility(View.VISIBLE);
        }else {
            holder.rlEdit.setVisibility(View.GONE);
        }

        // The handler captures the position at bind time; tapping the add icon on the third row
        // calls onItemClick(v, 2).
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });

        // A tap on the row layout goes to the second listener with the same bound position.
        holder.rlMyServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }


    /**
     * Looks up the row's views once per inflated item, so each bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlMyServiceLayout;
        public SimpleDraweeView sdvServiceIcon;
        public TextView tvServiceName;
        public ImageView ivAdd;
        public ImageView ivSelected;
        public RelativeLayout rlEdit;

        public ViewHolder(View itemView) {
            super(itemView);

            // Every id must exist in item_service; findViewById returns null for an id the layout
            // lacks.
            rlMyServiceLayout = itemView.findViewById(R.id.rl_my_service);
            sdvServiceIcon = itemView.findViewById(R.id.sdv_service_icon);
            tvServiceName = itemView.findViewById(R.id.tv_service_name);
            ivAdd = itemView.findViewById(R.id.iv_add);
            ivSelected = itemView.findViewById(R.id.iv_selected);
            rlEdit = itemView.findViewById(R.id.rl_edit);
        }
    }
}
