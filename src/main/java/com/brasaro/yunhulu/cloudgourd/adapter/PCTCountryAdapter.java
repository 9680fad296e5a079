/*
 * Shows a list of parent country rows. Each row has a name, two fees rounded up, a check box and a
 * nested child list that opens or closes when the row is tapped. Picks from both levels go into
 * the shared mCountryList, and after every change the whole list is passed to
 * PCTCountryActivity.getCountry. Checking a parent removes its picked children and clears their
 * selected flags before the parent is added. Picking a child unchecks its parent. Parent check
 * state lives in flag by position, and child state lives in each BabyBean's selected flag.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.CountryBean;
import com.brasaro.yunhulu.cloudgourd.bean.PCTCountryBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PCTCountryActivity;

import java.util.ArrayList;
import java.util.List;

public class PCTCountryAdapter extends RecyclerView.Adapter<PCTCountryAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<PCTCountryBean.DataBean> mList;
    private OnItemClickListener mClickListener;
    private OnItemClickListener mCheckClickListener;
    private List<String> content;
    /**
     * Check state of each parent row, indexed by adapter position, so positions 0 to 999 fit.
     */
    private boolean flag[] = new boolean[1000];
    private List<PCTCountryBean.DataBean.BabyBean> mChildList;
    /**
     * A single field that is overwritten on every bind and by parent checks, so it holds whichever
     * child adapter was made last.
     */
    private PCTCountryChildAdapter adapter;
    /**
     * The picked countries of both levels, in the order they were picked. Removal matches entries
     * by country name, not by id.
     */
    private List<CountryBean> mCountryList = new ArrayList<>();
    /**
     * One open flag for the whole adapter, not one per row. It records the last expand or collapse
     * tap; each row decides from its own child list's visibility.
     */
    private boolean mOpen = false;

    /**
     * Keeps the caller's list itself, and selection changes write the selected flag into its child
     * beans.
     */
    public PCTCountryAdapter(Context context, List<PCTCountryBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void setOnCheckClickListener(OnItemClickListener listener) {
        mCheckClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_pct_country, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A new layout manager is attached on every bind. The divider is added once, when the
        // holder is created, since addItemDecoration adds to the decorations already present.
        LinearLayoutManager linearLayoutListManager = new LinearLayoutManager(mContext);
        // Vertical, so each child country takes a full row under its parent.
        linearLayoutListManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rvCountryChild.setLayoutManager(linearLayoutListManager);

        holder.tvCountry.setText(mList.get(position).getCName());
        // Fees are rounded up to whole numbers before display: an apply price of 120.3 shows as
        // "121", and 120.0 stays "120".
        holder.tvFirstFee.setText(new Double(Math.ceil(mList.get(position).getApplyPrice())).intValue() + "");
        holder.tvAddFee.setText(new Double(Math.ceil(mList.get(position).getAuthorizePrice())).intValue() + "");
        holder.ivOpen.setBackgroundResource(R.mipmap.patentlist_unfold);
        // Holders are reused, so every bind starts collapsed with the unfold icon, whatever the
        // previous row showed.
        holder.rvCountryChild.setVisibility(View.GONE);
        // The arrow shows only when the row has children. INVISIBLE, not GONE, keeps its space so
        // the columns stay aligned.
        if (mList.get(position).getBaby() != null && mList.get(position).getBaby().size() != 0) {
            holder.ivOpen.setVisibility(View.VISIBLE);
        } else {
            holder.ivOpen.setVisibility(View.INVISIBLE);
        }
        adapter = new PCTCountryChildAdapter(mContext, mList.get(position).getBaby());
        holder.rvCountryChild.setAdapter(adapter);
        adapter.setOnCheckClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int childPosition) {
                // Unchecking a checked parent fires its change listener, which clears
                // flag[position] and removes the parent's entry, so a parent and its child are
                // never listed together. If the parent is already unchecked, nothing fires.
                holder.cbChoice.setChecked(false);
                // A child that is not picked becomes picked and is added. A picked one is unpicked
                // and its entries are removed by name.
                if (!mList.get(position).getBaby().get(childPosition).isSelected()) {
                    mList.get(position).getBaby().get(childPosition).setSelected(true);
                    mCountryList.add(new CountryBean(mList.get(position).getBaby().get(childPosition).getCountryId(),
                            mList.get(position).getBaby().get(childPosition).getcName(),
                            mList.get(position).getBaby().get(childPosition).getApplyPrice(),
                            mList.get(position).getBaby().get(childPosition).getAuthorizePrice()));
                } else {
                    mList.get(position).getBaby().get(childPosition).setSelected(false);
                    for (int i = 0; i < mCountryList.size(); i++) {
                        // Drops entries whose country name equals this child's name.
                        if (mList.get(position).getBaby().get(childPosition).getcName().equals(mCountryList.get(i).getCountryName())) {
                            mCountryList.remove(i);
                        }
                    }
                }
                // Sends the full current list, not just the change, after every child toggle.
                PCTCountryActivity.getCountry(mCountryList);
            }
        });
        // Detaching the listener first means that restoring the stored state on a reused holder
        // does not run the listener left from the row it last showed.
        holder.cbChoice.setOnCheckedChangeListener(null);
        holder.cbChoice.setChecked(flag[position]);
        holder.cbChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored by position so that a later bind of this row restores the same state.
                flag[position] = isChecked;
                if (isChecked) {
                    if (mList.get(position).getBaby() != null) {
                        // For each child, drops list entries with its name and clears its selected
                        // flag, so the parent replaces its own child picks.
                        for (int i = 0; i < mList.get(position).getBaby().size(); i++) {
                            for (int j = 0; j < mCountryList.size(); j++) {
                                if (mList.get(position).getBaby().get(i).getcName().equals(mCountryList.get(j).getCountryName())) {
                                    mCountryList.remove(j);
                                    mList.get(position).getBaby().get(i).setSelected(false);
                                }
                            }
                        }
                        // A fresh child adapter redraws the children with their now cleared check
                        // boxes. Its listener below repeats the one set at bind time.
                        adapter = new PCTCountryChildAdapter(mContext, mList.get(position).getBaby());
                        holder.rvCountryChild.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        adapter.setOnCheckClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int childPosition) {
                                holder.cbChoice.setChecked(false);
                                if (!mList.get(position).getBaby().get(childPosition).isSelected()) {
                                    mList.get(position).getBaby().get(childPosition).setSelected(true);
                                    mCountryList.add(new CountryBean(mList.get(position).getBaby().get(childPosition).getCountryId(),
                                            mList.get(position).getBaby().get(childPosition).getcName(),
                                            mList.get(position).getBaby().get(childPosition).getApplyPrice(),
                                            mList.get(position).getBaby().get(childPosition).getAuthorizePrice()));
                                } else {
                                    mList.get(position).getBaby().get(childPosition).setSelected(false);
                                    for (int i = 0; i < mCountryList.size(); i++) {
                                        if (mList.get(position).getBaby().get(childPosition).getcName().equals(mCountryList.get(i).getCountryName())) {
                                            mCountryList.remove(i);
                                        }
                                    }
                                }
                                PCTCountryActivity.getCountry(mCountryList);
                            }
                        });
                    }

                    // Added after the children are removed, so the parent's entry ends up last in
                    // the list.
                    mCountryList.add(new CountryBean(mList.get(position).getCountryId(),
                            mList.get(position).getcName(),
                            mList.get(position).getApplyPrice(),
                            mList.get(position).getAuthorizePrice()));

                } else {
                    // Unchecking removes the parent's entries by name. Its children were already
                    // unpicked when it was checked.
                    for (int i = 0; i < mCountryList.size(); i++) {
                        if (mList.get(position).getcName().equals(mCountryList.get(i).getCountryName())) {
                            mCountryList.remove(i);
                        }
                    }
                }
                PCTCountryActivity.getCountry(mCountryList);
            }
        });
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decides from this row's own child list visibility, so each row opens and closes
                // on its own.
                if (holder.rvCountryChild.getVisibility() != View.VISIBLE) {
                    mOpen = true;
                    holder.rvCountryChild.setVisibility(View.VISIBLE);
                    holder.ivOpen.setBackgroundResource(R.mipmap.patentlist_fold);
                } else {
                    mOpen = false;
                    holder.rvCountryChild.setVisibility(View.GONE);
                    holder.ivOpen.setBackgroundResource(R.mipmap.patentlist_unfold);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        content = new ArrayList<>();
        for (int i = 0; i < 1000; i++) {
            content.add("CheckBox" + i);
        }
        // A null list gives zero rows.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Not static, because the constructor reads the adapter's mContext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_country)
        TextView tvCountry;
        @BindView(R.id.iv_open)
        ImageView ivOpen;
        @BindView(R.id.tv_first_fee)
        TextView tvFirstFee;
        @BindView(R.id.tv_second_fee)
        TextView tvAddFee;
        @BindView(R.id.cb_choice)
        CheckBox cbChoice;
        @BindView(R.id.ll_layout)
        LinearLayout llLayout;
        @BindView(R.id.rv_country_child)
        RecyclerView rvCountryChild;


        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The divider is 1 thick and uses the bg_color colour between child rows.
            rvCountryChild.addItemDecoration(new DividerItemDecoration(
                    mContext, DividerItemDecoration.HORIZONTAL, 1, mContext.getResources().getColor(R.color.bg_color)));
        }
    }

}
