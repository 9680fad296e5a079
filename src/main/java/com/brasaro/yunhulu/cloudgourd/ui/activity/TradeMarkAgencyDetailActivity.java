/*
 * Shows one agency's details: name, phone and address come from intent extras, and three counts
 * come from a network request and are animated on RiseNumberTextView. onCreate binds the views
 * first; getBundle then reads the extras and starts the request keyed on the agency name, and
 * initView fills the text views. The counts are set only when the callback arrives, each rising
 * from 0 to the returned value over 1000 ms.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.widget.textview.RiseNumberTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkAgencyDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;

/**
 * 代理机构的详情类
 */
public class TradeMarkAgencyDetailActivity extends GourdBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_agency_name)
    TextView tvAgencyName;
    @BindView(R.id.tv_new_application)
    RiseNumberTextView tvNewApplication;
    @BindView(R.id.tv_first_trial_announcement)
    RiseNumberTextView tvFirstTrialAnnouncement;
    @BindView(R.id.tv_registered_successfully)
    RiseNumberTextView tvRegisteredSuccessfully;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.tv_geographical_location_colon)
    TextView tvGeographicalLocationColon;


    //机构名称
    private String mAgencyName;
    //联系电话
    private String mTel;

    //机构地址
    private String mAddress;

    /**
     * Views must be bound before the request starts, since its callback writes to them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_mark_agency_detail);
        setStatusBarColor(getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    //获取页面传值
    private void getBundle() {
        // Keys match those set by TradeMarkAgencyActivity; a missing extra gives null.
        mAgencyName = getIntent().getStringExtra("AgencyName");
        mTel = getIntent().getStringExtra("AgencyTel");
        mAddress = getIntent().getStringExtra("AgencyAddress");
        getData();
    }

    private void initView() {
        tvTitle.setOnClickListener(this);
        tvAgencyName.setText(mAgencyName);
        tvContactPhone.setText(mTel);
        tvGeographicalLocationColon.setText(mAddress);
    }

    /**
     * 获取详情的数据
     */
    private void getData() {
        // The agency name is the only request parameter.
        SearchNetWork.TradeMarkAgencyDetail(mAgencyName, new SuccessCallBack<TradeMarkAgencyDetailBean>() {
            @Override
            public void onSuccess(TradeMarkAgencyDetailBean response) {
                //初始化新申请件数的动画
                tvNewApplication.setInteger(0, response.getData().getNEW());
                // Each count rises from 0 to its returned value over 1000 ms once started.
                tvNewApplication.setDuration(1000L);
                tvNewApplication.start();

                //初始化初审公告件数的动画
                tvFirstTrialAnnouncement.setInteger(0, response.getData().getFIRST());
                tvFirstTrialAnnouncement.setDuration(1000L);
                tvFirstTrialAnnouncement.start();

                //初始化注册成功件数的动画
                tvRegisteredSuccessfully.setInteger(0, response.getData().getREGISTER());
                tvRegisteredSuccessfully.setDuration(1000L);
                tvRegisteredSuccessfully.start();
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure a generic error toast appears and the counts keep their layout
                // values.
                showToast(R.string.request_error);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title acts as a back button and closes the screen.
            case R.id.tv_title:
                finish();
                break;
        }
    }
}
