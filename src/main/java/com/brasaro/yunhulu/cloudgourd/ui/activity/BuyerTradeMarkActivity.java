/*
 * onCreate binds the views and calls initView. initView sends a user with no stored token to
 * LoginActivity and wires up the list, and onRefresh then loads page 1. getData resets mPageNo to
 * 1, replaces mList and builds a new adapter over it. onLoadMore raises mPageNo, and loadMore
 * appends the next page to that same list, stepping the number back if the request fails.
 * Load-more is switched on only when the server's total is more than one page, and onResume
 * updates the unread-message badge from preferences each time the screen returns.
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
import com.brasaro.yunhulu.cloudgourd.adapter.TradeMarkMallAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买中的商标：the trademarks the user applied to buy in the mall (MallNetWork.BuyerTrademarkList),
 * loaded 10 at a time with pull-to-refresh, load-more and the message popup in the header; the
 * trademark counterpart of BuyerPatentActivity. A row opens the mall trademark detail.
 */
public class BuyerTradeMarkActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * The single list view; its refresh header and load-more footer call onRefresh and onLoadMore
     * on this activity.
     */
    @BindView(R.id.irv_entrusted_purchase)
    IRecyclerView irvEntrustedPurchase;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;

    /**
     * Rebuilt by initList on every successful refresh and null until then, so onLoadMore cannot
     * ask for page 2 before page 1 has arrived.
     */
    private TradeMarkMallAdapter mAdapter;
    /**
     * The last page requested: set to 1 by each refresh, raised by onLoadMore, and stepped back
     * when that page fails.
     */
    private int mPageNo = 1;
    /**
     * Backs the adapter and the row clicks; a refresh replaces it, and load-more appends to it in
     * place.
     */
    private List<TradeMarkMallBean.DataBean.PageBean> mList = new ArrayList<>();
    /**
     * Holds only the page loadMore just received, before it is appended to mList.
     */
    private List<TradeMarkMallBean.DataBean.PageBean> mLoadMore = new ArrayList<>();
    /**
     * Taken from the list view in initView; its status gates onLoadMore and is set back to GONE
     * when a page request ends.
     */
    private LoadMoreFooterView mLoadMoreFooterView;
    // 消息界面
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrusted_purchase);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        initView();

        // Starts the first load at once, by the same path a pull-down refresh takes.
        onRefresh();
    }

    private void initView() {
        // An empty stored token means nobody is signed in, so the login screen opens and this one
        // finishes.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(BuyerTradeMarkActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

        tvTitle.setText("购买中");
        ivBack.setOnClickListener(this);
        rlMessage.setOnClickListener(this);

        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // The header is given a fixed height of 80dp, converted to pixels for this screen.
        classicRefreshHeaderView.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvEntrustedPurchase.setOnRefreshListener(this);
        irvEntrustedPurchase.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvEntrustedPurchase.setLayoutManager(linearLayoutManager);
        irvEntrustedPurchase.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL,
                1, getResources().getColor(R.color.bg_color)));
        irvEntrustedPurchase.setRefreshHeaderView(classicRefreshHeaderView);
        mLoadMoreFooterView = (LoadMoreFooterView) irvEntrustedPurchase.getLoadMoreFooterView();
    }

    private void getData() {
        // Reset before the request, so the next load-more asks for page 2 however many pages were
        // loaded before.
        mPageNo = 1;
        showLoading();
        // No keyword, class group or price filter: every trademark being bought.
        MallNetWork.BuyerTrademarkList(BuyerTradeMarkActivity.this,
                StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mPageNo),
                "10", "", "", "", new SuccessCallBack<TradeMarkMallBean>() {
                    @Override
                    public void onSuccess(TradeMarkMallBean response) {
                        // A fresh list, so a missing page shows as empty and load-more can still
                        // append to it.
                        mList = new ArrayList<>();
                        if (response.getData() != null && response.getData().getPage() != null) {
                            mList.addAll(response.getData().getPage());
                        }
                        // A new adapter over the new list; the previous adapter and its rows are
                        // dropped.
                        initList();

                        hideLoading();
                        // An empty first page shows the empty view, whose click does nothing.
                        if (mList.size() == 0) {
                            showNull(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        } else {
                            hideNull();
                        }

                        // With 10 rows a page, a total of 10 or less fits on page 1. For example,
                        // a total of 25 enables load-more, and pages 2 and 3 then bring rows 11–20
                        // and 21–25. A total of 10, or no data at all, disables it.
                        if (response.getData() == null || response.getData().getTotalRecord() <= 10) {
                            irvEntrustedPurchase.setLoadMoreEnabled(false);
                        } else {
                            irvEntrustedPurchase.setLoadMoreEnabled(true);
                        }
                        irvEntrustedPurchase.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // A failed refresh keeps whatever list was shown and only ends the
                        // refreshing and loading states.
                        irvEntrustedPurchase.setRefreshing(false);
                        hideLoading();
                    }
                });
    }

    private void initList() {
        mAdapter = new TradeMarkMallAdapter(BuyerTradeMarkActivity.this, mList);
        irvEntrustedPurchase.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The mall trademark detail loads the trademark by its id, sent as a string under
                // "Id" as the mall lists do.
                intent.putExtra("Id", StringUtils.toString(mList.get(position).getId()));
                intent.setClass(getApplication(), MallTMDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    private void loadMore(String pageNo) {
        MallNetWork.BuyerTrademarkList(BuyerTradeMarkActivity.this,
                StringUtils.toString(PreferencesUtils.get("token", "")),
                pageNo, "10", "", "", "", new SuccessCallBack<TradeMarkMallBean>() {
                    @Override
                    public void onSuccess(TradeMarkMallBean response) {
                        // A missing page counts as empty, so nothing is appended but the footer is
                        // still reset.
                        mLoadMore = response.getData() == null || response.getData().getPage() == null
                                ? new ArrayList<TradeMarkMallBean.DataBean.PageBean>()
                                : response.getData().getPage();
                        mList.addAll(mLoadMore);
                        irvEntrustedPurchase.setRefreshing(false);
                        // The shown adapter holds mList itself, so it only needs telling.
                        mAdapter.notifyDataSetChanged();
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Steps back the number raised in onLoadMore, so the next load-more asks
                        // for the same page again. For example, if page 3 fails, mPageNo returns
                        // to 2 and the next attempt requests page 3.
                        mPageNo--;
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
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
            case R.id.rl_message:
                showPopupWindow();
                break;
        }
    }

    /**
     * 展示消息popupWindow
     */
    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        // A new window is made on each click. The item handlers dismiss whatever mPopupWindow
        // holds when they are clicked, which is this latest window.
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, contentView, -90, 15);

    }

    /**
     * 获取popupWindow内容布局
     *
     */
    private View getPopupWindowContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_message, null);

        // 首页
        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BuyerTradeMarkActivity.this, MainActivity.class);
                // CLEAR_TOP returns to a MainActivity already in the task by finishing the
                // activities above it, this one included.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });

        // 消息
        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BuyerTradeMarkActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Takes the same route as 首页 but adds the extra "Tag" with the value 2 for
                // MainActivity.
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
        // The page number is raised only when a page is requested. For example, after page 1 this
        // requests page 2.
        // Loads only when the footer allows it and at least one item is already shown.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter != null && mAdapter.getItemCount() > 0) {
            mPageNo = mPageNo + 1;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a count changed while another screen was in front shows up
        // here; a count of zero hides the badge.
        if ((int) PreferencesUtils.get("message_count", 0) == 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }
    }
}
