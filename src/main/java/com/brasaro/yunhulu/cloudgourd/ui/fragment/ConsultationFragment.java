/*
 * Shows a paged list of news items split into four tabs, fetched through ConsultationNetWork ten
 * rows per request. Choosing a tab, pulling down and every resume all go through onRefresh to
 * getData, which resets mPageNo to 1 and builds a new adapter over the first page. Scrolling to
 * the end goes through onLoadMore to loadMore, which appends the next page to mList. mNewsType and
 * mPageNo are the request state all these paths share, and mList is read by both the adapter and
 * the item click handler. initView must run first, since it wires the listeners and fetches the
 * footer that onLoadMore reads.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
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
import com.brasaro.yunhulu.cloudgourd.adapter.MyAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.ConsultationBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.network.ConsultationNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ConsultationDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:资讯
 */
public class ConsultationFragment extends GourdBaseFragment implements OnRefreshListener,OnLoadMoreListener{
    /**
     * Takes no arguments and sets no bundle, so each instance starts on type "2", the first tab.
     */
    public static ConsultationFragment getInstant(){
        ConsultationFragment consulationFragment = new ConsultationFragment();
        return consulationFragment;
    }
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.irv_consultation)
    IRecyclerView irvConsultation;
    /**
     * One-based page last asked for; getData sets it back to 1 and onLoadMore raises it before
     * each extra page.
     */
    private int mPageNo = 1;
    private LoadMoreFooterView mLoadMoreFooterView;
    private MyAdapter mAdapter;
    private String mNewsType = "2";//资讯类型（1:行业知识,0:政策解读,2:热点资讯,3:约稿）
    /**
     * Rows the adapter shows; getData replaces this reference with the first page's rows and
     * loadMore appends to it, so click positions index into the same list the adapter draws.
     */
    private List<ConsultationBean.DataBean.RowsBean> mList = new ArrayList<>();
    /**
     * Holds only the latest extra page's rows until they are appended to mList.
     */
    private List<ConsultationBean.DataBean.RowsBean> mLoadMore = new ArrayList<>();
    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding comes before initView because initView uses ctlTabLayout and irvConsultation at
        // once.
        View view = inflater.inflate(R.layout.fragment_consulation, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }
    private List<String> mTitle = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Both lists are cleared before filling so that a recreated view does not get the four tabs
     * twice.
     */
    private void initView(){
        mTitle.clear();
        mTitle.add("热点资讯");
        mTitle.add("行业知识");
        mTitle.add("政策解读");
        mTitle.add("约稿");
        mTabEntities.clear();
        for (int i = 0;i<mTitle.size();i++){
            mTabEntities.add(new TabEntity(mTitle.get(i)));
        }
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab order differs from the type codes: positions 0, 1, 2 and 3 send "2", "1",
                // "0" and "3". For example, the third tab (position 2) asks for type "0". Any
                // other position keeps the last type.
                if(position == 0){
                    mNewsType = "2";
                }else if(position == 1){
                    mNewsType = "1";
                }else if(position == 2){
                    mNewsType = "0";
                }else if(position == 3){
                    mNewsType = "3";
                }
                // A tab change reloads from page 1 with the new type.
                onRefresh();
            }

            // Tapping the tab that is already selected triggers no reload.
            @Override
            public void onTabReselect(int position) {

            }
        });
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(getActivity());
        // The header is 80 dp tall, turned into pixels for the screen's density.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(getActivity(),80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        irvConsultation.setOnRefreshListener(this);
        irvConsultation.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvConsultation.setLayoutManager(linearLayoutManager);
        // Rows are split by a divider of size 20 in the bg_color color.
        irvConsultation.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.HORIZONTAL,20,getResources().getColor(R.color.bg_color)));
        irvConsultation.setRefreshHeaderView(classicRefreshHeaderView);
        // Kept so onLoadMore can test whether loading is allowed and both callbacks of loadMore
        // can set its state.
        mLoadMoreFooterView = (LoadMoreFooterView) irvConsultation.getLoadMoreFooterView();
    }
    private void getData(){
        mPageNo = 1;
        // Always asks for page 1 with ten rows of the current type, passing an empty first
        // argument.
        ConsultationNetWork.Consultation("", mNewsType,StringUtils.toString(mPageNo),"10", new SuccessCallBack<ConsultationBean>() {
            @Override
            public void onSuccess(ConsultationBean response) {
                // mList then points at the new page's rows, and initList builds a fresh adapter
                // over that list.
                mList.clear();
                mList = response.getData().getRows();
                initList();
                // Refreshing is ended on success and on failure, so the header stops in both
                // cases; on failure the old rows stay on screen.
                irvConsultation.setRefreshing(false);
            }
            @Override
            public void onFailure(RespondBean response) {
                irvConsultation.setRefreshing(false);
            }
        });
    }
    /**
     * A new adapter and click listener are attached each time the first page arrives, because
     * mList now refers to a different list object.
     */
    private void initList(){
        mAdapter = new MyAdapter(getActivity(),mList);
        irvConsultation.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The whole row goes under "Bundle" and its content text under "Content". The cast
                // throws at run time unless the row class is Serializable.
                bundle.putSerializable("Bundle", (Serializable) mList.get(position));
                bundle.putString("Content",mList.get(position).getContent());
                intent.putExtras(bundle);
                intent.setClass(getActivity(), ConsultationDetailActivity.class);
                startActivity(intent);
                // The slide animation is set right after startActivity so that it applies to this
                // transition.
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }


    @Override
    public void onClick(View v) {

    }
    private void loadMore(String pageNo) {
        // Asks for the page named by pageNo, again ten rows of the current type.
        ConsultationNetWork.Consultation("", mNewsType,pageNo,"10", new SuccessCallBack<ConsultationBean>() {
            @Override
            public void onSuccess(ConsultationBean response) {
                mLoadMore.clear();
                mLoadMore = response.getData().getRows();
                mList.addAll(mLoadMore);
                irvConsultation.setRefreshing(false);
                // notifyDataSetChanged keeps the existing adapter, so the rows already shown stay
                // in place.
                mAdapter.notifyDataSetChanged();
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
            @Override
            public void onFailure(RespondBean response) {
                // Undoes the raise from onLoadMore so the next try asks for the same page. For
                // example, a failed page 3 leaves mPageNo at 2, and the retry asks for 3 again.
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // mPageNo rises only when the checks below let the request go. The next refresh resets it
        // to 1.
        // No request is sent while the footer refuses loading or the list is empty.
        if(mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0){
            // After the first page mPageNo is 1, so this asks for page 2.
            mPageNo += 1;
            // LOADING lasts while the request runs; both callbacks set the footer back to GONE.
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this fragment reloads page 1 and drops any extra pages loaded before.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
