/*
 * Shows the details of one marketplace trademark, chosen by the "Id" intent extra, and lets a
 * logged-in user add it to favourites, open customer chat or send a purchase request. onCreate
 * binds the views, reads the id, wires the click handlers and starts the detail request. That
 * request's success callback fills the fields through initData and then asks for the application
 * procedure list, which is keyed by values from the loaded detail. The stored "token" preference
 * gates the actions, with an empty token sending the user to LoginActivity. mBean holds the loaded
 * detail that later clicks read, and mPopupWindow holds whichever popup was opened most recently.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.warkiz.widget.IndicatorSeekBar;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.utils.TradeMarkTypeUtils;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceBgText;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceText;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.ApplicationProcedureAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.MallTradeMarkDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkProcedure;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class MallTMDetailActivity extends GourdBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.sdv_trade_mark_image)
    SimpleDraweeView sdvTradeMarkImage;
    @BindView(R.id.tv_views)
    TextView tvViews;
    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;
    @BindView(R.id.tv_registration_number)
    TextView tvRegistrationNumber;
    @BindView(R.id.tv_trade_mark_classify)
    TextView tvTradeMarkClassify;
    @BindView(R.id.tv_registration_date)
    TextView tvRegistrationDate;
    @BindView(R.id.tv_application_date)
    TextView tvApplicationDate;
    @BindView(R.id.tv_first_trial_announcement_date)
    TextView tvFirstTrialAnnouncementDate;
    @BindView(R.id.tv_register_announcement_date)
    TextView tvRegisterAnnouncementDate;
    @BindView(R.id.tv_product_service)
    TextView tvProductService;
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
    @BindView(R.id.tv_add_collection)
    TextView tvAddCollection;
    @BindView(R.id.tv_custom_service)
    TextView tvCustomService;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_view_certificate)
    TextView tvViewCertificate;
    @BindView(R.id.tv_status_name)
    TextView tvStatusName;
    @BindView(R.id.tv_trade_mark_price)
    TextView tvTradeMarkPrice;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;

    /**
     * Trademark id from the "Id" extra; it is sent unchanged with the detail request.
     */
    private String mId = "";
    /**
     * Starts as an empty bean so the field is non-null until getData's success callback replaces
     * it with the server's detail; the certificate, favourite and buy actions read their ids and
     * URLs from it.
     */
    private MallTradeMarkDetailBean.DataBean mBean = new MallTradeMarkDetailBean.DataBean();
    /**
     * Procedure entries shown in the list; getTradeMarkProcedure replaces the whole reference
     * rather than filling it in place.
     */
    private List<TradeMarkProcedure.DataBean.ListBean> mProcedureList = new ArrayList<>();
    /**
     * Rebuilt by initTradeMarkProcedure on each successful procedure load, so it always wraps the
     * latest mProcedureList.
     */
    private ApplicationProcedureAdapter mAdapter;

    // 弹出窗口
    private PopupWindow mPopupWindow;
    /**
     * Chosen period from the buy popup's slider, as a string "1" to "6"; it is sent as-is with the
     * purchase request.
     */
    private String mMonth = "1";

    /**
     * ButterKnife.bind must run after setContentView so the bound views exist, and initView and
     * getData both rely on those views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trade_mark_mall_detail);
        ButterKnife.bind(this);

        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
        getData();
    }

    private void getBundle() {
        // Yields null when the extra is absent; the value is passed to the detail request without
        // checking.
        mId = getIntent().getStringExtra("Id");
    }

    private void initView() {
        // With no stored token the login screen is opened and this screen is finished.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

        // Each of these routes to onClick below; passing this compiles only because the activity
        // is a View.OnClickListener.
        tvViewCertificate.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        tvCustomService.setOnClickListener(this);
        tvAddCollection.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
    }

    private void getData() {
        // The token is converted to a string before sending, and the request is keyed by mId.
        MallNetWork.TradeMarkDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mId, new SuccessCallBack<MallTradeMarkDetailBean>() {
            @Override
            public void onSuccess(MallTradeMarkDetailBean response) {
                // initData must come before the procedure request because getTradeMarkProcedure
                // reads the group type and trademark number from the mBean set here.
                mBean = response.getData();
                initData();
                getTradeMarkProcedure();
            }

            // On failure an error message is shown and the screen closes, since there is no detail to act on.
            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
                finish();
            }
        });
    }

    private void initData() {
        tvViews.setText(StringUtils.toString(mBean.getPviews()));
        // The image address is Constant.TRADE_MARK_URL with getPicUrl appended directly, with no
        // separator added.
        sdvTradeMarkImage.setImageURI(Constant.TRADE_MARK_URL+mBean.getPicUrl());
        // Uses the first non-empty value of getFtmchin, then getFtmeng; getFtmpy is used
        // otherwise, even if it is empty too.
        if (!TextUtils.isEmpty(mBean.getFtmchin())) {
            tvTradeMarkName.setText(mBean.getFtmchin());
        } else if (!TextUtils.isEmpty(mBean.getFtmeng())) {
            tvTradeMarkName.setText(mBean.getFtmeng());
        } else {
            tvTradeMarkName.setText(mBean.getFtmpy());
        }

        // The price is rounded up to a whole number before the currency prefix is added; for
        // example, 1999.01 becomes 2000 and 1500.0 stays 1500.
        tvTradeMarkPrice.setText(getResources().getString(R.string.rmb)+new Double(Math.ceil(mBean.getPrice())).intValue());
        tvRegistrationNumber.setText("注册号：" + mBean.getTrademarkNo());
        String service = "";
        // Each small-class entry is followed by a newline, so ["A", "B"] gives "A\nB\n" with a
        // trailing line break.
        for (int i = 0; i < mBean.getSmallClass().size(); i++) {
            service = service + mBean.getSmallClass().get(i) + "\n";
        }
        tvProductService.setText(service);

        // Shown as group type, a dash, then group name, for example "25-Clothing".
        tvTradeMarkClassify.setText("商标分类：" + mBean.getGroupType() + "-" + mBean.getGroupName());

        // Each date is expected as an eight-character yyyyMMdd string that is split into year,
        // month and day; "20150312" becomes "2015-03-12". An empty value leaves the view's layout
        // text in place.
        if (!TextUtils.isEmpty(mBean.getFsqdate())) {
            tvApplicationDate.setText("申请日期：" + mBean.getFsqdate().substring(0, 4) + "-" + mBean.getFsqdate().substring(4, 6) + "-" + mBean.getFsqdate().substring(6, 8));
        }
        if (!TextUtils.isEmpty(mBean.getFzcdate())) {
            tvRegistrationDate.setText("注册日期：" + mBean.getFzcdate().substring(0, 4) + "-" + mBean.getFzcdate().substring(4, 6) + "-" + mBean.getFzcdate().substring(6, 8));
        }
        if (!TextUtils.isEmpty(mBean.getFcsdate())) {
            tvFirstTrialAnnouncementDate.setText("初审公告：" + mBean.getFcsdate().substring(0, 4) + "-" + mBean.getFcsdate().substring(4, 6) + "-" + mBean.getFcsdate().substring(6, 8));
        }
        // The announcement number must parse as an integer; it is shown only when greater than
        // zero, so "0" leaves the view unchanged.
        if (!TextUtils.isEmpty(mBean.getFggq()) && Integer.parseInt(mBean.getFggq()) > 0) {
            tvRegisterAnnouncementDate.setText("公告期号：" + mBean.getFggq());
        }
        // The end date is shown only when both the registration date and getFjzdate are present;
        // otherwise just the label is set, which clears any earlier text.
        if (!TextUtils.isEmpty(mBean.getFzcdate()) && !TextUtils.isEmpty(mBean.getFjzdate())) {
            tvEffectiveAge.setText(getString(R.string.effective_age_colon) + mBean.getFjzdate().substring(0, 4) + "-" + mBean.getFjzdate().substring(4, 6) + "-" + mBean.getFjzdate().substring(6, 8));
        } else {
            tvEffectiveAge.setText(getString(R.string.effective_age_colon));
        }
        // The raw getFsblx value is turned into display text by TradeMarkTypeUtils and appended to
        // the type label.
        tvTradeMarkType.setText(getString(R.string.trade_mark_type)+ TradeMarkTypeUtils.getTradeMarkType(mBean.getFsblx()));

        tvProposer.setText("申请人：" + mBean.getSqr());
        tvAddress.setText("地址：" + mBean.getFaddr());
        tvOrganizationName.setText("机构：" + mBean.getFdlzz());

        // Only the collected state is applied here; a non-collected item keeps the icon from the
        // layout.
        if (mBean.isCollection()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.collected);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first; without this the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddCollection.setCompoundDrawables(null, drawable, null, null);
        }

        // An empty status name hides the view entirely rather than leaving blank space.
        if (!TextUtils.isEmpty(mBean.getStatusName())) {
            tvStatusName.setText(mBean.getStatusName());
        } else {
            tvStatusName.setVisibility(View.GONE);
        }
    }

    // 获取申请流程
    private void getTradeMarkProcedure() {
        // The procedure list is looked up by group type and trademark number, both taken from the
        // loaded detail.
        SearchNetWork.TradeMarkProcedure(mBean.getGroupType(), mBean.getTrademarkNo(), new SuccessCallBack<TradeMarkProcedure>() {
            @Override
            public void onSuccess(TradeMarkProcedure response) {
                mProcedureList.clear();
                // The reference is replaced, so any adapter built on the old list would no longer
                // see the data; initTradeMarkProcedure builds a new one for this reason.
                mProcedureList = response.getData().getList();
                initTradeMarkProcedure();
            }

            @Override
            public void onFailure(RespondBean response) {
                // A failure here only shows a message; the already loaded detail stays on screen.
                showToast(R.string.request_error);
            }
        });
    }

    private void initTradeMarkProcedure() {
        // A vertical linear layout lists the procedure steps top to bottom, and the adapter is
        // given the current mProcedureList.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvApplicationProcedure.setLayoutManager(linearLayoutManager);
        mAdapter = new ApplicationProcedureAdapter(this, mProcedureList);
        rvApplicationProcedure.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed are ignored.
        switch (v.getId()) {
            case R.id.tv_title:
                finish();
                // Closing from the title plays the slide-back animation instead of the default
                // transition.
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
                break;
            case R.id.tv_add_collection:
                // Favouriting, chat and buying all need a token; without one the login screen
                // opens, but this screen stays open, unlike the check in initView.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    addCollection();
                }
                break;
            case R.id.tv_custom_service:
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    // The chat screen is started with the application context rather than the
                    // activity.
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_buy:
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    showBottomPopupWindow(v);
                }
                break;
            case R.id.rl_message:
                // The message popup opens with no login check.
                showPopupWindow();
                break;
            case R.id.tv_view_certificate:
                // The certificate image address from the loaded detail is passed under the
                // "ImageUrl" key.
                Intent intent = new Intent();
                intent.putExtra("ImageUrl", mBean.getCertificatePic());
                intent.setClass(getApplication(), PictureDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }

    /**
     * 显示消息弹窗
     */
    private void showPopupWindow() {
        // A new PopupWindow is created on each tap and stored in mPopupWindow, replacing any
        // earlier reference.
        View contentView = getPopupWindowContentView();
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, contentView, -90, 15);
    }

    private View getPopupWindowContentView() {
        int layoutId = R.layout.popup_message;
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);

        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and removes the
                // screens above it. The popup is dismissed before leaving so it is not left
                // attached to this screen.
                Intent intent = new Intent(MallTMDetailActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MallTMDetailActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // This option is the same as the home option but also passes the extra "Tag" with
                // value 2 to MainActivity.
                intent.putExtra("Tag", 2);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });

        return contentView;
    }

    /**
     * 添加到收藏
     */
    private void addCollection() {
        // The favourite request sends the token and the detail's id converted to a string.
        MallNetWork.AddCollection(this, StringUtils.toString(PreferencesUtils.get("token", "")), StringUtils.toString(mBean.getId()), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // The icon changes to collected only when the server reports success; the server's
                // message is shown either way.
                if (response.isSucc()) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.collected);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvAddCollection.setCompoundDrawables(null, drawable, null, null);
                }
                showToast(response.getMsg());
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the response's own message is shown, not the generic request-error
                // string.
                showToast(response.getMsg());
            }
        });
    }

    /**
     * 显示购买商标弹窗
     */
    public void showBottomPopupWindow(View view) {
        // The buy popup is inflated fresh on each tap and shown at the bottom through
        // PopupWindowUtils.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_buy_trade_mark, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowBottom(contentView, mPopupWindow, this);

        contentView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        // Resets the month on every open so it matches the first option checked below, instead of
        // keeping a choice from an earlier popup.
        mMonth = "1";
        final EditText etFund = (EditText) contentView.findViewById(R.id.et_budget_fund);
        final ChoiceText tv1 = (ChoiceText) contentView.findViewById(R.id.tv_month_1);
        final ChoiceText tv2 = (ChoiceText) contentView.findViewById(R.id.tv_month_2);
        final ChoiceText tv3 = (ChoiceText) contentView.findViewById(R.id.tv_month_3);
        final ChoiceText tv4 = (ChoiceText) contentView.findViewById(R.id.tv_month_4);
        final ChoiceText tv5 = (ChoiceText) contentView.findViewById(R.id.tv_month_5);
        final ChoiceText tv6 = (ChoiceText) contentView.findViewById(R.id.tv_month_6);

        final ChoiceBgText line1 = (ChoiceBgText) contentView.findViewById(R.id.tv_line_1);
        final ChoiceBgText line2 = (ChoiceBgText) contentView.findViewById(R.id.tv_line_2);
        final ChoiceBgText line3 = (ChoiceBgText) contentView.findViewById(R.id.tv_line_3);
        final ChoiceBgText line4 = (ChoiceBgText) contentView.findViewById(R.id.tv_line_4);
        final ChoiceBgText line5 = (ChoiceBgText) contentView.findViewById(R.id.tv_line_5);
        final ChoiceBgText line6 = (ChoiceBgText) contentView.findViewById(R.id.tv_line_6);

        tv1.setChecked(true);
        line1.setChecked(true);

        // Submitting is refused only when the budget field is empty; any other text is passed to
        // buyTradeMark unchanged.
        contentView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etFund.getText().toString())) {
                    showToast("预算资金不能为空");
                } else {
                    buyTradeMark(etFund.getText().toString());
                }
            }
        });

        IndicatorSeekBar indicatorSeekBar = (IndicatorSeekBar) contentView.findViewById(R.id.isb_month);
        indicatorSeekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekbar, int progress, float progressFloat, boolean fromUserTouch) {

            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowText, boolean fromUserTouch) {
                // Tick index n selects label n+1 and marker n+1, unchecks the other five of each,
                // and sets mMonth to n+1. For example, tick 2 checks tv3 and line3 and sets mMonth
                // to "3". A tick outside 0 to 5 leaves everything unchanged.
                if (thumbPosOnTick == 0) {
                    tv1.setChecked(true);
                    tv2.setChecked(false);
                    tv3.setChecked(false);
                    tv4.setChecked(false);
                    tv5.setChecked(false);
                    tv6.setChecked(false);

                    line1.setChecked(true);
                    line2.setChecked(false);
                    line3.setChecked(false);
                    line4.setChecked(false);
                    line5.setChecked(false);
                    line6.setChecked(false);

                    mMonth = "1";
                } else if (thumbPosOnTick == 1) {
                    tv1.setChecked(false);
                    tv2.setChecked(true);
                    tv3.setChecked(false);
                    tv4.setChecked(false);
                    tv5.setChecked(false);
                    tv6.setChecked(false);

                    line1.setChecked(false);
                    line2.setChecked(true);
                    line3.setChecked(false);
                    line4.setChecked(false);
                    line5.setChecked(false);
                    line6.setChecked(false);

                    mMonth = "2";
                } else if (thumbPosOnTick == 2) {
                    tv1.setChecked(false);
                    tv2.setChecked(false);
                    tv3.setChecked(true);
                    tv4.setChecked(false);
                    tv5.setChecked(false);
                    tv6.setChecked(false);

                    line1.setChecked(false);
                    line2.setChecked(false);
                    line3.setChecked(true);
                    line4.setChecked(false);
                    line5.setChecked(false);
                    line6.setChecked(false);

                    mMonth = "3";
                } else if (thumbPosOnTick == 3) {
                    tv1.setChecked(false);
                    tv2.setChecked(false);
                    tv3.setChecked(false);
                    tv4.setChecked(true);
                    tv5.setChecked(false);
                    tv6.setChecked(false);

                    line1.setChecked(false);
                    line2.setChecked(false);
                    line3.setChecked(false);
                    line4.setChecked(true);
                    line5.setChecked(false);
                    line6.setChecked(false);

                    mMonth = "4";
                } else if (thumbPosOnTick == 4) {
                    tv1.setChecked(false);
                    tv2.setChecked(false);
                    tv3.setChecked(false);
                    tv4.setChecked(false);
                    tv5.setChecked(true);
                    tv6.setChecked(false);

                    line1.setChecked(false);
                    line2.setChecked(false);
                    line3.setChecked(false);
                    line4.setChecked(false);
                    line5.setChecked(true);
                    line6.setChecked(false);

                    mMonth = "5";
                } else if (thumbPosOnTick == 5) {
                    tv1.setChecked(false);
                    tv2.setChecked(false);
                    tv3.setChecked(false);
                    tv4.setChecked(false);
                    tv5.setChecked(false);
                    tv6.setChecked(true);

                    line1.setChecked(false);
                    line2.setChecked(false);
                    line3.setChecked(false);
                    line4.setChecked(false);
                    line5.setChecked(false);
                    line6.setChecked(true);

                    mMonth = "6";
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    private void buyTradeMark(String budgetFund) {
        // The purchase request sends the token, the detail's id as a string, the chosen month and
        // the budget text.
        MallNetWork.BuyTradeMark(this, StringUtils.toString(PreferencesUtils.get("token", "")), StringUtils.toString(mBean.getId()), mMonth, budgetFund, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // On success the popup is dismissed and this screen is finished before
                // BuyMallSuccessActivity is opened with the extra "tag" set to 1. The server
                // message is shown whether or not the request succeeded.
                if (response.isSucc()) {
                    mPopupWindow.dismiss();
                    finish();
                    Intent intent = new Intent();
                    intent.putExtra("tag", 1);
                    intent.setClass(getApplication(), BuyMallSuccessActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                showToast(response.getMsg());
            }

            @Override
            public void onFailure(RespondBean response) {
                // A transport failure shows the generic error, and the popup stays open so the
                // user can retry.
                showToast(R.string.request_error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Boxed zero is the default when no count has been stored, so a missing count hides the
        // badge.
        Integer integer = 0;
        // The badge is refreshed each time the screen resumes; a count of 0 hides it, and a count
        // of 3 shows "3".
        if (((Integer) PreferencesUtils.get("message_count", integer)).intValue() == 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", integer)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }
    }
}
