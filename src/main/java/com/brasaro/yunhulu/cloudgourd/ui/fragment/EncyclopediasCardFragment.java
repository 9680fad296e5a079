/*
 * Builds a vertical pull-to-refresh list with a 80 dp classic header, a divider and a load-more
 * footer in the activity_base_list layout, and registers itself as the refresh and load-more
 * listener. The onRefresh and onLoadMore bodies are empty, so pulling or scrolling to the end
 * sends no request in the code shown. The footer is kept in mLoadMoreFooterView after initView
 * runs.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * @Description:百科
 */
public class EncyclopediasCardFragment extends GourdBaseFragment implements OnRefreshListener,OnLoadMoreListener{
    /**
     * Takes no arguments and sets no bundle.
     */
    public static EncyclopediasCardFragment getInstant(){
        EncyclopediasCardFragment encyclopediasCardFragment = new EncyclopediasCardFragment();
        return encyclopediasCardFragment;
    }
    @Override
    protected int getFragmentLayout() {
        return 0;
    }
    @BindView(R.id.irv_list)
    IRecyclerView irvList;
    private int mPageNo = 1;
    private LoadMoreFooterView mLoadMoreFooterView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding comes before initView because initView uses irvList at once.
        View view = inflater.inflate(R.layout.activity_base_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }
    private void initView(){
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(getActivity());
        // The header's 80 dp height is turned into pixels for the screen's density.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(getActivity(),80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Pulling down and reaching the end both call back into this fragment.
        irvList.setOnRefreshListener(this);
        irvList.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvList.setLayoutManager(linearLayoutManager);
        // Rows are split by a divider of size 20 in the bg_color color.
        irvList.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.HORIZONTAL,20,getResources().getColor(R.color.bg_color)));
        irvList.setRefreshHeaderView(classicRefreshHeaderView);
        mLoadMoreFooterView = (LoadMoreFooterView) irvList.getLoadMoreFooterView();
    }
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
