/*
 * Drives a patent search screen: the user picks a search type from a popup, types a query, and
 * gets a paged result list from SearchNetWork.SearchPatentList. mType holds the type code sent to
 * the server, and the popup, the search button and the completion list all change it. mQuery and
 * mPageNo hold the query and page of the current search, so pull-up paging asks for the next page
 * of the same query. For type codes "4" and "5", typing four or more characters fetches
 * completions into rvSearch, and picking one runs the search. An empty first page shows a panel
 * that can record the unmatched query and open customer service, or login when no token is stored.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.ComplementSearchAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.PopupListAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.QueryPatentAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.ComplementSearchBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentInfo;
import com.brasaro.yunhulu.cloudgourd.bean.PopupListBean;
import com.brasaro.yunhulu.cloudgourd.bean.SearchPatent;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentDetailActivityTemp;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 找专利
 */

public class SearchPatentFragment extends GourdBaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_search_type)
    TextView                tvSearchType;
    @BindView(R.id.tv_search)
    TextView                tvSearch;
    @BindView(R.id.et_search)
    EditText                etSearch;
    @BindView(R.id.tv_search_quantity)
    TextView                tvSearchQuantity;
    @BindView(R.id.irv_list)
    IRecyclerView           irvList;
    @BindView(R.id.tv_depth_query)
    TextView                tvDepthQuery;
    @BindView(R.id.rl_null_layout)
    RelativeLayout          rlNullLayout;
    @BindView(R.id.tv_custom_service)
    TextView                tvCustomService;
    @BindView(R.id.rl_custom_service)
    RelativeLayout          rlCustomService;
    @BindView(R.id.rv_search)
    RecyclerView            rvSearch;
    private PopupWindow            mPopupWindow;
    private QueryPatentAdapter     mAdapter;
    private PopupListAdapter       mPopupAdapter;
    private List<PopupListBean>    mPopupList = new ArrayList<>();
    private ComplementSearchAdapter mSearchAdapter;
    /**
     * Type code sent with every search. getPopup sets it to "4", and the search button turns "4"
     * into "5". A completion pick sets it back to "4", and a popup choice sets it to that entry's
     * value.
     */
    private String                 mType      = "";
    /**
     * Query text captured by getData. loadMore sends this instead of the edit box, so paging stays
     * on the searched query even after the user edits the box.
     */
    private String                 mQuery     = "";
    /**
     * Page last requested. getData resets it to 1, and onLoadMore raises it before each loadMore.
     * A failed page lowers it again, so that page is requested again on the next pull.
     */
    private int                    mPageNo    = 1;
    private List<PatentInfo>       mList      = new ArrayList<>();
    private List<PatentInfo>       mLoadMore  = new ArrayList<>();
    private List<ComplementSearchBean.DataBean.ListBean> mSearchList = new ArrayList<>();
    private LoadMoreFooterView mLoadMoreFooterView;

    public static SearchPatentFragment getInstance() {
        SearchPatentFragment fragment = new SearchPatentFragment();
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        // The layout is inflated directly in onCreateView below.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_patent, container, false);
        // Binding must happen before initView and getPopup, because both use the bound views.
        ButterKnife.bind(this, view);
        initView();
        // Sets the type label and mType to the first popup entry, so a search works before the
        // popup is ever opened.
        getPopup();
        return view;
    }

    private void initView() {
        tvSearch.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);
        tvDepthQuery.setOnClickListener(this);
        tvCustomService.setOnClickListener(this);
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(getActivity());
        // The refresh header is given a fixed height of 80dp, converted to pixels for this device.
        classicRefreshHeaderView
                .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(getActivity(), 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        irvList.setOnRefreshListener(this);
        irvList.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvList.setLayoutManager(linearLayoutManager);
        irvList.addItemDecoration(
                new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL, 10,
                        getResources().getColor(R.color.gray_bg)));
        irvList.setRefreshHeaderView(classicRefreshHeaderView);
        // Kept so onLoadMore can check whether loading is allowed and loadMore can hide the footer
        // when a page finishes.
        mLoadMoreFooterView = (LoadMoreFooterView) irvList.getLoadMoreFooterView();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Completion runs only for codes "4" and "5". For example, typing "abc" hides the
                // panel, while "abcd" shows it and sends one completion request. Each later
                // keystroke at four or more characters sends another request.
                if (mType.equals("4") || mType.equals("5")) {
                    /* 申请人 */
                    if (s.length() >= 4) {
                        rvSearch.setVisibility(View.VISIBLE);
                        complementSearch();
                    } else {
                        rvSearch.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 设置补全查询面板属性
        LinearLayoutManager linearLayoutSearch = new LinearLayoutManager(getActivity());
        linearLayoutSearch.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearch.setLayoutManager(linearLayoutSearch);
        rvSearch.addItemDecoration(
                new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL, 1,
                        getResources().getColor(R.color.gray_bg)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // An empty box only shows a toast; mType and the current list stay as they are.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    Toast.makeText(getActivity(), "搜索内容不能为空", Toast.LENGTH_LONG).show();
                } else {
                    rvSearch.setVisibility(View.GONE);
                    // The watcher treats "4" and "5" alike, so completion keeps working after a
                    // typed search has switched the code to "5".
                    if (mType.equals("4")) {
                        mType = "5";
                    }
                    // A search always goes through onRefresh, so it starts again from page 1.
                    onRefresh();
                }
                break;

            case R.id.tv_search_type:
                showPopupWindow();
                break;

            case R.id.tv_depth_query:
                // Replaces the empty-result panel with the customer service panel, then sends the
                // unmatched query.
                rlNullLayout.setVisibility(View.GONE);
                rlCustomService.setVisibility(View.VISIBLE);
                depthQuery();
                break;

            case R.id.tv_custom_service:
                // An empty stored token opens login; otherwise the chat screen opens.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    /* 登录 */
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    /* 客服 */
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 补全查询
     */
    private void complementSearch() {
        // Sends the current box text with the literal arguments "1" and "8". Failures are ignored,
        // so the panel keeps its previous entries.
        SearchNetWork
                .Complement(etSearch.getText().toString(), "1", "8", new SuccessCallBack<ComplementSearchBean>() {
                    @Override
                    public void onSuccess(ComplementSearchBean response) {
                        mSearchList.clear();
                        mSearchList = response.getData().getList();
                        // A non-empty completion list hides the empty-result panel. An empty list
                        // leaves that panel as it is.
                        if (response.getData().getList().size() > 0) {
                            rlNullLayout.setVisibility(View.GONE);
                        }
                        initComplementList();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                    }
                });
    }

    /**
     * 补全查询列表
     */
    private void initComplementList() {
        // A new adapter is built for every response and given the text typed at this moment.
        mSearchAdapter = new ComplementSearchAdapter(getActivity(), mSearchList, etSearch.getText().toString());
        rvSearch.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // setText fires the watcher, which shows rvSearch and starts another completion
                // request when the name has four or more characters. Hiding the panel after
                // setText is what keeps it closed.
                etSearch.setText(mSearchList.get(position).getName());
                rvSearch.setVisibility(View.GONE);
                // A picked completion always searches with code "4", whatever code was active
                // before.
                mType = "4";
                getData();
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Every fresh search restarts paging and captures the query that later loadMore calls
        // reuse.
        mPageNo = 1;
        mQuery = etSearch.getText().toString();
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // The fourth argument is the page number, since loadMore passes mPageNo in the same place.
        // Both calls pass "10" after it.
        SearchNetWork.SearchPatentList(token, mType, etSearch.getText().toString(), "1", "10",
                new SuccessCallBack<SearchPatent>() {
                    @Override
                    public void onSuccess(SearchPatent response) {
                        // Example: a totalRecord of 25 gives "已为您找到25个结果", with the substring "25"
                        // passed along with R.color.yellow_golden for colouring.
                        String quantity = StringUtils.toString(response.getData().getTotalRecord());
                        String wholeStr = "已为您找到" + quantity + "个结果";
                        StringChangeColorUtils spanString =
                                new StringChangeColorUtils(getActivity(), wholeStr, quantity, R.color.yellow_golden)
                                        .fillColor();
                        tvSearchQuantity.setText(spanString.getResult());
                        mList.clear();
                        // The list is replaced by the response page, and initList builds a new
                        // adapter over it. Any pages loaded earlier are therefore dropped.
                        mList = response.getData().getPage();
                        initList();
                        irvList.setRefreshing(false);
                        // A completed search hides the customer service panel that deep query may
                        // have opened.
                        rlCustomService.setVisibility(View.GONE);
                        // An empty first page shows the empty-result panel, which holds the deep
                        // query button.
                        if (mList.size() == 0) {
                            rlNullLayout.setVisibility(View.VISIBLE);
                        } else {
                            rlNullLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure only the spinner stops; the old list and count stay on
                        // screen.
                        irvList.setRefreshing(false);
                    }
                });
    }

    /**
     * 数据列表
     */
    private void initList() {
        mAdapter = new QueryPatentAdapter(getActivity(), mList, etSearch.getText().toString());
        irvList.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The tapped result is put in the bundle under "Bean" for the detail screen.
                bundle.putSerializable("Bean", (Serializable) mList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getActivity(), PatentDetailActivityTemp.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    /**
     * 上拉加载更多
     *
     * @param pageNo
     */
    private void loadMore(String pageNo) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // Uses mQuery and mType rather than the edit box, so the page matches the query getData
        // sent.
        SearchNetWork.SearchPatentList(token, mType, mQuery, pageNo, "10",
                new SuccessCallBack<SearchPatent>() {
                    @Override
                    public void onSuccess(SearchPatent response) {
                        mLoadMore.clear();
                        mLoadMore = response.getData().getPage();
                        // The new page is appended to mList, and mAdapter is then told the data
                        // changed.
                        mList.addAll(mLoadMore);
                        irvList.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                        // The footer is reset here and in onFailure.
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Undoes the increment from onLoadMore, so the next pull asks for the same
                        // page again.
                        mPageNo--;
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                });
    }

    /**
     * 展示pop
     */
    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        // A new popup window and content view are built on every tap of the type label.
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(tvSearchType, mPopupWindow, getActivity(), contentView, -30, 15);
    }

    /**
     * 弹出列表布局
     */
    private View getPopupWindowContentView() {
        // Inflated without a parent; the popup window supplies the container.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_list, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL, 1,
                        getResources().getColor(R.color.bg_color)));
        mPopupAdapter = new PopupListAdapter(getActivity(), mPopupList);
        recyclerView.setAdapter(mPopupAdapter);
        mPopupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keeps exactly one entry selected. The flags live in the mPopupList field, so
                // they carry over to the next time the popup is built.
                for (int i = 0; i < mPopupList.size(); i++) {
                    if (i == position) {
                        mPopupList.get(i).setSelected(true);
                    } else {
                        mPopupList.get(i).setSelected(false);
                    }
                }
                // The chosen entry sets both the code sent to the server and the label text.
                mType = mPopupList.get(position).getValue();
                mPopupWindow.dismiss();
                tvSearchType.setText(mPopupList.get(position).getKey());
                // Position 1 is the entry with value "1" added by getPopup; it gets a sample hint,
                // and every other entry gets the generic prompt.
                if (position == 1) {
                    etSearch.setHint("201809145777.X");
                } else {
                    etSearch.setHint("请输入搜索内容");
                }
            }
        });
        return contentView;
    }

    /**
     * 深度查询
     */
    private void depthQuery() {
        // Sends the type label text as shown, not the type code, together with the stored token
        // and the box text. Both success and failure show the server message as a toast.
        SearchNetWork.UnfindRecord(getActivity(), StringUtils.toString(PreferencesUtils.get("token", "")),
                tvSearchType.getText().toString(), etSearch.getText().toString(), new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 获取列表数据
     */
    private void getPopup() {
        // Clearing first keeps the list at four entries when onCreateView runs again.
        mPopupList.clear();
        mPopupList.add(new PopupListBean("申请人", "4", true));
        mPopupList.add(new PopupListBean("专利号", "1", false));
        mPopupList.add(new PopupListBean("专利名称", "2", false));
        mPopupList.add(new PopupListBean("发明人", "3", false));
        tvSearchType.setText(mPopupList.get(0).getKey());
        mType = mPopupList.get(0).getValue();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // mPageNo is advanced only when the footer and adapter checks let a page load. mAdapter is
        // first set by getData.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh and the search button share this path, so both reload page 1 with the
        // current box text.
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the box on every resume fires the watcher, which hides the completion panel for
        // codes "4" and "5". The result list is left untouched.
        etSearch.setText("");
    }

}
