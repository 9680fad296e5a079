/*
 * Shows one patent's annual-fee details from a serializable row bean passed in the Intent under
 * "Bean". The header fields are filled from that bean. Two independent requests then run with the
 * "token" from preferences: one loads substitute payments into rvAnnualFee and the other loads the
 * patent's organization line. Both failure callbacks are empty, so on failure those areas stay as
 * the layout defines them. The pay button is hidden.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.SubstitutePayAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrganizationBean;
import com.brasaro.yunhulu.cloudgourd.bean.SubstitutePayBean;
import com.brasaro.yunhulu.cloudgourd.network.AnnualFeeNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class PatentAnnualFeeDetailActivity extends GourdBaseActivity {
    @BindView(R.id.tv_application_number)
    TextView tvApplicationNumber;
    @BindView(R.id.tv_application_date)
    TextView tvApplicationDate;
    @BindView(R.id.tv_inventor)
    TextView tvInventor;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_public_number)
    TextView tvPublicNumber;
    @BindView(R.id.tv_public_date)
    TextView tvPublicDate;
    @BindView(R.id.rv_annual_fee)
    RecyclerView rvAnnualFee;
    @BindView(R.id.tv_organization)
    TextView tvOrganization;
    @BindView(R.id.tv_pay_annual_fee)
    TextView tvPayAnnualFee;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_patent_name)
    TextView tvPatentName;
    private SubstitutePayAdapter mAdapter;

    /**
     * Replaced by getBundle with the bean from the Intent.
     */
    private AnnualFeePatentListBean.DataBean.RowsBean mBean = new AnnualFeePatentListBean.DataBean.RowsBean();
    private List<SubstitutePayBean.DataBean.PaymentListBean> mPaymentList = new ArrayList<>();
    private List<OrganizationBean.DataBean> mOrganization = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_annual_fee_detail);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));

        // getBundle must run first, because initView and both requests read mBean.
        getBundle();
        initView();
        initPaymentList();
        getOrganization();
    }

    private void getBundle() {
        mBean = (AnnualFeePatentListBean.DataBean.RowsBean) getIntent().getSerializableExtra("Bean");
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.patent_annual_fee_detail));
        tvPayAnnualFee.setOnClickListener(this);

        // The pay button is hidden whatever the bean holds.
        tvPayAnnualFee.setVisibility(View.GONE);
        // Type names A1, A2 and A3 each select an icon; any other value keeps the layout's icon.
        if (mBean.getTypeName().equals("A1")) {
            ivIcon.setImageResource(R.mipmap.icon_waiguan);
        } else if (mBean.getTypeName().equals("A2")) {
            ivIcon.setImageResource(R.mipmap.icon_shiyong);
        } else if (mBean.getTypeName().equals("A3")) {
            ivIcon.setImageResource(R.mipmap.icon_faming);
        }

        tvPatentName.setText(mBean.getPatentName());
        tvStatus.setText(mBean.getStatusName());

        // A pay status of 2 switches the status badge to a gray border and gray text.
        if (mBean.getPayStatus() == 2) {
            tvStatus.setBackground(getResources().getDrawable(R.drawable.round_border_stroke_gray_square));
            tvStatus.setTextColor(getResources().getColor(R.color.gray));
        }

        // Each detail line is its label followed by four spaces and the value.
        tvApplicationNumber.setText(getString(R.string.application_number_colon) + "    " + mBean.getPatentNo());
        tvApplicationDate.setText("申请日：    " + DateUtils.toDate(mBean.getApplicationDate()));
        tvInventor.setText(getString(R.string.inventor_colon) + "    " + mBean.getInventor());
        String applicationName = mBean.getApplicantName();
        String wholeStr = "申请人：    " + applicationName;
        // Only the applicant name within the line is colored blue.
        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, applicationName,
                R.color.blue_bg).fillColor();
        tvProposer.setText(spanString.getResult());
        tvPublicNumber.setText("公告号：    " + mBean.getPublicationNum());
        tvPublicDate.setText("公告日：    " + DateUtils.toDate(mBean.getPublicationDate()));
    }

    private void initPaymentList() {
        // The token defaults to "" when none is stored, and the bean id is converted to a string.
        AnnualFeeNetWork.SubstitutePayList(StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mBean.getId()), new SuccessCallBack<SubstitutePayBean>() {
                    @Override
                    public void onSuccess(SubstitutePayBean response) {
                        mPaymentList.clear();
                        // initPayment runs only after success, so the list gets its layout manager
                        // and adapter only once payments have arrived.
                        mPaymentList = response.getData().getPaymentList();
                        initPayment();
                    }

                    @Override
                    public void onFailure(RespondBean response) {

                    }
                });
    }

    private void initPayment() {
        LinearLayoutManager annualFeeManager = new LinearLayoutManager(this);
        annualFeeManager.setOrientation(OrientationHelper.VERTICAL);
        rvAnnualFee.setLayoutManager(annualFeeManager);
        // Adds a gray divider of size 1 between payment rows.
        rvAnnualFee.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1,
                getResources().getColor(R.color.gray)));
        mAdapter = new SubstitutePayAdapter(getApplication(), mPaymentList);
        rvAnnualFee.setAdapter(mAdapter);
    }

    private void getOrganization() {
        AnnualFeeNetWork.Organization(StringUtils.toString(PreferencesUtils.get("token", "")),
                mBean.getPatentNo() + "_" + mBean.getTypeName(), new SuccessCallBack<OrganizationBean>() {
                    @Override
                    public void onSuccess(OrganizationBean response) {
                        // Only the first organization in the response is shown, with its name
                        // colored black.
                        String organizationName = response.getData().get(0).getOrganizationName();
                        String wholeStr = "所在机构：" + organizationName;
                        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr,
                                organizationName, R.color.black).fillColor();
                        tvOrganization.setText(spanString.getResult());
                    }

                    @Override
                    public void onFailure(RespondBean response) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
