/*
 * Shows a yearly fee schedule in a RecyclerView, one row per year, built from maps passed into the
 * constructor. Each row reads the keys isRed, payYear, annualFee and payDate. The first row also
 * shows column titles. The first six rows show the fee multiplied by the reduction factor and
 * rounded down. The ViewHolder saves each value TextView's starting colours so that a recycled row
 * can drop the highlight colour again.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StandYearFeeAdapter extends RecyclerView.Adapter<StandYearFeeAdapter.ViewHolder> {
    private float mReduction;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<Map> mList = new ArrayList<>();
    private OnItemClickListener mClickListener;
    /**
     * This is the row count that getItemCount reports. Each bound position indexes mList directly,
     * so the list must hold at least this many maps.
     */
    private int mSize;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public StandYearFeeAdapter(Context context, List<Map> list, int size, float Reduction) {
        mContext = context;
        mList = list;
        mSize = size;
        mReduction = Reduction;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public StandYearFeeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_annual_fee_info, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StandYearFeeAdapter.ViewHolder holder, final int position) {
        // Holders are recycled, so both branches set the titles' visibility. Only position 0 shows
        // them, as the list heading.
        if (position == 0) {
            holder.tvPayYearTitle.setVisibility(View.VISIBLE);
            holder.tvPayValueTitle.setVisibility(View.VISIBLE);
            holder.tvEndYearTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvPayYearTitle.setVisibility(View.GONE);
            holder.tvPayValueTitle.setVisibility(View.GONE);
            holder.tvEndYearTitle.setVisibility(View.GONE);
        }

        // The value must be a Boolean, and a missing isRed key fails on unboxing. Highlighted rows
        // use the blue_bg colour, and other rows get back the colours saved when the holder was
        // built.
        if ((Boolean) mList.get(position).get("isRed")) {
            holder.tvPayYear.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
            holder.tvPayValue.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
            holder.tvEndYear.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
        } else {
            holder.tvPayYear.setTextColor(holder.payYearColors);
            holder.tvPayValue.setTextColor(holder.payValueColors);
            holder.tvEndYear.setTextColor(holder.endYearColors);
        }
        holder.tvPayYear.setText("第" + mList.get(position).get("payYear") + "年");
        // Rows 0 to 5 get the reduction. Here annualFee must be an Integer: it is widened to
        // double, multiplied by mReduction and floored. For example, 901 at 0.5 gives 450.5, which
        // shows as 450 after the rmb string. Later rows print annualFee unchanged.
        if (position <= 5) {
            holder.tvPayValue.setText(mContext.getString(R.string.rmb) + new Double(Math.floor(((Integer) mList.get(position).get("annualFee")).doubleValue() * mReduction)).intValue() + "");
        } else {
            holder.tvPayValue.setText(mContext.getString(R.string.rmb) + "" + mList.get(position).get("annualFee"));
        }
        holder.tvEndYear.setText(mList.get(position).get("payDate") + "");
    }

    @Override
    public int getItemCount() {
        // The count is mSize rather than the list length whenever a list is present.
        return mList != null ? mSize : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pay_year)
        TextView tvPayYear;
        @BindView(R.id.tv_pay_value)
        TextView tvPayValue;
        @BindView(R.id.tv_end_year)
        TextView tvEndYear;
        @BindView(R.id.tv_pay_year_title)
        TextView tvPayYearTitle;
        @BindView(R.id.tv_pay_value_title)
        TextView tvPayValueTitle;
        @BindView(R.id.tv_end_year_title)
        TextView tvEndYearTitle;
        ColorStateList payYearColors;
        ColorStateList payValueColors;
        ColorStateList endYearColors;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // These colours are read after bind has filled the fields and before any row is
            // recoloured, so they are the layout's own colours.
            payYearColors = tvPayYear.getTextColors();
            payValueColors = tvPayValue.getTextColors();
            endYearColors = tvEndYear.getTextColors();
        }
    }
}
