/*
 * Lists the contract rows of a SignedContractListBean in a RecyclerView, using the
 * item_ready_sign_contract_list layout. Each bind writes the row's title, contract number, both
 * parties, creation date and sender into text views, each text starting with a fixed label. Taps
 * on the row layout are passed to a single OnItemClickListener with the row's position. The
 * holder's view fields are filled by ButterKnife.bind, which runs the companion _ViewBinding
 * class.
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

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.SignedContractListBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.List;

public class SignedContractAdapter extends RecyclerView.Adapter<SignedContractAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference; a null list is shown as empty.
     */
    private List<SignedContractListBean.DataBean.RowsBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;

    /**
     * Must be set before any row is tapped, because every row's tap handler calls it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public SignedContractAdapter(Context context, List<SignedContractListBean.DataBean.RowsBean> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = mLayoutInflater.inflate(R.layout.item_ready_sign_contract_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // String concatenation turns a null getter result into the text null after the label.
        holder.tvContractName.setText("合同名称" + mList.get(position).getTitle());
        holder.tvContractNumber.setText("合同编号：" + mList.get(position).getContractNo());
        holder.tvA.setText("甲方：" + mList.get(position).getFirstParty());
        holder.tvB.setText("乙方：" + mList.get(position).getSecondParty());
        // getCreateAt is passed to DateUtils.formatPhpTime with the pattern yyyy-MM-dd, so only
        // the day part is shown.
        holder.tvDate.setText("时间：" + DateUtils.formatPhpTime("yyyy-MM-dd", mList.get(position).getCreateAt()));
        holder.tvSendPerson.setText("发送人：" + mList.get(position).getCreateName());
        // Rebuilt on every bind so a recycled holder reports the position it was last bound to.
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning zero for a null list means onBindViewHolder never calls mList.get.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The fields are package-private so that the binding class in the same package can assign
         * them directly.
         */
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.tv_view)
        TextView tvView;
        @BindView(R.id.tv_contract_number)
        TextView tvContractNumber;
        @BindView(R.id.tv_contract_status)
        TextView tvContractStatus;
        @BindView(R.id.tv_contract_name)
        TextView tvContractName;
        @BindView(R.id.tv_a)
        TextView tvA;
        @BindView(R.id.tv_b)
        TextView tvB;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_send_person)
        TextView tvSendPerson;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills all nine fields and throws if item_ready_sign_contract_list lacks any of their
            // ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
