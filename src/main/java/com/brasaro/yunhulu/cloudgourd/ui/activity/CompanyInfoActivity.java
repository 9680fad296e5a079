/*
 * Shows one company's profile page: a header card built from the company passed in the launch
 * intent plus a card fetched from the server, two web chart panels (distribution and per-year
 * counts), and a paged list that switches between patents and trademarks through a tab. onCreate
 * reads the company, fetches the card, whose callback builds the header and the chart views, and
 * starts the first list load. mTag selects which chart endpoints, list request and adapter are
 * active, while mPageNo and mFilterType are shared by both lists. Pull-to-refresh reloads page 1
 * and replaces the list, load-more appends the next page, and the filter popup sets mFilterType
 * and refreshes. Scrolling past the header reveals a floating copy of the filter control.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.just.library.AgentWeb;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.AnimationUtils;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.FontUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.utils.ViewUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceBackgroundSquareText;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.FilterAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.PatentUnitAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.SearchTradeMarkAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseFilterBean;
import com.brasaro.yunhulu.cloudgourd.bean.ClaimedCardBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentAddressActivity;
import com.brasaro.yunhulu.cloudgourd.bean.QueryCompanyInfo;
import com.brasaro.yunhulu.cloudgourd.bean.SearchTradeMarkBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the refresh and load-more listener of the list, and as the click listener for the
 * floating filter label through the onClick override below.
 */
public class CompanyInfoActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Holds the inflated header (card, tabs, charts, filter row) above the patent or trademark
     * rows, so header and list scroll together.
     */
    @BindView(R.id.irv_patent_unit)
    IRecyclerView irvPatentUnit;
    @BindView(R.id.tv_filter)
    TextView tvTitleFilter;
    /**
     * Floating filter bar outside the list, shown only after the header has mostly scrolled out of
     * view.
     */
    @BindView(R.id.rl_title_filter)
    RelativeLayout rlTitleFilter;

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    public static CompanyInfoActivity mActivity;

    //Charts
    private RelativeLayout rlPie;
    /**
     * rlPie and rlLine are the containers in the header that each host one web chart; every chart
     * load first empties its container.
     */
    private RelativeLayout rlLine;

    /**
     * Toggles that choose the span of the per-year line chart; cbtFive requests type=1 and cbtTen
     * requests type=2, and only one is checked at a time.
     */
    private ChoiceBackgroundSquareText cbtFive;
    private ChoiceBackgroundSquareText cbtTen;

    /**
     * Page of the active list; refreshes reset it to 1 and load-more moves it up one page at a
     * time.
     */
    private int mPageNo = 1;
    /**
     * Height of the header's title block, refreshed on every layout pass and compared against
     * mScrollHeight.
     */
    private int mTitleHeight = 0;
    /**
     * Running sum of vertical scroll deltas, used as the list's scroll offset because the header
     * sits inside the list.
     */
    private int mScrollHeight = 0;
    /**
     * Filter choices shown in the popup; their selected flags persist across popups because each
     * new adapter gets this same list.
     */
    private List<BaseFilterBean> mFilterBean = new ArrayList<>();
    /**
     * Type code sent with both the patent and trademark list requests; empty for the first choice,
     * "全部" ("all").
     */
    private String mFilterType = "";
    private String mPatentName = "";

    //Bean
    private QueryCompanyInfo mBean = new QueryCompanyInfo();
    /**
     * Rows shown by the patent adapter; a refresh replaces it with the response list and load-more
     * appends to it.
     */
    private List<AnnualFeePatentBean.DataBean.ListBean> mPatentList = new ArrayList<>();
    /**
     * Holds only the most recent extra page of patents before it is appended to mPatentList.
     */
    private List<AnnualFeePatentBean.DataBean.ListBean> mPatentLoadMore = new ArrayList<>();
    private List<SearchTradeMarkBean.DataBean.ListBean> mTradeMarkList = new ArrayList<>();
    private List<SearchTradeMarkBean.DataBean.ListBean> mTMLoadMore = new ArrayList<>();
    /**
     * Last trademark row tapped, passed to the detail screen.
     */
    private SearchTradeMarkBean.DataBean.ListBean mListBean = new SearchTradeMarkBean.DataBean.ListBean();
    private ClaimedCardBean.DataBean mCardBean = new ClaimedCardBean.DataBean();

    //Adapter
    private PatentUnitAdapter mPatentUnitAdapter;
    private SearchTradeMarkAdapter mTradeMarkAdapter;

    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Rebuilt on each showFilter call, so item and close handlers always dismiss the popup
     * currently shown.
     */
    private PopupWindow mPopupWindow;
    private FilterAdapter mAdapter;
    private TextView tvFilter;
    private TextView tvData;

    /**
     * Only keeps the most recently created chart instance, pie or line, since every chart load
     * overwrites it.
     */
    private AgentWeb mAgentWeb;

    private List<String> mTitle = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Active tab: 1 for patents, 2 for trademarks, set before onRefresh so it picks the matching
     * request.
     */
    private int mTag = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_unit);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));

        mActivity = this;

        // Tab titles "Patent" and "Trademark"; their order fixes positions 0 and 1 handled in
        // onTabSelect.
        mTitle.clear();
        mTitle.add("专利");
        mTitle.add("商标");

        mTabEntities.clear();
        for (int i = 0; i < mTitle.size(); i++) {
            mTabEntities.add(new TabEntity(mTitle.get(i)));
        }

        showLoading();

        // getBundle must run first because initView and onRefresh read mBean's name, and the
        // filter list must exist before any popup opens.
        getBundle();
        getFilterList();
        initView();
        onRefresh();
    }

    /**
     * Bundle传值
     */
    private void getBundle() {
        // The launching intent must carry the company under "Company"; without it mBean becomes
        // null and the next line throws.
        mBean = (QueryCompanyInfo) getIntent().getSerializableExtra("Company");
        // The numeric id is turned into a string by appending an empty string.
        getCardData(mBean.getId() + "");
    }

    private void initView() {
        showBackBtn();
        // Title uses the name after FontUtils.DeleteFont, the same form sent to every request and
        // chart URL.
        setTitle(FontUtils.DeleteFont(mBean.getName()));
        tvTitleFilter.setOnClickListener(this);
    }

    /**
     * 企业名片
     */
    private void getCardData(String enterpriseId) {
        // initPatent runs from both callbacks, so the header, charts, tabs and scroll listener
        // exist only after the card response arrives. On failure the card fields keep their
        // defaults while the list from onRefresh still loads.
        PatentManageNetWork.EnterpriseCard(StringUtils.toString(PreferencesUtils.get("token", "")), enterpriseId, new SuccessCallBack<ClaimedCardBean>() {
            @Override
            public void onSuccess(ClaimedCardBean response) {
                Gson gson = new Gson();
                Log.e("Gson", gson.toJson(response));

                mCardBean = response.getData();

                initPatent();
            }

            @Override
            public void onFailure(RespondBean response) {
                initPatent();
            }
        });
    }

    /**
     * 初始化控件及数据
     */
    private void initPatent() {
        // Pull-to-refresh header is sized at 80dp converted to pixels for this screen's density.
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvPatentUnit.setOnRefreshListener(this);
        irvPatentUnit.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvPatentUnit.setLayoutManager(linearLayoutManager);
        // Adds a 20-unit gap in the background color between list rows.
        irvPatentUnit.addItemDecoration(new DividerItemDecoration(
                this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.bg_color)));

        // Inflated against the header container so its layout params resolve, but not attached,
        // because addHeaderView attaches it.
        final RelativeLayout titleLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_patent_unit_title, irvPatentUnit.getHeaderContainer(), false);
        irvPatentUnit.addHeaderView(titleLayout);
        irvPatentUnit.setRefreshHeaderView(classicRefreshHeaderView);
        // The library's footer is cast to the app's LoadMoreFooterView so onLoadMore can read
        // canLoadMore and set its status.
        mLoadMoreFooterView = (LoadMoreFooterView) irvPatentUnit.getLoadMoreFooterView();

        CommonTabLayout ctl = titleLayout.findViewById(R.id.ctl_tab_layout);
        tvData = titleLayout.findViewById(R.id.tv_data);

        TextView tvTitle = titleLayout.findViewById(R.id.tv_title);
        TextView tvMore = titleLayout.findViewById(R.id.tv_more);
        TextView tvSociologyCredit = titleLayout.findViewById(R.id.tv_sociology_credit);
        TextView tvTag1 = titleLayout.findViewById(R.id.tv_tag_1);
        TextView tvTag2 = titleLayout.findViewById(R.id.tv_tag_2);
        TextView tvTag3 = titleLayout.findViewById(R.id.tv_tag_3);
        TextView tvTag4 = titleLayout.findViewById(R.id.tv_tag_4);
        TextView tvOperatingPeriod = titleLayout.findViewById(R.id.tv_operating_period);

        LinearLayout llInfo = titleLayout.findViewById(R.id.ll_info);
        TextView tvLine = titleLayout.findViewById(R.id.tv_line);
        TextView tvLegalRepresentative = titleLayout.findViewById(R.id.tv_legal_representative);
        TextView tvRegisteredCapital = titleLayout.findViewById(R.id.tv_registered_capital);
        TextView tvFoundingDate = titleLayout.findViewById(R.id.tv_founding_date);

        LinearLayout llInfo2 = titleLayout.findViewById(R.id.ll_info_2);
        TextView tv1 = titleLayout.findViewById(R.id.tv_1);
        TextView tv2 = titleLayout.findViewById(R.id.tv_2);
        TextView tv3 = titleLayout.findViewById(R.id.tv_3);

        tvTitle.setText(mBean.getName());
        // A missing credit code is shown as "-" after the label instead of a null value.
        if (mCardBean.getUnifySociologyCreditCode() == null) {
            tvSociologyCredit.setText("统一社会信用代码：" + "-");
        } else {
            tvSociologyCredit.setText("统一社会信用代码：" + StringUtils.toString(mCardBean.getUnifySociologyCreditCode()));
        }

        // A claim status of 1 shows "已认领" (claimed); any other value shows "未认领" (unclaimed).
        if (mBean.getClaimStatus() == 1) {
            tvTag1.setText("已认领");
        } else {
            tvTag1.setText("未认领");
        }

        // The card type picks the header layout: 3 shows the second tag and the operating period
        // and hides both info rows, 2 shows the area, department and level row, 1 shows legal
        // representative, capital and founding date from mBean; any other value leaves the
        // layout's default visibility.
        if (mCardBean.getType() == 3) {
            tvTag2.setVisibility(View.VISIBLE);
            tvOperatingPeriod.setText("经营期限" + "  " + mCardBean.getOperationPeriod());

            llInfo.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
            llInfo2.setVisibility(View.GONE);
        } else if (mCardBean.getType() == 2) {
            tvTag2.setVisibility(View.GONE);
            tvOperatingPeriod.setText("经营期限" + "  " + mCardBean.getOperationPeriod());

            llInfo.setVisibility(View.GONE);
            tvLine.setVisibility(View.VISIBLE);
            llInfo2.setVisibility(View.VISIBLE);

            tv1.setText(mCardBean.getArea());
            tv2.setText(mCardBean.getCompetentDepartment());
            tv3.setText(mCardBean.getSchoolLevel());
        } else if (mCardBean.getType() == 1) {
            tvTag2.setVisibility(View.GONE);
            tvOperatingPeriod.setVisibility(View.GONE);

            llInfo.setVisibility(View.VISIBLE);
            tvLegalRepresentative.setText(mBean.getCorporation());
            tvRegisteredCapital.setText(mBean.getRegisteredCapital());
            tvFoundingDate.setText(mBean.getEstablishDate());

            tvLine.setVisibility(View.VISIBLE);
            llInfo2.setVisibility(View.GONE);
        }

        // Calling equals on the literal keeps a null field from throwing; tags 3 and 4 are only
        // ever made visible here, never hidden.
        if ("是".equals(mCardBean.getProject211())) {
            tvTag3.setVisibility(View.VISIBLE);
        }

        if ("是".equals(mCardBean.getProject985())) {
            tvTag4.setVisibility(View.VISIBLE);
        }

        // Opens the address screen with the card type, the card's address and the whole company
        // bean, sliding in from the right.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("type", mCardBean.getType());
                bundle.putSerializable("Address", mCardBean.getAddress());
                bundle.putSerializable("Bundle", mBean);
                intent.putExtras(bundle);
                intent.setClass(getApplication(), PatentAddressActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });

        final RelativeLayout layout = titleLayout.findViewById(R.id.rl_title_layout);
        tvFilter = titleLayout.findViewById(R.id.tv_filter);
        // Header copy of the filter control; it anchors the popup below itself, while the floating
        // bar copy goes through onClick.
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter(tvFilter);
            }
        });

        // The listener stays registered, so mTitleHeight follows every later layout change of the
        // title block.
        ViewTreeObserver vto = layout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTitleHeight = layout.getHeight();
            }
        });
        // Reveals the floating filter bar once the header's title block is nearly off screen.
        irvPatentUnit.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollHeight += dy;
                // With mTitleHeight 600, the bar appears once mScrollHeight reaches 551 and hides
                // again when it drops back to 550 or less.
                if (mScrollHeight >mTitleHeight - 50){
                    // The grow animation is attached only on the hidden-to-visible change, so
                    // further scrolling doesn't restart it.
                    if (rlTitleFilter.getVisibility() == View.GONE){
                        rlTitleFilter.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleFilter.setVisibility(View.VISIBLE);
                }else {
                    rlTitleFilter.setVisibility(View.GONE);
                }
            }
        });

        rlPie = titleLayout.findViewById(R.id.rl_pie);
        rlLine = titleLayout.findViewById(R.id.rl_line);
        cbtFive = titleLayout.findViewById(R.id.cbt_five);
        cbtTen = titleLayout.findViewById(R.id.cbt_ten);
        // Starts on the span that initPatentLine and initTMLine load, which request type=1.
        cbtFive.setChecked(true);
        cbtTen.setChecked(false);

        mBean.getClaimStatus();

        initPatentPie();
        initPatentLine();
        // Reloads the line chart with type=1 for the active tab, using the patent endpoint for
        // mTag 1 and the trademark endpoint for mTag 2.
        cbtFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String line = "";
                if (mTag == 1){
                    line = "https://api.charts.example/bi/line?" + "token=" + StringUtils.toString(PreferencesUtils.get("token", "")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName())) + "&type=1";
                }else
                if (mTag == 2){
                    line = "https://api.charts.example/trademark/bi/line?" + "token=" + StringUtils.toString(PreferencesUtils.get("token", "")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName())) + "&type=1";
                }

                cbtFive.setChecked(true);
                cbtTen.setChecked(false);

                // Clears the old web view out of rlLine before a new AgentWeb attaches, so the
                // container holds only one chart.
                ViewUtils.releaseWebViews(rlLine);
                mAgentWeb = AgentWeb.with(CompanyInfoActivity.this)
                        .setAgentWebParent(rlLine, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator()
                        .setIndicatorColorWithHeight(getResources().getColor(R.color.blue_bg), 1)
                        .setSecutityType(AgentWeb.SecurityType.strict)
                        .createAgentWeb()
                        .ready()
                        .go(line);
            }
        });
        // Same as the five-span handler but requests type=2.
        cbtTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String line = "";
                if (mTag == 1){
                    line = "https://api.charts.example/bi/line?" + "token=" + StringUtils.toString(PreferencesUtils.get("token", "")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName())) + "&type=2";
                }else
                if (mTag == 2){
                    line = "https://api.charts.example/trademark/bi/line?" + "token=" + StringUtils.toString(PreferencesUtils.get("token", "")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName())) + "&type=2";
                }
                cbtFive.setChecked(false);
                cbtTen.setChecked(true);

                ViewUtils.releaseWebViews(rlLine);
                mAgentWeb = AgentWeb.with(CompanyInfoActivity.this)
                        .setAgentWebParent(rlLine, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator()
                        .setIndicatorColorWithHeight(getResources().getColor(R.color.blue_bg), 1)
                        .setSecutityType(AgentWeb.SecurityType.strict)
                        .createAgentWeb()
                        .ready()
                        .go(line);
            }
        });

        // Tabs come from mTabEntities, so position 0 is patents and position 1 is trademarks.
        ctl.setTabData(mTabEntities);
        ctl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Resets the span toggles because the chart loaders below always request type=1.
                cbtFive.setChecked(true);
                cbtTen.setChecked(false);
                // mTag is set before onRefresh so the refresh fetches the newly selected list;
                // both charts are reloaded for the new tab.
                if (position == 0){
                    tvData.setText("专利类型分布/各年度专利申请件数");
                    mTag = 1;
                    initPatentPie();
                    initPatentLine();
                    onRefresh();
                }else
                if (position == 1){
                    tvData.setText("商标类型分布/各年度专利申请件数");
                    mTag = 2;
                    initTMPie();
                    initTMLine();
                    onRefresh();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 专利饼状图
     */
    private void initPatentPie(){
        // The company name is passed through Uri.encode so spaces, ampersands and non-ASCII
        // characters stay inside the name parameter.
        String pieUrl = "https://api.charts.example/bi/pie?" + "token=" + StringUtils.toString(PreferencesUtils.get("token", "")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName()));
        ViewUtils.releaseWebViews(rlPie);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent( rlPie, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .closeProgressBar()
                .setWebViewClient(mWebViewClient)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(pieUrl);
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("chartapp://pie")) {

                return true;
            }
            return false;
        }
    };

    /**
     * 专利折线图
     */
    private void initPatentLine(){
        // Patent line chart at type=1, the span that matches the checked cbtFive toggle.
        String lineUrl = "https://api.charts.example/bi/line?" + "token=" + StringUtils.toString(PreferencesUtils.get("token", "")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName())) + "&type=1";
        ViewUtils.releaseWebViews(rlLine);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(rlLine, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .closeProgressBar()
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(lineUrl);
    }

    /**
     * 商标饼装图
     */
    private void initTMPie(){
        // Trademark variant of initPatentPie, same encoding and same web client.
        String pieUrl = "https://api.charts.example/trademark/bi/pie?" + "token=" + StringUtils.toString(PreferencesUtils.get("token", "")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName()));
        ViewUtils.releaseWebViews(rlPie);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent( rlPie, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .closeProgressBar()
                .setWebViewClient(mWebViewClient)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(pieUrl);
    }

    /**
     * 商标折线图
     */
    private void initTMLine(){
        // Trademark line chart at type=1, matching the default toggle state.
        String lineUrl = "https://api.charts.example/trademark/bi/line?" + "token=" + StringUtils.toString(PreferencesUtils.get("token", "")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName())) + "&type=1";
        ViewUtils.releaseWebViews(rlLine);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(rlLine, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .closeProgressBar()
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(lineUrl);
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when it still points here, so a newer instance isn't
        // wiped when an older one is destroyed.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Click handler for the floating bar's filter label, bound to this activity in initView;
        // it anchors the popup below that label.
        switch (v.getId()) {
            case R.id.tv_filter:
                showFilter(v);
                break;

            default:
                break;
        }
    }

    /**
     * 显示筛选类型布局
     */
    private void showFilter(View view) {
        View contentView = getContentView();
        // Passing true makes the popup focusable, so it takes touches and key events while open.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // An alpha of 100 out of 255 leaves the popup background partly see-through.
        contentView.getBackground().setAlpha(100);
        mPopupWindow.showAsDropDown(view);
    }

    /**
     * 初始化筛选布局
     * @return Filter
     */
    private View getContentView() {
        // Inflated without a parent since the PopupWindow sets the size.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_patent_unit_filter, null);
        RecyclerView rvFilter = contentView.findViewById(R.id.rv_patent_unit_filter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFilter.setLayoutManager(linearLayoutManager);
        rvFilter.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.gray_bg)));
        // A fresh adapter each time, but over the same mFilterBean, so the previously selected
        // choice is still marked.
        mAdapter = new FilterAdapter(this, mFilterBean);
        rvFilter.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mPopupWindow.dismiss();
                // Both filter labels show the chosen name so the floating bar and the header
                // agree.
                tvTitleFilter.setText(mFilterBean.get(position).getKey());
                tvFilter.setText(mFilterBean.get(position).getKey());
                // Resets the scroll counter and hides the floating bar together, so the two stay
                // consistent while the refreshed list loads.
                mScrollHeight = 0;
                mPageNo = 1;
                rlTitleFilter.setVisibility(View.GONE);
                // Choosing "全部" gives an empty value, so the requests are sent with no type
                // filter.
                mFilterType = mFilterBean.get(position).getValue();
                if (TextUtils.isEmpty(mFilterBean.get(position).getValue())){
                    mPatentName = "";
                }
                onRefresh();
                // Exactly one choice ends up selected; for example picking position 2 flags only
                // the "实用新型专利" entry.
                for (int i = 0; i < mFilterBean.size(); i++){
                    if (i == position){
                        mFilterBean.get(i).setSelected(true);
                    }else {
                        mFilterBean.get(i).setSelected(false);
                    }
                }
            }
        });

        // Tapping this view closes the popup without changing the filter.
        contentView.findViewById(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        return contentView;
    }

    //上拉加载
    @Override
    public void onLoadMore() {
        // Load-more is checked against the adapter of the active tab, which is null until that
        // tab's first list has arrived.
        RecyclerView.Adapter adapter = mTag == 2 ? mTradeMarkAdapter : mPatentUnitAdapter;
        // Skips paging while the footer refuses, or when no list or an empty list is shown.
        if (mLoadMoreFooterView.canLoadMore() && adapter != null && adapter.getItemCount() > 0) {
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            // The page is advanced before the request; the failure callbacks step it back, so
            // after a failed page 2 the next attempt asks for page 2 again.
            mPageNo++;
            if (mTag == 1){
                loadMore(StringUtils.toString(mPageNo));
            }else
            if (mTag == 2){
                tradeMarkLoadMore(StringUtils.toString(mPageNo));
            }
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Only mTag values 1 and 2 trigger a request.
        if (mTag == 1){
            getPatentData();
        }else
        if (mTag == 2){
            getTMData();
        }
    }

    /**
     * 默认专利列表
     */
    private void getPatentData() {
        // A refresh always restarts at page 1 with ten rows per page and the current mFilterType.
        mPageNo = 1;
        PatentManageNetWork.EnterprisePatentList(StringUtils.toString(PreferencesUtils.get("token", "")), FontUtils.DeleteFont(mBean.getName()),
                StringUtils.toString(mPageNo), "10", mFilterType, "", new SuccessCallBack<AnnualFeePatentBean>() {
                    @Override
                    public void onSuccess(AnnualFeePatentBean response) {
                        // Drops a patent response that arrives after switching to the trademark
                        // tab, so it can't replace the trademark list.
                        if (mTag != 1) {
                            return;
                        }
                        // The response list replaces mPatentList, and initList builds a new
                        // adapter over it.
                        mPatentList.clear();
                        mPatentList = response.getData().getList();

                        initList();
                        irvPatentUnit.setRefreshing(false);
                        // Ends the spinner shown in onCreate. The list callbacks hide
                        // it.
                        hideLoading();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        irvPatentUnit.setRefreshing(false);
                        hideLoading();
                    }
                });
    }

    /**
     * 专利列表
     */
    private void initList() {
        // A new adapter on every refresh; it is built over mPatentList, which load-more later
        // appends to before calling notifyDataSetChanged.
        mPatentUnitAdapter = new PatentUnitAdapter(this, mPatentList);
        irvPatentUnit.setIAdapter(mPatentUnitAdapter);
        mPatentUnitAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Reads the row from mPatentList at the clicked position, so the list and the
                // adapter's rows must stay in the same order.
                bundle.putSerializable("Bean", (Serializable) mPatentList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getApplication(), PatentDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 专利列表加载更多
     */
    private void loadMore(String pageNo) {
        // Same request as getPatentData but for the given page, without resetting mPageNo.
        PatentManageNetWork.EnterprisePatentList(StringUtils.toString(PreferencesUtils.get("token", "")), FontUtils.DeleteFont(mBean.getName()),
                pageNo, "10", mFilterType, "", new SuccessCallBack<AnnualFeePatentBean>() {
                    @Override
                    public void onSuccess(AnnualFeePatentBean response) {
                        mPatentLoadMore.clear();
                        // Keeps the new page in mPatentLoadMore, then appends it to mPatentList,
                        // which the adapter was built over in initList.
                        mPatentLoadMore = response.getData().getList();
                        mPatentList.addAll(mPatentLoadMore);
                        irvPatentUnit.setRefreshing(false);
                        // The footer is hidden after both success and failure, so the next scroll
                        // to the end can ask again.
                        mPatentUnitAdapter.notifyDataSetChanged();
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Rolls back the increment made in onLoadMore so the failed page is
                        // retried.
                        mPageNo--;
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                });
    }

    /**
     * 默认商标列表
     */
    private void getTMData() {
        // Trademark counterpart of getPatentData: page 1, ten rows, current filter, new adapter on
        // success.
        mPageNo = 1;
        PatentManageNetWork.EnterpriseTMList(StringUtils.toString(PreferencesUtils.get("token", "")), FontUtils.DeleteFont(mBean.getName()), StringUtils.toString(mPageNo),
                "10", mFilterType, new SuccessCallBack<SearchTradeMarkBean>() {
                    @Override
                    public void onSuccess(SearchTradeMarkBean response) {
                        mTradeMarkList.clear();
                        mTradeMarkList = response.getData().getList();

                        // Builds the trademark adapter, which also gets the company name after
                        // FontUtils.DeleteFont.
                        initTMList();
                        irvPatentUnit.setRefreshing(false);
                        hideLoading();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        irvPatentUnit.setRefreshing(false);
                        hideLoading();
                    }
                });
    }

    private void initTMList() {
        mTradeMarkAdapter = new SearchTradeMarkAdapter(this, mTradeMarkList, FontUtils.DeleteFont(mBean.getName()));
        irvPatentUnit.setIAdapter(mTradeMarkAdapter);
        mTradeMarkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Stored in mListBean before being placed in the bundle for the detail screen.
                mListBean = mTradeMarkList.get(position);
                bundle.putSerializable("TradeMarkDetail", mListBean);
                intent.putExtras(bundle);
                intent.setClass(getApplication(), TradeMarkDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 商标列表加载更多
     */
    private void tradeMarkLoadMore(String pageNo) {
        // Appends the next trademark page using the shared mPageNo and mFilterType.
        PatentManageNetWork.EnterpriseTMList(StringUtils.toString(PreferencesUtils.get("token", "")), FontUtils.DeleteFont(mBean.getName()),
                pageNo, "10", mFilterType, new SuccessCallBack<SearchTradeMarkBean>() {
                    @Override
                    public void onSuccess(SearchTradeMarkBean response) {
                        mTMLoadMore.clear();
                        mTMLoadMore = response.getData().getList();
                        // Added to mTradeMarkList, the list the trademark adapter was built over,
                        // and then the adapter is notified.
                        mTradeMarkList.addAll(mTMLoadMore);
                        irvPatentUnit.setRefreshing(false);
                        mTradeMarkAdapter.notifyDataSetChanged();
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Same rollback as for patents, so the next load-more retries this page.
                        mPageNo--;
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                });
    }

    /**
     * Fixed filter choices as label and value pairs; only the label is shown and the value is what
     * the list requests send.
     */
    private void getFilterList() {
        // The first choice, with an empty value, starts out selected, which matches the empty
        // initial mFilterType.
        mFilterBean.add(new BaseFilterBean("全部", "", true));
        mFilterBean.add(new BaseFilterBean("发明专利", "A3", false));
        mFilterBean.add(new BaseFilterBean("实用新型专利", "A2", false));
        mFilterBean.add(new BaseFilterBean("外观设计专利", "A1", false));
    }
}
