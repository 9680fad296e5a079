/*
 * Shows a paged list of contract templates from QybNetWork.ContractModel, ten rows per request,
 * with pull-to-refresh and load-more on an IRecyclerView. onRefresh, also run from onCreate, goes
 * through getData: it resets mPageNo to 1, replaces mList and builds a new adapter. onLoadMore
 * raises mPageNo, and loadMore appends the returned page to mList and notifies the adapter. Both
 * paths share mPageNo and mList, and mAdapter exists only after a refresh has succeeded. Tapping a
 * row opens the detail screen with that row's id, and the toolbar search button opens the search
 * screen.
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
import com.brasaro.yunhulu.cloudgourd.adapter.ContractModelAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.ContractModelBean;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/*
* 合同模板
* */
public class ContractModelActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Assigned by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.irv_contract_model)
    IRecyclerView irvContractModel;

    private ContractModelAdapter mAdapter;
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Page most recently requested: set to 1 by getData, raised before each load-more request, and
     * lowered again if that request fails.
     */
    private int mPageNo = 1;//模板列表数据 页码
    /**
     * Backs the adapter and is indexed by item clicks. Each successful refresh replaces the
     * reference with the response rows, and load-more appends to it.
     */
    private List<ContractModelBean.DataBean.RowsBean> mList = new ArrayList<>();
    /**
     * Rows of the latest load-more page, kept until they are appended to mList.
     */
    private List<ContractModelBean.DataBean.RowsBean> mLoadMore = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_model);
        // Binding has to follow setContentView so the recycler view can be found in the inflated
        // layout, and it must come before initView, which uses that view.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        showLoading();
        // The first page loads through the same path as pull-to-refresh. The loading view shown
        // here is hidden in getData's callbacks.
        onRefresh();
    }

    private void initView() {
        setTitle("合同范本库");
        showBackBtn();
        showRightImageBtn(R.mipmap.search_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转合同范本查询页面
                Intent intent = new Intent();
                intent.setClass(getApplication(), SearchContractModelActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });

        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // The refresh header is 80dp tall, converted to pixels for the layout params.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvContractModel.setOnRefreshListener(this);
        irvContractModel.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvContractModel.setLayoutManager(linearLayoutManager);
        irvContractModel.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        irvContractModel.setRefreshHeaderView(classicRefreshHeaderView);
        // The footer comes from IRecyclerView. onLoadMore checks it before loading more, and
        // loadMore sets its status.
        mLoadMoreFooterView = (LoadMoreFooterView) irvContractModel.getLoadMoreFooterView();
    }

    //获取合同模板
    private void getData() {
        // A refresh always starts over at page 1 with a page size of "10".
        mPageNo = 1;
        // The token comes from preferences, with an empty-string default when none is stored.
        QybNetWork.ContractModel(StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mPageNo), "10", new SuccessCallBack<ContractModelBean>() {
                    @Override
                    public void onSuccess(ContractModelBean response) {
                        mList.clear();
                        // mList now points at the response rows, and the adapter built below by
                        // initList reads that new list.
                        mList = response.getData().getRows();
                        if (mList.size() == 0) {
                            // An empty first page shows the empty view with a click handler that
                            // does nothing.
                            showNull(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        } else {
                            hideNull();
                        }
                        hideLoading();
                        // Each refresh builds a new adapter instead of notifying the old one.
                        initList();
                        irvContractModel.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure only the loading and refresh indicators are cleared, so the
                        // previous list stays on screen.
                        hideLoading();
                        irvContractModel.setRefreshing(false);
                    }
                });
    }

    private void initList() {
        mAdapter = new ContractModelAdapter(this, mList);
        irvContractModel.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转到  合同范本详情
                Intent intent = new Intent();
                // position indexes mList directly. The id is sent as a string under the "Id"
                // extra, which ContractModelDetailActivity reads in getBundle.
                intent.putExtra("Id", mList.get(position).getId() + "");
                intent.setClass(getApplication(), ContractModelDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    //加载更多
    private void loadMore(String pageMo) {
        QybNetWork.ContractModel(StringUtils.toString(PreferencesUtils.get("token", "")),
                pageMo, "10", new SuccessCallBack<ContractModelBean>() {
                    @Override
                    public void onSuccess(ContractModelBean response) {
                        mLoadMore.clear();
                        mLoadMore = response.getData().getRows();
                        // The new rows are appended, and notifyDataSetChanged redraws the whole
                        // list.
                        mList.addAll(mLoadMore);
                        irvContractModel.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                        // Hiding the footer after the page arrives lets canLoadMore pass on the
                        // next scroll.
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Moving the page back means the next load-more asks for the same page
                        // again. For example, if page 3 fails, mPageNo returns to 2 and the retry
                        // requests 3.
                        mPageNo = mPageNo - 1;
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onLoadMore() {
        // The page advances only when a request is made. For example, after a refresh on page 1,
        // the first load-more requests page 2.
        // More is loaded only when the footer allows it and the list already has items. mAdapter
        // is set only after a refresh has succeeded.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo = mPageNo + 1;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }
}
