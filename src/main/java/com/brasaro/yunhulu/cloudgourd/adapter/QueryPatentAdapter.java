package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.PatentInfo;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.List;

/**
 * 专利查询页的检索结果列表：每行显示专利类型图标、法律状态、专利名称、专利号、申请日和申请人，
 * 名称、专利号与申请人中和搜索词相同的部分标红。
 */
public class QueryPatentAdapter extends RecyclerView.Adapter<QueryPatentAdapter.ViewHolder> {

    private Context mContext;
    private List<PatentInfo> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;
    private String mSearchContent;

    /**
     * searchContent is the searched text; it is marked in red inside the name and the applicant.
     */
    public QueryPatentAdapter(Context context, List<PatentInfo> list, String searchContent) {
        this.mContext = context;
        this.mList = list;
        this.mSearchContent = searchContent;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_patent_unit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PatentInfo bean = mList.get(position);
        // The server may wrap its own hits in red font tags; they are removed and the hit is
        // coloured again from the searched text.
        holder.tvPatentName.setText(highlight("", bean.getInventionTitle()));
        holder.tvPatentNumber.setText(highlight("专利号：", bean.getDocNo()));
        holder.tvApplicationDate.setText("申请日：" + DateUtils.toDate(bean.getApplicationDate()));
        holder.tvProposer.setText(highlight("申请人：", bean.getApplicantName()));

        // An empty status name hides the badge; both branches run because holders are recycled.
        if (TextUtils.isEmpty(bean.getStatusName())) {
            holder.tvStatus.setVisibility(View.GONE);
        } else {
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(bean.getStatusName());
        }
        // 按专利类型选择图标：A1 外观、A2 实用新型、A3 发明
        if ("A1".equals(bean.getType())) {
            holder.ivIcon.setImageResource(R.mipmap.icon_waiguan);
        } else if ("A2".equals(bean.getType())) {
            holder.ivIcon.setImageResource(R.mipmap.icon_shiyong);
        } else if ("A3".equals(bean.getType())) {
            holder.ivIcon.setImageResource(R.mipmap.icon_faming);
        }
        // 状态颜色：1 有效、2 无效、3 待权利恢复、4 审中
        if (bean.getStatus() == 1) {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
        } else if (bean.getStatus() == 2) {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray));
        } else if (bean.getStatus() == 3) {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red_text));
        } else if (bean.getStatus() == 4) {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * The label followed by the text without font tags, with the first hit of the searched text
     * in red. Only the text is searched, never the label: "申请人：" with "某某公司" searched
     * with "某某" colours only "某某".
     */
    private CharSequence highlight(String label, String text) {
        StringChangeColorUtils spanString = new StringChangeColorUtils(mContext, stripFont(text), mSearchContent, R.color.red_text).fillColor();
        return new SpannableStringBuilder(label).append(spanString.getResult());
    }

    /**
     * Removes the server's red font tags; null becomes an empty string.
     */
    private static String stripFont(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("<font color='red'>", "").replace("</font>", "");
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_patent_number)
        TextView tvPatentNumber;
        @BindView(R.id.tv_patent_name)
        TextView tvPatentName;
        @BindView(R.id.tv_application_date)
        TextView tvApplicationDate;
        @BindView(R.id.tv_proposer)
        TextView tvProposer;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
