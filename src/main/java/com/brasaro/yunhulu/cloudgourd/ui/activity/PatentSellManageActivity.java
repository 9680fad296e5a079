/*
 * Shows the signed-in user's own patent sale listings in a pull-to-refresh, paged list, filtered
 * by four tabs. onCreate binds the views, initView sets up the tabs and list, and getBundle reads
 * the starting filter from the launching intent before the first refresh. Each refresh (getData)
 * reloads page 1 and rebuilds the adapter. Each load-more (loadMore) appends the next page to the
 * same mList. The two filter fields, mIsAll and mSaleStatus, are shared by every request and
 * rewritten on each tab change.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.PatentSellManageAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatentSellManageActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.iv_back_to_mall)
    ImageView ivBackToMall;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.irv_mall)
    IRecyclerView irvMall;
    /**
     * Tab labels, in display order; a label's index is the position that onTabSelect maps to a
     * filter.
     */
    private List<String> mTitle = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Page last requested: getData resets it to 1, onLoadMore increments it before a request, and
     * a failed load-more decrements it so the same page is retried next time.
     */
    private int mPageNo = 1;

    /**
     * Rows currently shown: a refresh replaces it with page 1, and each successful load-more
     * appends to it. Item clicks index into it.
     */
    private List<PatentMallBean.DataBean.PageBean> mList = new ArrayList<>();
    private List<PatentMallBean.DataBean.PageBean> mLoadMore = new ArrayList<>();
    private PatentSellManageAdapter mAdapter;
    private LoadMoreFooterView mLoadMoreFooterView;
    private PopupWindow mPopupWindow;
    /**
     * Query filters sent with every request: mIsAll is "1" for the all tab, and mSaleStatus is "1"
     * to "3" for the other tabs, with the unused one left empty.
     */
    private String mSaleStatus = "";
    private String mIsAll = "";

    /**
     * Non-empty only when the launching intent carried a "Mine" extra; it decides whether the
     * back-to-mall button opens MallActivity.
     */
    private String mTag = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_manage);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);

        // initView must run first, because getBundle selects a tab and triggers a refresh, which
        // need the tab layout and list already set up.
        initView();
        getBundle();
    }

    /**
     * Reads the filter and origin extras from the intent, selects the tab matching saleStatus "1",
     * "2" or "3" (any other value leaves the tab unchanged), then loads the first page.
     */
    private void getBundle(){
        mIsAll = getIntent().getStringExtra("isAll");
        mSaleStatus = getIntent().getStringExtra("saleStatus");

        if (null != getIntent().getStringExtra("Mine")){
            mTag = getIntent().getStringExtra("Mine");
        }

        if (mSaleStatus.equals("1")){
            ctlTabLayout.setCurrentTab(1);
        }else if (mSaleStatus.equals("2")){
            ctlTabLayout.setCurrentTab(2);
        }else if (mSaleStatus.equals("3")){
            ctlTabLayout.setCurrentTab(3);
        }

        onRefresh();
    }

    private void initView() {

        // With no stored token, this opens the login screen and closes this one. finish() only
        // schedules the close, so the rest of the setup below still runs.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

        ivBack.setOnClickListener(this);
        ivBackToMall.setOnClickListener(this);
        rlMessage.setOnClickListener(this);

        mTitle.clear();
        mTitle.add("全部");
        mTitle.add("审核中");
        mTitle.add("已上架");
        mTitle.add("交易中");

        mTabEntities.clear();
        for (int i = 0; i < mTitle.size(); i++) {
            mTabEntities.add(new TabEntity(mTitle.get(i)));
        }
        ctlTabLayout.setTabData(mTabEntities);
        // Each tab selection rewrites both filter fields and reloads from page 1. For example, tab
        // 2 sends isAll "" and saleStatus "2".
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    mIsAll = "1";
                    mSaleStatus = "";
                } else if (position == 1) {
                    mIsAll = "";
                    mSaleStatus = "1";
                } else if (position == 2) {
                    mIsAll = "";
                    mSaleStatus = "2";
                } else if (position == 3) {
                    mIsAll = "";
                    mSaleStatus = "3";
                }
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // The refresh header is 80dp tall, converted to pixels for the current screen density.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvMall.setOnRefreshListener(this);
        irvMall.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvMall.setLayoutManager(linearLayoutManager);
        irvMall.addItemDecoration(new DividerItemDecoration(PatentSellManageActivity.this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(com.brasaro.yunhulu.cloudgourd.R.color.bg_color)));
        irvMall.setRefreshHeaderView(classicRefreshHeaderView);
        // The footer is kept so load-more can check canLoadMore and switch it between loading and
        // hidden.
        mLoadMoreFooterView = (LoadMoreFooterView) irvMall.getLoadMoreFooterView();
    }

    /**
     * Reloads page 1 with a page size of 10. On success it replaces mList, shows an empty-state
     * view (whose retry reruns this method) when there are no rows, and rebuilds the adapter.
     */
    private void getData() {
        showLoading();
        mPageNo = 1;
        MallNetWork.MyPatentMall(PatentSellManageActivity.this, StringUtils.toString(PreferencesUtils.get("token", "")), StringUtils.toString(mPageNo), "10", mIsAll, mSaleStatus, new SuccessCallBack<PatentMallBean>() {
            @Override
            public void onSuccess(PatentMallBean response) {
                mList.clear();
                mList = response.getData().getPage();

                if (mList.size() != 0) {
                    hideNull();
                } else {
                    showNull(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }

                // Paging is enabled only when more than one page exists. For example, 10 records
                // fit on page 1 and disable load-more, while 11 records enable it.
                if (response.getData().getTotalRecord() <= 10) {
                    irvMall.setLoadMoreEnabled(false);
                } else {
                    irvMall.setLoadMoreEnabled(true);
                }

                hideLoading();
                initList();

                irvMall.setRefreshing(false);
            }

            @Override
            public void onFailure(RespondBean response) {
                irvMall.setRefreshing(false);
                hideLoading();
                showToast(response.getMsg());

            }
        });
    }

    /**
     * Creates a fresh adapter over the current mList on every refresh. The click listener reads
     * mList at click time, so rows appended later can be opened too.
     */
    private void initList() {
        mAdapter = new PatentSellManageAdapter(PatentSellManageActivity.this, mList);
        irvMall.setIAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The tapped row is passed whole as a Serializable under the "Bundle" key to the
                // detail screen.
                bundle.putSerializable("Bundle", (Serializable) mList.get(position));
                intent.putExtras(bundle);
                intent.setClass(PatentSellManageActivity.this.getApplication(), MallMyPatentDetailActivity.class);
                startActivity(intent);
                PatentSellManageActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });


    }

    /**
     * Requests the given page with the current filters and appends its rows to mList. On failure
     * it rolls mPageNo back by one, so the next load-more asks for the same page again.
     */
    private void loadMore(String pageNo) {


        MallNetWork.MyPatentMall(PatentSellManageActivity.this, StringUtils.toString(PreferencesUtils.get("token", "")), pageNo, "10", mIsAll, mSaleStatus, new SuccessCallBack<PatentMallBean>() {
            @Override
            public void onSuccess(PatentMallBean response) {

                mLoadMore.clear();
                mLoadMore = response.getData().getPage();

                mList.addAll(mLoadMore);

                irvMall.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                showToast(response.getMsg());

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
                break;
            case R.id.iv_back_to_mall:
                // The mall screen is reopened only when launched with the "Mine" extra. In every
                // case this screen and any open MallAccountActivity are closed.
                if (!TextUtils.isEmpty(mTag)) {
                    Intent intent = new Intent();
                    intent.setClass(this, MallActivity.class);
                    startActivity(intent);
                }
                // The static MallAccountActivity.mActivity is set by that activity (null when it was
                // never opened, as from SaleExamineSuccessActivity).
                if (MallAccountActivity.mActivity != null) MallAccountActivity.mActivity.finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                finish();
                break;
            case R.id.rl_message:
                showPopupWindow();
                break;
            default:
                break;
        }

    }

    /**
     * Builds a new popup on each tap. The content's listeners dismiss it through mPopupWindow, so
     * the popup is assigned before any of them can run.
     */
    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, PatentSellManageActivity.this, contentView, -90, 15);
    }

    private View getPopupWindowContentView() {
        int layoutId = R.layout.popup_message;
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatentSellManageActivity.this, MainActivity.class);
                // CLEAR_TOP returns to an existing MainActivity in the back stack and closes the
                // activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mPopupWindow.dismiss();
                startActivity(intent);
                PatentSellManageActivity.this.overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatentSellManageActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The message entry opens the same main screen as the home entry, but adds a "Tag"
                // extra of 2.
                intent.putExtra("Tag", 2);
                mPopupWindow.dismiss();
                startActivity(intent);
                PatentSellManageActivity.this.overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        return contentView;
    }

    @Override
    public void onLoadMore() {

        // The page number advances only when a page is requested. After a refresh (page 1), the
        // first load-more requests page 2.

        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }


    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * The unread badge is re-read from preferences on every resume, so changes made on other
     * screens show up on return. It is hidden when the count is 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ((int) PreferencesUtils.get("message_count", 0) == 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }
    }
}
