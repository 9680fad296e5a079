/*
 * Shows news articles in a paged, pull-to-refresh list with four category tabs. Choosing a tab
 * sets mNewsType and calls onRefresh, which fetches page 1 and builds a new adapter; scrolling to
 * the end calls onLoadMore, which requests the next page and appends it. onResume also refreshes,
 * so the list is fetched on first show and again every time the screen returns. Tapping a row
 * opens ConsultationDetailActivity with that row and its content.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.MyAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.ConsultationBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.network.ConsultationNetWork;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the list's refresh and load-more listener, so pull-down calls onRefresh and
 * reaching the end calls onLoadMore.
 */
public class ConsultationActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.irv_consultation)
    IRecyclerView irvConsultation;
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Last page requested: getData resets it to 1, onLoadMore raises it before the request, and a
     * failed load lowers it again so the next attempt asks for the same page.
     */
    private int mPageNo = 1;
    private MyAdapter mAdapter;
    private String mNewsType = "2";// 0:政策解读, 1:行业知识, 2:热点资讯, 3:约稿
    private List<ConsultationBean.DataBean.RowsBean> mList = new ArrayList<>();
    /**
     * Holds only the rows of the most recent page before they are appended to mList.
     */
    private List<ConsultationBean.DataBean.RowsBean> mLoadMore = new ArrayList<>();
    private List<String> mTitle = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultation);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
    }

    private void initView() {
        showBackBtn();
        setTitle("云葫芦资讯");
        // Tab order here sets the positions that onTabSelect maps to type codes, so both must
        // change together.
        mTitle.clear();
        mTitle.add("热点资讯");
        mTitle.add("行业知识");
        mTitle.add("政策解读");
        mTitle.add("约稿");
        mTabEntities.clear();
        for (int i = 0; i < mTitle.size(); i++) {
            mTabEntities.add(new TabEntity(mTitle.get(i)));
        }
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab positions do not equal type codes: position 0 maps to "2", 1 to "1", 2 to
                // "0" and 3 to "3", matching the tab titles against the codes on mNewsType.
                if (position == 0) {
                    mNewsType = "2";
                } else if (position == 1) {
                    mNewsType = "1";
                } else if (position == 2) {
                    mNewsType = "0";
                } else if (position == 3) {
                    mNewsType = "3";
                }
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        final ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // The refresh header is 80 dp tall, converted to pixels for the layout params.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvConsultation.setOnRefreshListener(this);
        irvConsultation.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvConsultation.setLayoutManager(linearLayoutManager);
        irvConsultation.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.bg_color)));
        irvConsultation.setRefreshHeaderView(classicRefreshHeaderView);
        // Kept so that onLoadMore can check whether loading is allowed and both load paths can set
        // the footer state.
        mLoadMoreFooterView = (LoadMoreFooterView) irvConsultation.getLoadMoreFooterView();
    }

    /**
     * Always fetches page 1 with 10 rows for the current type; the refresh indicator is stopped on
     * success and on failure alike.
     */
    private void getData() {
        mPageNo = 1;
        ConsultationNetWork.Consultation("", mNewsType, StringUtils.toString(mPageNo), "10", new SuccessCallBack<ConsultationBean>() {
            @Override
            public void onSuccess(ConsultationBean s) {
                mList.clear();
                // mList now refers to the response rows, and initList builds a new adapter over
                // that list, replacing the old one.
                mList = s.getData().getRows();
                initList();
                irvConsultation.setRefreshing(false);
            }

            @Override
            public void onFailure(RespondBean s) {
                irvConsultation.setRefreshing(false);
            }
        });
    }

    /**
     * The click handler reads mList when tapped, not when created, so rows appended by loadMore
     * open correctly too.
     */
    private void initList() {
        mAdapter = new MyAdapter(this, mList);
        irvConsultation.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The row is passed whole under "Bundle" and its content separately under
                // "Content"; the cast needs the row class to be Serializable.
                bundle.putSerializable("Bundle", (Serializable) mList.get(position));
                bundle.putString("Content", mList.get(position).getContent());
                intent.putExtras(bundle);
                intent.setClass(ConsultationActivity.this.getApplication(), ConsultationDetailActivity.class);
                startActivity(intent);
                // Plays the slide-in-from-right transition for the detail screen.
                ConsultationActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    /**
     * Appends the page's rows to mList, the list handed to the adapter in initList, then notifies
     * the adapter and hides the footer.
     */
    private void loadMore(String pageNo) {
        ConsultationNetWork.Consultation("", mNewsType, pageNo, "10", new SuccessCallBack<ConsultationBean>() {
            @Override
            public void onSuccess(ConsultationBean s) {
                mLoadMore.clear();
                mLoadMore = s.getData().getRows();
                mList.addAll(mLoadMore);
                irvConsultation.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean s) {
                // Undoes the increment made in onLoadMore so that page is requested again next
                // time.
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onLoadMore() {
        // Paging needs the footer to allow loading and at least one row already shown, so it never
        // starts before a first page has arrived.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * onResume also runs right after onCreate, so this is where the first fetch happens; initView
     * itself loads no data.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }
}
