/*
 * Fills item_service rows from a list of MyServiceBean entries, showing an icon, a name and either
 * an add or a selected mark, with an edit area whose visibility is set once per adapter. The list
 * passed to a constructor is kept as given, so the caller's later changes to it appear after the
 * adapter is notified. Two OnItemClickListener callbacks route taps back to the caller:
 * setOnItemClickListener handles the add image and setOnLayoutClickListener handles the row
 * layout. Each callback gets the tapped view and the position captured at bind time. Both
 * callbacks need to be set before a row is tapped, since they are invoked directly.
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
 * 产权法律
 */
public class PropertyLawAdapter extends RecyclerView.Adapter<PropertyLawAdapter.ViewHolder> {

    /**
     * Target for taps on the add image of any row.
     */
    private OnItemClickListener mClickListener;
    /**
     * Target for taps on the whole row layout.
     */
    private OnItemClickListener mLayoutClickListener;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The caller's own list object; getItemCount reads its size each time it is asked.
     */
    private List<MyServiceBean> mList;
    private int mPosition;
    /**
     * Only the three-argument constructor sets this; otherwise it stays false and every edit area
     * stays GONE.
     */
    private boolean isEdit;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mClickListener = onItemClickListener;
    }

    public void setOnLayoutClickListener(OnItemClickListener onLayoutClickListener) {
        this.mLayoutClickListener = onLayoutClickListener;
    }

    /**
     * With this constructor, isEdit keeps its default false.
     */
    public PropertyLawAdapter(Context context, List<MyServiceBean> list) {
        mContext = context;
        mList = list;
        // A single inflater built from this context serves every onCreateViewHolder call.
        mLayoutInflater = LayoutInflater.from(context);
    }

    public PropertyLawAdapter(Context context, List<MyServiceBean> list, boolean isEdit) {
        mContext = context;
        mList = list;
        this.isEdit = isEdit;
        mLayoutInflater = LayoutInflater.from(context);
    }


    /**
     * Caches the six child views of one row, found by id once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlMyServiceLayout;//布局
        public SimpleDraweeView sdvServiceIcon;//图标
        public TextView tvServiceName;//服务名称
        public ImageView ivAdd;//添加按钮
        public ImageView ivSelected;//已添加按钮
        public RelativeLayout rlEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            rlMyServiceLayout = itemView.findViewById(R.id.rl_my_service);
            sdvServiceIcon = itemView.findViewById(R.id.sdv_service_icon);
            tvServiceName = itemView.findViewById(R.id.tv_service_name);
            ivAdd = itemView.findViewById(R.id.iv_add);
            ivSelected = itemView.findViewById(R.id.iv_selected);
            rlEdit = itemView.findViewById(R.id.rl_edit);
        }
    }

    @Override
    public PropertyLawAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params only; RecyclerView adds it to
        // the list itself.
        View view = mLayoutInflater.inflate(R.layout.item_service, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Each visibility and text is set on both paths, because the holder may still show an earlier
     * item's state.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The picture is used as a drawable id.
        // When it is null the icon is cleared, as is a null name.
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
        // A checked item shows ivSelected and removes ivAdd from layout, so only an unchecked item
        // offers the add tap.
        if (mList.get(position).isChecked()) {
            holder.ivSelected.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.GONE);
        } else {
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.ivSelected.setVisibility(View.GONE);
        }
        // The same isEdit value applies to every row in this adapter.
        if (isEdit) {
            holder.rlEdit.setVisibility(View.VISIBLE);
        } else {
            holder.rlEdit.setVisibility(View.GONE);
        }
        //添加
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position here is the value from this bind call, held by the listener object
                // until the row is bound again.
                mClickListener.onItemClick(view, position);
            }
        });
        //查看详情
        holder.rlMyServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row-layout taps report the same bound position, but through
                // mLayoutClickListener.
                mLayoutClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // No list means no rows, rather than a failure.
        return mList != null ? mList.size() : 0;
    }


}
