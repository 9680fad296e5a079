/*
 * Shows the details of one trademark passed in the launching Intent, then loads that trademark's
 * procedure list from the network into a vertical list. In onCreate, the views are bound, the bean
 * is read and shown, the procedure request is sent, and only then is the login token checked and
 * the click listeners attached. The bean is held in mBundleBean, and initData and the network
 * callback both read it. Tapping the title closes the screen with a slide animation. Tapping the
 * message area opens a popup whose items return to MainActivity, and each onResume refreshes the
 * unread badge from the stored "message_count".
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.brasaro.yunhulu.business.utils.TradeMarkTypeUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.ApplicationProcedureAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkProcedure;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: TMEntrustedPurchaseDetailActivity
 * PackageName: com.brasaro.yunhulu.cloudgourd.ui.activity
 * Description: 商标委托购买详情界面
 */

public class TMEntrustedPurchaseDetailActivity extends GourdBaseActivity {

    @BindView(R.id.sdv_trade_mark_image)
    SimpleDraweeView sdvTradeMarkImage;
    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;
    @BindView(R.id.tv_registration_number)
    TextView tvRegistrationNumber;
    @BindView(R.id.tv_trade_mark_price)
    TextView tvTradeMarkPrice;
    @BindView(R.id.tv_product_service)
    TextView tvProductService;
    @BindView(R.id.tv_trade_mark_classify)
    TextView tvTradeMarkClassify;
    @BindView(R.id.tv_application_date)
    TextView tvApplicationDate;
    @BindView(R.id.tv_registration_date)
    TextView tvRegistrationDate;
    @BindView(R.id.tv_first_trial_announcement_date)
    TextView tvFirstTrialAnnouncementDate;
    @BindView(R.id.tv_register_announcement_date)
    TextView tvRegisterAnnouncementDate;
    @BindView(R.id.tv_effective_age)
    TextView tvEffectiveAge;
    @BindView(R.id.tv_trade_mark_type)
    TextView tvTradeMarkType;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_organization_name)
    TextView tvOrganizationName;
    @BindView(R.id.rv_application_procedure)
    RecyclerView rvApplicationProcedure;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_view_certificate)
    TextView tvViewCertificate;
    private String mId = "";
    /**
     * Replaced by a fresh adapter each time the procedure request succeeds.
     */
    private ApplicationProcedureAdapter mAdapter;
    /**
     * 上个界面传递过来的商标bean
     */
    private TradeMarkMallBean.DataBean.PageBean mBundleBean = new TradeMarkMallBean.DataBean.PageBean();
    /**
     * 申请程序
     */
    private List<TradeMarkProcedure.DataBean.ListBean> mProcedureList = new ArrayList<>();
    private String mMonth = "1";
    @BindView(R.id.tv_status_name)
    TextView tvStatusName;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    /**
     * 消息弹窗
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tm_entrusted_detail);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Must come after ButterKnife.bind, because initData writes straight into the bound views.
        getBundle();
        initView();
    }

    private void getBundle() {
        // Overwrites the field's default instance, so the launching Intent must carry a serialized
        // PageBean under "Bundle"; without it every getter in initData is called on null.
        mBundleBean = (TradeMarkMallBean.DataBean.PageBean)getIntent().getSerializableExtra("Bundle");
        initData();
        getTradeMarkProcedure();
    }


    private void initView() {
        // An empty or absent token opens LoginActivity and finishes this screen, but execution
        // goes on, so the listeners below are still set.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        tvTitle.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        // The certificate link is always hidden on this screen.
        tvViewCertificate.setVisibility(View.GONE);
    }

    private void initData() {
        sdvTradeMarkImage.setImageURI(Constant.TRADE_MARK_URL + mBundleBean.getPicUrl());
        // Uses the first non-empty of getFtmchin and getFtmeng, falling back to getFtmpy even when
        // that is empty.
        if (!TextUtils.isEmpty(mBundleBean.getFtmchin())) {
            tvTradeMarkName.setText(mBundleBean.getFtmchin());
        } else if (!TextUtils.isEmpty(mBundleBean.getFtmeng())) {
            tvTradeMarkName.setText(mBundleBean.getFtmeng());
        } else {
            tvTradeMarkName.setText(mBundleBean.getFtmpy());
        }
        // The price view holds the class label "groupType-groupName" here, not a price.
        tvTradeMarkPrice.setText("商标分类：" + mBundleBean.getGroupType() + "-" + mBundleBean.getGroupName());
        tvRegistrationNumber.setText("注册号：" + mBundleBean.getTrademarkNo());
        if (!TextUtils.isEmpty(mBundleBean.getStatusName())) {
            tvStatusName.setText(mBundleBean.getStatusName());
        } else {
            tvStatusName.setVisibility(View.GONE);
        }
        // Appends a newline after every entry, including the last, so ["a", "b"] yields "a\nb\n";
        // getSmallClass must not be null.
        String service = "";
        for (int i = 0; i < mBundleBean.getSmallClass().size(); i++) {
            service = service + mBundleBean.getSmallClass().get(i) + "\n";
        }
        tvProductService.setText(service);
        tvTradeMarkClassify.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mBundleBean.getFsqdate())) {
            // Reformats a yyyyMMdd string into yyyy-MM-dd. A non-empty value shorter than 8
            // characters throws StringIndexOutOfBoundsException, and empty values leave the view's
            // layout text in place.
            tvApplicationDate.setText("申请日期：" + mBundleBean.getFsqdate().substring(0, 4) + "-" + mBundleBean.getFsqdate().substring(4, 6) + "-" + mBundleBean.getFsqdate().substring(6, 8));
        }
        if (!TextUtils.isEmpty(mBundleBean.getFzcdate())) {
            tvRegistrationDate.setText("注册日期：" + mBundleBean.getFzcdate().substring(0, 4) + "-" + mBundleBean.getFzcdate().substring(4, 6) + "-" + mBundleBean.getFzcdate().substring(6, 8));
        }
        if (!TextUtils.isEmpty(mBundleBean.getFcsdate())) {
            tvFirstTrialAnnouncementDate.setText("初审公告：" + mBundleBean.getFcsdate().substring(0, 4) + "-" + mBundleBean.getFcsdate().substring(4, 6) + "-" + mBundleBean.getFcsdate().substring(6, 8));
        }
        // The value is passed through StringUtils.toString before the emptiness check, and the raw
        // value is shown as is.
        if (!TextUtils.isEmpty(StringUtils.toString(mBundleBean.getFggq()))) {
            tvRegisterAnnouncementDate.setText("公告期号：" + mBundleBean.getFggq());
        }
        // The expiry date appears only when both the registration date and getFjzdate are present;
        // otherwise only the label is shown.
        if (!TextUtils.isEmpty(mBundleBean.getFzcdate()) && !TextUtils.isEmpty(mBundleBean.getFjzdate())) {
            tvEffectiveAge.setText(getString(R.string.effective_age_colon) + mBundleBean.getFjzdate().substring(0, 4) + "-" + mBundleBean.getFjzdate().substring(4, 6) + "-" + mBundleBean.getFjzdate().substring(6, 8));
        } else {
            tvEffectiveAge.setText(getString(R.string.effective_age_colon));
        }
        // TradeMarkTypeUtils turns the getFsblx value into the text appended after the label.
        tvTradeMarkType.setText(getString(R.string.trade_mark_type) + TradeMarkTypeUtils.getTradeMarkType(mBundleBean.getFsblx()));
        tvProposer.setText("申请人：" + mBundleBean.getSqr());
        tvAddress.setText("地址：" + mBundleBean.getFaddr());
        tvOrganizationName.setText("机构：" + mBundleBean.getFdlzz());
    }

    private void getTradeMarkProcedure() {
        // The request is keyed by the bean's group type and trademark number, so mBundleBean must
        // already be set.
        SearchNetWork.TradeMarkProcedure(mBundleBean.getGroupType(), mBundleBean.getTrademarkNo(), new SuccessCallBack<TradeMarkProcedure>() {
            @Override
            public void onSuccess(TradeMarkProcedure response) {
                // Clears the previous list and then swaps in the response's list, which the new
                // adapter built below receives.
                mProcedureList.clear();
                mProcedureList = response.getData().getList();
                initTradeMarkProcedure();
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure only a toast is shown, and the list view keeps whatever it had, which
                // is nothing on first load.
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * Builds a new layout manager and adapter on every call instead of refreshing the existing
     * adapter.
     */
    private void initTradeMarkProcedure() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvApplicationProcedure.setLayoutManager(linearLayoutManager);
        mAdapter = new ApplicationProcedureAdapter(this, mProcedureList);
        rvApplicationProcedure.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // Handles only the two views registered in initView; any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_title:
                finish();
                // The slide animation is set after finish so it applies to this closing
                // transition.
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
                break;
            case R.id.rl_message:
                showPopupWindow();
                break;
        }
    }

    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        // A new popup is created on each tap and kept in mPopupWindow so the item handlers below
        // can dismiss it.
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, contentView, -90, 15);
    }

    private View getPopupWindowContentView() {
        // Inflated with no parent; the layout is attached later by the popup itself.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_message, null);
        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TMEntrustedPurchaseDetailActivity.this, MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity forward and closes the activities
                // above it in the task, this one included.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Dismissed before starting the activity so the popup does not stay attached to a
                // window that is leaving.
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TMEntrustedPurchaseDetailActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Differs from the home item only by the "Tag" extra of 2, which MainActivity
                // receives.
                intent.putExtra("Tag",2);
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
        // The count is read on every resume so the badge reflects changes made on other screens;
        // it defaults to 0 when absent.
        Integer integer = 0;
        // A stored count of 0 hides the badge; any other value is read a second time and shown as
        // text.
        if (((Integer) PreferencesUtils.get("message_count", integer)).intValue() == 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", integer)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }
    }
}
