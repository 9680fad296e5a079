/*
 * Lists patent agencies that match a search term and a search type: "1" institution code, "2"
 * organization name or "3" geographical location. Results page into an IRecyclerView with
 * pull-to-refresh and load-more. The type and term come from the launching Intent. Refresh and the
 * search button both call getData, which restarts at page 1 and replaces the list. onLoadMore
 * fetches the next page of 10 for the term saved by the last getData and appends it. The type
 * popup only changes mType and its label, so a new type takes effect on the next request,
 * load-more included; each submitted search is also recorded in a cached recent-search list.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.brasaro.yunhulu.cloudgourd.adapter.PatentAgencyListAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.PatentAgencyBean;
import com.brasaro.yunhulu.cloudgourd.bean.RecentSearchBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;

import java.util.ArrayList;
import java.util.List;

public class PatentAgencyListActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.irv_patent_agency)
    IRecyclerView irvPatentAgency;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.tv_search_quantity)
    TextView tvSearchQuantity;

    private PatentAgencyListAdapter mAdapter;
    private LoadMoreFooterView mLoadMoreFooterView;
    private PopupWindow mPopupWindow;
    /**
     * Working copy of the recent-search history; saveRecentSearch rebuilds it from the cache each
     * time before appending and writing it back.
     */
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
    /**
     * Search type code, "1", "2" or "3", mapped to a label in initView and in the popup handlers,
     * and sent with every list request.
     */
    private String mType;
    /**
     * Term used by load-more. It starts as the Intent value and is overwritten by each getData, so
     * text typed into the box without searching does not change which term later pages are fetched
     * for.
     */
    private String mSearchContent;
    /**
     * Last page loaded. getData resets it to 1 and only a successful load-more raises it; the next
     * page requested is always mPageNo + 1.
     */
    private int mPageNo = 1;
    private List<PatentAgencyBean.DataBean.ListBean> mPatentAgencyList = new ArrayList<>();
    /**
     * Holds only the rows of the most recent load-more page.
     */
    private List<PatentAgencyBean.DataBean.ListBean> mLoadPatentAgency = new ArrayList<>();
    /**
     * Term the screen was opened with; saveRecentSearch skips adding an entry equal to it.
     */
    private String mRecentSearch = "";
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_agency_list);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);

        // getBundle must run before initView, because initView reads mType and fills the box from
        // mSearchContent; onRefresh then starts the first fetch, and either callback of getData
        // hides the loading indicator shown here.
        getBundle();
        initView();
        onRefresh();
        showLoading();
    }

    private void getBundle() {
        mType = getIntent().getStringExtra("type");
        mSearchContent = getIntent().getStringExtra("searchContent");
        mRecentSearch = mSearchContent;
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);

        // Prefills the box so the first getData searches the term passed in the Intent.
        etSearch.setText(mSearchContent);

        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // Header height is 80 dp converted to pixels for the current screen density.
        classicRefreshHeaderView.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        irvPatentAgency.setOnRefreshListener(this);
        irvPatentAgency.setOnLoadMoreListener(this);

        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        irvPatentAgency.setLayoutManager(linearLayoutManager);
        irvPatentAgency.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20,
                getResources().getColor(R.color.gray_bg)));
        irvPatentAgency.setRefreshHeaderView(classicRefreshHeaderView);
        // The footer's status gates onLoadMore and is reset to GONE when a page request finishes.
        mLoadMoreFooterView = (LoadMoreFooterView) irvPatentAgency.getLoadMoreFooterView();

        // Type codes other than "1", "2" and "3" leave the label as the layout defines it.
        if (mType.equals("1")){
            tvSearchType.setText(getString(R.string.institution_code));
        }else if (mType.equals("2")){
            tvSearchType.setText(getString(R.string.organization_name));
        }else if (mType.equals("3")){
            tvSearchType.setText(getString(R.string.geographical_location));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_search) {
            // An empty box only shows a toast; no request is sent.
            if (TextUtils.isEmpty(etSearch.getText())) {
                showToast(getString(R.string.search_content_null));
            } else {
                // The button stays unclickable for 2 seconds, after which searchClick re-enables
                // it, so rapid repeated taps send one search.
                tvSearch.setClickable(false);
                searchClick();
                saveRecentSearch();
                getData();
            }
        } else if (id == R.id.tv_search_type) {
            showPopupWindow();
        }
    }

    private void saveRecentSearch() {
        // Reloading from the cache first makes the saved list reflect what is stored, not what
        // this screen last held.
        mRecentSearchList.clear();
        List<RecentSearchBean> recentSearchBeans = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("PatentAgentRecentSearch");
        if (recentSearchBeans != null) {
            mRecentSearchList.addAll(recentSearchBeans);
        }
        // Only the opening term is filtered out; any other term is appended on every search, even
        // when it is already stored.
        if (!etSearch.getText().toString().equals(mRecentSearch)) {
            mRecentSearchList.add(new RecentSearchBean(etSearch.getText().toString(), mType));
        }
        // Cast back to ArrayList, the same type the read above expects.
        ACache.get(this).put("PatentAgentRecentSearch", (ArrayList<RecentSearchBean>) mRecentSearchList);
    }

    private void searchClick() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvSearch.setClickable(true);
            }
        }, 2000);
    }

    private void getData() {
        // A new search always restarts paging, so a following load-more asks for page 2.
        mPageNo = 1;
        // later pages are loaded for the term of the current search
        mSearchContent = etSearch.getText().toString();
        // The page number and page size are sent as strings, and the type is read at call time, so
        // a type picked in the popup applies here.
        SearchNetWork.PatentAgencyList(mType, etSearch.getText().toString(), StringUtils.toString(mPageNo),
                "10", new SuccessCallBack<PatentAgencyBean>() {
                    @Override
                    public void onSuccess(PatentAgencyBean response) {
                        mPatentAgencyList.clear();
                        // The field now points at the response's list, which initListData hands to
                        // a new adapter and to which later pages are appended.
                        mPatentAgencyList = response.getData().getList();
                        // Builds the result-count line with the count itself colored golden.
                        String quantity = StringUtils.toString(response.getData().getData_count());
                        String wholeStr = "已为您找到" + quantity + "个结果";
                        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr,
                                quantity, R.color.yellow_golden).fillColor();
                        tvSearchQuantity.setText(spanString.getResult());
                        initListData();
                        // The refresh animation stops on success and on failure.
                        irvPatentAgency.setRefreshing(false);
                        hideLoading();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        irvPatentAgency.setRefreshing(false);
                        hideLoading();
                        showToast(response.getMsg());
                    }
                });
    }

    private void initListData() {
        // A new adapter is built on every search from the current list and the text in the search
        // box.
        mAdapter = new PatentAgencyListAdapter(this, mPatentAgencyList, etSearch.getText().toString());
        irvPatentAgency.setIAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The position indexes mPatentAgencyList, and the row's code is passed to the
                // detail screen under "InstitutionCode".
                intent.putExtra("InstitutionCode", mPatentAgencyList.get(position).getCode());
                intent.setClass(getApplication(), PatentAgencyDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    private void loadMore(String pageNo) {
        SearchNetWork.PatentAgencyList(mType, mSearchContent, pageNo, "10",
                new SuccessCallBack<PatentAgencyBean>() {
                    @Override
                    public void onSuccess(PatentAgencyBean response) {
                        mLoadPatentAgency.clear();
                        mLoadPatentAgency = response.getData().getList();
                        // Appends the new page; mPageNo rises only here, so a failed page is
                        // requested again on the next load-more.
                        mPatentAgencyList.addAll(mLoadPatentAgency);
                        mPageNo++;

                        // Refreshes the adapter that initListData created for this result set.
                        mAdapter.notifyDataSetChanged();
                        // The footer returns to GONE on success and on failure.
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                        showToast(response.getMsg());
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Fetching starts only when the footer allows it and some rows are already shown; LOADING
        // stays set until either callback returns it to GONE.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            // After the first page mPageNo is 1, so this requests "2"; success then sets mPageNo
            // to 2.
            loadMore(StringUtils.toString(mPageNo + 1));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh re-runs the search with the box's current text and restarts at page 1.
        getData();
    }

    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.bg_color));
        mPopupWindow.setBackgroundDrawable(dw);
        // Measuring with 0 (unspecified) specs computes the content's natural size before it is
        // shown.
        contentView.measure(0, 0);
        int i = tvSearchType.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
        // The popup appears below the type label, shifted 30 px left and 15 px down.
        mPopupWindow.showAsDropDown(tvSearchType, - 30, 15);
    }

    private View getPopupWindowContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_patent_agent_type_layout, null);
        contentView.findViewById(R.id.tv_organization_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a type only updates mType and the label; no search runs until the search
                // button or a refresh.
                mType = "2";
                tvSearchType.setText(getString(R.string.organization_name));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        contentView.findViewById(R.id.tv_geographical_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "3";
                tvSearchType.setText(getString(R.string.geographical_location));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        contentView.findViewById(R.id.tv_institution_code).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mType = "1";

                tvSearchType.setText(getString(R.string.institution_code));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        return contentView;
    }
}
