/*
 * Shows trade-mark listings as RecyclerView rows, each with an image, a name, a coloured price
 * line, a classification line and a type line. The caller passes the context and the row list to
 * the constructor. onCreateViewHolder inflates one row layout, and ButterKnife attaches its child
 * views to the ViewHolder fields. onBindViewHolder then fills those views from the list entry at
 * the given position. A click anywhere on the row's root layout goes, with that position, to the
 * listener registered through setOnItemClickListener.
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
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.NormalTradeMarkMallBean;

import java.util.List;

/*
 * 普通商标商场适配器
 * */
public class NormalTradeMarkMallAdapter extends RecyclerView.Adapter<NormalTradeMarkMallAdapter.ViewHolder> {
    /**
     * Row data kept as the list the caller passed in. getItemCount treats null as zero rows, while
     * onBindViewHolder reads entries by index.
     */
    private List<NormalTradeMarkMallBean.DataBean.RowsBean> mList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public NormalTradeMarkMallAdapter(Context context, List<NormalTradeMarkMallBean.DataBean.RowsBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public NormalTradeMarkMallAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_trade_mark_mall, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final NormalTradeMarkMallAdapter.ViewHolder holder, final int position) {
        //商标图片
        holder.sdvTradeMark.setImageURI(Constant.IMAGE_URL+mList.get(position).getTrademarkImg1());

        //商品名称
        holder.tvTradeMarkName.setText(mList.get(position).getTrademarkName());

        //商品价格
        String price=mContext.getString(R.string.rmb)+ mList.get(position).getTransferPrice();
        // The price part is the RMB string resource followed by the transfer price, for example
        // that symbol plus "500". StringChangeColorUtils then colours only that price part, inside
        // the whole label, with the golden yellow colour resource.
        String wholeStr = "参考价格："+price;
        StringChangeColorUtils spanString = new StringChangeColorUtils(mContext,wholeStr,price, R.color.yellow_golden).fillColor();//字体变色工具类传入前一个整体字符串，后一个是需要变色的字符串
        holder.tvTradeMarkPrice.setText(spanString.getResult());

        // 商标分类
        holder.tvTradeMarkClassify.setText("商标分类："+mList.get(position).getName());

        holder.tvTradeMarkType.setText("商标类型："+mList.get(position).getDescription());

        //点击事件
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the clicked view, which is the row's root layout, and the
                // position captured when this row was bound.
                mClickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.sdv_trade_mark)
        SimpleDraweeView sdvTradeMark;
        @BindView(R.id.tv_trade_mark_name)
        TextView tvTradeMarkName;
        @BindView(R.id.tv_trade_mark_price)
        TextView tvTradeMarkPrice;
        @BindView(R.id.tv_trade_mark_classify)
        TextView tvTradeMarkClassify;
        @BindView(R.id.tv_trade_mark_type)
        TextView tvTradeMarkType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
