/*
 * Lists figurative-element classification results as code and description rows. Each description
 * goes through StringChangeColorUtils so that the searched text is coloured. The searched text is
 * fixed for the adapter's life, and the rows only display data, with no click handling.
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
import com.brasaro.yunhulu.cloudgourd.bean.ImageTypeBean;

import java.util.List;

/**
 * 图形要素分类搜索结果列表：每行显示图形要素编码及其说明，说明中与搜索词相同的部分标红。
 */
public class SearchImageAdapter extends RecyclerView.Adapter<SearchImageAdapter.ViewHolder> {

    private Context mContext;
    private List<ImageTypeBean.DataBean.PageBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Set once in the constructor, and no method here changes it, so every row is coloured against
     * the same text.
     */
    private String mSearchContent;

    /**
     * searchContent is the searched text; its first occurrence is marked in red.
     */
    public SearchImageAdapter(Context context, List<ImageTypeBean.DataBean.PageBean> list, String searchContent) {
        this.mContext = context;
        this.mList = list;
        this.mSearchContent = searchContent;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_search_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ImageTypeBean.DataBean.PageBean bean = mList.get(position);
        holder.tvCode.setText(bean.getCode());
        // This is the same chain the patent list uses: build with the text, the searched text and
        // the colour id, call fillColor, then read getResult for the view.
        StringChangeColorUtils spanString = new StringChangeColorUtils(mContext, bean.getDescription(), mSearchContent, R.color.red_text).fillColor();
        holder.tvDescription.setText(spanString.getResult());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCode;
        public TextView tvDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            // The code is shown in the layout's tv_number view.
            tvCode = (TextView) itemView.findViewById(R.id.tv_number);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
        }
    }
}
