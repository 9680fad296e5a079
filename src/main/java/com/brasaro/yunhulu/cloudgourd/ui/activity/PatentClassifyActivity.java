/*
 * Searches patent classifications under two tabs and shows the results as a paged list, ten per
 * request. A search can start from the search button, a tab change or a recent-search item, and
 * each sets the shared query and type before calling onRefresh(). onRefresh() fetches page 1 and
 * builds a new adapter. Pulling up calls onLoadMore(), which advances mPageNo and appends the next
 * page. Recent searches persist in ACache under one key; they are read back on every resume and
 * written when a new query is searched.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.business.widget.flowlayout.FlowLayoutManager;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.RecentSearchAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.SearchPatentClassifyAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.PatentClassifyBean;
import com.brasaro.yunhulu.cloudgourd.bean.RecentSearchBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 专利分类
 */
public class PatentClassifyActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.rl_recent_search)
    RelativeLayout rlRecentSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rv_recent_search)
    RecyclerView rvRecentSearch;
    @BindView(R.id.irv_list)
    IRecyclerView irvList;//搜索列表
    /**
     * Tab labels, in order; a tab's index in the tab layout equals its index here.
     */
    private List<String> mTitle = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private SearchPatentClassifyAdapter mAdapter;//列表适配器
    private RecentSearchAdapter mRecentSearchAdapter;//搜索适配器
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
    /**
     * Type code sent with every request and saved with each recent search: "1" for tab 0 and "2"
     * for tab 1.
     */
    private String mType = "1";
    /**
     * The query last submitted. It is kept apart from the edit box so that paging asks for more of
     * the shown results even if the box has been edited since.
     */
    private String mSearchContent = "";
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Rows of the current result list. getData() replaces it and loadMore() appends to it.
     */
    private List<PatentClassifyBean.DataBean.PageBean> mList = new ArrayList<>();
    private List<PatentClassifyBean.DataBean.PageBean> mLoadMore = new ArrayList<>();
    /**
     * Page of the latest request: reset to 1 by getData(), raised before each loadMore() and
     * lowered again if that request fails.
     */
    private int mPageNo = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_patent_classify);
        // Must follow setContentView(), and initView() must follow this, because both rely on the
        // bound views.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
    }

    @Override
    protected void onResume() {
        // Runs after onCreate() and after each return to this screen, so the recent list reflects
        // any searches saved meanwhile.
        super.onResume();
        //初始化最近搜索
        initRecentSearch();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // With no stored token the user is sent to LoginActivity and this activity is finished.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

        //点击事件
        ivBack.setOnClickListener(this);
        // The activity is the click listener for these views, and onClick() tells them apart by
        // id.
        tvSearch.setOnClickListener(this);
        ivDelete.setOnClickListener(this);

        //下拉刷新头部
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // The header is full width and 80dp tall, converted to pixels for the layout params.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        //设置LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置刷新监听
        irvList.setOnRefreshListener(this);
        // Pulling down calls onRefresh() and pulling up calls onLoadMore() on this activity.
        irvList.setOnLoadMoreListener(this);
        //垂直排列
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        //添加LayoutManager
        irvList.setLayoutManager(linearLayoutManager);
        //添加ItemDecoration
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.gray_bg));
        // Draws a 1-thick gray divider between result rows.
        irvList.addItemDecoration(dividerItemDecoration);
        //头部刷新视图
        irvList.setRefreshHeaderView(classicRefreshHeaderView);
        //底部加载视图
        mLoadMoreFooterView = (LoadMoreFooterView) irvList.getLoadMoreFooterView();

        // Cleared first so the tab data holds exactly these two entries.
        mTitle.clear();
        mTitle.add("发明、实用新型专利");
        mTitle.add("外观专利");

        mTabEntities.clear();

        // One tab entity per title, keeping the same index order.
        for (int i = 0; i < mTitle.size(); i++) {
            mTabEntities.add(new TabEntity(mTitle.get(i)));
        }

        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Maps tab position to type code; any other position leaves mType as it was.
                if (position == 0) {
                    mType = "1";
                } else if (position == 1) {
                    mType = "2";
                }

                // Re-searches only when the box holds text, using that text with the new type from
                // page 1. For example, with "abc" typed, switching to tab 1 searches "abc" with
                // type "2". Searches started this way are not added to recent searches.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    mSearchContent = etSearch.getText().toString();
                    onRefresh();
                }
            }

            // Tapping the current tab does nothing, so it never reloads.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 最近搜索
     */
    private void initRecentSearch() {
        // Emptied first so repeated resumes do not append duplicate entries.
        mRecentSearchList.clear();
        // The cache stores the list oldest first. When nothing is cached the lookup gives null,
        // and the list stays empty.
        List<RecentSearchBean> recentSearchBeans = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("SearchPatentClassify");
        if (recentSearchBeans != null) {
            mRecentSearchList.addAll(recentSearchBeans);
        }

        // Shows newest first: stored [a, b, c] is shown as [c, b, a].
        Collections.reverse(mRecentSearchList);

        // A new layout manager and adapter are attached on each resume, bound to the rebuilt list.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvRecentSearch.setLayoutManager(flowLayoutManager);
        mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
        rvRecentSearch.setAdapter(mRecentSearchAdapter);

        mRecentSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A tapped entry restores both its text and its type, moves the tab to match,
                // fills the box and runs the search. It is not saved again.
                mSearchContent = mRecentSearchList.get(position).getSearchContent();
                mType = mRecentSearchList.get(position).getType();
                // A type other than "1" or "2" leaves the tab unchanged, while mType still takes
                // that value.
                if (mRecentSearchList.get(position).getType().equals("1")) {
                    ctlTabLayout.setCurrentTab(0);
                } else if (mRecentSearchList.get(position).getType().equals("2")) {
                    ctlTabLayout.setCurrentTab(1);
                }
                etSearch.setText(mSearchContent);
                onRefresh();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closes the screen.
        if (id == R.id.iv_back) {//返回键
            finish();
        } else if (id == R.id.tv_search) {//搜索
            // An empty box only shows a toast and sends no request.
            if (!TextUtils.isEmpty(etSearch.getText())) {
                // Duplicates are matched on text alone, so the same text under another type is not
                // saved a second time.
                boolean isSave = true;
                for (int i = 0; i < mRecentSearchList.size(); i++) {
                    if (etSearch.getText().toString().equals(mRecentSearchList.get(i).getSearchContent())) {
                        isSave = false;
                        break;
                    }
                }
                if (isSave) {
                    saveRecentSearch();
                }
                // The query is taken from the box after saving, then the first page is fetched.
                mSearchContent = etSearch.getText().toString();
                onRefresh();
            } else {
                showToast(getString(R.string.search_content_null));
            }
        } else if (id == R.id.iv_delete) {//清除搜索
            // Overwrites the stored list under the same key, then shows an empty list through a
            // new adapter.
            ACache.get(this).put("SearchPatentClassify", "");
            mRecentSearchList.clear();
            mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
            rvRecentSearch.setAdapter(mRecentSearchAdapter);
            mRecentSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 保存搜索
     */
    private void saveRecentSearch() {
        // Stores the text with the type selected at the time. It goes first in the shown list,
        // and the list is stored oldest first, so it shows first after the reverse on the next
        // resume.
        RecentSearchBean recentSearchBean = new RecentSearchBean(etSearch.getText().toString(), mType);
        mRecentSearchList.add(0, recentSearchBean);
        // Works on a copy so that reversing for storage leaves the shown list newest first. For
        // example, shown [c, b] plus new d becomes [d, c, b] and is stored as [b, c, d].
        ArrayList<RecentSearchBean> saved = new ArrayList<>(mRecentSearchList);
        Collections.reverse(saved);
        ACache.get(this).put("SearchPatentClassify", saved);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and every new search share this path, so each starts again from page 1.
        getData();
    }

    /**
     * 获取专利分类数据
     */
    private void getData() {
        // The full-screen loading view is shown only for first-page fetches; loadMore() uses the
        // footer instead.
        showLoading();
        mPageNo = 1;
        // Requests page mPageNo with 10 rows, using the current query and type.
        SearchNetWork.PatentClassify(StringUtils.toString(mPageNo), "10", mSearchContent, mType, new SuccessCallBack<PatentClassifyBean>() {
            @Override
            public void onSuccess(final PatentClassifyBean response) {
                mList.clear();
                // The response list becomes mList. initList() then builds a new adapter around it,
                // so the view shows the new rows.
                mList = response.getData().getPage();
                initList();
                irvList.setRefreshing(false);
                // Re-enables paging, which loadMore() turns off after a short page.
                irvList.setLoadMoreEnabled(true);
                // Once results arrive, the recent-search panel is hidden so the list takes its
                // place.
                rlRecentSearch.setVisibility(View.GONE);
                rvRecentSearch.setVisibility(View.GONE);
                hideLoading();

                // An empty first page shows the empty view, whose click does nothing.
                if (mList.size() == 0) {//empty view
                    showNull(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    hideNull();
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the spinner and loading view stop and the server message is shown;
                // the previous results stay as they were.
                irvList.setRefreshing(false);
                hideLoading();
                showToast(response.getMsg());

            }
        });
    }


    /**
     * 初始化列表
     */
    private void initList() {
        // The adapter receives the current query as well as the rows.
        mAdapter = new SearchPatentClassifyAdapter(this, mList, mSearchContent);
        irvList.setIAdapter(mAdapter);
    }


    /**
     * 加载更多
     */
    private void loadMore(String pageNo) {
        // Same request as getData() for a later page, but the current list is kept and the new
        // rows are added to it.
        SearchNetWork.PatentClassify(pageNo, "10", mSearchContent, mType, new SuccessCallBack<PatentClassifyBean>() {
            @Override
            public void onSuccess(PatentClassifyBean response) {
                mLoadMore.clear();
                mLoadMore = response.getData().getPage();
                // New rows go after the existing ones, and the adapter is notified below.
                mList.addAll(mLoadMore);
                irvList.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                // A page with fewer than 10 rows is taken as the last one. For example, 7 rows
                // turn paging off until the next getData().
                if (mLoadMore.size() < 10) {
                    irvList.setLoadMoreEnabled(false);
                    showToast("已加载全部");
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                // Rolls the page back so the next pull-up asks for the same page again.
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Pages only when the footer allows it and a first page has produced rows, so no paging
        // runs before a search.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            // The page number is raised before the request and passed to loadMore() as a string.
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);

            loadMore(StringUtils.toString(mPageNo));
        }
    }
}
