/*
 * Lets the user type a trademark-mall search keyword, opens the results screen for it, and keeps a
 * history of past keywords shown as tappable chips. The history lives in ACache under the key
 * "TradeMarkMall" as an ArrayList stored oldest first. onResume reloads it through
 * initRecentSearch and reverses it, so the in-memory list and the RecyclerView show the newest
 * keyword first. A new keyword is added to that list and written back by saveRecentSearch before
 * the results screen opens. The delete icon clears both the cache entry and the list.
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

public class SearchTradeMarkMallActivity extends GourdBaseActivity {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_recent_search)
    RecyclerView rvRecentSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    /**
     * Newest-first copy of the cached history; it backs the adapter, so a tapped item's position
     * indexes straight into it.
     */
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();

    private RecentSearchAdapter mRecentSearchAdapter;

    private String mSearchContent = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        ButterKnife.bind(this);
        // 修改状态栏颜色
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
    }

    private void initView() {
        // The activity itself handles all three taps in onClick; the history chips are not built
        // here but in onResume.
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
                // isEmpty only rejects zero-length text, so a keyword made of spaces is still
                // searched and saved.
                if (!TextUtils.isEmpty(etSearch.getText())) {
                    mSearchContent = etSearch.getText().toString();
                    // 判断是否已在搜索记录中
                    boolean SearchFlag = true;
                    // Exact, case-sensitive match against stored keywords: with history ["tea",
                    // "shoe"], typing "tea" saves nothing and keeps the order, while "Tea" is
                    // added as a new entry.
                    for (int i = 0; i < mRecentSearchList.size(); i++) {
                        if (etSearch.getText().toString().equals(mRecentSearchList.get(i).getSearchContent())) {
                            SearchFlag = false;
                            break;
                        }
                    }
                    if (SearchFlag) {
                        saveRecentSearch();
                    }

                    // The search runs for repeated keywords too; the results screen receives the
                    // text under "searchContent".
                    Intent intent = new Intent();
                    intent.putExtra("searchContent", etSearch.getText().toString());
                    intent.setClass(this, TradeMarkMallSearchActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    showToast(getString(R.string.search_content_null));
                }
                break;
            case R.id.iv_delete:
                // The key is overwritten with an empty string, and a fresh adapter over the
                // now-empty list replaces the old one.
                ACache.get(SearchTradeMarkMallActivity.this).put("TradeMarkMall", "");
                mRecentSearchList.clear();
                mRecentSearchAdapter = new RecentSearchAdapter(SearchTradeMarkMallActivity.this, mRecentSearchList);
                rvRecentSearch.setAdapter(mRecentSearchAdapter);
                mRecentSearchAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 初始化搜索历史
     */
    private void initRecentSearch() {
        mRecentSearchList.clear();

        // 读取最近搜索缓存
        List<RecentSearchBean> viewRecordList = (ArrayList<RecentSearchBean>) ACache.get(SearchTradeMarkMallActivity.this).getAsObject("TradeMarkMall");
        // The cached object is cast to the ArrayList that saveRecentSearch writes; when nothing is
        // stored, this check leaves the list empty.
        if (viewRecordList != null) {
            mRecentSearchList.addAll(viewRecordList);
        }
        // The stored order is oldest first, so reversing puts the newest keyword at position 0.
        Collections.reverse(mRecentSearchList);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvRecentSearch.setLayoutManager(flowLayoutManager);
        mRecentSearchAdapter = new RecentSearchAdapter(SearchTradeMarkMallActivity.this, mRecentSearchList);
        rvRecentSearch.setAdapter(mRecentSearchAdapter);

        // 搜索记录点击事件
        mRecentSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The position maps into mRecentSearchList because the adapter was built over this
                // same list.
                intent.putExtra("searchContent", mRecentSearchList.get(position).getSearchContent());
                intent.setClass(getApplication(), TradeMarkMallSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 更新缓存最近搜索数据
     */
    private void saveRecentSearch() {
        // Puts the search first in the in-memory list and writes the whole list back, oldest
        // first, as one ArrayList object.
        mRecentSearchList.add(0, new RecentSearchBean(etSearch.getText().toString()));
        // Copying before reversing keeps the in-memory list newest first; the visible chips catch
        // up when onResume rebuilds them after the user comes back from the results screen.
        ArrayList<RecentSearchBean> saved = new ArrayList<>(mRecentSearchList);
        Collections.reverse(saved);
        ACache.get(SearchTradeMarkMallActivity.this).put("TradeMarkMall", saved);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the chips in step with any keyword saved just before the
        // results screen was opened.
        initRecentSearch();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
