/*
 * Lists the user's order progress records in pages of 10, using the token saved in preferences. A
 * refresh, including the first load from onCreate, fetches page 1, replaces the list and builds a
 * new adapter. Load-more asks for the next page and appends its rows to the same list. Tapping a
 * row opens its order detail through OrderDetailUtils, using that row's order code and id.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderScheduleAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.OrderScheduleBean;
import com.brasaro.yunhulu.cloudgourd.network.MessageNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderScheduleActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Holds the latest instance. It is set in onCreate and cleared in onDestroy.
     */
    public static OrderScheduleActivity mActivity = null;

    @BindView(R.id.irv_system_message)
    IRecyclerView irvSystemMessage;

    private LoadMoreFooterView mLoadMoreFooterView;
    private OrderScheduleAdapter mAdapter;
    /**
     * Rows behind the adapter: a refresh replaces it with the first page's rows, and each
     * load-more appends to it.
     */
    private List<OrderScheduleBean.DataBean.RowsBean> mList = new ArrayList<>();
    /**
     * Holds only the rows of the most recent load-more page.
     */
    private List<OrderScheduleBean.DataBean.RowsBean> mLoadMore = new ArrayList<>();

    private int mPageNo = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);

        setStatusBarColor(getResources().getColor(R.color.blue_bg));

        mActivity = this;

        initView();
        // The loading view shows until the first request succeeds or fails.
        showLoading();
        onRefresh();
    }

    private void initView() {
        showBackBtn();
        setTitle("订单进度");

        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // The refresh header is 80dp tall, converted to pixels for this screen.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        irvSystemMessage.setOnRefreshListener(this);
        irvSystemMessage.setOnLoadMoreListener(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvSystemMessage.setLayoutManager(layoutManager);
        irvSystemMessage.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.bg_color)));
        irvSystemMessage.setRefreshHeaderView(classicRefreshHeaderView);

        // The footer's state decides in onLoadMore whether another page may be requested.
        mLoadMoreFooterView = (LoadMoreFooterView) irvSystemMessage.getLoadMoreFooterView();

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Resetting to 1 makes the next load-more request page 2.
        mPageNo = 1;
        // An absent token is sent as an empty string; "10" is the page size.
        MessageNetWork.OrderSchedule(StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mPageNo), "10", new SuccessCallBack<OrderScheduleBean>() {
                    @Override
                    public void onSuccess(OrderScheduleBean response) {
                        mList.clear();
                        // The list is replaced by the response's own row list, so the later
                        // appends go into that list.
                        mList = response.getData().getRows();
                        if (mList.size() == 0) {
                            // An empty first page shows the empty-state view; its click handler
                            // does nothing.
                            showNull(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                        } else {
                            hideNull();
                        }
                        hideLoading();
                        // A new adapter is built on each refresh, so the click listener always
                        // indexes the current mList.
                        initList();
                        irvSystemMessage.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure the rows already shown stay as they were; only the indicators
                        // stop and a toast appears.
                        hideLoading();
                        irvSystemMessage.setRefreshing(false);
                        showToast(R.string.request_error);
                    }
                });
    }

    private void initList() {
        mAdapter = new OrderScheduleAdapter(this, mList);
        irvSystemMessage.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The clicked position indexes mList directly, which holds because the adapter was
                // built on that list.
                OrderDetailUtils.IntentOrderDetail(OrderScheduleActivity.this, mList.get(position).getOrderCode(), mList.get(position).getOrderid());
            }
        });
    }


    private void loadMore(String currentPage) {
        MessageNetWork.OrderSchedule(StringUtils.toString(PreferencesUtils.get("token", "")),
                currentPage, "10", new SuccessCallBack<OrderScheduleBean>() {
                    @Override
                    public void onSuccess(OrderScheduleBean response) {
                        mLoadMore.clear();
                        mLoadMore = response.getData().getRows();
                        // New rows go to the end, and notifyDataSetChanged redraws the whole list.
                        mList.addAll(mLoadMore);
                        mAdapter.notifyDataSetChanged();
                        irvSystemMessage.setRefreshing(false);
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // The page number steps back so that a retry asks for the same page. If
                        // page 3 fails, mPageNo returns to 2, and the next load-more requests 3
                        // again.
                        mPageNo--;
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // mPageNo counts up on each load-more request sent, and getData resets it to 1.
        // A request is sent only when the footer allows loading and the list already has rows.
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

    @Override
    protected void onDestroy() {
        // The static field is cleared only while it still points at this instance, so a newer
        // instance's reference survives.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

}
