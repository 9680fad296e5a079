/*
 * Shows a horizontal strip of categories from a dictionary request and, below it, a paged,
 * pull-to-refresh list of entries for the selected category. onCreateView binds views, initView
 * sets up both lists, and getTitle fetches the categories. When they arrive, the first category is
 * selected and onRefresh loads page 1 for it. getData resets mPageNo to 1 and builds a new
 * adapter, while onLoadMore advances mPageNo and appends to the same list. Every list request
 * reads the shared mTypeId. Tapping an entry opens its detail screen, tapping praise sends a like
 * request, and the search button opens a result list carrying the keyword, mTypeId and mHot.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.wx.goodview.GoodView;
import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.EncyclopediasAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.EncyclopediasTitleAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.DictValueBean;
import com.brasaro.yunhulu.cloudgourd.bean.EncyclopediasListBean;
import com.brasaro.yunhulu.cloudgourd.network.DictValueNetWork;
import com.brasaro.yunhulu.cloudgourd.network.EncyclopediasNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.EncyclopediasDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.EncyclopediasListActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * setOnClickListener(this) and the onClick override require GourdBaseFragment to act as a
 * View.OnClickListener. The two interfaces let IRecyclerView call back here for pull-to-refresh
 * and scroll-to-end.
 */
public class EncyclopediasFragment extends GourdBaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.irv_encyclopedias)
    IRecyclerView irvEncyclopedias;
    @BindView(R.id.rv_encyclopedias_title)
    RecyclerView rvEncyclopediasTitle;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Categories shown in the title strip. getTitle replaces this list with the response's list,
     * and initTitle hands that same object to the title adapter, so selection flags set here are
     * what the strip draws.
     */
    private List<DictValueBean.DataBean> mDictList = new ArrayList<>();
    /**
     * Entries currently listed. A refresh replaces this list and loading more appends to it. The
     * item and praise click handlers index into it at click time, so it must match the adapter's
     * positions.
     */
    private List<EncyclopediasListBean.DataBean.PageBean> mList = new ArrayList<>();
    /**
     * Holds only the most recently loaded page. The next load-more response replaces it.
     */
    private List<EncyclopediasListBean.DataBean.PageBean> mLoadMore = new ArrayList<>();
    private EncyclopediasAdapter mEncyclopediasAdapter;
    private EncyclopediasTitleAdapter mTitleAdapter;
    /**
     * Id of the selected category, sent with every list request. It stays empty until the category
     * request succeeds.
     */
    private String mTypeId = "";
    private String mKeyWords = "";
    /**
     * Description of the selected category. It is forwarded to the search screen as the "Hot"
     * extra.
     */
    private String mHot = "";
    /**
     * One-based page counter. onLoadMore raises it before each request and loadMore's failure
     * lowers it again.
     */
    private int mPageNo = 1;
    private GoodView mGoodView;
    private LoadMoreFooterView mLoadMoreFooterView;


    public EncyclopediasFragment() {
        // Required empty public constructor
    }


    /**
     * Takes no arguments and stores none. All state starts from the field initialisers.
     */
    public static EncyclopediasFragment getInstant() {
        EncyclopediasFragment fragment = new EncyclopediasFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_encyclopedias, container, false);
        // Binding must come first because initView and the callbacks use the bound views. getTitle
        // runs last because its success handler fills adapters set up by initView.
        ButterKnife.bind(this, view);
        initView();
        getTitle();
        return view;
    }

    private void initView() {
        LinearLayoutManager titleManager = new LinearLayoutManager(getActivity());
        titleManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvEncyclopediasTitle.setLayoutManager(titleManager);
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(getActivity());
        // Fixes the refresh header at 80 dp, converted to pixels for the current screen density.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(),80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        irvEncyclopedias.setOnRefreshListener(this);
        irvEncyclopedias.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvEncyclopedias.setLayoutManager(linearLayoutManager);
        irvEncyclopedias.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.bg_color)));
        irvEncyclopedias.setRefreshHeaderView(classicRefreshHeaderView);
        // The footer view belongs to the IRecyclerView. A reference is kept so load-more code can
        // read and set its status.
        mLoadMoreFooterView = (LoadMoreFooterView) irvEncyclopedias.getLoadMoreFooterView();
        mGoodView = new GoodView(getActivity());
    }

    /**
     * 获取标题
     */
    private void getTitle() {
        // On success, each category is rebuilt with a selected flag: true for index 0, false for
        // the rest. For three categories the flags become true, false, false, so the strip opens
        // with the first one highlighted.
        DictValueNetWork.DictValue("BK000", new SuccessCallBack<DictValueBean>() {
            @Override
            public void onSuccess(DictValueBean response) {
                mDictList.clear();
                mDictList = response.getData();
                for (int i = 0; i < mDictList.size(); i++) {
                    if (i == 0) {
                        mDictList.set(0,new DictValueBean.DataBean(mDictList.get(0).getId(),mDictList.get(0).getDescription(),true));
                    }else {
                        mDictList.set(i,new DictValueBean.DataBean(mDictList.get(i).getId(),mDictList.get(i).getDescription(),false));
                    }
                }
                // The strip is built before the selection fields are filled. onRefresh then
                // requests page 1 for the first category's id.
                initTitle(mDictList);
                mKeyWords = mDictList.get(0).getDescription();
                mTypeId = StringUtils.toString(mDictList.get(0).getId());
                mHot = mDictList.get(0).getDescription();
                onRefresh();
            }

            @Override
            public void onFailure(RespondBean response) {
                tvSearch.setOnClickListener(EncyclopediasFragment.this);
            }
        });

    }

    /**
     * 初始化标题
     */
    private void initTitle(final List<DictValueBean.DataBean> mDictList) {
        // The parameter is the same list object as the field, so the click handler below changes
        // the data the adapter draws.
        mTitleAdapter = new EncyclopediasTitleAdapter(getActivity(),mDictList);
        rvEncyclopediasTitle.setAdapter(mTitleAdapter);
        mTitleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Clears every flag except the tapped position, so exactly one category shows as
                // selected.
                for (int i = 0; i < mDictList.size(); i++) {
                    if (i == position) {
                        mDictList.get(i).setSelected(true);
                    }else {
                        mDictList.get(i).setSelected(false);
                    }
                }
                mTypeId = StringUtils.toString(mDictList.get(position).getId());
                mKeyWords = mDictList.get(position).getDescription();
                mHot = mDictList.get(position).getDescription();
                // The refresh is asynchronous. notifyDataSetChanged redraws the strip's new
                // selection immediately, without waiting for the list.
                onRefresh();
                mTitleAdapter.notifyDataSetChanged();
            }
        });
        // The search listener is attached here and in getTitle's failure callback, so tapping
        // search does nothing while the category request is pending.
        tvSearch.setOnClickListener(this);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // A refresh always starts again from page 1. It re-enables load-more because an earlier
        // short page may have turned it off.
        mPageNo = 1;
        irvEncyclopedias.setLoadMoreEnabled(true);
        // Requests page mPageNo of the selected category with a page size of "10". The first and
        // last arguments are fixed values.
        EncyclopediasNetWork.EncyclopediasList("",mTypeId,StringUtils.toString(mPageNo),"10","Hot",new SuccessCallBack<EncyclopediasListBean>() {
            @Override
            public void onSuccess(EncyclopediasListBean response) {
                mList.clear();
                // The list reference is replaced. initList then builds a fresh adapter over the
                // new list.
                mList = response.getData().getPage();
                initList();
                // The refresh spinner is stopped here and in onFailure.
                irvEncyclopedias.setRefreshing(false);
            }

            @Override
            public void onFailure(RespondBean response) {
                irvEncyclopedias.setRefreshing(false);
            }
        });
    }

    /**
     * 初始化adapter
     */
    private void initList() {
        // A new adapter is created on every refresh. Its listeners read mList when clicked, so
        // they always see the current page data.
        mEncyclopediasAdapter = new EncyclopediasAdapter(getActivity(),mList);
        irvEncyclopedias.setIAdapter(mEncyclopediasAdapter);
        mEncyclopediasAdapter.notifyDataSetChanged();
        mEncyclopediasAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The detail screen receives only the entry's id, as a string under "Id".
                intent.putExtra("Id",StringUtils.toString(mList.get(position).getId()));
                intent.setClass(getActivity(),EncyclopediasDetailActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
            }
        });
        mEncyclopediasAdapter.setOnPraiseClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped view is passed on so the +1 animation can be anchored over it.
                addPraise(v,StringUtils.toString(mList.get(position).getId()),position);
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore(String pageNo) {
        // Same query as getData except for the page number given by onLoadMore.
        EncyclopediasNetWork.EncyclopediasList("",mTypeId,pageNo,"10","Hot",new SuccessCallBack<EncyclopediasListBean>() {
            @Override
            public void onSuccess(EncyclopediasListBean response) {
                mLoadMore.clear();
                mLoadMore = response.getData().getPage();
                // New entries are appended to the list the adapter already holds, so
                // notifyDataSetChanged below is enough to show them.
                mList.addAll(mLoadMore);
                irvEncyclopedias.setRefreshing(false);
                // A full page of 10 means more pages may exist. A shorter page disables loading,
                // for example page 3 returning 7 items, until the next refresh turns it back on.
                if (mLoadMore.size() >= 10) {
                    irvEncyclopedias.setLoadMoreEnabled(true);
                } else {
                    irvEncyclopedias.setLoadMoreEnabled(false);
                }
                mEncyclopediasAdapter.notifyDataSetChanged();
                // The footer is hidden after every page, whether it loaded or failed.
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);

            }

            @Override
            public void onFailure(RespondBean response) {
                // Undoes onLoadMore's increment, so the next attempt asks for the same page again.
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
        });
    }

    /**
     * 添加点赞
     */
    private void addPraise(final View v,String id, final int position) {
        // Sends the stored token, or an empty string when none is saved, together with the entry
        // id.
        EncyclopediasNetWork.AddLike(getActivity(), StringUtils.toString(PreferencesUtils.get("token","")), id, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // A reply that reports failure shows the server's message instead of marking the
                // entry.
                if (response.isSucc()) {
                    // Marks the entry so the adapter can draw it as praised. The mark stays on
                    // this list object until a refresh replaces it.
                    mList.get(position).setSelected(true);
                    mEncyclopediasAdapter.notifyDataSetChanged();
                    // Shows an orange "+1" at size 14 over the tapped view.
                    mGoodView.setTextInfo("+1", getResources().getColor(R.color.orange), 14);
                    mGoodView.show(v);
                }else {
                    Toast.makeText(getActivity(),response.getMsg(),Toast.LENGTH_LONG).show();
                }
            }

            // Network failures of the like request are ignored without any feedback.
            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search: {
                // Blank input shows a toast and does not navigate.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    Toast.makeText(getActivity(), "搜索内容不能为空", Toast.LENGTH_LONG).show();
                }else {
                    Intent intent = new Intent();
                    // The result screen receives the typed text plus the current category id and
                    // description.
                    intent.putExtra("KeyWord",etSearch.getText().toString());
                    intent.putExtra("TypeId",mTypeId);
                    intent.putExtra("Hot",mHot);
                    intent.setClass(getActivity(),EncyclopediasListActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getFragmentLayout() {
        // Returns 0 because the layout is inflated directly in onCreateView.
        return 0;
    }


    @Override
    public void onLoadMore() {
        // The counter advances only when the guard below lets the request go; only getData resets
        // it.
        // Pages load only when the footer allows it and a first page has already built the adapter
        // with items.
        if (mLoadMoreFooterView.canLoadMore() && mEncyclopediasAdapter.getItemCount() > 0) {
            // Increments before requesting, so the request asks for the next page.
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh and a category change both reload page 1 through getData.
        getData();
    }
}
