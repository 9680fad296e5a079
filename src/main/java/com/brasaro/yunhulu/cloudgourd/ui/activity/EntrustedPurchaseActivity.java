/*
 * Shows a paged list of entrusted-purchase records for the logged-in user, backed by a
 * pull-to-refresh recycler. A refresh (on creation or a pull) calls getData, which resets to page
 * 1, replaces the list and rebuilds the adapter. Scrolling to the end calls onLoadMore, which
 * advances mPageNo and has loadMore append the next page to the same list the adapter holds. A
 * message icon opens a popup that jumps back to the main screen, and onResume refreshes the unread
 * badge from preferences.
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
import com.brasaro.yunhulu.cloudgourd.adapter.EntrustedPurchaseAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EntrustedPurchaseActivity extends GourdBaseActivity implements OnRefreshListener , OnLoadMoreListener{

    @BindView(R.id.irv_entrusted_purchase)
    IRecyclerView irvEntrustedPurchase;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;

    private EntrustedPurchaseAdapter mAdapter;

    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * One-based page number of the last page requested; reset to 1 on refresh and stepped back
     * when a load-more fails.
     */
    private int mPageNo = 1;

    /**
     * Rows on screen; the adapter built in initList holds this same list, so pages appended here
     * appear after notifyDataSetChanged.
     */
    private List<TradeMarkMallBean.DataBean.PageBean> mList = new ArrayList<>();
    /**
     * Rows of the most recently fetched extra page, kept only until they are copied into mList.
     */
    private List<TradeMarkMallBean.DataBean.PageBean> mLoadMore = new ArrayList<>();

    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrusted_purchase);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);

        initView();
        // Loads the first page directly, without waiting for a pull gesture.
        onRefresh();
    }

    private void initView() {
        // With no saved token the login screen opens, but finish() only schedules closing, so the
        // rest of setup and the first refresh in onCreate still run.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token",""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

        ivBack.setOnClickListener(this);
        rlMessage.setOnClickListener(this);

        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // The header is 80dp tall, converted to pixels for the current screen density.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        irvEntrustedPurchase.setOnRefreshListener(this);
        irvEntrustedPurchase.setOnLoadMoreListener(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvEntrustedPurchase.setLayoutManager(linearLayoutManager);
        irvEntrustedPurchase.addItemDecoration(new DividerItemDecoration(
                this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        irvEntrustedPurchase.setRefreshHeaderView(classicRefreshHeaderView);
        // Kept so load-more can check whether loading is allowed and switch the footer between
        // LOADING and GONE.
        mLoadMoreFooterView = (LoadMoreFooterView) irvEntrustedPurchase.getLoadMoreFooterView();

    }

    private void getData() {
        // A refresh always restarts paging, so a later load-more asks for page 2.
        mPageNo = 1;
        showLoading();
        // Requests 10 rows per page with the stored token; the two empty strings are passed as the
        // remaining arguments.
        MallNetWork.EntrustedPurchaseList(this,
                StringUtils.toString(PreferencesUtils.get("token","")),
                StringUtils.toString(mPageNo),
                "10","","",
                new SuccessCallBack<TradeMarkMallBean>() {
                    @Override
                    public void onSuccess(TradeMarkMallBean response) {

                        if (mList != null) {
                            mList.clear();
                        }
                        // The response list replaces mList rather than being copied into it, and
                        // initList then wraps this new list in a new adapter.
                        mList = response.getData().getPage();
                        initList();

                        hideLoading();
                        if (mList != null && mList.size() != 0) {
                            hideNull();
                        } else {
                            showNull(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }

                        // Ten or fewer records fit on the first page, so load-more is switched
                        // off. For example, a totalRecord of 8 disables it, while 25 turns it
                        // on.
                        if (response.getData().getTotalRecord() <= 10) {
                            irvEntrustedPurchase.setLoadMoreEnabled(false);
                        } else {
                            irvEntrustedPurchase.setLoadMoreEnabled(true);
                        }
                        // Stops the pull-to-refresh spinner once the page is applied.
                        irvEntrustedPurchase.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure the spinner and loading view are cleared and the existing
                        // rows stay as they were.
                        irvEntrustedPurchase.setRefreshing(false);
                        hideLoading();
                    }
                });
    }

    private void initList() {
        // A new adapter is created on every refresh, so the click listener below always reads from
        // the current mList.
        mAdapter = new EntrustedPurchaseAdapter(this, mList);
        irvEntrustedPurchase.setIAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent();
                // The tapped row goes to the detail screen under the key "Bundle"; position
                // indexes mList, which matches the adapter's rows.
                intent.putExtra("Bundle", (Serializable) mList.get(position));
                intent.setClass(getApplication(), TMEntrustedPurchaseDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }

        });
    }


    private void loadMore(String pageIndex) {
        MallNetWork.EntrustedPurchaseList(this,
                StringUtils.toString(PreferencesUtils.get("token","")),
                pageIndex,"10","","",
                new SuccessCallBack<TradeMarkMallBean>() {
                    @Override
                    public void onSuccess(TradeMarkMallBean response) {

                        // Clearing the previous page's list does not touch mList, because addAll
                        // copied its elements rather than the list itself.
                        if (mLoadMore != null) {
                            mLoadMore.clear();
                        }
                        mLoadMore = response.getData().getPage();
                        if (mLoadMore != null) {
                            // Appends in place so existing rows keep their positions; a null page
                            // adds nothing.
                            mList.addAll(mLoadMore);
                        }
                        irvEntrustedPurchase.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Undoes the increment from onLoadMore so the same page is requested
                        // again; if page 3 fails, mPageNo returns to 2 and the next scroll asks
                        // for 3.
                        mPageNo--;
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Handles the clicks registered on the back arrow and the message area in initView.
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

    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        // A new popup is built on each tap and stored so the popup's own buttons can dismiss it.
        mPopupWindow = new PopupWindow(contentView);
        // Anchors the popup below the message area, using the -90 and 15 offsets passed to the
        // helper.
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this,
                contentView, -90, 15);

    }

    private View getPopupWindowContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_message, null);
        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EntrustedPurchaseActivity.this, MainActivity.class);
                // CLEAR_TOP returns to an existing main screen in the task and closes the screens
                // above it, this one included.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });

        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EntrustedPurchaseActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The "Tag" extra of 2 is the only difference from the home button, telling the
                // main screen which part to open.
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
        // Loads more only when the footer is not already loading or finished and a first page is
        // on screen, so an empty or still-loading list never asks for page 2.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            // The page number goes up before the request; loadMore's failure path takes it back
            // down.
            mPageNo++;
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
        // Reread on every resume so the badge follows a count changed on other screens; 0 hides
        // the badge, and 5 shows it with the text "5".
        if (((int) PreferencesUtils.get("message_count",0)) == 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count",0)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }
    }
}
