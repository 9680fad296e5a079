/*
 * Shows a list of countries with their prices and collects the ones the user ticks. Each row can
 * expand into a nested list of its sub-countries, drawn by SingleCountryChildAdapter. Parent rows
 * and sub-countries both feed one shared list of CountryBean entries, and after each change the
 * whole list is handed to SingleCountryActivity.getCountry. Ticking a parent drops its selected
 * sub-countries and adds the parent. Ticking a sub-country unticks the parent. Entries are removed
 * by matching the country name.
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
import com.brasaro.yunhulu.cloudgourd.bean.SingleCountryPriceBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SingleCountryActivity;

import java.util.ArrayList;
import java.util.List;

public class SingleCountryAdapter extends RecyclerView.Adapter<SingleCountryAdapter.ViewHolder> {
    private OnItemClickListener mClickListener;//点击事件
    private OnItemClickListener mCheckClickListener;//点击事件
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Parent rows, held by reference. The selected flags of their sub-countries are changed in
     * place, so the caller's beans see every toggle.
     */
    private List<SingleCountryPriceBean.DataBean> mList;
    private List<SingleCountryPriceBean.DataBean.ChildListBean> mChildList;
    private List<String> content;
    /**
     * Checked state of each parent checkbox, indexed by adapter position, so a recycled row can
     * restore it. Positions must stay below 1000.
     */
    private boolean[] flag = new boolean[1000];
    /**
     * The current selection, shared by every row and every child adapter. Entries are matched by
     * country name only, so a parent and a sub-country with the same name would remove each other.
     */
    private List<CountryBean> mCountryList = new ArrayList<CountryBean>();
    /**
     * A single expand flag for the whole adapter, not one per row. It records the last expand or
     * collapse click; each row decides from its own inner list's visibility.
     */
    private   boolean mOpen = false;
    /**
     * The child adapter most recently created. It is replaced on every bind and every parent tick,
     * so it always points to the last one made, not to a particular row's adapter.
     */
    private SingleCountryChildAdapter adapter;


    public SingleCountryAdapter(Context context,
                               List<SingleCountryPriceBean.DataBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mClickListener = listener;
    }

    public void setOnCheckClickListener(OnItemClickListener listener){
        mCheckClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        View view;
        // Inflated without attaching to the parent, because RecyclerView adds the row view itself.
        view = mLayoutInflater.inflate(R.layout.item_single_country, parent, false);
        viewHolder = new ViewHolder(view);
        // The divider is added here and not in onBindViewHolder. This method runs once per holder,
        // so recycled holders do not collect an extra decoration on each bind.
        viewHolder.rvCountryChild.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL, 1, mContext.getResources().getColor(R.color.bg_color)));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Every bind gives the nested list a fresh vertical layout manager, replacing the one from
        // the holder's previous use.
        LinearLayoutManager linearLayoutListManager = new LinearLayoutManager(mContext);
        linearLayoutListManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rvCountryChild.setLayoutManager(linearLayoutListManager);


        holder.tvCountry.setText(mList.get(position).getCountryName());
        // Prices are rounded up to a whole number before display. For example, 12.3 becomes 13.0
        // through Math.ceil, and then the text "13".
        holder.tvFirstFee.setText(""+new Double(Math.ceil(mList.get(position).getFirstPrice())).intValue());
        holder.tvAddFee.setText(""+new Double(Math.ceil(mList.get(position).getIncreasePrice())).intValue());
        holder.tvSearchFee.setText(""+new Double(Math.ceil(mList.get(position).getSearchPrice())).intValue());
        // Every bind resets the row to collapsed with the unfold icon, so a recycled holder does
        // not keep another row's expanded state.
        holder.ivOpen.setBackgroundResource(R.mipmap.patentlist_unfold);
        holder.rvCountryChild.setVisibility(View.GONE);
//判断是都有下级
        if(mList.get(position).getChildList()==null||mList.get(position).getChildList().size()==0)
        {
            // With no sub-countries the arrow is made INVISIBLE rather than GONE, so it still
            // takes up its space in the row.
            holder.ivOpen.setVisibility(View.INVISIBLE);

        }else {
            holder.ivOpen.setVisibility(View.VISIBLE);
        }
//添加子国家
        adapter= new SingleCountryChildAdapter(mContext,mList.get(position).getChildList());
        holder.rvCountryChild.setAdapter(adapter);
        // Runs when a sub-country checkbox is tapped. position1 is the index in this parent's
        // child list, and position is the parent row.
        adapter.setOnCheckClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position1) {
                // Unticking the parent fires the parent checkbox listener if the box was checked.
                // That listener removes the parent's entry from mCountryList and clears
                // flag[position], so a parent and its sub-countries are never selected together.
                holder.cbChoice.setChecked(false);


                // Flips the sub-country's selected flag. When deselecting, every entry with the
                // same name is removed from the selection. When selecting, a CountryBean built
                // from the sub-country's id, name, three prices and two counts is added.
                if (mList.get(position).getChildList().get(position1).isSelected())
                {
                    mList.get(position).getChildList().get(position1).setSelected(false);
//remove if message is same from other list
                    for (int i = 0; i<mCountryList.size(); i++){

                        if (mList.get(position).getChildList().get(position1).getCountryName().equals(mCountryList.get(i).getCountryName()))
                        {
                            mCountryList.remove(i);
                        }
                     }
                }else
                {
                    mList.get(position).getChildList().get(position1).setSelected(true);
                    mCountryList.add(
                            new CountryBean(
                                    mList.get(position).getChildList().get(position1).getId(),
                                    mList.get(position).getChildList().get(position1).getCountryName(),
                                    mList.get(position).getChildList().get(position1).getFirstPrice(),
                                    mList.get(position).getChildList().get(position1).getIncreasePrice(),
                                    mList.get(position).getChildList().get(position1).getSearchPrice(),
                                    mList.get(position).getChildList().get(position1).getFirstCount(),
                                    mList.get(position).getChildList().get(position1).getIncreaseCount()));

                }

                // The activity gets the whole updated list after each sub-country toggle.
                SingleCountryActivity.getCountry(mCountryList);

            }
        });

//添加子国家end
        holder.cbChoice.setOnCheckedChangeListener(null);
        // The listener was cleared just before this call. Otherwise restoring a recycled row's
        // state would fire the old listener, which captured a different position, and change that
        // row's selection.
        holder.cbChoice.setChecked(flag[position]);
        //滑动listView时复选框时原来选中的复选框被改变状态的处理
        holder.cbChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored first, so the state is kept even if the steps below change the selection
                // list.
                flag[position] = isChecked;
                if (isChecked)
                {//改变子元素
                    // Ticking a parent first removes each of its sub-countries from the selection
                    // and clears their selected flags.
                    if(mList.get(position).getChildList()!=null)
                    {
                        for(int i=0;i<mList.get(position).getChildList().size();i++)
                        {
                            for(int j = 0; j<mCountryList.size(); j++){

                                if (mList.get(position).getChildList().get(i).getCountryName().equals(mCountryList.get(j).getCountryName()))
                                {
                                    mCountryList.remove(j);

                                    mList.get(position).getChildList().get(i).setSelected(false);
                                }
                            }

                        }

                      // A new child adapter is built over the same child list so the cleared flags
                      // show as unchecked. It starts with no listener, so the sub-country toggle
                      // handling is attached to it again below.
                      adapter= new SingleCountryChildAdapter(mContext,mList.get(position).getChildList());
                        holder.rvCountryChild.setAdapter(adapter);

                        adapter.notifyDataSetChanged();
                        adapter.setOnCheckClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position1) {
                                holder.cbChoice.setChecked(false);


                                if (mList.get(position).getChildList().get(position1).isSelected())
                                {
                                    mList.get(position).getChildList().get(position1).setSelected(false);
//remove if message is same from other list
                                    for (int i = 0; i<mCountryList.size(); i++){

                                        if (mList.get(position).getChildList().get(position1).getCountryName().equals(mCountryList.get(i).getCountryName()))
                                        {
                                            mCountryList.remove(i);
                                        }
                                    }
                                }else
                                {
                                    mList.get(position).getChildList().get(position1).setSelected(true);
                                    mCountryList.add(
                                            new CountryBean(
                                                    mList.get(position).getChildList().get(position1).getId(),
                                                    mList.get(position).getChildList().get(position1).getCountryName(),
                                                    mList.get(position).getChildList().get(position1).getFirstPrice(),
                                                    mList.get(position).getChildList().get(position1).getIncreasePrice(),
                                                    mList.get(position).getChildList().get(position1).getSearchPrice(),
                                                    mList.get(position).getChildList().get(position1).getFirstCount(),
                                                    mList.get(position).getChildList().get(position1).getIncreaseCount()));
                                }

                                SingleCountryActivity.getCountry(mCountryList);

                            }
                        });
                    }


                    // The parent itself is added after its sub-countries have been cleared out.
                    mCountryList.add(
                            new CountryBean(
                                    mList.get(position).getId(),
                                    mList.get(position).getCountryName(),
                                    mList.get(position).getFirstPrice(),
                                    mList.get(position).getIncreasePrice(),
                                    mList.get(position).getSearchPrice(),
                                    mList.get(position).getFirstCount(),
                                    mList.get(position).getIncreaseCount()));

                }else {
                    // Unticking removes every selection entry whose name matches the parent.
                    for (int i = 0; i<mCountryList.size(); i++){
                        if (mList.get(position).getCountryName().equals(mCountryList.get(i).getCountryName()))
                        {
                            mCountryList.remove(i);

                        }
                    }
                }
                // Runs for both ticking and unticking, so the activity always receives the list as
                // it stands after the change.
                SingleCountryActivity.getCountry(mCountryList);

            }
        });

        // Tapping anywhere on the row's layout toggles the nested list, even for a parent with no
        // sub-countries, whose arrow is hidden.
        holder.llLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Shows or hides the inner list and swaps the arrow icon. The state is taken from
                // this row's inner list visibility.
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
        for (int i = 0;i<1000; i++) {
            content.add("CheckBox" + i);
        }
        // Returns the number of parent rows, or 0 when no list was given.
        return mList != null ? mList.size() : 0;
    }

    /**
     * The views are bound by ButterKnife from item_single_country, the same layout the child
     * adapter uses for its rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_country)
        TextView tvCountry;
        @BindView(R.id.iv_open)
        ImageView ivOpen;
        @BindView(R.id.tv_first_fee)
        TextView tvFirstFee;
        @BindView(R.id.tv_add_fee)
        TextView tvAddFee;
        @BindView(R.id.tv_search_fee)
        TextView tvSearchFee;
        @BindView(R.id.cb_choice)
        CheckBox cbChoice;
        @BindView(R.id.ll_layout)
        LinearLayout llLayout;
        @BindView(R.id.rv_country_child)
        RecyclerView rvCountryChild;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. It must run before any field is used, as
            // onCreateViewHolder does straight after construction.
            ButterKnife.bind(this, itemView);
        }
    }
}
