/*
 * Shows a paged list of lawyers matching a search, with pull-to-refresh and load-more on an
 * IRecyclerView. The search text and an optional "IsFirst" flag come from the intent. getData
 * fetches page 1, replaces mList and rebuilds the adapter. loadMore fetches later pages of 10 into
 * the same list and notifies the adapter, while mPageNo tracks the last page requested. Tapping a
 * row opens LawyerDetailActivity with that row's bean passed as a serializable extra.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.brasaro.yunhulu.cloudgourd.adapter.SearchLawyerListAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.LawyerListBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchLawyerListActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_search_quantity)
    TextView tvSearchQuantity;
    @BindView(R.id.irv_list)
    IRecyclerView irvList;
    /**
     * Initial query text taken from the "Content" intent extra and placed in the search box.
     */
    private String mSearchContent = "";
    /**
     * Flag sent with every request; it keeps the intent's "IsFirst" value until the user runs a
     * manual search, which resets it to empty.
     */
    private String mIsFirst = "";
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Page counter: getData resets it to 1, onLoadMore increments it before requesting, and a
     * failed load-more decrements it back.
     */
    private int mPageNo = 1;
    /**
     * Main-thread handler used only to re-enable the search button after a delay.
     */
    private Handler mHandler = new Handler();
    /**
     * Rows shown by the adapter; replaced wholesale by getData and appended to by loadMore.
     */
    private List<LawyerListBean.DataBean.PageBean> mList = new ArrayList<>();
    /**
     * Holds the most recent load-more page before it is appended to mList.
     */
    private List<LawyerListBean.DataBean.PageBean> mLoadMore = new ArrayList<>();
    private SearchLawyerListAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_patent_manage);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
        // Loads page 1 at once, using the intent's search text and flag, without waiting for a
        // pull gesture.
        onRefresh();
    }

    private void getBundle() {
        mSearchContent = getIntent().getStringExtra("Content");
        // A non-empty flag also swaps the search box hint for a fixed label.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("IsFirst"))) {
            mIsFirst = getIntent().getStringExtra("IsFirst");
            etSearch.setHint("推荐律师");
        }

    }

    private void initView() {
        etSearch.setText(mSearchContent);
        // The activity itself is the click listener; both views are routed through onClick below.
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(this, 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        irvList.setOnRefreshListener(this);
        irvList.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvList.setLayoutManager(linearLayoutManager);
        irvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.gray_bg)));
        irvList.setRefreshHeaderView(classicRefreshHeaderView);
        // Kept so onLoadMore can check canLoadMore and switch the footer between LOADING and GONE.
        mLoadMoreFooterView = (LoadMoreFooterView) irvList.getLoadMoreFooterView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                if (TextUtils.isEmpty(etSearch.getText())) {
                    showToast(getString(R.string.search_content_null));
                } else {
                    // A manual search drops the intent flag, so this and later pages are queried
                    // by the typed text alone.
                    mIsFirst = "";
                    getData();
                    // Blocks repeated taps; searchClick makes the button clickable again after 2
                    // seconds.
                    tvSearch.setClickable(false);
                    searchClick();
                }
                break;
        }
    }

    private void getData() {
        // Any fresh query starts over at page 1, so a later load-more asks for page 2.
        mPageNo = 1;
        SearchNetWork.SearchLawyerList(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                etSearch.getText().toString(), mIsFirst, "1", "10",
                new SuccessCallBack<LawyerListBean>() {
                    @Override
                    public void onSuccess(LawyerListBean response) {
                        // The total count is put into a sentence and only the number is tinted
                        // golden yellow; for a total of 25, only "25" is coloured.
                        String num = StringUtils.toString(response.getData().getTotalRecord());
                        String totals = "已为您找到" + num + "个结果";
                        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), totals, num, R.color.yellow_golden).fillColor();
                        tvSearchQuantity.setText(spanString.getResult());
                        mList.clear();
                        // The response's page list becomes the new backing list, and initList
                        // builds a new adapter around it so the item clicks read the current rows.
                        mList = response.getData().getPage();
                        initList();
                        irvList.setRefreshing(false);
                        // An empty first page shows the empty-state view, and its click handler
                        // does nothing.
                        if (mList.size() == 0) {
                            showNull(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                        } else {
                            hideNull();
                        }
                        // Pull-to-refresh is turned on only when the server reports more than 10
                        // records, one page's worth; at exactly 10 or fewer it is turned off.
                        if (response.getData().getTotalRecord() <= 10) {
                            irvList.setRefreshEnabled(false);
                        } else {
                            irvList.setRefreshEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        irvList.setRefreshing(false);
                        showToast(R.string.request_error);
                    }
                });
    }

    private void initList() {
        // The current search text goes to the adapter along with the rows.
        mAdapter = new SearchLawyerListAdapter(this, mList, etSearch.getText().toString());
        irvList.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The clicked row's bean is passed under the "Bundle" key, and position indexes
                // mList, the list the adapter was built with.
                bundle.putSerializable("Bundle", (Serializable) mList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getApplication(), LawyerDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    /**
     * Requests page no with a page size of 10, using the current box text and flag, so editing the
     * box without searching changes later pages.
     */
    private void loadMore(String no) {
        SearchNetWork.SearchLawyerList(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                etSearch.getText().toString(), mIsFirst, no, "10", new SuccessCallBack<LawyerListBean>() {
            @Override
            public void onSuccess(LawyerListBean response) {
                mLoadMore.clear();
                mLoadMore = response.getData().getPage();
                // New rows are appended after the existing ones; notifyDataSetChanged then redraws
                // the whole list.
                mList.addAll(mLoadMore);
                irvList.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                // The footer is hidden on success and on failure; a failure also shows the server
                // message.
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
            @Override
            public void onFailure(RespondBean response) {
                // Rolls the counter back so the next load-more asks for the same page again.
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                showToast(response.getMsg());
            }
        });
    }

    private void searchClick() {
        // Restores the search button 2000 ms after a search; the runnable is queued on mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvSearch.setClickable(true);
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // Loads only when the footer allows it and at least one row is shown, so an empty result
        // never asks for page 2.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            // Incremented before the request; for example, after the first page this requests "2".
            mPageNo ++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // A pull gesture repeats the first-page query with the current box text and flag.
        getData();
    }
}
