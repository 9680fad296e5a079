/*
 * Shows a list of MyServiceBean items as RecyclerView rows built from item_service, each with an
 * icon, a name, a checked or unchecked marker and an optional edit area. ViewHolder looks up its
 * six views by id once, when the row is created. onBindViewHolder then sets the icon, name,
 * markers and edit area from the item at the bound position. Taps on the add icon and on the whole
 * row go to two separate listeners, each given the bound position. Both listeners have to be set
 * before the first tap, because the click handlers call them directly.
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

public class CompanyRegistryAdapter extends RecyclerView.Adapter<CompanyRegistryAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Kept by reference rather than copied. getItemCount reads it live, so changes the caller
     * makes show once the RecyclerView is notified.
     */
    private List<MyServiceBean> mList;
    private OnItemClickListener mClickListener;
    private OnItemClickListener mLayoutClickListener;
    private int mPosition;
    /**
     * Fixed at construction. The two-argument constructor leaves it false. It applies to rl_edit
     * in every row alike.
     */
    private boolean isEdit;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public void setOnLayoutClickListener(OnItemClickListener clickListener) {
        this.mLayoutClickListener = clickListener;
    }

    /**
     * Leaves isEdit at its default of false, so every row hides rl_edit.
     */
    public CompanyRegistryAdapter(Context context, List<MyServiceBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public CompanyRegistryAdapter(Context context, List<MyServiceBean> list, boolean isEdit) {
        mContext = context;
        mList = list;
        this.isEdit = isEdit;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_service, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The picture is used as a drawable resource id. A null picture or
        // name clears that view, so a recycled holder shows nothing from its last bind.
        if (mList.get(position).getServicePicture() != null) {
            holder.sdvServiceIcon.setImageResource(mList.get(position).getServicePicture());
        } else {
            holder.sdvServiceIcon.setImageResource(0);
        }
        if (mList.get(position).getServiceName() != null) {
            holder.tvServiceName.setText(mList.get(position).getServiceName());
        } else {
            holder.tvServiceName.setText("");
        }
        // Exactly one of the two markers is visible in each row. Because ivAdd is GONE for a
        // checked item, its add listener cannot fire for that row.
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

        // A new listener is attached on every bind and captures that bind's position. For example,
        // a row bound at position 3 reports 3 until it is bound again.
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });

        // The whole-row tap uses the second listener, so a row tap and an add tap can be told
        // apart by which listener runs.
        holder.rlMyServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing.
        return mList != null ? mList.size() : 0;
    }

    /**
     * The casts assume that item_service declares these ids with these view types. A mismatch
     * fails with ClassCastException when the row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlMyServiceLayout;
        public SimpleDraweeView sdvServiceIcon;
        public TextView tvServiceName;
        public ImageView ivSelected;
        public ImageView ivAdd;
        public RelativeLayout rlEdit;

        public ViewHolder(final View itemView) {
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
