/*
 * Search screen for customer orders that keeps a history of past queries. The history lives in
 * ACache under the "CustomerOrder" key as a list stored oldest first; onResume reloads it and
 * reverses it so the RecyclerView shows the newest first. Submitting non-empty text records it
 * once, then opens SearchCustomerOrderListActivity with the text in the "searchContent" extra, as
 * tapping a history entry also does. The delete icon wipes both the cache entry and the shown
 * list.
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

public class SearchCustomerOrderActivity extends GourdBaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_recent_search)
    RecyclerView rvRecentSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    private RecentSearchAdapter mRecentSearchAdapter;
    /**
     * Newest-first copy of the cached history; the adapter and the item click listener both read
     * this same list, so it is cleared and refilled in place.
     */
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
    }

    private void initView() {
        // The activity itself is the click listener for all three views, and onClick tells them
        // apart by view id.
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        etSearch.setHint("请输入手机号或昵称搜索");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_search) {
            if (!TextUtils.isEmpty(etSearch.getText())) {
                // Exact, case-sensitive match against each history entry. With history [b, a],
                // searching "b" is not saved again, but the search still opens the results screen.
                boolean b = true;
                for (int i = 0; i < mRecentSearchList.size(); i++) {
                    if (etSearch.getText().toString().equals(mRecentSearchList.get(i).getSearchContent())) {
                        b = false;
                        break;
                    }
                }
                if (b) saveRecentSearch();
                Intent intent = new Intent();
                intent.putExtra("searchContent", etSearch.getText().toString());
                intent.setClass(this, SearchCustomerOrderListActivity.class);
                startActivity(intent);
            } else {
                showToast(getString(R.string.search_content_null));
            }
        } else if (id == R.id.iv_delete) {
            // Clears the stored value and the in-memory list, then attaches a new adapter over the
            // emptied list so the shown entries disappear at once.
            ACache.get(this).put("CustomerOrder", "");
            mRecentSearchList.clear();
            mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
            rvRecentSearch.setAdapter(mRecentSearchAdapter);
            mRecentSearchAdapter.notifyDataSetChanged();
        }
    }

    private void initRecentSearch() {
        mRecentSearchList.clear();
        List<RecentSearchBean> recentSearchBeans = (ArrayList) ACache.get(this).getAsObject("CustomerOrder");
        if (recentSearchBeans != null) {
            mRecentSearchList.addAll(recentSearchBeans);
        }
        // The cache holds entries oldest first, so reversing gives newest first: stored [a, b]
        // displays as [b, a].
        Collections.reverse(mRecentSearchList);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvRecentSearch.setLayoutManager(flowLayoutManager);
        mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
        rvRecentSearch.setAdapter(mRecentSearchAdapter);
        mRecentSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Position indexes the same list the adapter displays, so it maps directly to the
                // tapped entry.
                intent.putExtra("searchContent", mRecentSearchList.get(position).getSearchContent());
                intent.setClass(getApplication(), SearchCustomerOrderListActivity.class);
                startActivity(intent);
            }
        });
    }

    private void saveRecentSearch() {
        // Trace: with [b, a] shown, the new query c gives [c, b, a] in memory, and the reversed
        // copy saved is [a, b, c].
        mRecentSearchList.add(0, new RecentSearchBean(etSearch.getText().toString()));
        // Stores the whole in-memory list, oldest first, under the key that initRecentSearch
        // reads.
        ArrayList<RecentSearchBean> saved = new ArrayList<>(mRecentSearchList);
        Collections.reverse(saved);
        ACache.get(this).put("CustomerOrder", saved);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the history each time the user comes back from the results
        // screen.
        initRecentSearch();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
