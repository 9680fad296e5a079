/*
 * Shows a list of TestBean items as invoice rows in a RecyclerView, in one of two modes held in
 * mEditMode. In check mode a row shows its icon only when its item is selected, and a tap goes to
 * the OnItemClickListener. In any other mode every row shows a selection icon, and a tap goes to
 * OnEditClickListener with the whole list. setEditMode and notifyAdapter both call
 * notifyDataSetChanged, so all rows are rebound after a mode or data change. Selection state lives
 * in the TestBean objects themselves, so whoever flips it must also ask the adapter to refresh.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.TestBean;

import java.util.ArrayList;
import java.util.List;

public class InvoiceInfoEditAdapter extends RecyclerView.Adapter<InvoiceInfoEditAdapter.ViewHolder> {
    /**
     * Holds the caller's list by reference, so changes the caller makes to that list show up at
     * the next bind.
     */
    private List<TestBean> mList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnItemClickListener mClickListener;
    private OnEditClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public void setOnEditClickListener(OnEditClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public InvoiceInfoEditAdapter(Context context, List<TestBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * With add false the given list replaces mList outright; with add true its items are appended
     * to the current list, which must then be non-null. For example, 3 items plus an added list of
     * 2 gives 5 rows.
     */
    public void notifyAdapter(List<TestBean> myLiveList, boolean add) {
        if (!add) {
            this.mList = myLiveList;
        } else {
            mList.addAll(myLiveList);
        }
        notifyDataSetChanged();
    }

    public interface OnEditClickListener {
        void setOnEditClickListener(int position, List<TestBean> dataList);
    }

    /**
     * Creates an empty list on first use when none was supplied, so callers always get a list they
     * can add to.
     */
    public List<TestBean> getMyLiveList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    // Any other edit mode shows the selection toggle on every item
    private static final int MYLIVE_MODE_CHECK = 0;
    int mEditMode = MYLIVE_MODE_CHECK;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mLayoutInflater.inflate(R.layout.item_invoice_info, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Read by adapter position and used only by the edit-mode branch below; the title and
        // check-mode branch read by the bound position.
        final TestBean myLive = mList.get(holder.getAdapterPosition());
        holder.tvInvoiceTitle.setText(mList.get(position).getName());
        // Each branch sets both visibility and background, because a recycled holder still shows
        // whatever the previous item left on it.
        if (mEditMode == MYLIVE_MODE_CHECK) {
            holder.ivSelect.setVisibility(View.GONE);
            if (mList.get(position).isSelected()) {
                holder.ivSelect.setVisibility(View.VISIBLE);
                holder.ivSelect.setBackgroundResource(R.mipmap.selected_bill);
            } else {
                holder.ivSelect.setVisibility(View.GONE);
            }
        } else {
            holder.ivSelect.setBackgroundResource(R.mipmap.bill_select);
            holder.ivSelect.setVisibility(View.VISIBLE);
            if (myLive.isSelected()) {
                holder.ivSelect.setBackgroundResource(R.mipmap.bill_selected);
            } else {
                holder.ivSelect.setBackgroundResource(R.mipmap.bill_select);
            }
        }


        // A new listener is attached on each bind, replacing the one from the holder's previous
        // item. The matching listener must have been set before a tap, since neither is checked
        // for null.
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditMode == MYLIVE_MODE_CHECK) {
                    mClickListener.onItemClick(v, position);
                } else {
                    // The edit listener receives the live list rather than a copy, so any
                    // isSelected change it makes is what the next bind will show.
                    mOnItemClickListener.setOnEditClickListener(holder.getAdapterPosition(), mList);
                }
            }
        });
    }


    /**
     * Rebinds every row, because the icon logic in onBindViewHolder depends on the mode.
     */
    public void setEditMode(int editMode) {
        this.mEditMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * ButterKnife.bind fills the annotated fields through the companion binding class. Only
     * rlLayout, tvInvoiceTitle and ivSelect are written during binding; the other fields keep what
     * the layout gives them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.tv_invoice_title)
        TextView tvInvoiceTitle;
        @BindView(R.id.tv_invoice_type)
        TextView tvInvoiceType;
        @BindView(R.id.tv_tax_number)
        TextView tvTaxNumber;
        @BindView(R.id.tv_addressee)
        TextView tvAddressee;
        @BindView(R.id.tv_modify)
        TextView tvModify;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
