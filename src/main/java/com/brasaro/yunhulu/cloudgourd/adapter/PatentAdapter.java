/*
 * Shows service entries as rows with an icon, a name, either a selected or an add marker, and an
 * edit area that appears only in edit mode. Binding sets every view on each call, including
 * clearing the icon and name when the bean has none, because holders are reused across positions.
 * Taps on the add icon go to the item click listener, and taps on the row layout go to the layout
 * click listener, each with the bound position. Both listeners must be set before the user can
 * tap.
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

public class PatentAdapter extends RecyclerView.Adapter<PatentAdapter.ViewHolder> {
    private Context mContext;
    private List<MyServiceBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;
    private OnItemClickListener mLayoutClickListener;
    //判断是否我的服务上多选框是否显示删除
    private boolean isEdit;
    private int mPosition;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public void setOnLayoutClickListener(OnItemClickListener listener) {
        this.mLayoutClickListener = listener;
    }

    public PatentAdapter(Context context, List<MyServiceBean> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Only this constructor sets isEdit. The two-argument one leaves it false, so the edit area
     * stays hidden.
     */
    public PatentAdapter(Context context, List<MyServiceBean> list, boolean isEdit) {
        this.mContext = context;
        this.mList = list;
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
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (mList.get(position).getServicePicture() != null) {
            // getServicePicture holds a drawable resource id here.
            holder.sdvServiceIcon.setImageResource(mList.get(position).getServicePicture());
        } else {
            // Clears the icon so a reused holder does not keep the previous row's picture.
            holder.sdvServiceIcon.setImageDrawable(null);
        }
        if (mList.get(position).getServiceName() != null) {
            holder.tvServiceName.setText(mList.get(position).getServiceName());
        } else {
            // Clears the name for the same reason.
            holder.tvServiceName.setText(null);
        }
        //添加布局是否是选择状态的逻辑
        if (mList.get(position).isChecked()) {
            // Exactly one of the two markers is visible for any row.
            holder.ivSelected.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.GONE);
        } else {
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.ivSelected.setVisibility(View.GONE);
        }
        //处理我的服务是否显示管理的逻辑
        if (isEdit) {
            holder.rlEdit.setVisibility(View.VISIBLE);
        } else {
            holder.rlEdit.setVisibility(View.GONE);
        }
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed on. A click after items shift
                // reports the old index until the row is rebound.
                mClickListener.onItemClick(v, position);
            }
        });
        holder.rlMyServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnLayoutClickListener must run before any row
                // can be tapped.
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
        public TextView tvServiceName;
        public ImageView ivSelected;
        public ImageView ivAdd;
        public SimpleDraweeView sdvServiceIcon;
        //管理布局
        public RelativeLayout rlEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder here rather than in each bind. If an id is
            // absent from item_service, findViewById returns null and that field stays null.
            rlMyServiceLayout = itemView.findViewById(R.id.rl_my_service);
            sdvServiceIcon = itemView.findViewById(R.id.sdv_service_icon);
            tvServiceName = itemView.findViewById(R.id.tv_service_name);
            ivAdd = itemView.findViewById(R.id.iv_add);
            ivSelected = itemView.findViewById(R.id.iv_selected);
            rlEdit = itemView.findViewById(R.id.rl_edit);
        }
    }
}
