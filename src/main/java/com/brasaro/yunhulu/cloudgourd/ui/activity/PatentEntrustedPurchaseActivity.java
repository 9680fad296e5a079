/*
 * Shows a paged list of entrusted patent purchase records, fetched ten at a time with the token
 * saved in preferences, and supports pull-to-refresh and load-more. onCreate sets up the list and
 * then calls onRefresh, which runs getData to fetch page 1, replace mList and build a new adapter
 * around it. loadMore fetches later pages and appends them to mList. mPageNo is shared by both
 * paths: refresh resets it to 1, load-more raises it before each request and a failed request
 * lowers it again. Tapping a row opens the detail screen, and the message area opens a popup of
 * shortcuts back to MainActivity.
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
import com.brasaro.yunhulu.cloudgourd.adapter.PatentEntrustAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专利委托采购
 */

public class PatentEntrustedPurchaseActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.irv_entrusted_purchase)
    IRecyclerView irvEntrustedPurchase;
    /**
     * Last page requested; getData sets it back to 1 and each load-more raises it by one.
     */
    private int mPageNo = 1;
    /**
     * Rows on screen and the source the item click reads from; each successful refresh replaces
     * it, and each load-more appends to it.
     */
    private List<PatentMallBean.DataBean.PageBean> mList = new ArrayList<>();
    /**
     * Holds only the page from the latest load-more response until it is appended to mList.
     */
    private List<PatentMallBean.DataBean.PageBean> mLoadMore = new ArrayList<>();
    private PatentEntrustAdapter mAdapter;
    /**
     * Footer taken from the list view; onLoadMore checks it to decide whether to fetch, and it
     * shows the loading state while a page is in flight.
     */
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Created again on every tap of the message area; the popup's shortcuts dismiss whichever one
     * is current.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrusted_purchase);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // Must run before onRefresh, because the request callbacks use the list view and footer
        // that initView configures.
        initView();
        onRefresh();
    }

    private void initView() {
        // With no saved token this opens login and closes the screen, but finish only schedules
        // closing, so the setup below still runs.
        if (TextUtils.isEmpty((String)PreferencesUtils.get("token",""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        // Both clicks go to this activity's onClick, which tells them apart by view id.
        ivBack.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        final ClassicRefreshHeaderView headerView = new ClassicRefreshHeaderView(this);
        // The header is 80 dp high, converted to pixels for the screen density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(this, 80));
        headerView.setLayoutParams(lp);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvEntrustedPurchase.setOnRefreshListener(this);
        irvEntrustedPurchase.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvEntrustedPurchase.setLayoutManager(linearLayoutManager);
        irvEntrustedPurchase.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        irvEntrustedPurchase.setRefreshHeaderView(headerView);
        // Kept so onLoadMore can ask whether loading is allowed and so the loading state can be
        // shown or hidden.
        mLoadMoreFooterView = (LoadMoreFooterView) irvEntrustedPurchase.getLoadMoreFooterView();
    }

    private void getData() {
        // Every refresh starts again from the first page, so later load-more requests count up
        // from here.
        mPageNo = 1;
        showLoading();
        MallNetWork.PatentEntrustedPurchaseList(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mPageNo), "10", new SuccessCallBack<PatentMallBean>() {
                    @Override
                    public void onSuccess(PatentMallBean response) {
                        if (mList != null) {
                            mList.clear();
                        }
                        // The old rows are dropped and replaced by the response page, which may be
                        // null or empty; the check below shows the empty view in that case.
                        mList = response.getData().getPage();
                        // A new adapter is built on each refresh so that it wraps the newly
                        // assigned list.
                        initList();
                        hideLoading();
                        if (mList == null || mList.size() == 0) {
                            showNull(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        } else {
                            hideNull();
                        }
                        // Load-more is turned on only when more records exist than fit on the
                        // first page. For example, a total of 25 enables it, and pages 2 and 3
                        // then follow.
                        if (response.getData().getTotalRecord() <= 10) {
                            irvEntrustedPurchase.setLoadMoreEnabled(false);
                        } else {
                            irvEntrustedPurchase.setLoadMoreEnabled(true);
                        }
                        irvEntrustedPurchase.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure the rows already shown stay as they are; only the refresh
                        // spinner and the loading view are cleared.
                        irvEntrustedPurchase.setRefreshing(false);
                        hideLoading();
                    }
                });
    }

    private void initList() {
        mAdapter = new PatentEntrustAdapter(this, mList);
        irvEntrustedPurchase.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Looks up the row in mList at tap time, so appended rows resolve by the same
                // position the adapter shows.
                bundle.putSerializable("Bean", (Serializable) mList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getApplication(), PatentEntrustedDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    private void loadMore(String pageNo) {
        MallNetWork.PatentEntrustedPurchaseList(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                pageNo, "10", new SuccessCallBack<PatentMallBean>() {
                    @Override
                    public void onSuccess(PatentMallBean response) {
                        if (mLoadMore != null) {
                            mLoadMore.clear();
                        }
                        // A null page is allowed here; the check below then leaves mList
                        // unchanged, even though mPageNo has already advanced.
                        mLoadMore = response.getData().getPage();
                        if (mLoadMore != null) {
                            mList.addAll(mLoadMore);
                        }
                        irvEntrustedPurchase.setRefreshing(false);
                        // The adapter is told about the appended rows instead of being rebuilt, so
                        // the scroll position is kept.
                        mAdapter.notifyDataSetChanged();
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Rolls the counter back so the next load-more asks for the same page
                        // again. For example, if page 3 fails, mPageNo drops to 2 and the next
                        // attempt raises it back to 3.
                        mPageNo--;
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
            // Plays the slide in the reverse direction of the one used when opening the detail
            // screen.
            overridePendingTransition(R.anim.in_left, R.anim.out_right);
        } else if (id == R.id.rl_message) {
            showPopupWindow();
        }
    }

    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        mPopupWindow = new PopupWindow(contentView);
        // Shows the popup anchored below the message area, with the offsets passed to
        // PopupWindowUtils.
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, contentView, -90, 15);
    }

    private View getPopupWindowContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_message, null);
        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(PatentEntrustedPurchaseActivity.this, MainActivity.class);
                // With CLEAR_TOP, an existing MainActivity in the task comes to the front, and the
                // activities above it, including this one, are closed.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mPopupWindow.dismiss();
                startActivity(it);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(PatentEntrustedPurchaseActivity.this, MainActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Same as the home shortcut, but adds the extra "Tag" with value 2 for
                // MainActivity to read.
                it.putExtra("Tag", 2);
                mPopupWindow.dismiss();
                startActivity(it);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        return contentView;
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced and the request sent only while the footer allows loading
        // and the list already has items.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            // Raised before the request is sent; loadMore's failure path undoes this step.
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // The first load and pull-to-refresh both go through getData, so both reset paging to page
        // 1.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so the badge picks up changes made while other screens were
        // open. The cast expects an Integer to be stored under this key, and a count of 0 hides
        // the badge.
        if ((Integer) PreferencesUtils.get("message_count", 0) == 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }
    }
}
