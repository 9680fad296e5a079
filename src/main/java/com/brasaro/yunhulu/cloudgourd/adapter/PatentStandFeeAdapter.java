/*
 * Fills a RecyclerView list of patent annual-fee installments, one row per
 * PatentStandFeeBean.DataBean, inflating item_annual_fee_pay_info for each holder. The ViewHolder
 * captures each value TextView's layout colors once, at construction. onBindViewHolder then writes
 * year, amount, deadline and payment status, and shows the column titles only on the first row. It
 * paints the four values blue when the deadline falls within six months either side of today, and
 * otherwise restores the captured colors. The row count comes from the size passed to the
 * constructor, not from the list.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.PatentStandFeeBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PatentStandFeeAdapter extends RecyclerView.Adapter<PatentStandFeeAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<PatentStandFeeBean.DataBean> mList;
    private OnItemClickListener mClickListener;
    /**
     * Number of rows reported while mList is non-null; every position below it is read from mList,
     * so it must not exceed the list's length.
     */
    private int mSize;

    public PatentStandFeeAdapter(Context context, List<PatentStandFeeBean.DataBean> list, int size) {
        this.mContext = context;
        this.mList = list;
        this.mSize = size;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public PatentStandFeeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_annual_fee_pay_info, parent, false);
        PatentStandFeeAdapter.ViewHolder viewHolder = new PatentStandFeeAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PatentStandFeeAdapter.ViewHolder holder, final int position) {

        // The first row doubles as the header by showing the column titles; the else branch hides
        // them again because holders are recycled between positions.
        if (position == 0) {
            holder.tvPayYearTitle.setVisibility(View.VISIBLE);
            holder.tvPayValueTitle.setVisibility(View.VISIBLE);
            holder.tvEndYearTitle.setVisibility(View.VISIBLE);
            holder.tvPayStatusTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvPayYearTitle.setVisibility(View.GONE);
            holder.tvPayValueTitle.setVisibility(View.GONE);
            holder.tvEndYearTitle.setVisibility(View.GONE);
            holder.tvPayStatusTitle.setVisibility(View.GONE);
        }
        // 缴费年份
        holder.tvPayYear.setText("第" + mList.get(position).getYEAR() + "年");
        // 缴费金额
        holder.tvPayValue.setText(mContext.getString(R.string.rmb) + mList.get(position).getAMOUNT());
        // 截止年份

        Calendar cal1 = Calendar.getInstance();
        // cal1 and cal2 bound a window from six months before now to six months after. A deadline
        // three months away falls inside it and one seven months away does not, and one exactly on
        // either bound is outside because both comparisons are strict.
        cal1.setTime(new Date());
        cal1.add(Calendar.MONTH, -6);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(new Date());
        cal2.add(Calendar.MONTH, 6);
        String sourceStr = StringUtils.toString(DateUtils.formatDate(cal1.getTime(), "yyyyMMdd"));
        String mapStr = StringUtils.toString(DateUtils.formatDate(cal2.getTime(), "yyyyMMdd"));
        // Dates formatted as yyyyMMdd compare correctly as integers because the year, month and
        // day digits run from most to least significant. END_DATE must therefore be an all-digit
        // yyyyMMdd string, or parseInt throws NumberFormatException.
        if (Integer.parseInt(sourceStr) < Integer.parseInt(mList.get(position).getEND_DATE())
                && Integer.parseInt(mList.get(position).getEND_DATE()) < Integer.parseInt(mapStr)) {
            holder.tvPayYear.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
            holder.tvPayValue.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
            holder.tvEndYear.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
            holder.tvPayStatus.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
        } else {
            // Restoring the colors saved in the ViewHolder undoes the blue left by an earlier
            // binding of the same recycled holder.
            holder.tvPayYear.setTextColor(holder.payYearColors);
            holder.tvPayValue.setTextColor(holder.payValueColors);
            holder.tvEndYear.setTextColor(holder.endYearColors);
            holder.tvPayStatus.setTextColor(holder.payStatusColors);
        }
        // The date is shown as yyyy-MM-dd through DateUtils.toDate.
        holder.tvEndYear.setText(com.brasaro.yunhulu.framework.utils.DateUtils.toDate(mList.get(position).getEND_DATE()));
        // 缴费状态（1-未缴，2-已缴）
        if (mList.get(position).getSTATUS() == 1) {
            holder.tvPayStatus.setText("未缴");
        } else if (mList.get(position).getSTATUS() == 2) {
            holder.tvPayStatus.setText("已缴");
        } else {
            // Statuses other than 1 and 2 clear the text so a recycled row does not keep an
            // earlier status.
            holder.tvPayStatus.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mSize : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pay_year_title)
        TextView tvPayYearTitle;
        @BindView(R.id.tv_pay_year)
        TextView tvPayYear;
        @BindView(R.id.tv_pay_value_title)
        TextView tvPayValueTitle;
        @BindView(R.id.tv_pay_value)
        TextView tvPayValue;
        @BindView(R.id.tv_end_year_title)
        TextView tvEndYearTitle;
        @BindView(R.id.tv_end_year)
        TextView tvEndYear;
        @BindView(R.id.tv_pay_status_title)
        TextView tvPayStatusTitle;
        @BindView(R.id.tv_pay_status)
        TextView tvPayStatus;

        /**
         * Original text colors of the four value views, read before any binding recolors them, so
         * that onBindViewHolder can put them back.
         */
        ColorStateList payYearColors;
        ColorStateList payValueColors;
        ColorStateList endYearColors;
        ColorStateList payStatusColors;

        public ViewHolder(View itemView) {
            super(itemView);
            // 初始化注解框架
            ButterKnife.bind(this, itemView);
            payYearColors = tvPayYear.getTextColors();
            payValueColors = tvPayValue.getTextColors();
            endYearColors = tvEndYear.getTextColors();
            payStatusColors = tvPayStatus.getTextColors();
        }
    }
}
