/*
 * Shows a patent marketplace screen. A header holds a banner and a short "hot" list, and below it
 * is a paged list of normal patents with pull-to-refresh and load-more. onCreate builds the views
 * and requests the hot list once, then calls onRefresh, which loads page 1 of the normal list;
 * onLoadMore appends later pages to the same list. A tap on an item in either list checks the
 * stored "token" preference: with no token it opens login, otherwise it turns the item into JSON
 * with Gson and passes it as the "Json" extra to PatentMallDetailActivity. mPageNo, mNormalPatent
 * and mNormalAdapter are shared by the refresh and load-more callbacks.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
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
import com.brasaro.yunhulu.cloudgourd.adapter.HotPatentMallAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.NormalPatentMallAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.HotPatentMallBean;
import com.brasaro.yunhulu.cloudgourd.bean.NormalPatentMallBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class PatentMallActivity extends GourdBaseActivity implements OnRefreshListener,OnLoadMoreListener{
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.irv_mall)
    IRecyclerView irvMall;
    private HotPatentMallAdapter mHotAdapter;
    private NormalPatentMallAdapter mNormalAdapter;
    /**
     * Last page number requested. getNormalTradeMark resets it to 1, onLoadMore raises it before
     * each request, and a failed load-more lowers it again so the same page is asked for next
     * time.
     */
    private int mPageNo = 1;
    /**
     * Replaced by the response list instead of being filled in place, so the hot adapter must be
     * rebuilt whenever this reference changes.
     */
    private List<HotPatentMallBean.DataBean> mHotPatent = new ArrayList<HotPatentMallBean.DataBean>();
    /**
     * Replaced with the server's rows on each refresh, then grown in place by load-more. The
     * normal adapter and its click handler both read this list by position.
     */
    private List<NormalPatentMallBean.DataBean.RowsBean> mNormalPatent = new ArrayList<NormalPatentMallBean.DataBean.RowsBean>();
    /**
     * Holds only the most recently loaded page; its rows are copied into mNormalPatent.
     */
    private List<NormalPatentMallBean.DataBean.RowsBean> mLoadMore = new ArrayList<NormalPatentMallBean.DataBean.RowsBean>();
    private LoadMoreFooterView mLoadMoreFooterView;
    private Gson mGson = new Gson();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // showLoading runs before onRefresh so that either callback of getNormalTradeMark can hide
        // the indicator again.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        initTradeMark();
        showLoading();
        onRefresh();
    }
    /**
     * With no stored token, opens login and finishes this screen; the title, back button and
     * search click are still set up afterwards.
     */
    private void initView(){
        if (TextUtils.isEmpty((String)PreferencesUtils.get("token", ""))){
            Intent intent = new Intent();
            intent.setClass(this,LoginActivity.class);
            startActivity(intent);
            finish();
        }
        showBackBtn();
        setTitle("专利商城");
        // The search bar tap is handled in this activity's onClick.
        rlSearch.setOnClickListener(this);
    }

    /**
     * Sets up the IRecyclerView with an 80dp refresh header, both listeners, a vertical layout and
     * dividers. It adds the inflated title block as a list header, wires the banner to
     * MallFlowActivity, and gives the hot list inside the header its own vertical layout before
     * requesting its data.
     */
    private void initTradeMark(){
        ClassicRefreshHeaderView header = new ClassicRefreshHeaderView(this);
        header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvMall.setOnRefreshListener(this);
        irvMall.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvMall.setLayoutManager(linearLayoutManager);
        irvMall.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL,1,getResources().getColor(R.color.bg_color)));
        // The inflated view is not attached (false) because addHeaderView adds it; the header
        // container is passed only so the layout gets matching layout params.
        NestedScrollView nestedScrollView = (NestedScrollView) LayoutInflater.from(this).inflate(R.layout.layout_mall_title, irvMall.getHeaderContainer(), false);
        irvMall.addHeaderView(nestedScrollView);
        irvMall.setRefreshHeaderView(header);
        // Cached so that onLoadMore can check whether loading is allowed and both loadMore
        // callbacks can hide the footer.
        mLoadMoreFooterView = (LoadMoreFooterView) irvMall.getLoadMoreFooterView();
        SimpleDraweeView draweeView = (SimpleDraweeView) nestedScrollView.findViewById(R.id.sdv_banner);
        draweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("Mall",1);
                intent.setClass(getApplication(),MallFlowActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        RecyclerView recyclerView_hot = (RecyclerView) nestedScrollView.findViewById(R.id.rv_hot);
        LinearLayoutManager titleLinearLayoutManager = new LinearLayoutManager(this);
        titleLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_hot.setLayoutManager(titleLinearLayoutManager);
        recyclerView_hot.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL,1,getResources().getColor(R.color.bg_color)));
        getHotTradeMark(recyclerView_hot);

    }
    /**
     * Requests the hot list once, with the arguments "", "1" and "3". The adapter is only built on
     * success; on failure only a toast is shown and the header list stays empty.
     */
    private void getHotTradeMark(final RecyclerView recyclerView){
        MallNetWork.HotPatent("", "1", "3", new SuccessCallBack<HotPatentMallBean>() {
            @Override
            public void onSuccess(HotPatentMallBean response) {
                mHotPatent.clear();
                mHotPatent = response.getData();
                initHot(recyclerView);
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }
    /**
     * A new adapter is built over the current mHotPatent. The click handler reads the same field
     * by position, so the list and adapter must stay the same object.
     */
    private void initHot(RecyclerView recyclerView){
        mHotAdapter = new HotPatentMallAdapter(this,mHotPatent);
        recyclerView.setAdapter(mHotAdapter);
        mHotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The token is checked at tap time, and login opens without finishing this screen.
                if (TextUtils.isEmpty((String)PreferencesUtils.get("token", ""))){
                    Intent intent = new Intent();
                    intent.setClass(getApplication(),LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Gson matches fields by name when the detail screen parses this into
                    // PatentMallDetailBean. Fields with no counterpart keep their default values
                    // there.
                    String json = mGson.toJson(mHotPatent.get(position));
                    bundle.putString("Json",json);
                    intent.putExtras(bundle);
                    intent.setClass(getApplication(),PatentMallDetailActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

            }
        });
    }
    /**
     * Always requests page 1 with a page size of "10". On success it swaps in the new rows,
     * rebuilds the adapter, hides loading, shows the empty view when the rows are null or empty,
     * and stops the refresh spinner. On failure it stops the spinner, hides loading and shows the
     * server message.
     */
    private void getNormalTradeMark(){
        mPageNo = 1;
        MallNetWork.NormalPatent("", StringUtils.toString(mPageNo), "10", "", "", "", new SuccessCallBack<NormalPatentMallBean>() {
            @Override
            public void onSuccess(NormalPatentMallBean response) {
                if (mNormalPatent != null) {
                    mNormalPatent.clear();
                }
                mNormalPatent = response.getData().getRows();
                initNormal();
                hideLoading();
                if (mNormalPatent==null || mNormalPatent.size()==0){
                    // The empty view's click listener does nothing, so tapping it does not reload.
                    showNull(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }else {
                    hideNull();
                }
                irvMall.setRefreshing(false);
            }

            @Override
            public void onFailure(RespondBean response) {
                irvMall.setRefreshing(false);
                hideLoading();
                showToast(response.getMsg());
            }
        });
    }
    /**
     * A new adapter is set on each refresh. Load-more adds rows to the list this adapter already
     * holds, so notifyDataSetChanged is enough for appended rows and their positions still match
     * the click handler's get(position).
     */
    private void initNormal(){
        mNormalAdapter = new NormalPatentMallAdapter(this,mNormalPatent);
        irvMall.setIAdapter(mNormalAdapter);
        mNormalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (TextUtils.isEmpty((String)PreferencesUtils.get("token", ""))){
                    Intent intent = new Intent();
                    intent.setClass(getApplication(),LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    String json = mGson.toJson(mNormalPatent.get(position));
                    bundle.putString("Json",json);
                    intent.putExtras(bundle);
                    intent.setClass(getApplication(),PatentMallDetailActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
        });
    }
    /**
     * Requests the page given as a string, with a page size of 10, and appends its rows. Example:
     * after a refresh mPageNo is 1 and load-more asks for "2"; if that fails, mPageNo goes back to
     * 1, so the next load-more asks for "2" again.
     */
    private void loadMore(String not){
        MallNetWork.NormalPatent("", not, "10", "", "", "", new SuccessCallBack<NormalPatentMallBean>() {
            @Override
            public void onSuccess(NormalPatentMallBean response) {
                if (mLoadMore != null) {
                    mLoadMore.clear();
                }
                mLoadMore = response.getData().getRows();
                if (mLoadMore != null) {
                    // addAll changes the list the current adapter holds, so the adapter does not
                    // need rebuilding.
                    mNormalPatent.addAll(mLoadMore);
                }
                irvMall.setRefreshing(false);
                mNormalAdapter.notifyDataSetChanged();
                // The footer is hidden after both success and failure.
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                showToast(response.getMsg());
            }
        });
    }

    /**
     * Only the search bar is handled here; a tap opens SearchPatentMallActivity with the slide-in
     * animation.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_search){
            Intent intent = new Intent();
            intent.setClass(this,SearchPatentMallActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request. After a refresh mPageNo is 1, so the first
        // load-more asks for "2".
        // Loads only when the footer allows it and the list already holds rows.
        if (mLoadMoreFooterView.canLoadMore() && mNormalAdapter.getItemCount() > 0) {
            mPageNo ++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }


    }

    /**
     * Called by the pull gesture and by onCreate. It reloads only the normal list from page 1; the
     * hot list is not requested again.
     */
    @Override
    public void onRefresh() {
        getNormalTradeMark();
    }
}
