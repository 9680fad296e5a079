/*
 * Builds one page of the trademark-class grid: initList turns the page's class range into
 * FilterBean items, onCreateView lays them out five to a row through ClassifyAdapter, and a tap
 * sends that item's two-digit code to TradeMarkMallSearchActivity. The range starts at
 * getFirstClass, which the later pages override, and is capped by PAGE_SIZE and CLASS_COUNT. The
 * fragment and its adapter share one list object, so the list must be built before the adapter is
 * made.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.utils.GroupTypeUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.FilterBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkMallSearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商标商城分类页（第 1 页：01–15 类）。TradeMarkMallFragment 的头部分页展示 45 个商标类别，每页
 * 15 个；点一个类别打开按该类别（"GroupType"）筛选的商标商城搜索页。第 2、3 页继承本类，只换起始类别。
 */
public class TrademarkClassifyOneFragment extends GourdBaseFragment {

    /** 商标共 45 类 */
    private static final int CLASS_COUNT = 45;
    /** 每页类别数 */
    private static final int PAGE_SIZE = 15;
    /**
     * Five columns and fifteen items give three full rows per page.
     */
    private static final int COLUMNS = 5;

    /**
     * Replaced rather than cleared by initList; the adapter and the click listener must see the
     * same instance, which holds because initList runs before the adapter is built.
     */
    private List<FilterBean> mList = new ArrayList<>();

    public static TrademarkClassifyOneFragment getInstance() {
        TrademarkClassifyOneFragment fragment = new TrademarkClassifyOneFragment();
        return fragment;
    }

    /**
     * 本页的第一个类别（1 起）
     */
    protected int getFirstClass() {
        // Page one starts at class 1; with PAGE_SIZE 15 it ends at class 15.
        return 1;
    }

    @Override
    protected int getFragmentLayout() {
        // Zero because the layout is inflated directly in onCreateView.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // getFragmentLayout returns 0, so the view is inflated here without attaching it to
        // container; the fragment machinery adds it.
        View view = inflater.inflate(R.layout.fragment_mall_classify, container, false);
        RecyclerView rvClassify = view.findViewById(R.id.rv_classify);
        rvClassify.setLayoutManager(new GridLayoutManager(getActivity(), COLUMNS));
        // Must run before the adapter is created, since the adapter keeps whatever list object it
        // is handed.
        initList();
        ClassifyAdapter adapter = new ClassifyAdapter(mList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // TradeMarkMallSearchActivity filters by this two-digit class code.
                intent.putExtra("GroupType", mList.get(position).getGroupType());
                intent.setClass(getActivity(), TradeMarkMallSearchActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        rvClassify.setAdapter(adapter);
        return view;
    }

    /**
     * Codes are two digits with a leading zero ("01" … "45"), the form GroupTypeUtils and the mall
     * filter use; the label is GroupTypeUtils' "01-化学原料".
     */
    private void initList() {
        mList = new ArrayList<>();
        // Caps the page at class 45: a first class of 31 gives min(45, 45) = 45, and a first class
        // of 16 gives min(30, 45) = 30.
        int last = Math.min(getFirstClass() + PAGE_SIZE - 1, CLASS_COUNT);
        for (int i = getFirstClass(); i <= last; i++) {
            // Pads single digits: 7 becomes "07", while 12 stays "12".
            String code = i < 10 ? "0" + i : String.valueOf(i);
            // The label is looked up with the same padded code that is later sent as GroupType on
            // tap.
            mList.add(new FilterBean(GroupTypeUtils.getGroupType(code), code));
        }
    }

    /**
     * Nothing in onCreateView registers the fragment as a click listener; grid taps go through the
     * adapter's listener instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 分类格子：每格显示一个类别名称，点击回调位置。商标与专利分类页共用。
     */
    static class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ViewHolder> {

        /**
         * The same list object the owning fragment built, not a copy.
         */
        private final List<FilterBean> mList;
        private OnItemClickListener mClickListener;

        ClassifyAdapter(List<FilterBean> list) {
            this.mList = list;
        }

        void setOnItemClickListener(OnItemClickListener listener) {
            this.mClickListener = listener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_classify, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.tvClassifyName.setText(mList.get(position).getGroupTypeName());
            // The listener captures the position given to this bind and is reset on every rebind,
            // so a recycled row reports its current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until setOnItemClickListener has supplied a listener.
                    if (mClickListener != null) {
                        mClickListener.onItemClick(v, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty grid instead of failing.
            return mList != null ? mList.size() : 0;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView tvClassifyName;

            ViewHolder(View itemView) {
                super(itemView);
                tvClassifyName = itemView.findViewById(R.id.tv_classify_name);
            }
        }
    }
}
