/*
 * Contract-template search screen. Nothing loads until the search button is pressed with non-empty
 * text, which stores that text in mSearchContent and calls getData. getData asks
 * QybNetWork.ContractModel for page 1 with ten rows, replaces mList and binds a new
 * ContractModelAdapter to it. onLoadMore and loadMore fetch the next page with the same stored
 * text and append it to mList. Pull-to-refresh also calls getData, and tapping a row opens
 * ContractModelDetailActivity with that row's id.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.ContractModelAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.ContractModelBean;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同模板搜索首页
 */

public class SearchContractModelActivity extends GourdBaseActivity implements OnRefreshListener,
        OnLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.irv_contract_model)
    IRecyclerView irvContractModel;
    private ContractModelAdapter mAdapter;
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Last page requested. getData sets it to 1, onLoadMore increments it, and a failed load-more
     * decrements it.
     */
    private int mPageNo = 1;
    /**
     * Bound to the adapter made in initList. Each search replaces it, and each load-more appends
     * to it.
     */
    private List<ContractModelBean.DataBean.RowsBean> mList = new ArrayList<>();
    private List<ContractModelBean.DataBean.RowsBean> mLoadMore = new ArrayList<>();
    /**
     * Text of the last submitted search. It is empty until the first search, so a pull-to-refresh
     * before then queries with an empty string.
     */
    private String mSearchContent = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contract_model);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvContractModel.setOnRefreshListener(this);
        irvContractModel.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvContractModel.setLayoutManager(linearLayoutManager);
        // Rows are separated by a divider of width 1 in bg_color.
        irvContractModel.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL,
                 1,
                getResources().getColor(R.color.bg_color)));
        irvContractModel.setRefreshHeaderView(classicRefreshHeaderView);
        mLoadMoreFooterView = ( LoadMoreFooterView ) irvContractModel.getLoadMoreFooterView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                // Plays a slide animation when leaving through the back icon.
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
                break;
            case R.id.tv_search:
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    showToast("搜索内容不能为空");
                } else {
                    // Captured at submit time, so later load-more and refresh requests keep this
                    // term even if the box is edited afterwards.
                    mSearchContent = etSearch.getText().toString();
                    getData();
                }
                break;
        }
    }


    private void getData() {
        // Shown on every search and refresh, and hidden again in both callbacks.
        showLoading();
        // Reset so the first load-more after a search asks for page 2.
        mPageNo = 1;
        QybNetWork.ContractModel(StringUtils.toString(PreferencesUtils.get("token", "")),
                mSearchContent,
                StringUtils.toString(mPageNo),
                "10",
                new SuccessCallBack<ContractModelBean>() {
                    @Override
                    public void onSuccess(ContractModelBean response) {
                        // Empties the list the old adapter holds before the field is replaced with
                        // the new rows.
                        mList.clear();
                        mList = response.getData().getRows();
                        // An empty result shows the empty-state view with a click listener that
                        // does nothing. Otherwise any earlier empty view is hidden.
                        if (mList.size() == 0) {
                            showNull(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        } else {
                            hideNull();
                        }
                        hideLoading();
                        // Binds a new adapter to the rows just stored in mList and sets its
                        // row-click handler.
                        initList();
                        irvContractModel.setRefreshing(false);

                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        irvContractModel.setRefreshing(false);
                        hideLoading();
                        showToast(R.string.request_error);
                    }
                });

    }

    private void initList() {
        mAdapter = new ContractModelAdapter(this, mList);
        irvContractModel.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The id becomes a String by concatenation and is sent under "Id"; for example, id
                // 42 becomes "42".
                intent.putExtra("Id", mList.get(position).getId() + "");
                intent.setClass(getApplication(), ContractModelDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    private void loadMore(String pageMo) {
        QybNetWork.ContractModel(StringUtils.toString(PreferencesUtils.get("token", "")),
                mSearchContent,
                pageMo,
                "10",
                new SuccessCallBack<ContractModelBean>() {
                    @Override
                    public void onSuccess(ContractModelBean response) {
                        // Drops only the previous page's list, whose rows were already copied into
                        // mList by addAll.
                        mLoadMore.clear();
                        mLoadMore = response.getData().getRows();
                        mList.addAll(mLoadMore);
                        irvContractModel.setRefreshing(false);
                        // The adapter and list stay the same, so a change notification is enough.
                        mAdapter.notifyDataSetChanged();
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Rolls back the increment so the next load-more retries the same page;
                        // for example, a failed page 3 returns mPageNo to 2. No message is shown
                        // here.
                        mPageNo--;
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Page advances only when a page is requested. The first load-more after a search asks
        // for page 2.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }

    }

    @Override
    public void onRefresh() {
        // Repeats the last submitted search from page 1, using mSearchContent rather than the
        // current box text.
        getData();
    }
}
