/*
 * Lists law offices matching the keyword from the "Content" extra, with a line stating the total
 * number of results. Pull-to-refresh loads page one and load-more fetches later pages of ten.
 * getData always requests page "1" with the stored token and resets mPageNo. onLoadMore increments
 * mPageNo and loadMore's failure path decrements it. Tapping a row sends that row's bean as a
 * Serializable "Bundle" extra to LawOfficeDetailActivity. No recent-search history is written
 * here.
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
import com.brasaro.yunhulu.cloudgourd.adapter.SearchLawOfficeListAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.LawOfficeListBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 律所关键字搜索结果列表
 */

public class SearchLawOfficeListActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {
  @BindView(R.id.tv_search)
  TextView tvSearch;
  @BindView(R.id.et_search)
  EditText etSearch;
  @BindView(R.id.tv_search_quantity)
  TextView tvSearchQuantity;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.irv_list)
  IRecyclerView irvList;
  private SearchLawOfficeListAdapter mAdapter;
  private LoadMoreFooterView mLoadMoreFooterView;
  private String mSearchContent = "";
  private int mPageNo = 1;
  private Handler mHandler = new Handler();
  private List<LawOfficeListBean.DataBean.PageBean> mList = new ArrayList<>();
  private List<LawOfficeListBean.DataBean.PageBean> mLoadMore = new ArrayList<>();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_patent_manage);
    setStatusBarColor(getResources().getColor(R.color.blue_bg));
    ButterKnife.bind(this);
    getBundle();
    initView();
    // Loads the first page straight away with no loading indicator.
    onRefresh();
  }

  private void getBundle() {
    // This screen reads the "Content" key, not "searchContent", so callers must use this key.
    mSearchContent = getIntent().getStringExtra("Content");
  }

  private void initView() {
    etSearch.setText(mSearchContent);
    ivBack.setOnClickListener(this);
    tvSearch.setOnClickListener(this);
    ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
    classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    irvList.setOnRefreshListener(this);
    irvList.setOnLoadMoreListener(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    irvList.setLayoutManager(linearLayoutManager);
    irvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.gray_bg)));
    irvList.setRefreshHeaderView(classicRefreshHeaderView);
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
      getData();
      tvSearch.setClickable(false);
      searchClick();
    }
  }

  private void getData() {
    mPageNo = 1;
    // The token comes from preferences as a string, and the query is read from the edit text when
    // the request is sent.
    SearchNetWork.SearchLawOfficeList(this,
        StringUtils.toString(PreferencesUtils.get("token", "")),
        etSearch.getText().toString(),
        "1", "10",
        new SuccessCallBack<LawOfficeListBean>() {
          @Override
          public void onSuccess(LawOfficeListBean response) {
            // For a total of 25 the text reads "已为您找到25个结果". The helper receives the whole text,
            // the "25" substring and a colour resource, and its result is set on the count view.
            String quantity = StringUtils.toString(response.getData().getTotalRecord());
            String wholeStr = "已为您找到" + quantity + "个结果";
            StringChangeColorUtils spanString = new StringChangeColorUtils(
                SearchLawOfficeListActivity.this.getApplication(),
                wholeStr,
                quantity,
                R.color.yellow_golden)
                .fillColor();
            tvSearchQuantity.setText(spanString.getResult());
            // The old list is emptied before its reference is replaced by the new page.
            mList.clear();
            mList = response.getData().getPage();
            initList();
            irvList.setRefreshing(false);
            if (mList.size() == 0) {
              showNull(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
              });
            } else {
              hideNull();
            }
            // Pull-to-refresh is allowed only when the total exceeds one page. For example, a
            // total of 8 disables it and a total of 25 enables it. When it is disabled, only the
            // search button reloads page one.
            if (response.getData().getTotalRecord() <= 10) {
              irvList.setRefreshEnabled(false);
            } else {
              irvList.setRefreshEnabled(true);
            }
          }

          @Override
          public void onFailure(RespondBean response) {
            irvList.setRefreshing(false);
            // Shows a generic error string rather than the server's message.
            showToast(R.string.request_error);
          }
        });
  }

  private void initList() {
    mAdapter = new SearchLawOfficeListAdapter(this, mList, etSearch.getText().toString());
    irvList.setIAdapter(mAdapter);
    // initList builds a new adapter for each search, so the click listener is attached again every
    // time.
    mAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View v, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // position indexes mList, which also holds pages appended by loadMore; the cast requires
        // PageBean to be Serializable.
        bundle.putSerializable("Bundle", (Serializable) mList.get(position));
        intent.putExtras(bundle);
        intent.setClass(getApplication(), LawOfficeDetailActivity.class);
        startActivity(intent);
        // Slide-in-from-right transition for the detail screen.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
      }
    });
  }

  private void loadMore(String pageNo) {
    SearchNetWork.SearchLawOfficeList(this,
        StringUtils.toString(PreferencesUtils.get("token", "")),
        etSearch.getText().toString(),
        pageNo, "10",
        new SuccessCallBack<LawOfficeListBean>() {
          @Override
          public void onSuccess(LawOfficeListBean response) {
            mLoadMore.clear();
            mLoadMore = response.getData().getPage();
            // Appended items become visible after notifyDataSetChanged below.
            mList.addAll(mLoadMore);
            irvList.setRefreshing(false);
            mAdapter.notifyDataSetChanged();
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
          }

          @Override
          public void onFailure(RespondBean response) {
            // Undoes the increment made in onLoadMore so that a retry requests the same page.
            mPageNo--;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            showToast(R.string.request_error);
          }
        });
  }

  private void searchClick() {
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // Re-enables the search button 2000 ms after a search, whatever the request's outcome.
        tvSearch.setClickable(true);
      }
    }, 2000);
  }

  @Override
  public void onLoadMore() {
    // Skips the request when the footer does not allow loading or when no results are listed yet.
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
