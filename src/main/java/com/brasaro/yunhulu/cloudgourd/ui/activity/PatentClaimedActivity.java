/*
 * Shows a dashboard of patent or trademark holdings for the signed-in user or for one of their
 * claimed enterprises, with two embedded web charts, status sections and service shortcuts.
 * onCreate binds views, reads the mode extra, wires clicks and requests the enterprise list, whose
 * reply fills the filter entries and loads the personal pie and line pages. Picking an enterprise
 * in the filter popup stores its name and id, reloads both charts and fetches that enterprise's
 * card, patent agents and trademark agencies. The fields mUnitName, mEnterpriseId, isPatentManage
 * and mCardBean are shared state read by the click handler, the chart builders and the pie page's
 * link interceptor.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.just.library.AgentWeb;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.utils.ViewUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceBackgroundSquareText;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.PatentClaimFilterAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.PatentManageAgentAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.TMAgencyAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AgentListBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseFilterBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.ClaimedBean;
import com.brasaro.yunhulu.cloudgourd.bean.ClaimedCardBean;
import com.brasaro.yunhulu.cloudgourd.bean.TMAgencyBean;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatActivity;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Views pass this activity to setOnClickListener, so it acts as a View.OnClickListener and every
 * registered tap ends up in the onClick switch below, which dispatches on the view id.
 */
public class PatentClaimedActivity extends GourdBaseActivity {

    /**
     * cbtFive and cbtTen form a two-way toggle: onClick checks one, unchecks the other and reloads
     * the line chart with type 1 for cbtFive or type 2 for cbtTen.
     */
    @BindView(R.id.cbt_five)
    ChoiceBackgroundSquareText cbtFive;
    @BindView(R.id.cbt_ten)
    ChoiceBackgroundSquareText cbtTen;
    @BindView(R.id.tv_mall)
    TextView tvMall;
    @BindView(R.id.sdv_programme)
    SimpleDraweeView sdvProgramme;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.rl_fj)
    RelativeLayout rlFj;
    @BindView(R.id.rl_gq)
    RelativeLayout rlGq;
    @BindView(R.id.tv_international_patent)
    TextView tvInternationalPatent;
    @BindView(R.id.tv_application_patent)
    TextView tvApplicationPatent;
    @BindView(R.id.tv_protection_right)
    TextView tvProtectionRight;
    @BindView(R.id.tv_annual_fee_manage)
    TextView tvAnnualFeeManage;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.sdv_loading)
    SimpleDraweeView sdvLoading;
    @BindView(R.id.tv_fwwq)
    TextView tvFwwq;
    @BindView(R.id.tv_record_no)
    TextView tvRecordNo;
    @BindView(R.id.tv_more)
    TextView tvMore;
    /**
     * Made visible only when a named enterprise is selected in patent mode; the personal view and
     * trademark mode hide it.
     */
    @BindView(R.id.rl_zcxx_layout)
    LinearLayout rlZcxxLayout;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_application_fj)
    TextView tvApplicationFj;
    @BindView(R.id.tv_change_agency)
    TextView tvChangeAgency;
    @BindView(R.id.tv_soon_annual)
    TextView tvSoonAnnual;
    @BindView(R.id.tv_sr_annual)
    TextView tvSrAnnual;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_city_service)
    TextView tvCityService;
    @BindView(R.id.tv_city_delete)
    TextView tvCityDelete;
    @BindView(R.id.tv_important)
    TextView tvImportant;
    @BindView(R.id.tv_important_service)
    TextView tvImportantService;
    @BindView(R.id.tv_important_delete)
    TextView tvImportantDelete;
    /**
     * Shown or hidden from the card's CityImportant() flag, and hidden after a successful close
     * request of type "2".
     */
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    /**
     * Shown or hidden from the card's Important() flag, and hidden after a successful close
     * request of type "1".
     */
    @BindView(R.id.rl_important)
    RelativeLayout rlImportant;
    @BindView(R.id.rl_line_title)
    RelativeLayout rlLineTitle;
    @BindView(R.id.tv_choice)
    TextView tvChoice;
    @BindView(R.id.tv_application_date)
    TextView tvApplicationDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_gq_end_date)
    TextView tvGqEndDate;
    @BindView(R.id.tv_gq_no)
    TextView tvGqNo;
    @BindView(R.id.rl_sr)
    RelativeLayout rlSr;
    @BindView(R.id.tv_sr_end_date)
    TextView tvSrEndDate;
    @BindView(R.id.tv_sr_no)
    TextView tvSrNo;
    @BindView(R.id.rv_agent)
    RecyclerView rvAgent;
    /**
     * Hidden when the agent request returns a null or empty list, shown otherwise.
     */
    @BindView(R.id.rl_agency)
    RelativeLayout rlAgency;
    /**
     * Visible only in trademark mode with an enterprise selected; the personal view and patent
     * mode hide it.
     */
    @BindView(R.id.rl_tm_agency)
    RelativeLayout rlTmAgency;
    @BindView(R.id.rv_tm_agent)
    RecyclerView rvTmAgent;
    @BindView(R.id.tv_change_tm_agency)
    TextView tvChangeTmAgency;
    /**
     * getClaimedList and the mode switch make one of llTmManage and llPatentManage visible and
     * hide the other, according to isPatentManage.
     */
    @BindView(R.id.ll_tm_manage)
    LinearLayout llTmManage;
    @BindView(R.id.ll_patent_manage)
    LinearLayout llPatentManage;
    @BindView(R.id.tv_sbxz)
    TextView tvSbxz;
    @BindView(R.id.tv_international_trade_mark)
    TextView tvInternationalTradeMark;
    @BindView(R.id.tv_tm_register)
    TextView tvTmRegister;
    /**
     * Parent layout for the line chart WebView; each line builder releases the previous WebView
     * here before attaching a new one.
     */
    @BindView(R.id.rl_line)
    RelativeLayout rlLine;
    /**
     * Parent layout for the pie chart WebView, rebuilt the same way as rlLine by each pie builder.
     */
    @BindView(R.id.rl_pie_layout)
    RelativeLayout rlPieLayout;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * Replaced by the server list on each successful enterprise-list reply and read only to build
     * mFilterBean.
     */
    private List<ClaimedBean.DataBean> mClaimList = new ArrayList<>();
    /**
     * Shared by every popup in this activity; the dismiss listeners act on whatever this field
     * refers to when they are tapped, which is their own popup as long as no other popup was
     * opened after it.
     */
    private PopupWindow mPopupWindow;
    private PatentClaimFilterAdapter mAdapter;
    /**
     * Holds the label of the chosen filter entry; the value "我的" selects the personal chart
     * endpoints and personal list screens, any other value is treated as an enterprise name and
     * sent URL-encoded in the chart requests.
     */
    private String mUnitName = "我的";
    private AgentWeb mAgentWeb;
    /**
     * mPieUrl and mLineType keep the URL most recently loaded into the pie and line WebViews.
     */
    private String mPieUrl = "";
    private String mLineUrl = "";
    private String mLineType = "1";
    /**
     * Filter entries shown in the filter popup: the personal entry first, then one per enterprise,
     * each carrying name, id string, status and a selected flag.
     */
    private List<BaseFilterBean> mFilterBean = new ArrayList<>();
    /**
     * Starts as an empty bean and is reset to one on card failure, so the card popups and
     * officerReduction always have an object to read.
     */
    private ClaimedCardBean.DataBean mCardBean = new ClaimedCardBean.DataBean();
    private int mPosition = 0;
    /**
     * Id of the selected enterprise; empty in the personal view. Read by the annual-fee screen,
     * the pie interceptor and closeImportant.
     */
    private String mEnterpriseId = "";
    private List<AgentListBean.DataBean> mAgentList = new ArrayList<>();
    private List<TMAgencyBean.DataBean> mTMAgencyList = new ArrayList<>();
    /**
     * Static reference assigned in onCreate and passed to AgentWeb.with as the host activity by
     * every chart builder.
     */
    public static PatentClaimedActivity mActivity;
    private PatentManageAgentAdapter mAgentAdapter;
    private TMAgencyAdapter mTMAgencyAdapter;
    /**
     * True for patent mode, false for trademark mode; chosen by the launching intent and flipped
     * by the tv_choice switch.
     */
    private boolean isPatentManage = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_calimed);
        // Binding must happen before any bound view is touched by the steps that follow.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        mActivity = this;
        // The loading view is hidden in both callbacks of getClaimedList.
        showLoading();
        // Runs before the enterprise request so isPatentManage already holds the intent's mode
        // when the reply chooses which charts to load.
        getBundle();
        initView();
        getClaimedList();
    }

    private void getBundle() {
        Intent intent = getIntent();
        // Defaults to patent mode when the launching intent carries no "isPatentManage" extra.
        isPatentManage = intent.getBooleanExtra("isPatentManage", true);
    }

    private void initView() {
        showBackBtn();
        // The menu button opens the enterprise filter popup as a drop-down anchored under that
        // button.
        showRightImageBtn(R.mipmap.menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter(v);
            }
        });

        // With no saved token the login screen is started and this activity finished; finish()
        // only schedules closing, so onCreate still wires the views and sends the enterprise
        // request afterwards.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            // The "First" preference defaults to true; on that first run it is written false
            // before redirecting, so the jump to PatentManageActivity happens once and later
            // launches stay here.
            boolean isFirst = (Boolean) PreferencesUtils.get("First", true);
            if (isFirst) {
                PreferencesUtils.put("First", false);
                Intent intent = new Intent();
                intent.setClass(getApplication(), PatentManageActivity.class);
                startActivity(intent);
                finish();
            }
        }

        // Every view registered here routes through onClick, which tells them apart by view id.
        tvCustomerService.setOnClickListener(this);
        tvMall.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        tvCard.setOnClickListener(this);
        // The enterprise card button stays hidden until a named enterprise is picked from the
        // filter.
        tvCard.setVisibility(View.GONE);
        cbtFive.setOnClickListener(this);
        cbtTen.setOnClickListener(this);
        tvApplicationFj.setOnClickListener(this);
        tvChangeAgency.setOnClickListener(this);
        tvSoonAnnual.setOnClickListener(this);
        tvCityService.setOnClickListener(this);
        tvCityDelete.setOnClickListener(this);
        tvImportantService.setOnClickListener(this);
        tvImportantDelete.setOnClickListener(this);
        sdvProgramme.setOnClickListener(this);
        tvInternationalPatent.setOnClickListener(this);
        tvApplicationPatent.setOnClickListener(this);
        tvProtectionRight.setOnClickListener(this);
        tvAnnualFeeManage.setOnClickListener(this);
        tvSrAnnual.setOnClickListener(this);
        tvChoice.setOnClickListener(this);
        tvInternationalTradeMark.setOnClickListener(this);
        tvTmRegister.setOnClickListener(this);
        tvFwwq.setOnClickListener(this);
        tvSbxz.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAgent.setLayoutManager(linearLayoutManager);
        // Draws a 1-unit divider in bg_color between agent rows.
        rvAgent.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));

        // A second LayoutManager is needed because a LayoutManager can be attached to only one
        // RecyclerView.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvTmAgent.setLayoutManager(linearLayoutManager2);
        rvTmAgent.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
    }

    /**
     * Fetches the user's claimed enterprises; on success it sets up the personal view for the
     * current mode and builds the filter entries, on failure it only hides the loading view and
     * shows an error toast.
     */
    private void getClaimedList() {
        PatentManageNetWork.EnterpriseList(StringUtils.toString(PreferencesUtils.get("token", "")),
                new SuccessCallBack<ClaimedBean>() {
                    @Override
                    public void onSuccess(ClaimedBean response) {
                        mClaimList.clear();
                        // The list reference is replaced by the response data; getFilterList below
                        // iterates it, so the response is expected to carry a list.
                        mClaimList = response.getData();
                        hideLoading();
                        setTitle("我的");
                        // Patent mode loads the personal patent pie and line pages and shows the
                        // patent section; trademark mode does the same with the trademark pages
                        // and section. Both start the line chart at type 1, matching cbtFive.
                        if (isPatentManage) {
                            initMinePieLayout();
                            initMineLineLayout(1);
                            llPatentManage.setVisibility(View.VISIBLE);
                            llTmManage.setVisibility(View.GONE);
                        } else {
                            initMineTMPieLayout();
                            initMineTMLineLayout(1);
                            llTmManage.setVisibility(View.VISIBLE);
                            llPatentManage.setVisibility(View.GONE);
                        }
                        // The switch button names and pictures the mode it switches to, so in
                        // patent mode it reads "商标管理" with the trademark icon, and the reverse in
                        // trademark mode.
                        Drawable sw = isPatentManage ? getResources().getDrawable(R.mipmap.trademark_m) : getResources().getDrawable(R.mipmap.management_p);
                        // setCompoundDrawables draws nothing for a drawable without bounds, so the
                        // bounds are set to its minimum size first.
                        sw.setBounds(0, 0, sw.getMinimumWidth(), sw.getMinimumHeight());
                        tvChoice.setCompoundDrawables(null, sw, null, null);
                        tvChoice.setCompoundDrawablePadding(3);
                        tvChoice.setText(isPatentManage ? "商标管理" : "专利管理");
                        rlZcxxLayout.setVisibility(View.GONE);
                        // Only called on success, so after a failed request mFilterBean stays
                        // empty and the filter popup lists no entries, not even the personal one.
                        getFilterList(mClaimList);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Hides the loading view here as well so a failed request does not leave
                        // it on screen.
                        hideLoading();
                        showToast(R.string.request_error);
                    }
                });
    }

    /**
     * Builds the enterprise patent pie URL from the saved token and the URL-encoded mUnitName,
     * then loads it into a fresh WebView under rlPieLayout; for example a name containing a space
     * is sent with %20 in its place.
     */
    private void initPieLayout() {
        mPieUrl = "https://api.example/bi/pie?token=" + StringUtils.toString(PreferencesUtils.get("token", ""))
                + "&name=" + Uri.encode(mUnitName);
        // Each call replaces the AgentWeb inside rlPieLayout and mAgentWeb. The pie and line
        // builders share this field, so it refers to whichever chart was created last.
        ViewUtils.releaseWebViews(rlPieLayout);
        // The pie page gets no progress bar, strict security and mWebViewClient, so taps on its
        // special link are intercepted and turned into list screens.
        mAgentWeb = AgentWeb.with(mActivity)
                .setAgentWebParent(rlPieLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT))
                .closeProgressBar()
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(mPieUrl);
    }

    /**
     * Same as initPieLayout but loads the trademark pie URL; releasing the old WebView before
     * building the URL changes nothing, since the URL is only a string.
     */
    private void initTMPieLayout() {
        ViewUtils.releaseWebViews(rlPieLayout);
        mPieUrl = "https://api.example/trademark/bi/pie?token=" + StringUtils.toString(PreferencesUtils.get("token", ""))
                + "&name=" + Uri.encode(mUnitName);
        mAgentWeb = AgentWeb.with(mActivity)
                .setAgentWebParent(rlPieLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT))
                .closeProgressBar()
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(mPieUrl);
    }

    /**
     * Loads the personal patent pie page; no name parameter is sent because the personal view is
     * identified by the token alone.
     */
    private void initMinePieLayout() {
        ViewUtils.releaseWebViews(rlPieLayout);
        mPieUrl = "https://api.example/bi/personal/pie?token=" + StringUtils.toString(PreferencesUtils.get("token", ""));
        mAgentWeb = AgentWeb.with(mActivity)
                .setAgentWebParent(rlPieLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT))
                .closeProgressBar()
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(mPieUrl);
    }

    /**
     * Trademark counterpart of initMinePieLayout, loading the personal trademark pie page under
     * rlPieLayout.
     */
    private void initMineTMPieLayout() {
        ViewUtils.releaseWebViews(rlPieLayout);
        mPieUrl = "https://api.example/trademark/bi/personal/pie?token=" + StringUtils.toString(PreferencesUtils.get("token", ""));
        mAgentWeb = AgentWeb.with(mActivity)
                .setAgentWebParent(rlPieLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT))
                .closeProgressBar()
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(mPieUrl);
    }

    /**
     * Loads the enterprise patent line chart with the encoded name and the given type (1 from
     * cbtFive, 2 from cbtTen) into rlLine, filling the parent in both directions.
     */
    private void initLineLayout(int type) {
        ViewUtils.releaseWebViews(rlLine);
        mLineType = "https://api.example/bi/line?token=" + StringUtils.toString(PreferencesUtils.get("token", ""))
                + "&name=" + Uri.encode(mUnitName) + "&type=" + type;
        // The line builders set no WebViewClient, so the pie link interception does not apply to
        // the line page; they show AgentWeb's default indicator in blue_bg with height 1.
        mAgentWeb = AgentWeb.with(mActivity)
                .setAgentWebParent(rlLine, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                        , RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setIndicatorColorWithHeight(getResources().getColor(R.color.blue_bg), 1)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(mLineType);
    }

    /**
     * Trademark counterpart of initLineLayout; same parameters, trademark path.
     */
    private void initTMLineLayout(int type) {
        ViewUtils.releaseWebViews(rlLine);
        mLineType = "https://api.example/trademark/bi/line?token=" + StringUtils.toString(PreferencesUtils.get("token", ""))
                + "&name=" + Uri.encode(mUnitName) + "&type=" + type;
        mAgentWeb = AgentWeb.with(mActivity)
                .setAgentWebParent(rlLine, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                        , RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setIndicatorColorWithHeight(getResources().getColor(R.color.blue_bg), 1)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(mLineType);
    }

    /**
     * Personal patent line chart: token and type only, no name parameter.
     */
    private void initMineLineLayout(int type) {
        ViewUtils.releaseWebViews(rlLine);
        mLineType = "https://api.example/bi/personal/line?token=" + StringUtils.toString(PreferencesUtils.get("token", ""))
                + "&type=" + type;
        mAgentWeb = AgentWeb.with(mActivity)
                .setAgentWebParent(rlLine, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                        , RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setIndicatorColorWithHeight(getResources().getColor(R.color.blue_bg), 1)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(mLineType);
    }

    /**
     * Personal trademark line chart: token and type only, no name parameter.
     */
    private void initMineTMLineLayout(int type) {
        ViewUtils.releaseWebViews(rlLine);
        mLineType = "https://api.example/trademark/bi/personal/line?token=" + StringUtils.toString(PreferencesUtils.get("token", ""))
                + "&type=" + type;
        mAgentWeb = AgentWeb.with(mActivity)
                .setAgentWebParent(rlLine, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                        , RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setIndicatorColorWithHeight(getResources().getColor(R.color.blue_bg), 1)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(mLineType);
    }

    /**
     * Requests the card for one enterprise id and uses the reply to fill and show or hide the FJ,
     * GQ, SR, city and important sections; on failure it resets mCardBean and hides all five
     * sections.
     */
    private void getCardData(String id) {
        PatentManageNetWork.EnterpriseCard(StringUtils.toString(PreferencesUtils.get("token", "")),
                id, new SuccessCallBack<ClaimedCardBean>() {
                    @Override
                    public void onSuccess(ClaimedCardBean response) {
                        // Serializes the reply to JSON only to write it to the error log.
                        Gson gson = new Gson();
                        Log.e("Gson", gson.toJson(response));
                        mCardBean = response.getData();
                        // The FJ section's visibility follows IS_SHOW, while its record number and
                        // dates are filled in either way.
                        if (mCardBean.getOtherInfo().getFJ_INFO().isIS_SHOW()) {
                            rlFj.setVisibility(View.VISIBLE);
                        } else {
                            rlFj.setVisibility(View.GONE);
                        }
                        tvRecordNo.setText(mCardBean.getOtherInfo().getFJ_INFO().getRECORD_NO());
                        tvApplicationDate.setText("申请日：" + mCardBean.getOtherInfo().getFJ_INFO().getAPPLY_DATE());
                        tvEndDate.setText("截止日：" + mCardBean.getOtherInfo().getFJ_INFO().getEND_DATE());


                        // With no apply date the apply-date row is hidden and the end-date row
                        // shows a no-record notice, overwriting the end-date text set just above.
                        if (TextUtils.isEmpty(mCardBean.getOtherInfo().getFJ_INFO().getAPPLY_DATE())) {
                            tvApplicationDate.setVisibility(View.GONE);
                            tvEndDate.setText("暂无减缴备案信息");
                        } else {
                            tvApplicationDate.setVisibility(View.VISIBLE);
                        }

                        Calendar c = Calendar.getInstance();
                        int year = c.get(Calendar.YEAR);
                        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12
                        // for December, which is the scale the checks below use.
                        int month = c.get(Calendar.MONTH) + 1;
                        Log.e("Month", month + "");
                        // The GQ section appears only when IS_SHOW is true and END_DATE is
                        // non-empty; otherwise the whole section is hidden and its label rule is
                        // skipped.
                        if (mCardBean.getOtherInfo().getGQ_INFO().isIS_SHOW() &&
                                !TextUtils.isEmpty(mCardBean.getOtherInfo().getGQ_INFO().getEND_DATE())) {
                            rlGq.setVisibility(View.VISIBLE);
                            tvSoonAnnual.setVisibility(View.VISIBLE);
                            // Label rule: in month 6 or later the label reads "即将年审"; in months 1
                            // to 5 it reads "再次申请" only when END_DATE starts with the current
                            // year, and is hidden otherwise. For month 3 with END_DATE in the
                            // current year it reads "再次申请"; in an earlier year it is hidden.
                            if (month >= 6) {
                                tvSoonAnnual.setText("即将年审");
                            } else {
                                // Takes the first four characters of END_DATE as its year, so
                                // END_DATE is expected to be at least four characters long.
                                if (mCardBean.getOtherInfo().getGQ_INFO().getEND_DATE().substring(0, 4).equals(StringUtils.toString(year)) &&
                                        month <= 5) {
                                    tvSoonAnnual.setText("再次申请");
                                } else {
                                    tvSoonAnnual.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            rlGq.setVisibility(View.GONE);
                        }
                        // END_DATE holds a year here; "-12-31" is appended for display, so a year
                        // value Y shows as "截止日：Y-12-31". With no END_DATE the previous text is
                        // left unchanged.
                        if (!TextUtils.isEmpty(mCardBean.getOtherInfo().getGQ_INFO().getEND_DATE())) {
                            tvGqEndDate.setText("截止日：" + mCardBean.getOtherInfo().getGQ_INFO().getEND_DATE() + "-12-31");
                        }
                        tvGqNo.setText(mCardBean.getOtherInfo().getGQ_INFO().getCERTIFICATENO());

                        // The SR section follows the same visibility and month rule as the GQ
                        // section, using SR_INFO's flag and end date.
                        if (mCardBean.getOtherInfo().getSR_INFO().isIS_SHOW() &&
                                !TextUtils.isEmpty(mCardBean.getOtherInfo().getSR_INFO().getEND_DATE())) {
                            rlSr.setVisibility(View.VISIBLE);
                            tvSrAnnual.setVisibility(View.VISIBLE);
                            if (month >= 6) {
                                tvSrAnnual.setText("即将年审");
                            } else {
                                if (mCardBean.getOtherInfo().getSR_INFO().getEND_DATE().substring(0, 4).equals(StringUtils.toString(year))
                                        && month <= 5) {
                                    tvSrAnnual.setText("再次申请");
                                } else {
                                    tvSrAnnual.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            rlSr.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(mCardBean.getOtherInfo().getSR_INFO().getEND_DATE())) {
                            tvSrEndDate.setText("截止日：" + mCardBean.getOtherInfo().getSR_INFO().getEND_DATE() + "-12-31");
                        }
                        tvSrNo.setText(mCardBean.getOtherInfo().getSR_INFO().getCERTIFICAT_NO());

                        // The city section is hidden when CityImportant() is true and shown
                        // otherwise.
                        if (mCardBean.getOtherInfo().CityImportant()) {
                            rlCity.setVisibility(View.GONE);
                        } else {
                            rlCity.setVisibility(View.VISIBLE);
                        }
                        // The important section is hidden when Important() is true and shown
                        // otherwise.
                        if (mCardBean.getOtherInfo().Important()) {
                            rlImportant.setVisibility(View.GONE);
                        } else {
                            rlImportant.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Resetting to an empty bean keeps the card popups and officerReduction
                        // from reading a previously selected enterprise's data after a failed
                        // request.
                        mCardBean = new ClaimedCardBean.DataBean();
                        rlFj.setVisibility(View.GONE);
                        rlGq.setVisibility(View.GONE);
                        rlSr.setVisibility(View.GONE);
                        rlCity.setVisibility(View.GONE);
                        rlImportant.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Requests the patent agents of one enterprise; a non-empty reply shows rlAgency and rebuilds
     * the list, a null or empty reply hides the section, and a failure changes nothing.
     */
    private void getAgentList(String id) {
        PatentManageNetWork.AgentList(StringUtils.toString(PreferencesUtils.get("token", "")),
                id, new SuccessCallBack<AgentListBean>() {
                    @Override
                    public void onSuccess(AgentListBean response) {
                        // The null check is needed because an earlier reply may have stored a null
                        // list in this field.
                        if (mAgentList != null) {
                            mAgentList.clear();
                        }
                        mAgentList = response.getData();
                        if (mAgentList == null || mAgentList.size() == 0) {
                            rlAgency.setVisibility(View.GONE);
                        } else {
                            rlAgency.setVisibility(View.VISIBLE);
                            initAgentList();
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {

                    }
                });
    }

    /**
     * Creates a new adapter over the current mAgentList on each call; the click handlers index the
     * same list, so positions stay aligned with the rows shown.
     */
    private void initAgentList() {
        mAgentAdapter = new PatentManageAgentAdapter(this, mAgentList);
        rvAgent.setAdapter(mAgentAdapter);
        mAgentAdapter.setOnAgentClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The agent detail screen receives the row's NAME as "Name" and its
                // CUSTOMER_NUMBER as "Code".
                intent.putExtra("Name", mAgentList.get(position).getNAME());
                intent.putExtra("Code", mAgentList.get(position).getCUSTOMER_NUMBER());
                intent.setClass(getApplication(), PMAgentDetailActivity.class);
                startActivity(intent);
            }
        });
        mAgentAdapter.setOnAgencyClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The agency detail screen receives the same CUSTOMER_NUMBER, here under the key
                // "InstitutionCode".
                intent.putExtra("InstitutionCode", mAgentList.get(position).getCUSTOMER_NUMBER());
                intent.setClass(getApplication(), PatentAgencyDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the trademark agencies of one enterprise and rebuilds their list; a failure leaves
     * the previous list as it was.
     */
    private void getTMAgencyList(String id) {
        PatentManageNetWork.TMAgency(StringUtils.toString(PreferencesUtils.get("token", "")),
                id, new SuccessCallBack<TMAgencyBean>() {
                    @Override
                    public void onSuccess(TMAgencyBean response) {
                        mTMAgencyList.clear();
                        mTMAgencyList = response.getData();
                        // A null reply becomes an empty list so the adapter and the click handler
                        // always get a list to read.
                        if (mTMAgencyList == null) {
                            mTMAgencyList = new ArrayList<>();
                        }
                        initTMAgencyList();
                    }

                    @Override
                    public void onFailure(RespondBean response) {

                    }
                });
    }

    /**
     * Rebuilds the trademark agency adapter over mTMAgencyList; tapping a row opens the agency
     * list screen searching by that row's FDLZZ value with type "1".
     */
    private void initTMAgencyList() {
        mTMAgencyAdapter = new TMAgencyAdapter(this, mTMAgencyList);
        rvTmAgent.setAdapter(mTMAgencyAdapter);
        mTMAgencyAdapter.setOnAgencyClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("searchContent", mTMAgencyList.get(position).getFDLZZ());
                intent.putExtra("type", "1");
                intent.setClass(getApplication(), TradeMarkAgencyListActivity.class);
                startActivity(intent);
            }
        });
    }

    // Intercepts taps on the pie chart page and opens the matching patent or trademark list
    private WebViewClient mWebViewClient = new WebViewClient() {
        // Returning true stops the WebView from loading the URL and hands it to this code;
        // returning false lets every other URL load normally.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A substring test, so any URL that contains the marker counts as a pie tap, whatever
            // comes before or after it.
            if (url.contains("yunhulu://pie")) {
                // The personal view opens the user's own patent or trademark list; an enterprise
                // view opens the general list with mEnterpriseId and mUnitName as "EnterpriseId"
                // and "Title".
                if (mUnitName.equals("我的")) {
                    if (isPatentManage) {
                        Intent intent = new Intent();
                        intent.setClass(getApplication(), MyPatentListActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getApplication(), MyTradeMarkListActivity.class);
                        startActivity(intent);
                    }

                } else {
                    if (isPatentManage) {
                        Intent intent = new Intent();
                        intent.putExtra("EnterpriseId", mEnterpriseId);
                        intent.putExtra("Title", mUnitName);
                        intent.setClass(getApplication(), PatentListActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("EnterpriseId", mEnterpriseId);
                        intent.putExtra("Title", mUnitName);
                        intent.setClass(getApplication(), TradeMarkListActivity.class);
                        startActivity(intent);
                    }

                }
                return true;
            }
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.tv_customer_service:
                initChat();
                break;
            case R.id.tv_mall:
                Intent intent = new Intent();
                intent.putExtra("tab", 1);
                intent.setClass(this, MallActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_search:
                Intent intent2 = new Intent();
                intent2.setClass(getApplication(), PatentManageActivity.class);
                startActivity(intent2);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_more:
                showPopupWindow();
                break;
            case R.id.tv_card:
                // Card type 1, 2 or 3 picks one of three popup layouts; any other type, including
                // that of an empty bean, opens nothing.
                if (mCardBean.getType() == 1) {
                    showCardPop1();
                } else if (mCardBean.getType() == 2) {
                    showCardPop2();
                } else if (mCardBean.getType() == 3) {
                    showCardPop3();
                }
                break;
            case R.id.cbt_five:
                // Checks cbtFive, unchecks cbtTen and reloads the line chart with type 1, choosing
                // the personal or enterprise endpoint and the patent or trademark path from
                // mUnitName and isPatentManage.
                cbtFive.setChecked(true);
                cbtTen.setChecked(false);
                if (mUnitName.equals("我的")) {
                    if (isPatentManage) {
                        initMineLineLayout(1);
                    } else {
                        initMineTMLineLayout(1);
                    }
                } else {
                    if (isPatentManage) {
                        initLineLayout(1);
                    } else {
                        initTMLineLayout(1);
                    }
                }
                break;
            case R.id.cbt_ten:
                // Mirror of the cbtFive case with type 2.
                cbtFive.setChecked(false);
                cbtTen.setChecked(true);
                if (mUnitName.equals("我的")) {
                    if (isPatentManage) {
                        initMineLineLayout(2);
                    } else {
                        initMineTMLineLayout(2);
                    }
                } else {
                    if (isPatentManage) {
                        initLineLayout(2);
                    } else {
                        initTMLineLayout(2);
                    }
                }
                break;
            case R.id.tv_international_patent:
                Intent intent3 = new Intent();
                intent3.setClass(getApplication(), InternationalPatentActivity.class);
                startActivity(intent3);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_application_patent:
                Intent intent4 = new Intent();
                intent4.setClass(getApplication(), PatentApplicationActivity.class);
                startActivity(intent4);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_protection_right:
                Intent intent5 = new Intent();
                intent5.setClass(getApplication(), MyServiceActivity.class);
                startActivity(intent5);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_annual_fee_manage:
                Intent intent6 = new Intent();
                // Passes mEnterpriseId, which is empty while the personal view is shown.
                intent6.putExtra("EnterpriseId", mEnterpriseId);
                intent6.setClass(getApplication(), AnnualFeeManageActivity.class);
                startActivity(intent6);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_application_fj:
                // The FJ apply button, the GQ label and the SR label each send an
                // officer-reduction request with their own id string.
                officerReduction("315");
                break;
            case R.id.tv_change_agency:
                Intent intent1 = new Intent();
                intent1.setClass(this, PatentAgencyActivity.class);
                startActivity(intent1);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_soon_annual:
                officerReduction("313");
                break;
            case R.id.tv_sr_annual:
                officerReduction("314");
                break;
            case R.id.tv_city_service:
                initChat();
                break;
            case R.id.tv_city_delete:
                // Both close buttons send a close request for the current enterprise; type "2" is
                // the city section and "1" the important section, and only a successful reply
                // hides that section.
                closeImportant("2");
                break;
            case R.id.tv_important_service:
                initChat();
                break;
            case R.id.tv_important_delete:
                closeImportant("1");
                break;
            case R.id.sdv_programme:
                Intent intent7 = new Intent();
                intent7.setClass(getApplication(), SystemProgrammeActivity.class);
                startActivity(intent7);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_choice:
                // Flips isPatentManage and swaps the visible section, then reloads the pie and
                // line charts for the new mode and the current selection. In the personal view the
                // enterprise id is cleared and the card button hidden; with an enterprise selected
                // the card button stays visible.
                if (isPatentManage) {
                    isPatentManage = false;
                    llTmManage.setVisibility(View.VISIBLE);
                    llPatentManage.setVisibility(View.GONE);
                    if (mUnitName.equals("我的")) {
                        initMineTMPieLayout();
                        initMineTMLineLayout(1);
                        rlZcxxLayout.setVisibility(View.GONE);
                        tvCard.setVisibility(View.GONE);
                        // mEnterpriseId is cleared here when the personal view is shown in the new
                        // mode; a named enterprise keeps its id.
                        mEnterpriseId = "";
                        rlTmAgency.setVisibility(View.GONE);
                    } else {
                        initTMPieLayout();
                        initTMLineLayout(1);
                        rlZcxxLayout.setVisibility(View.GONE);
                        tvCard.setVisibility(View.VISIBLE);
                        rlTmAgency.setVisibility(View.VISIBLE);
                    }
                } else {
                    isPatentManage = true;
                    llPatentManage.setVisibility(View.VISIBLE);
                    llTmManage.setVisibility(View.GONE);
                    if (mUnitName.equals("我的")) {
                        initMinePieLayout();
                        initMineLineLayout(1);
                        rlZcxxLayout.setVisibility(View.GONE);
                        tvCard.setVisibility(View.GONE);
                        mEnterpriseId = "";
                    } else {
                        initPieLayout();
                        initLineLayout(1);
                        rlZcxxLayout.setVisibility(View.VISIBLE);
                        tvCard.setVisibility(View.VISIBLE);
                    }
                    // Patent mode always hides the trademark agency section, whatever the
                    // selection.
                    rlTmAgency.setVisibility(View.GONE);
                }
                // The builders above loaded type 1, so the toggle is reset to cbtFive to match the
                // chart shown.
                cbtFive.setChecked(true);
                cbtTen.setChecked(false);
                // Same label rule as in getClaimedList: the button names the mode the next tap
                // will switch to.
                Drawable sw = isPatentManage ? getResources().getDrawable(R.mipmap.trademark_m) : getResources().getDrawable(R.mipmap.management_p);
                sw.setBounds(0, 0, sw.getMinimumWidth(), sw.getMinimumHeight());
                tvChoice.setCompoundDrawables(null, sw, null, null);
                tvChoice.setCompoundDrawablePadding(3);
                tvChoice.setText(isPatentManage ? "商标管理" : "专利管理");
                break;
            case R.id.tv_international_trade_mark:
                Intent intent8 = new Intent();
                intent8.setClass(this, InternationalTMActivity.class);
                startActivity(intent8);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_tm_register:
                Intent intent9 = new Intent();
                intent9.setClass(this, TradeMarkRegisterActivity.class);
                startActivity(intent9);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_fwwq:
                Intent intent10 = new Intent();
                intent10.setClass(getApplication(), MyServiceActivity.class);
                startActivity(intent10);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_sbxz:
                Intent intent11 = new Intent();
                intent11.setClass(this, TradeMarkExtensionActivity.class);
                startActivity(intent11);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }

    /**
     * Opens the help-desk chat screen titled "客服" with user nicknames shown; runOnUiThread runs
     * the block at once when called from a click, since clicks arrive on the UI thread.
     */
    private void initChat() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new IntentBuilder(getApplication())
                        .setTargetClass(ChatActivity.class)
                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                        .setTitleName("客服")
                        .setShowUserNick(true)
                        .build();
                startActivity(intent);
            }
        });
    }

    /**
     * Sends a close request for one section of the current enterprise; on a successful reply it
     * hides rlImportant for "1" or rlCity for "2", and the reply message is toasted whether or not
     * the request succeeded.
     */
    private void closeImportant(final String type) {
        PatentManageNetWork.CloseImportant(StringUtils.toString(PreferencesUtils.get("token", "")),
                mEnterpriseId, type, new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        if (response.isSucc()) {
                            if (type.equals("1")) {
                                rlImportant.setVisibility(View.GONE);
                            } else if (type.equals("2")) {
                                rlCity.setVisibility(View.GONE);
                            }
                        }
                        showToast(response.getMsg());
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * Maps the card type to a Chinese unit-type name (1, 2 or 3; any other type sends an empty
     * name) and posts it with the card's name and the caller's id, then toasts the server message
     * on success or failure.
     */
    private void officerReduction(String id) {
        String typeName = "";
        if (mCardBean.getType() == 1) {
            typeName = "一般企业";
        } else if (mCardBean.getType() == 2) {
            typeName = "高校";
        } else if (mCardBean.getType() == 3) {
            typeName = "事业单位";
        }
        PatentManageNetWork.OfficerReduction(StringUtils.toString(PreferencesUtils.get("token", "")),
                mCardBean.getName(), typeName, id, new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        showToast(response.getMsg());
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * Builds the "more" menu fresh on each tap and shows it above tvMore, replacing the shared
     * mPopupWindow reference.
     */
    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupAbove(tvMore, mPopupWindow, this, contentView);
    }

    private View getPopupWindowContentView() {
        int layoutID = R.layout.popup_patent_claimed_more;
        View contentView = LayoutInflater.from(this).inflate(layoutID, null);

        TextView tvMoreService = (TextView) contentView.findViewById(R.id.tv_more_service);
        // Only the label of the last menu item depends on the mode; that item opens the same
        // service screen in both modes.
        if (isPatentManage) {
            tvMoreService.setText("更多专利服务");
        } else {
            tvMoreService.setText("更多商标服务");
        }


        // Each menu item dismisses the popup before starting its screen so the menu is not left
        // over the returning activity.
        contentView.findViewById(R.id.tv_officer_reduction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent();
                intent.setClass(getApplication(), OfficerReductionActivity.class);
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.tv_annual_fee_calculator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent();
                intent.setClass(getApplication(), AnnualFeeCalculatorActivity.class);
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.tv_annual_fee_contrast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent();
                intent.setClass(getApplication(), AnnualFeeContrastActivity.class);
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.tv_technology_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent();
                intent.setClass(getApplication(), TechnicalDisclosureActivity.class);
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.tv_more_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent();
                intent.setClass(getApplication(), MyServiceActivity.class);
                startActivity(intent);
            }
        });
        return contentView;
    }

    /**
     * The fourth constructor argument makes the popup focusable, so it takes key events and an
     * outside touch or back press closes it; it spans the full width and drops down under the menu
     * button.
     */
    private void showFilter(View v) {
        View contentView = getContentView();
        mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Alpha 100 out of 255 makes the popup background about 39% opaque; the layout root must
        // have a background for getBackground to return one.
        contentView.getBackground().setAlpha(100);
        mPopupWindow.showAsDropDown(v);
    }

    /**
     * A new adapter is created on each opening, but it reads the shared mFilterBean list, so the
     * selected flag set by the last choice is still shown next time.
     */
    private View getContentView() {
        int layoutID = R.layout.popup_patent_claim_filter;
        View contentView = LayoutInflater.from(this).inflate(layoutID, null);

        RecyclerView rvFilter = (RecyclerView) contentView.findViewById(R.id.rv_patent_unit_filter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFilter.setLayoutManager(linearLayoutManager);
        rvFilter.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.gray_bg)));

        mAdapter = new PatentClaimFilterAdapter(this, mFilterBean);
        rvFilter.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Single choice: the tapped entry is marked selected and all others cleared, even
                // when the entry is then refused.
                for (int i = 0; i < mFilterBean.size(); i++) {
                    if (i == position) {
                        mFilterBean.get(i).setSelected(true);
                    } else {
                        mFilterBean.get(i).setSelected(false);
                    }
                }
                // Entries with status 0 are refused with a toast saying they are under review; the
                // popup stays open and no data is reloaded.
                if (mFilterBean.get(position).getStatus() == 0) {
                    showToast("审核中，无法查看");
                } else {
                    mPopupWindow.dismiss();
                    // Order matters: mUnitName is set before the chart builders run because they
                    // read it to pick the personal or enterprise endpoints and to fill the name
                    // parameter.
                    mUnitName = mFilterBean.get(position).getKey();
                    Log.e("Id", mFilterBean.get(position).getValue() + "");
                    // The builders below load type 1, so the toggle is reset to cbtFive first.
                    cbtFive.setChecked(true);
                    cbtTen.setChecked(false);
                    if (isPatentManage) {
                        if (mUnitName.equals("我的")) {
                            initMinePieLayout();
                            initMineLineLayout(1);
                            rlZcxxLayout.setVisibility(View.GONE);
                            tvCard.setVisibility(View.GONE);
                            mEnterpriseId = "";
                        } else {
                            initPieLayout();
                            initLineLayout(1);
                            rlZcxxLayout.setVisibility(View.VISIBLE);
                            tvCard.setVisibility(View.VISIBLE);
                        }
                        // Patent mode hides the trademark agency section for any entry; trademark
                        // mode shows it only for a named enterprise.
                        rlTmAgency.setVisibility(View.GONE);
                    } else {
                        if (mUnitName.equals("我的")) {
                            initMineTMPieLayout();
                            initMineTMLineLayout(1);
                            rlZcxxLayout.setVisibility(View.GONE);
                            tvCard.setVisibility(View.GONE);
                            mEnterpriseId = "";
                            rlTmAgency.setVisibility(View.GONE);
                        } else {
                            initTMPieLayout();
                            initTMLineLayout(1);
                            rlZcxxLayout.setVisibility(View.GONE);
                            tvCard.setVisibility(View.VISIBLE);
                            rlTmAgency.setVisibility(View.VISIBLE);
                        }
                    }
                    setTitle(mFilterBean.get(position).getKey());
                    mPosition = position;
                    // The three requests take the entry's id directly; for the personal entry that
                    // id is the empty string.
                    getCardData(mFilterBean.get(position).getValue());
                    getAgentList(mFilterBean.get(position).getValue());
                    getTMAgencyList(mFilterBean.get(position).getValue());
                    // mEnterpriseId is assigned after the requests are sent, but they already have
                    // the id, and later taps on close buttons, the annual-fee screen or the pie
                    // page read this field.
                    mEnterpriseId = mFilterBean.get(position).getValue();
                }
            }
        });

        // The tv_view element in the filter layout only dismisses the popup.
        contentView.findViewById(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        return contentView;
    }

    /**
     * Appends the personal entry ("我的", empty id, status 1, selected) and then one unselected
     * entry per enterprise with its name, its id turned into a string and its status. Two
     * enterprises give three entries, with the personal one first.
     */
    private void getFilterList(List<ClaimedBean.DataBean> data) {
        mFilterBean.add(new BaseFilterBean("我的", "", 1, true));
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                mFilterBean.add(new BaseFilterBean(data.get(i).getEnterpriseName(),
                        data.get(i).getEnterpriseId() + "", data.get(i).getStatus(), false));
            } else {
                mFilterBean.add(new BaseFilterBean(data.get(i).getEnterpriseName(),
                        data.get(i).getEnterpriseId() + "", data.get(i).getStatus(), false));
            }
        }
    }

    /**
     * Enterprise card (type 1): shows the popup centred, then fills name, credit code, claim tag,
     * legal representative, capital, founding date, phone, email and address, using "-" for each
     * empty value.
     */
    private void showCardPop1() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_card_1, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        TextView tvName = (TextView) contentView.findViewById(R.id.tv_name);
        TextView tvSociologyCredit = (TextView) contentView.findViewById(R.id.tv_sociology_credit);
        TextView tvTag = (TextView) contentView.findViewById(R.id.tv_tag);
        TextView tvLegalRepresentative = (TextView) contentView.findViewById(R.id.tv_legal_representative);
        TextView tvRegisteredCapital = (TextView) contentView.findViewById(R.id.tv_registered_capital);
        TextView tvFoundingDate = (TextView) contentView.findViewById(R.id.tv_founding_date);
        TextView tvPhone = (TextView) contentView.findViewById(R.id.tv_phone);
        TextView tvEmail = (TextView) contentView.findViewById(R.id.tv_email);
        TextView tvLocation = (TextView) contentView.findViewById(R.id.tv_location);

        tvName.setText(mCardBean.getName());
        // Only a null code gets the "-" placeholder; any other value goes through
        // StringUtils.toString.
        if (mCardBean.getUnifySociologyCreditCode() == null) {
            tvSociologyCredit.setText("统一社会信用代码：-");
        } else {
            tvSociologyCredit.setText("统一社会信用代码：" + StringUtils.toString(mCardBean.getUnifySociologyCreditCode()));
        }

        // Claim status 1 shows a blue "已认领" tag; any other status shows a red "审核中" tag.
        if (mCardBean.getClaimStatus() == 1) {
            tvTag.setTextColor(getResources().getColor(R.color.blue_bg));
            tvTag.setText("已认领");
            tvTag.setBackgroundResource(R.drawable.round_border_stroke_blue_square);
        } else {
            tvTag.setTextColor(getResources().getColor(R.color.red_text));
            tvTag.setText("审核中");
            tvTag.setBackgroundResource(R.drawable.round_border_stroke_red_square);
        }

        if (TextUtils.isEmpty(mCardBean.getCorporation())) {
            tvLegalRepresentative.setText("-");
        } else {
            tvLegalRepresentative.setText(mCardBean.getCorporation());
        }

        if (TextUtils.isEmpty(mCardBean.getRegisteredCapital())) {
            tvRegisteredCapital.setText("-");
        } else {
            tvRegisteredCapital.setText(mCardBean.getRegisteredCapital());
        }

        tvFoundingDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", mCardBean.getCreateAt()));
        if (TextUtils.isEmpty(mCardBean.getEstablishDate())) {
            tvFoundingDate.setText("-");
        } else {
            tvFoundingDate.setText(mCardBean.getEstablishDate());
        }

        if (TextUtils.isEmpty(mCardBean.getTelephone())) {
            tvPhone.setText("-");
        } else {
            tvPhone.setText(mCardBean.getTelephone());
        }

        if (TextUtils.isEmpty(mCardBean.getEmail())) {
            tvEmail.setText("-");
        } else {
            tvEmail.setText(mCardBean.getEmail());
        }

        if (TextUtils.isEmpty(mCardBean.getAddress())) {
            tvLocation.setText("-");
        } else {
            tvLocation.setText(mCardBean.getAddress());
        }

        // The close icon dismisses the popup through the shared mPopupWindow field.
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * University card (type 2): fills area, competent department, school level and operating
     * period without empty checks, then name, credit code, claim tag, two flag tags and address.
     */
    private void showCardPop2() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_card_2, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        TextView tvName = (TextView) contentView.findViewById(R.id.tv_name);
        TextView tvSociologyCredit = (TextView) contentView.findViewById(R.id.tv_sociology_credit);
        TextView tvTag1 = (TextView) contentView.findViewById(R.id.tv_tag_1);
        TextView tvTag2 = (TextView) contentView.findViewById(R.id.tv_tag_2);
        TextView tvTag3 = (TextView) contentView.findViewById(R.id.tv_tag_3);
        TextView tv1 = (TextView) contentView.findViewById(R.id.tv_1);
        TextView tv2 = (TextView) contentView.findViewById(R.id.tv_2);
        TextView tv3 = (TextView) contentView.findViewById(R.id.tv_3);
        TextView tvOperatingPeriod = (TextView) contentView.findViewById(R.id.tv_operating_period);
        TextView tvLocation = (TextView) contentView.findViewById(R.id.tv_location);

        tv1.setText(mCardBean.getArea());
        tv2.setText(mCardBean.getCompetentDepartment());
        tv3.setText(mCardBean.getSchoolLevel());
        tvOperatingPeriod.setText("经营期限  " + mCardBean.getOperationPeriod());

        tvName.setText(mCardBean.getName());
        if (mCardBean.getUnifySociologyCreditCode() == null) {
            tvSociologyCredit.setText("统一社会信用代码：-");
        } else {
            tvSociologyCredit.setText("统一社会信用代码：" + StringUtils.toString(mCardBean.getUnifySociologyCreditCode()));
        }

        if (mCardBean.getClaimStatus() == 1) {
            tvTag1.setTextColor(getResources().getColor(R.color.blue_bg));
            tvTag1.setText("已认领");
            tvTag1.setBackgroundResource(R.drawable.round_border_stroke_blue_square);
        } else {
            tvTag1.setTextColor(getResources().getColor(R.color.red_text));
            tvTag1.setText("审核中");
            tvTag1.setBackgroundResource(R.drawable.round_border_stroke_red_square);
        }

        // The two extra tags are made visible only when the value is "是"; otherwise they keep the
        // visibility set in the layout.
        if (mCardBean.getProject211().equals("是")) {
            tvTag2.setVisibility(View.VISIBLE);
        }

        if (mCardBean.getProject985().equals("是")) {
            tvTag3.setVisibility(View.VISIBLE);
        }

        // The address falls back to "-" when it is empty, as in the other card popups.
        if (TextUtils.isEmpty(mCardBean.getAddress())) {
            tvLocation.setText("-");
        } else {
            tvLocation.setText(mCardBean.getAddress());
        }

        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Institution card (type 3): fills name, credit code, claim tag, operating period and address,
     * a reduced form of the type 1 card.
     */
    private void showCardPop3() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_card_3, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        TextView tvName = (TextView) contentView.findViewById(R.id.tv_name);
        TextView tvSociologyCredit = (TextView) contentView.findViewById(R.id.tv_sociology_credit);
        TextView tvTag1 = (TextView) contentView.findViewById(R.id.tv_tag_1);
        TextView tvOperatingPeriod = (TextView) contentView.findViewById(R.id.tv_operating_period);
        tvOperatingPeriod.setText("经营期限  " + mCardBean.getOperationPeriod());
        TextView tvLocation = (TextView) contentView.findViewById(R.id.tv_location);

        tvName.setText(mCardBean.getName());
        if (mCardBean.getUnifySociologyCreditCode() == null) {
            tvSociologyCredit.setText("统一社会信用代码：-");
        } else {
            tvSociologyCredit.setText("统一社会信用代码：" + StringUtils.toString(mCardBean.getUnifySociologyCreditCode()));
        }

        // Same claim-status rule as in the other cards: status 1 is blue "已认领", anything else red
        // "审核中".
        if (mCardBean.getClaimStatus() == 1) {
            tvTag1.setTextColor(getResources().getColor(R.color.blue_bg));
            tvTag1.setText("已认领");
            tvTag1.setBackgroundResource(R.drawable.round_border_stroke_blue_square);
        } else {
            tvTag1.setTextColor(getResources().getColor(R.color.red_text));
            tvTag1.setText("审核中");
            tvTag1.setBackgroundResource(R.drawable.round_border_stroke_red_square);
        }


        if (TextUtils.isEmpty(mCardBean.getAddress())) {
            tvLocation.setText("-");
        } else {
            tvLocation.setText(mCardBean.getAddress());
        }

        // Dismisses through the shared field, like the other card popups.
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }
}
