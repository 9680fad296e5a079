/*
 * Shows a paged list of agents for the institution code passed in the launching intent, fetched
 * ten at a time through SearchNetWork.AgentList. A refresh reloads page 1, rebuilds the adapter
 * and sets the result count, title and load-more switch. Scrolling to the end appends the next
 * page into the same list. Load more is only switched on by a successful first load, which is also
 * what creates mAgentAdapter, so onLoadMore always runs after initAgent. Tapping a row opens
 * AgentDetailActivity with that row's bean.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.SearchAgentListAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.SearchAgentListBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;

import java.util.ArrayList;
import java.util.List;

public class AgentListActivity extends GourdBaseActivity implements OnRefreshListener,
        OnLoadMoreListener {

    @BindView(R.id.irv_list)
    IRecyclerView irvList;
    @BindView(R.id.tv_search_quantity)
    TextView tvSearchQuantity;
    /**
     * Replaced on every successful refresh; load-more calls notify this instance.
     */
    private SearchAgentListAdapter mAgentAdapter;
    private String mInstitutionCode = "";
    /**
     * Current page number, 1-based; reset to 1 on refresh and moved forward or back by load-more.
     */
    private int mPageNo = 1;
    /**
     * Rows currently shown; refresh swaps in the server's list, load-more appends to it.
     */
    private List<SearchAgentListBean.DataBean.ListBean> mAgentList = new ArrayList<>();
    /**
     * Holds only the most recently fetched extra page.
     */
    private List<SearchAgentListBean.DataBean.ListBean> mLoadMore = new ArrayList<>();
    private LoadMoreFooterView mLoadMoreFooterView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // Reads the code before onRefresh below, because the request sends it.
        getBundle();
        // Must run before onRefresh, since the request callbacks use irvList and its footer.
        initView();
        onRefresh();
    }

    private void getBundle() {
        mInstitutionCode = getIntent().getStringExtra("InstitutionCode");
    }

    private void initView() {
        showBackBtn();
        //代理点列表
        ClassicRefreshHeaderView headerView = new ClassicRefreshHeaderView(this);
        // Pull-to-refresh header is 80dp tall, converted to pixels for this screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80));
        headerView.setLayoutParams(layoutParams);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvList.setOnRefreshListener(this);
        irvList.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvList.setLayoutManager(linearLayoutManager);
        irvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20,
                getResources().getColor(R.color.bg_color)));
        irvList.setRefreshHeaderView(headerView);
        mLoadMoreFooterView = (LoadMoreFooterView) irvList.getLoadMoreFooterView();
    }

    private void getData() {
        showLoading();
        mPageNo = 1;
        // Always asks for page 1 with a page size of "10", which the load-more threshold below
        // relies on.
        SearchNetWork.AgentList("4", mInstitutionCode, StringUtils.toString(mPageNo), "10", new
                SuccessCallBack<SearchAgentListBean>() {
                    @Override
                    public void onSuccess(SearchAgentListBean response) {
                        if (mAgentList != null) {
                            // Empties the previous list object before the field is pointed at the
                            // new response list.
                            mAgentList.clear();
                        }
                        mAgentList = response.getData().getList();
                        String quantity = response.getData().getData_count() + "";
                        // The count is then recolored inside the sentence by
                        // StringChangeColorUtils.
                        String tv = "已为您找到" + quantity + "个结果";
                        StringChangeColorUtils stringChange = new StringChangeColorUtils
                                (getApplication(), tv, quantity, R.color.yellow_golden).fillColor();
                        tvSearchQuantity.setText(stringChange.getResult());
                        if (mAgentList != null && !mAgentList.isEmpty()) {
                            // The title comes from the first row's getSzjg value and is left
                            // unchanged on an empty result.
                            setTitle(mAgentList.get(0).getSzjg());
                        }
                        // With a page size of 10, a total of 10 or fewer fits on page 1, so load
                        // more is turned off. A total of 25 turns it on and needs pages 2 and 3.
                        if (response.getData().getData_count() <= 10) {
                            //禁用加载更多
                            irvList.setLoadMoreEnabled(false);
                        } else {
                            //启用加载更多
                            irvList.setLoadMoreEnabled(true);
                        }
                        // A new adapter is built on every refresh so it wraps the list just
                        // received.
                        initAgent();
                        hideLoading();
                        // Shows the empty state when nothing was found; its click handler does
                        // nothing.
                        if (response.getData().getData_count() == 0 || mAgentList == null) {
                            showNull(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                        irvList.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure the old rows and count stay on screen; only the spinners
                        // stop.
                        hideLoading();
                        irvList.setRefreshing(false);
                    }
                });
    }

    private void initAgent() {
        mAgentAdapter = new SearchAgentListAdapter(this, mAgentList);
        irvList.setIAdapter(mAgentAdapter);
        mAgentAdapter.notifyDataSetChanged();
        mAgentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Reads mAgentList at click time, so the position indexes the current list,
                // including appended pages.
                bundle.putSerializable("AgentDetail", mAgentList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getApplication(), AgentDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    private void loadMore(String pageNo) {
        SearchNetWork.AgentList("4", mInstitutionCode, pageNo, "10", new
                SuccessCallBack<SearchAgentListBean>() {
                    @Override
                    public void onSuccess(SearchAgentListBean response) {
                        // Clears the previous page's list before taking the new one; the rows
                        // already copied into mAgentList stay.
                        if (mLoadMore != null) {
                            mLoadMore.clear();
                        }
                        mLoadMore = response.getData().getList();
                        if (mLoadMore != null) {
                            // Appends into mAgentList, the list passed to the adapter in
                            // initAgent, then notifies the adapter so the rows appear.
                            mAgentList.addAll(mLoadMore);
                        }
                        irvList.setRefreshing(false);
                        mAgentAdapter.notifyDataSetChanged();
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Undoes the increment from onLoadMore so the next scroll asks for the
                        // same page again. If page 3 fails, mPageNo returns to 2 and the retry
                        // requests 3.
                        mPageNo--;
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore() {
        // Skips the request when the footer reports it cannot load, or when the list is empty.
        if (mLoadMoreFooterView.canLoadMore()
                && mAgentAdapter.getItemCount() > 0) {
            // Advances the page before requesting it; loadMore's failure path rolls this back.
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and the first load in onCreate share this path.
        getData();
    }
}
