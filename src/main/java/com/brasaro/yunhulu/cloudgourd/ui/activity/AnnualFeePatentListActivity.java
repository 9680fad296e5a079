/*
 * Shows a searchable, paged list of patent search results, with pull-to-refresh and
 * scroll-to-load-more. On creation it reads the query and type from the launching intent, sets up
 * the list, and loads the first page through onRefresh. getData fetches page one and rebuilds the
 * adapter around a new list, while loadMore appends later pages to that same list. mPageNo ties
 * the two together: a fresh search resets it, onLoadMore advances it, and a failed load rolls it
 * back. Tapping search also records the query in a cached recent-search list and disables the
 * button for two seconds.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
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
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.SearchPatentAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentBean;
import com.brasaro.yunhulu.cloudgourd.bean.RecentSearchBean;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the refresh and load-more listener for irvList and as the click listener for the back
 * and search views.
 */
public class AnnualFeePatentListActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener
{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.irv_list)
    IRecyclerView irvList;
    /**
     * Query passed in by the launching screen; saveRecentSearch compares against it so the opening
     * query is not saved again.
     */
    private String mSearchContent;
    /**
     * Type from the intent, stored alongside each saved recent search.
     */
    private String mType;
    @BindView(R.id.tv_search_quantity)
    TextView tvSearchQuantity;
    private SearchPatentAdapter mAdapter;
    // 加载更多
    private LoadMoreFooterView mLoadMoreFooterView;
    // 加载更多页数
    private int mPageNo = 1;
    /**
     * Working copy of the cached recent searches, rebuilt on every save.
     */
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
    /**
     * Backing list shared with the adapter and read by the item click handler; a refresh replaces
     * it and load-more appends to it.
     */
    private List<AnnualFeePatentBean.DataBean.ListBean> mList = new ArrayList<>();
    private List<AnnualFeePatentBean.DataBean.ListBean> mLoadMore = new ArrayList<>();
    /**
     * Created with the activity, so its delayed task re-enables the search button on the thread
     * that created the activity.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_patent_manage);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
        // Called directly so the first page loads on open, using the query already placed into
        // etSearch by initView.
        onRefresh();
    }

    private void getBundle()
    {
        mType = getIntent().getStringExtra("type");
        mSearchContent = getIntent().getStringExtra("searchContent");
    }

    private void initView()
    {
        etSearch.setText(mSearchContent);
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // The header is 80dp tall, converted to pixels for the layout params.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvList.setOnRefreshListener(this);
        irvList.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        irvList.setLayoutManager(linearLayoutManager);
        irvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.gray_bg))); // 设置分割线间距
        irvList.setRefreshHeaderView(classicRefreshHeaderView);
        // Kept so load-more can check canLoadMore and switch the footer between LOADING and GONE.
        mLoadMoreFooterView = (LoadMoreFooterView) irvList.getLoadMoreFooterView();
    }

    private void getData()
    {
        // Always requests page "1" with a page size of "10", using the current text and the stored
        // token, so it serves both the first load and every new search.
        showLoading();
        PatentManageNetWork.SearchPatent(
                StringUtils.toString(PreferencesUtils.get("token", "")),
                etSearch.getText().toString(), "1",
                "10", new SuccessCallBack<AnnualFeePatentBean>()
                {
                    @Override
                    public void onSuccess(AnnualFeePatentBean response)
                    {
                        // With a data_count of 25, the label reads "已为您找到25个结果" and only "25" is
                        // coloured golden.
                        String num = StringUtils.toString(response.getData().getData_count());
                        String sb = "已为您找到" + num + "个结果";
                        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), sb,
                                num,
                                R.color.yellow_golden).fillColor();
                        tvSearchQuantity.setText(spanString.getResult());

                        mList.clear();
                        // A new result set restarts paging, so the next load-more asks for page 2.
                        mPageNo = 1;
                        mList = response.getData().getList();
                        // The adapter is rebuilt because mList now refers to the new response list
                        // rather than the one the old adapter held.
                        initList();
                        irvList.setRefreshing(false);
                        hideLoading();

                        // When the result is empty, the null view is shown with a listener that
                        // does nothing.
                        if(mList.size() == 0)
                        {
                            showNull(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) { }
                            });
                        }
                        else
                        {
                            hideNull();
                        }

                    }

                    @Override
                    public void onFailure(RespondBean response)
                    {
                        // On failure the spinner and loading view are cleared, but the previous
                        // results stay on screen.
                        irvList.setRefreshing(false);
                        hideLoading();
                    }
                });
    }

    private void initList()
    {
        mAdapter = new SearchPatentAdapter(this, mList, etSearch.getText().toString());
        irvList.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(View v, int position)
            {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("Bean", (Serializable) mList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getApplication(), PatentDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });

    }

    /**
     * Uses the same query and page size as getData and takes the page number as a string.
     */
    private void loadMore(String pageNo)
    {
        PatentManageNetWork.SearchPatent(
                StringUtils.toString(PreferencesUtils.get("token", "")),
                etSearch.getText().toString(), pageNo,
                "10", new SuccessCallBack<AnnualFeePatentBean>()
                {
                    @Override
                    public void onSuccess(AnnualFeePatentBean response)
                    {
                        mLoadMore.clear();
                        mLoadMore = response.getData().getList();
                        // Appending into the same list instance the adapter was built with lets
                        // notifyDataSetChanged show the new rows.
                        mList.addAll(mLoadMore);
                        irvList.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    public void onFailure(RespondBean response)
                    {
                        // Rolls the page back so the next scroll retries the same page; for
                        // example, if page 3 fails, mPageNo drops to 2 and the next onLoadMore
                        // asks for 3 again.
                        mPageNo--;
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                        showToast(response.getMsg());
                    }
                });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Blank input only shows a toast and sends no request.
                if (TextUtils.isEmpty(etSearch.getText()))
                {
                    showToast(getString(R.string.search_content_null));
                }
                else
                {
                    // The search is saved and fetched first, then the button is disabled until
                    // searchClick re-enables it, which blocks repeated taps.
                    saveRecentSearch();
                    getData();
                    tvSearch.setClickable(false);
                    searchClick();
                }
                break;
            default:
                break;
        }
    }

    private void saveRecentSearch()
    {
        mRecentSearchList.clear();
        // Reads the list stored under the "PatentManage" key and treats null as an empty history.
        List<RecentSearchBean> recentSearchBeans = (List<RecentSearchBean>) ACache.get(this).getAsObject("PatentManage");
        if (recentSearchBeans != null)
        {
            mRecentSearchList.addAll(recentSearchBeans);
        }
        // Skips only the opening query; other repeats are appended again.
        if (!etSearch.getText().toString().equals(mSearchContent))
        {
            mRecentSearchList.add(new RecentSearchBean(etSearch.getText().toString(), mType));
        }
        // The cast holds because mRecentSearchList was created as an ArrayList, and the whole list
        // overwrites the cached entry.
        ACache.get(this).put("PatentManage", (ArrayList<RecentSearchBean>) mRecentSearchList);
    }

    private void searchClick()
    {
        // Re-enables the search button 2000 ms after it was disabled.
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                tvSearch.setClickable(true);
            }
        }, 2000);
    }

    @Override
    public void onLoadMore()
    {
        // Paging starts only when the footer allows it and the adapter already has items, so an
        // empty result never requests page 2.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0)
        {
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh()
    {
        // A pull-to-refresh reruns the page-one search with whatever text is in the box.
        getData();
    }

}
