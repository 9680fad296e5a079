/*
 * Company search entry screen. It sends a user with no stored token to login, shows saved recent
 * searches newest first, and opens SearchCompanyListActivity with the typed text and a type value.
 * Recent searches are kept in ACache under "SearchCompany" as a list stored oldest first. On every
 * onResume, initRecentSearch reloads that list and reverses it. saveRecentSearch inserts into the
 * reversed in-memory list and writes it back reversed again. Tapping a recent entry and submitting
 * a new search both pass "searchContent" and "type" to the list screen.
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
 * 查企业 首页
 */

public class SearchCompanyActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_recent_search)
    RecyclerView rvRecentSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_search_layout)
    LinearLayout llSearchLayout;
    /**
     * Holds the recent searches in display order, newest first, and is rebuilt from the cache on
     * each resume.
     */
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
    private RecentSearchAdapter mRecentSearchAdapter;
    /**
     * 查企业 类型
     */
    private String mType = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_patent);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));

        initView();
    }

    private void initView() {
        // An empty or missing token opens LoginActivity and closes this screen.
        if (TextUtils.isEmpty(( String ) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }


    /**
     * Runs on every resume, so the layout manager, adapter and click handler set up here are
     * recreated each time.
     */
    private void initRecentSearch() {
        // Cleared first so repeated resumes do not append the cached entries a second time.
        mRecentSearchList.clear();
        List<RecentSearchBean> recentSearchBeans = ( ArrayList<RecentSearchBean> ) ACache.get(this).getAsObject(
                "SearchCompany");
        if (recentSearchBeans != null) {
            mRecentSearchList.addAll(recentSearchBeans);
        }
        // 数据反转 显示最近搜索
        Collections.reverse(mRecentSearchList);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvRecentSearch.setLayoutManager(flowLayoutManager);
        // Each reload builds a new adapter over the same mRecentSearchList instance that
        // saveRecentSearch and the delete button change.
        mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
        rvRecentSearch.setAdapter(mRecentSearchAdapter);
        mRecentSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // Passes the tapped entry's own saved type, not mType.
                intent.putExtra("searchContent", mRecentSearchList.get(position).getSearchContent());
                intent.putExtra("type", mRecentSearchList.get(position).getType());
                intent.setClass(getApplication(), SearchCompanyListActivity.class);
                startActivity(intent);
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
                if (!TextUtils.isEmpty(etSearch.getText())) {

                    // The match is exact and case-sensitive against the loaded history. A repeated
                    // term is not saved again, but the search still runs. For example, searching
                    // "abc" twice leaves one "abc" entry.
                    boolean isNotExists = true;
                    for (int i = 0; i < mRecentSearchList.size(); i++) {
                        if (etSearch.getText()
                                .toString()
                                .equals(mRecentSearchList.get(i).getSearchContent())) {
                            isNotExists = false;
                            break;
                        }
                    }
                    if (isNotExists) {
                        // 保存搜索内容
                        saveRecentSearch();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("type", mType);
                    intent.putExtra("searchContent", etSearch.getText().toString());
                    intent.setClass(this, SearchCompanyListActivity.class);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.search_content_null));
                }

                break;
            case R.id.iv_delete:
                // Clearing history overwrites the cache entry with an empty string and empties the
                // in-memory list. It then binds a fresh adapter so nothing is shown.
                ACache.get(this).put("SearchCompany", "");
                mRecentSearchList.clear();
                mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
                rvRecentSearch.setAdapter(mRecentSearchAdapter);
                mRecentSearchAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 保存搜索内容
     */
    private void saveRecentSearch() {
        // Puts the search first in the in-memory list, which is in displayed (reversed) order,
        // and writes the whole list back oldest first under "SearchCompany".
        mRecentSearchList.add(0, new RecentSearchBean(etSearch.getText().toString(), mType));
        ArrayList<RecentSearchBean> saved = new ArrayList<>(mRecentSearchList);
        Collections.reverse(saved);
        ACache.get(this).put("SearchCompany", saved);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The history is reloaded here rather than in onCreate, so the list and adapter are
        // rebuilt on the first resume and on every later one.
        initRecentSearch();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
