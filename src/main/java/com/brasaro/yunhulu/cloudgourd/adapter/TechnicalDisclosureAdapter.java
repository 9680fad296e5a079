/*
 * Lists technical disclosure entries in a RecyclerView, one row per
 * TechnicalDisclosureBean.DataBean. Each row shows an image loaded from Constant.IMAGE_URL joined
 * with the entry's picture path, along with the title, an upload date, the file size and a count
 * taken from getUploadTime. Only taps on the count view reach the item click listener, together
 * with the row's position.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.TechnicalDisclosureBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.List;

public class TechnicalDisclosureAdapter extends RecyclerView.Adapter<TechnicalDisclosureAdapter.ViewHolder> {
    private Context mContext;
    private List<TechnicalDisclosureBean.DataBean> mList;
    private OnItemClickListener mClickListener;
    private LayoutInflater mLayoutInflater;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public TechnicalDisclosureAdapter(Context context, List<TechnicalDisclosureBean.DataBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public TechnicalDisclosureAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_technical_disclosure, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TechnicalDisclosureAdapter.ViewHolder holder, final int position) {
        // No separator is added between the base address and the picture path here, so one of the
        // two must supply it.
        holder.sdvTechnicalDisclosure.setImageURI(Constant.IMAGE_URL+mList.get(position).getPicUrl());
        holder.tvTechnicalDisclosure.setText(mList.get(position).getTitle());
        // The creation time goes through DateUtils.formatPhpTime with the pattern yyyy-MM-dd and
        // is placed after a fixed label prefix.
        holder.tvUploadTime.setText("上传时间："+DateUtils.formatPhpTime("yyyy-MM-dd",mList.get(position).getCreateAt()));
        holder.tvFileSize.setText(mList.get(position).getFileSize());
        // The count view is filled from getUploadTime, followed by a fixed suffix character.
        holder.tvDownloadFrequency.setText(mList.get(position).getUploadTime()+"次");
        // Each bind replaces the listener, which reports that bind's position.
        // setOnItemClickListener must be called before the count can be tapped.
        holder.tvDownloadFrequency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_technical_disclosure)
        SimpleDraweeView sdvTechnicalDisclosure;
        @BindView(R.id.tv_technical_disclosure)
        TextView tvTechnicalDisclosure;
        @BindView(R.id.tv_upload_time)
        TextView tvUploadTime;
        @BindView(R.id.tv_file_size)
        TextView tvFileSize;
        @BindView(R.id.tv_download_frequency)
        TextView tvDownloadFrequency;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
