/*
 * Runs a paged patent search screen with a side drawer of filters. onCreate binds the views, reads
 * optional search text and filter extras from the intent, starts the first list request, and
 * builds the patent-type and industry filter lists. The list request always takes the current
 * values of mSearchContent, mIsHot, mSpecialOffer, mType, mPriceType and mGroup. getData reloads
 * page 1 and bumps mListVersion; loadMore appends later pages only while that version is
 * unchanged. Picking a filter in the drawer only changes those fields, and the list reloads when
 * the confirm button, the search button or pull-to-refresh calls getData.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.google.gson.Gson;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.GroupTypeUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceBackgroundSquare1Text;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.PatentMallAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.PatentMallFilterAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.TradeMarkMallFilterAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.FilterBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentGroupBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.cloudgourd.bean.RecentSearchBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专利列表界面
 */
public class PatentMallSearchActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * 页码
     */
    private int mPageNo = 1;
    /**
     * Raised by every getData call. loadMore records it when its request starts and ignores its
     * response if a full reload has happened since, so a page from an older query is never
     * appended to a newer list.
     */
    private int mListVersion;
    /**
     * 商品列表
     */
    private List<PatentMallBean.DataBean.PageBean> mList = new ArrayList<>();
    /**
     * 加载更多商品列表
     */
    private List<PatentMallBean.DataBean.PageBean> mLoadMore = new ArrayList<>();
    /**
     * Result list with a pull-to-refresh header and a load-more footer, both set up in initView;
     * this activity is its refresh and load-more listener.
     */
    @BindView(R.id.irv_mall) IRecyclerView irvMall;
    /**
     * Stays hidden until a getData response with at least one item arrives, then shows the total
     * record count.
     */
    @BindView(R.id.tv_search_quantity) TextView tvSearchQuantity;
    @BindView(R.id.et_search) EditText etSearch;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.iv_filter) ImageView ivFilter;
    @BindView(R.id.tv_search) TextView tvSearch;
    /**
     * Replaced by a new adapter built from mList on each successful getData via initList. loadMore
     * appends to mList and then calls notifyDataSetChanged on it.
     */
    private PatentMallAdapter mAdapter;
    /**
     * Taken from irvMall in initView. onLoadMore asks it whether loading is allowed, and loadMore
     * sets it back to GONE on every outcome.
     */
    private LoadMoreFooterView mLoadMoreFooterView;
    private Gson mGson = new Gson();
    /**
     * 延迟2秒恢复搜索按钮可点击
     */
    private Handler mHandler = new Handler();
    /**
     * 搜索内容
     */
    private String mSearchContent = "";
    /**
     * 最近搜索列表
     */
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
    /**
     * 商家搜索抽屉过滤条件
     */
    @BindView(R.id.dl_drawer_layout) DrawerLayout dlDrawerLayout;
    @BindView(R.id.rl_layout_right) RelativeLayout rlLayoutRight;
    @BindView(R.id.tv_reset) TextView tvReset;
    @BindView(R.id.tv_confirm) TextView tvConfirm;
    /**
     * Shows the three fixed patent-type options held in mFilterBean.
     */
    @BindView(R.id.rv_patent_classify) RecyclerView rvPatentClassify;
    private TradeMarkMallFilterAdapter mFilterAdapter;
    /**
     * Rebuilt by initPatentFilterList each time getGroupNum succeeds.
     */
    private PatentMallFilterAdapter mPatentAdapter;
    /**
     * 是否热销
     */
    private String mIsHot = "";
    /**
     * 是否特惠
     */
    private String mSpecialOffer = "";
    /**
     * 专利类型
     */
    private String mType = "";
    /**
     * 价格排序
     */
    private String mPriceType = "";
    /**
     * 行业ID
     */
    private String mGroup = "";
    /**
     * 已选专利类型
     */
    private List<String> mStringList = new ArrayList<>();
    /**
     * 筛选行业类别
     */
    private List<String> mGroupList = new ArrayList<>();
    /**
     * 专利类型筛选项
     */
    private List<FilterBean> mFilterBean = new ArrayList<>();
    /**
     * One entry per industry code from 334 through 361, rebuilt from mGroupBean's counts by
     * initPatentFilter. Each rebuild replaces the old FilterBean objects along with their
     * selection flags.
     */
    private List<FilterBean> mPatentGroupBean = new ArrayList<>();
    /**
     * 价格筛选值
     */
    @BindView(R.id.cbt_1) ChoiceBackgroundSquare1Text cbt1;
    /**
     * cbt1, cbt2 and cbt3 work as one single-choice group; onClick checks the clicked one,
     * unchecks the other two, and sets mPriceType to "1", "2" or "3".
     */
    @BindView(R.id.cbt_2) ChoiceBackgroundSquare1Text cbt2;
    @BindView(R.id.cbt_3) ChoiceBackgroundSquare1Text cbt3;
    /**
     * 专利行业类别
     */
    private PatentGroupBean.DataBean mGroupBean = new PatentGroupBean.DataBean();
    /**
     * Industry list that shows per-industry counts for the current keyword, price and type
     * filters.
     */
    @BindView(R.id.rv_patent_group) RecyclerView rvPatentGroup;

    /**
     * getBundle must run after ButterKnife.bind because it writes etSearch and starts getData,
     * which uses irvMall and tvSearchQuantity.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_mall_search);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // The first list request starts here, before initView attaches listeners and the refresh
        // header. The request reads only fields, so the order does not change what is asked for.
        getBundle();
        initView();
        initFilter();
        // initFilter must fill mFilterBean first, because the type adapter is built from that
        // list.
        initFilterList();
        // Loads the industry counts, using any search text that came in through the intent.
        getGroupNum();
    }

    /**
     * 初始化获取传参参数
     */
    private void getBundle() {
        if (getIntent().getStringExtra("searchContent") != null) {
            mSearchContent = getIntent().getStringExtra("searchContent");
        }
        if (getIntent().getStringExtra("IsHot") != null) {
            mIsHot = getIntent().getStringExtra("IsHot");
        }
        if (getIntent().getStringExtra("SpecialOffer") != null) {
            mSpecialOffer = getIntent().getStringExtra("SpecialOffer");
        }
        if (getIntent().getStringExtra("industryId") != null) {
            mGroup = getIntent().getStringExtra("industryId");
        }
        // getData reads mSearchContent rather than the edit text, so filling etSearch after this
        // call does not affect the request.
        onRefresh();

        etSearch.setText(mSearchContent);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // All of these buttons share onClick, which switches on the view id.
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivFilter.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvReset.setOnClickListener(this);

        cbt1.setOnClickListener(this);
        cbt2.setOnClickListener(this);
        cbt3.setOnClickListener(this);

        // The price buttons start unchecked, to match the initial empty mPriceType.
        cbt1.setChecked(false);
        cbt2.setChecked(false);
        cbt3.setChecked(false);

        tvSearchQuantity.setVisibility(View.GONE);

        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // The header is full width and 80dp tall, converted to pixels for this screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80.0F));
        classicRefreshHeaderView.setLayoutParams(params);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvMall.setOnRefreshListener(this);
        irvMall.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvMall.setLayoutManager(linearLayoutManager);
        irvMall.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        irvMall.setRefreshHeaderView(classicRefreshHeaderView);
        // The cast gives access to the footer's status, which onLoadMore and loadMore read and
        // set.
        mLoadMoreFooterView = (LoadMoreFooterView) irvMall.getLoadMoreFooterView();
    }

    /**
     * 获取列表数据
     */
    private void getData() {
        // Loads page 1 for the current keyword and filters and replaces the whole list with the
        // result.
        showLoading();
        // Resetting to 1 makes the next onLoadMore ask for page 2.
        mPageNo = 1;
        // Any load-more request still in flight now carries an old version, and its result will be
        // dropped.
        mListVersion++;
        // The page size "10" matches the threshold of 10 used below to decide whether load-more is
        // enabled.
        MallNetWork.PatentMall(StringUtils.toString(Integer.valueOf(mPageNo)), "10", mSearchContent, "2", mIsHot, mSpecialOffer, mType, mPriceType, mGroup, new SuccessCallBack<PatentMallBean>() {
            @Override public void onSuccess(PatentMallBean response) {
                mList.clear();
                // mList now refers to the response's page list, and initList builds a fresh
                // adapter around it.
                mList = response.getData().getPage();
                initList();
                hideLoading();

                // No results: the count line is hidden and the empty view is shown instead of the
                // list.
                if (mList.size() == 0) {
                    tvSearchQuantity.setVisibility(View.GONE);
                    showNull(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            tvSearchQuantity.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // For example, a total of 25 gives "已为您找到25个结果" with "25" drawn in the golden
                    // color.
                    String num = response.getData().getTotalRecord() + "";
                    String searchResult = "已为您找到" + num + "个结果";
                    StringChangeColorUtils commissionChange = new StringChangeColorUtils(getApplication(), searchResult, num, R.color.yellow_golden).fillColor();
                    tvSearchQuantity.setText(commissionChange.getResult());
                    tvSearchQuantity.setVisibility(View.VISIBLE);

                    hideNull();
                }

                // A total of 10 or fewer fits on page 1, so load-more is turned off. A total of 25
                // turns it on, and pages 2 and 3 are then fetched by onLoadMore.
                if (response.getData().getTotalRecord() <= 10) {
                    irvMall.setLoadMoreEnabled(false);
                } else {
                    irvMall.setLoadMoreEnabled(true);
                }

                // Ends the pull-to-refresh animation, whether or not this load was started by a
                // pull.
                irvMall.setRefreshing(false);
            }

            // On failure mList and the adapter stay as they were; only the spinners stop and a
            // toast appears.
            @Override public void onFailure(RespondBean response) {
                irvMall.setRefreshing(false);
                hideLoading();
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * 填充列表
     */
    private void initList() {
        // A new adapter is attached on every load, so the previous adapter and its click listener
        // are dropped.
        mAdapter = new PatentMallAdapter(this, mList);
        irvMall.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                //跳转到详情界面
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Passes the clicked item to the detail screen under the key "Bundle". The cast
                // requires PageBean to implement Serializable.
                bundle.putSerializable("Bundle", (Serializable) mList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getApplication(), MallPatentDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore(String pageNo) {
        // Records the list version at the time of the request so the callbacks can tell whether
        // getData has run since.
        final int version = mListVersion;
        MallNetWork.PatentMall(pageNo, "10", mSearchContent, "2", mIsHot, mSpecialOffer, mType, mPriceType, mGroup, new SuccessCallBack<PatentMallBean>() {
            @Override public void onSuccess(PatentMallBean response) {
                // Stale page: the footer is hidden, nothing is appended, and mPageNo is left alone
                // because getData has already reset it.
                if (version != mListVersion) {
                    mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    return;
                }
                // addAll copies the elements into mList, so clearing the previous page list does
                // not remove anything already shown.
                mLoadMore.clear();
                mLoadMore = response.getData().getPage();
                mList.addAll(mLoadMore);

                irvMall.setRefreshing(false);

                // Redraws the whole list after the new page has been appended to mList.
                mAdapter.notifyDataSetChanged();

                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                irvMall.setRefreshing(false);
            }

            // Load-more and list failures show a request error. Failures in getGroupNum are
            // ignored.
            @Override public void onFailure(RespondBean response) {
                if (version == mListVersion) {
                    // Steps the page number back so the next load-more asks for the same page
                    // again. This is skipped for a stale request because getData has already reset
                    // the count to 1.
                    mPageNo--;
                }
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                showToast(R.string.request_error);
            }
        });
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
                break;

            // Blank input only shows a toast; no request is made.
            case R.id.tv_search:
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    showToast("请输入搜索内容");
                } else {
                    // Runs before mSearchContent is updated, because saveRecentSearch compares the
                    // edit text with the previous search content.
                    saveRecentSearch();
                    // The search button is disabled here and enabled again by searchClick after 2
                    // seconds.
                    tvSearch.setClickable(false);
                    searchClick();
                    mSearchContent = etSearch.getText().toString();
                    // A new keyword clears the industry selection, because getGroupNum recomputes
                    // the industry counts for it. The count request and the list request are then
                    // sent one after the other, and their responses may arrive in either order.
                    mGroup = "";
                    mGroupList.clear();
                    getGroupNum();
                    getData();
                }
                break;

            case R.id.iv_filter:
                // Opens the filter drawer from the end edge.
                dlDrawerLayout.openDrawer(Gravity.END);
                break;

            // Clears the price, type and industry choices and rebuilds both filter lists, but does
            // not reload results; that waits for confirm. The search text, mIsHot and
            // mSpecialOffer are kept.
            case R.id.tv_reset:
                cbt1.setChecked(false);
                cbt2.setChecked(false);
                cbt3.setChecked(false);
                mPriceType = "";
                mType = "";
                mGroup = "";
                mStringList.clear();
                mGroupList.clear();
                initFilter();
                initFilterList();
                getGroupNum();
                break;

            case R.id.tv_confirm:
                // Closes the drawer and reloads page 1 with whatever filters are currently chosen.
                dlDrawerLayout.closeDrawers();
                getData();
                break;

            case R.id.cbt_1:
                // Choosing a price option only records mPriceType; the list and the industry
                // counts change only after confirm or a new search. Only reset clears the choice.
                cbt1.setChecked(true);
                cbt2.setChecked(false);
                cbt3.setChecked(false);

                mPriceType = "1";
                break;

            case R.id.cbt_2:
                cbt2.setChecked(true);
                cbt1.setChecked(false);
                cbt3.setChecked(false);

                mPriceType = "2";
                break;

            case R.id.cbt_3:
                cbt3.setChecked(true);
                cbt2.setChecked(false);
                cbt1.setChecked(false);

                mPriceType = "3";
                break;

        }
    }

    /**
     * 点击过快处理BUG
     */
    private void searchClick() {
        // Turns the search button back on 2000 ms after a search, so repeated taps within that
        // time are ignored.
        mHandler.postDelayed(new Runnable() {
            @Override public void run() {
                tvSearch.setClickable(true);
            }
        }, 2000);
    }

    /**
     * 保存最近搜索
     */
    private void saveRecentSearch() {
        // Loads the recent-search list stored under "PatentMall" in ACache, may append the edit
        // text, and writes the list back. With no previous search content, the text is added only
        // if no stored entry has the same content. Otherwise it is added whenever it differs from
        // the previous search, and the list is written back in either case.
        if (TextUtils.isEmpty(mSearchContent)) {
            mRecentSearchList.clear();
            // The cast expects the cached object to be an ArrayList of RecentSearchBean; when
            // nothing is cached the result is null and the list stays empty.
            List<RecentSearchBean> list = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("PatentMall");
            if (list != null) {
                mRecentSearchList.addAll(list);
            }
            // Stays true only while no stored entry matches the edit text; a match sets it to
            // false, and the text is then not added.
            boolean isContain = true;
            for (int i = 0; i < mRecentSearchList.size(); i++) {
                if (etSearch.getText().toString().equals(mRecentSearchList.get(i).getSearchContent())) {
                    isContain = false;
                    break;
                }
            }
            if (isContain) {
                mRecentSearchList.add(new RecentSearchBean(etSearch.getText().toString()));
                ACache.get(this).put("PatentMall", (ArrayList<RecentSearchBean>) mRecentSearchList);
            }
        } else {
            mRecentSearchList.clear();
            List<RecentSearchBean> list = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("PatentMall");
            if (list != null) {
                mRecentSearchList.addAll(list);
            }
            // For example, with previous search "a" and text "a", nothing is added, but the
            // unchanged list is still written back.
            if (!etSearch.getText().toString().equals(mSearchContent)) {
                mRecentSearchList.add(new RecentSearchBean(etSearch.getText().toString()));
            }
            ACache.get(this).put("PatentMall", (ArrayList<RecentSearchBean>) mRecentSearchList);
        }
    }

    @Override public void onLoadMore() {
        // The page number advances before the request. With page 1 loaded, the first load-more
        // asks for page 2.
        // A page is requested only when the footer permits it and the list already holds at least
        // one item.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo++;
            // LOADING shows the footer's progress state; loadMore sets it back to GONE on success,
            // on failure and on a stale response.
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(Integer.valueOf(mPageNo)));
        }
    }

    /**
     * Pull-to-refresh and the first load both go through getData, so both reset to page 1.
     */
    @Override public void onRefresh() {
        getData();
    }

    /**
     * Runs again on reset, so the divider is added only when none is present; without that check
     * the dividers would stack up.
     */
    private void initFilterList() {
        LinearLayoutManager llm1 = new LinearLayoutManager(this);
        llm1.setOrientation(LinearLayoutManager.VERTICAL);
        rvPatentClassify.setLayoutManager(llm1);
        if (rvPatentClassify.getItemDecorationCount() == 0) {
            rvPatentClassify.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.gray_bg)));
        }
        mFilterAdapter = new TradeMarkMallFilterAdapter(this, mFilterBean, false);
        mFilterAdapter.notifyDataSetChanged();
        rvPatentClassify.setAdapter(mFilterAdapter);
        mFilterAdapter.setOnItemClickListener(new TradeMarkMallFilterAdapter.OnItemClickListener() {
            // Toggles the tapped type, then turns the selected codes into a comma-joined mType.
            // For example, picking 发明专利 and then 外观设计专利 gives ["A1", "A3"], whose text "[A1, A3]"
            // loses its brackets and spaces and becomes "A1,A3". Removing A1 then leaves "A3", and
            // clearing both leaves "".
            @Override public void onItemClickListener(int position, List<FilterBean> mList) {
                FilterBean one = mList.get(position);
                boolean like = one.isSelect();
                // A type change clears the industry selection, because getGroupNum rebuilds the
                // industry list under the new type.
                mGroup = "";//行业筛选条件
                mGroupList.clear();//点任意筛选条件，清除非搜索的全部行业筛选内容
                if (!like) {
                    one.setSelect(true);
                    mStringList.add(mFilterBean.get(position).getGroupType());
                    String s = mStringList.toString().replace("[", "");
                    String s1 = s.replace("]", "");
                    String s2 = s1.replaceAll(" ", "");
                    mType = s2.trim();
                    Log.e("AddPosition", mType);
                } else {
                    one.setSelect(false);
                    mStringList.remove(mFilterBean.get(position).getGroupType());
                    String s = mStringList.toString().replace("[", "");
                    String s1 = s.replace("]", "");
                    String s2 = s1.replaceAll(" ", "");
                    mType = s2.trim();
                    Log.e("RemovePosition", mType);
                }
                mGroupList.clear();
                // Refreshes the industry counts for the new mType; the result list waits for
                // confirm.
                getGroupNum();

                mFilterAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initFilter() {
        // Clearing first keeps the three options from being added twice when reset calls this
        // again.
        mFilterBean.clear();
        mFilterBean.add(new FilterBean("发明专利", "A1"));
        mFilterBean.add(new FilterBean("实用新型专利", "A2"));
        mFilterBean.add(new FilterBean("外观设计专利", "A3"));
    }

    /**
     * 获取当前关键词商品各行业数量
     */
    private void getGroupNum() {
        // Counts results per industry for the current keyword, price order and patent type;
        // mGroup, mIsHot and mSpecialOffer are not sent. On success the industry list is rebuilt,
        // and on failure the previous list stays.
        MallNetWork.PatentGroupNum(mSearchContent, "2", mPriceType, mType, new SuccessCallBack<PatentGroupBean>() {
            @Override public void onSuccess(PatentGroupBean response) {
                mGroupBean = response.getData();

                initPatentFilter();
                initPatentFilterList();
            }

            @Override public void onFailure(RespondBean response) {

            }
        });
    }

    /**
     * 专利行业数量
     */
    private void initPatentFilter() {
        // Builds 28 entries in fixed code order, 334 through 361. Each has the label from
        // GroupTypeUtils, the count from the matching getter turned into text, and the code
        // itself.
        mPatentGroupBean.clear();
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("334"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$334())), "334"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("335"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$335())), "335"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("336"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$336())), "336"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("337"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$337())), "337"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("338"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$338())), "338"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("339"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$339())), "339"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("340"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$340())), "340"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("341"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$341())), "341"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("342"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$342())), "342"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("343"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$343())), "343"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("344"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$344())), "344"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("345"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$345())), "345"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("346"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$346())), "346"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("347"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$347())), "347"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("348"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$348())), "348"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("349"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$349())), "349"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("350"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$350())), "350"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("351"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$351())), "351"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("352"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$352())), "352"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("353"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$353())), "353"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("354"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$354())), "354"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("355"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$355())), "355"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("356"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$356())), "356"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("357"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$357())), "357"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("358"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$358())), "358"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("359"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$359())), "359"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("360"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$360())), "360"));
        mPatentGroupBean.add(new FilterBean(GroupTypeUtils.getPatentGroupType("361"), StringUtils.toString(Integer.valueOf(mGroupBean.get_$361())), "361"));
    }

    /**
     * 专利行业列表
     */
    private void initPatentFilterList() {
        LinearLayoutManager llm2 = new LinearLayoutManager(this);
        llm2.setOrientation(LinearLayoutManager.VERTICAL);
        rvPatentGroup.setLayoutManager(llm2);
        // Runs again after every getGroupNum success, so the divider is added only when none is
        // present.
        if (rvPatentGroup.getItemDecorationCount() == 0) {
            rvPatentGroup.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.gray_bg)));
        }
        mPatentAdapter = new PatentMallFilterAdapter(this, mPatentGroupBean, false);
        mPatentAdapter.notifyDataSetChanged();
        rvPatentGroup.setAdapter(mPatentAdapter);
        mPatentAdapter.setOnItemClickListener(new PatentMallFilterAdapter.OnItemClickListener() {
            // Toggles the tapped industry and rebuilds mGroup as comma-joined codes; for example,
            // selecting 334 and then 340 gives "334,340". Unlike a type change, this does not
            // fetch new counts.
            @Override public void onItemClickListener(int position, List<FilterBean> mList) {
                FilterBean one = mList.get(position);
                boolean like = one.isSelect();
                mGroup = "";
                if (!like) {
                    one.setSelect(true);
                    mGroupList.add(mPatentGroupBean.get(position).getGroupType());
                    String s = mGroupList.toString().replace("[", "");
                    String s1 = s.replace("]", "");
                    String s2 = s1.replaceAll(" ", "");
                    mGroup = s2.trim();
                    Log.e("AddPosition", mGroup);
                } else {
                    one.setSelect(false);
                    // Removes the first matching code string, so deselecting 334 from "334,340"
                    // leaves "340".
                    mGroupList.remove(mPatentGroupBean.get(position).getGroupType());
                    String s = mGroupList.toString().replace("[", "");
                    String s1 = s.replace("]", "");
                    String s2 = s1.replaceAll(" ", "");
                    mGroup = s2.trim();
                    Log.e("RemovePosition", mGroup);
                }
                mPatentAdapter.notifyDataSetChanged();
            }
        });
    }
}
