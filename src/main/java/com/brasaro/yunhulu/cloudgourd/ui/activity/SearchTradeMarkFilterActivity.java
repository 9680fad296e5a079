/*
 * Shows paged trademark search results for the query and search type taken from the launching
 * intent, with pull-to-refresh, load-more, a popup that switches the search type and a popup that
 * narrows results by class group. getData fetches the first page, resets paging, rebuilds the list
 * adapter and rebuilds the 45 class-filter rows from the reply's group counts. loadMore appends
 * later pages, and both read the shared mType, search-box text and mGroupType. mListVersion ties
 * each page request to the getData call it belongs to, so pages from an older search are dropped.
 * The filter popup keeps its picks in mStringList and mIndex and joins them into mGroupType for
 * the next request, and the ll_vip_layout button opens customer chat, logging in first when
 * needed.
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
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.GroupTypeUtils;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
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
 * Registered as the result list's refresh and load-more listener, and onClick receives taps from
 * the views wired in initView.
 */
public class SearchTradeMarkFilterActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener{
    /**
     * Shared by the search-type popup and the class-filter popup; each show replaces it, and the
     * popup buttons dismiss whichever window it currently holds.
     */
    private PopupWindow mPopupWindow;
    /**
     * Search type sent with every request, one of "1", "2" or "3" to match the labels in initView
     * and the type popup; it starts as the intent's "type" extra, and initView calls equals on it,
     * so that extra must be present.
     */
    private String mType;
    private String mSearchContent;
    private int mFilterClick = 0;
    private static final int MYLIVE_MODE_CHECK = 0;//选择模式
    private static final int MYLIVE_MODE_EDIT = 1;//编辑模式
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
    private List<SearchTradeMarkBean.DataBean.ListBean> mSearchList = new ArrayList<>();
    private List<SearchTradeMarkBean.DataBean.ListBean> mLoadMoreList = new ArrayList<>();
    private SearchTradeMarkAdapter mSearchTradeMarkAdapter;
    private ClassifyFilterAdapter mFilterAdapter;
    private SearchTradeMarkBean.DataBean.ListBean mListBean = new SearchTradeMarkBean.DataBean.ListBean();
    private List<FilterBean> mFilterBean = new ArrayList<>();
    private List<FilterBean> mClassifyBean = new ArrayList<>();
    private SearchTradeMarkBean.DataBean.GroupInfoBean mGroupInfoBean = new SearchTradeMarkBean.DataBean.GroupInfoBean();
    private List<String> mFilterType = new ArrayList<>();
    /**
     * Last page number requested; getData resets it to 1 and onLoadMore raises it before each
     * further page.
     */
    private int mPageNo = 1;
    /**
     * Generation counter raised by each getData; loadMore captures it so that replies to a page
     * requested before a newer search are ignored.
     */
    private int mListVersion;
    /**
     * Class-group filter sent with each request: empty for no filter, otherwise the picked codes
     * joined with ", ", such as "01, 05".
     */
    private String mGroupType = "";
    private boolean mFilterCheck = false;
    private int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * True once every filter row is picked, which makes the next tap on the all row clear every
     * pick instead.
     */
    private boolean isSelectAll=false;
    /**
     * Gates the filter-row tap handler; updataEditMode sets it true whenever the filter popup
     * content is built.
     */
    private boolean editorStatus=false;
    /**
     * Bar shown only when a search reply carries result code S01; see showVIPWarningLayout.
     */
    @BindView(R.id.ll_vip_layout)
    LinearLayout rlVipLayout;
    /**
     * Group codes picked in the filter popup, kept in tap order; replaced by a new list each time
     * the popup content is built.
     */
    List<String> mStringList = new ArrayList<>();
    /**
     * Number of rows currently picked in the filter popup, compared with the row count to detect
     * that all rows are picked.
     */
    private int mIndex = 0;
    /**
     * Created during field initialization on the activity's thread, so the delayed re-enable of
     * the search button runs on the UI thread.
     */
    private Handler mHandler = new Handler();
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Text the screen was opened with; saveRecentSearch does not add it to the history again.
     */
    private String mRecentSearch = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_trade_mark_filter);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // Must run before initView, which reads mType and mSearchContent.
        getBundle();
        initView();
        // Requests page 1 right away; the request is asynchronous, so its hideLoading comes after
        // this showLoading.
        onRefresh();
        showLoading();
    }


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_search_trade_mark)
    IRecyclerView rvTradeMark;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search_quantity)
    TextView tvSearchQuantity;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_classify_filter)
    TextView tvClassifyFilter;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.tv_vip_submit)
    TextView tvVipSubmit;
    private void initView() {
        // Taps on all five views go to onClick below.
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvClassifyFilter.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);
        tvVipSubmit.setOnClickListener(this);
        // The box starts with the intent text, and every request reads the box rather than
        // mSearchContent.
        etSearch.setText(mSearchContent);
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvTradeMark.setOnRefreshListener(this);
        rvTradeMark.setOnLoadMoreListener(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTradeMark.setLayoutManager(linearLayoutManager);
        rvTradeMark.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL,
                20, getResources().getColor(R.color.bg_color)));
        rvTradeMark.setRefreshHeaderView(classicRefreshHeaderView);
        // Kept so that onLoadMore and loadMore can read and set the footer status.
        loadMoreFooterView = (LoadMoreFooterView) rvTradeMark.getLoadMoreFooterView();
        // Any type other than 1, 2 or 3 leaves the layout's default label in place.
        if(mType.equals("1")) {
            tvSearchType.setText(getString(R.string.trade_mark_name));
        }else if(mType.equals("2")) {
            tvSearchType.setText(getString(R.string.trade_mark_number));
        }else if(mType.equals("3")) {
            tvSearchType.setText(getString(R.string.proposer));
        }
    }
    private void getBundle() {
        mType = getIntent().getStringExtra("type");
        mSearchContent = getIntent().getStringExtra("searchContent");
        mRecentSearch = mSearchContent;
    }

    private void getData() {
        // Every new search starts from page 1, and raising mListVersion makes any load-more still
        // in flight discard its reply.
        mPageNo = 1;
        mListVersion++;
        // Arguments are the type, the current box text, a fixed "1", the group filter, the page
        // and a page size of 10.
        SearchNetWork.SearchTradeMark(mType, etSearch.getText().toString(), StringUtils.toString("1"), mGroupType, StringUtils.toString(mPageNo), "10", new SuccessCallBack<SearchTradeMarkBean>() {
            @Override
            public void onSuccess(SearchTradeMarkBean response) {
                mSearchList.clear();
                // The group info's All count is shown as the total, e.g. 37 gives 已为您找到37个结果 with
                // the 37 coloured golden.
                String quantity = response.getData().getGroupInfo().getAll();
                String wholeStr = "已为您找到" + quantity + "个结果";
                StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(),
                        wholeStr, quantity,
                        R.color.yellow_golden).fillColor();
                tvSearchQuantity.setText(spanString.getResult());
                // The field is pointed at the reply's list, so the clear above only empties the
                // previous list object.
                mSearchList = response.getData().getList();
                mGroupInfoBean = response.getData().getGroupInfo();
                StringUtils.toString(response.getData().getGroupInfo().get_$01());
                // A fresh adapter is built for every first page, replacing the previous one.
                initListData();
                rvTradeMark.setRefreshing(false);
                // Rebuilds the 45 filter rows from this reply's group counts; if the filter popup
                // is open, its picks are reapplied.
                initFilter();
                hideLoading();
                // A missing or empty list shows the empty view, whose click listener does nothing.
                if(mSearchList==null||mSearchList.size()==0){
                    showNull(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    hideNull();
                }
                // The result code of every successful first-page reply decides whether the bar
                // shows.
                showVIPWarningLayout(String.valueOf(response.getResCode()));
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the spinner and loading view stop, the previous rows stay on screen
                // and mPageNo stays at 1.
                rvTradeMark.setRefreshing(false);
                hideLoading();
                showToast(response.getMsg());
            }
        });
    }

    /**
     * Shows rlVipLayout only for result code S01 and hides it for any other code.
     */
    private void showVIPWarningLayout(String s) {
        if ("S01".equals(s)) {
            rlVipLayout.setVisibility(View.VISIBLE);
        } else {
            rlVipLayout.setVisibility(View.GONE);
        }
    }

    private void initListData() {
        // The adapter also receives the current search text.
        mSearchTradeMarkAdapter = new SearchTradeMarkAdapter(this, mSearchList, etSearch.getText().toString());
        rvTradeMark.setIAdapter(mSearchTradeMarkAdapter);

        mSearchTradeMarkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Reads the row from mSearchList, so positions must match the list the adapter
                // shows; the bean goes to TradeMarkDetailActivity as a Serializable under
                // TradeMarkDetail.
                mListBean = mSearchList.get(position);
                bundle.putSerializable("TradeMarkDetail", mListBean);
                intent.putExtras(bundle);
                intent.setClass(getApplication(), TradeMarkDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Appends the next page to mSearchList and hides the footer on success. Failure steps the page
     * back, hides the footer and shows a toast.
     */
    private void loadMore(String pageNo) {
        // Snapshot of the generation; if getData runs before this reply arrives, the reply belongs
        // to an older search.
        final int version = mListVersion;
        SearchNetWork.SearchTradeMark(mType, etSearch.getText().toString(), "1", mGroupType, pageNo, "10", new SuccessCallBack<SearchTradeMarkBean>() {
            @Override
            public void onSuccess(SearchTradeMarkBean response) {
                // For a stale page only the footer is reset, and mSearchList, which getData has
                // already replaced, is left untouched.
                if (version != mListVersion) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    return;
                }
                // mLoadMoreList holds only the latest page, whose rows are appended to
                // mSearchList; e.g. a page 2 of 10 rows grows a 10-row list to 20.
                mLoadMoreList.clear();
                mLoadMoreList = response.getData().getList();
                mSearchList.addAll(mLoadMoreList);
                rvTradeMark.setRefreshing(false);
                mSearchTradeMarkAdapter.notifyDataSetChanged();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Steps back only for the current search, so the same page is requested again on
                // the next scroll; e.g. a failed page 3 leaves mPageNo at 2. A newer getData has
                // already reset it to 1, and that reset must not be undone.
                if (version == mListVersion) {
                    mPageNo--;
                }
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // An empty box only shows a toast and sends no request.
                if(TextUtils.isEmpty(etSearch.getText())) {
                    showToast(getString(R.string.search_content_null));
                }else {
                    saveRecentSearch();
                    // A new search drops any class filter.
                    mGroupType = "";
                    getData();
                    // The button stays disabled for 2 seconds so that repeated taps cannot fire
                    // duplicate searches.
                    tvSearch.setClickable(false);
                    searchClick();
                }
                break;
            case R.id.tv_classify_filter:
                // The current filter rows are written to ACache under FilterList before the popup
                // opens.
                ACache.get(this).put("FilterList", (ArrayList<FilterBean>)mFilterBean);
                showPopupWindow();
                break;
            case R.id.tv_search_type:
                showTypePopupWindow();
                break;
            case R.id.tv_vip_submit:
                chat();
                break;
            default:
                break;
        }
    }

    private void searchClick() {
        // Re-enables the search button 2000 ms later through the main-thread handler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvSearch.setClickable(true);
            }
        },2000);
    }

    private void showTypePopupWindow() {
        View contentView = getTypePopupWindowContentView();
        // Stored in mPopupWindow so that the row handlers in the content view can dismiss it.
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(tvSearchType, mPopupWindow, this,
                contentView, -30, 15);
    }

    private View getTypePopupWindowContentView() {
        int layout = R.layout.popup_search_type_layout;
        View contentView = LayoutInflater.from(this).inflate(layout, null);
        contentView.findViewById(R.id.tv_trade_mark_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the type and its label change here; the new type is used by the next
                // request, such as a search tap, a refresh or a load-more.
                mType = "1";
                tvSearchType.setText(getString(R.string.trade_mark_name));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.tv_trade_mark_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "2";
                tvSearchType.setText(getString(R.string.trade_mark_number));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.tv_proposer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "3";
                tvSearchType.setText(getString(R.string.proposer));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        return contentView;
    }

    private void showPopupWindow() {
        // Opening the filter clears it and re-runs the unfiltered first page, so the rows show
        // counts for the whole result; when that reply arrives, initFilter reapplies any picks
        // made in the meantime.
        mGroupType = "";
        getData();
        View contentView = getPopupWindowContentView();
        // Full width, content height and focusable.
        mPopupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // A background alpha of 100 out of 255 makes the popup backdrop partly see-through.
        contentView.getBackground().setAlpha(100);
        mPopupWindow.showAsDropDown(tvClassifyFilter);
    }

    private View getPopupWindowContentView() {
        // Each opening starts with no picks: the count, the filter string and the pick list are
        // all reset.
        mIndex = 0;
        mGroupType = "";
        mStringList = new ArrayList<>();
        int layout = R.layout.popup_classify_filter;
        View contentView = LayoutInflater.from(this).inflate(layout, null);
        RelativeLayout rlALl = (RelativeLayout)contentView.findViewById(R.id.rl_all);
        ImageView ivAll = (ImageView)contentView.findViewById(R.id.iv_pitch_all);
        rlALl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the all row toggles every row; see selectAllMain.
                selectAllMain(ivAll);
            }
        });
        RecyclerView rvFilter = (RecyclerView)contentView.findViewById(R.id.rv_class_filter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFilter.setLayoutManager(linearLayoutManager);
        rvFilter.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL,
                1, getResources().getColor(R.color.gray_bg)));
        List<FilterBean>  filterList = (List<FilterBean>) ACache.get(this).getAsObject("FilterList");

        // Rows come from mFilterBean, which initFilter refills in place rather than reassigning.
        mFilterAdapter = new ClassifyFilterAdapter(this, mFilterBean, false);
        mFilterAdapter.notifyDataSetChanged();
        rvFilter.setAdapter(mFilterAdapter);
        // Sets editorStatus to true, which the row handler below needs before it toggles anything.
        updataEditMode();
        mFilterAdapter.setOnItemClickListener(new ClassifyFilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int pos, List<FilterBean> dataList) {
                // Any single-row tap hides the all mark, even when it picks the last row.
                ivAll.setVisibility(View.GONE);
                if (editorStatus) {
                    FilterBean bean = dataList.get(pos);
                    boolean isSelect = bean.isSelect();
                    mGroupType = "";
                    if (!isSelect) {
                        mIndex++;
                        bean.setSelect(true);
                        // E.g. with 45 rows the 45th pick sets isSelectAll, so the next tap on the
                        // all row clears everything.
                        if (mIndex == dataList.size()) {
                            isSelectAll = true;
                            ivAll.setVisibility(View.GONE);
                        }
                        // The code is taken from mFilterBean at the same position as the tapped
                        // row.
                        mStringList.add(mFilterBean.get(pos).getGroupType());
                        Log.e("Position", String.valueOf(mStringList.size()));
                        // selected group types as a comma-separated list
                        String s = mStringList.toString().replace("[", "");
                        // E.g. picks 01 and 05 print as "[01, 05]" and become "01, 05" once both
                        // brackets are removed.
                        String s1 = s.replace("]", "");
                        mGroupType = s1;
                        Log.e("AddPosition", mGroupType);
                    } else {
                        bean.setSelect(false);
                        mIndex--;
                        isSelectAll = false;
                        ivAll.setVisibility(View.GONE);
                        // remove(Object) drops the first matching code and leaves the others in
                        // tap order.
                        mStringList.remove(mFilterBean.get(pos).getGroupType());
                        String s = mStringList.toString().replace("[", "");
                        String s1 = s.replace("]", "");
                        mGroupType = s1;
                        Log.e("RemovePosition", mGroupType);
                    }
                    mFilterAdapter.notifyDataSetChanged();
                }
            }
        });

        // tv_view and tv_cancel only close the popup; mGroupType keeps the picks, so a later
        // refresh or page load still sends them.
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
                // Confirm closes the popup and reloads page 1 with the picked groups.
                mPopupWindow.dismiss();
                Log.e("GropupType", mGroupType);
                showLoading();
                getData();
            }
        });
        return contentView;
    }

    private void selectAllMain(ImageView ivAll) {
        // Nothing happens before the filter popup has built its adapter.
        if (mFilterAdapter == null) {
            return;
        }

        // When not all rows are picked, every row is picked and every code is sent, e.g. all 45
        // rows give "01, 02, ..., 45".
        if (!isSelectAll) {
            mStringList.clear();
            int j = mFilterAdapter.getDataList().size();
            for (int i = 0; i < j; i++) {
                mFilterAdapter.getDataList().get(i).setSelect(true);

            }
            // mIndex is set to the row count so that a later single-row toggle starts from a
            // consistent count.
            mIndex = mFilterAdapter.getDataList().size();
            ivAll.setVisibility(View.VISIBLE);
            isSelectAll = true;
            for (int i = 0;i<mFilterBean.size();i++) {
                mStringList.add(mFilterBean.get(i).getGroupType());
            }
            String s = mStringList.toString().replace("[", "");
            String s1 = s.replace("]", "");
            mGroupType = s1;
            Log.e("SelectAll", mGroupType);
        } else {
            int j = mFilterAdapter.getDataList().size();
            for (int i = 0; i < j; i++) {
                mFilterAdapter.getDataList().get(i).setSelect(false);

            }
            // When all rows are picked, every row is cleared; an empty list prints "[]", so
            // mGroupType becomes empty and no filter is sent.
            mStringList.clear();
            mIndex = 0;
            ivAll.setVisibility(View.GONE);
            isSelectAll = false;
            String s = mStringList.toString().replace("[", "");
            String s1 = s.replace("]", "");
            mGroupType = s1;
            Log.e("SelectAll", mGroupType);
        }
        mFilterAdapter.notifyDataSetChanged();
    }

    private void saveRecentSearch() {
        // Reloads the history from ACache each time, then writes the whole list back.
        mRecentSearchList.clear();
        List<RecentSearchBean> recentSearchBeans = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("TradeMarkRecentSearch");
        if (recentSearchBeans != null) {
            mRecentSearchList.addAll(recentSearchBeans);
        }
        // Only the opening text is skipped; any other text is appended with the current type, even
        // when it is already stored.
        if (!etSearch.getText().toString().equals(mRecentSearch)) {
            mRecentSearchList.add(new RecentSearchBean(etSearch.getText().toString(), mType));
        }
            ACache.get(this).put("TradeMarkRecentSearch", (ArrayList<RecentSearchBean>) mRecentSearchList);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMore() {
        // Runs only when the footer reports that it can load and the adapter has rows; e.g. after
        // page 1, mPageNo becomes 2 and "2" is requested.
        if (loadMoreFooterView.canLoadMore() && mSearchTradeMarkAdapter.getItemCount() > 0) {
            mPageNo++;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and the first load both go through getData, which keeps the current type
        // and mGroupType.
        getData();
    }

    private void updataEditMode() {
        // Forces edit mode, so the else branch never runs and editorStatus always ends up true.
        mEditMode = MYLIVE_MODE_EDIT;
        if (mEditMode == MYLIVE_MODE_EDIT) { //编辑模式
            editorStatus = true;
        } else { //选择
            editorStatus = false;
        }
    }

    private void initFilter() {
        // Cleared and refilled in place, so the list object itself stays the same across replies.
        mFilterBean.clear();
        // Each row pairs a group label from GroupTypeUtils, this reply's count for that group as a
        // string, and the two-digit code that goes into mGroupType.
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
                // E.g. with 03 and 07 in mStringList, those two rows come back picked and the
                // other 43 come back unpicked.
                bean.setSelect(mStringList.contains(bean.getGroupType()));
            }
            mFilterAdapter.notifyDataSetChanged();
        }
    }

    private void chat() {
        // An existing login goes straight to the chat screen.
        if(ChatClient.getInstance().isLoggedInBefore()) {
            initChat();
            return;
        }

        // Logs in with the phone number and chat password stored in preferences, using empty
        // strings when they are missing; on error only a log line is written and the chat screen
        // does not open.
        ChatClient.getInstance().login(StringUtils.toString(PreferencesUtils.get("user_phone", "")),
                StringUtils.toString(PreferencesUtils.get("chat_password", "")), new com.hyphenate.helpdesk.callback.Callback() {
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

    /**
     * Opens ChatIntentActivity without extras; it is reached only after chat has checked or
     * completed the login.
     */
    private void initChat() {
        Intent intent = new Intent();
        intent.setClass(this, ChatIntentActivity.class);
        startActivity(intent);
    }
}
