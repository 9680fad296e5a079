/*
 * Shows a paged, searchable list of trademark agencies. The search text and a search type ("1" or
 * "2") arrive in the launching intent, and each query sends the type, the edit-text content, a
 * page number and a page size of 10 to SearchNetWork.TradeMarkAgency. A refresh (the first load in
 * onCreate, pull-down, or the search button) resets mPageNo to 1, replaces mAgencyList and builds
 * a new adapter. Load-more increments mPageNo and appends the next page to that same list. The
 * search button also writes the query to a locally cached recent-search list, and a popup switches
 * mType for later requests.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.TradeMarkAgencyAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.RecentSearchBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkAgencyBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;

import java.util.ArrayList;
import java.util.List;

public class TradeMarkAgencyListActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.irv_trade_mark_agency)
    IRecyclerView irvTradeMarkAgency;
    @BindView(R.id.tv_search_quantity)
    TextView tvSearchQuantity;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    /**
     * Rebuilt by each successful refresh; load-more only notifies it after appending to
     * mAgencyList.
     */
    private TradeMarkAgencyAdapter mAdapter;
    private PopupWindow mPopupWindow;
    /**
     * Search type sent with every request: "1" matches the organization-name label and "2" the
     * geographical-location label. It is set from the intent and changed by the popup.
     */
    private String mType;
    private String mSearchContent;
    /**
     * Working copy of the cached recent-search list, rebuilt from the cache on each save.
     */
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
    /**
     * Page number of the last request, counted from 1. For example, after a refresh it is 1 and
     * the first load-more requests "2"; if that fails, it steps back to 1 so the same page is
     * asked for again.
     */
    private int mPageNo = 1;
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Backing list shared with the adapter; the item click handler also reads the tapped row from
     * it.
     */
    private List<TradeMarkAgencyBean.DataBean.ListBean> mAgencyList = new ArrayList<>();
    private List<TradeMarkAgencyBean.DataBean.ListBean> mLoadMoreList = new ArrayList<>();
    private TradeMarkAgencyBean.DataBean.ListBean mListBean = new TradeMarkAgencyBean.DataBean.ListBean();
    /**
     * Search text the screen was opened with; saveRecentSearch skips adding an entry whose text
     * equals it.
     */
    private String mRecentSearch = "";
    /**
     * Posts the delayed re-enable of the search button on the main thread.
     */
    private android.os.Handler mHandler = new android.os.Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_mark_agency_list);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // Must run before initView, which reads mType and mSearchContent.
        getBundle();
        initView();
        // Starts the first page load; the loading view stays up until either callback calls
        // hideLoading.
        onRefresh();
        showLoading();
    }

    /**
     * Wires clicks, fills the search box with the incoming text, and sets up the recycler with an
     * 80dp refresh header, a vertical layout and a 20-unit gray divider.
     */
    private void initView() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);
        etSearch.setText(mSearchContent);

        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvTradeMarkAgency.setOnRefreshListener(this);
        irvTradeMarkAgency.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvTradeMarkAgency.setLayoutManager(linearLayoutManager);
        irvTradeMarkAgency.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.gray_bg)));
        irvTradeMarkAgency.setRefreshHeaderView(classicRefreshHeaderView);
        // Kept so load-more can check canLoadMore and switch the footer status.
        mLoadMoreFooterView = (LoadMoreFooterView) irvTradeMarkAgency.getLoadMoreFooterView();

        // A type other than "1" or "2" leaves the label text from the layout.
        if (mType.equals("1")) {
            tvSearchType.setText(getString(R.string.organization_name));
        } else if (mType.equals("2")) {
            tvSearchType.setText(getString(R.string.geographical_location));
        }
    }

    //获取intent传值
    private void getBundle() {
        mType = getIntent().getStringExtra("type");
        mSearchContent = getIntent().getStringExtra("searchContent");
        mRecentSearch=mSearchContent;
    }


    // 获取代理机构信息列表
    private void getData() {
        // Every call fetches a fresh first page, so later load-more pages count on from 1.
        mPageNo = 1;
        // Uses the current edit-text content rather than mSearchContent, so edits made after
        // launch apply; "10" is the page size.
        SearchNetWork.TradeMarkAgency(mType, etSearch.getText().toString(), StringUtils.toString(mPageNo), "10", new SuccessCallBack<TradeMarkAgencyBean>() {
            @Override
            public void onSuccess(TradeMarkAgencyBean response) {


                mAgencyList.clear();

                // Builds text such as "已为您找到25个结果", with the count "25" colored golden by
                // StringChangeColorUtils.
                String quantity = StringUtils.toString(response.getData().getData_count());
                String wholeStr = "已为您找到" + quantity + "个结果";

                StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, quantity, R.color.yellow_golden).fillColor();
                tvSearchQuantity.setText(spanString.getResult());

                // Replaces the list reference with the response list; initListData then builds the
                // adapter on this same instance, so the adapter and the click handler share it.
                mAgencyList = response.getData().getList();
                initListData();
                irvTradeMarkAgency.setRefreshing(false);
                hideLoading();
            }

            @Override
            public void onFailure(RespondBean response) {
                irvTradeMarkAgency.setRefreshing(false);
                hideLoading();
                showToast(response.getMsg());
            }
        });
    }

    // 展示代理机构搜索列表
    private void initListData() {
        // The current search text is passed to the adapter along with the list.
        mAdapter = new TradeMarkAgencyAdapter(this, mAgencyList, etSearch.getText().toString());
        irvTradeMarkAgency.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The position indexes mAgencyList, which load-more extends in place, so appended
                // rows resolve too. Name, tel and address go to the detail screen as bundle
                // extras.
                bundle.putString("AgencyName", mAgencyList.get(position).getName());
                bundle.putString("AgencyTel", mAgencyList.get(position).getTel());
                bundle.putString("AgencyAddress", mAgencyList.get(position).getAddress());
                intent.putExtras(bundle);
                intent.setClass(getApplication(), TradeMarkAgencyDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    // 代理机构加载更多
    private void loadMore(String pageNo) {
        // Same type and current search text as a refresh, with the page number chosen in
        // onLoadMore.
        SearchNetWork.TradeMarkAgency(mType, etSearch.getText().toString(), pageNo, "10", new SuccessCallBack<TradeMarkAgencyBean>() {
            @Override
            public void onSuccess(TradeMarkAgencyBean response) {
                mLoadMoreList.clear();
                mLoadMoreList = response.getData().getList();
                // Appends to the list the adapter already holds, so notifyDataSetChanged shows the
                // new rows without rebuilding the adapter.
                mAgencyList.addAll(mLoadMoreList);
                irvTradeMarkAgency.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Undoes the increment from onLoadMore, so the next scroll requests the same page
                // again.
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.tv_search) {
            // Empty input only shows a toast; no request or cache write happens.
            if (TextUtils.isEmpty(etSearch.getText())) {
                showToast(getString(R.string.search_content_null));
            } else {
                // Disabled before searching; searchClick re-enables it after 2000 ms, so taps
                // within that window are ignored.
                tvSearch.setClickable(false);
                searchClick();
                // Saved before the request is sent, so the entry is kept even if the request
                // fails.
                saveRecentSearch();
                getData();
            }
        } else if (i == R.id.tv_search_type) {
            showPopupWindow();
        }
    }

    // 保存本地最近搜索记录
    private void saveRecentSearch() {
        mRecentSearchList.clear();
        // Reads the ArrayList cached under "AgencyRecentSearch"; null means nothing is cached yet,
        // and the list stays empty.
        List<RecentSearchBean> recentSearchBeans = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("AgencyRecentSearch");
        if (recentSearchBeans != null) {
            mRecentSearchList.addAll(recentSearchBeans);
        }
        // Only text equal to the launch text is skipped. Any other text is appended after the
        // cached entries, together with the current mType.
        if (!etSearch.getText().toString().equals(mRecentSearch)) {
            mRecentSearchList.add(new RecentSearchBean(etSearch.getText().toString(), mType));
        }
        // Writes the whole list back, replacing the cached value.
        ACache.get(this).put("AgencyRecentSearch", (ArrayList<RecentSearchBean>) mRecentSearchList);
    }

    // 搜索按钮点击事件防双击处理
    private void searchClick() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvSearch.setClickable(true);
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // Needs the footer to allow loading and at least one row in the adapter, so an empty
        // result never asks for page 2.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and the initial load share getData.
        getData();
    }

    //popupWindow
    private void showPopupWindow() {
        // Opens a focusable popup sized to its content below the type label, shifted 30 px left
        // and 15 px down, with a background drawable set on it.
        View contentView = getPopupWindowContentView();
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.bg_color));
        mPopupWindow.setBackgroundDrawable(dw);
        contentView.measure(0, 0);
        int offsetX = tvSearchType.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
        mPopupWindow.showAsDropDown(tvSearchType, -30, 15);

    }

    /**
     * Inflates the two-option type menu. Each option sets mType, updates the label and dismisses
     * the popup without reloading the list, so the new type is used by the next search, refresh or
     * load-more.
     */
    private View getPopupWindowContentView() {
        int layoutId = R.layout.popup_search_agency_type_layout;
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        contentView.findViewById(R.id.tv_organization_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "1";
                tvSearchType.setText(getString(R.string.organization_name));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.tv_geographical_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "2";
                tvSearchType.setText(getString(R.string.geographical_location));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        return contentView;
    }
}
