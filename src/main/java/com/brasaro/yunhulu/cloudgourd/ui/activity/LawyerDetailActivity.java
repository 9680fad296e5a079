/*
 * Shows the details of one lawyer record passed in through the launching intent. onCreate sets the
 * layout, binds the view fields, reads the record into mBean and then fills the views, in that
 * order, because each step needs the one before it. Most rows show a fixed label followed by the
 * value, and the value is also passed separately to StringChangeColorUtils with the black color.
 * An empty value leaves just the label. Tapping the back image finishes the activity through
 * onClick.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.LawyerListBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

public class LawyerDetailActivity extends GourdBaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.sdv_head_image)
    SimpleDraweeView sdvHeadImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_certificate_number)
    TextView tvCertificateNumber;
    @BindView(R.id.tv_get_date)
    TextView tvGetDate;
    @BindView(R.id.tv_is_cancellation)
    TextView tvIsCancellation;
    @BindView(R.id.tv_practice_number)
    TextView tvPracticeNumber;
    @BindView(R.id.tv_certificate_type)
    TextView tvCertificateType;
    @BindView(R.id.tv_specialized_sill)
    TextView tvSpecializedSill;
    @BindView(R.id.tv_specialized_status)
    TextView tvSpecializedStatus;
    @BindView(R.id.tv_update_date)
    TextView tvUpdateDate;
    @BindView(R.id.tv_law_firm)
    TextView tvLawFirm;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_nation)
    TextView tvNation;
    @BindView(R.id.tv_eductaion)
    TextView tvEductaion;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.tv_political_status)
    TextView tvPoliticalStatus;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Starts as an empty record, but getBundle always replaces it with the intent's extra before
     * initView runs, so initView never reads this default instance.
     */
    private LawyerListBean.DataBean.PageBean mBean = new LawyerListBean.DataBean.PageBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding searches the window's
        // decor view for each required id and throws if one is absent.
        setContentView(R.layout.activity_lawyer_detail);
        setStatusBarColor(getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        // getBundle must run before initView, which reads mBean on almost every line.
        getBundle();
        initView();
    }

    private void getBundle() {
        // Callers must put a serializable PageBean under the key "Bundle". Without it
        // getSerializableExtra returns null and the first getter call in initView throws; an
        // object of another type fails this cast with a ClassCastException.
        mBean = (LawyerListBean.DataBean.PageBean) getIntent().getSerializableExtra("Bundle");
    }

    private void initView() {
        // The activity itself is the listener, so the tap arrives in onClick below.
        ivBack.setOnClickListener(this);
        // The photo value is appended to Constant.IMAGE_URL to form the address that the drawee
        // view loads.
        sdvHeadImage.setImageURI(Constant.IMAGE_URL + mBean.getPhoto());   //头像
        tvName.setText(mBean.getName());  //姓名
        //资格证号

        if (!TextUtils.isEmpty(mBean.getQualificationNumber())) {

            // The shown text is the label, two spaces, then the value; the value is also passed on
            // its own as the part to color with R.color.black, and getResult supplies what the
            // view shows. Example: a value "A123" gives the text "资格证号  A123", with "A123" as the
            // colored part.
            StringChangeColorUtils spanString = new StringChangeColorUtils(this,
                    "资格证号  " + mBean.getQualificationNumber(), mBean.getQualificationNumber(),
                    R.color.black)
                    .fillColor();
            tvCertificateNumber.setText(spanString.getResult());
        } else {
            // An empty or null value shows only the label, without the trailing spaces.
            tvCertificateNumber.setText("资格证号");
        }
        //取证日期
        if (!TextUtils.isEmpty(StringUtils.toString(mBean.getFirstPracticeDate()))) {
            // Date fields go through StringUtils.toString for the emptiness test. The date is
            // formatted twice with the "yyyy-MM-dd" pattern, once inside the full text and once as
            // the colored part, so the two strings match.
            StringChangeColorUtils spanString = new StringChangeColorUtils(this,
                    "取证日期  " + DateUtils.formatPhpTime("yyyy-MM-dd", mBean.getFirstPracticeDate()), DateUtils.formatPhpTime("yyyy-MM-dd", mBean.getFirstPracticeDate()),
                    R.color.black)
                    .fillColor();
            tvGetDate.setText(spanString.getResult());
        } else {
            tvGetDate.setText("取证日期");
        }
        //执业证号
        if (!TextUtils.isEmpty(StringUtils.toString(mBean.getPracticeNo()))) {
            StringChangeColorUtils spanString = new StringChangeColorUtils(this,
                    "执业证号  " + mBean.getPracticeNo(), mBean.getPracticeNo(),
                    R.color.black)
                    .fillColor();
            tvPracticeNumber.setText(spanString.getResult());
        } else {
            tvPracticeNumber.setText("执业证号");
        }
        //取证日期
        if (!TextUtils.isEmpty(StringUtils.toString(mBean.getFirstPracticeDate()))) {
            StringChangeColorUtils spanString = new StringChangeColorUtils(this,
                    "取证日期  " + DateUtils.formatPhpTime("yyyy-MM-dd", mBean.getFirstPracticeDate()), DateUtils.formatPhpTime("yyyy-MM-dd", mBean.getFirstPracticeDate()),
                    R.color.black)
                    .fillColor();
            tvGetDate.setText(spanString.getResult());
        } else {
            tvGetDate.setText("取证日期");
        }
        //证书类型
        if (!TextUtils.isEmpty(mBean.getPracticeCategory())) {
            // Same label-plus-value pattern as above, used here for the certificate category.
            StringChangeColorUtils spanString = new StringChangeColorUtils(this,
                    "证书类型  " + mBean.getPracticeCategory(), mBean.getPracticeCategory(),
                    R.color.black)
                    .fillColor();
            tvCertificateType.setText(spanString.getResult());
        } else {
            tvCertificateType.setText("证书类型");
        }
        //执业领域
        tvSpecializedSill.setText(mBean.getExpertise());
        //执业状态
        if (!TextUtils.isEmpty(mBean.getPracticeStatus())) {
            // Practice status is shown as received, with no mapping of its value.
            StringChangeColorUtils spanString = new StringChangeColorUtils(this,
                    "执业状态  " + mBean.getPracticeStatus(), mBean.getPracticeStatus(),
                    R.color.black)
                    .fillColor();
            tvSpecializedStatus.setText(spanString.getResult());
        } else {
            tvSpecializedStatus.setText("执业状态");
        }

        //所在律所
        tvLawFirm.setText(mBean.getLawOffice());

        //更新日期
        if (!TextUtils.isEmpty(StringUtils.toString(mBean.getUpdateTime()))) {
            // Update time follows the same date path as the first-practice date, using the same
            // "yyyy-MM-dd" pattern.
            StringChangeColorUtils spanString = new StringChangeColorUtils(this,
                    "更新日期  " + DateUtils.formatPhpTime("yyyy-MM-dd", mBean.getUpdateTime()), DateUtils.formatPhpTime("yyyy-MM-dd", mBean.getUpdateTime()),
                    R.color.black)
                    .fillColor();
            tvUpdateDate.setText(spanString.getResult());
        } else {
            tvUpdateDate.setText("更新日期");
        }
        //是否注销
        if (!TextUtils.isEmpty(mBean.getIsCancellation())) {
            // The cancellation value is shown as received, so whatever text the record carries
            // appears after the label.
            StringChangeColorUtils spanString = new StringChangeColorUtils(this,
                    "是否注销  " + mBean.getIsCancellation(), mBean.getIsCancellation(),
                    R.color.black)
                    .fillColor();
            tvIsCancellation.setText(spanString.getResult());
        } else {
            tvIsCancellation.setText("是否注销");
        }


        //性别
        if (!TextUtils.isEmpty(mBean.getGender())) {
            // Gender is shown as received after the label.
            StringChangeColorUtils spanString = new StringChangeColorUtils(this,
                    "性别  " + mBean.getGender(), mBean.getGender(),
                    R.color.black)
                    .fillColor();
            tvSex.setText(spanString.getResult());
        } else {
            tvSex.setText("性别");
        }

        //出生年月
        if (!TextUtils.isEmpty(StringUtils.toString(mBean.getBirthDate()))) {
            // Birth date is formatted with the full "yyyy-MM-dd" pattern even though the label
            // reads as year and month.
            StringChangeColorUtils spanString = new StringChangeColorUtils(this,
                    "出生年月  " + DateUtils.formatPhpTime("yyyy-MM-dd", mBean.getBirthDate()), DateUtils.formatPhpTime("yyyy-MM-dd", mBean.getBirthDate()),
                    R.color.black)
                    .fillColor();
            tvBirthday.setText(spanString.getResult());
        } else {
            tvBirthday.setText("出生年月");
        }


        //民族
        if (!TextUtils.isEmpty(mBean.getFamilyName())) {
            // The label 民族 is paired with the value from getFamilyName.
            StringChangeColorUtils spanString = new StringChangeColorUtils(this,
                    "民族  " + mBean.getFamilyName(), mBean.getFamilyName(),
                    R.color.black)
                    .fillColor();
            tvNation.setText(spanString.getResult());
        } else {
            tvNation.setText("民族");
        }
        //最高学历
        if (!TextUtils.isEmpty(mBean.getCultureDegree())) {
            StringChangeColorUtils spanString = new StringChangeColorUtils(this,
                    "最高学历  " + mBean.getCultureDegree(), mBean.getCultureDegree(),
                    R.color.black)
                    .fillColor();
            tvEductaion.setText(spanString.getResult());
        } else {
            tvEductaion.setText("最高学历");
        }

        //所学专业
        if (!TextUtils.isEmpty(mBean.getMajor())) {
            StringChangeColorUtils spanString = new StringChangeColorUtils(this,
                    "所学专业  " + mBean.getMajor(), mBean.getMajor(),
                    R.color.black)
                    .fillColor();
            tvMajor.setText(spanString.getResult());
        } else {
            tvMajor.setText("所学专业");
        }


        //政治面貌
        if (!TextUtils.isEmpty(mBean.getPoliticalOutlook())) {
            // Political outlook is shown as received after its label.
            StringChangeColorUtils spanString = new StringChangeColorUtils(this,
                    "政治面貌  " + mBean.getPoliticalOutlook(), mBean.getPoliticalOutlook(),
                    R.color.black)
                    .fillColor();
            tvPoliticalStatus.setText(spanString.getResult());
        } else {
            tvPoliticalStatus.setText("政治面貌");
        }

        //联系电话
        if (!TextUtils.isEmpty(mBean.getPhone())) {
            // The phone number is shown as plain text after its label; no dial action is attached
            // to this view.
            StringChangeColorUtils spanString = new StringChangeColorUtils(this,
                    "联系电话  " + mBean.getPhone(), mBean.getPhone(),
                    R.color.black)
                    .fillColor();
            tvPhone.setText(spanString.getResult());
        } else {
            tvPhone.setText("联系电话");
        }


    }


    @Override
    public void onClick(View v) {
        // Only the back image id is handled; clicks from any other view that uses this listener
        // are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                // Closes this screen and returns to whatever activity launched it.
                finish();
                break;
        }
    }
}
