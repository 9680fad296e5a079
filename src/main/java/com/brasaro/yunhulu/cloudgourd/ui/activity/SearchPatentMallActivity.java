/*
 * Lets the user enter a keyword for the patent mall and opens PatentMallSearchActivity with it as
 * searchContent. Searches are kept in a history cached under PatentMall. The cache is stored
 * oldest first and reversed for display, so the newest search shows first. onResume reloads it
 * whenever the screen returns. A search is added only when its exact text is not already in the
 * loaded list. The delete icon overwrites the cache entry and shows an empty list.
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

/**
 * 专利商城搜索进入
 */
public class SearchPatentMallActivity extends GourdBaseActivity {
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

    private RecentSearchAdapter mRecentSearchAdapter;

    /**
     * In-memory history, newest first, as loaded by initRecentSearch.
     */
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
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
                //专利搜索

                if (!TextUtils.isEmpty(etSearch.getText())) {
                    mSearchContent = etSearch.getText().toString();
                    // Stays true only if no history entry has exactly this text. Example: if
                    // "chip" is already listed, searching "chip" saves nothing but still opens the
                    // results.
                    boolean isInList = true;
                    for (int i = 0; i < mRecentSearchList.size(); i++) {
                        if (etSearch.getText().toString().equals(mRecentSearchList.get(i).getSearchContent())) {
                            isInList = false;
                            break;
                        }
                    }
                    if (isInList) {
                        saveRecentSearch();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("searchContent", etSearch.getText().toString());
                    intent.setClass(SearchPatentMallActivity.this, PatentMallSearchActivity.class);
                    startActivity(intent);
                    // Slides the new screen in from the right.
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    showToast(getString(R.string.search_content_null));
                }
                break;

            case R.id.iv_delete:
                // Overwrites the cached history and rebuilds the adapter over the now-empty list.
                ACache.get(this).put("PatentMall", "");
                mRecentSearchList.clear();
                mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
                rvRecentSearch.setAdapter(mRecentSearchAdapter);
                mRecentSearchAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 近期搜索
     */
    private void initRecentSearch() {
        mRecentSearchList.clear();
        List<RecentSearchBean> recentSearchBeans = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("PatentMall");
        if (recentSearchBeans != null) {
            mRecentSearchList.addAll(recentSearchBeans);
        }
        // The cache holds oldest first, so reversing shows the newest first. Example: stored [a,
        // b] displays as [b, a].
        Collections.reverse(mRecentSearchList);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvRecentSearch.setLayoutManager(flowLayoutManager);
        mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
        rvRecentSearch.setAdapter(mRecentSearchAdapter);
        mRecentSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // Opening a past search neither adds to nor reorders the history.
                intent.putExtra("searchContent", mRecentSearchList.get(position).getSearchContent());
                intent.setClass(getApplication(), PatentMallSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    private void saveRecentSearch() {
        // Example: shown [b, a] becomes [c, b, a] here and is saved as [a, b, c].
        mRecentSearchList.add(0, new RecentSearchBean(etSearch.getText().toString()));
        // Saves the list loaded in onResume plus the new entry, oldest first as initRecentSearch
        // expects, so initRecentSearch must have run before any search.
        ArrayList<RecentSearchBean> saved = new ArrayList<>(mRecentSearchList);
        Collections.reverse(saved);
        ACache.get(this).put("PatentMall", saved);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up changes made while the screen was hidden and gives
        // saveRecentSearch the list it extends.
        initRecentSearch();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
