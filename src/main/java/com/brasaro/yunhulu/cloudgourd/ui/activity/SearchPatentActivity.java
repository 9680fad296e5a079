/*
 * Lets a signed-in user search patents by free text and keeps a history of past searches. onCreate
 * binds the views and checks for a saved token, sending the user to login when there is none. Each
 * onResume rebuilds the history chips from a disk cache. A search stores a new entry through
 * saveRecentSearch and opens AnnualFeePatentListActivity with the text and type, and tapping a
 * chip opens the same screen with that chip's values. These methods keep the in-memory history,
 * the adapter and the cached list under "SearchPatent" in step.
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

public class SearchPatentActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search_layout)
    LinearLayout llSearchLayout;
    @BindView(R.id.rv_recent_search)
    RecyclerView rvRecentSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
    private RecentSearchAdapter mRecentSearchAdapter;

    /**
     * Stays "2" in this class; it is sent as the type extra and stored with each history entry.
     */
    private String mType = "2";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_patent);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
    }

    private void initView() {
        /**
         * 判断是否登录
         */
        String token = (String) PreferencesUtils.get("token", "");
        // finish() does not return from this method, so the listeners below are still set before
        // the activity closes.
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }

    private void initRecentSearch() {
        mRecentSearchList.clear();
        // The cache holds entries oldest first, and reversing puts the newest first. For example,
        // searching "a" then "b" stores [a, b] and shows [b, a].
        List<RecentSearchBean> list = (ArrayList) ACache.get(this).getAsObject("SearchPatent");
        if (list != null) {
            mRecentSearchList.addAll(list);
        }
        Collections.reverse(mRecentSearchList);

        // A new layout manager and adapter are built on each call, since this runs from every
        // onResume.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvRecentSearch.setLayoutManager(flowLayoutManager);
        mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
        rvRecentSearch.setAdapter(mRecentSearchAdapter);
        mRecentSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // Reads the chip's own content and type, so a history entry reopens the search
                // exactly as it was saved.
                intent.putExtra("searchContent", mRecentSearchList.get(position).getSearchContent());
                intent.putExtra("type", mRecentSearchList.get(position).getType());
                intent.setClass(getApplication(), AnnualFeePatentListActivity.class);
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
                    boolean isSave = true;
                    // Skips saving when the text matches an existing entry's content. The type is
                    // not compared here, as it never differs in this screen.
                    for (int i = 0; i < mRecentSearchList.size(); i++) {
                        if (etSearch.getText().toString().equals(mRecentSearchList.get(i).getSearchContent())) {
                            isSave = false;
                            break;
                        }
                    }
                    if (isSave) {
                        saveRecentSearch();
                    }
                    // The search opens even when the entry was a duplicate; the history shown is
                    // rebuilt from the cache in onResume on return.
                    Intent intent = new Intent();
                    intent.putExtra("type", mType);
                    intent.putExtra("searchContent", etSearch.getText().toString());
                    intent.setClass(this, AnnualFeePatentListActivity.class);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.search_content_null));
                }

                break;
            case R.id.iv_delete:
                // Overwrites the cached history and binds a fresh adapter to the emptied list so
                // the chips vanish at once.
                ACache.get(this).put("SearchPatent", "");
                mRecentSearchList.clear();
                mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
                rvRecentSearch.setAdapter(mRecentSearchAdapter);
                mRecentSearchAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * 储存搜索记录
     */
    private void saveRecentSearch() {
        // Puts the search first in the in-memory list and writes the whole list back, oldest
        // first, under the key read in initRecentSearch.
        mRecentSearchList.add(0, new RecentSearchBean(etSearch.getText().toString(), mType));
        // Copies before reversing so the in-memory list keeps newest first while the cache gets
        // oldest first.
        ArrayList<RecentSearchBean> saved = new ArrayList<>(mRecentSearchList);
        Collections.reverse(saved);
        ACache.get(this).put("SearchPatent", saved);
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
