/*
 * Shows one of the user's trade marks. It fetches the detail record for the Id extra, fills the
 * labels from it, then fetches the application procedure list using the record's group type and
 * number and shows it in a list. Control runs onCreate, getBundle, initView, getData; getData's
 * success callback calls initData and only then getTradeMarkProcedure, because that request needs
 * mBean's values. When the registration date falls inside a renewal window, a popup offers to open
 * the extension screen. One onClick handles the title, add-to-sale, certificate and message
 * controls, and onResume refreshes the unread-message badge from preferences.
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
import com.brasaro.yunhulu.business.utils.GroupTypeUtils;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.utils.TradeMarkTypeUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.ApplicationProcedureAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.MallTradeMarkDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkProcedure;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyTradeMarkDetailActivity extends GourdBaseActivity {

    /**
     * Assigned at the end of onCreate and cleared in onDestroy.
     */
    public static MyTradeMarkDetailActivity mActivity = null;

    @BindView(R.id.sdv_trade_mark_image)
    SimpleDraweeView sdvTradeMarkImage;
    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;
    @BindView(R.id.tv_trade_mark_price)
    TextView tvTradeMarkPrice;
    @BindView(R.id.tv_registration_number)
    TextView tvRegistrationNumber;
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
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add_to_sale)
    TextView tvAddToSale;
    @BindView(R.id.rv_application_procedure)
    RecyclerView rvApplicationProcedure;
    @BindView(R.id.tv_view_certificate)
    TextView tvViewCertificate;
    @BindView(R.id.tv_trade_mark_extension)
    TextView tvTradeMarkExtension;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.tv_status_name)
    TextView tvStatusName;

    /**
     * Null if the caller sent no Id extra, since getBundle assigns the extra directly without a
     * fallback.
     */
    private String mId = "";
    /**
     * Starts as an empty record and is replaced by the response data in getData; the procedure
     * request and the click handlers read from it.
     */
    private MallTradeMarkDetailBean.DataBean mBean = new MallTradeMarkDetailBean.DataBean();
    private ApplicationProcedureAdapter mAdapter;
    /**
     * Replaced, not refilled, by the procedure response, so the adapter built in
     * initTradeMarkProcedure holds the response's own list.
     */
    private List<TradeMarkProcedure.DataBean.ListBean> mProcedureList = new ArrayList<>();
    /**
     * Computed by status from the registration date, the application date and the first procedure
     * entry.
     */
    private String mStatusName = "";
    /**
     * Holds whichever popup was shown last, either the extension prompt or the message menu, so
     * each dismiss call acts on the most recent one.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_trade_mark_detail);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
        getData();
        mActivity = this;
    }

    private void getBundle() {
        mId = getIntent().getStringExtra("Id");
    }

    private void initView() {
        // Without a stored token this opens the login screen and finishes. finish only schedules
        // closing, so the listeners below and getData in onCreate still run.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        tvTitle.setOnClickListener(this);
        tvAddToSale.setOnClickListener(this);
        tvViewCertificate.setOnClickListener(this);
        tvTradeMarkExtension.setVisibility(View.GONE);
        rlMessage.setOnClickListener(this);
    }

    private void getData() {
        // The token is read again here and sent with the Id. On failure only a toast is shown, and
        // the labels keep their layout defaults.
        MallNetWork.TradeMarkDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mId, new SuccessCallBack<MallTradeMarkDetailBean>() {
            @Override
            public void onSuccess(MallTradeMarkDetailBean response) {
                // mBean must be assigned before initData and getTradeMarkProcedure run, because
                // both read it.
                mBean = response.getData();
                initData();
                getTradeMarkProcedure();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    private void initData() {
        sdvTradeMarkImage.setImageURI(Constant.TRADE_MARK_URL + mBean.getPicUrl());
        // Uses the first non-empty value of getFtmchin and getFtmeng, and falls back to getFtmpy
        // even when that is empty too.
        if (!TextUtils.isEmpty(mBean.getFtmchin())) {
            tvTradeMarkName.setText(mBean.getFtmchin());
        } else if (!TextUtils.isEmpty(mBean.getFtmeng())) {
            tvTradeMarkName.setText(mBean.getFtmeng());
        } else {
            tvTradeMarkName.setText(mBean.getFtmpy());
        }
        tvTradeMarkPrice.setText(getString(R.string.trade_mark_classify) + GroupTypeUtils.getGroupType(mBean.getGroupType()));
        tvRegistrationNumber.setText("注册号：" + mBean.getTrademarkNo());
        // Puts a newline after each small-class entry, so entries a and b give a, newline, b,
        // newline; an empty list gives an empty label.
        String service = "";
        for (int i = 0; i < mBean.getSmallClass().size(); i++) {
            service += mBean.getSmallClass().get(i) + "\n";
        }
        tvProductService.setText(service);
        tvTradeMarkClassify.setText("商标分类：" + mBean.getGroupType() + "-" + mBean.getGroupName());
        tvTradeMarkClassify.setVisibility(View.GONE);
        // Date fields arrive as yyyyMMdd text and are cut into year, month and day, so 20100315
        // becomes 2010-03-15. A non-empty value shorter than eight characters makes substring
        // throw.
        if (!TextUtils.isEmpty(mBean.getFsqdate())) {
            tvApplicationDate.setText("申请日期：" + mBean.getFsqdate().substring(0, 4) + "-" + mBean.getFsqdate().substring
                    (4, 6) + "-" + mBean.getFsqdate().substring(6, 8));
        }
        if (!TextUtils.isEmpty(mBean.getFzcdate())) {
            tvRegistrationDate.setText("注册日期：" + mBean.getFzcdate().substring(0, 4) + "-" + mBean.getFzcdate().substring
                    (4, 6) + "-" + mBean.getFzcdate().substring(6, 8));
            // The renewal check runs only when a registration date exists, because extension
            // parses that date.
            extension();
        }
        if (!TextUtils.isEmpty(mBean.getFcsdate())) {
            tvFirstTrialAnnouncementDate.setText("初审公告日期：" + mBean.getFcsdate().substring(0, 4) + "-" + mBean.getFcsdate().substring
                    (4, 6) + "-" + mBean.getFcsdate().substring(6, 8));
        }
        // Reuses the registration date for the registration announcement label.
        if (!TextUtils.isEmpty(mBean.getFzcdate())) {
            tvRegisterAnnouncementDate.setText("注册公告日期：" + mBean.getFzcdate().substring(0, 4) + "-" + mBean.getFzcdate().substring
                    (4, 6) + "-" + mBean.getFzcdate().substring(6, 8));
        }
        // The end date is shown only when both the registration date and getFjzdate are present;
        // otherwise the label keeps just its prefix.
        if (!TextUtils.isEmpty(mBean.getFzcdate()) && !TextUtils.isEmpty(mBean.getFjzdate())) {
            tvEffectiveAge.setText(getString(R.string.effective_age_colon) + mBean.getFjzdate().substring(0, 4) + "-" + mBean
                    .getFjzdate().substring(4, 6) + "-" + mBean.getFjzdate().substring(6, 8));
        } else {
            tvEffectiveAge.setText(getString(R.string.effective_age_colon));
        }
        tvTradeMarkType.setText(getString(R.string.trade_mark_type) + TradeMarkTypeUtils.getTradeMarkType(mBean.getFsblx()));
        tvProposer.setText("申请人：" + mBean.getSqr());
        tvAddress.setText("地址：" + mBean.getFaddr());
        tvOrganizationName.setText("机构：" + mBean.getFdlzz());
        // A sale status of 2 hides the add-to-sale button; any other value leaves it visible.
        if (mBean.getSaleStatus() == 2) {
            tvAddToSale.setVisibility(View.GONE);
        }
        tvStatusName.setText(mBean.getStatusName());
    }

    /**
     * 是否显示延展
     */
    private void extension() {
        // Builds a window that runs from the registration date plus ten years minus six months to
        // plus ten years plus six months, then compares the current time against it. For example,
        // registration 20100315 gives a window from 20190915 to 20200915.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        String str = mBean.getFzcdate();//注册时间
        Date d = null;
        try {
            d = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar1.setTime(d);
        calendar2.setTime(d);
        calendar1.add(Calendar.YEAR, 10);
        calendar1.add(Calendar.MONTH, -6);
        calendar2.add(Calendar.YEAR, 10);
        calendar2.add(Calendar.MONTH, 6);
        Date begin = calendar1.getTime(); //注册时间+10年-6个月
        Date end = calendar2.getTime(); //注册时间+10年+6个月
        Date date = new Date(System.currentTimeMillis());//获取系统时间

        sdf.format(begin);
        sdf.format(end);
        DateUtils.formatDate(date, "yyyyMMdd");

        // Date.compareTo returns -1 when the receiver is earlier, so the popup shows only when
        // begin is before now and now is before end, both strictly.
        int i = begin.compareTo(date);
        int j = date.compareTo(end);

        if (i == -1 && j == -1) {
            extensionPop();
        }
    }

    private void extensionPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_tm_extension, null);
        // The popup is built with only its content view, and PopupWindowUtils places it in the
        // center.
        mPopupWindow = new PopupWindow(view);
        PopupWindowUtils.showPopupWindowCenter(view, mPopupWindow, this);
        // Confirm dismisses the prompt before opening the extension screen with a slide-in
        // transition; cancel only dismisses it.
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent();
                intent.setClass(getApplication(), TradeMarkExtensionActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void getTradeMarkProcedure() {
        // The request is keyed by the detail record's group type and trade mark number, so it runs
        // only after getData succeeds.
        SearchNetWork.TradeMarkProcedure(mBean.getGroupType(), mBean.getTrademarkNo(), new SuccessCallBack<TradeMarkProcedure>() {
            @Override
            public void onSuccess(TradeMarkProcedure response) {
                mProcedureList.clear();
                // The cleared list is then replaced by the response's list object, and
                // initTradeMarkProcedure must follow so the new adapter sees it.
                mProcedureList = response.getData().getList();
                initTradeMarkProcedure();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    private void initTradeMarkProcedure() {
        // A new layout manager and adapter are built for each response instead of notifying an
        // existing adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvApplicationProcedure.setLayoutManager(linearLayoutManager);
        mAdapter = new ApplicationProcedureAdapter(this, mProcedureList);
        rvApplicationProcedure.setAdapter(mAdapter);
        status();
    }

    private void status() {
        // Chooses a label from the registration date and the first procedure entry's getRqzt. With
        // a registration date, "0" gives the invalid label and any other value gives the completed
        // label. Without one, an empty value gives the rejected label; otherwise an application
        // date gives in-progress and its absence gives waiting. An empty or null list gives the
        // other label in both branches.
        if (!TextUtils.isEmpty(mBean.getFzcdate())) {
            if (mProcedureList != null && mProcedureList.size() > 0) {
                if (mProcedureList.get(0).getRqzt().equals("0")) {
                    mStatusName = "商标无效";
                } else {
                    mStatusName = "注册完成";
                }
            } else {
                mStatusName = "其他";
            }
        } else {
            if (mProcedureList != null && mProcedureList.size() > 0) {
                if (TextUtils.isEmpty(mProcedureList.get(0).getRqzt())) {
                    mStatusName = "已驳回";
                } else {
                    if (!TextUtils.isEmpty(mBean.getFsqdate())) {
                        mStatusName = "受理中";
                    } else {
                        mStatusName = "等待受理";
                    }
                }
            } else {
                mStatusName = "其他";
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                finish();
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
                break;
            case R.id.tv_add_to_sale:
                Intent intent = new Intent();
                // The record Id is passed as a string, together with tag 1, to the sale screen.
                intent.putExtra("Id", StringUtils.toString(mBean.getId()));
                intent.putExtra("tag", 1);
                intent.setClass(getApplication(), TMSaleExamineActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_view_certificate:
                Intent intent1 = new Intent();
                // Passes the certificate picture value as the ImageUrl extra.
                intent1.putExtra("ImageUrl", mBean.getCertificatePic());
                intent1.setClass(getApplication(), PictureDetailActivity.class);
                startActivity(intent1);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_trade_mark_extension:
                Intent intent2 = new Intent();
                intent2.setClass(this, TradeMarkExtensionActivity.class);
                startActivity(intent2);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.rl_message:
                showPopupWindow();
                break;
        }
    }

    private void showPopupWindow() {
        View view = getPopupWindowContentView();
        int xoffInPixels = -90;//弹出框水平偏移
        int yoffInPixels = 15;//弹出框垂直偏移
        mPopupWindow = new PopupWindow(view);
        // Anchored below the message icon with the offsets above.
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, view, xoffInPixels, yoffInPixels);
    }

    private View getPopupWindowContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_message, null);
        view.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyTradeMarkDetailActivity.this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP returns to an existing MainActivity by finishing the
                // activities above it, including this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        view.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyTradeMarkDetailActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Same navigation as the home item, plus a Tag of 2 for MainActivity.
                intent.putExtra("Tag", 2);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the unread count on every resume, so returning from another screen refreshes the
        // badge; a count of zero hides it.
        if ((int)PreferencesUtils.get("message_count", 0) == 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points at this instance, so an older
        // instance being destroyed does not wipe a newer one assigned in its own onCreate.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }
}
