/*
 * Shows one organisation's detail screen: a header card filled from a card request, two web-based
 * charts, a patent/trademark tab switch and a paged list narrowed by a filter popup. onCreate
 * reads the company bean from the intent, builds the fixed filter options, then starts both the
 * card request and a first list refresh. The card callback, on success or failure, runs
 * initPatent, which inflates the list header and wires the tabs, chart toggles and scroll
 * listener. The shared field mTag (1 for patents, 2 for trademarks) decides which chart URLs, list
 * endpoint and adapter every refresh and load-more uses. mPageNo and mFilterType are shared by
 * both lists.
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
import android.view.WindowManager;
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
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeeCompanyBean;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseFilterBean;
import com.brasaro.yunhulu.cloudgourd.bean.ClaimedCardBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentAddressActivity;
import com.brasaro.yunhulu.cloudgourd.bean.SearchTradeMarkBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//企业专利详情
public class PatentUnitActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Set to the current instance in onCreate; the line-chart toggle handlers pass it to
     * AgentWeb.with because inside an anonymous listener "this" is the listener, not the activity.
     */
    public static PatentUnitActivity mActivity;//本类对象

    /**
     * Refreshable, pageable list; its header view holds the company card, the tab bar and both
     * charts.
     */
    @BindView(R.id.irv_patent_unit)
    IRecyclerView irvPatentUnit; //列表控件

    /**
     * Floating filter bar outside the list; the scroll listener shows it once the header's title
     * layout has mostly scrolled away.
     */
    @BindView(R.id.rl_title_filter)
    RelativeLayout rlTitleFilter; //标题筛选

    /**
     * Label in the floating bar; the filter popup's item click writes the chosen key here and into
     * the header's tvFilter so both stay in step.
     */
    @BindView(R.id.tv_filter)
    TextView tvTitleFilter;

    /**
     * Recreated each time the popup content is built, always over the same mFilterBean list.
     */
    private FilterAdapter mAdapter;

    /**
     * Filter label inside the list header; it is assigned only in initPatent, so it stays null
     * until the card request has answered.
     */
    private TextView tvFilter;

    /**
     * Shared page counter for both lists: refresh sets it to 1, load-more raises it before
     * requesting, and a failed load-more lowers it again.
     */
    private int mPageNo = 1;//页码

    /**
     * Height of the header's title layout, refreshed on every global layout pass; the floating-bar
     * threshold is this value minus 50 pixels.
     */
    private int mTitleHeight = 0;

    /**
     * Running sum of the scroll deltas, used as the list's scroll offset; a filter pick sets it
     * back to 0 because the list is reloaded from the top.
     */
    private int mScrollHeight = 0;

    /**
     * A new popup is created on every showFilter call; the item and backdrop clicks dismiss
     * whichever one is current.
     */
    private PopupWindow mPopupWindow;//筛选弹窗

    //筛选内容
    private List<BaseFilterBean> mFilterBean = new ArrayList<>();

    /**
     * Value of the selected filter option, sent with every patent and trademark list request; the
     * first option's empty value means no type filter.
     */
    private String mFilterType = "";

    private String mPatentName = "";

    /**
     * Company passed in under the "Company" extra and replaced in getBundle; the name, id, claim
     * status and registration fields all come from it.
     */
    private AnnualFeeCompanyBean.DataBean.ListBean mBean = new AnnualFeeCompanyBean.DataBean.ListBean();

    /**
     * Patent rows currently shown; each refresh replaces it with the response list, each load-more
     * appends to it, and item clicks index into it.
     */
    private List<AnnualFeePatentBean.DataBean.ListBean> mPatentList = new ArrayList<>();

    /**
     * Holds only the latest load-more page, which is then appended to mPatentList.
     */
    private List<AnnualFeePatentBean.DataBean.ListBean> mPatentLoadMore = new ArrayList<>();

    /**
     * Trademark rows currently shown; it follows the same replace-on-refresh and
     * append-on-load-more rules as mPatentList.
     */
    private List<SearchTradeMarkBean.DataBean.ListBean> mTradeMarkList = new ArrayList<>();

    /**
     * Holds only the latest trademark page before it is appended to mTradeMarkList.
     */
    private List<SearchTradeMarkBean.DataBean.ListBean> mTMLoadMore = new ArrayList<>();

    /**
     * Set to the trademark row last clicked, just before it is passed to the detail screen.
     */
    private SearchTradeMarkBean.DataBean.ListBean mListBean = new SearchTradeMarkBean.DataBean.ListBean();

    /**
     * Starts as an empty bean, so if the card request fails, initPatent reads default values from
     * it (null strings, type 0).
     */
    private ClaimedCardBean.DataBean mCardBean = new ClaimedCardBean.DataBean();

    /**
     * Replaced on every successful patent refresh; onLoadMore checks it for null, which it is
     * until the first success.
     */
    private PatentUnitAdapter mPatentUnitAdapter;

    /**
     * Same lifecycle as mPatentUnitAdapter, for the trademark tab.
     */
    private SearchTradeMarkAdapter mTradeMarkAdapter;

    /**
     * Footer supplied by the list; its canLoadMore gates paging and its status shows the loading
     * indicator.
     */
    private LoadMoreFooterView mLoadMoreFooterView;

    /**
     * Tab titles; index 0 is patents and 1 is trademarks, matching the position checks in
     * onTabSelect.
     */
    private List<String> mTitle = new ArrayList<>();

    /**
     * One tab entity per title, built in onCreate in the same order as mTitle.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Containers for the pie and line chart web views; each chart load first releases whatever web
     * views they hold.
     */
    private RelativeLayout rlPie, rlLine;

    /**
     * Holds whichever AgentWeb was created last; every chart load overwrites it.
     */
    private AgentWeb mAgentWeb;

    /**
     * Selects the data set: 1 for patents and 2 for trademarks; any other value makes refresh,
     * load-more and the toggles do nothing useful.
     */
    private int mTag = 1;

    /**
     * Header caption above the charts, rewritten on each tab switch.
     */
    private TextView tvData;

    /**
     * Line-chart range toggles; every handler that touches them leaves exactly one checked.
     */
    private ChoiceBackgroundSquareText cbtFive, cbtTen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_unit);
        ButterKnife.bind(this);
        this.setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Published before any request starts, so the toggle handlers built later always find an
        // instance.
        mActivity = PatentUnitActivity.this;
        mTitle.clear();
        mTitle.add("专利");
        mTitle.add("商标");
        mTabEntities.clear();
        // Builds one tab entity per title, e.g. two titles give two tabs in the same order.
        for (int i = 0; i < mTitle.size(); i++) {
            mTabEntities.add(new TabEntity(mTitle.get(i)));
        }
        showLoading();
        getBundle();
        getFilterList();
        initView();
        onRefresh();
    }
    //获取数据
    private void getBundle() {
        // The extra must be present and of this type; getCardData turns the numeric id into a
        // string by concatenating it with an empty string.
        mBean = (AnnualFeeCompanyBean.DataBean.ListBean) getIntent().getSerializableExtra("Company");
        getCardData(mBean.getId() + "");
    }
    //初始化view
    private void initView() {
        showBackBtn();
        // The company name passes through FontUtils.DeleteFont, the same form every request and
        // chart URL uses.
        setTitle(FontUtils.DeleteFont(mBean.getName()));
        // Routes clicks on the floating bar's label to this activity's onClick, which opens the
        // filter popup.
        tvTitleFilter.setOnClickListener(this);
    }
    //获取卡片信息
    private void getCardData(String id) {
        // The token is read from preferences on each call and converted with StringUtils.toString;
        // the callback decides when the header is built.
        PatentManageNetWork.EnterpriseCard(StringUtils.toString(PreferencesUtils.get("token", "")), id, new SuccessCallBack<ClaimedCardBean>() {
            @Override
            public void onSuccess(ClaimedCardBean response) {
                // Logs the whole card response as JSON at error level.
                Gson gson = new Gson();
                Log.e("Gson", gson.toJson(response));
                mCardBean = response.getData();
                initPatent();
            }

            // On failure the card fields keep their defaults, and initPatent still sets up the
            // header, charts, toggles and scroll listener.
            @Override
            public void onFailure(RespondBean response) {
                initPatent();
            }
        });
    }

    //初始化专利
    private void initPatent() {
        // The refresh header is sized to 80dp, converted to pixels for the current screen density.
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvPatentUnit.setOnRefreshListener(this);//下拉刷新
        irvPatentUnit.setOnLoadMoreListener(this);//上拉加载
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvPatentUnit.setLayoutManager(linearLayoutManager);
        // Adds a 20-unit divider between rows in the background colour.
        irvPatentUnit.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.bg_color)));
        //添加头部
        RelativeLayout titleLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_patent_unit_title, irvPatentUnit.getHeaderContainer(), false);
        // The header is inflated with the header container as its layout parent but not attached
        // until here, so all the lookups below search this header view.
        irvPatentUnit.addHeaderView(titleLayout);
        //刷新头部
        irvPatentUnit.setRefreshHeaderView(classicRefreshHeaderView);
        // Kept in a field because onLoadMore and both load-more callbacks change its status.
        mLoadMoreFooterView = (LoadMoreFooterView) irvPatentUnit.getLoadMoreFooterView();

        //取titleLayout中的控件
        CommonTabLayout ctl = (CommonTabLayout) titleLayout.findViewById(R.id.ctl_tab_layout);
        tvData = (TextView) titleLayout.findViewById(R.id.tv_data);
        TextView tvTitle = (TextView) titleLayout.findViewById(R.id.tv_title);
        TextView tvMore = (TextView) titleLayout.findViewById(R.id.tv_more);
        TextView tvSociologyCredit = (TextView) titleLayout.findViewById(R.id.tv_sociology_credit);
        TextView tvTag1 = (TextView) titleLayout.findViewById(R.id.tv_tag_1);
        TextView tvTag2 = (TextView) titleLayout.findViewById(R.id.tv_tag_2);
        TextView tvTag3 = (TextView) titleLayout.findViewById(R.id.tv_tag_3);
        TextView tvTag4 = (TextView) titleLayout.findViewById(R.id.tv_tag_4);
        TextView tvOperatingPeriod = (TextView) titleLayout.findViewById(R.id.tv_operating_period);
        LinearLayout llInfo = (LinearLayout) titleLayout.findViewById(R.id.ll_info);
        TextView tvLine = (TextView) titleLayout.findViewById(R.id.tv_line);
        TextView tvLegalRepresentative = (TextView) titleLayout.findViewById(R.id.tv_legal_representative);
        TextView tvRegisteredCapital = (TextView) titleLayout.findViewById(R.id.tv_registered_capital);
        TextView tvFoundingDate = (TextView) titleLayout.findViewById(R.id.tv_founding_date);
        LinearLayout llInfo2 = (LinearLayout) titleLayout.findViewById(R.id.ll_info_2);
        TextView tv1 = (TextView) titleLayout.findViewById(R.id.tv_1);
        TextView tv2 = (TextView) titleLayout.findViewById(R.id.tv_2);
        TextView tv3 = (TextView) titleLayout.findViewById(R.id.tv_3);

        tvTitle.setText(mBean.getName());
        // A null credit code shows a dash after the label rather than the text "null".
        if (mCardBean.getUnifySociologyCreditCode() == null) {
            tvSociologyCredit.setText("统一社会信用代码：-");
        } else {
            tvSociologyCredit.setText("统一社会信用代码：" + StringUtils.toString(mCardBean.getUnifySociologyCreditCode()));
        }
        // Claim status 1 gives the claimed tag; any other value gives the unclaimed tag.
        if (mBean.getClaimStatus() == 1) {
            tvTag1.setText("已认领");
        } else {
            tvTag1.setText("未认领");
        }
        // Card type picks the header layout: 3 shows tag 2 and the operating period only, 2 adds
        // the second info row from the card's area fields, and 1 shows the first info row filled
        // from mBean; other values leave the layout's default visibility.
        if (mCardBean.getType() == 3) {//个体
            tvTag2.setVisibility(View.VISIBLE);
            tvOperatingPeriod.setText("经营期限  " + mCardBean.getOperationPeriod());
            llInfo.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
            llInfo2.setVisibility(View.GONE);
        } else if (mCardBean.getType() == 2) {//事业单位
            tvTag2.setVisibility(View.GONE);
            tvOperatingPeriod.setText("经营期限  " + mCardBean.getOperationPeriod());
            llInfo.setVisibility(View.GONE);
            tvLine.setVisibility(View.VISIBLE);
            llInfo2.setVisibility(View.VISIBLE);
            tv1.setText(mCardBean.getArea());
            tv2.setText(mCardBean.getCompetentDepartment());
            tv3.setText(mCardBean.getSchoolLevel());
        } else if (mCardBean.getType() == 1) {//企业
            tvTag2.setVisibility(View.GONE);
            tvOperatingPeriod.setVisibility(View.GONE);
            llInfo.setVisibility(View.VISIBLE);
            tvLegalRepresentative.setText(mBean.getCorporation());
            tvRegisteredCapital.setText(mBean.getRegisteredCapital());
            tvFoundingDate.setText(mBean.getEstablishDate());
            tvLine.setVisibility(View.VISIBLE);
            llInfo2.setVisibility(View.GONE);
        }
        // Tags 3 and 4 are only ever made visible here, never hidden, and only when the card field
        // equals the exact string.
        if ("是".equals(mCardBean.getProject211())) {
            tvTag3.setVisibility(View.VISIBLE);
        }
        if ("是".equals(mCardBean.getProject985())) {
            tvTag4.setVisibility(View.VISIBLE);
        }
        //跳转更多界面，获取地址
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens PatentAddressActivity with the card type, the card's address and the whole
                // company bean, using a slide-in transition.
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

        // Declared final so the layout listener below can read its height.
        final RelativeLayout layout = (RelativeLayout) titleLayout.findViewById(R.id.rl_title_layout);
        tvFilter = (TextView) titleLayout.findViewById(R.id.tv_filter);
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter(tvFilter);
            }
        });
        // The listener is never removed, so mTitleHeight follows every later layout change of the
        // title layout.
        ViewTreeObserver viewTreeObserver = layout.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTitleHeight = layout.getHeight();
            }
        });
        // For example, with mTitleHeight 400 the floating bar appears once the scrolled total
        // exceeds 350 pixels and hides again when it drops back to 350 or below.
        irvPatentUnit.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollHeight += dy;
                if (mScrollHeight > (mTitleHeight - 50)) {
                    if (rlTitleFilter.getVisibility() == View.GONE) {
                        // The grow animation is set only on the change from hidden to shown, so
                        // scrolling further does not restart it.
                        rlTitleFilter.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleFilter.setVisibility(View.VISIBLE);
                } else {
                    rlTitleFilter.setVisibility(View.GONE);
                }
            }
        });
        rlPie = (RelativeLayout) titleLayout.findViewById(R.id.rl_pie);
        rlLine = (RelativeLayout) titleLayout.findViewById(R.id.rl_line);
        cbtFive = (ChoiceBackgroundSquareText) titleLayout.findViewById(R.id.cbt_five);
        cbtTen = (ChoiceBackgroundSquareText) titleLayout.findViewById(R.id.cbt_ten);
        // Five starts checked to match initPatentLine, which requests the line chart with type=1.
        cbtFive.setChecked(true);
        cbtTen.setChecked(false);

        mBean.getClaimStatus();
        // The first charts are always the patent ones, matching the initial mTag of 1.
        initPatentPie();
        initPatentLine();

        // type=1 selects the five option of the line chart and type=2 the ten option; mTag picks
        // the patent or trademark endpoint. Each click replaces the AgentWeb inside rlLine.
        cbtFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If mTag is neither 1 nor 2 the URL stays empty and an empty page is loaded.
                String url = "";
                if (mTag == 1) {
                    url = "https://api.patentbi.example/bi/line?token=" + StringUtils.toString(PreferencesUtils.get("token", "")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName())) + "&type=1";
                } else if (mTag == 2) {
                    url = "https://api.patentbi.example/trademark/bi/line?token=" + StringUtils.toString(PreferencesUtils.get("token", "")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName())) + "&type=1";
                }
                cbtFive.setChecked(true);
                cbtTen.setChecked(false);
                // Releases the previous web view so rlLine holds only the newly created chart.
                ViewUtils.releaseWebViews(rlLine);
                mAgentWeb = AgentWeb.with(mActivity).setAgentWebParent(rlLine, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator().setIndicatorColorWithHeight(getResources().getColor(R.color.blue_bg), 1).setSecutityType(AgentWeb.SecurityType.strict).createAgentWeb().ready().go(url);
            }
        });
        // Mirror of the five handler, requesting type=2 and checking ten instead.
        cbtTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "";
                if (mTag == 1) {
                    url = "https://api.patentbi.example/bi/line?token=" + StringUtils.toString(PreferencesUtils.get("token", "")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName())) + "&type=2";
                } else if (mTag == 2) {
                    url = "https://api.patentbi.example/trademark/bi/line?token=" + StringUtils.toString(PreferencesUtils.get("token", "")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName())) + "&type=2";
                }
                cbtFive.setChecked(false);
                cbtTen.setChecked(true);
                ViewUtils.releaseWebViews(rlLine);
                mAgentWeb = AgentWeb.with(mActivity).setAgentWebParent(rlLine, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator().setIndicatorColorWithHeight(getResources().getColor(R.color.blue_bg), 1).setSecutityType(AgentWeb.SecurityType.strict).createAgentWeb().ready().go(url);
            }
        });

        // The tab bar is filled from the entities built in onCreate, so its positions follow
        // mTitle's order.
        ctl.setTabData(mTabEntities);
        ctl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Both line-chart loaders use type=1, so the toggles go back to five on every tab
                // change.
                cbtFive.setChecked(true);
                cbtTen.setChecked(false);
                // mTag must be set before onRefresh, which picks the endpoint from it.
                if (position == 0) {
                    tvData.setText("专利类型分布/各年度专利申请件数");
                    mTag = 1;
                    initPatentPie();
                    initPatentLine();
                    onRefresh();
                } else if (position == 1) {
                    tvData.setText("商标类型分布/各年度专利申请件数");
                    mTag = 2;
                    initTMPie();
                    initTMLine();
                    onRefresh();
                }
            }

            // Reselecting the current tab does nothing, so it does not reload the charts or list.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    //初始化专利饼状图
    private void initPatentPie() {
        // Uri.encode keeps characters in the name such as spaces or ampersands from breaking the
        // query string.
        String patentPieUrl = "https://api.patentbi.example/bi/pie?token=" + StringUtils.toString(PreferencesUtils.get("token", "")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName()));
        ViewUtils.releaseWebViews(rlPie);
        // Only the pie charts get mWebViewClient; the line charts use AgentWeb's default client.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(rlPie, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)).closeProgressBar().setWebViewClient(mWebViewClient).setSecutityType(AgentWeb.SecurityType.strict).createAgentWeb().ready().go(patentPieUrl);

    }

    //初始化专利折线图
    private void initPatentLine() {
        String patentLineUrl = "https://api.patentbi.example/bi/line?token=" + StringUtils.toString(PreferencesUtils.get("token", "")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName())) + "&type=1";
        ViewUtils.releaseWebViews(rlLine);
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(rlLine, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)).closeProgressBar().setSecutityType(AgentWeb.SecurityType.strict).createAgentWeb().ready().go(patentLineUrl);

    }

    //初始化商标饼状图
    private void initTMPie() {
        String tmPieUrl = "https://api.patentbi.example/trademark/bi/pie?token=" + StringUtils.toString(PreferencesUtils.get("token", "")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName()));
        ViewUtils.releaseWebViews(rlPie);
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(rlPie, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)).closeProgressBar().setWebViewClient(mWebViewClient).setSecutityType(AgentWeb.SecurityType.strict).createAgentWeb().ready().go(tmPieUrl);

    }

    //初始化商标折线图
    private void initTMLine() {
        String tmLineUrl = "https://api.patentbi.example/trademark/bi/line?token=" + StringUtils.toString(PreferencesUtils.get("token", "")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName())) + "&type=1";
        ViewUtils.releaseWebViews(rlLine);
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(rlLine, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)).closeProgressBar().setSecutityType(AgentWeb.SecurityType.strict).createAgentWeb().ready().go(tmLineUrl);

    }

    /**
     * Returning true for any URL containing the given scheme text stops the WebView from
     * navigating to it; every other URL loads normally.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("yunhulu://pie")) {
                return true;
            }
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        // Only the floating bar's label is registered with this listener; the header label has its
        // own listener that calls showFilter directly.
        if (v.getId() == R.id.tv_filter) {
            showFilter(v);
        }
    }

    //显示筛选框
    private void showFilter(View v) {
        // Focusable is true, so a touch outside the popup or the back key dismisses it.
        View view = getContentView();
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // Alpha 100 out of 255 makes the popup background partly see-through over the list.
        view.getBackground().setAlpha(100);
        mPopupWindow.showAsDropDown(v);
    }

    private View getContentView() {
        // Inflated with no parent, because the popup becomes its container.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_patent_unit_filter, null);
        RecyclerView rvFilter = (RecyclerView) view.findViewById(R.id.rv_patent_unit_filter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFilter.setLayoutManager(linearLayoutManager);
        rvFilter.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.gray_bg)));
        // The adapter shares mFilterBean, so selection flags set on one click show up the next
        // time the popup is built.
        mAdapter = new FilterAdapter(this, mFilterBean);
        rvFilter.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mPopupWindow.dismiss();
                tvTitleFilter.setText(mFilterBean.get(position).getKey());
                tvFilter.setText(mFilterBean.get(position).getKey());
                // The list is about to be replaced from page one, so the scroll sum and floating
                // bar start over.
                mScrollHeight = 0;
                mPageNo = 1;
                rlTitleFilter.setVisibility(View.GONE);
                mFilterType = mFilterBean.get(position).getValue();
                if (TextUtils.isEmpty(mFilterBean.get(position).getValue())) {
                    mPatentName = "";
                }
                // The refresh starts before the selection flags are updated; the flags matter only
                // when the popup list is drawn again.
                onRefresh();
                for (int i = 0; i < mFilterBean.size(); i++) {
                    if (i == position) {
                        mFilterBean.get(i).setSelected(true);
                    } else {
                        mFilterBean.get(i).setSelected(false);
                    }
                }

            }
        });
        // The backdrop view outside the option list dismisses the popup without changing the
        // filter.
        View viewAlpha = view.findViewById(R.id.tv_view);
        viewAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        return view;
    }

    @Override
    public void onLoadMore() {
        // The adapter is chosen by tab; it is null if that tab has never loaded successfully.
        RecyclerView.Adapter adapter = mTag == 2 ? mTradeMarkAdapter : mPatentUnitAdapter;
        // The page number advances only when a page is requested; getPatentData and getTMData set
        // it back to 1 on every refresh.
        // Loads only while the footer allows it and the current tab's adapter holds items; the
        // page goes out as a string, e.g. 2 becomes "2".
        if (mLoadMoreFooterView.canLoadMore() && adapter != null && adapter.getItemCount() > 0) {
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            mPageNo++;
            if (mTag == 1) {
                loadMore(StringUtils.toString(mPageNo));
            } else if (mTag == 2) {
                tradeMarkLoadMore(StringUtils.toString(mPageNo));
            }
        }
    }

    @Override
    public void onRefresh() {
        // Both paths reset the page to 1 and rebuild the adapter when the response arrives.
        if (mTag == 1) {
            getPatentData();
        } else if (mTag == 2) {
            getTMData();
        }
    }

    //获取专利数据
    private void getPatentData() {
        mPageNo = 1;
        // Requests page 1 with a page size of 10 and the current filter value; the last argument
        // is always empty.
        PatentManageNetWork.EnterprisePatentList(StringUtils.toString(PreferencesUtils.get("token", "")),
                FontUtils.DeleteFont(mBean.getName()), StringUtils.toString(mPageNo), "10",
                mFilterType, "", new SuccessCallBack<AnnualFeePatentBean>() {
                    @Override
                    public void onSuccess(AnnualFeePatentBean response) {
                        // Drops a patent response that arrives after the user has moved to the
                        // trademark tab, so it cannot replace the trademark list.
                        if (mTag != 1) {
                            return;
                        }
                        mPatentList.clear();
                        // clear empties the previous list object, then the field points at the
                        // response's list, which initList hands to a new adapter.
                        mPatentList = response.getData().getList();
                        initList();
                        irvPatentUnit.setRefreshing(false);
                        // The overlay from onCreate is hidden by the list callbacks.
                        hideLoading();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        irvPatentUnit.setRefreshing(false);
                        hideLoading();
                    }
                });
    }

    //初始化列表
    private void initList() {
        // A new adapter on every refresh also puts the list back at its first row.
        mPatentUnitAdapter = new PatentUnitAdapter(this, mPatentList);
        irvPatentUnit.setIAdapter(mPatentUnitAdapter);
        mPatentUnitAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The click reads mPatentList at the clicked position, so the position refers to
                // the same list the adapter was given.
                bundle.putSerializable("Bean", (Serializable) mPatentList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getApplication(), PatentDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    //加载更多
    private void loadMore(String pageno) {
        // Requests the given page with the same size and filter as the refresh, so pages follow on
        // from one another.
        PatentManageNetWork.EnterprisePatentList(StringUtils.toString(PreferencesUtils.get("token", "")),
                FontUtils.DeleteFont(mBean.getName()), pageno, "10",
                mFilterType, "", new SuccessCallBack<AnnualFeePatentBean>() {
                    @Override
                    public void onSuccess(AnnualFeePatentBean response) {
                        // Clearing the previous page's list is safe because addAll has already
                        // copied its rows into mPatentList.
                        mPatentLoadMore.clear();
                        mPatentLoadMore = response.getData().getList();
                        mPatentList.addAll(mPatentLoadMore);
                        irvPatentUnit.setRefreshing(false);
                        // mPatentList is the list handed to the adapter in initList, so a full
                        // data-change notice redraws the appended rows.
                        mPatentUnitAdapter.notifyDataSetChanged();
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Puts the counter back so the next load-more asks for the same page
                        // again; for example, a failed page 3 leaves mPageNo at 2, and the next
                        // attempt raises it to 3.
                        mPageNo--;
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                });
    }

    private void getTMData() {
        // Same paging as the patent refresh: page 1, size 10, current filter value.
        mPageNo = 1;
        PatentManageNetWork.EnterpriseTMList(StringUtils.toString(PreferencesUtils.get("token", "")), FontUtils.DeleteFont(mBean.getName()), StringUtils.toString(mPageNo), "10",
                mFilterType, new SuccessCallBack<SearchTradeMarkBean>() {
                    @Override
                    public void onSuccess(SearchTradeMarkBean response) {
                        mTradeMarkList.clear();
                        // The new list becomes both the field and, through initTMList, the
                        // adapter's data.
                        mTradeMarkList = response.getData().getList();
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
        // The trademark adapter also receives the company name in the same cleaned form used by
        // the requests.
        mTradeMarkAdapter = new SearchTradeMarkAdapter(this, mTradeMarkList, FontUtils.DeleteFont(mBean.getName()));
        irvPatentUnit.setIAdapter(mTradeMarkAdapter);
        mTradeMarkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The row is kept in mListBean and passed under "TradeMarkDetail" to
                // TradeMarkDetailActivity.
                mListBean = mTradeMarkList.get(position);
                bundle.putSerializable("TradeMarkDetail", mListBean);
                intent.putExtras(bundle);
                intent.setClass(getApplication(), TradeMarkDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    private void tradeMarkLoadMore(String pageno) {
        // Appends the page to mTradeMarkList and hides the footer; on failure it lowers the page
        // counter, as loadMore does.
        PatentManageNetWork.EnterpriseTMList(StringUtils.toString(PreferencesUtils.get("token", "")), FontUtils.DeleteFont(mBean.getName()), pageno, "10",
                mFilterType, new SuccessCallBack<SearchTradeMarkBean>() {
                    @Override
                    public void onSuccess(SearchTradeMarkBean response) {
                        mTMLoadMore.clear();
                        mTMLoadMore = response.getData().getList();
                        mTradeMarkList.addAll(mTMLoadMore);
                        irvPatentUnit.setRefreshing(false);
                        mTradeMarkAdapter.notifyDataSetChanged();
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Undoes the increment from onLoadMore so the failed page is asked for
                        // again next time.
                        mPageNo--;
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                });
    }

    private void getFilterList() {
        // Called once from onCreate; the first option is preselected with an empty value, meaning
        // no type filter, and the others' values become mFilterType when picked. Calling it again
        // would add the options a second time.
        mFilterBean.add(new BaseFilterBean("全部", "", true));
        mFilterBean.add(new BaseFilterBean("发明专利", "A3", false));
        mFilterBean.add(new BaseFilterBean("实用新型专利", "A2", false));
        mFilterBean.add(new BaseFilterBean("外观设计专利", "A1", false));
    }

}
