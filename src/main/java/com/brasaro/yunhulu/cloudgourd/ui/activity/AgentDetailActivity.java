/*
 * Shows the details of one agent, passed as the "AgentDetail" extra, and then fetches that agent's
 * three counts. initView fills each text field with the extra's value or "暂无" when the value is
 * empty. It also removes the red font highlight tags from the name, zgzh and jgdm. initAgentCount
 * queries by the cleaned name, and on success animates three number views from 0 to the returned
 * counts. Tapping the title closes the screen.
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
import com.brasaro.yunhulu.cloudgourd.bean.SearchAgentListBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;

public class AgentDetailActivity extends GourdBaseActivity {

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
     * getBundle replaces this value before initView and initAgentCount read it. Both methods call
     * getName without a null check, so the extra must carry a name.
     */
    private SearchAgentListBean.DataBean.ListBean mListBean = new SearchAgentListBean.DataBean.ListBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_detail);
        setStatusBarColor(getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        getBundle();
        initView();
        initAgentCount();
    }

    private void getBundle() {
        mListBean = (SearchAgentListBean.DataBean.ListBean) getIntent().getSerializableExtra("AgentDetail");
    }

    private void initView() {
        tvTitle.setOnClickListener(this);
        // The shared ImageLoader is configured with defaults here, before the first displayImage
        // call on this screen.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(mListBean.getBase64Pic(), civAgentPicture);
        // The name arrives with search highlight markup. For example, "<font
        // color='red'>ab</font>c" becomes "abc".
        String name = mListBean.getName().replace("<font color='red'>", "");
        String str = name.replace("</font>", "");
        tvAgentName.setText(str);
        // Profession is always shown as "暂无", whatever the extra holds.
        tvProfession.setText("暂无");
        // zy, zyzh, szjg and the report status are shown as received, without the tag stripping
        // applied to the name, zgzh and jgdm.
        if(!TextUtils.isEmpty(mListBean.getZy())) {
            tvAcademy.setText(mListBean.getZy());
        } else {
            tvAcademy.setText("暂无");
        }
        if (!TextUtils.isEmpty(mListBean.getZgzh())) {
            String s = mListBean.getZgzh().replace("<font color='red'>", "");
            String ss = s.replace("</font>", "");
            tvQualificationCardNumber.setText(ss);
        } else {
            tvQualificationCardNumber.setText("暂无");
        }
        if (!TextUtils.isEmpty(mListBean.getZyzh())) {
            tvPracticeNumber.setText(mListBean.getZyzh());
        } else {
            tvPracticeNumber.setText("暂无");
        }
        if (!TextUtils.isEmpty(mListBean.getJgdm())) {
            String j = mListBean.getJgdm().replace("<font color='red'>", "");
            String g = j.replace("</font>", "");
            tvInstitutionCode.setText(g);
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

    private void initAgentCount() {
        // Queries with the name stripped of highlight tags, the same text shown on screen.
        SearchNetWork.AgentCount(mListBean.getName().replace("<font color='red'>", "").replace("</font>", ""), new SuccessCallBack<AgentCountBean>() {
            @Override
            public void onSuccess(AgentCountBean response) {
                // Each counter gets a start of 0, the returned count as its end and a duration of
                // 1000, then starts. The three counters are set up independently from the
                // INVENTION, UTILITY and DESIGN values.
                tvFm.setInteger(0, response.getData().getINVENTION());
                tvFm.setDuration(1000);
                tvFm.start();
                tvSy.setInteger(0, response.getData().getUTILITY());
                tvSy.setDuration(1000);
                tvSy.start();
                tvWg.setInteger(0, response.getData().getDESIGN());
                tvWg.setDuration(1000);
                tvWg.start();
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                finish();
                break;
        }
    }
}
