/*
 * Shows a vertical timeline of procedure steps in a RecyclerView, one row per list entry, each
 * with a date and a step code. onCreateViewHolder inflates the row, and the ViewHolder looks up
 * its views once. onBindViewHolder then styles the row by where it sits in the list and fills the
 * two texts from the entry. A null list shows no rows.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkProcedure;

import java.util.List;

/**
 * 申请流程
 */
public class ApplicationProcedureAdapter extends RecyclerView.Adapter<ApplicationProcedureAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Entries in display order; index 0 is drawn as the current step.
     */
    private List<TradeMarkProcedure.DataBean.ListBean> mList;
    private LayoutInflater mLayoutInflater;

    public ApplicationProcedureAdapter(Context context, List<TradeMarkProcedure.DataBean.ListBean> list) {
        mContext = context;
        mList = list;
        // The inflater is built once from the context and reused for every row.
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ApplicationProcedureAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_application_procedure, parent, false);
        ApplicationProcedureAdapter.ViewHolder viewHolder = new ApplicationProcedureAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // There are three styles: the first row gets the current-step spot, only a bottom line and
        // blue text; the last row gets only a top line and gray; middle rows get both lines in
        // gray. With a single entry, position 0 takes the first branch, so its bottom line still
        // shows.
        if(position == 0){
            holder.spot.setImageResource(R.mipmap.progress_bar_now);
            holder.topLine.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setBackgroundColor(mContext.getResources().getColor(R.color.blue_bg));
            holder.applicationDate.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
            holder.applicationProcedure.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
        }else if(position + 1 == mList.size()){
            holder.bottomLine.setVisibility(View.GONE);
            holder.topLine.setVisibility(View.VISIBLE);
            holder.applicationDate.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.applicationProcedure.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.topLine.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            holder.spot.setImageResource(R.mipmap.gray_spot);
        }else{
            holder.spot.setImageResource(R.mipmap.gray_spot);
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.topLine.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            holder.bottomLine.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            holder.applicationDate.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.applicationProcedure.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        // The texts are set after the styling for every position, with ztrq in the date view and
        // ztdm in the procedure view.
        holder.applicationDate.setText(mList.get(position).getZtrq());
        holder.applicationProcedure.setText(mList.get(position).getZtdm());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Looks up the spot image and the four text views once per inflated row; the top and bottom
     * lines are TextViews used only for their visibility and background color.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView applicationDate, applicationProcedure, topLine, bottomLine;
        public ImageView spot;

        public ViewHolder(View itemView) {
            super(itemView);
            spot = (ImageView) itemView.findViewById(R.id.iv_spot);
            topLine = (TextView) itemView.findViewById(R.id.tv_line_top);
            bottomLine = (TextView) itemView.findViewById(R.id.tv_line_bottom);
            applicationDate = (TextView) itemView.findViewById(R.id.tv_application_date);
            applicationProcedure = (TextView) itemView.findViewById(R.id.tv_application_procedure);
        }
    }
}
