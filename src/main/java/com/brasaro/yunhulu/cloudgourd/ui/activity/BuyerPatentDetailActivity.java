/*
 * Shows the details of one patent picked in BuyerPatentActivity. After a token check, getBundle
 * reads the list item's bean from the "Bundle" extra, and getData fetches the full detail by that
 * bean's id. On success, initView fills the views from mBean and wires the buttons; on failure,
 * only the back and message buttons are wired. The description is cut to four lines with a toggle
 * to expand it, and a message popup offers a way back to MainActivity.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MallPatentDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class BuyerPatentDetailActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.sdv_trade_mark_image)
    SimpleDraweeView sdvTradeMarkImage;
    @BindView(R.id.tv_patent_name)
    TextView tvPatentName;
    @BindView(R.id.tv_patent_price)
    TextView tvPatentPrice;
    @BindView(R.id.tv_status_name)
    TextView tvStatusName;
    @BindView(R.id.tv_views)
    TextView tvViews;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_industry_name)
    TextView tvIndustryName;
    @BindView(R.id.tv_law_status)
    TextView tvLawStatus;
    @BindView(R.id.tv_application_date)
    TextView tvApplicationDate;
    @BindView(R.id.tv_application_number)
    TextView tvApplicationNumber;
    @BindView(R.id.tv_assignment_type)
    TextView tvAssignmentType;
    @BindView(R.id.tv_announcement_date)
    TextView tvAnnouncementDate;
    @BindView(R.id.tv_announcement_number)
    TextView tvAnnouncementNumber;
    @BindView(R.id.tv_inventor)
    TextView tvInventor;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    // 是否展开
    private boolean mTextOpen = false;

    // 消息popupWindow
    private PopupWindow mPopupWindow;

    /**
     * Replaced in getBundle by the bean passed from the list screen. Only its id is used, as the
     * detail request key.
     */
    private PatentMallBean.DataBean.PageBean mBundleBean = new PatentMallBean.DataBean.PageBean();
    /**
     * Full detail returned by MallPatentDetail. initView reads every displayed field from it.
     */
    private MallPatentDetailBean.DataBean mBean = new MallPatentDetailBean.DataBean();
    private String mMonth = "1";
    private String mPurposeType = "申请高企";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_patent_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
    }

    private void getBundle() {
        // Without a stored token the screen opens login and returns early, so no detail request is
        // made.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(BuyerPatentDetailActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        mBundleBean = (PatentMallBean.DataBean.PageBean) getIntent().getSerializableExtra("Bundle");
        getData();
    }

    private void getData() {
        MallNetWork.MallPatentDetail(BuyerPatentDetailActivity.this,
                StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mBundleBean.getId()),
                new SuccessCallBack<MallPatentDetailBean>() {
                    @Override
                    public void onSuccess(MallPatentDetailBean response) {
                        mBean = response.getData();
                        // Views and click listeners are set up only once the request returns, so
                        // the buttons do nothing until then.
                        initView();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // The back and message buttons are wired even when the request fails so
                        // the user can still leave. The expand toggle stays unwired.
                        ivBack.setOnClickListener(BuyerPatentDetailActivity.this);
                        rlMessage.setOnClickListener(BuyerPatentDetailActivity.this);
                        showToast(R.string.request_error);
                    }
                });
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        tvOpen.setOnClickListener(this);

        // The image address is the configured base URL with the certificate picture path appended.
        sdvTradeMarkImage.setImageURI(Constant.IMAGE_URL + mBean.getCertificatePic());
        tvPatentName.setText(mBean.getPatentName());
        // The price is rounded up before the fraction is dropped. For example, 1999.2 becomes ceil
        // 2000.0 and shows as the currency symbol followed by 2000.
        tvPatentPrice.setText(getResources().getString(R.string.rmb)
                + new Double(Math.ceil(mBean.getPrice())).intValue());
        tvViews.setText(StringUtils.toString(mBean.getPviews()));
        // The eight leading spaces indent the first line and count toward the length check below.
        tvInfo.setText("        " + mBean.getParagraphs());

        tvInfo.setMaxLines(4);
        // The expand toggle appears only for long text. For example, a 111-character description
        // plus the 8 spaces gives 119 and hides it, while 112 characters gives 120 and shows it.
        if (tvInfo.length() < 120) {
            tvOpen.setVisibility(View.GONE);
        } else {
            tvOpen.setVisibility(View.VISIBLE);
        }

        tvIndustryName.setText("行业类型：" + mBean.getIndustryName());
        // Status codes 1 to 4 each map to a legal-status label. Any other code leaves the text as
        // it was.
        if (mBean.getStatus() == 1) {
            tvLawStatus.setText("法律状态：有效");
        } else if (mBean.getStatus() == 2) {
            tvLawStatus.setText("法律状态：无效专利");
        } else if (mBean.getStatus() == 3) {
            tvLawStatus.setText("法律状态：待权利恢复");
        } else if (mBean.getStatus() == 4) {
            tvLawStatus.setText("法律状态：审中");
        }

        // Dates are formatted only when present. An empty date leaves the label without a date.
        if (!TextUtils.isEmpty(mBean.getApplicationDate())) {
            tvApplicationDate.setText("申请日：" + DateUtils.toDate(mBean.getApplicationDate()));
        }
        tvApplicationNumber.setText("申请号：" + mBean.getApplicationNum());
        if (!TextUtils.isEmpty(mBean.getPublicationDate())) {
            tvAnnouncementDate.setText("公告日：" + DateUtils.toDate(mBean.getPublicationDate()));
        }
        tvAnnouncementNumber.setText("公告号：" + mBean.getPublicationNum());
        tvInventor.setText("发明人：" + mBean.getInventor());
        tvProposer.setText("申请人：" + mBean.getApplicantName());
        // Type codes A1, A2 and A3 map to design, utility and invention labels. Any other code
        // leaves tvStatusName unchanged.
        if (mBean.getTypeName().equals("A1")) {
            tvStatusName.setText("外观");
        } else if (mBean.getTypeName().equals("A2")) {
            tvStatusName.setText("实用");
        } else if (mBean.getTypeName().equals("A3")) {
            tvStatusName.setText("发明");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
                break;
            case R.id.tv_open:
                // Each tap swaps between the 4-line collapsed view and the 100-line expanded view,
                // and switches the button label between expand and collapse.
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
        }
    }

    /**
     * 展示消息popupWindow
     */
    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        // A new PopupWindow is built on each tap and kept in the field so the menu entries can
        // dismiss it before navigating.
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, contentView, -90, 15);

    }

    /**
     * 获取popupWindow内容布局
     *
     */
    private View getPopupWindowContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_message, null);

        // 首页
        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BuyerPatentDetailActivity.this, MainActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought
                // forward and the activities above it are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });

        // 消息
        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BuyerPatentDetailActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Differs from the home entry only by the extra "Tag" of 2 passed to MainActivity.
                intent.putExtra("Tag", 2);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });

        return contentView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread badge is refreshed on every resume from the stored message_count. A count of
        // 0 hides it.
        if ((int) PreferencesUtils.get("message_count", 0) == 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }
    }
}
