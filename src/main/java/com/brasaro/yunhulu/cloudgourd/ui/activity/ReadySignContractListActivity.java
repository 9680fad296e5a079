/*
 * Shows the contracts awaiting signature as a paged list, ten rows per page, fetched through
 * QybNetWork.ContractWillDo with the token kept in preferences. onCreate binds the views, sets up
 * the IRecyclerView with a refresh header and a load-more footer, then calls getData for page 1.
 * onResume and pull-to-refresh also call getData, so a fresh start requests page 1 from both
 * onCreate and onResume. onLoadMore advances mPageNo and loadMore appends the next page into
 * mList, which the adapter holds. Tapping a row fetches that contract's detail and opens one of
 * two signing screens, depending on who created it and its party type.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.brasaro.yunhulu.cloudgourd.adapter.ReadySignContractAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.ReadySignContractListBean;
import com.brasaro.yunhulu.cloudgourd.bean.ReadySignElectronicBean;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadySignContractListActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Assigned by ButterKnife.bind in onCreate through the generated binding class, so it is null
     * before that call.
     */
    @BindView(R.id.irv_contract)
    IRecyclerView irvContract;
    /**
     * Taken from irvContract at the end of initView; onLoadMore checks canLoadMore on it, and the
     * loading status is set and cleared around each page request.
     */
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * getData replaces this reference with the response rows and initList builds a new adapter
     * over it, while loadMore appends to it in place so that notifyDataSetChanged shows the added
     * rows.
     */
    private List<ReadySignContractListBean.DataBean.RowsBean> mList = new ArrayList<>();
    /**
     * Holds only the rows of the most recent load-more page before they are appended to mList.
     */
    private List<ReadySignContractListBean.DataBean.RowsBean> mLoadMore = new ArrayList<>();
    private ReadySignContractAdapter mAdapter;
    /**
     * Page index starting at 1: getData resets it, onLoadMore increments it before a request, and
     * a failed load-more decrements it again.
     */
    private int mPageNo = 1;
    /**
     * Latest contract detail, put into the Bundle under the key "Bundle" for whichever signing
     * screen opens.
     */
    private ReadySignElectronicBean.DataBean mBean = new ReadySignElectronicBean.DataBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_list);
        // Must run before initView, which uses irvContract as soon as it starts.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        getData();
    }

    private void initView() {
        showBackBtn();
        setTitle("待签合同");
        ClassicRefreshHeaderView header = new ClassicRefreshHeaderView(this);
        // The header is 80 dp tall, converted to pixels for the screen density by DensityUtils.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(this, 80.0F));
        header.setLayoutParams(params);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        irvContract.setOnRefreshListener(this);
        irvContract.setOnLoadMoreListener(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvContract.setLayoutManager(mLayoutManager);
        irvContract.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL,
                20, getResources().getColor(R.color.bg_color)));
        irvContract.setRefreshHeaderView(header);
        // The cast needs the footer set up for irvContract to be a LoadMoreFooterView; any other
        // footer type throws ClassCastException here.
        mLoadMoreFooterView = (LoadMoreFooterView) irvContract.getLoadMoreFooterView();
    }

    private void getData() {
        showLoading();
        // Reset so that the next onLoadMore asks for page 2.
        mPageNo = 1;
        // Page "1" and size "10" are sent as strings; the same size 10 is used for the total check
        // below and for every page loadMore requests.
        QybNetWork.ContractWillDo(this, StringUtils.toString(PreferencesUtils.get("token", "")), "1", "10",
                new SuccessCallBack<ReadySignContractListBean>() {
                    @Override
                    public void onSuccess(ReadySignContractListBean response) {
                        mList.clear();
                        mList = response.getData().getRows();
                        // Load-more is turned on only when the total exceeds one page: a total of
                        // 10 disables it, while 11 enables it so that page 2 can load.
                        if (response.getData().getTotal() <= 10)
                            irvContract.setLoadMoreEnabled(false);
                        else
                            irvContract.setLoadMoreEnabled(true);
                        // A new adapter is needed because mList now points at a different list
                        // than the one the previous adapter was given.
                        initList();
                        hideLoading();
                        // The empty-state view appears when the server total is 0 or no rows came
                        // back; its click listener does nothing.
                        if (response.getData().getTotal() == 0 || mList == null) {
                            showNull(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                        }
                        // Ends the pull-to-refresh animation when the reload was started from
                        // onRefresh.
                        irvContract.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure the list keeps the rows it already had, and only the
                        // indicators are reset.
                        irvContract.setRefreshing(false);
                        hideLoading();
                        showToast(R.string.request_error);
                    }
                });
    }

    private void initList() {
        mAdapter = new ReadySignContractAdapter(this, mList);
        irvContract.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position indexes mList directly, so it has to stay in step with the
                // rows the adapter shows.
                getContract(mList.get(position).getId());
            }
        });
    }

    private void getContract(int id) {
        QybNetWork.ContractDetail(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(Integer.valueOf(id)), new SuccessCallBack<ReadySignElectronicBean>() {
                    @Override
                    public void onSuccess(ReadySignElectronicBean response) {
                        mBean = response.getData();
                        // The token is checked again after the detail arrives, and an empty token
                        // sends the user to LoginActivity instead of a signing screen.
                        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                            Intent mIntent = new Intent();
                            mIntent.setClass(getApplication(), LoginActivity.class);
                            startActivity(mIntent);
                        } else {
                            Intent mIntent = new Intent();
                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("Bundle", mBean);
                            Log.e("ConsumerId", StringUtils.toString(PreferencesUtils.get("consumer_id", "")));
                            // Creator as party A, or another user as party B, opens the first screen
                            if ((StringUtils.toString(Integer.valueOf(response.getData().getCreateId())).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", ""))) &&
                                    response.getData().getPartyType() == 1) ||
                                    (!StringUtils.toString(Integer.valueOf(response.getData().getCreateId())).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", ""))) &&
                                            response.getData().getPartyType() == 2)) {
                                // Ids are compared as strings: createId 5 against a stored
                                // consumer_id "5" matches. For example, creator 5 viewed by user 5
                                // with party type 1 opens the first screen, and viewed by user 7
                                // with type 2 also opens it.
                                mIntent.putExtras(mBundle);
                                mIntent.setClass(getApplication(), ReadySignElectronicFirstActivity.class);
                                startActivity(mIntent);
                                overridePendingTransition(R.anim.in_from_right,
                                        R.anim.out_to_left);
                            } else {
                                // Every other combination lands here; for example, the creator
                                // viewing a contract with party type 2, or another user with type
                                // 1.
                                mIntent.putExtras(mBundle);
                                mIntent.setClass(getApplication(), ReadySignElectronicSecondActivity.class);
                                startActivity(mIntent);
                                overridePendingTransition(R.anim.in_from_right,
                                        R.anim.out_to_left);
                            }
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {

                    }
                });
    }

    @Override
    public void onLoadMore() {
        // The page counter advances only when the footer and item-count check lets a page load.
        // Requests the next page only when the footer allows loading and the list already has
        // rows.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            // After the first page this makes mPageNo 2, which is the page loadMore requests.
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(mPageNo);
        }
    }

    private void loadMore(int pageNo) {
        QybNetWork.ContractWillDo(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(Integer.valueOf(pageNo)), "10",
                new SuccessCallBack<ReadySignContractListBean>() {
                    @Override
                    public void onSuccess(ReadySignContractListBean response) {

                        mLoadMore.clear();
                        mLoadMore = response.getData().getRows();
                        // mList is the same list the current adapter was built with, so appending
                        // here and notifying is enough and no new adapter is needed.
                        mList.addAll(mLoadMore);
                        irvContract.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Rolls back the increment so that a retry asks for the same page: a
                        // failure on page 3 leaves mPageNo at 2, and the next onLoadMore requests
                        // 3 again.
                        mPageNo--;
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses getData, which resets to page 1 and replaces both the list and
        // the adapter.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the return from a signing screen, reloads page 1, so rows signed
        // elsewhere drop out of the list.
        onRefresh();
    }

    @Override
    public void onClick(View view) {

    }
}
