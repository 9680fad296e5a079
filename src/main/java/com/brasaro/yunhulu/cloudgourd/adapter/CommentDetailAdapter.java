/*
 * Shows the replies to a comment, one row per CommentListBean.DataBean.PageBean with avatar,
 * masked name, text, praise count and date. The praise count is drawn from two flags: hasPraise
 * from the data and selected set by the caller after a local praise, which also adds one to the
 * shown count. Praised rows have their click listener removed; unpraised rows forward the tap on
 * the count, with its position, to the OnItemClickListener. The caller sets selected and notifies,
 * so this adapter only draws the state. The list is kept by reference.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.utils.PhoneUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.CommentListBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.List;

/**
 * 评论详情页的回复列表：每行显示回复人的头像、名称（手机号打码）、回复内容、点赞数和日期。
 * 点赞数可点时，点击交给 OnItemClickListener，由调用方提交点赞；已赞或本地刚赞过的回复不可再点。
 */
public class CommentDetailAdapter extends RecyclerView.Adapter<CommentDetailAdapter.ViewHolder> {

    private Context mContext;
    private List<CommentListBean.DataBean.PageBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;

    public CommentDetailAdapter(Context context, List<CommentListBean.DataBean.PageBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Receives taps on a reply's praise count, with the tapped view (the caller floats "+1" from
     * it) and the reply's position.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_comment_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CommentListBean.DataBean.PageBean bean = mList.get(position);
        // displayImage needs an initialised loader, so the shared ImageLoader gets default
        // settings if nothing has set it up yet; after that this check does nothing.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));
        }
        // headimage is a path appended to Constant.IMAGE_URL; the display options come from
        // GourdApp.
        ImageLoader.getInstance().displayImage(Constant.IMAGE_URL + bean.getHeadimage(),
                holder.civHeadPortrait, GourdApp.setImageOptionsConfig());
        // The raw username is not shown; PhoneUtils.hideNumber decides how it is masked.
        holder.tvUserName.setText(PhoneUtils.hideNumber(bean.getUsername()));
        holder.tvContent.setText(bean.getContent());
        holder.tvDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", bean.getCreateAt()));

        // selected marks a praise just made here and not yet counted in praiseNum, so it shows one
        // more than the stored count.
        boolean praised = bean.isHasPraise() || bean.isSelected();
        // For example, a stored count of 7 with selected set shows 8 in orange; with only
        // hasPraise set it shows 7 in orange.
        int praiseNum = bean.isSelected() ? bean.getPraiseNum() + 1 : bean.getPraiseNum();
        // Icon and text colour both follow praised, so a recycled row is fully repainted for
        // either state.
        Drawable drawable = mContext.getResources().getDrawable(praised ? R.mipmap.news_supported : R.mipmap.news_support);
        // setCompoundDrawables draws nothing without bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.tvPraise.setCompoundDrawables(drawable, null, null, null);
        // The padding is in pixels, as setCompoundDrawablePadding takes it, so its on-screen size
        // depends on density.
        holder.tvPraise.setCompoundDrawablePadding(10);
        holder.tvPraise.setTextColor(mContext.getResources().getColor(praised ? R.color.orange : R.color.gray));
        holder.tvPraise.setText(StringUtils.toString(praiseNum));

        if (praised) {
            // A reply can be praised once; the listener is removed so a recycled row cannot fire.
            holder.tvPraise.setOnClickListener(null);
            holder.tvPraise.setClickable(false);
        } else {
            // setOnClickListener makes the view clickable again, undoing setClickable(false) left
            // by a praised row this holder showed before.
            holder.tvPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_head_portrait)
        CircleImageView civHeadPortrait;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_praise)
        TextView tvPraise;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
