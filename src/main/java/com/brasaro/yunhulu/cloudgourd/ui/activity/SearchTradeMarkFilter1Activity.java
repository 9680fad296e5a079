/*
 * Shows a paged list of search results for a text query, with a popup that narrows the results to
 * chosen group types. onCreate reads the query from the launching intent and calls onRefresh,
 * which runs getData to fetch page one, rebuild the adapter and rebuild the 45 filter rows.
 * onLoadMore appends later pages through loadMore, and mListVersion makes sure a page that arrives
 * after a newer refresh is dropped. The popup joins the picked group codes into mGroupType, and
 * confirming it runs getData again with that filter. Search history is kept in ACache, and the
 * member button logs into the chat client before opening the chat screen.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.GroupTypeUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.ClassifyFilterAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.SearchTradeMarkAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.FilterBean;
import com.brasaro.yunhulu.cloudgourd.bean.RecentSearchBean;
import com.brasaro.yunhulu.cloudgourd.bean.SearchTradeMarkBean;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles refresh and load-more for the result list, and receives every click registered in
 * initView through onClick.
 */
public class SearchTradeMarkFilter1Activity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_search_trade_mark)
    IRecyclerView rvTradeMark;
    @BindView(R.id.tv_classify_filter)
    TextView tvClassifyFilter;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_search_quantity)
    TextView tvSearchQuantity;
    @BindView(R.id.tv_vip_submit)
    TextView tvVipSubmit;
    @BindView(R.id.ll_vip_layout)
    LinearLayout rlVipLayout;
    /**
     * Query text passed in under the "searchContent" extra; initView copies it into the search
     * box.
     */
    private String mSearchContent;

    private ClassifyFilterAdapter mFilterAdapter;
    private SearchTradeMarkAdapter mSearchTradeMarkAdapter;
    private int mFilterClick = 0;

    /**
     * Working copy of the stored history, filled again from ACache on every saveRecentSearch call.
     */
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
    /**
     * Rows shown by the current adapter; getData replaces it with the response list, and loadMore
     * appends pages to that same instance.
     */
    private List<SearchTradeMarkBean.DataBean.ListBean> mSearchList = new ArrayList<>();
    /**
     * Rows of the latest page from loadMore; they are copied into mSearchList and not shown on
     * their own.
     */
    private List<SearchTradeMarkBean.DataBean.ListBean> mLoadMoreList = new ArrayList<>();
    private SearchTradeMarkBean.DataBean.ListBean mListBean = new SearchTradeMarkBean.DataBean.ListBean();
    /**
     * The filter rows for the popup; initFilter clears and refills this one instance, so the popup
     * adapter built over it sees each rebuild.
     */
    private List<FilterBean> mFilterBean = new ArrayList<>();
    private List<FilterBean> mClassifyBean = new ArrayList<FilterBean>();

    private LoadMoreFooterView loadMoreFooterView;
    private SearchTradeMarkBean.DataBean.GroupInfoBean mGroupInfoBean = new SearchTradeMarkBean.DataBean.GroupInfoBean();
    private List<String> mFilterType = new ArrayList<>();
    /**
     * Page last requested; getData resets it to 1, onLoadMore adds one, and a failed load for the
     * current version takes one back off.
     */
    private int mPageNo = 1;
    /**
     * Counter raised by each getData call; loadMore captures it so it can tell whether a refresh
     * happened while its page was in flight.
     */
    private int mListVersion;
    /**
     * Comma-joined group codes sent as the filter, for example "03, 07"; an empty string sends the
     * query without group types.
     */
    private String mGroupType = "";
    private boolean mFilterCheck = false;

    /**
     * Edit-mode values for the popup; updataEditMode always selects MYLIVE_MODE_EDIT, so
     * editorStatus ends up true.
     */
    private static final int MYLIVE_MODE_CHECK = 0; //切换编辑模式
    private static final int MYLIVE_MODE_EDIT = 1;
    private int mEditMode = MYLIVE_MODE_CHECK;

    /**
     * True once every row has been picked, through "select all" or by picking rows one by one;
     * selectAllMain uses it to choose between selecting and clearing.
     */
    private boolean isSelectAll = false;
    private boolean editorStatus = false;
    /**
     * The popup currently or last shown; the confirm and cancel handlers dismiss it, and
     * initFilter checks whether it is showing.
     */
    private PopupWindow mPopupWindow;
    /**
     * Group codes picked in the open popup, in the order they were picked; it is replaced with a
     * new list each time the popup content is built.
     */
    List<String> mStringList = new ArrayList<>();
    /**
     * Number of rows currently picked in the popup, compared with the row count to detect that all
     * are picked.
     */
    private int mIndex = 0;
    /**
     * Runs the delayed task that makes the search button clickable again.
     */
    private Handler mHandler = new Handler();
    /**
     * The query the screen was opened with; saveRecentSearch adds no history entry for this exact
     * text.
     */
    private String mRecentSearch = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: views are bound before initView uses them, getBundle runs before
        // initView so the box gets the query, and onRefresh comes last because getData reads the
        // box and its callbacks use the list and its footer.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_trade_mark_filter);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
        onRefresh();
        showLoading();
    }

    /**
     * 初始化控件方法
     */
    private void initView() {
        // All four views send clicks to this activity's onClick, which tells them apart by view
        // id.
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvClassifyFilter.setOnClickListener(this);
        tvVipSubmit.setOnClickListener(this);

        etSearch.setText(mSearchContent);

        // Header for pull-to-refresh, 80 dp tall after conversion to pixels.
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvTradeMark.setOnRefreshListener(this);
        rvTradeMark.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTradeMark.setLayoutManager(linearLayoutManager);
        rvTradeMark.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.bg_color)));
        rvTradeMark.setRefreshHeaderView(classicRefreshHeaderView);

        // The footer is kept so onLoadMore can check whether it allows loading and show its
        // loading and hidden states.
        loadMoreFooterView = (LoadMoreFooterView) rvTradeMark.getLoadMoreFooterView();
    }

    /**
     * 获取上一个界面的数据
     */
    private void getBundle() {
        // mRecentSearch is set to the same text, so saveRecentSearch can skip an entry while the
        // query is unchanged from the one passed in.
        mSearchContent = getIntent().getStringExtra("searchContent");
        mRecentSearch = mSearchContent;
    }

    /**
     * 获取当前页面数据
     */
    private void getData() {
        // Every full load starts from page one, and raising the version makes any load-more still
        // in flight discard its result.
        mPageNo = 1;
        mListVersion++;
        // Requests the first page of 10 rows for the box text and the current mGroupType; the
        // callback swaps in a new list, adapter, count text and filter rows.
        SearchNetWork.SearchTradeMark1(etSearch.getText().toString(), StringUtils.toString("1"),
                mGroupType, StringUtils.toString(mPageNo), "10", new SuccessCallBack<SearchTradeMarkBean>() {
                    @Override
                    public void onSuccess(SearchTradeMarkBean response) {
                        // Empties the list the old adapter holds before the new response list
                        // takes its place.
                        mSearchList.clear();
                        // The total count goes into the message text; StringChangeColorUtils
                        // colours that count in yellow_golden, so for a count of "128" only those
                        // three characters change colour.
                        String quantity = response.getData().getGroupInfo().getAll();
                        String wholeStr = "已为您找到" + quantity + "个结果";
                        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, quantity, R.color.yellow_golden).fillColor();
                        tvSearchQuantity.setText(spanString.getResult());
                        // The response list itself becomes mSearchList, and initListData hands it
                        // to a new adapter, so later pages appended to it show up in that adapter.
                        mSearchList = response.getData().getList();
                        mGroupInfoBean = response.getData().getGroupInfo();
                        StringUtils.toString(response.getData().getGroupInfo().get_$01());
                        initListData();

                        rvTradeMark.setRefreshing(false);
                        // Rebuilds the filter rows from the group counts of this response, which
                        // keeps the counts in the popup in step with the latest query.
                        initFilter();
                        hideLoading();

                        // A null or empty result shows the empty view with a click handler that
                        // does nothing; otherwise the empty view is hidden.
                        if (mSearchList == null || mSearchList.size() == 0) {
                            showNull(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        } else {
                            hideNull();
                        }
                        /**
                         * 显示会员提示部分
                         */
                        showVIPWarningLayout(String.valueOf(response.getResCode()));
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure the current rows and adapter are left as they were; only the
                        // refresh spinner and the loading view are cleared, and the message is
                        // shown.
                        rvTradeMark.setRefreshing(false);
                        hideLoading();
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * 显示会员提示部分
     */
    private void showVIPWarningLayout(String resCode) {
        // The member layout is shown only when the response code reads "S01"; any other code hides
        // it.
        if ("S01".equals(resCode)) {
            rlVipLayout.setVisibility(View.VISIBLE);
        } else {
            rlVipLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化商标数据
     */
    private void initListData() {
        // A new adapter is built on each full load and given the current box text along with the
        // rows.
        mSearchTradeMarkAdapter = new SearchTradeMarkAdapter(this, mSearchList, etSearch.getText().toString());
        rvTradeMark.setIAdapter(mSearchTradeMarkAdapter);
        mSearchTradeMarkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Reads mSearchList at tap time, which is the list this adapter was built over, so
                // the position matches the row that was tapped.
                mListBean = mSearchList.get(position);
                bundle.putSerializable("TradeMarkDetail", mListBean);
                intent.putExtras(bundle);
                intent.setClass(getApplication(), TradeMarkDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The next page is requested only when the footer allows loading and the list already
        // holds rows. mPageNo is advanced only then.
        if (loadMoreFooterView.canLoadMore() &&
                mSearchTradeMarkAdapter.getItemCount() > 0) {
            mPageNo = mPageNo + 1;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and the first load both go through getData, so each one keeps the
        // current query and mGroupType.
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // An empty box only shows a message; otherwise the query is saved to history and
                // the filter is cleared before the new search.
                if (TextUtils.isEmpty(etSearch.getText())) {
                    showToast(getString(R.string.search_content_null));
                } else {
                    saveRecentSearch();
                    mGroupType = "";
                    getData();
                    // The button is disabled right after the request is sent, and searchClick
                    // turns it back on 2 seconds later.
                    tvSearch.setClickable(false);
                    searchClick();
                }
                break;
            case R.id.tv_classify_filter:
                // Stores the current filter rows in ACache under "FilterList"; the cast holds
                // because mFilterBean is created as an ArrayList.
                ACache.get(this).put("FilterList", (ArrayList) mFilterBean);
                showPopupWindow();
                break;
            case R.id.tv_vip_submit:
                // Starts the chat login-or-open flow from chat, then continues into the default
                // case, which does nothing.
                chat();
            default:
                break;
        }
    }

    /**
     * 防止重复点击搜索，2秒后恢复可点击
     */
    private void searchClick() {
        // Posted on the activity's Handler, so after 2000 ms the button is re-enabled on the
        // thread that created the Handler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvSearch.setClickable(true);
            }
        }, 2000);
    }

    private void showPopupWindow() {
        // Opening the popup clears the filter and reloads the list unfiltered; when that response
        // arrives, initFilter rebuilds the rows and applies the picks made in the meantime.
        mGroupType = "";
        getData();
        View contentView = getPopupWindowContentView();
        // The popup spans the full width, wraps its height, and is focusable, so taps outside it
        // go to the popup.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Alpha 100 out of 255 makes the popup's background partly see-through.
        contentView.getBackground().setAlpha(100);
        mPopupWindow.showAsDropDown(tvClassifyFilter);
    }

    private View getPopupWindowContentView() {
        // Every time the popup is built it starts with no picks: the counter, the filter and the
        // list of picked codes are all reset.
        mIndex = 0;
        mGroupType = "";
        mStringList = new ArrayList<>();
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_classify_filter, null);
        RelativeLayout rlALl = (RelativeLayout) contentView.findViewById(R.id.rl_all);
        final ImageView ivAll = (ImageView) contentView.findViewById(R.id.iv_pitch_all);
        rlALl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllMain(ivAll);
            }
        });
        RecyclerView rvFilter = (RecyclerView) contentView.findViewById(R.id.rv_class_filter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFilter.setLayoutManager(linearLayoutManager);
        rvFilter.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.gray_bg)));
        List<FilterBean> getList = (List<FilterBean>) ACache.get(this).getAsObject("FilterList");
        // The adapter is built over mFilterBean itself, so the in-place rebuild in initFilter
        // changes what this popup shows.
        mFilterAdapter = new ClassifyFilterAdapter(this, mFilterBean, false);
        mFilterAdapter.notifyDataSetChanged();
        rvFilter.setAdapter(mFilterAdapter);
        // Sets editorStatus to true before any tap, which is what lets the item handler below
        // toggle selection.
        updataEditMode();

        mFilterAdapter.setOnItemClickListener(new ClassifyFilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int pos, List<FilterBean> list) {
                // The "all" tick is hidden on every tap, whether the row is picked or unpicked.
                ivAll.setVisibility(View.GONE);
                if (editorStatus) {
                    FilterBean fb = list.get(pos);
                    boolean isSelect = fb.isSelect();
                    mGroupType = "";
                    if (!isSelect) {
                        // Picking a row adds one to the count; when the count reaches the number
                        // of rows (45 from initFilter), isSelectAll becomes true, but the tick
                        // stays hidden.
                        mIndex = mIndex + 1;
                        fb.setSelect(true);
                        if (mIndex == list.size()) {
                            isSelectAll = true;
                            ivAll.setVisibility(View.GONE);
                        }
                        // Appends the row's code, then turns the list's text form into the filter:
                        // ["03", "07"] prints as "[03, 07]" and becomes "03, 07" once the brackets
                        // are removed.
                        mStringList.add(mFilterBean.get(pos).getGroupType());
                        Log.e("Position", String.valueOf(mStringList.size()));
                        String getGroupType = mStringList.toString().replace("[", "");
                        String groupType = getGroupType.replace("]", "");
                        mGroupType = groupType;
                        Log.e("AddPosition", mGroupType);
                    } else {
                        // Unpicking takes one off the count, clears isSelectAll, and removes the
                        // first matching code, so mGroupType is rebuilt from the codes that are
                        // left.
                        fb.setSelect(false);
                        mIndex = mIndex - 1;
                        isSelectAll = false;
                        ivAll.setVisibility(View.GONE);
                        mStringList.remove(mFilterBean.get(pos).getGroupType());
                        String getGroupType = mStringList.toString().replace("[", "");
                        String groupType = getGroupType.replace("]", "");
                        mGroupType = groupType;
                        Log.e("RemovePosition", mGroupType);
                    }
                    // Redraws the rows so the tapped row shows its new selected state.
                    mFilterAdapter.notifyDataSetChanged();
                }
            }
        });

        // The two dismiss-only buttons keep mGroupType as picked, so a later pull-to-refresh or
        // page load still sends that filter.
        contentView.findViewById(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes the popup and reloads page one with the picked codes in
                // mGroupType, showing the loading view until the response arrives.
                mPopupWindow.dismiss();
                Log.e("GropupType", mGroupType);
                showLoading();
                getData();
            }
        });
        return contentView;
    }

    private void selectAllMain(ImageView ivAll) {
        // Does nothing until the popup adapter exists, since the rows are read through it.
        if (mFilterAdapter == null) {
            return;
        }
        // When not everything is picked, every row is marked and all 45 codes go into the filter;
        // otherwise every row is cleared and the filter becomes an empty string.
        if (!isSelectAll) {
            mStringList.clear();
            for (int i = 0, j = mFilterAdapter.getDataList().size(); i < j; i++) {
                mFilterAdapter.getDataList().get(i).setSelect(true);
            }
            // Sets the count to the row total, so unpicking one row afterwards lowers it by one
            // and leaves the counts consistent.
            mIndex = mFilterAdapter.getDataList().size();
            ivAll.setVisibility(View.VISIBLE);
            isSelectAll = true;
            for (int i = 0; i < mFilterBean.size(); i++) {
                mStringList.add(mFilterBean.get(i).getGroupType());
            }
            String getGroupType = mStringList.toString().replace("[", "");
            String groupType = getGroupType.replace("]", "");
            mGroupType = groupType;
            Log.e("SelectAll", mGroupType);
        } else {
            // Clearing everything empties the list of picked codes, so its text form "[]" turns
            // into "" and the next load is sent without group types.
            for (int i = 0, j = mFilterAdapter.getDataList().size(); i < j; i++) {
                mFilterAdapter.getDataList().get(i).setSelect(false);
            }
            mStringList.clear();
            mIndex = 0;
            ivAll.setVisibility(View.GONE);
            isSelectAll = false;
            String getGroupType = mStringList.toString().replace("[", "");
            String groupType = getGroupType.replace("]", "");
            mGroupType = groupType;
            Log.e("SelectAll", mGroupType);
        }
        mFilterAdapter.notifyDataSetChanged();
    }

    /**
     * 保存搜索历史
     */
    private void saveRecentSearch() {
        // Rebuilds the history each time from what ACache holds under "PatentManage"; when the
        // lookup gives null, only the new entry is added.
        mRecentSearchList.clear();
        List<RecentSearchBean> recentSearchBeans = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("PatentManage");
        if (recentSearchBeans != null) {
            mRecentSearchList.addAll(recentSearchBeans);
        }
        // Text equal to the query the screen opened with adds nothing; any other text is appended,
        // even if the same text is already in the history.
        if (!etSearch.getText().toString().equals(mRecentSearch)) {
            mRecentSearchList.add(new RecentSearchBean(etSearch.getText().toString(), ""));
        }
        // Writes the whole list back, which replaces what was stored under "PatentManage" before.
        ACache.get(this).put("PatentManage", (ArrayList) mRecentSearchList);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void loadMore(String pageNo) {
        // Captures the version at request time; if getData runs before this page arrives, the two
        // values no longer match.
        final int version = mListVersion;
        SearchNetWork.SearchTradeMark1(etSearch.getText().toString(), "1", mGroupType, pageNo, "10", new SuccessCallBack<SearchTradeMarkBean>() {
            @Override
            public void onSuccess(SearchTradeMarkBean response) {
                // A page that belongs to an older version is dropped, and only the footer is
                // hidden, so it never mixes into a newer list.
                if (version != mListVersion) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    return;
                }
                // addAll has already copied the previous page's rows into mSearchList, so clearing
                // the old page list leaves the shown rows as they are.
                mLoadMoreList.clear();
                mLoadMoreList = response.getData().getList();
                mSearchList.addAll(mLoadMoreList);
                rvTradeMark.setRefreshing(false);
                // The page is appended to mSearchList above, the list the shown adapter holds.
                mSearchTradeMarkAdapter.notifyDataSetChanged();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Rolls back the page number only for the current version; after a refresh,
                // mPageNo has already been reset to 1 and is left alone.
                if (version == mListVersion) {
                    mPageNo--;
                }
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                showToast(response.getMsg());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 修改状态
     */
    private void updataEditMode() {
        // The mode is set to edit before the check, so editorStatus always comes out true here.
        mEditMode = MYLIVE_MODE_EDIT;
        if (mEditMode == MYLIVE_MODE_EDIT) {
            editorStatus = true;
        } else {
            editorStatus = false;
        }
    }

    /**
     * 初始化FilterBean
     */
    private void initFilter() {
        // Clears the shared list in place rather than replacing it, so the popup adapter that
        // holds it sees the new rows.
        mFilterBean.clear();
        // Each row holds a label from GroupTypeUtils, the count for that code from the latest
        // group info, and the two-digit code that selection adds to mGroupType; the 45 rows run
        // from "01" to "45" in order.
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("01"), StringUtils.toString(mGroupInfoBean.get_$01()), "01"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("02"), StringUtils.toString(mGroupInfoBean.get_$02()), "02"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("03"), StringUtils.toString(mGroupInfoBean.get_$03()), "03"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("04"), StringUtils.toString(mGroupInfoBean.get_$04()), "04"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("05"), StringUtils.toString(mGroupInfoBean.get_$05()), "05"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("06"), StringUtils.toString(mGroupInfoBean.get_$06()), "06"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("07"), StringUtils.toString(mGroupInfoBean.get_$07()), "07"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("08"), StringUtils.toString(mGroupInfoBean.get_$08()), "08"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("09"), StringUtils.toString(mGroupInfoBean.get_$09()), "09"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("10"), StringUtils.toString(mGroupInfoBean.get_$10()), "10"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("11"), StringUtils.toString(mGroupInfoBean.get_$11()), "11"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("12"), StringUtils.toString(mGroupInfoBean.get_$12()), "12"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("13"), StringUtils.toString(mGroupInfoBean.get_$13()), "13"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("14"), StringUtils.toString(mGroupInfoBean.get_$14()), "14"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("15"), StringUtils.toString(mGroupInfoBean.get_$15()), "15"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("16"), StringUtils.toString(mGroupInfoBean.get_$16()), "16"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("17"), StringUtils.toString(mGroupInfoBean.get_$17()), "17"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("18"), StringUtils.toString(mGroupInfoBean.get_$18()), "18"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("19"), StringUtils.toString(mGroupInfoBean.get_$19()), "19"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("20"), StringUtils.toString(mGroupInfoBean.get_$20()), "20"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("21"), StringUtils.toString(mGroupInfoBean.get_$21()), "21"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("22"), StringUtils.toString(mGroupInfoBean.get_$22()), "22"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("23"), StringUtils.toString(mGroupInfoBean.get_$23()), "23"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("24"), StringUtils.toString(mGroupInfoBean.get_$24()), "24"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("25"), StringUtils.toString(mGroupInfoBean.get_$25()), "25"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("26"), StringUtils.toString(mGroupInfoBean.get_$26()), "26"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("27"), StringUtils.toString(mGroupInfoBean.get_$27()), "27"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("28"), StringUtils.toString(mGroupInfoBean.get_$28()), "28"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("29"), StringUtils.toString(mGroupInfoBean.get_$29()), "29"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("30"), StringUtils.toString(mGroupInfoBean.get_$30()), "30"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("31"), StringUtils.toString(mGroupInfoBean.get_$31()), "31"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("32"), StringUtils.toString(mGroupInfoBean.get_$32()), "32"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("33"), StringUtils.toString(mGroupInfoBean.get_$33()), "33"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("34"), StringUtils.toString(mGroupInfoBean.get_$34()), "34"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("35"), StringUtils.toString(mGroupInfoBean.get_$35()), "35"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("36"), StringUtils.toString(mGroupInfoBean.get_$36()), "36"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("37"), StringUtils.toString(mGroupInfoBean.get_$37()), "37"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("38"), StringUtils.toString(mGroupInfoBean.get_$38()), "38"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("39"), StringUtils.toString(mGroupInfoBean.get_$39()), "39"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("40"), StringUtils.toString(mGroupInfoBean.get_$40()), "40"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("41"), StringUtils.toString(mGroupInfoBean.get_$41()), "41"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("42"), StringUtils.toString(mGroupInfoBean.get_$42()), "42"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("43"), StringUtils.toString(mGroupInfoBean.get_$43()), "43"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("44"), StringUtils.toString(mGroupInfoBean.get_$44()), "44"));
        mFilterBean.add(new FilterBean(GroupTypeUtils.getGroupType("45"), StringUtils.toString(mGroupInfoBean.get_$45()), "45"));
        // While the popup is open, the new rows keep the picks made in it and its adapter is told.
        if (mPopupWindow != null && mPopupWindow.isShowing() && mFilterAdapter != null) {
            for (FilterBean bean : mFilterBean) {
                bean.setSelect(mStringList.contains(bean.getGroupType()));
            }
            mFilterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 聊天登录信息
     */
    private void chat() {
        // Opens the chat screen at once when the client reports an earlier login; otherwise it
        // logs in first.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            initChat();
        } else {
            // Logs in with the phone number and chat password stored in preferences; on success
            // the chat screen opens, while an error or progress report is only logged.
            ChatClient.getInstance().login(StringUtils.toString(PreferencesUtils.get("user_phone", "")), StringUtils.toString(PreferencesUtils.get("chat_password", "")), new Callback() {
                @Override
                public void onSuccess() {
                    Log.e("HuanXinLoginSuccess", "Success");
                    initChat();
                }

                @Override
                public void onError(int i, String s) {
                    Log.e("HuanXinLoginError", s);
                }

                @Override
                public void onProgress(int i, String s) {
                    Log.e("HuanXinLoginProgress", s);
                }
            });
        }
    }

    /**
     * Starts ChatIntentActivity; chat calls it only after a login is known or has just succeeded.
     */
    private void initChat() {
        Intent intent = new Intent();
        intent.setClass(this, ChatIntentActivity.class);
        startActivity(intent);
    }
}
