/*
 * Shows QueryCompanyInfo search results in item_patent_unti_list rows, passing each company name
 * through StringChangeColorUtils together with the search text. The constructor stores the list,
 * the search text and an inflater. onCreateViewHolder inflates a row whose ViewHolder fields
 * ButterKnife fills through QueryCompanyAdapter$ViewHolder_ViewBinding. onBindViewHolder sets a
 * type icon, the name, three prefixed detail lines and a two-style status label. A single
 * OnItemClickListener receives taps on the row layout together with the position from binding.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.QueryCompanyInfo;

import java.util.List;

public class QueryCompanyAdapter extends RecyclerView.Adapter<QueryCompanyAdapter.ViewHolder> {

    private OnItemClickListener mClickListener;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<QueryCompanyInfo> mList;
    /**
     * Set only by the constructor and passed to StringChangeColorUtils for every row's name.
     */
    private String mSearchContent;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public QueryCompanyAdapter(Context mContext, List<QueryCompanyInfo> mList, String searchContent) {
        this.mContext = mContext;
        this.mList = mList;
        this.mSearchContent = searchContent;
        // The inflater comes from the context given here and is reused for every row.
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public QueryCompanyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        View view = mLayoutInflater.inflate(R.layout.item_patent_unti_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final QueryCompanyAdapter.ViewHolder holder, final int position) {
        //公司类型:1=\u4F01\u4E1A\u5355\u4F4D,2=\u9AD8\u6821\u79D1\u7814,3=\u4E8B\u4E1A\u5355\u4F4D
        if (mList.get(position).getType() == 1) {
            holder.sdvIcon.setImageResource(R.mipmap.firms);
        } else if (mList.get(position).getType() == 2) {
            holder.sdvIcon.setImageResource(R.mipmap.colleges);
        } else if (mList.get(position).getType() == 3) {
            // Type 3 is the last case; for any other type no branch sets an image, so a recycled
            // holder keeps its earlier icon.
            holder.sdvIcon.setImageResource(R.mipmap.publicinstitution);
        }
        String wholeStr = mList.get(position).getName();

        // StringChangeColorUtils receives the whole name, the search text and R.color.red_text;
        // its result is shown when fillColor returns non-null, and the plain name is shown
        // otherwise.
        StringChangeColorUtils spanString = new StringChangeColorUtils(mContext, wholeStr, mSearchContent, R.color.red_text).fillColor();
        if (spanString != null) {
            holder.tvName.setText(spanString.getResult());
        } else {
            holder.tvName.setText(mList.get(position).getName());
        }

        // Each detail line is a label string from resources followed by the raw value; Java
        // concatenation turns a null value into the text "null".
        holder.tvLegalRepresentative.setText(mContext.getString(R.string.legal_representative_colon) + mList.get(position).getCorporation());
        holder.tvRegisteredCapital.setText(mContext.getString(R.string.registered_capital_colon) + mList.get(position).getRegisteredCapital());
        holder.tvFoundingDate.setText(mContext.getString(R.string.founding_date_colon) + mList.get(position).getEstablishDate());
        // Only claim status 1 gets the blue text and border, and every other value gets the gray
        // style; both paths set text, background and colour, so a recycled row keeps nothing from
        // its previous style.
        if (mList.get(position).getClaimStatus() == 1) {
            holder.tvStatus.setText("已认领");
            holder.tvStatus.setBackgroundResource(R.drawable.round_border_stroke_blue_square);
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
        } else {
            holder.tvStatus.setText("未认领");
            holder.tvStatus.setBackgroundResource(R.drawable.round_border_stroke_gray_square);
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray));
        }
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the final parameter of this bind call, captured by the listener.
                mClickListener.onItemClick(view, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_icon)
        SimpleDraweeView sdvIcon;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_legal_representative)
        TextView tvLegalRepresentative;
        @BindView(R.id.tv_registered_capital)
        TextView tvRegisteredCapital;
        @BindView(R.id.tv_founding_date)
        TextView tvFoundingDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
