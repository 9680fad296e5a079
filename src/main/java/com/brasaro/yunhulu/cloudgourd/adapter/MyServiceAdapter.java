/*
 * Shows up to twelve MyServiceBean entries as a grid of icon and name cells, each tap going to one
 * OnItemClickListener with its position. Two cells are relabelled with the "all" string instead of
 * their service name: the one at index mPosition - 1 and the twelfth cell. Icons come from a
 * resource id on each bean, and a null id clears the icon.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;

import java.util.List;

public class MyServiceAdapter extends RecyclerView.Adapter<MyServiceAdapter.ViewHolder> {
    private List<MyServiceBean> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * A one-based position given at construction; it picks which cell is labelled "all".
     */
    private int mPosition;
    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public MyServiceAdapter(Context context, List<MyServiceBean> list, int position) {
        this.mContext = context;
        this.mList = list;
        this.mPosition = position;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_my_service, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The item at mPosition - 1 and the twelfth item are labelled "all"
        if (position + 1 != mPosition && position != 11) {
            holder.tvServiceName.setText(mList.get(position).getServiceName());
        } else {
            holder.tvServiceName.setText(mContext.getResources().getText(R.string.all));
        }
        // The listener captures this bind's position and is not null-checked, so
        // setOnItemClickListener must run before any tap.
        holder.rlMyServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });
        // The picture is a drawable resource id. A null picture clears the icon.
        if (mList.get(position).getServicePicture() != null) {
            holder.sdvServiceIcon.setImageResource(mList.get(position).getServicePicture());
        } else {
            holder.sdvServiceIcon.setImageDrawable(null);
        }
    }

    /**
     * Only delegates to the base class, so items get no ids of their own.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Caps the count at 12, so a list of 20 shows 12 cells and the later items are never bound; a
     * null list shows none.
     */
    @Override
    public int getItemCount() {
        if (mList != null) {
            if (mList.size() > 12) {
                return 12;
            } else {
                return mList.size();
            }
        } else {
            return 0;
        }
    }


    /**
     * Looks up its views with findViewById once per holder, so binding reuses them without further
     * searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlMyServiceLayout;
        public SimpleDraweeView sdvServiceIcon;
        public TextView tvServiceName;

        public ViewHolder(View itemView) {
            super(itemView);
            rlMyServiceLayout = (RelativeLayout) itemView.findViewById(R.id.rl_my_service);
            sdvServiceIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_service_icon);
            tvServiceName = (TextView) itemView.findViewById(R.id.tv_service_name);
        }
    }
}
