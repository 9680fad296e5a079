/*
 * Result list for a company search. It reads "type" and "searchContent" from the starting intent,
 * puts the text in the search box, and queries PatentManageNetWork.SearchCompany at ten rows per
 * page. getData loads page 1, shows a colored result count and binds a new QueryCompanyAdapter.
 * onLoadMore and loadMore append later pages to the same mList, and mPageNo tracks the last page
 * requested. Pull-to-refresh and the search button both go through getData, and every query reads
 * the current text of etSearch. A new search also records the term in ACache under "PatentManage"
 * and locks the button for two seconds.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.google.gson.Gson;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.QueryCompanyAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.QueryCompany;
import com.brasaro.yunhulu.cloudgourd.bean.QueryCompanyInfo;
import com.brasaro.yunhulu.cloudgourd.bean.RecentSearchBean;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查企业 查询列表
 */

public class SearchCompanyListActivity extends GourdBaseActivity implements OnRefreshListener,
        OnLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.irv_list)
    IRecyclerView irvList;
    @BindView(R.id.tv_search_quantity)
    TextView tvSearchQuantity;
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * The rows shown. getData replaces it with the response's page list, and loadMore appends to
     * whichever list is current.
     */
    private List<QueryCompanyInfo> mList = new ArrayList<>();
    /**
     * Holds only the most recently appended page.
     */
    private List<QueryCompanyInfo> mLoadMore = new ArrayList<>();
    /**
     * Working copy of the cached "PatentManage" history, refilled on each save.
     */
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
    private QueryCompanyAdapter mAdapter;
    /**
     * Last page requested. getData sets it to 1, onLoadMore raises it, and a failed load-more
     * lowers it again.
     */
    private int mPageNo = 1;

    private String mType;
    private String mSearchContent;
    /**
     * Created while the activity is constructed on the UI thread, so the delayed re-enable in
     * searchClick runs on that thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_patent_manage);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));

        // Order matters. getBundle fills mSearchContent, initView copies it into etSearch, and the
        // query in onRefresh reads etSearch. As a result, the first request uses the text passed
        // in.
        getBundle();
        initView();
        // The loading view opened here is closed by hideLoading in either getData callback.
        showLoading();
        onRefresh();
    }

    private void getBundle() {
        mType = getIntent().getStringExtra("type");
        mSearchContent = getIntent().getStringExtra("searchContent");
    }

    private void initView() {
        etSearch.setText(mSearchContent);
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // The header is 80 dp tall, converted to pixels for this screen.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvList.setOnRefreshListener(this);
        irvList.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvList.setLayoutManager(linearLayoutManager);
        irvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL,
                20,
                getResources().getColor(R.color.gray_bg)));
        irvList.setRefreshHeaderView(classicRefreshHeaderView);
        // Kept so onLoadMore can check canLoadMore and both loadMore callbacks can hide the
        // footer.
        mLoadMoreFooterView = ( LoadMoreFooterView ) irvList.getLoadMoreFooterView();

    }

    private void getData() {
        // Reset before the request so the next load-more continues from page 2.
        mPageNo = 1;
        PatentManageNetWork.SearchCompany(this,
                StringUtils.toString(PreferencesUtils.get("token", "")),
                 mType,
                etSearch.getText().toString(),
                StringUtils.toString(mPageNo),
                "10", new SuccessCallBack<QueryCompany>() {
                    @Override
                    public void onSuccess(QueryCompany response) {
                        Gson gson = new Gson();
                        Log.e("GsonS", gson.toJson(response));

                        // Example: a total of 25 gives the label "已为您找到25个结果", with "25" passed as
                        // the part colored yellow_golden.
                        String quantity = StringUtils.toString(response.getData().getTotalRecord());
                        String wholeStr = "已为您找到" + quantity + "个结果";
                        StringChangeColorUtils colorUtils = new StringChangeColorUtils(
                                getApplication(),
                                wholeStr,
                                quantity,
                                R.color.yellow_golden).fillColor();
                        tvSearchQuantity.setText(colorUtils.getResult());
                        // Empties the list the previous adapter still holds, then points the field
                        // at the new page. initList then binds a fresh adapter to that new list.
                        mList.clear();
                        mList = response.getData().getPage();
                        initList();
                        irvList.setRefreshing(false);
                        hideLoading();
                        // An empty first page shows the empty-state view, whose click listener
                        // does nothing. Otherwise any earlier empty view is hidden.
                        if (mList.size() == 0) {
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
                        irvList.setRefreshing(false);
                        hideLoading();
                        showToast(R.string.request_error);
                    }
                });
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // Each search builds a new adapter over the list getData just stored in mList, and also
        // passes it the current search text.
        mAdapter = new QueryCompanyAdapter(getApplication(),
                mList,
                etSearch.getText().toString());
        irvList.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Sends the tapped QueryCompanyInfo to CompanyInfoActivity as a Serializable extra
                // under "Company".
                bundle.putSerializable("Company", mList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getApplication(), CompanyInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    private void loadMore(String pageNo) {
        PatentManageNetWork.SearchCompany(this,
                StringUtils.toString(PreferencesUtils.get("token", "")),
                mType,
                etSearch.getText().toString(),
                pageNo,
                "10", new SuccessCallBack<QueryCompany>() {
                    @Override
                    public void onSuccess(QueryCompany response) {
                        // Drops only the previous appended page. Its rows were already copied into
                        // mList by addAll, so the shown rows are unaffected.
                        mLoadMore.clear();
                        mLoadMore = response.getData().getPage();
                        mList.addAll(mLoadMore);
                        irvList.setRefreshing(false);
                        // The adapter and list stay the same, so a change notification is enough;
                        // nothing is rebound as in getData.
                        mAdapter.notifyDataSetChanged();
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);

                        Gson gson = new Gson();
                        Log.e("GsonS", gson.toJson(response));
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page. For example, a failed page 3 leaves mPageNo at 2, and the
                        // retry requests 3 again.
                        mPageNo--;
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                         // Unlike the failure path in getData, this shows the server's message
                         // text rather than the request_error string.
                         showToast(response.getMsg());
                    }
                });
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
                    // The history is saved before the query starts, and getData reads the same
                    // etSearch text.
                    saveRecentSearch();
                    getData();
                    // The button is disabled at once, and searchClick re-enables it 2000 ms later,
                    // which limits how often a search can be sent.
                    tvSearch.setClickable(false);
                    searchClick();
                }
                break;
        }
    }

    /**
     * 保存搜索内容
     */
    private void saveRecentSearch() {
        mRecentSearchList.clear();
        List<RecentSearchBean> recentSearchBeans = ( ArrayList<RecentSearchBean> ) ACache.get(this).getAsObject(
                "PatentManage");
        if (recentSearchBeans != null) {
            mRecentSearchList.addAll(recentSearchBeans);
        }
        // Skips adding only when the text equals the term this screen was opened with. Any other
        // term is appended, even one already in the stored list.
        if (!etSearch.getText().toString().equals(mSearchContent)) {
            mRecentSearchList.add(new RecentSearchBean(etSearch.getText().toString(), mType));
        }
        // Written back oldest first, with the newest term at the end.
        ACache.get(this).put("PatentManage", ( ArrayList ) mRecentSearchList);
    }

    /**
     * 设置搜索按钮点击间隔
     */
    private void searchClick() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 2000 ms after the search through mHandler, on the UI thread.
                tvSearch.setClickable(true);
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // The page number advances only when a page is requested. After page 1 the first
        // load-more asks for page 2, and getData resets it to 1.
        // Loads only when the footer allows it and the list currently bound to mAdapter has at
        // least one row.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns page 1 with whatever is in the search box at that moment.
        getData();
    }
}
