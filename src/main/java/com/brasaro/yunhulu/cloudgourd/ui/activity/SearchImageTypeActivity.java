/*
 * Entry screen for image keyword search that shows recent queries as a flow of chips, newest
 * first. It opens SearchImageListActivity with the typed or tapped query in the "searchContent"
 * extra. The cache under "SearchImageType" stores queries oldest first, so initRecentSearch
 * reverses them for display and saveRecentSearch reverses its newest-first list back before
 * writing. The list is rebuilt in onResume, so queries saved by the results screen appear on
 * return.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.business.widget.flowlayout.FlowLayoutManager;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.RecentSearchAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.RecentSearchBean;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片关键字搜索
 */

public class SearchImageTypeActivity extends GourdBaseActivity {
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.et_search)
  EditText etSearch;
  @BindView(R.id.tv_search)
  TextView tvSearch;
  @BindView(R.id.ll_search_layout)
  LinearLayout llSearchLayout;
  @BindView(R.id.iv_delete)
  ImageView ivDelete;
  @BindView(R.id.rv_recent_search)
  RecyclerView rvRecentSearch;
  private RecentSearchAdapter mRecentSearchAdapter;
  private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_patent);
    ButterKnife.bind(this);
    setStatusBarColor(getResources().getColor(R.color.blue_bg));
    initView();
  }

  private void initView() {
    // If no token is stored, the screen opens login and finishes; the method does not return
    // early, so the listeners below are still set.
    String token = (String) PreferencesUtils.get("token", "");
    if (TextUtils.isEmpty(token)) {
      Intent intent = new Intent();
      intent.setClass(SearchImageTypeActivity.this, LoginActivity.class);
      startActivity(intent);
      finish();
    }
    ivBack.setOnClickListener(this);
    tvSearch.setOnClickListener(this);
    ivDelete.setOnClickListener(this);
  }

  private void initRecentSearch() {
    mRecentSearchList.clear();
    List<RecentSearchBean> recentSearchBeans = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("SearchImageType");
    if (recentSearchBeans != null) {
      mRecentSearchList.addAll(recentSearchBeans);
    }
    // Turns the cached oldest-first order into newest-first; for example, a cache of [a, b, c]
    // displays c, b, a.
    Collections.reverse(mRecentSearchList);
    FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
    rvRecentSearch.setLayoutManager(flowLayoutManager);
    mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
    rvRecentSearch.setAdapter(mRecentSearchAdapter);
    mRecentSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View v, int position) {
        Intent intent = new Intent();
        // position indexes the reversed list, which matches the displayed order.
        intent.putExtra("searchContent", mRecentSearchList.get(position).getSearchContent());
        intent.setClass(getApplication(), SearchImageListActivity.class);
        startActivity(intent);
      }
    });
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_back) {
      finish();
    } else if (id == R.id.tv_search) {
      if (!TextUtils.isEmpty(etSearch.getText())) {
        boolean flag = true;
        // An exact match means the query is already in the history, so saving is skipped and the
        // existing entry keeps its place.
        for (int i = 0; i < mRecentSearchList.size(); i++) {
          if (etSearch.getText().toString().equals(mRecentSearchList.get(i).getSearchContent())) {
            flag = false;
            break;
          }
        }
        if (flag) {
          saveRecentSearch();
        }
        Intent intent = new Intent();
        intent.putExtra("searchContent", etSearch.getText().toString());
        intent.setClass(this, SearchImageListActivity.class);
        startActivity(intent);
      } else {
        showToast(getString(R.string.search_content_null));
      }
    } else if (id == R.id.iv_delete) {
      // Clears the stored history and swaps in a new adapter over the emptied list so the chips
      // disappear at once.
      ACache.get(this).put("SearchImageType", "");
      mRecentSearchList.clear();
      mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
      rvRecentSearch.setAdapter(mRecentSearchAdapter);
      mRecentSearchAdapter.notifyDataSetChanged();
    }
  }

  private void saveRecentSearch() {
    // Inserts at the front to keep memory newest-first, then writes a reversed copy. For example,
    // memory [c, b, a] plus d becomes [d, c, b, a] and is saved as [a, b, c, d].
    mRecentSearchList.add(0, new RecentSearchBean(etSearch.getText().toString()));
    ArrayList<RecentSearchBean> saved = new ArrayList<>(mRecentSearchList);
    Collections.reverse(saved);
    ACache.get(this).put("SearchImageType", saved);
  }


  @Override
  protected void onResume() {
    super.onResume();
    initRecentSearch();
  }

  @Override
  protected void onPause() {
    super.onPause();

  }
}
