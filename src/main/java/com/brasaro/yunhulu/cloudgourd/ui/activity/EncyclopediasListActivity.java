/*
 * Shows a searchable, paged list of encyclopedia entries and falls back to a "hot" list when a
 * search finds nothing. onCreate reads the keyword, type id and hot query from the intent, wires
 * the views, then calls onRefresh, which runs getData to fetch page one for the text in the search
 * box. An empty result shows the empty layout and sets mHot, and getHot then fetches the hot list;
 * onLoadMore picks loadMore or loadHotMore by whether mHot is empty. Both modes share mPageNo and
 * mList, and the adapter callbacks open an entry's detail or send a like through addPraise.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.wx.goodview.GoodView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.EncyclopediasAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.EncyclopediasListBean;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.EncyclopediasNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class EncyclopediasListActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_custom_service)
    TextView tvCustomService;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_search_quantity)
    TextView tvSearchQuantity;
    @BindView(R.id.irv_encyclopedias)
    IRecyclerView irvEncyclopedias;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rl_null_layout)
    RelativeLayout rlNullLayout;

    /**
     * Built by initList each time a first page arrives, so it is null until a page-one request
     * succeeds; onLoadMore checks for null before paging.
     */
    private EncyclopediasAdapter mAdapter;
    /**
     * One-based page counter. getData and getHot reset it to 1, onLoadMore increments it before
     * requesting, and a failed page request decrements it again.
     */
    private int mPageNo = 1;
    /**
     * Starts as the intent keyword and is overwritten with the search box text on every getData,
     * so a later empty box can still refresh the list.
     */
    private String mKeyWord = "";
    private String mTypeId = "";
    /**
     * Empty while the list holds search results; "Hot" while it holds the hot list. It is also
     * sent as the last request argument in hot mode.
     */
    private String mHot = "";
    /**
     * Query text for the hot list, taken from the "Hot" intent extra; it is used instead of the
     * search box text in hot mode.
     */
    private String mHotString = "";
    private GoodView mGoodView;      //点赞动效


    /**
     * Backing list for the adapter. Each first page replaces this reference, so initList must
     * build a new adapter afterwards, or the adapter and click handlers would point at different
     * lists.
     */
    private List<EncyclopediasListBean.DataBean.PageBean> mList = new ArrayList<>();
    /**
     * Holds the page most recently appended by load more; its size decides whether another page
     * may follow.
     */
    private List<EncyclopediasListBean.DataBean.PageBean> mLoadMore = new ArrayList<>();
    private LoadMoreFooterView mLoadMoreFooterView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encyclopedias_list);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);

        // Intent values must be read before initView copies mKeyWord into the search box, and
        // before onRefresh reads that box.
        getBundle();
        initView();
        // Loads the first page through the same path that pull-to-refresh uses.
        onRefresh();
    }

    private void getBundle() {
        mKeyWord = getIntent().getStringExtra("KeyWord");
        mTypeId = getIntent().getStringExtra("TypeId");
        mHotString = getIntent().getStringExtra("Hot");
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvCustomService.setOnClickListener(this);
        etSearch.setText(mKeyWord);
        //点赞动效
        mGoodView = new GoodView(this);
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        classicRefreshHeaderView.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(this, 80f)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvEncyclopedias.setOnRefreshListener(this);
        irvEncyclopedias.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvEncyclopedias.setLayoutManager(linearLayoutManager);
        irvEncyclopedias.addItemDecoration(new DividerItemDecoration(
                EncyclopediasListActivity.this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.bg_color)));
        irvEncyclopedias.setRefreshHeaderView(classicRefreshHeaderView);
        // The footer gates onLoadMore through canLoadMore and is hidden again when each page
        // request finishes.
        mLoadMoreFooterView = (LoadMoreFooterView) irvEncyclopedias.getLoadMoreFooterView();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                //搜索
                // An empty search is refused only when the shown list has no keyword either;
                // otherwise it reloads the full list.
                if (!TextUtils.isEmpty(etSearch.getText().toString()) || !TextUtils.isEmpty(mKeyWord)) {
                    onRefresh();
                } else {
                    showToast("搜索内容不能为空");
                }
                break;
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.tv_add:
                //创建
                if (TextUtils.isEmpty(((String) PreferencesUtils.get("token", "")))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, AddEncyclopediasActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

                break;
            case R.id.tv_custom_service:
                //在线客服
                if (TextUtils.isEmpty(((String) PreferencesUtils.get("token", "")))) {
                    Intent intent1 = new Intent();
                    intent1.setClass(this, LoginActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }


    private void getData() {
        showLoading();
        mPageNo = 1;
        // Recording the box text here is what lets a later empty search still refresh, under the
        // check in onClick.
        mKeyWord = etSearch.getText().toString();
        // A short earlier page may have disabled load more, so a fresh first page turns it back
        // on.
        irvEncyclopedias.setLoadMoreEnabled(true);
        // Arguments are the keyword, type id, page "1", page size "10" and an empty hot flag,
        // which selects the ordinary search.
        EncyclopediasNetWork.EncyclopediasList(etSearch.getText().toString(), mTypeId, StringUtils.toString(mPageNo), "10", "", new SuccessCallBack<EncyclopediasListBean>() {
            @Override
            public void onSuccess(EncyclopediasListBean response) {
                hideLoading();
                irvEncyclopedias.setRefreshing(false);
                // This empties the previous list before the reference is replaced with the new
                // page, if one was returned.
                mList.clear();
                if (response.getData().getPage() != null) {
                    mList = response.getData().getPage();
                }
                // A non-empty page switches to search mode by clearing mHot, so later load-more
                // calls go through loadMore.
                if (response.getData().getPage() != null && response.getData().getPage().size() != 0) {
                    rlNullLayout.setVisibility(View.GONE);
                    mHot = "";
                    initList();
                    // The total is highlighted inside the sentence; for example, a totalRecord of
                    // 25 gives "已为您找到25个结果" with "25" coloured yellow golden.
                    String quantity = StringUtils.toString(response.getData().getTotalRecord());
                    String wholeStr = "已为您找到" + quantity + "个结果";
                    StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, quantity, R.color.yellow_golden).fillColor();
                    tvSearchQuantity.setText(spanString.getResult());
                } else {
                    rlNullLayout.setVisibility(View.VISIBLE);
                    // mHot must be set before getHot, because getHot sends it with the request and
                    // onLoadMore reads it to choose the hot loader.
                    mHot = "Hot";
                    getHot();
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the list, mode and page counter are left as they were; only the
                // spinners stop.
                hideLoading();
                irvEncyclopedias.setRefreshing(false);
            }
        });
    }

    private void initList() {
        // A new adapter is needed every time, because mList has just been replaced by a different
        // list object.
        mAdapter = new EncyclopediasAdapter(this, mList);
        irvEncyclopedias.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                Intent intent = new Intent();
                // The item is looked up in mList at click time, so this only works while mList is
                // the list the adapter shows.
                intent.putExtra("Id", StringUtils.toString(mList.get(position).getId()));
                intent.setClass(getApplication(), EncyclopediasDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        mAdapter.setOnPraiseClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position is passed on so a successful like can mark that same item.
                addPraise(v, StringUtils.toString(mList.get(position).getId()), position);
            }
        });
    }

    private void loadMore(String mPageNo) {
        EncyclopediasNetWork.EncyclopediasList(etSearch.getText().toString(), mTypeId, mPageNo, "10", "", new SuccessCallBack<EncyclopediasListBean>() {
            @Override
            public void onSuccess(EncyclopediasListBean response) {
                mLoadMore.clear();
                if (response.getData().getPage() != null) {
                    mLoadMore = response.getData().getPage();
                }
                mList.addAll(mLoadMore);
                irvEncyclopedias.setRefreshing(false);
                // Pages are requested ten at a time, so a full page means more may exist; for
                // example, a page of 7 items turns load more off.
                if (mLoadMore.size() >= 10) {
                    irvEncyclopedias.setLoadMoreEnabled(true);
                } else {
                    irvEncyclopedias.setLoadMoreEnabled(false);
                }
                mAdapter.notifyDataSetChanged();
                // The footer was set to LOADING in onLoadMore and is hidden once the new rows are
                // in place.
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Undoes the increment from onLoadMore, so the next attempt asks for the same page
                // again.
                EncyclopediasListActivity.this.mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
        });
    }

    private void getHot() {
        showLoading();
        // In hot mode this label replaces the result count.
        tvSearchQuantity.setText("查看相关内容");
        mPageNo = 1;
        // Hot mode queries with mHotString instead of the box text and passes mHot ("Hot") as the
        // flag.
        EncyclopediasNetWork.EncyclopediasList(mHotString, mTypeId, StringUtils.toString(mPageNo), "10", mHot, new SuccessCallBack<EncyclopediasListBean>() {
            @Override
            public void onSuccess(EncyclopediasListBean response) {
                hideLoading();
                // The empty layout stays visible above the hot list, so the user can still see
                // that the search found nothing.
                rlNullLayout.setVisibility(View.VISIBLE);
                irvEncyclopedias.setRefreshing(false);
                mList.clear();
                if (response.getData().getPage() != null) {
                    mList = response.getData().getPage();
                }
                // The adapter is rebuilt even when the hot list is empty; an empty adapter makes
                // onLoadMore do nothing.
                initList();
            }

            @Override
            public void onFailure(RespondBean response) {
                hideLoading();
                irvEncyclopedias.setRefreshing(false);
            }
        });
    }

    //获取热门更多
    private void loadHotMore(String mPageNo) {
        // Same as loadMore except for the hot query and flag, so both loaders append to the same
        // mList.
        EncyclopediasNetWork.EncyclopediasList(mHotString, mTypeId, mPageNo, "10", mHot, new SuccessCallBack<EncyclopediasListBean>() {
            @Override
            public void onSuccess(EncyclopediasListBean response) {
                mLoadMore.clear();
                if (response.getData().getPage() != null) {
                    mLoadMore = response.getData().getPage();
                }
                mList.addAll(mLoadMore);
                irvEncyclopedias.setRefreshing(false);
                if (mLoadMore.size() >= 10) {
                    irvEncyclopedias.setLoadMoreEnabled(true);
                } else {
                    irvEncyclopedias.setLoadMoreEnabled(false);
                }
                mAdapter.notifyDataSetChanged();
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                EncyclopediasListActivity.this.mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Only pages when the footer allows it and a non-empty adapter exists; otherwise mPageNo
        // is left unchanged. For example, after page one has loaded, mPageNo goes from 1 to 2.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter != null && mAdapter.getItemCount() > 0) {
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            // The current mode decides which query the next page continues.
            if (TextUtils.isEmpty(mHot)) {
                loadMore(StringUtils.toString(mPageNo));
            } else {
                loadHotMore(StringUtils.toString(mPageNo));
            }

        }
    }

    private void addPraise(final View v, String cbId, final int position) {
        EncyclopediasNetWork.AddLike(this, StringUtils.toString(PreferencesUtils.get("token", "")), cbId, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // On success the item is marked selected, the list is redrawn and a "+1" animation
                // is shown over the tapped view.
                if (response.isSucc()) {
                    mList.get(position).setSelected(true);
                    mAdapter.notifyDataSetChanged();
                    mGoodView.setTextInfo("+1", getResources().getColor(R.color.orange), 14);
                    mGoodView.show(v);
                } else {
                    // A rejected like shows the server's message.
                    Toast.makeText(EncyclopediasListActivity.this.getApplication(), response.getMsg(), Toast.LENGTH_LONG)
                            .show();
                }
            }

            @Override
            public void onFailure(RespondBean response) {
            }
        });
    }

    @Override
    public void onRefresh() {
        // Both pull-to-refresh and a search restart at page one in search mode; getData may then
        // switch to hot mode again.
        getData();
    }
}
