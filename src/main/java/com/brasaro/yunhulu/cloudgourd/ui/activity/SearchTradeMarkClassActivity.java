/*
 * Search screen for trade mark classes. The typed text opens SearchTradeMarkClassListActivity, and
 * past queries are kept in ACache under "TradeMarkClassRecentSearch" as text-only entries. The
 * cache is kept oldest first and reversed on each onResume so the newest appears first, while
 * saves insert at the front and store a reversed copy. The list screen also writes to the same
 * key, so the reload in onResume is what brings its additions here. The screen finishes itself in
 * onPause, so it is gone once another screen opens over it.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchTradeMarkClassActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_recent_search)
    RecyclerView rvRecentSearch;
    private RecentSearchAdapter mRecentSearchAdapter;
    private String mToken;
    /**
     * Newest-first view of the cache, shared with the adapter so click positions index into it
     * directly.
     */
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_trade_mark_class);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A missing token opens the login screen; the listeners are set either way.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            mToken = (String) PreferencesUtils.get("token", "");
        }

        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }

    private void initRecentSearch() {
        mRecentSearchList.clear();
        // Null when nothing has been cached yet, which leaves the list empty. Example: stored [A,
        // B] is shown as [B, A].
        List<RecentSearchBean> recentSearchBeans = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("TradeMarkClassRecentSearch");
        if (recentSearchBeans != null) {
            mRecentSearchList.addAll(recentSearchBeans);
        }
        Collections.reverse(mRecentSearchList);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvRecentSearch.setLayoutManager(flowLayoutManager);
        mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
        rvRecentSearch.setAdapter(mRecentSearchAdapter);
        mRecentSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Only the text is passed, since entries on this screen carry no type.
                intent.putExtra("searchContent", mRecentSearchList.get(position).getSearchContent());
                intent.setClass(getApplication(), SearchTradeMarkClassListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Example: shown [B, A] plus C gives [C, B, A] in memory, stored as [A, B, C].
     */
    private void saveRecentSearch() {
        // Built from text alone, with no type. Shown first, stored last.
        mRecentSearchList.add(0, new RecentSearchBean(etSearch.getText().toString()));
        ArrayList<RecentSearchBean> saved = new ArrayList<>(mRecentSearchList);
        Collections.reverse(saved);
        ACache.get(this).put("TradeMarkClassRecentSearch", saved);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                if (!TextUtils.isEmpty(etSearch.getText())) {

                    boolean flag = true;
                    // Duplicates are matched on text alone, since entries here have no type to
                    // compare.
                    for (int i = 0; i < mRecentSearchList.size(); i++) {
                        if (etSearch.getText().toString().equals(mRecentSearchList.get(i).getSearchContent())) {
                            flag = false;
                            break;
                        }
                    }
                    if (flag) {
                        saveRecentSearch();
                    }

                    // Starting the list screen pauses this one, and onPause then finishes it.
                    Intent intent = new Intent();
                    intent.putExtra("searchContent", etSearch.getText().toString());
                    intent.setClass(this, SearchTradeMarkClassListActivity.class);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.search_content_null));
                }
                break;
            case R.id.iv_delete:
                // Replaces the cached history with an empty string and shows an empty list through
                // a new adapter.
                ACache.get(this).put("TradeMarkClassRecentSearch", "");
                mRecentSearchList.clear();
                mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
                rvRecentSearch.setAdapter(mRecentSearchAdapter);
                mRecentSearchAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initRecentSearch();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because this screen finishes on every pause, the list screen's back button starts it
        // again instead of returning to it.
        finish();
    }
}
