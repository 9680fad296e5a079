/*
 * Shows a paged, pull-to-refresh list of patent agents that match a keyword, searched by one of
 * two type codes. The launching intent supplies the first type and keyword. onCreate puts the
 * keyword in the search box and runs the first query at once. getData always fetches page 1 and
 * rebuilds the adapter. onLoadMore and loadMore append later pages of ten to the same mAgentList,
 * and mPageNo tracks the page. Every request reads the type chosen in the popup and the text in
 * the search box afresh, and searches are added to a cached recent-search history.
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
import android.view.WindowManager;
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
import com.brasaro.yunhulu.cloudgourd.adapter.SearchAgentListAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.RecentSearchBean;
import com.brasaro.yunhulu.cloudgourd.bean.SearchAgentListBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;

import java.util.ArrayList;
import java.util.List;

/**
 * 专利代理人名录
 */
public class SearchPatentAgentListActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.irv_agent)
    IRecyclerView irvAgent;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.tv_search_quantity)
    TextView tvSearchQuantity;

    /**
     * Working copy of the history cached under AgentRecentSearch. It is reloaded from the cache on
     * every search before the new entry is added.
     */
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
    private PopupWindow mPopupWindow;
    private String mSearchContent;
    private LoadMoreFooterView mLoadMoreFooterView;
    private SearchAgentListAdapter mAgentAdapter;
    /**
     * Last page requested. getData sets it to 1, onLoadMore raises it, and a failed later page
     * lowers it again.
     */
    private int mPageNo = 1;
    private List<SearchAgentListBean.DataBean.ListBean> mAgentList = new ArrayList<>();
    /**
     * Holds only the most recent later page until it is appended to mAgentList.
     */
    private List<SearchAgentListBean.DataBean.ListBean> mAgentLoadMore = new ArrayList<>();
    private SearchAgentListBean.DataBean.ListBean mListBean = new SearchAgentListBean.DataBean.ListBean();
    /**
     * Type code sent with every request: "1" pairs with the certification_number label and "2"
     * with the agent label.
     */
    private String mType;
    /**
     * Keyword the screen opened with. saveRecentSearch skips the search box text when it equals
     * this value.
     */
    private String mRecentSearch = "";
    /**
     * Created on the activity's thread and used only to re-enable the search button after the
     * delay.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_patent_agent_list);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
        // onRefresh goes through getData, so the first request uses page 1 and the keyword
        // initView has already placed in etSearch. Either callback of that request hides the
        // loading indicator.
        onRefresh();
        showLoading();
    }


    private void getBundle() {
        mType = getIntent().getStringExtra("type");
        mSearchContent = getIntent().getStringExtra("searchContent");
        // Seeds mRecentSearch so that running the opening keyword again does not add it to the
        // history.
        mRecentSearch = mSearchContent;
    }


    private void initView() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);
        // getData reads the query from this box, so the keyword must be placed here before
        // onCreate calls onRefresh.
        etSearch.setText(mSearchContent);
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // Header height is 80dp, converted to pixels for the layout params.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvAgent.setOnRefreshListener(this);
        irvAgent.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvAgent.setLayoutManager(linearLayoutManager);
        irvAgent.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.gray_bg)));
        irvAgent.setRefreshHeaderView(classicRefreshHeaderView);
        // Kept so the load-more callbacks can switch the footer between its loading and hidden
        // states.
        mLoadMoreFooterView = (LoadMoreFooterView) irvAgent.getLoadMoreFooterView();

        // The type must come from the launching intent. A value other than "1" or "2" leaves the
        // label as laid out but is still sent with requests.
        if (mType.equals("1")) {
            tvSearchType.setText(getString(R.string.certification_number));
        } else if (mType.equals("2")) {
            tvSearchType.setText(getString(R.string.agent));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_search:
                if (TextUtils.isEmpty(etSearch.getText())) {
                    showToast(getString(R.string.search_content_null));
                } else {
                    // Blocks repeated taps for 2 seconds; searchClick restores the button on a
                    // timer, independent of when the request finishes.
                    tvSearch.setClickable(false);
                    searchClick();
                    // History is saved before the request is sent, so a search that fails still
                    // appears in it.
                    saveRecentSearch();
                    getData();
                }
                break;

            case R.id.tv_search_type:
                showPopupWindow();
                break;
        }

    }

    /**
     * 弹出搜索类型窗口
     */
    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        // A new popup is built on every tap; passing true makes it focusable.
        mPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.bg_color));    //设置点击屏幕其它地方弹出框消失
        mPopupWindow.setBackgroundDrawable(dw);
        contentView.measure(0, 0);
        int i = tvSearchType.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
        // Offsets are in pixels relative to the type label's lower-left corner.
        mPopupWindow.showAsDropDown(tvSearchType, -30, 15);
    }

    /**
     * 搜索类型view
     */
    private View getPopupWindowContentView() {
        int layoutId = R.layout.popup_search_agent_type_layout;// 菜单布局文件
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        contentView.findViewById(R.id.tv_agent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only changes the type used by the next request; the current results are not
                // reloaded.
                mType = "2";
                tvSearchType.setText(getString(R.string.agent));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        contentView.findViewById(R.id.tv_certification_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "1";
                tvSearchType.setText(getString(R.string.certification_number));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        return contentView;
    }

    private void saveRecentSearch() {
        mRecentSearchList.clear();
        // Reads the whole history back before adding, so each save writes the previous cache
        // contents plus at most one entry.
        List<RecentSearchBean> recentSearchBeans = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("AgentRecentSearch");
        if (recentSearchBeans != null) {
            mRecentSearchList.addAll(recentSearchBeans);
        }
        // Compared only with the opening keyword. Example: opened with "abc", searching "xyz"
        // twice adds two "xyz" entries, while searching "abc" adds none.
        if (!etSearch.getText().toString().equals(mRecentSearch)) {
            mRecentSearchList.add(new RecentSearchBean(etSearch.getText().toString(), mType));
        }
        ACache.get(this).put("AgentRecentSearch", (ArrayList<RecentSearchBean>) mRecentSearchList);
    }

    /**
     * 2秒后才可以点下一次搜索
     */
    private void searchClick() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvSearch.setClickable(true);
            }
        }, 2000);
    }

    private void getData() {
        // Every full search restarts paging, so a later onLoadMore asks for page 2.
        mPageNo = 1;
        //获取列表
        SearchNetWork.AgentList(mType, etSearch.getText().toString(), StringUtils.toString(mPageNo), "10", new SuccessCallBack<SearchAgentListBean>() {
            @Override
            public void onSuccess(SearchAgentListBean response) {
                mAgentList.clear();
                //结果数量
                String number = StringUtils.toString(response.getData().getData_count());
                String s = "已为您找到" + number + "个结果";
                //修改部分文字颜色
                StringChangeColorUtils stringChangeColorUtils = new StringChangeColorUtils(getApplication(), s, number, R.color.yellow_golden).fillColor();
                tvSearchQuantity.setText(stringChangeColorUtils.getResult());
                // The server's first page becomes mAgentList, the list that loadMore later appends
                // to.
                mAgentList = response.getData().getList();
                // Builds a fresh adapter over the new list instead of updating the old one.
                initListData();
                irvAgent.setRefreshing(false);
                hideLoading();
            }

            @Override
            public void onFailure(RespondBean response) {
                // Both outcomes end the refresh and loading indicators, so a failed request does
                // not leave them showing.
                irvAgent.setRefreshing(false);
                hideLoading();
                showToast(response.getMsg());
            }
        });
    }

    private void initListData() {
        mAgentAdapter = new SearchAgentListAdapter(this, mAgentList);
        irvAgent.setIAdapter(mAgentAdapter);
        mAgentAdapter.notifyDataSetChanged();
        mAgentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The clicked position indexes mAgentList, which also holds every appended page.
                mListBean = mAgentList.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The bean is passed serialized under AgentDetail for AgentDetailActivity to read.
                bundle.putSerializable("AgentDetail", mListBean);
                intent.putExtras(bundle);
                intent.setClass(getApplication(), AgentDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore(String pageNo) {
        //获取列表
        SearchNetWork.AgentList(mType, etSearch.getText().toString(), pageNo, "10", new SuccessCallBack<SearchAgentListBean>() {
            @Override
            public void onSuccess(SearchAgentListBean response) {
                mAgentLoadMore.clear();
                mAgentLoadMore = response.getData().getList();
                // Appended to the same list that item clicks read, so positions run on across
                // pages.
                mAgentList.addAll(mAgentLoadMore);
                mAgentAdapter.notifyDataSetChanged();
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Rolls back the increment from onLoadMore so the next attempt asks for the same
                // page. Example: if page 3 fails, mPageNo drops to 2 and the retry asks for 3
                // again.
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page counter advances only when a request is sent; only getData resets it to 1.
        // mAgentAdapter is set only after the first page arrives, so this check relies on getData
        // having succeeded once.
        if (mLoadMoreFooterView.canLoadMore() && mAgentAdapter.getItemCount() > 0) {
            mPageNo++;
            // The footer stays in its loading state until either loadMore callback sets it to
            // GONE.
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the current box text and type from page 1.
        getData();
    }
}
