/*
 * Shows a trademark marketplace screen: a scrolling header with a banner and a short hot list,
 * above a paged normal list that supports pull-to-refresh. Tapping a row in either list opens the
 * detail screen with that row serialized to JSON. onCreate builds the views, requests the hot list
 * once, then calls onRefresh, which reloads page 1 of the normal list and replaces its adapter.
 * onLoadMore advances mPageNo, and loadMore appends the next page to mNormalTradeMark. mPageNo is
 * shared state: a refresh resets it to 1, a load-more raises it before the request, and a failed
 * load-more lowers it again.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.HotTradeMarkMallAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.NormalTradeMarkMallAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.HotTradeMarkMallBean;
import com.brasaro.yunhulu.cloudgourd.bean.NormalTradeMarkMallBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商标商城
 */

public class TradeMarkMallActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Taps reach this activity's onClick, which dispatches on the view id.
     */
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    /**
     * Holds the pull-to-refresh header, the inflated title header, the normal list and the
     * load-more footer.
     */
    @BindView(R.id.irv_mall)
    IRecyclerView irvMall;
    /**
     * Rebuilt each time a hot-list response arrives.
     */
    private HotTradeMarkMallAdapter mHotAdapter;
    /**
     * Replaced on every successful refresh; loadMore notifies it after appending rows to
     * mNormalTradeMark.
     */
    private NormalTradeMarkMallAdapter mNormalAdapter;
    /**
     * The last requested page of the normal list, counting from 1. Example: a refresh sets it to
     * 1, and two load-mores request 2 and then 3; if page 3 fails, it drops back to 2, so the next
     * scroll asks for 3 again.
     */
    private int mPageNo = 1;
    /**
     * Taken from irvMall; its status decides whether onLoadMore may start a request.
     */
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Replaced as a whole by each hot response; the click handler looks up rows here by position.
     */
    private List<HotTradeMarkMallBean.DataBean> mHotTradeMark = new ArrayList<>();
    /**
     * A refresh points this at a new list, and a load-more appends to it, so the click handler's
     * positions match what is shown.
     */
    private List<NormalTradeMarkMallBean.DataBean.RowsBean> mNormalTradeMark = new ArrayList<>();
    /**
     * Holds only the most recent page until its rows are copied into mNormalTradeMark.
     */
    private List<NormalTradeMarkMallBean.DataBean.RowsBean> mLoadMore = new ArrayList<>();
    /**
     * Shared by both click handlers to turn the tapped row into the JSON that the detail screen
     * parses.
     */
    private Gson mGson = new Gson();

    /**
     * Binding must run before initView and initTradeMark, because both use the bound fields. The
     * listeners and headers must be in place before onRefresh sends the first request. showLoading
     * is undone by hideLoading in both refresh callbacks.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        initTradeMark();
        showLoading();
        onRefresh();
    }

    /**
     * With no stored token, opens the login screen and calls finish, but the remaining setup below
     * still runs in this call.
     */
    private void initView() {
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        showBackBtn();
        setTitle("商标商城");
        rlSearch.setOnClickListener(this);
    }


    private void initTradeMark() {
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // The refresh header is 80dp tall, converted to pixels for this device.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvMall.setOnRefreshListener(this);
        irvMall.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        irvMall.setLayoutManager(linearLayoutManager);
        irvMall.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        // Inflated against the header container for its layout params but not attached (false),
        // because addHeaderView attaches it.
        NestedScrollView nestedScrollView = (NestedScrollView) LayoutInflater.from(this).inflate(R.layout.layout_mall_title, irvMall.getHeaderContainer(), false);
        irvMall.addHeaderView(nestedScrollView);
        irvMall.setRefreshHeaderView(classicRefreshHeaderView);
        // The cast assumes the footer is a LoadMoreFooterView; the field is kept so onLoadMore and
        // loadMore can set its status.
        mLoadMoreFooterView = (LoadMoreFooterView) irvMall.getLoadMoreFooterView();
        SimpleDraweeView sdvBanner = (SimpleDraweeView) nestedScrollView.findViewById(R.id.sdv_banner);
        sdvBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The banner opens MallFlowActivity with the extra "Mall" set to 1.
                intent.putExtra("Mall", 1);
                intent.setClass(getApplication(), MallFlowActivity.class);
                startActivity(intent);
                TradeMarkMallActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        // The hot list sits inside the header and gets its own vertical layout manager and
        // divider.
        final RecyclerView rvHot = (RecyclerView) nestedScrollView.findViewById(R.id.rv_hot);
        LinearLayoutManager titleLinearLayoutManager = new LinearLayoutManager(this);
        titleLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHot.setLayoutManager(titleLinearLayoutManager);
        rvHot.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        // Requested only here, so pulling to refresh does not reload the hot list.
        getHotTradeMark(rvHot);
    }

    /**
     * Sends fixed arguments. On success it swaps in the new list and builds a fresh adapter. On
     * failure it only shows a toast, and no adapter is ever set.
     */
    private void getHotTradeMark(final RecyclerView recyclerView) {
        MallNetWork.HotTradeMark("", "1", "3", new SuccessCallBack<HotTradeMarkMallBean>() {
            @Override
            public void onSuccess(HotTradeMarkMallBean response) {
                mHotTradeMark.clear();
                // The field now points at a new list object, so initHot builds a new adapter
                // instead of notifying the old one.
                mHotTradeMark = response.getData();
                initHot(recyclerView);
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    private void initHot(RecyclerView recyclerView) {
        mHotAdapter = new HotTradeMarkMallAdapter(this, mHotTradeMark);
        recyclerView.setAdapter(mHotAdapter);
        mHotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A logged-out tap opens login and keeps this screen. A logged-in tap passes the
                // row as JSON under "Json", which TradeMarkMallDetailActivity parses as a
                // TradeMarkMallDetailBean.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    String json = mGson.toJson(mHotTradeMark.get(position));
                    bundle.putString("Json", json);
                    intent.putExtras(bundle);
                    intent.setClass(getApplication(), TradeMarkMallDetailActivity.class);
                    startActivity(intent);
                    TradeMarkMallActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
        });
    }

    /**
     * The refresh path: mPageNo is reset before the request, so a later load-more continues from
     * page 2.
     */
    private void getNormalTradeMark() {
        mPageNo = 1;
        MallNetWork.NormalTradeMark("", StringUtils.toString(mPageNo), "10", "", "", "", new SuccessCallBack<NormalTradeMarkMallBean>() {
            @Override
            public void onSuccess(NormalTradeMarkMallBean response) {
                mNormalTradeMark.clear();
                // Replacing the list and rebuilding the adapter drops any rows that earlier
                // load-mores had appended.
                mNormalTradeMark = response.getData().getRows();
                initNormal();
                hideLoading();
                // A null or empty page shows the empty-state view, whose click listener does
                // nothing.
                if (mNormalTradeMark != null && mNormalTradeMark.size() != 0) {
                    hideNull();
                } else {
                    showNull(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
                // Stops the pull-to-refresh animation; a failure stops it too and shows a toast.
                irvMall.setRefreshing(false);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Clears both the refresh spinner and the loading overlay before reporting the
                // server message.
                irvMall.setRefreshing(false);
                hideLoading();
                showToast(response.getMsg());
            }
        });
    }

    private void initNormal() {
        mNormalAdapter = new NormalTradeMarkMallAdapter(this, mNormalTradeMark);
        // setIAdapter goes through IRecyclerView so its header and footer wrappers stay in place.
        irvMall.setIAdapter(mNormalAdapter);
        mNormalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    String json = mGson.toJson(mNormalTradeMark.get(position));
                    bundle.putString("Json", json);
                    intent.putExtras(bundle);
                    intent.setClass(getApplication(), TradeMarkMallDetailActivity.class);
                    startActivity(intent);
                    TradeMarkMallActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
        });
    }

    /**
     * Requests the given page and appends it. On success it also stops any refresh spinner and
     * hides the footer.
     */
    private void loadMore(String pageNo) {
        MallNetWork.NormalTradeMark("", pageNo, "10", "", "", "", new SuccessCallBack<NormalTradeMarkMallBean>() {
            @Override
            public void onSuccess(NormalTradeMarkMallBean response) {
                // clear only empties the previous page object; addAll had already copied its rows
                // into mNormalTradeMark.
                mLoadMore.clear();
                mLoadMore = response.getData().getRows();
                mNormalTradeMark.addAll(mLoadMore);
                irvMall.setRefreshing(false);
                // Redraws every row, not just the new range.
                mNormalAdapter.notifyDataSetChanged();
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Lowers the page number raised in onLoadMore, so the next attempt asks for the
                // same page.
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The only id handled; it opens the trademark search screen.
            case R.id.rl_search:
                Intent intent = new Intent();
                intent.setClass(this, SearchTradeMarkMallActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }


    @Override
    public void onLoadMore() {
        // The page number goes up only when the check below lets a page load.
        // Needs mNormalAdapter, which exists only after the first successful refresh. Loads only
        // when the footer allows it and the list already has rows.
        if (mLoadMoreFooterView.canLoadMore() && mNormalAdapter.getItemCount() > 0) {
            mPageNo++;
            // Marks the footer busy until loadMore's answer sets it back to GONE.
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    /**
     * Called by IRecyclerView when the user pulls down, and once directly from onCreate.
     */
    @Override
    public void onRefresh() {
        getNormalTradeMark();
    }
}
