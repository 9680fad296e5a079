/*
 * Shows the contact screen: a phone entry, a customer-service entry and a vertical list of service
 * points loaded from the server. onCreate binds the views and routes both entries to this
 * activity's onClick. It then sets up the list's layout and dividers and requests the company
 * addresses. On success the returned list replaces mList and a new adapter is attached. A tap on
 * customer service opens the login screen when no token is stored, and the chat screen otherwise.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.ServicePointAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.CompanyAddressBean;
import com.brasaro.yunhulu.cloudgourd.helper.CallPhoneHelper;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.SystemNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactUsActivity extends GourdBaseActivity {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_custom_service)
    TextView tvCustomService;
    @BindView(R.id.rv_service_point)
    RecyclerView rvServicePoint;

    private final static int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * The response list replaces this list rather than filling it, so the adapter built in
     * initList holds the server's list object.
     */
    private List<CompanyAddressBean.DataBean> mList = new ArrayList<>();
    private ServicePointAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Binding has to follow setContentView so that the annotated fields are set before
        // initView uses them.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        getData();
    }

    private void initView() {
        setTitle("联系我们");
        showBackBtn();
        // Both entries share this activity as listener, and onClick tells them apart by view id.
        tvPhone.setOnClickListener(this);
        tvCustomService.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvServicePoint.setLayoutManager(linearLayoutManager);
        rvServicePoint.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 30, getResources().getColor(R.color.bg_color)));
    }

    private void getData() {
        SystemNetWork.CompanyAddress(new SuccessCallBack<CompanyAddressBean>() {

            @Override
            public void onSuccess(CompanyAddressBean response) {
                // Clearing only empties the previous list object, and the field then points at the
                // response's list. initList builds a fresh adapter around it instead of notifying
                // an old one.
                mList.clear();
                mList = response.getData();
                initList();
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    private void initList() {
        mAdapter = new ServicePointAdapter(this, mList);
        rvServicePoint.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_phone) {
            CallPhoneHelper.callPhoneSystem(this,"400-000-0000");
        } else if (id == R.id.tv_custom_service) {
            // The stored token defaults to an empty string, so a missing token and an empty token
            // both count as logged out.
            if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                Intent intentLogin = new Intent();
                intentLogin.setClass(this, LoginActivity.class);
                startActivity(intentLogin);
            } else {
                Intent intent = new Intent();
                intent.setClass(getApplication(), ChatIntentActivity.class);
                startActivity(intent);
            }
        }
    }


}
