/*
 * Fills article rows from item_encyclopedias with a title, a description, an optional picture, a
 * view count and a like count whose icon, color and tappability depend on the item's hasLike and
 * selected flags. ButterKnife fills the holder's fields through
 * EncyclopediasAdapter$ViewHolder_ViewBinding when the holder is constructed. A tap on the like
 * count goes to mPraiseClickListener and a tap on the row goes to mClickListener, each with the
 * bound position. Both listeners must be set before the first tap.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.EncyclopediasListBean;

import java.util.List;

public class EncyclopediasAdapter extends RecyclerView.Adapter<EncyclopediasAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference. getItemCount reads its current size each time.
     */
    private List<EncyclopediasListBean.DataBean.PageBean> mList;
    private OnItemClickListener mClickListener;
    private OnItemClickListener mPraiseClickListener;

    public void setOnPraiseClickListener(OnItemClickListener clickListener) {
        this.mPraiseClickListener = clickListener;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public EncyclopediasAdapter(Context context, List<EncyclopediasListBean.DataBean.PageBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_encyclopedias, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvTitle.setText(mList.get(position).getTitle());
        holder.tvContent.setText(mList.get(position).getDescription());

        // The params object is modified in place, so each bind must set the height explicitly to
        // undo the previous row's value.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.sdvPicture.getLayoutParams();
        // With a non-empty picUrl, the picture gets fixed pixel dimensions of 290 by 140 and loads
        // Constant.IMAGE_URL followed by the relative path. Otherwise its height is set to 0 so it
        // takes no vertical space, and its width is left as it was.
        if (mList.get(position).getPicUrl() != null && !TextUtils.isEmpty(mList.get(position).getPicUrl())) {
            params.height = 140;
            params.width = 290;
            holder.sdvPicture.setLayoutParams(params);
            holder.sdvPicture.setImageURI(Constant.IMAGE_URL + mList.get(position).getPicUrl());
        } else {
            params.height = 0;
            holder.sdvPicture.setLayoutParams(params);
        }

        holder.tvView.setText(StringUtils.toString(mList.get(position).getPviews()));
        holder.tvPraise.setText(StringUtils.toString(mList.get(position).getLikeNum()));

        // A liked item gets the news_supported icon and orange text. Any other item gets
        // news_support and gray text.
        Drawable drawable;
        if (mList.get(position).isHasLike()) {
            drawable = mContext.getResources().getDrawable(R.mipmap.news_supported);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.news_support);
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.tvPraise.setCompoundDrawables(drawable, null, null, null);
        holder.tvPraise.setCompoundDrawablePadding(10);
        holder.tvPraise.setTextColor(mList.get(position).isHasLike() ?
                mContext.getResources().getColor(R.color.orange) : mContext.getResources().getColor(R.color.gray));

        holder.tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPraiseClickListener.onItemClick(v, position);
            }
        });

        // This must come after setOnClickListener, which itself makes the view clickable. In the
        // reverse order, a liked row would stay tappable.
        if (mList.get(position).isHasLike()) {
            holder.tvPraise.setClickable(false);
        } else {
            holder.tvPraise.setClickable(true);
        }

        // A selected item overrides the styling above. It shows the liked icon and orange text,
        // displays the stored count plus one (likeNum 7 shows 8) and blocks further taps.
        if (mList.get(position).isSelected()) {
            holder.tvPraise.setTextColor(mContext.getResources().getColor(R.color.orange));
            Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.news_supported);
            drawable1.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvPraise.setCompoundDrawables(drawable1, null, null, null);
            holder.tvPraise.setCompoundDrawablePadding(10);
            holder.tvPraise.setText(StringUtils.toString(mList.get(position).getLikeNum() + 1));
            holder.tvPraise.setClickable(false);
        }

        // The row tap is reported separately from the like tap, through mClickListener.
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList != null ? mList.size() : 0;
    }

    /**
     * The fields are package-private so the binding class in this package can assign them.
     * ButterKnife.bind fills all six in the constructor, and a missing id fails there.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.sdv_picture)
        SimpleDraweeView sdvPicture;

        @BindView(R.id.tv_view)
        TextView tvView;

        @BindView(R.id.tv_praise)
        TextView tvPraise;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
