/*
 * Lists one page of seven patent industry codes in a four-column grid and opens
 * PatentMallSearchActivity for the tapped code. onCreateView inflates the layout and calls
 * initList, which derives the codes from getPage. It then gives mList to
 * TrademarkClassifyOneFragment's ClassifyAdapter, and the tap handler reads the same mList by
 * position. Subclasses change only getPage.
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

import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.utils.GroupTypeUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.FilterBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentMallSearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专利商城分类页（第 1 页：行业 334–340）。PatentMallFragment 的头部分页展示 28 个专利行业
 * （334–361），每页 7 个；点一个行业打开按该行业（"industryId"）筛选的专利商城搜索页。第 2–4 页继承本类，
 * 只换起始行业。
 */
public class PatentClassifyOneFragment extends GourdBaseFragment {

    /** 行业代码范围 334–361，与 PatentMallSearchActivity 的行业筛选一致 */
    private static final int FIRST_INDUSTRY = 334;
    /**
     * This bound is inclusive: 361 − 334 + 1 = 28 codes, exactly four pages of seven.
     */
    private static final int LAST_INDUSTRY = 361;
    /** 每页行业数 */
    private static final int PAGE_SIZE = 7;
    /**
     * With seven items per page, this grid lays out one row of four and one row of three.
     */
    private static final int COLUMNS = 4;

    /**
     * initList replaces this on every onCreateView; the adapter and the tap handler read this same
     * list, so a position from the adapter indexes the right entry.
     */
    private List<FilterBean> mList = new ArrayList<>();

    public static PatentClassifyOneFragment getInstance() {
        PatentClassifyOneFragment fragment = new PatentClassifyOneFragment();
        return fragment;
    }

    /**
     * 本页的第几页（0 起）
     */
    protected int getPage() {
        // Page 0 here; the Two, Three and Four pages override this with 1, 2 and 3.
        return 0;
    }

    @Override
    protected int getFragmentLayout() {
        // Zero because the layout is inflated directly in onCreateView.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_classify, container, false);
        RecyclerView rvClassify = view.findViewById(R.id.rv_classify);
        rvClassify.setLayoutManager(new GridLayoutManager(getActivity(), COLUMNS));
        initList();
        TrademarkClassifyOneFragment.ClassifyAdapter adapter = new TrademarkClassifyOneFragment.ClassifyAdapter(mList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // PatentMallSearchActivity filters by this industry code.
                intent.putExtra("industryId", mList.get(position).getGroupType());
                intent.setClass(getActivity(), PatentMallSearchActivity.class);
                startActivity(intent);
                // Called right after startActivity so that the slide animation applies to that
                // launch.
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        rvClassify.setAdapter(adapter);
        return view;
    }

    private void initList() {
        mList = new ArrayList<>();
        // Page p starts at 334 + 7p; for example, page 2 gives 348.
        int first = FIRST_INDUSTRY + getPage() * PAGE_SIZE;
        // The cap keeps every range inside 334–361; for a page of 4, first would be 362 and the
        // loop would add nothing.
        int last = Math.min(first + PAGE_SIZE - 1, LAST_INDUSTRY);
        for (int i = first; i <= last; i++) {
            String code = String.valueOf(i);
            // Each entry pairs the value GroupTypeUtils.getPatentGroupType gives for the code with
            // the code as a string.
            mList.add(new FilterBean(GroupTypeUtils.getPatentGroupType(code), code));
        }
    }

    @Override
    public void onClick(View v) {

    }
}
