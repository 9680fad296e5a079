/*
 * Lists the payment years of the chosen fee type in the annual-fee calculator, one row per
 * AlgorithmBean.DataBean with its year and annual fee. A row tap passes the row view and its bound
 * position to the OnItemClickListener; with no listener set, taps do nothing. The list is kept by
 * reference, so the caller can swap its contents and notify the adapter when another type is
 * picked.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AlgorithmBean;

import java.util.List;

/**
 * 年费计算器"缴费年度"弹窗列表：每行显示所选类型下的一个年度（"第N年"）及该年度的年费。
 */
public class CalculatorZoneAdapter extends RecyclerView.Adapter<CalculatorZoneAdapter.ViewHolder> {

    private Context mContext;
    private List<AlgorithmBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;

    /**
     * The list is not copied; a null list gives zero rows.
     */
    public CalculatorZoneAdapter(Context context, List<AlgorithmBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_calculator_zone, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        AlgorithmBean.DataBean bean = mList.get(position);
        // getPayYear is wrapped as 第…年, so a value of 3 reads 第3年.
        holder.tvName.setText("第" + bean.getPayYear() + "年");
        // The fee is appended as getAnnualFee returns it, with no rounding, after the currency
        // sign from R.string.rmb.
        holder.tvPrice.setText(mContext.getString(R.string.rmb) + bean.getAnnualFee());
        // A new listener is set on every bind, so the captured position matches the bean just
        // shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this row was bound at (inside a wrapping list such as
                // IRecyclerView the holder's adapter position would count the headers too).
                if (mClickListener != null) {
                    mClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder; the row layout must contain tv_name and
            // tv_price.
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
