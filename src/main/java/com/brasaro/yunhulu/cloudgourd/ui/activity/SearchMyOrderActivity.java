/*
 * Search screen for orders that keeps a history of past search terms in ACache under the "MyOrder"
 * key. onResume reloads the history each time, and the search button or a history item opens
 * SearchMyOrderListActivity with the term in the "searchContent" extra. Storage keeps terms oldest
 * first, while the screen shows them newest first. A new term is put at the front of the displayed
 * list and saved back in reversed order. The delete icon empties both the cache entry and the
 * displayed list.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchMyOrderActivity extends GourdBaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rv_recent_search)
    RecyclerView rvRecentSearch;
    /**
     * Displayed history, newest first; rebuilt from the cache on every onResume.
     */
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
    private RecentSearchAdapter mRecentSearchAdapter;
    /**
     * Last submitted term.
     */
    private String mSearchContent = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        etSearch.setHint("请输入关键字");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
            break;
            case R.id.tv_search:
                if (!TextUtils.isEmpty(etSearch.getText())) {
                    mSearchContent = etSearch.getText().toString();
                    // Duplicate check is by exact string equality with any stored term; a repeated
                    // term is neither saved again nor moved to the front.
                    boolean isNewSearch = true;

                    for (int i = 0; i < mRecentSearchList.size(); i++) {
                        if (etSearch.getText().toString().equals(mRecentSearchList.get(i).getSearchContent())) {
                            isNewSearch = false;
                            break;
                        }
                    }

                    if (isNewSearch) {
                        saveRecentSearch();
                    }

                    Intent intent = new Intent();
                    intent.putExtra("searchContent", etSearch.getText().toString());
                    intent.setClass(this, SearchMyOrderListActivity.class);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.search_content_null));
                }
            break;
            case R.id.iv_delete:
                // Overwrites the cached history with an empty string instead of a list.
                ACache.get(this).put("MyOrder", "");
                mRecentSearchList.clear();
                // A fresh adapter is bound over the now empty list.
                mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
                rvRecentSearch.setAdapter(mRecentSearchAdapter);
                mRecentSearchAdapter.notifyDataSetChanged();
            break;
        }
    }


    private void initRecentSearch() {
        // Cleared first so that repeated onResume calls do not append the same history twice.
        mRecentSearchList.clear();
        @SuppressWarnings("unchecked")
        List<RecentSearchBean> recentSearch = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("MyOrder");
        if (recentSearch != null) {
            mRecentSearchList.addAll(recentSearch);
        }
        // stored oldest first, shown newest first
        Collections.reverse(mRecentSearchList);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvRecentSearch.setLayoutManager(flowLayoutManager);
        mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
        rvRecentSearch.setAdapter(mRecentSearchAdapter);
        mRecentSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The tapped term is read from the displayed, newest-first list at that position.
                intent.putExtra("searchContent", mRecentSearchList.get(position).getSearchContent());
                intent.setClass(getApplication(), SearchMyOrderListActivity.class);
                startActivity(intent);
            }
        });
    }


    private void saveRecentSearch() {
        // Inserted at index 0 to match the newest-first display order.
        mRecentSearchList.add(0, new RecentSearchBean(etSearch.getText().toString()));
        // Copied and reversed before saving so storage stays oldest first; for example, display
        // [b, a] plus c gives [c, b, a] and saves [a, b, c], which the next onResume reverses
        // back.
        ArrayList<RecentSearchBean> saved = new ArrayList<>(mRecentSearchList);
        Collections.reverse(saved);
        ACache.get(this).put("MyOrder", saved);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up terms saved before leaving for the results screen.
        initRecentSearch();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
