/*
 * Lists service points in a vertical RecyclerView with 30-unit dividers, filled from
 * SystemNetWork.CompanyAddress. onCreate sets up the list and starts the request, then attaches an
 * adapter over the still-empty list. The success callback replaces mList with the response data
 * and builds a fresh adapter over it. On failure nothing changes, and the list stays empty.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.ServicePointAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.CompanyAddressBean;
import com.brasaro.yunhulu.cloudgourd.network.SystemNetWork;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 服务网点
 */
public class ServicePointActivity extends GourdBaseActivity {
    @BindView(R.id.rv_service_point)
    RecyclerView rvServicePoint;
    private ServicePointAdapter mAdapter;
    private List<CompanyAddressBean.DataBean> mList =new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_point);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        // getData returns before the response arrives, so initList here shows an empty list until
        // the callback runs initList again.
        getData();
        initList();
    }

    private void initView() {
        setTitle("服务网点");
        showBackBtn();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvServicePoint.setLayoutManager(linearLayoutManager);
        rvServicePoint.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 30, getResources().getColor(R.color.bg_color)));

    }

    /**
     * 获取公司地址
     */
    private void getData() {
        SystemNetWork.CompanyAddress(new SuccessCallBack<CompanyAddressBean>() {
            @Override
            public void onSuccess(CompanyAddressBean response) {
                // Clearing empties the list the first adapter still holds; the field then points
                // at the response's list, which a new adapter takes over in initList.
                mList.clear();
                mList =response.getData();
                initList();
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    /**
     * 显示数据
     */
    private void initList() {
        // A new adapter is made on each call instead of updating the old one, so it always reads
        // the current mList reference.
        mAdapter = new ServicePointAdapter(this, mList);
        rvServicePoint.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {

    }
}
