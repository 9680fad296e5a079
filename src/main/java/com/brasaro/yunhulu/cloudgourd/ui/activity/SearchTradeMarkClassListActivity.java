/*
 * Shows the trade mark classes that match a query as a sticky, expandable list. The query arrives
 * as the "searchContent" extra and is copied into the edit box. tradeMarkClassify then reads it
 * from there, sends it through SearchNetWork, and turns each returned class into a group of an
 * ExampleExpandableDataProvider. A new search from this screen appends to the
 * "TradeMarkClassRecentSearch" history, finishes this instance and starts a fresh one with the new
 * text. Back starts SearchTradeMarkClassActivity explicitly, since that screen finishes itself
 * when paused.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.GroupTypeUtils;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.RecentSearchBean;
import com.brasaro.yunhulu.cloudgourd.bean.TestBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkClassifyBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.cloudgourd.widget.stickyExpandRecyclerView.ExampleExpandableDataProvider;
import com.brasaro.yunhulu.cloudgourd.widget.stickyExpandRecyclerView.StickyHeaderLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchTradeMarkClassListActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.sticky_header_layout)
    StickyHeaderLayout mStickyHeaderLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    private String mSearchContent;
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
    List<TestBean> mList = new ArrayList<>();
    private List<TradeMarkClassifyBean.DataBean> mClassifyList = new ArrayList<>();
    /**
     * Text this instance was opened with; a new search equal to it is not added to the history
     * again.
     */
    private String mRecentSearch = "";
    /**
     * Used only by searchClick to re-enable the search button after a delay.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_trade_mark_class_list);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // Order matters: getBundle fills mSearchContent, initView puts it into etSearch, and
        // tradeMarkClassify reads etSearch.
        getBundle();
        initView();
        tradeMarkClassify();
        // The loading indicator is hidden by either callback of tradeMarkClassify.
        showLoading();
    }

    private void getBundle() {
        mSearchContent = getIntent().getStringExtra("searchContent");
        mRecentSearch = mSearchContent;
    }

    private void initView() {
        etSearch.setText(mSearchContent);
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                Intent intent = new Intent();
                intent.setClass(this, SearchTradeMarkClassActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_search:
                if (TextUtils.isEmpty(etSearch.getText())) {
                    showToast(getString(R.string.search_content_null));
                } else {
                    // History is written before this instance finishes and the new one starts.
                    saveRecentSearch();
                    finish();
                    // The button stays disabled until searchClick re-enables it 2000 ms later, so
                    // another tap in that window does nothing.
                    tvSearch.setClickable(false);
                    searchClick();
                    Intent intent1 = new Intent();
                    intent1.putExtra("searchContent", etSearch.getText().toString());
                    intent1.setClass(this, SearchTradeMarkClassListActivity.class);
                    startActivity(intent1);
                }
                break;
        }
    }

    private void saveRecentSearch() {
        mRecentSearchList.clear();
        // The stored list is used as is, without reversing, so the new entry lands at the end,
        // which the class search screen shows first after its own reversal.
        List<RecentSearchBean> recentSearchBeans = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("TradeMarkClassRecentSearch");
        if (recentSearchBeans != null) {
            mRecentSearchList.addAll(recentSearchBeans);
        }
        // The only duplicate check is against the opening text. Example: opened with "abc",
        // searching "abc" again adds nothing, while "xyz" is appended.
        if (!etSearch.getText().toString().equals(mRecentSearch)) {
            mRecentSearchList.add(new RecentSearchBean(etSearch.getText().toString()));
        }
        ACache.get(this).put("TradeMarkClassRecentSearch", (ArrayList<RecentSearchBean>) mRecentSearchList);
    }

    private void searchClick() {
        // Runs once on mHandler after 2000 ms to make the search button clickable again.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvSearch.setClickable(true);
            }
        }, 2000);
    }

    private void tradeMarkClassify() {
        SearchNetWork.TradeMarkClassify(etSearch.getText().toString(), new SuccessCallBack<TradeMarkClassifyBean>() {
            @Override
            public void onSuccess(TradeMarkClassifyBean response) {
                mClassifyList.clear();
                mClassifyList = response.getData();
                ExampleExpandableDataProvider mDataProvider = new ExampleExpandableDataProvider();
                // GroupTypeUtils maps each class's CODE to a group type, which is paired with that
                // class's SMALL_CLASS; the new provider replaces the previous one on the sticky
                // layout.
                for (int i = 0; i < mClassifyList.size(); i++) {
                    mDataProvider.addClassifyData(GroupTypeUtils.getGroupType(mClassifyList.get(i).getCODE()), mClassifyList.get(i).getSMALL_CLASS());
                }
                mStickyHeaderLayout.getWrapper().setDataProvider(mDataProvider);
                hideLoading();
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the loading indicator is hidden and the server message from the
                // response is shown.
                hideLoading();
                showToast(response.getMsg());
            }
        });
    }

    /**
     * Sends the same request and builds the list the same way as tradeMarkClassify, but logs the
     * response as JSON and leaves the loading indicator alone.
     */
    private void loadTradeMarkClassify() {
        SearchNetWork.TradeMarkClassify(etSearch.getText().toString(), new SuccessCallBack<TradeMarkClassifyBean>() {
            @Override
            public void onSuccess(TradeMarkClassifyBean response) {
                Gson gson = new Gson();
                Log.e("Suc", gson.toJson(response));
                mClassifyList.clear();
                mClassifyList = response.getData();
                ExampleExpandableDataProvider mDataProvider = new ExampleExpandableDataProvider();
                for (int i = 0; i < mClassifyList.size(); i++) {
                    mDataProvider.addClassifyData(GroupTypeUtils.getGroupType(mClassifyList.get(i).getCODE()), mClassifyList.get(i).getSMALL_CLASS());
                }
                mStickyHeaderLayout.getWrapper().setDataProvider(mDataProvider);
            }

            @Override
            public void onFailure(RespondBean response) {
                Gson gson = new Gson();
                Log.e("F", gson.toJson(response));
            }
        });
    }
}
