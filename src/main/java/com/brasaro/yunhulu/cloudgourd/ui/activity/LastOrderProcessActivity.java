/*
 * Fetches a list from MallNetWork.LastOrderProcess and shows it under the title 最新广播. onCreate
 * sets up a vertical IRecyclerView with pull-to-refresh and load-more turned off, then requests
 * the data. A successful reply replaces mList and a new adapter is set on it, while a failure only
 * shows a toast. The data is fetched once per creation of the activity, not again on resume.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.LastOrderProcessAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.LastOrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;

import java.util.ArrayList;
import java.util.List;

public class LastOrderProcessActivity extends GourdBaseActivity {

    @BindView(R.id.irv_list)
    IRecyclerView irvList;
    @BindView(R.id.tv_search_quantity)
    TextView tvSearchQuantity;

    private LastOrderProcessAdapter mAdapter;

    private List<LastOrderProcessBean.DataBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);

        initView();
        getData();
    }

    private void initView() {
        showBackBtn();
        setTitle("最新广播");
        // The shared activity_list layout contains a search count view, which this screen hides.
        tvSearchQuantity.setVisibility(View.GONE);
        irvList.setRefreshEnabled(false);
        irvList.setLoadMoreEnabled(false);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvList.setLayoutManager(linearLayoutManager);
        irvList.addItemDecoration(new DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL, 1,
                getResources().getColor(R.color.bg_color)));
    }

    private void getData() {
        MallNetWork.LastOrderProcess(new SuccessCallBack<LastOrderProcessBean>() {
            @Override
            public void onSuccess(LastOrderProcessBean queryDeviceOrderDetailResponse) {
                mList.clear();
                // The reply's list replaces mList, and initList builds a new adapter around it.
                mList = queryDeviceOrderDetailResponse.getData();
                initList();
            }

            @Override
            public void onFailure(RespondBean queryDeviceOrderDetailResponse) {
                // No adapter is set on failure, so the list stays empty.
                showToast(R.string.request_error);
            }
        });
    }

    private void initList() {
        mAdapter = new LastOrderProcessAdapter(LastOrderProcessActivity.this, mList);
        irvList.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {

    }
}
