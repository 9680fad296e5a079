/*
 * Shows contract rows from ReadySignContractListBean in item_ready_sign_contract_list rows, with
 * title, contract number, both parties, creation date, sender and a status label. The status text
 * depends on whether the stored consumer_id preference matches the row's creator id, so the same
 * status number can read differently for the creator and for other parties. The constructor keeps
 * the caller's list and builds one inflater. Row views are filled by ButterKnife through
 * ReadySignContractAdapter$ViewHolder_ViewBinding. Taps on a row layout go to the single
 * OnItemClickListener with the position captured at bind time.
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

import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.ReadySignContractListBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.List;

public class ReadySignContractAdapter extends RecyclerView.Adapter<ReadySignContractAdapter.ViewHolder> {

    private OnItemClickListener mClickListener;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The caller's list, kept as given; getItemCount treats null as empty.
     */
    private List<ReadySignContractListBean.DataBean.RowsBean> mList;
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * No listener is set here, so setOnItemClickListener must be called before any row is tapped.
     */
    public ReadySignContractAdapter(Context mContext, List<ReadySignContractListBean.DataBean.RowsBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ReadySignContractAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent only for layout params; RecyclerView attaches the row.
        View view = mLayoutInflater.inflate(R.layout.item_ready_sign_contract_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ReadySignContractAdapter.ViewHolder holder, final int position) {
        // Each line is a fixed prefix joined to a raw field; a null field appears as the text
        // "null".
        holder.tvContractName.setText("合同名称"+mList.get(position).getTitle());
        holder.tvContractNumber.setText("合同编号："+mList.get(position).getContractNo());
        holder.tvA.setText("甲方："+mList.get(position).getFirstParty());
        holder.tvB.setText("乙方："+mList.get(position).getSecondParty());
        // createAt is formatted by DateUtils.formatPhpTime with the pattern yyyy-MM-dd, so only
        // the day is shown.
        holder.tvDate.setText("时间："+ DateUtils.formatPhpTime("yyyy-MM-dd",mList.get(position).getCreateAt()));
        holder.tvSendPerson.setText("发送人："+mList.get(position).getCreateName());
        //合同创建人与其他参与方看到的状态文字不同
        holder.tvContractStatus.setText("");
        // Both the preference value, read with an empty default, and the row's creator id pass
        // through StringUtils.toString before equals compares them; the clearing just above means
        // any status not matched below leaves the label empty instead of showing a recycled row's
        // text.
        if(StringUtils.toString(PreferencesUtils.get("consumer_id", "")).equals(StringUtils.toString(mList.get(position).getCreateId()))){
            // Creators get labels for statuses 0 to 6, with 0 and 1 sharing one label. Any other
            // status shows an empty label.
            if((mList.get(position).getStatus()==0)||(mList.get(position).getStatus()==1)){
                holder.tvContractStatus.setText("编辑中");
            }
            else if(mList.get(position).getStatus()==2){
                holder.tvContractStatus.setText("待发送");
            }
            else if(mList.get(position).getStatus()==3){
                holder.tvContractStatus.setText("已发送");
            }else if(mList.get(position).getStatus()==4){
                holder.tvContractStatus.setText("待签订");
            }
            else if(mList.get(position).getStatus()==5){
                holder.tvContractStatus.setText("待确认");
            }else if(mList.get(position).getStatus()==6){
                holder.tvContractStatus.setText("已生效");
            }
        }else{
            // Other parties get labels only for statuses 3 to 6. A lower or unknown status shows
            // an empty label.
            if(mList.get(position).getStatus()==3){
                holder.tvContractStatus.setText("待编辑");
            }
            else if(mList.get(position).getStatus()==4){
                // Other parties see status 4 with the label that creators see for statuses 0 and
                // 1, while creators see a different label for status 4.
                holder.tvContractStatus.setText("编辑中");
            }
            else if(mList.get(position).getStatus()==5){
                // Statuses 5 and 6 produce the same labels for creators and for other parties.
                holder.tvContractStatus.setText("待确认");
            }
            else if(mList.get(position).getStatus()==6){
                holder.tvContractStatus.setText("已生效");
            }
        }
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the final position captured when this row was bound.
                mClickListener.onItemClick(view, position);
            }
        });
    }



    @Override
    public int getItemCount() {
        // Zero rows when no list was given.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_view)
        TextView tvView;
        @BindView(R.id.tv_contract_number)
        TextView tvContractNumber;
        @BindView(R.id.tv_contract_status)
        TextView tvContractStatus;
        @BindView(R.id.tv_a)
        TextView tvA;
        @BindView(R.id.tv_b)
        TextView tvB;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_send_person)
        TextView tvSendPerson;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.tv_contract_name)
        TextView tvContractName;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
