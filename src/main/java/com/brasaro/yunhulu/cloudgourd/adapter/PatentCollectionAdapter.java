/*
 * Shows collected patents in a RecyclerView and supports a selection mode. Each row shows the
 * cover image, the name, the price rounded up, the applicant, the industry, a type icon, an
 * authorization label and the trade status. setEditMode picks one of two modes. In mode 0,
 * checkboxes are hidden and row clicks go to the layout listener. In any other mode, checkboxes
 * show each item's selected flag, and both row and checkbox clicks go to the OnEditClickListener
 * with the position and the whole list.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-专利收藏列表Adapter
 */
public class PatentCollectionAdapter extends RecyclerView.Adapter<PatentCollectionAdapter.ViewHolder> {

    private Context mContext;

    /**
     * The caller's list itself. It may be null until getDataList creates an empty one.
     */
    private List<PatentMallBean.DataBean.PageBean> mList;

    private LayoutInflater mLayoutInflater;

    private OnItemClickListener mClickListener;// item点击事件

    private OnItemClickListener mLayoutClickListener;// 布局点击事件

    private OnEditClickListener mOnItemClickListener;// 编辑点击事件

    /**
     * 0 (MYLIVE_MODE_CHECK) means browsing; any other value turns on the checkbox mode.
     */
    int mEditMode = MYLIVE_MODE_CHECK;

    private static final int MYLIVE_MODE_CHECK = 0;


    public PatentCollectionAdapter(Context context, List<PatentMallBean.DataBean.PageBean> data) {
        this.mContext = context;
        this.mList = data;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public void setOnLayoutItemClickListener(OnItemClickListener layoutClickListener) {
        this.mLayoutClickListener = layoutClickListener;
    }

    public void setOnEditClickListener(OnEditClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Never returns null. A missing list is replaced by a new empty one that the adapter then
     * keeps, so items added to it are shown after a notify call.
     */
    public List<PatentMallBean.DataBean.PageBean> getDataList() {
        if (null == mList) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_patent_collection, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The cover URL is Constant.IMAGE_URL with the item's certificate picture path appended.
        holder.sdvPatent.setImageURI(Constant.IMAGE_URL + mList.get(position).getCertificatePic());// 专利封面
        holder.tvPatentName.setText(mList.get(position).getPatentName());// 专利名称
        // The price is rounded up and then cut to an int, so 1999.01 shows as 2000 and 1999.0
        // stays 1999. It appears after the currency string.
        holder.tvPrice.setText(mContext.getResources().getString(R.string.rmb) +
                (new Double(Math.ceil(mList.get(position).getPrice())).intValue()));// 专利售价 向上取整 去小数点

        holder.tvSalesMan.setText("申请人："+ mList.get(position).getApplicantName());// 申请人
        holder.tvIndustryClassify.setText("行业分类："+ mList.get(position).getIndustryName());// 行业分类

        // 外观A1 实用A2 发明A3
        if (mList.get(position).getTypeName().equals("A1")) {
            // The type codes A1, A2 and A3 pick the icon. getTypeName must not be null, or equals
            // throws.
            holder.ivDescription.setImageResource(R.mipmap.icon_waiguan);
        } else if (mList.get(position).getTypeName().equals("A2")) {
            holder.ivDescription.setImageResource(R.mipmap.icon_shiyong);
        } else if (mList.get(position).getTypeName().equals("A3")) {
            holder.ivDescription.setImageResource(R.mipmap.icon_faming);
        }

        // 专利授权状态
        if (mList.get(position).getAuthorizationType() == 1) {
            // Only authorizationType 1 shows the label. Hiding it in every other case matters
            // because rows are reused.
            holder.tvAuthorizationType.setText("授权未下证");
            holder.tvAuthorizationType.setVisibility(View.VISIBLE);
        } else {
            holder.tvAuthorizationType.setVisibility(View.GONE);
        }

        // 显示专利交易状态
        holder.tvTransitionType.setText(mList.get(position).getStatusName());// 交易状态

        // In edit mode the checkbox state is set on every bind, since a recycled row may still
        // show another item's check.
        if (mEditMode == MYLIVE_MODE_CHECK) {
            // 设置checkBox为不可见
            holder.cbChoice.setVisibility(View.GONE);
        } else {
            holder.cbChoice.setVisibility(View.VISIBLE);
            // 设置状态
            if (mList.get(position).isSelected()) {
                holder.cbChoice.setChecked(true);
            } else {
                holder.cbChoice.setChecked(false);
            }
        }

        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditMode == MYLIVE_MODE_CHECK) {
                    // The mode is read at click time, not bind time, so a click always follows the
                    // current mode.
                    mLayoutClickListener.onItemClick(v, position);// 非编辑状态时
                } else {
                    mOnItemClickListener.setOnEditClickListener(position, mList);// 编辑状态交给编辑监听处理
                }
            }
        });

        holder.cbChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkbox clicks go to the edit listener whatever the mode, though the box is
                // only visible in edit mode.
                mOnItemClickListener.setOnEditClickListener(position, mList);
            }
        });
    }


    /**
     * Gets the clicked position and the adapter's own list object, so changes made to items there
     * are the ones later binds read.
     */
    public interface OnEditClickListener {
        void setOnEditClickListener(int position, List<PatentMallBean.DataBean.PageBean> list);
    }


    @Override
    public int getItemCount() {
        return null != mList ? mList.size() : 0;
    }

    public void setEditMode(int editMode) {
        this.mEditMode = editMode;
        // Rebinds every row so the checkboxes appear or hide at once.
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_choice)
        CheckBox cbChoice;// 选择框
        @BindView(R.id.sdv_patent)
        SimpleDraweeView sdvPatent;// 专利发明封面
        @BindView(R.id.tv_patent_name)
        TextView tvPatentName;// 专利发明名称
        @BindView(R.id.iv_description)
        ImageView ivDescription;// 专利类型图标
        @BindView(R.id.tv_transition_type)
        TextView tvTransitionType;// 专利交易状态
        @BindView(R.id.tv_sales_man)
        TextView tvSalesMan;// 专利申请人
        @BindView(R.id.tv_price)
        TextView tvPrice;// 专利发明售价
        @BindView(R.id.tv_industry_classify)
        TextView tvIndustryClassify;// 专利发明行业分类
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;// 点击布局
        @BindView(R.id.tv_authorization_type)
        TextView tvAuthorizationType;// 专利授权状态

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
