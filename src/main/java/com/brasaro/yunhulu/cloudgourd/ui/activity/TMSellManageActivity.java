/*
 * Shows the signed-in user's trademark sale listings in a paged pull-to-refresh list, filtered by
 * four tabs. onCreate binds the views and initView builds the tabs and the list. getBundle then
 * reads the starting filter from the intent and triggers the first refresh. A tab change or a
 * pull-down calls onRefresh, which reloads page 1 through getData and rebuilds the adapter.
 * Scrolling to the end calls onLoadMore, which advances mPageNo and appends the next page of 10
 * through loadMore. mIsAll and mSaleStatus are the shared filter state sent with every request.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.brasaro.yunhulu.cloudgourd.adapter.SellManageAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 我的商标出售
 */
public class TMSellManageActivity extends GourdBaseActivity implements
        OnRefreshListener, OnLoadMoreListener {

    /**
     * A new popup is created on each tap of the message area, and the popup's item handlers
     * dismiss whichever instance is current.
     */
    private PopupWindow mPopupWindow;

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
     * Tab labels in index order. The index must match the position mapping in onTabSelect: 0 means
     * all, and 1 to 3 mean sale status "1" to "3".
     */
    private List<String> mTitle = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    //RecyclerView数据源
    private SellManageAdapter mAdapter;
    //分页请求的页数
    private int mPageNo = 1;

    //查询数据
    private List<TradeMarkMallBean.DataBean.PageBean> mList = new ArrayList<>();

    //加载数据
    private List<TradeMarkMallBean.DataBean.PageBean> mLoadMore = new ArrayList<>();

    /**
     * Taken from irvMall in initView. Its state gates onLoadMore, and it is set back to GONE after
     * every load-more result, success or failure.
     */
    private LoadMoreFooterView mLoadMoreFooterView;

    /**
     * Filter values passed to MyTradeMarkMall. Tab 0 sets mIsAll to "1" and clears mSaleStatus.
     * Tabs 1 to 3 clear mIsAll and set mSaleStatus to the tab index as a string. mTag is non-empty
     * only when the launching intent carried "Mine".
     */
    private String mSaleStatus = "";
    private String mIsAll = "";
    private String mTag = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views are bound before initView touches them, and getBundle runs after
        // initView because it selects a tab whose data initView sets.
        setContentView(R.layout.activity_sell_manage);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        initView();
        getBundle();
    }

    /**
     * Reads the "isAll", "saleStatus" and optional "Mine" extras. A saleStatus of "1", "2" or "3"
     * preselects the matching tab, and any other value leaves tab 0 shown. The final onRefresh
     * requests page 1 with the extras' values; for example, saleStatus "2" shows "已上架" and sends
     * mSaleStatus "2".
     */
    private void getBundle() {
        mIsAll = getIntent().getStringExtra("isAll");
        mSaleStatus = getIntent().getStringExtra("saleStatus");
        if (getIntent().getStringExtra("Mine") != null) {
            mTag = getIntent().getStringExtra("Mine");
        }

        if (mSaleStatus.equals("1")) {
            ctlTabLayout.setCurrentTab(1);
        } else if (mSaleStatus.equals("2")) {
            ctlTabLayout.setCurrentTab(2);
        } else if (mSaleStatus.equals("3")) {
            ctlTabLayout.setCurrentTab(3);
        }
        onRefresh();

    }

    /**
     * Login is judged only by a non-empty "token" preference, the same token that every list
     * request sends.
     */
    private void initView() {
        //判断是否已经登录，未登录请跳转登录页
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            this.finish();
        }

        // The activity itself is the click listener; onClick below dispatches on the view id.
        ivBack.setOnClickListener(this);
        ivBackToMall.setOnClickListener(this);
        rlMessage.setOnClickListener(this);

        mTitle.clear();
        mTitle.add(0, "全部");
        mTitle.add(1, "审核中");
        mTitle.add(2, "已上架");
        mTitle.add(3, "交易中");

        mTabEntities.clear();
        for (int i = 0; i < mTitle.size(); i++) {
            mTabEntities.add(new TabEntity(mTitle.get(i)));
        }
        ctlTabLayout.setTabData(mTabEntities);
        // Each tap resets both filter fields and reloads from page 1. Tapping the already selected
        // tab does nothing.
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
        // The header height is 80dp, converted to pixels for the layout params.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvMall.setOnRefreshListener(this);
        irvMall.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvMall.setLayoutManager(linearLayoutManager);
        irvMall.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.bg_color)));
        irvMall.setRefreshHeaderView(classicRefreshHeaderView);
        // The same footer instance is used by onLoadMore to decide whether to load and by loadMore
        // to hide itself.
        mLoadMoreFooterView = (LoadMoreFooterView) irvMall.getLoadMoreFooterView();
    }

    /**
     * Resets mPageNo to 1 and requests page 1 with page size "10" and the current filters. On
     * success it replaces mList with the returned page. An empty page shows a placeholder whose
     * retry calls getData again. The adapter is then rebuilt. On failure it only stops the
     * spinners and shows the server message.
     */
    private void getData() {
        showLoading();
        mPageNo = 1;
        MallNetWork.MyTradeMarkMall(this, StringUtils.toString(PreferencesUtils.get("token", "")), StringUtils.toString(mPageNo), "10",
                "", mIsAll, mSaleStatus, "", "", "", "",
                new SuccessCallBack<TradeMarkMallBean>() {
                    @Override
                    public void onSuccess(TradeMarkMallBean response) {
                        mList.clear();
                        // mList now refers to the response's own list. initList hands that same
                        // object to the new adapter, and loadMore later appends into it.
                        mList = response.getData().getPage();
                        if (mList.size() == 0) {
                            showNull(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getData();
                                }
                            });

                        } else {
                            hideNull();
                        }

                        // Load-more is enabled only when more than one page of 10 exists; for
                        // example, totalRecord 10 disables it and 11 enables it. This 10 must stay
                        // in step with the page size sent here and in loadMore.
                        if (response.getData().getTotalRecord() <= 10) {
                            irvMall.setLoadMoreEnabled(false);
                        } else {
                            irvMall.setLoadMoreEnabled(true);
                        }

                        hideLoading();
                        // Runs after mList is reassigned, so the new adapter holds the fresh page.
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

    //初始化列表
    private void initList() {
        //展示模块
        mAdapter = new SellManageAdapter(this, mList);
        // A new adapter replaces the previous one on every refresh.
        irvMall.setIAdapter(mAdapter);
        // The click reads mList at click time, so the position also covers rows appended by
        // loadMore. The row's id is sent as the string extra "Id".
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("Id", StringUtils.toString(mList.get(position).getId()));
                intent.setClass(getApplication(), SellManageTMDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

            }
        });

    }

    /**
     * Requests the given page with the same filters as getData. On success the rows are appended
     * to mList, and notifyDataSetChanged redraws them because the adapter holds that same list. On
     * failure mPageNo is stepped back to undo onLoadMore's increment. For example, after page 1,
     * onLoadMore sets mPageNo to 2, a failure sets it back to 1, and the next scroll asks for page
     * 2 again.
     */
    private void loadMore(String pageNo) {
        MallNetWork.MyTradeMarkMall(this, StringUtils.toString(PreferencesUtils.get("token", "")), pageNo,
                "10", "", mIsAll, mSaleStatus, "", "", "", "", new SuccessCallBack<TradeMarkMallBean>() {
                    @Override
                    public void onSuccess(TradeMarkMallBean response) {
                        mLoadMore.clear();
                        mLoadMore = response.getData().getPage();
                        mList.addAll(mLoadMore);
                        irvMall.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                        // 加载更多完成后设置状态为GONE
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
        // Back closes the screen with a reverse slide. The back-to-mall button closes it with a
        // forward slide. The message area opens the popup.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
                break;
            case R.id.iv_back_to_mall:
                // Set only when the intent carried "Mine".
                if (!TextUtils.isEmpty(mTag)) {
                    Intent intent = new Intent();
                    intent.setClass(this, MallActivity.class);
                    startActivity(intent);
                }
                // MallAccountActivity.mActivity (null when the account screen was never opened, as
                // from SaleExamineSuccessActivity) is finished on every path. MallActivity is started
                // first only when this screen was opened with a "Mine" extra.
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

    private void showPopupWindow() {
        // 利用layoutInflater获得View
        View contentView = getPopupWindowContentView();
        // The popup wraps the freshly inflated content and is shown below the message area by
        // PopupWindowUtils.
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, contentView, -90, 15);
    }

    /**
     * Both entries return to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing
     * MainActivity in the task has the activities above it finished. The message entry also passes
     * "Tag" 2. The popup is dismissed before the new screen starts.
     */
    private View getPopupWindowContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_message, null);
        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TMSellManageActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TMSellManageActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Tag", 2);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        return contentView;
    }

    @Override
    public void onLoadMore() {
        // The page counter advances only when the check below lets a page load.
        // 如果没在加载，去加载
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo += 1;
            // 正在加载数据
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Re-read every time the screen returns to the foreground, so the badge reflects changes made
     * elsewhere. A count of 0 hides it; for example, a count of 3 shows "3".
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取消息数量
        if (((Integer) PreferencesUtils.get("message_count", 0)) == 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }

    }
}
