/*
 * Shows the details of one law office passed in through the intent. onCreate binds the views,
 * reads a serialized LawOfficeListBean.DataBean.PageBean from the "Bundle" extra, and then fills a
 * fixed set of text views, each with a Chinese label and the matching bean field. Because
 * getBundle runs before initView, the views are filled from the passed object and not from the
 * default instance. Dates are formatted as yyyy-MM-dd through DateUtils.formatPhpTime.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.LawOfficeListBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

public class LawOfficeDetailActivity extends GourdBaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_english_name)
    TextView tvEnglishName;
    @BindView(R.id.tv_organization_form)
    TextView tvOrganizationForm;
    @BindView(R.id.tv_practice_status)
    TextView tvPracticeStatus;
    @BindView(R.id.tv_xkzh)
    TextView tvXkzh;
    @BindView(R.id.tv_zgsfj)
    TextView tvZgsfj;
    @BindView(R.id.tv_unified_social_credit_code)
    TextView tvUnifiedSocialCreditCode;
    @BindView(R.id.tv_approval_number)
    TextView tvApprovalNumber;
    @BindView(R.id.tv_approval_date)
    TextView tvApprovalDate;
    @BindView(R.id.tv_director)
    TextView tvDirector;
    @BindView(R.id.tv_capital)
    TextView tvCapital;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_fax)
    TextView tvFax;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_lawyer_number)
    TextView tvLawyerNumber;
    @BindView(R.id.tv_partner)
    TextView tvPartner;

    /**
     * The empty default is overwritten in getBundle before initView reads any field.
     */
    private LawOfficeListBean.DataBean.PageBean mBean = new LawOfficeListBean.DataBean.PageBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law_office_detail);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Must run before initView, because initView reads every field of mBean.
        getBundle();
        initView();
    }

    /**
     * 获取传递的数据
     */
    private void getBundle() {
        // The caller has to put a PageBean under the key "Bundle"; any other serializable type
        // fails this cast.
        mBean = (LawOfficeListBean.DataBean.PageBean) getIntent().getSerializableExtra("Bundle");
    }

    private void initView() {
        showBackBtn();
        setTitle("律师事务所详情");

        tvName.setText(mBean.getName());
        tvEnglishName.setText("英文名称：" + mBean.getEnglishName());
        tvOrganizationForm.setText("组织形式：" + mBean.getOrganizationForm());
        tvPracticeStatus.setText("执业状态：" + mBean.getPracticeStatus());
        tvXkzh.setText("许可证号：" + mBean.getPracticeNo());
        tvZgsfj.setText("主管司法局：" + mBean.getCompetentAuthor());
        tvUnifiedSocialCreditCode.setText("统一社会信用代码：" + mBean.getUnifySociologyCreditCode());
        tvApprovalNumber.setText("批准文号：" + mBean.getApprovalNo());
        // Both dates go through DateUtils.formatPhpTime with the same yyyy-MM-dd pattern.
        tvApprovalDate.setText("批准日期：" + DateUtils.formatPhpTime("yyyy-MM-dd", mBean.getApprovalDate()));
        // These three labels end with a line break, so the label and its value appear on two
        // lines, unlike the other fields, which use a colon on one line.
        tvDirector.setText("事务所主任\n" + mBean.getResponsiblePeople());
        tvCapital.setText("注册资金\n" + mBean.getRegisterCapital());
        tvEndDate.setText("许可结束日期\n" + DateUtils.formatPhpTime("yyyy-MM-dd", mBean.getPracticeEffectiveDate()));
        tvPhone.setText("办公电话：" + mBean.getTelephone());
        tvFax.setText("传真号码：" + mBean.getFax());
        tvEmail.setText("电子邮箱：" + mBean.getEmail());
        tvLocation.setText(mBean.getAddress());
        tvLawyerNumber.setText("律师人数：" + mBean.getLawyersNo());
        tvPartner.setText("合伙人：" + mBean.getPartner());
    }

    /**
     * The page has no clickable views of its own; back navigation comes from showBackBtn in the
     * base class.
     */
    @Override
    public void onClick(View view) {

    }
}
