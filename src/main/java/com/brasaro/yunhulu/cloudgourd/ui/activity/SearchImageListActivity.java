/*
 * Shows paged image search results for the keyword passed in the "searchContent" extra. It loads
 * page one on open and on pull-to-refresh, and appends further pages of ten when the list reaches
 * its end. getData resets mPageNo to 1 and builds a fresh adapter over the new page. onLoadMore
 * increments mPageNo before calling loadMore, whose failure path decrements it again so the next
 * attempt asks for the same page. Both request paths read the query from the edit text at call
 * time, not from mSearchContent, and the search button also records the query in the
 * "SearchImageType" cache before querying.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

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
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.SearchImageAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.ImageTypeBean;
import com.brasaro.yunhulu.cloudgourd.bean.RecentSearchBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片关键字搜索
 */

public class SearchImageListActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.et_search)
  EditText etSearch;
  @BindView(R.id.tv_search)
  TextView tvSearch;
  private SearchImageAdapter mAdapter;
  @BindView(R.id.irv_list)
  IRecyclerView irvList;
  private LoadMoreFooterView mLoadMoreFooterView;
  /**
   * The query the screen was opened with; saveRecentSearch compares the typed text against it so
   * the opening query is not appended to the history again.
   */
  private String mSearchContent = "";
  private Handler mHandler = new Handler();
  private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
  /**
   * getData replaces this reference with the response list, and loadMore later appends to it
   * before notifying the adapter built over it in initList.
   */
  private List<ImageTypeBean.DataBean.PageBean> mList = new ArrayList<>();
  /**
   * Holds only the latest extra page; its size decides whether further pages remain.
   */
  private List<ImageTypeBean.DataBean.PageBean> mLoadMore = new ArrayList<>();
  /**
   * 1-based number of the last page requested; getData resets it to 1 and onLoadMore increments
   * it.
   */
  private int mPageNo = 1;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_image_type);
    ButterKnife.bind(this);
    setStatusBarColor(getResources().getColor(R.color.blue_bg));
    getBundle();
    initView();
    // The first page loads immediately on open. hideLoading runs in both callbacks.
    showLoading();
    onRefresh();
  }

  private void getBundle() {
    // The key must match the one SearchImageTypeActivity puts when it starts this screen.
    mSearchContent = getIntent().getStringExtra("searchContent");
  }

  private void initView() {
    etSearch.setText(mSearchContent);
    ivBack.setOnClickListener(this);
    tvSearch.setOnClickListener(this);
    ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
    // The header is 80 dp tall, converted to pixels for the current screen density.
    classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    irvList.setOnRefreshListener(this);
    irvList.setOnLoadMoreListener(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    irvList.setLayoutManager(linearLayoutManager);
    irvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.gray_bg)));
    irvList.setRefreshHeaderView(classicRefreshHeaderView);
    // Kept so onLoadMore can check whether loading is allowed and so both load callbacks can
    // switch the footer's status.
    mLoadMoreFooterView = (LoadMoreFooterView) irvList.getLoadMoreFooterView();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_back) {
      finish();
    } else if (id == R.id.tv_search) {
      if (TextUtils.isEmpty(etSearch.getText())) {
        showToast(getString(R.string.search_content_null));
        return;
      }
      // The query is cached before the request is sent, so it is recorded even if the request
      // fails.
      saveRecentSearch();
      getData();
      // Blocks repeated taps until searchClick re-enables the button 2 seconds later, whether or
      // not the request has finished.
      tvSearch.setClickable(false);
      searchClick();
    }
  }

  private void getData() {
    mPageNo = 1;
    SearchNetWork.ImageType(
        StringUtils.toString(mPageNo), "10", etSearch.getText().toString(),
        new SuccessCallBack<ImageTypeBean>() {
          @Override
          public void onSuccess(ImageTypeBean response) {
            // The old list is emptied before its reference is replaced by the new page.
            mList.clear();
            mList = response.getData().getPage();
            initList();
            irvList.setRefreshing(false);
            // Re-enabled because a new search may have more pages, even if the previous search
            // ended on a short page.
            irvList.setLoadMoreEnabled(true);
            hideLoading();
            // An empty first page shows the empty-state view; its click listener does nothing.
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
            showToast(response.getMsg());
          }
        });
  }

  private void initList() {
    mAdapter = new SearchImageAdapter(this, mList, etSearch.getText().toString());
    irvList.setIAdapter(mAdapter);
  }

  private void loadMore(String pageNo) {
    SearchNetWork.ImageType(
        pageNo, "10", etSearch.getText().toString(),
        new SuccessCallBack<ImageTypeBean>() {
          @Override
          public void onSuccess(ImageTypeBean response) {
            mLoadMore.clear();
            mLoadMore = response.getData().getPage();
            mList.addAll(mLoadMore);
            irvList.setRefreshing(false);
            mAdapter.notifyDataSetChanged();
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            // A page shorter than ten items is treated as the last one. For example, if page 3
            // returns 4 items, load-more is switched off and the "all loaded" toast appears. If
            // the last page holds exactly 10 items, one more request returns 0 items and stops
            // paging then.
            if (mLoadMore.size() < 10) {
              irvList.setLoadMoreEnabled(false);
              showToast("已加载全部");
            }
          }

          @Override
          public void onFailure(RespondBean response) {
            // Undoes the increment made in onLoadMore so that a retry requests the same page
            // number.
            mPageNo--;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            showToast(response.getMsg());
          }
        });
  }

  private void saveRecentSearch() {
    mRecentSearchList.clear();
    // The cache holds queries oldest first; SearchImageTypeActivity reverses them for display.
    List<RecentSearchBean> recentSearchBeans = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("SearchImageType");
    if (recentSearchBeans != null) {
      mRecentSearchList.addAll(recentSearchBeans);
    }
    // Only the opening query is excluded; any other text is appended at the end without checking
    // for earlier copies.
    if (!etSearch.getText().toString().equals(mSearchContent)) {
      mRecentSearchList.add(new RecentSearchBean(etSearch.getText().toString()));
    }
    ACache.get(this).put("SearchImageType", (ArrayList) mRecentSearchList);
  }

  private void searchClick() {
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        tvSearch.setClickable(true);
      }
    }, 2000);
  }

  @Override
  public void onLoadMore() {
    // Skips the request when the footer does not allow loading or when nothing is listed yet.
    if (!mLoadMoreFooterView.canLoadMore() || mAdapter.getItemCount() <= 0) {
      return;
    }
    mPageNo++;
    mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
    loadMore(StringUtils.toString(mPageNo));
  }

  @Override
  public void onRefresh() {
    getData();
  }
}
