/*
 * Lists saved invoice entries with title, type, tax number, contact, phone and address. Two modes
 * change the selection icon and what a row tap does. mEditMode starts in check mode, and
 * setEditMode stores a new mode and redraws every row. notifyAdapter either replaces the backing
 * list or appends to it, and getDataList creates an empty list when none exists. Three listeners
 * take taps: row taps in check mode, the modify button, and row taps in edit mode, which receive
 * the adapter position and the whole list.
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
import com.brasaro.yunhulu.cloudgourd.bean.InvoiceListBean;

import java.util.ArrayList;
import java.util.List;

public class InvoiceInfoAdapter extends RecyclerView.Adapter<InvoiceInfoAdapter.ViewHolder> {
    /**
     * Check-mode value. Any other value passed to setEditMode is treated as edit mode by both
     * binding and clicks.
     */
    private static final int MYLIVE_MODE_CHECK       = 0;
    private Context               mContext;
    private LayoutInflater        mLayoutInflater;
    private OnItemClickListener   mClickListener;
    private OnItemClickListener   mModifyClickListener;
    private OnEditClickListener   mOnItemClickListener;
    private List<InvoiceListBean.DataBean> mList;
    /**
     * Read during binding and again inside each click handler. After setEditMode, taps follow the
     * new mode at once, even before rows are redrawn.
     */
    int mEditMode = MYLIVE_MODE_CHECK;

    public InvoiceInfoAdapter(Context context, List<InvoiceListBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public void setOnModifyClickListener(OnItemClickListener listener) {
        this.mModifyClickListener = listener;
    }

    public void setOnEditClickListener(OnEditClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * With isAdd false, the given list itself becomes the backing list. With true, its entries are
     * appended to the current list, which must already exist and accept addAll.
     */
    public void notifyAdapter(List<InvoiceListBean.DataBean> myLiveList, boolean isAdd) {
        if (!isAdd) {
            mList = myLiveList;
        } else {
            mList.addAll(myLiveList);
        }
        notifyDataSetChanged();
    }

    /**
     * Creates and stores an empty ArrayList when none is set, so callers always get the list the
     * adapter itself reads.
     */
    public List<InvoiceListBean.DataBean> getDataList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_invoice_info, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the edit-mode icon reads this entry; the text fields below read the position
        // argument.
        final InvoiceListBean.DataBean myLive = mList.get(holder.getAdapterPosition());

        holder.tvInvoiceTitle.setText(mList.get(position).getTitle());
        holder.tvTaxNumber.setText(mContext.getString(R.string.tax_number) + "    " + mList.get(position).getTaxNo());
        holder.tvAddressee.setText(mList.get(position).getContacts());
        holder.tvPhone.setText(mList.get(position).getPhone());
        holder.tvAddress.setText(mList.get(position).getAddress());
        // Type 1 shows the R.string.personal label and type 2 the R.string.unit label. Any other
        // value sets no type text.
        if (mList.get(position).getType() == 1) {//个人
            holder.tvInvoiceType.setText(mContext.getString(R.string.personal));
        } else if (mList.get(position).getType() == 2) {//单位
            holder.tvInvoiceType.setText(mContext.getString(R.string.unit));
        }

        // In check mode the icon appears only on selected entries, as selected_bill. In edit mode
        // it always appears, as bill_selected when selected and bill_select otherwise.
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

        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read at tap time. Check mode reports the bound position to
                // mClickListener. Edit mode passes the current adapter position and the backing
                // list to mOnItemClickListener, which must be set before edit mode is used.
                if (mEditMode == MYLIVE_MODE_CHECK) {
                    mClickListener.onItemClick(v, position);
                } else {
                    mOnItemClickListener.setOnEditClickListener(holder.getAdapterPosition(), mList);
                }
            }
        });

        holder.tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The modify button reports the bound position in either mode, through
                // mModifyClickListener.
                mModifyClickListener.onItemClick(v, position);
            }
        });
    }

    /**
     * The full redraw lets every row switch its icon for the new mode.
     */
    public void setEditMode(int editMode) {
        mEditMode = editMode;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_layout)
        RelativeLayout     rlLayout;
        @BindView(R.id.tv_invoice_title)
        TextView           tvInvoiceTitle;
        @BindView(R.id.tv_invoice_type)
        TextView           tvInvoiceType;
        @BindView(R.id.tv_tax_number)
        TextView           tvTaxNumber;
        @BindView(R.id.tv_addressee_value)
        TextView           tvAddressee;
        @BindView(R.id.tv_modify)
        TextView           tvModify;
        @BindView(R.id.tv_phone)
        TextView           tvPhone;
        @BindView(R.id.tv_address)
        TextView           tvAddress;
        @BindView(R.id.iv_select)
        ImageView          ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Edit-mode callback. The list it receives is the adapter's own backing list, so changes made
     * to it show after the next notify.
     */
    public interface OnEditClickListener {
        void setOnEditClickListener(int position, List<InvoiceListBean.DataBean> buyCarBeans);
    }
}
