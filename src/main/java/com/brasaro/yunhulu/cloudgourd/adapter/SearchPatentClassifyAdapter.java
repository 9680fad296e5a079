/*
 * Shows patent classification results without any click handling. Each row takes one bean and sets
 * its code and its name, and both pass through StringChangeColorUtils with the same searched text.
 * Because both columns are checked against that text, a search that matches a code colours the
 * code, and one that matches a name colours the name.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.PatentClassifyBean;

import java.util.List;

/**
 * 专利分类号（IPC）查询结果列表：每行显示分类号及其名称，按分类号或按名称搜索时，
 * 与搜索词相同的部分都标红。
 */
public class SearchPatentClassifyAdapter extends RecyclerView.Adapter<SearchPatentClassifyAdapter.ViewHolder> {

    private Context mContext;
    private List<PatentClassifyBean.DataBean.PageBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Fixed at construction; every row is highlighted against this one string.
     */
    private String mSearchContent;

    /**
     * searchContent is the searched text; its first occurrence is marked in red.
     */
    public SearchPatentClassifyAdapter(Context context, List<PatentClassifyBean.DataBean.PageBean> list, String searchContent) {
        this.mContext = context;
        this.mList = list;
        this.mSearchContent = searchContent;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_search_patent_classify, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PatentClassifyBean.DataBean.PageBean bean = mList.get(position);
        // Each column is built, coloured and read in one chain, so nothing is shared between
        // columns or between rows.
        holder.tvCode.setText(new StringChangeColorUtils(mContext, bean.getCode(), mSearchContent, R.color.red_text).fillColor().getResult());
        holder.tvName.setText(new StringChangeColorUtils(mContext, bean.getName(), mSearchContent, R.color.red_text).fillColor().getResult());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCode;
        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            // The layout id tv_number is read into tvCode; findViewById returns null when an id is
            // absent from item_search_patent_classify.
            tvCode = (TextView) itemView.findViewById(R.id.tv_number);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
