/*
 * Shows agent search results as rows. Each bind loads the agent picture with Universal Image
 * Loader and renders the name and qualification number as HTML, so the server's hit tags become
 * coloured text. It also fills the organization and the major behind fixed labels. The loader is
 * started with default settings on the first bind if nothing started it earlier. Taps on the row
 * layout go to the shared item click listener with the bound position. A null name, qualification
 * number or organization becomes an empty string before display.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.SearchAgentListBean;

import java.util.List;

/**
 * 专利代理人列表（代理人搜索、代理机构详情里的代理人等共用）：每行显示代理人照片、姓名、
 * 资格证号、所在机构和专业。姓名与资格证号里服务端标出的命中词（红色 font 标签）按 HTML 显示。
 */
public class SearchAgentListAdapter extends RecyclerView.Adapter<SearchAgentListAdapter.ViewHolder> {

    private Context mContext;
    private List<SearchAgentListBean.DataBean.ListBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Null until it is set, and taps are ignored without it.
     */
    private OnItemClickListener mClickListener;

    public SearchAgentListAdapter(Context context, List<SearchAgentListBean.DataBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_search_agent_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SearchAgentListBean.DataBean.ListBean bean = mList.get(position);
        // ImageLoader.getInstance returns one shared loader, so whichever code initialises it
        // first decides its configuration. This check only fills the gap when nothing has
        // initialised it yet.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));
        }
        // The picture is given as a full image address, the same value the agent detail screen
        // loads.
        ImageLoader.getInstance().displayImage(bean.getBase64Pic(), holder.civAgentPicture, GourdApp.setImageOptionsConfig());
        // Html.fromHtml turns the server's font tags into styled text, and nonNull gives it an
        // empty string when the name is missing.
        holder.tvName.setText(Html.fromHtml(nonNull(bean.getName())));
        // The label is part of the string passed to fromHtml, so it goes through the same HTML
        // parsing as the number.
        holder.tvQualificationCardNumber.setText(Html.fromHtml("资格证号：" + nonNull(bean.getZgzh())));
        // The organization is set as plain text, so any tags in it would show as literal
        // characters.
        holder.tvInOrganization.setText("所在机构：" + nonNull(bean.getSzjg()));
        // An empty major hides its line; both branches run because holders are recycled.
        if (TextUtils.isEmpty(bean.getZy())) {
            holder.tvMajor.setVisibility(View.GONE);
        } else {
            holder.tvMajor.setVisibility(View.VISIBLE);
            holder.tvMajor.setText("专业：" + bean.getZy());
        }
        // The click goes on rlLayout and reports the bound position. The listener is replaced on
        // each bind.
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
     * Returns the empty string for null and the text unchanged otherwise, so the labelled strings
     * above never contain the word null.
     */
    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * The annotated ids must match item_search_agent_list, because the generated binder requires
     * each view to be present.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.civ_agent_picture)
        CircleImageView civAgentPicture;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_qualification_card_number)
        TextView tvQualificationCardNumber;
        @BindView(R.id.tv_in_organization)
        TextView tvInOrganization;
        @BindView(R.id.tv_major)
        TextView tvMajor;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
