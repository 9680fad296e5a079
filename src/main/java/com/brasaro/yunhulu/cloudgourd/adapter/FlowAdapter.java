/*
 * Shows one picture per card from a list of address strings. Holders inflate item_flow, and
 * binding passes the string at that position to the SimpleDraweeView's setImageURI, which hands
 * loading to Fresco. No click listener is set, so the cards only display.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasaro.yunhulu.cloudgourd.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 订单流程图片浏览页的横向卡片列表：每张卡片显示一张流程图片，列表中是完整的图片地址。
 */
public class FlowAdapter extends RecyclerView.Adapter<FlowAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mList;
    private LayoutInflater mLayoutInflater;

    public FlowAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView attaches the card itself.
        View view = mLayoutInflater.inflate(R.layout.item_flow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The addresses arrive complete (Constant.IMAGE_URL is already prefixed by the sender).
        holder.sdvPicture.setImageURI(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView sdvPicture;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast needs sdv_picture in item_flow to be a SimpleDraweeView; any other view
            // type throws ClassCastException when the holder is made.
            sdvPicture = (SimpleDraweeView) itemView.findViewById(R.id.sdv_picture);
        }
    }
}
