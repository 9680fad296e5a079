/*
 * Turns a list of lawyer page entries into RecyclerView rows, inflating one layout per row and
 * binding its views through Butter Knife in the holder. Each bind builds the photo address from
 * the image host plus the entry's path, fills the name and the firm behind a fixed label, and
 * hides the expertise line when there is none. Taps on the row's outer layout go to the shared
 * item click listener with the bound position. The caller keeps ownership of the list.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.LawyerListBean;

import java.util.List;

/**
 * 首页"推荐律师"列表：每行显示律师照片、姓名、执业律所和擅长领域，点击整行由调用方打开律师详情。
 */
public class RecommendLawyerListAdapter extends RecyclerView.Adapter<RecommendLawyerListAdapter.ViewHolder> {

    private Context mContext;
    private List<LawyerListBean.DataBean.PageBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Optional, and taps do nothing without it.
     */
    private OnItemClickListener mClickListener;

    public RecommendLawyerListAdapter(Context context, List<LawyerListBean.DataBean.PageBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_recommend_lawyer_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // getItemCount reports zero for a null list, so binding never reaches this call with a
        // null list.
        LawyerListBean.DataBean.PageBean bean = mList.get(position);
        // The photo path is relative to the image host, as on the lawyer detail screen.
        holder.sdvHeadImage.setImageURI(Constant.IMAGE_URL + bean.getPhoto());
        holder.tvName.setText(bean.getName());
        // A null law office prints the label followed by the word null, because string
        // concatenation converts null that way.
        holder.tvLawFirm.setText("执业机构：" + bean.getLawOffice());
        // An empty expertise hides its line; both branches run because holders are recycled.
        if (TextUtils.isEmpty(bean.getExpertise())) {
            holder.tvSpecializedSill.setVisibility(View.GONE);
        } else {
            holder.tvSpecializedSill.setVisibility(View.VISIBLE);
            holder.tvSpecializedSill.setText("擅长领域：" + bean.getExpertise());
        }
        // The listener sits on rlLayout and not on itemView, so only taps that reach that layout
        // count. It is set again on each bind to capture the current position.
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Holds the five row views. ButterKnife.bind fills the annotated fields through the generated
     * binding class, so each annotation id must exist in item_recommend_lawyer_list with a
     * matching view type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.sdv_head_image)
        SimpleDraweeView sdvHeadImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_law_firm)
        TextView tvLawFirm;
        @BindView(R.id.tv_specialized_sill)
        TextView tvSpecializedSill;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
