/*
 * Lists mall trade marks, one row per entry with no cap on the count. Each row shows an image, a
 * name, a coloured reference price, a classification and a type. The constructor keeps the
 * caller's list by reference. onCreateViewHolder inflates item_trade_mark_mall, and the ViewHolder
 * fills its six fields through ButterKnife. onBindViewHolder writes each field from the entry at
 * that position and routes taps on the row layout to the listener set with setOnItemClickListener.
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
import com.brasaro.yunhulu.cloudgourd.bean.HotTradeMarkMallBean;

import java.util.List;

public class HotTradeMarkMallAdapter extends RecyclerView.Adapter<HotTradeMarkMallAdapter.ViewHolder> {

    private LayoutInflater                  mLayoutInflater;
    private Context                         mContext;
    private List<HotTradeMarkMallBean.DataBean> mList;

    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public HotTradeMarkMallAdapter(Context context, List<HotTradeMarkMallBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View                 view       = mLayoutInflater.inflate(R.layout.item_trade_mark_mall, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The image address is Constant.IMAGE_URL with the entry's first image path appended.
        holder.sdvTradeMark.setImageURI(Constant.IMAGE_URL + mList.get(position).getTrademarkImg1());
        holder.tvTradeMarkName.setText(mList.get(position).getTrademarkName());

        // The price text is the R.string.rmb symbol followed by getTransferPrice. It ends the
        // whole string and is also passed separately as the part to colour.
        String price     = mContext.getString(R.string.rmb) + mList.get(position).getTransferPrice();//价格
        String wholeStr  = "参考价格：" + price;
        String fillColor = price;
        // StringChangeColorUtils gets the whole text, the price text and R.color.yellow_golden;
        // its getResult output becomes the price view's text.
        StringChangeColorUtils spanString = new StringChangeColorUtils(mContext, wholeStr, fillColor, R.color.yellow_golden)
                .fillColor();

        holder.tvTradeMarkPrice.setText(spanString.getResult());
        // Classification and type are each shown after a fixed prefix label, using getName and
        // getDescription.
        holder.tvTradeMarkClassify.setText("商标分类：" + mList.get(position).getName());
        holder.tvTradeMarkType.setText("商标类型：" + mList.get(position).getDescription());

        // Taps report the bind-time position, and mClickListener is called without a check, so it
        // must be set before the first tap.
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               mClickListener.onItemClick(v, position);
           }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound until a list is supplied.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_layout)
        RelativeLayout     rlLayout;
        @BindView(R.id.sdv_trade_mark)
        SimpleDraweeView   sdvTradeMark;
        @BindView(R.id.tv_trade_mark_name)
        TextView           tvTradeMarkName;
        @BindView(R.id.tv_trade_mark_price)
        TextView           tvTradeMarkPrice;
        @BindView(R.id.tv_trade_mark_classify)
        TextView           tvTradeMarkClassify;
        @BindView(R.id.tv_trade_mark_type)
        TextView           tvTradeMarkType;

        public ViewHolder(View itemView) {
            super(itemView);
            // Assigns every annotated field from itemView; each listed id must be present in
            // item_trade_mark_mall.
            ButterKnife.bind(this, itemView);
        }
    }
}
