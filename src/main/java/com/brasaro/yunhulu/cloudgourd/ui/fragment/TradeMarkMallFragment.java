/*
 * Shows a trademark marketplace screen: a pull-to-refresh list whose header holds a banner, a
 * pager of three classification fragments with a circle indicator, and three filter tabs.
 * onCreateView binds the views, builds the header and footer in initView, then calls onRefresh,
 * which runs getTradeMark. The tabs and getTradeMark share mIsHot and mSpecialOffer: a tab sets
 * the pair and reloads, and the same pair goes to the search screen when "view more" is tapped.
 * Each successful load replaces mList and builds a fresh adapter in initList, whose item clicks
 * index into that list.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.ScaleCircleNavigator;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceBackgroundRoundText;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.TradeMarkMallAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallFlowActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallTMDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchTradeMarkMallActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkMallSearchActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * Receives the list's pull-to-refresh and load-more events; clicks on the search bar are handled
 * in onClick.
 */
public class TradeMarkMallFragment extends GourdBaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.irv_mall)
    IRecyclerView irvMall;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    /**
     * Page number sent with each request; getTradeMark resets it to 1 before every load, so only
     * the first page is fetched here.
     */
    private int mPageNo = 1;
    private Gson mGson = new Gson();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private TradeMarkMallAdapter mAdapter;
    /**
     * Rows of the last successful load, replaced rather than appended by getTradeMark and read by
     * the row click listener, so row positions match this list.
     */
    private List<TradeMarkMallBean.DataBean.PageBean> mList = new ArrayList<>();
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Filter flags sent to the server, "1" for set and "" for unset: the hot tab uses ("1", ""),
     * newest uses ("", ""), special offers uses ("", "1"). It starts on hot to match the first tab
     * being checked.
     */
    private String mIsHot = "1";
    private String mSpecialOffer = "";
    /**
     * Footer link, shown only when the results do not fit in one page.
     */
    private TextView tvViewMore;

    public static TradeMarkMallFragment getInstance() {
        TradeMarkMallFragment fragment = new TradeMarkMallFragment();
        return fragment;
    }

    /**
     * Returns 0 because this fragment inflates its own layout in onCreateView.
     */
    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall, container, false);
        ButterKnife.bind(this, view);
        // initView must run before onRefresh, because the load callback touches tvViewMore and
        // irvMall, which initView sets up.
        initView();
        // Loads the first page with the default hot filter as soon as the view exists.
        onRefresh();

        return view;
    }

    /**
     * Configures the list (vertical layout, divider, refresh header 80dp tall converted to
     * pixels), adds the header layout and the "view more" footer, and wires the tabs, banner,
     * classification pager and search bar.
     */
    private void initView() {
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(getActivity());
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(), 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        irvMall.setOnRefreshListener(this);
        irvMall.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        irvMall.setLayoutManager(linearLayoutManager);
        irvMall.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));

        // Inflated against the header container only for its layout params; addHeaderView does the
        // attaching.
        RelativeLayout titleLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_mall, irvMall.getHeaderContainer(), false);
        irvMall.addHeaderView(titleLayout);
        irvMall.setRefreshHeaderView(classicRefreshHeaderView);
        tvViewMore = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_view_more, irvMall.getFooterContainer(), false);
        irvMall.addFooterView(tvViewMore);
        mLoadMoreFooterView = (LoadMoreFooterView) irvMall.getLoadMoreFooterView();
        // Opens the full search screen with the current filter pair, so it continues the same
        // filtered listing past the first ten rows.
        tvViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("IsHot", mIsHot);
                intent.putExtra("SpecialOffer", mSpecialOffer);
                intent.setClass(getActivity(), TradeMarkMallSearchActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });

        // The three tabs act as a single-choice group: each listener checks its own tab, unchecks
        // the other two, sets the filter pair and reloads from page 1.
        final ChoiceBackgroundRoundText cbt1 = (ChoiceBackgroundRoundText) titleLayout.findViewById(R.id.cbt_1);
        final ChoiceBackgroundRoundText cbt2 = (ChoiceBackgroundRoundText) titleLayout.findViewById(R.id.cbt_2);
        final ChoiceBackgroundRoundText cbt3 = (ChoiceBackgroundRoundText) titleLayout.findViewById(R.id.cbt_3);
        cbt1.setText("热门商标");
        cbt2.setText("最新上架");
        cbt3.setText("特价优惠");
        cbt1.setChecked(true);
        cbt2.setChecked(false);
        cbt3.setChecked(false);

        cbt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbt1.setChecked(true);
                cbt2.setChecked(false);
                cbt3.setChecked(false);
                mIsHot = "1";
                mSpecialOffer = "";
                getTradeMark();
            }
        });

        cbt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbt2.setChecked(true);
                cbt1.setChecked(false);
                cbt3.setChecked(false);
                mIsHot = "";
                mSpecialOffer = "";
                getTradeMark();
            }
        });

        cbt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbt3.setChecked(true);
                cbt1.setChecked(false);
                cbt2.setChecked(false);
                mIsHot = "";
                mSpecialOffer = "1";
                getTradeMark();
            }
        });
        SimpleDraweeView sdvBanner = (SimpleDraweeView) titleLayout.findViewById(R.id.sdv_banner);
        // The banner opens the flow screen with the extra "Mall" set to 1.
        sdvBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("Mall", 1);
                intent.setClass(getActivity(), MallFlowActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });

        // Cleared first because onCreateView can run again on the same instance; without it the
        // pager would gain three more pages each time.
        mFragments.clear();
        mFragments.add(TrademarkClassifyOneFragment.getInstance());
        mFragments.add(TrademarkClassifyTwoFragment.getInstance());
        mFragments.add(TrademarkClassifyThreeFragment.getInstance());

        final ViewPager vpTitle = (ViewPager) titleLayout.findViewById(R.id.vp_mall_title);
        MagicIndicator indicator = (MagicIndicator) titleLayout.findViewById(R.id.mi_indicator);
        // Uses the child fragment manager because the pages live inside this fragment's view.
        vpTitle.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getActivity());
        // One circle per page keeps the indicator and the pager equal in count, and tapping a
        // circle jumps the pager to that index.
        scaleCircleNavigator.setCircleCount(mFragments.size());
        scaleCircleNavigator.setNormalCircleColor(getResources().getColor(R.color.gray));
        scaleCircleNavigator.setSelectedCircleColor(getResources().getColor(R.color.blue_bg));
        scaleCircleNavigator.setMaxRadius(13);
        scaleCircleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                vpTitle.setCurrentItem(index);
            }
        });

        indicator.setNavigator(scaleCircleNavigator);
        // Keeps the selected circle in step with pager swipes.
        ViewPagerHelper.bind(indicator, vpTitle);
        rlSearch.setOnClickListener(this);
    }

    /**
     * Requests page 1 with 10 rows under the current filter. On success it replaces the list and
     * rebuilds the adapter; on failure it only stops the refresh spinner.
     */
    private void getTradeMark() {
        mPageNo = 1;
        // The filter pair is captured now so the callback can tell whether the user switched tabs
        // while the request was in flight.
        final String isHot = mIsHot;
        final String specialOffer = mSpecialOffer;
        MallNetWork.TradeMarkMall(StringUtils.toString(mPageNo), "10", "", "2",
                isHot, specialOffer, "", "", new SuccessCallBack<TradeMarkMallBean>() {
            @Override
            public void onSuccess(TradeMarkMallBean response) {
                // Drops a stale reply. For example, tap newest ("", "") and then special offers
                // ("", "1") before the first reply arrives: that reply carries specialOffer ""
                // against the current "1" and is ignored, so only the last tab's rows show.
                if (!isHot.equals(mIsHot) || !specialOffer.equals(mSpecialOffer)) {
                    return;
                }
                mList.clear();
                mList = response.getData().getPage();
                // 10 is the requested page size. With totalRecord 10 everything fits and the
                // footer hides; with 11 the footer appears so the remaining rows can be reached
                // through the search screen.
                if (response.getData().getTotalRecord() <= 10) {
                    tvViewMore.setVisibility(View.GONE);
                } else {
                    tvViewMore.setVisibility(View.VISIBLE);
                }
                initList();
                irvMall.setRefreshing(false);
            }

            @Override
            public void onFailure(RespondBean response) {
                irvMall.setRefreshing(false);
            }
        });
    }

    /**
     * Builds a new adapter over mList on every load instead of updating the old one, then attaches
     * the row click listener.
     */
    private void initList() {

        mAdapter = new TradeMarkMallAdapter(getActivity(), mList);
        irvMall.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The position indexes mList, the same list handed to the adapter, and the id is
                // passed as a string.
                intent.putExtra("Id", StringUtils.toString(mList.get(position).getId()));
                intent.setClass(getActivity(), MallTMDetailActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * A pull-to-refresh reloads the first page under the current filter.
     */
    @Override
    public void onRefresh() {
        getTradeMark();
    }

    /**
     * Only the search bar is registered with this listener, in initView.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_search) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchTradeMarkMallActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    /**
     * Serves the classification fragments from mFragments by position; the page count follows the
     * size of that list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
