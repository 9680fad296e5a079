/*
 * Binds comment rows in a RecyclerView: avatar, masked user name, content, date, a praise count
 * with its icon, and a preview of the first reply with a total count when there are more. Row
 * taps, praise taps and comment-icon taps each go, with the bound position, to their own listener
 * set through the three setters. ButterKnife injects the ViewHolder fields from the row layout.
 * Praise display comes from two flags per entry: hasPraise, and selected, which draws the praised
 * icon and the count plus one without changing the stored count.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.wx.goodview.GoodView;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.utils.PhoneUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.CommentListBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    private List<CommentListBean.DataBean.PageBean> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Display options for avatar loading, supplied by the caller.
     */
    private DisplayImageOptions mImageOptions;
    private OnItemClickListener mClickListener;
    /**
     * Receives taps on the praise count; the two other listeners take row taps and comment-icon
     * taps.
     */
    private OnItemClickListener mPraiseClickListener;
    private OnItemClickListener mCommentClickListener;
    private GoodView mGoodView; //点赞上升的view
    private int mPosition;
    private Animation animation;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public void setOnPraiseClickListener(OnItemClickListener listener) {
        this.mPraiseClickListener = listener;
    }

    public void setOnCommentClickListener(OnItemClickListener listener) {
        this.mCommentClickListener = listener;
    }

    /**
     * The inflater, the praise view and the score animation are created once here so that rows
     * reuse them.
     */
    public CommentAdapter(Context context, List<CommentListBean.DataBean.PageBean> list, DisplayImageOptions imageOptions) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mImageOptions = imageOptions;
        mGoodView = new GoodView(mContext);
        animation = AnimationUtils.loadAnimation(mContext, R.anim.add_score_anim);
    }

    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_comment_list, parent, false);
        CommentAdapter.ViewHolder viewHolder = new CommentAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        /*初始化ImageLoader*/
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));
        /*采用ImageLoader异步加载头像*/
        ImageLoader.getInstance().displayImage(Constant.IMAGE_URL + mList.get(position).getHeadimage(),
                holder.civHeadPortrait, mImageOptions);

        // User names pass through PhoneUtils.hideNumber before display, both here and for the
        // reply author below.
        holder.tvUserName.setText(PhoneUtils.hideNumber(mList.get(position).getUsername()));
        holder.tvContent.setText(mList.get(position).getContent());

        // A null or empty reply list hides the whole reply block; otherwise only the first reply
        // is shown.
        if(mList.get(position).getCommentList() == null || mList.get(position).getCommentList().size() <= 0){
            holder.llCommentChild.setVisibility(View.GONE);
        }else{
            holder.llCommentChild.setVisibility(View.VISIBLE);

            // The author prefix with its colon is passed both as part of the full text and as the
            // part to color with blue_bg.
            String name = PhoneUtils.hideNumber(mList.get(position).getCommentList().get(0).getUsername()) + ":";
            String content = name + mList.get(position).getCommentList().get(0).getContent();
            StringChangeColorUtils stringChangeColorUtils = new StringChangeColorUtils(mContext, content, name,
                    R.color.blue_bg).fillColor();
            holder.tvCommentChild.setText(stringChangeColorUtils.getResult());

            // The reply count shows only for two or more replies; for example, 3 replies give
            // "共3条回复 >".
            if(mList.get(position).getCommentList().size() > 1){
                holder.tvCommentSize.setText("共" + mList.get(position).getCommentList().size()+"条回复 >");
                holder.tvCommentSize.setVisibility(View.VISIBLE);
            }else{
                holder.tvCommentSize.setVisibility(View.GONE);
            }
        }

        // hasPraise picks the filled or the outline icon here and the orange or gray text below.
        Drawable drawableNor;
        if(mList.get(position).isHasPraise()){
            drawableNor = mContext.getResources().getDrawable(R.mipmap.news_supported);
        }else{
            drawableNor = mContext.getResources().getDrawable(R.mipmap.news_support);
        }

        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its own
        // minimum width and height.
        drawableNor.setBounds(0, 0, drawableNor.getMinimumWidth(), drawableNor.getMinimumHeight());
        holder.tvPraise.setCompoundDrawables(drawableNor, null, null, null);
        holder.tvPraise.setCompoundDrawablePadding(10);
        holder.tvPraise.setTextColor(mList.get(position).isHasPraise() ? mContext.getResources().getColor(R.color.orange) :
                mContext.getResources().getColor(R.color.gray));
        holder.tvPraise.setText(StringUtils.toString(mList.get(position).getPraiseNum()));
        holder.tvDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", mList.get(position).getCreateAt()));

        if(mList.get(position).isHasPraise()){
            holder.tvPraise.setClickable(false);
        }else{
            holder.tvPraise.setClickable(true);
        }

        // selected overrides the hasPraise styling: praised icon at the same bounds as the first
        // icon, orange text, and the stored count plus one, so a stored 5 shows as 6.
        if (mList.get(position).isSelected()) {
            holder.tvPraise.setTextColor(mContext.getResources().getColor(R.color.orange));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.news_supported);
            drawable.setBounds(0, 0, drawableNor.getMinimumWidth(), drawableNor.getMinimumHeight());
            holder.tvPraise.setCompoundDrawables(drawable, null, null, null);
            holder.tvPraise.setCompoundDrawablePadding(10);
            holder.tvPraise.setText(StringUtils.toString(mList.get(position).getPraiseNum() + 1));
            holder.tvPraise.setClickable(false);
        }

        // Each listener captures the bind-time position, so the outside listeners receive that
        // index with the clicked view; a row moved without rebinding reports its old index.
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });

        holder.tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPraiseClickListener.onItemClick(v, position);
            }
        });

        holder.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList != null ? mList.size() : 0;
    }

    /**
     * The fields have package access rather than private so the binding class can assign them when
     * ButterKnife.bind runs on the inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_head_portrait)
        CircleImageView civHeadPortrait;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_comment_child)
        TextView tvCommentChild;
        @BindView(R.id.ll_comment_child)
        LinearLayout llCommentChild;
        @BindView(R.id.tv_comment_size)
        TextView tvCommentSize;
        @BindView(R.id.tv_praise)
        TextView tvPraise;
        @BindView(R.id.tv_add_one)
        TextView tvAddOne;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
