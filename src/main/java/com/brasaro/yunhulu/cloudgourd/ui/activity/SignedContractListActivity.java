/*
 * Shows the signed contracts of the user whose token is stored in preferences, as a list that can
 * be pulled to refresh and loads more pages as it is scrolled. onCreate binds the views, initView
 * wires the IRecyclerView's header, footer and listeners, and getData fetches page 1 of 10 rows
 * and builds a new adapter over mList. onLoadMore raises mPageNo and loadMore appends that page to
 * the same mList before notifying the adapter. mPageNo is shared by all three, and a failed page
 * load steps it back. Tapping a row opens SignedContractDetailActivity with that row's id.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.SignedContractAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.SignedContractListBean;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已签合同列表
 */
public class SignedContractListActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until that call returns.
     */
    @BindView(R.id.irv_contract)
    IRecyclerView irvContract;
    private SignedContractAdapter mAdapter;
    /**
     * Rows on screen: getData replaces this reference with page 1's rows and loadMore appends
     * later pages to it, so a list position indexes across every loaded page.
     */
    private List<SignedContractListBean.DataBean.RowsBean> mList = new ArrayList<>();
    /**
     * Holds the rows of the last page received.
     */
    private List<SignedContractListBean.DataBean.RowsBean> mLoadMore = new ArrayList<>();
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Last page number requested: 1 after getData, raised by onLoadMore, lowered again if that
     * request fails.
     */
    private int mPageNo = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_list);
        // Must run before initView, which uses irvContract.
        butterknife.ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        getData();
    }

    private void initView() {
        showBackBtn();
        setTitle("已签合同");
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // The refresh header is 80dp tall, converted to pixels for the current screen density.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this,  80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvContract.setOnRefreshListener(this);
        irvContract.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvContract.setLayoutManager(linearLayoutManager);
        irvContract.addItemDecoration(new DividerItemDecoration(this,  DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.bg_color)));
        irvContract.setRefreshHeaderView(classicRefreshHeaderView);
        // The footer is kept so that onLoadMore can ask canLoadMore and both load paths can set
        // its status.
        mLoadMoreFooterView = (LoadMoreFooterView) irvContract.getLoadMoreFooterView();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Always asks for page "1" with page size "10", sent as strings together with the saved token
     * (empty text when none is stored).
     */
    private void getData() {
        showLoading();
        mPageNo = 1;
        QybNetWork.SignedContractList(this, StringUtils.toString(PreferencesUtils.get("token", "")), "1", "10", new SuccessCallBack<SignedContractListBean>() {
            @Override
            public void onSuccess(SignedContractListBean response) {
                mList.clear();
                mList = response.getData().getRows();
                // Load-more is switched on only when the total exceeds one page of 10: a total of
                // 10 disables it, while 11 enables it so that page 2 can be fetched.
                if (response.getData().getTotal() <= 10){
                    irvContract.setLoadMoreEnabled(false);
                }else{
                    irvContract.setLoadMoreEnabled(true);
                }
                // Every refresh builds a new adapter over the new mList, which drops any pages
                // appended earlier.
                initList();
                hideLoading();
                // The empty view is shown when the server reports 0 rows or sends no row list; its
                // click listener does nothing.
                if (response.getData().getTotal() == 0 || mList == null) {
                    showNull(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
                // Ends the pull-to-refresh spinner once the data is in place.
                irvContract.setRefreshing(false);
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the spinner and loading view are closed and the rows already shown
                // stay.
                irvContract.setRefreshing(false);
                hideLoading();
            }
        });
    }

    private void initList() {
        mAdapter = new SignedContractAdapter(this, mList);
        irvContract.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Passes the tapped row's id as a string under the key "Id".
                intent.putExtra("Id", StringUtils.toString(mList.get(position).getId()));
                intent.setClass(getApplication(), SignedContractDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the given page with the same page size of 10 and the same token as getData.
     */
    private void loadMore(int pageNo) {
        QybNetWork.SignedContractList(this, StringUtils.toString(PreferencesUtils.get("token", "")), StringUtils.toString(pageNo), "10", new SuccessCallBack<SignedContractListBean>() {
            @Override
            public void onSuccess(SignedContractListBean response) {
                mLoadMore.clear();
                mLoadMore = response.getData().getRows();
                // The new page goes onto the end of mList, and the adapter is redrawn by
                // notifyDataSetChanged.
                mList.addAll(mLoadMore);
                irvContract.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Stepping back lets the next scroll ask for the same page again: if page 3 fails,
                // mPageNo returns to 2 and the next onLoadMore requests 3.
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page number goes up only when the request below is sent. Only getData sets it back
        // to 1.
        // Only requests a page when the footer allows it and the adapter already holds items.
        if (mLoadMoreFooterView.canLoadMore() &&
                mAdapter.getItemCount() > 0) {
            mPageNo++;
            // The footer shows loading until the loadMore callback sets it to GONE, whether the
            // request succeeds or fails.
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(mPageNo);
        }
    }

    /**
     * Pull-to-refresh reloads from page 1, resetting mPageNo and replacing all appended rows.
     */
    @Override
    public void onRefresh() {
        getData();
    }
}
