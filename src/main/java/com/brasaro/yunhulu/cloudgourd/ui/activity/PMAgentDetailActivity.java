/*
 * Shows one agent's details and three animated counts, keyed by a name and code read from the
 * launching intent. onCreate binds the views, reads both extras, then sends two independent
 * network requests that use them. The detail response fills the text fields through initData, and
 * the count response drives the three RiseNumberTextView counters. The two responses may arrive in
 * either order, since neither touches the other's views.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.business.widget.textview.RiseNumberTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AgentCountBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentManageAgentDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;

public class PMAgentDetailActivity extends GourdBaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; every view field below stays null until that call.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.civ_agent_picture)
    CircleImageView civAgentPicture;
    @BindView(R.id.tv_agent_name)
    TextView tvAgentName;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_academy)
    TextView tvAcademy;
    @BindView(R.id.tv_qualification_card_number)
    TextView tvQualificationCardNumber;
    @BindView(R.id.tv_practice_number)
    TextView tvPracticeNumber;
    @BindView(R.id.tv_institution_code)
    TextView tvInstitutionCode;
    @BindView(R.id.tv_in_organization)
    TextView tvInOrganization;
    @BindView(R.id.tv_state_of_yearly_check)
    TextView tvStateOfYearlyCheck;
    @BindView(R.id.tv_fm)
    RiseNumberTextView tvFm;
    @BindView(R.id.tv_sy)
    RiseNumberTextView tvSy;
    @BindView(R.id.tv_wg)
    RiseNumberTextView tvWg;
    @BindView(R.id.iv_punish)
    ImageView ivPunish;

    /**
     * Defaults to empty, but getBundle overwrites both with getStringExtra, which yields null when
     * the intent lacks the "Name" or "Code" extra.
     */
    private String mAgentName = "";
    private String mAgentCode = "";

    /**
     * Starts as an empty bean so the field is never null before the detail response replaces it
     * with the first list entry.
     */
    private PatentManageAgentDetailBean.DataBean.ListBean mListBean = new PatentManageAgentDetailBean.DataBean.ListBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_detail);
        setStatusBarColor(getResources().getColor(R.color.white));
        ButterKnife.bind(this);

        // getBundle must run before getData and initAgentCount, because both requests read
        // mAgentName and mAgentCode at the moment they are sent.
        getBundle();
        initView();
        getData();
        initAgentCount();
    }

    /**
     * get extras
     */
    private void getBundle() {
        mAgentName = getIntent()
                .getStringExtra("Name");
        mAgentCode = getIntent()
                .getStringExtra("Code");
    }

    /**
     * init
     */
    private void initView() {
        tvTitle.setOnClickListener(this);
    }

    /**
     * get data form network
     */
    private void getData() {
        PatentManageNetWork.AgentDetail(mAgentName, mAgentCode,
                new SuccessCallBack<PatentManageAgentDetailBean>() {
                    @Override
                    public void onSuccess(PatentManageAgentDetailBean response) {
                        // Only the first entry of the returned list is shown, and initData reads
                        // the newly assigned mListBean.
                        mListBean = response.getData().getList().get(0);
                        initData();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    /**
     * set data in views and showing to users
     */
    private void initData() {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(mListBean.getBase64Pic(), civAgentPicture);

        tvAgentName.setText(mListBean.getName());
        // This field always gets the placeholder; no value from the bean is read for it.
        tvProfession.setText("暂无");

        // Each block below shows the bean value when it is non-empty and the placeholder
        // otherwise, since TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(mListBean.getZy())) {
            tvAcademy.setText(mListBean.getZy());
        } else {
            tvAcademy.setText("暂无");
        }

        if (!TextUtils.isEmpty(mListBean.getZgzh())) {
            // Strips exactly these red font tags, so "<font color='red'>A1</font>" becomes "A1";
            // other markup, or a tag written with other quotes, stays in the text.
            String getQualificationCardNumber = mListBean.getZgzh().replace("<font color='red'>", "");
            String qualificationCardNumber = getQualificationCardNumber.replace("</font>", "");
            tvQualificationCardNumber.setText(qualificationCardNumber);
        } else {
            tvQualificationCardNumber.setText("暂无");

        }

        if (!TextUtils.isEmpty(mListBean.getZyzh())) {
            tvPracticeNumber.setText(mListBean.getZyzh());
        } else {
            tvPracticeNumber.setText("暂无");
        }

        if (!TextUtils.isEmpty(mListBean.getJgdm())) {
            String getInstitutionCode = mListBean.getJgdm().replace("<font color='red'>", "");
            String institutionCode = getInstitutionCode.replace("</font>", "");
            tvInstitutionCode.setText(institutionCode);
        } else {
            tvInstitutionCode.setText("暂无");
        }

        if (!TextUtils.isEmpty(mListBean.getSzjg())) {
            tvInOrganization.setText(mListBean.getSzjg());
        } else {
            tvInOrganization.setText("暂无");
        }

        if (!TextUtils.isEmpty(mListBean.getReportStatus())) {
            tvStateOfYearlyCheck.setText(mListBean.getReportStatus());
        } else {
            tvStateOfYearlyCheck.setText("暂无");
        }

    }

    /**
     * Sends a second request with the same name and code. On success, tvFm, tvSy and tvWg each get
     * 0 plus getINVENTION, getUTILITY and getDESIGN through setInteger. Each then gets a 1000L
     * duration before its own start call. On failure nothing is changed.
     */
    private void initAgentCount() {
        PatentManageNetWork.AgentCount(mAgentName, mAgentCode, new SuccessCallBack<AgentCountBean>() {
            @Override
            public void onSuccess(AgentCountBean response) {
                tvFm.setInteger(0, response.getData().getINVENTION());
                tvFm.setDuration(1000L);
                tvFm.start();

                tvSy.setInteger(0, response.getData().getUTILITY());
                tvSy.setDuration(1000L);
                tvSy.start();

                tvWg.setInteger(0, response.getData().getDESIGN());
                tvWg.setDuration(1000L);
                tvWg.start();
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only tv_title is handled, because initView registered a listener only on that view; any
        // other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.tv_title:
                finish();
                break;
        }
    }
}
