/*
 * Shows annual-fee payment records from a list the caller owns, one row per record with date,
 * serial number, patent count and amount rounded up. The list is held by reference. The caller
 * changes it through getDataList or through the list handed to OnEditClickListener, then notifies.
 * setEditMode switches every row between view mode (mode 0, check boxes hidden) and edit mode. In
 * edit mode both the row and its check box forward the bound position and the list to
 * OnEditClickListener; in view mode a row tap goes to OnItemClickListener. Selection lives in each
 * bean's selected flag, and the check box is redrawn from it on bind.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.PayRecordBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 年费缴费记录列表：每行显示缴费日期、流水号、所含专利件数和缴费金额。
 * 查看模式下点击整行由 OnItemClickListener 打开记录详情；编辑模式下每行显示勾选框，
 * 点击行或勾选框都交给 OnEditClickListener，由调用方改写 selected 并刷新。
 */
public class AnnualFeeRecordAdapter extends RecyclerView.Adapter<AnnualFeeRecordAdapter.ViewHolder> {

    // Mode 0 is the plain list; any other mode shows the selection check boxes.
    private static final int MODE_CHECK = 0;

    private Context mContext;
    private List<PayRecordBean.DataBean.RowsBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;
    private OnEditClickListener mEditClickListener;
    /**
     * Starts in view mode, so check boxes stay hidden until setEditMode is called with a non-zero
     * value.
     */
    private int mEditMode = MODE_CHECK;

    /**
     * The list is kept by reference, so rows the caller appends show after a notify.
     */
    public AnnualFeeRecordAdapter(Context context, List<PayRecordBean.DataBean.RowsBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public interface OnEditClickListener {
        /**
         * Receives the bound position and the same list object the adapter draws from, so flags
         * changed on its beans show on the next bind.
         */
        void setOnEditClickListener(int position, List<PayRecordBean.DataBean.RowsBean> dataList);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.mEditClickListener = listener;
    }

    /**
     * Rebinds every row so the check boxes appear or hide on all rows at once.
     */
    public void setEditMode(int editMode) {
        this.mEditMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * The rows shown; created empty on first use, so this never returns null.
     */
    public List<PayRecordBean.DataBean.RowsBean> getDataList() {
        // Storing the new list in mList means rows the caller appends to the returned list are
        // counted by getItemCount after a notify.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_annual_fee_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PayRecordBean.DataBean.RowsBean bean = mList.get(position);
        // In view mode only visibility is set; the checked state is refreshed from the bean each
        // time the row is bound in edit mode, for example after setEditMode.
        if (mEditMode == MODE_CHECK) {
            holder.cbChoice.setVisibility(View.GONE);
        } else {
            holder.cbChoice.setVisibility(View.VISIBLE);
            holder.cbChoice.setChecked(bean.isSelected());
        }
        // createAt goes through DateUtils.formatPhpTime with a pattern that keeps only year, month
        // and day.
        holder.tvDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", bean.getCreateAt()));
        holder.tvOrderNumber.setText(mContext.getString(R.string.order_number_colon) + bean.getSerialNumber());
        // A record with a null payment list counts as zero patents instead of failing, and shows
        // 共0件专利.
        int size = bean.getPaymentList() != null ? bean.getPaymentList().size() : 0;
        holder.tvSize.setText("共" + size + "件专利");
        // Rounded up to whole yuan like the record detail screen, e.g. 1234.01 shows as 1235.
        holder.tvPrice.setText(mContext.getString(R.string.rmb) + new Double(Math.ceil(bean.getAmount())).intValue());

        // Both listeners are replaced on every bind, so each captures the position and bean this
        // holder was last bound to.
        holder.cbChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box only reports the tap; the caller flips the flag and notifies, which
                // redraws the box from it.
                holder.cbChoice.setChecked(mList.get(position).isSelected());
                if (mEditClickListener != null) {
                    mEditClickListener.setOnEditClickListener(position, mList);
                }
            }
        });
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same row tap selects in edit mode and opens in view mode; in edit mode
                // OnItemClickListener is not called even when one is set.
                if (mEditMode != MODE_CHECK) {
                    if (mEditClickListener != null) {
                        mEditClickListener.setOnEditClickListener(position, mList);
                    }
                } else if (mClickListener != null) {
                    mClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows; the first getDataList call replaces it with an empty list.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_choice)
        CheckBox cbChoice;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
