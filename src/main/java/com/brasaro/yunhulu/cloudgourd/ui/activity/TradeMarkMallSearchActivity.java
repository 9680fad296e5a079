/*
 * Shows a paged, searchable list of trade-mark mall items with a side drawer of filters, and opens
 * a detail screen when a row is tapped. The search text and the hot, special-offer and group-type
 * values arrive as intent extras. getData fetches page 1 using the current search text, price type
 * and group codes; loadMore appends later pages, and mListVersion discards any page requested
 * before the latest refresh. getGroupNum fetches per-group counts for the current search and price
 * type, and initFilter and initFilterList turn them into the drawer's selectable rows. Drawer taps
 * only change fields, so the list is refetched only when Confirm is tapped, while each search is
 * also recorded in an ACache list under "TradeMarkMall".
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.brasaro.yunhulu.cloudgourd.adapter.TradeMarkMallAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.TradeMarkMallFilterAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.FilterBean;
import com.brasaro.yunhulu.cloudgourd.bean.GroupNumBean;
import com.brasaro.yunhulu.cloudgourd.bean.RecentSearchBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the list's refresh and load-more listener and as the click listener for every bound
 * button; onClick tells the buttons apart by view id.
 */
public class TradeMarkMallSearchActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search_quantity)
    TextView tvSearchQuantity;
    @BindView(R.id.irv_mall)
    IRecyclerView irvMall;

    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.dl_drawer_layout)
    DrawerLayout dlDrawerLayout;
    @BindView(R.id.cbt_1)
    ChoiceBackgroundSquare1Text cbt1;
    @BindView(R.id.cbt_2)
    ChoiceBackgroundSquare1Text cbt2;
    @BindView(R.id.cbt_3)
    ChoiceBackgroundSquare1Text cbt3;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rv_tm_classify)
    RecyclerView rvTmClassify;


    /**
     * Page number of the most recent list request; getData resets it to 1, onLoadMore raises it,
     * and a failed current load-more lowers it again.
     */
    private int mPageNo = 1;
    /**
     * Generation counter raised by every getData call; loadMore compares it with the value
     * captured at request time so that late pages from an older query are not appended.
     */
    private int mListVersion;
    private LoadMoreFooterView mLoadMoreFooterView;
    private Gson mGson = new Gson();
    private TradeMarkMallAdapter mAdapter;
    private TradeMarkMallFilterAdapter mFilterAdapter;
    private Handler mHandler = new Handler();
    private String mSearchContent = "";
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
    private List<FilterBean> mFilterBean = new ArrayList<>();
    private List<TradeMarkMallBean.DataBean.PageBean> mList = new ArrayList<>();
    /**
     * Holds only the rows of the latest appended page; the rows themselves are copied into mList.
     */
    private List<TradeMarkMallBean.DataBean.PageBean> mLoadMore = new ArrayList<>();
    /**
     * mIsHot, mSpecialOffer and mGroupType start empty and are replaced only by non-null intent
     * extras, so the request always receives a non-null string.
     */
    private String mIsHot = "";
    private String mSpecialOffer = "";
    private GroupNumBean.DataBean mGroupBean = new GroupNumBean.DataBean();
    /**
     * Group codes the user has ticked in the drawer, in tap order; its toString form is flattened
     * into mGroupType.
     */
    private List<String> mStringList = new ArrayList<>();
    private String mGroupType = "";
    /**
     * Set to "1", "2" or "3" by the three price buttons and to empty by reset; it is sent with
     * both the list request and the group-count request.
     */
    private String mPriceType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tm_mall_search);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Runs before initView, so the first refresh is requested before listeners and the refresh
        // header are attached; the views already exist because ButterKnife.bind ran first.
        getBundle();
        initView();
    }

    private void getBundle() {
        if (null != getIntent().getStringExtra("searchContent")) {
            mSearchContent = getIntent().getStringExtra("searchContent");
        }
        if (null != getIntent().getStringExtra("IsHot")) {
            mIsHot = getIntent().getStringExtra("IsHot");
        }
        if (null != getIntent().getStringExtra("SpecialOffer")) {
            mSpecialOffer = getIntent().getStringExtra("SpecialOffer");
        }
        if (null != getIntent().getStringExtra("GroupType")) {
            mGroupType = getIntent().getStringExtra("GroupType");
        }
        // The request reads mSearchContent directly, so it does not need the edit text to be
        // filled first.
        onRefresh();
        etSearch.setText(mSearchContent);
        // Loads the filter counts with the empty price type, because no price button is selected
        // yet.
        getGroupNum();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivFilter.setOnClickListener(this);
        // All three price buttons start unchecked to match the empty mPriceType.
        cbt1.setChecked(false);
        cbt2.setChecked(false);
        cbt3.setChecked(false);
        cbt1.setOnClickListener(this);
        cbt2.setOnClickListener(this);
        cbt3.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // The result count stays hidden until a successful non-empty page 1 arrives.
        tvSearchQuantity.setVisibility(View.GONE);
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvMall.setOnRefreshListener(this);
        irvMall.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvMall.setLayoutManager(linearLayoutManager);
        irvMall.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        irvMall.setRefreshHeaderView(classicRefreshHeaderView);
        // Kept so that onLoadMore and loadMore can read and set the footer's loading state.
        mLoadMoreFooterView = (LoadMoreFooterView) irvMall.getLoadMoreFooterView();
    }

    private void getData() {
        showLoading();
        // A refresh always restarts at page 1, and the version bump on the next line makes any
        // load-more still in flight ignore its result.
        mPageNo = 1;
        mListVersion++;
        // Asks for 10 rows per page; the page size "10" must stay in step with the totalRecord
        // check below and with the "10" in loadMore.
        MallNetWork.TradeMarkMall(StringUtils.toString(mPageNo), "10", mSearchContent, "2", mIsHot, mSpecialOffer, mGroupType, mPriceType, new SuccessCallBack<TradeMarkMallBean>() {
            @Override
            public void onSuccess(TradeMarkMallBean response) {
                mList.clear();
                // The response's page list replaces mList, and initList builds a fresh adapter
                // around it.
                mList = response.getData().getPage();
                initList();
                hideLoading();
                // An empty page shows the empty state, and its click handler hides the count line.
                if (mList.size() == 0) {
                    showNull(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvSearchQuantity.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // The total record count is embedded in a message that reads "found N results
                    // for you", with only the number coloured golden yellow; for 37 records the
                    // text becomes 已为您找到37个结果 and "37" is highlighted.
                    String quantity = "" + response.getData().getTotalRecord();
                    String wholeStr = "已为您找到" + quantity + "个结果";
                    StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, quantity, R.color.yellow_golden).fillColor();
                    tvSearchQuantity.setText(spanString.getResult());
                    tvSearchQuantity.setVisibility(View.VISIBLE);
                    hideNull();
                }
                // With 10 or fewer records everything fits on page 1, so load-more is switched
                // off; 11 records turn it on, and page 2 then holds the single remaining row.
                if (response.getData().getTotalRecord() <= 10) {
                    irvMall.setLoadMoreEnabled(false);
                } else {
                    irvMall.setLoadMoreEnabled(true);
                }
                // Stops the pull-to-refresh animation when the result arrives, and the failure
                // branch does the same so the header never stays spinning.
                irvMall.setRefreshing(false);
            }

            @Override
            public void onFailure(RespondBean response) {
                irvMall.setRefreshing(false);
                hideLoading();
            }
        });
    }

    private void initList() {
        // A new adapter is built on every page-1 result instead of updating the old one.
        mAdapter = new TradeMarkMallAdapter(this, mList);
        irvMall.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // Looks up the row in mList at click time, so appended pages are reached by the
                // same position index; the item id is passed to the detail screen as the "Id"
                // extra.
                intent.putExtra("Id", StringUtils.toString(mList.get(position).getId()));
                intent.setClass(getApplication(), MallTMDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    private void loadMore(String pageNo) {
        // Captures the generation in force when this page was requested.
        final int version = mListVersion;
        MallNetWork.TradeMarkMall(pageNo, "10", mSearchContent, "2", mIsHot, mSpecialOffer, mGroupType, mPriceType, new SuccessCallBack<TradeMarkMallBean>() {
            @Override
            public void onSuccess(TradeMarkMallBean response) {
                // A refresh happened while this page was loading, so the rows belong to an older
                // query; only the footer is hidden and nothing is appended.
                if (version != mListVersion) {
                    mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    return;
                }
                mLoadMore.clear();
                mLoadMore = response.getData().getPage();
                // Appends to the list the adapter was built around, then notifyDataSetChanged
                // redraws it.
                mList.addAll(mLoadMore);
                irvMall.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                irvMall.setRefreshing(false);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Steps the page number back only when no refresh has intervened, so that a retry
                // asks for the same page again; after a refresh mPageNo was already reset to 1 and
                // must not drop to 0.
                if (version == mListVersion) {
                    mPageNo--;
                }
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                showToast(response.getMsg());
            }
        });
    }

    private void getGroupNum() {
        // Snapshot of the price type for this request; for example, tapping button 1 and then
        // button 2 quickly sends requests for "1" and "2", and the reply for "1" is dropped
        // because mPriceType is already "2".
        final String priceType = mPriceType;
        MallNetWork.GroupNum(mSearchContent, "2", priceType, new SuccessCallBack<GroupNumBean>() {
            @Override
            public void onSuccess(GroupNumBean response) {
                if (!priceType.equals(mPriceType)) {
                    return;
                }
                mGroupBean = response.getData();
                // Rebuilds the filter rows from the new counts, then rebinds the drawer list with
                // a new adapter.
                initFilter();
                initFilterList();
            }

            // A failed count request leaves the previous filter rows in place.
            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    private void initFilterList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTmClassify.setLayoutManager(linearLayoutManager);
        rvTmClassify.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.HORIZONTAL,1,getResources().getColor(R.color.gray_bg)));
        // The adapter is built around mFilterBean, the same list initFilter has just refilled.
        mFilterAdapter = new TradeMarkMallFilterAdapter(this, mFilterBean, false);
        mFilterAdapter.notifyDataSetChanged();
        rvTmClassify.setAdapter(mFilterAdapter);
        mFilterAdapter.setOnItemClickListener(new TradeMarkMallFilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int pos, List<FilterBean> list) {
                FilterBean bean = list.get(pos);
                boolean isSelect = bean.isSelect();
                // The group string is rebuilt from mStringList on every tap, so it always matches
                // the codes currently ticked.
                mGroupType = "";
                if (!isSelect) {
                    bean.setSelect(!isSelect);
                    // Ticking appends the row's code; for example, ticking "01" and then "05"
                    // gives the list [01, 05].
                    mStringList.add(mFilterBean.get(pos).getGroupType());
                    Log.e("Position", String.valueOf(mStringList.size()));
                    // List.toString gives "[01, 05]"; removing the brackets and then every space
                    // produces "01,05", the comma-separated form sent as the group type, and an
                    // empty list produces "".
                    String getGroupType = mStringList.toString().replace("[","");
                    String groupType = getGroupType.replace("]","");
                    String replace = groupType.replaceAll(" ", "");
                    mGroupType = replace.trim();
                    Log.e("AddPosition", mGroupType);
                } else {
                    bean.setSelect(!isSelect);
                    // Un-ticking removes the first matching code, so a list of [01, 05] becomes
                    // [05] and mGroupType becomes "05".
                    mStringList.remove(mFilterBean.get(pos).getGroupType());
                    String getGroupType = mStringList.toString().replace("[","");
                    String groupType = getGroupType.replace("]","");
                    String replace = groupType.replaceAll(" ", "");
                    mGroupType = replace.trim();
                    Log.e("RemovePosition", mGroupType);
                }
                // The list itself is not refetched here; the new group type only takes effect when
                // Confirm calls getData.
                mFilterAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
            // Plays slide animations when leaving, matching the slide used to open the detail
            // screen.
            overridePendingTransition(R.anim.in_left, R.anim.out_right);
        } else if (id == R.id.tv_search) {
            if (TextUtils.isEmpty(etSearch.getText().toString())) {
                // Shows a prompt asking the user to enter search text when the box is empty.
                showToast("请输入搜索内容");
            } else {
                // Runs before mSearchContent is updated because saveRecentSearch compares the
                // typed text with the previous search term.
                saveRecentSearch();
                // Locks the search button, and searchClick unlocks it 2 seconds later, so rapid
                // repeated taps send no extra requests.
                tvSearch.setClickable(false);
                searchClick();
                mSearchContent = etSearch.getText().toString();
                getData();
            }
            // This token check runs after either branch above, including an empty-text tap; with
            // no stored token the login screen opens and this screen closes.
            if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (id == R.id.iv_filter){
            // Opens the filter drawer from the end edge, which is the side the layout attaches it
            // to.
            dlDrawerLayout.openDrawer(Gravity.END);
        } else if (id == R.id.cbt_1){
            // The three price buttons act as a single choice; choosing one clears any ticked
            // groups, because the counts are refetched for the new price type and the rows are
            // rebuilt.
            cbt1.setChecked(true);
            cbt2.setChecked(false);
            cbt3.setChecked(false);
            mGroupType = "";
            mPriceType = "1";
            mStringList.clear();
            getGroupNum();
        } else if (id == R.id.cbt_2){
            cbt2.setChecked(true);
            cbt1.setChecked(false);
            cbt3.setChecked(false);
            mPriceType = "2";
            mStringList.clear();
            mGroupType = "";
            getGroupNum();
        } else if (id ==R.id.cbt_3){
            cbt3.setChecked(true);
            cbt2.setChecked(false);
            cbt1.setChecked(false);
            mGroupType = "";
            mPriceType = "3";
            mStringList.clear();
            getGroupNum();
        } else if (id == R.id.tv_confirm){
            // Closing the drawer and calling getData applies the current price type and group
            // codes together, starting again from page 1.
            dlDrawerLayout.closeDrawers();
            getData();
        } else if (id == R.id.tv_reset){
            // Reset clears the price and group choices and reloads the counts without a price
            // type, but the list keeps its current rows until the next Confirm or refresh.
            cbt1.setChecked(false);
            cbt2.setChecked(false);
            cbt3.setChecked(false);
            mPriceType = "";
            mGroupType = "";
            mStringList.clear();
            getGroupNum();
        }
    }

    private void searchClick() {
        // Posts to the main-thread handler created with this activity, so the button is re-enabled
        // on the UI thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvSearch.setClickable(true);
            }
        }, 2000);
    }

    private void saveRecentSearch() {

        // An empty mSearchContent means there was no previous search term, so the typed text is
        // checked against the whole cached history and stored only if it is new; for example, with
        // a history of [abc] and typed text "abc", nothing is written.
        if (TextUtils.isEmpty(mSearchContent)) {
            mRecentSearchList.clear();
            // The cache entry may be missing, in which case the history starts from an empty list.
            List<RecentSearchBean> recentSearchBeans = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("TradeMarkMall");
            if (recentSearchBeans != null) {
                mRecentSearchList.addAll(recentSearchBeans);
            }
            boolean equals = true;
            for (int i = 0; i < mRecentSearchList.size(); i++) {
                if (etSearch.getText().toString().equals(mRecentSearchList.get(i).getSearchContent())) {
                    equals = false;
                    break;
                }
            }
            if (equals){
                mRecentSearchList.add(new RecentSearchBean(etSearch.getText().toString()));
                ACache.get(this).put("TradeMarkMall", (ArrayList<RecentSearchBean>) mRecentSearchList);
            }
        } else {
            mRecentSearchList.clear();
            List<RecentSearchBean> recentSearchBeans = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("TradeMarkMall");
            if (recentSearchBeans != null) {
                mRecentSearchList.addAll(recentSearchBeans);
            }
            // With a previous term, the typed text is appended only when it differs from that
            // term, without checking the rest of the history, and the list is written back on
            // every call.
            if (!etSearch.getText().toString().equals(mSearchContent)) {
                mRecentSearchList.add(new RecentSearchBean(etSearch.getText().toString()));
            }
            ACache.get(this).put("TradeMarkMall", (ArrayList<RecentSearchBean>) mRecentSearchList);
        }
    }

    @Override
    public void onLoadMore() {
        // The counter advances only when the check below sends a request.
        // Loads only when the footer allows it and page 1 produced rows.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            // Example: after page 1 the first load-more asks for page 2; if that fails, loadMore's
            // failure handler sets mPageNo back to 1, so the next attempt asks for page 2 again.
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads page 1 with the current search text and filters.
        getData();
    }
    /**
     * Builds the 45 filter rows in code order from "01" to "45". Each row carries a label from
     * GroupTypeUtils, the count from the matching getter of mGroupBean converted to text, and the
     * two-digit code that the tap handler joins into mGroupType. Clearing the list first keeps it
     * at 45 rows on every reload.
     */
    private void initFilter() {
        mFilterBean.clear();
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("01"), StringUtils.toString(mGroupBean.get_$01()),"01"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("02"), StringUtils.toString(mGroupBean.get_$02()),"02"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("03"), StringUtils.toString(mGroupBean.get_$03()),"03"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("04"), StringUtils.toString(mGroupBean.get_$04()),"04"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("05"), StringUtils.toString(mGroupBean.get_$05()),"05"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("06"), StringUtils.toString(mGroupBean.get_$06()),"06"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("07"), StringUtils.toString(mGroupBean.get_$07()),"07"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("08"), StringUtils.toString(mGroupBean.get_$08()),"08"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("09"), StringUtils.toString(mGroupBean.get_$09()),"09"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("10"), StringUtils.toString(mGroupBean.get_$10()),"10"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("11"), StringUtils.toString(mGroupBean.get_$11()),"11"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("12"), StringUtils.toString(mGroupBean.get_$12()),"12"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("13"), StringUtils.toString(mGroupBean.get_$13()),"13"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("14"), StringUtils.toString(mGroupBean.get_$14()),"14"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("15"), StringUtils.toString(mGroupBean.get_$15()),"15"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("16"), StringUtils.toString(mGroupBean.get_$16()),"16"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("17"), StringUtils.toString(mGroupBean.get_$17()),"17"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("18"), StringUtils.toString(mGroupBean.get_$18()),"18"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("19"), StringUtils.toString(mGroupBean.get_$19()),"19"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("20"), StringUtils.toString(mGroupBean.get_$20()),"20"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("21"), StringUtils.toString(mGroupBean.get_$21()),"21"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("22"), StringUtils.toString(mGroupBean.get_$22()),"22"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("23"), StringUtils.toString(mGroupBean.get_$23()),"23"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("24"), StringUtils.toString(mGroupBean.get_$24()),"24"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("25"), StringUtils.toString(mGroupBean.get_$25()),"25"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("26"), StringUtils.toString(mGroupBean.get_$26()),"26"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("27"), StringUtils.toString(mGroupBean.get_$27()),"27"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("28"), StringUtils.toString(mGroupBean.get_$28()),"28"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("29"), StringUtils.toString(mGroupBean.get_$29()),"29"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("30"), StringUtils.toString(mGroupBean.get_$30()),"30"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("31"), StringUtils.toString(mGroupBean.get_$31()),"31"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("32"), StringUtils.toString(mGroupBean.get_$32()),"32"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("33"), StringUtils.toString(mGroupBean.get_$33()),"33"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("34"), StringUtils.toString(mGroupBean.get_$34()),"34"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("35"), StringUtils.toString(mGroupBean.get_$35()),"35"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("36"), StringUtils.toString(mGroupBean.get_$36()),"36"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("37"), StringUtils.toString(mGroupBean.get_$37()),"37"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("38"), StringUtils.toString(mGroupBean.get_$38()),"38"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("39"), StringUtils.toString(mGroupBean.get_$39()),"39"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("40"), StringUtils.toString(mGroupBean.get_$40()),"40"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("41"), StringUtils.toString(mGroupBean.get_$41()),"41"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("42"), StringUtils.toString(mGroupBean.get_$42()),"42"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("43"), StringUtils.toString(mGroupBean.get_$43()),"43"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("44"), StringUtils.toString(mGroupBean.get_$44()),"44"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("45"), StringUtils.toString(mGroupBean.get_$45()),"45"));
    }
}
