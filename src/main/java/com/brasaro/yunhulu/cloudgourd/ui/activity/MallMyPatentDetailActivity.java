package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class MallMyPatentDetailActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.sdv_trade_mark_image)
    SimpleDraweeView sdvTradeMarkImage;
    @BindView(R.id.tv_patent_name)
    TextView tvPatentName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_views)
    TextView tvViews;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.tv_patent_price)
    TextView tvPatentPrice;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_industry_name)
    TextView tvIndustryName;
    @BindView(R.id.tv_law_status)
    TextView tvLawStatus;
    @BindView(R.id.tv_application_date)
    TextView tvApplicationDate;
    @BindView(R.id.tv_application_number)
    TextView tvApplicationNumber;
    @BindView(R.id.tv_announcement_date)
    TextView tvAnnouncementDate;
    @BindView(R.id.tv_announcement_number)
    TextView tvAnnouncementNumber;
    @BindView(R.id.tv_inventor)
    TextView tvInventor;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_assignment_type)
    TextView tvAssignmentType;

    private PopupWindow mPopupWindow;
    private boolean mTextOpen = false;

    /**
     * Replaced in getBundle. If no PageBean is passed under "Bundle", mBean becomes null and
     * initView throws.
     */
    private PatentMallBean.DataBean.PageBean mBean = new PatentMallBean.DataBean.PageBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_my_patent_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    private void getBundle() {
        mBean = (PatentMallBean.DataBean.PageBean) getIntent().getSerializableExtra("Bundle");
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        tvOpen.setOnClickListener(this);
        sdvTradeMarkImage.setImageURI(Constant.IMAGE_URL + mBean.getCertificatePic());
        tvPatentName.setText(mBean.getPatentName());
        // The price is rounded up to whole units after the rmb prefix, e.g. 1999.2 shows as 2000.
        tvPatentPrice.setText(getResources().getString(R.string.rmb) + new Double(Math.ceil(mBean.getExpectPrice())).intValue());
        tvStatus.setText(mBean.getStatusName());
        // saleStatus 0 hides status, views and payment. 1 means under review, 2 means listed with
        // a view count, 3 means trading with the buyer count. Other values keep statusName with
        // all three shown.
        if (mBean.getSaleStatus() == 0){
            tvStatus.setVisibility(View.GONE);
            tvViews.setVisibility(View.GONE);
            tvPayment.setVisibility(View.GONE);
        }else if (mBean.getSaleStatus() == 1){
            tvStatus.setText("审核中");
            tvViews.setVisibility(View.GONE);
            tvPayment.setVisibility(View.GONE);
        }else if (mBean.getSaleStatus() == 2){
            tvStatus.setText("已上架");
            tvViews.setText(StringUtils.toString(mBean.getPviews()));
            tvPayment.setVisibility(View.GONE);
        }else if (mBean.getSaleStatus() == 3){
            tvStatus.setText("交易中");
            tvViews.setText(StringUtils.toString(mBean.getPviews()));
            tvPayment.setText(StringUtils.toString(mBean.getBuyNum()));
        }

        // typeName must not be null. A1 maps to design, A2 to utility and A3 to invention; any
        // other code hides the type.
        if (mBean.getTypeName().equals("A1")){
            tvType.setText("外观");
        }else if (mBean.getTypeName().equals("A2")){
            tvType.setText("实用");
        }else if (mBean.getTypeName().equals("A3")){
            tvType.setText("发明");
        } else {
            tvType.setVisibility(View.GONE);
        }

        // The eight leading spaces indent the first line, and they also count toward the length
        // check below.
        tvInfo.setText("        " + mBean.getParagraphs());
        tvInfo.setMaxLines(4);
        // Character count stands in for overflowing four lines. Text of 120 characters or more,
        // including the indent, gets the toggle.
        if (tvInfo.length() < 120) {
            tvOpen.setVisibility(View.GONE);
        } else {
            tvOpen.setVisibility(View.VISIBLE);
        }

        tvIndustryName.setText("行业类型：" + mBean.getIndustryName());
        // Status 1 to 4 map to valid, invalid, awaiting restoration and under examination. Other
        // values leave the layout text.
        if (mBean.getStatus() == 1) {
            tvLawStatus.setText("法律状态：有效");
        }else if (mBean.getStatus() == 2) {
            tvLawStatus.setText("法律状态：无效专利");
        }else if (mBean.getStatus() == 3) {
            tvLawStatus.setText("法律状态：待权利恢复");
        }else if (mBean.getStatus() == 4) {
            tvLawStatus.setText("法律状态：审中");
        }
        // Empty or null dates leave the layout's text untouched.
        if (!TextUtils.isEmpty(mBean.getApplicationDate())){
            tvApplicationDate.setText("申请日：" + DateUtils.toDate(mBean.getApplicationDate()));
        }
        tvApplicationNumber.setText("申请号：" + mBean.getApplicationNum());
        if (!TextUtils.isEmpty(mBean.getPublicationDate())){
            tvAnnouncementDate.setText("公告日：" + DateUtils.toDate(mBean.getPublicationDate()));
        }

        tvAnnouncementNumber.setText("公告号：" + mBean.getPublicationNum());
        tvInventor.setText("发明人：" + mBean.getInventor());
        tvProposer.setText("申请人：" + mBean.getApplicantName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.in_left,R.anim.out_right);
                break;
            case R.id.tv_open:
                // Switches between 4 and 100 lines. mTextOpen starts false to match the initial
                // 4-line limit.
                if (mTextOpen) {
                    mTextOpen = false;
                    tvInfo.setMaxLines(4);
                    tvOpen.setText("展开");
                } else {
                    mTextOpen = true;
                    tvInfo.setMaxLines(100);
                    tvOpen.setText("收起");
                }
                break;
            case R.id.rl_message:
                showPopupWindow();
                break;

            default:
                break;
        }
    }

    /**
     * 显示popup_window
     */
    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, contentView, -90, 15);
    }

    /**
     * 获取popup_window的contentView
     */
    private View getPopupWindowContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_message, null);
        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MallMyPatentDetailActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left,R.anim.out_right);
            }
        });
        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MallMyPatentDetailActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Tag", 2);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left,R.anim.out_right);
            }
        });
        return contentView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on each resume so the badge stays current. Zero hides it.
        if ((Integer) PreferencesUtils.get("message_count", 0) == 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }
    }
}
