/*
 * Shows a list of MyServiceBean entries in a RecyclerView, with each row inflated from
 * item_service and filled from the bean at its position. A row shows either an add icon or a
 * selected icon, chosen by the bean's checked flag. It also has an edit area that is visible only
 * when the adapter was built in edit mode. Taps on the add icon and taps on the whole row go to
 * two separate OnItemClickListener callbacks, and both must be set before a row can be tapped. The
 * list is kept by reference, so callers change rows by changing that list and notifying the
 * adapter.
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

public class SignedAdapter extends RecyclerView.Adapter<SignedAdapter.ViewHolder> {
    private Context mContext;
    private List<MyServiceBean> mList;
    private LayoutInflater mLayoutInflater;
    private int mPosition;
    /**
     * Set only by the three-argument constructor and fixed afterwards; it decides the edit area's
     * visibility on every row.
     */
    private boolean isEdit;
    /**
     * Receives taps on the add icon, with the adapter position of the row.
     */
    private OnItemClickListener mClickListener;
    /**
     * Receives taps anywhere on the row layout, with the adapter position of the row.
     */
    private OnItemClickListener mLayoutClickListener;

    public void setOnLayoutClickListener(OnItemClickListener listener) {
        this.mLayoutClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * Leaves isEdit false, so every row hides its edit area.
     */
    public SignedAdapter(Context context, List<MyServiceBean> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public SignedAdapter(Context context, List<MyServiceBean> list, boolean isEdit) {
        this.mContext = context;
        this.mList = list;
        this.isEdit = isEdit;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = mLayoutInflater.inflate(R.layout.item_service, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // getServicePicture holds a drawable resource id. A null picture or name clears that
        // view.
        if (mList.get(position).getServicePicture() != null) {
            holder.sdvServiceIcon.setImageResource(mList.get(position).getServicePicture());
        } else {
            holder.sdvServiceIcon.setImageDrawable(null);
        }

        if (mList.get(position).getServiceName() != null) {
            holder.tvServiceName.setText(mList.get(position).getServiceName());
        } else {
            holder.tvServiceName.setText(null);
        }

        // Both icons are set in each branch because a recycled holder keeps the visibility left by
        // its previous row.
        if (mList.get(position).isChecked()) {
            holder.ivSelected.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.GONE);
        } else {
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.ivSelected.setVisibility(View.GONE);
        }

        // Set on every bind for the same reason, since a reused holder may come from any row.
        if (isEdit) {
            holder.rlEdit.setVisibility(View.VISIBLE);
        } else {
            holder.rlEdit.setVisibility(View.GONE);
        }

        // The listener is rebuilt on each bind, so a reused holder reports the position it was
        // last bound to.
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
        // A null list counts as zero rows, so onBindViewHolder is never called and mList.get is
        // never reached.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Looks up the row's views once per inflated row, so later binds touch only these fields.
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
            // Each cast must match the view type declared in item_service, or construction throws
            // ClassCastException.
            rlMyServiceLayout = (RelativeLayout) itemView.findViewById(R.id.rl_my_service);
            sdvServiceIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_service_icon);
            tvServiceName = (TextView) itemView.findViewById(R.id.tv_service_name);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            ivSelected = (ImageView) itemView.findViewById(R.id.iv_selected);
            rlEdit = (RelativeLayout) itemView.findViewById(R.id.rl_edit);
        }
    }
}
