/*
 * Shows a list of MyServiceBean services in a RecyclerView. Each row has an icon, a name, and
 * either an add marker or a selected marker depending on whether the service is checked. When the
 * adapter is built in edit mode, every row also shows an edit area. Taps on the add icon go to the
 * item click listener, and taps on the whole row go to the layout click listener, both with the
 * row position.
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

public class SystemCertificationAdapter extends RecyclerView.Adapter<SystemCertificationAdapter.ViewHolder> {
    private Context mContext;
    private List<MyServiceBean> mList;
    private OnItemClickListener mClickListener;
    /**
     * This listener receives taps on the row's rl_my_service layout, while mClickListener receives
     * only taps on the add icon.
     */
    private OnItemClickListener mLayoutClickListener;
    private LayoutInflater mLayoutInflater;
    private int mPosition;
    /**
     * Fixed for each adapter: false with the two-argument constructor, otherwise as passed. It
     * applies to every row alike.
     */
    private boolean isEdit;


    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void setOnLayoutClickListener(OnItemClickListener listener) {
        mLayoutClickListener = listener;
    }

    public SystemCertificationAdapter(Context context, List<MyServiceBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public SystemCertificationAdapter(Context context, List<MyServiceBean> list, boolean isEdit) {
        mContext = context;
        mList = list;
        this.isEdit = isEdit;
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public SystemCertificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_service, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SystemCertificationAdapter.ViewHolder holder, final int position) {
        // A non-null picture is a drawable resource id. When it is null, the image is cleared.
        if (mList.get(position).getServicePicture() != null) {
            holder.sdvServiceIcon.setImageResource(mList.get(position).getServicePicture());
        } else {
            holder.sdvServiceIcon.setImageDrawable(null);
        }

        // A null name is written as empty text so that a recycled row does not keep the previous
        // name.
        if (mList.get(position).getServiceName() != null) {
            holder.tvServiceName.setText(mList.get(position).getServiceName());
        } else {
            holder.tvServiceName.setText("");
        }

        // The add and selected icons are exclusive: a checked service shows only the selected
        // icon, and an unchecked one shows only the add icon.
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

        // Each bind replaces the old listeners with new ones that capture that bind's position.
        // Both listeners must be set before a row can be tapped, because the handlers call them
        // directly.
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
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlMyServiceLayout;
        public SimpleDraweeView sdvServiceIcon;
        public TextView tvServiceName;
        public ImageView ivAdd;
        public ImageView ivSelected;
        public RelativeLayout rlEdit;


        /**
         * Views are looked up once per holder so that binding can reuse them. The casts require
         * the layout's views to have these types.
         */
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
