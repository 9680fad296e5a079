/*
 * Shows one row per agent entry, each with two tappable text lines: an agent name and an agency
 * name. Each line is built from a fixed label, a line break and the value, then styled by
 * StringChangeColorUtils with the value and the blue_bg color. Taps on the two lines go to two
 * separate listeners, each given the clicked view and the bound position.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AgentListBean;

import java.util.List;

/**
 * Description: 代理人、代理机构列表适配器
 */
public class PatentManageAgentAdapter extends RecyclerView.Adapter<PatentManageAgentAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<AgentListBean.DataBean> mList;

    /**
     * Receives taps on the agent line. It must be set before such a tap, because the handler calls
     * it directly.
     */
    private OnItemClickListener mAgentClickListener;
    /**
     * Receives taps on the agency line, with the same requirement to be set before use.
     */
    private OnItemClickListener mAgencyClickListener;

    public void setOnAgentClickListener(OnItemClickListener listener) {
        this.mAgentClickListener = listener;
    }

    public void setOnAgencyClickListener(OnItemClickListener listener) {
        this.mAgencyClickListener = listener;
    }

    public PatentManageAgentAdapter(Context context, List<AgentListBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_patent_manage_agent, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // For a name such as X, the text becomes "代理人：" followed by a line break and X, and X is
        // the part handed to the styler.
        String agent = mList.get(position).getNAME();
        String agentStr = "代理人：\n" + agent;
        // The full label, the name part and the color resource go in; after fillColor, getResult
        // supplies what the TextView shows.
        StringChangeColorUtils spanString1 = new StringChangeColorUtils(mContext, agentStr, agent, R.color.blue_bg)
                .fillColor();
        holder.tvAgent.setText(spanString1.getResult());


        String agency = mList.get(position).getORGANIZATION_NAME();
        String agencyStr = "代理机构：\n" + agency;
        StringChangeColorUtils spanString2 = new StringChangeColorUtils(mContext, agencyStr, agency, R.color.blue_bg)
                .fillColor();
        holder.tvAgency.setText(spanString2.getResult());

        // Separate listeners let the same row position lead to different actions depending on
        // which line was tapped.
        holder.tvAgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAgentClickListener.onItemClick(v, position);
            }
        });

        holder.tvAgency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAgencyClickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, though binding itself assumes the list is non-null.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_agent)
        TextView tvAgent;
        @BindView(R.id.tv_agency)
        TextView tvAgency;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
