/*
 * Shows the patent mall page: a pull-to-refresh list of patents under a header with a banner,
 * three filter chips and a pager of four category fragments with a circle indicator. onCreateView
 * inflates and binds the views, initView wires the header, footer and listeners, and onRefresh
 * then calls getData for the first page. getData sends the chip filters held in mIsHot and
 * mSpecialOffer, and its success callback replaces mList and rebuilds the adapter through
 * initList. The view-more footer forwards the same two filter fields to the search screen, and an
 * item click goes to login or to the detail screen depending on a stored token.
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
import android.text.TextUtils;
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
import com.brasaro.yunhulu.cloudgourd.adapter.PatentMallAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallFlowActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallPatentDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentMallSearchActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchPatentMallActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 专利商城Fragment
 */

public class PatentMallFragment extends GourdBaseFragment implements OnRefreshListener,
        OnLoadMoreListener {
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.irv_patent_mall)
    IRecyclerView irvMall;
    /**
     * Page number sent with each list request; getData resets it to 1 and onLoadMore increments
     * it.
     */
    private int mPageNo = 1;
    private TextView tvViewMore;
    /**
     * Items currently shown; getData swaps in the list from each response and initList hands it to
     * a new adapter, so adapter positions index this list.
     */
    private List<PatentMallBean.DataBean.PageBean> mList = new ArrayList<>();
    private Gson mGson = new Gson();
    private PatentMallAdapter mAdapter;
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * The four category fragments served by MyPagerAdapter; its size also sets the indicator's
     * circle count.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Filter pair sent to the server and to the search screen: "1"/"" for hot patents (the
     * default, matching the first chip checked in initView), ""/"" for newest and ""/"1" for
     * special offers.
     */
    private String mIsHot = "1";
    private String mSpecialOffer = "";

    public static PatentMallFragment getInstance() {
        PatentMallFragment frag = new PatentMallFragment();
        return frag;
    }

    @Override
    protected int getFragmentLayout() {
        // The layout is inflated directly in onCreateView, so this hook returns 0.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_2, container, false);
        ButterKnife.bind(this, view);
        // Views must be bound before initView uses them, and initView must add the footer and set
        // up the list before onRefresh, because the request callback writes to tvViewMore and
        // irvMall.
        initView();
        onRefresh();
        return view;
    }

    private void initView() {
        // Pull-to-refresh header, 80dp tall, converted to pixels for this screen's density.
        ClassicRefreshHeaderView headerView = new ClassicRefreshHeaderView(getActivity());
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, DensityUtils.dip2px(getActivity(), 80)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        irvMall.setOnRefreshListener(this);
        irvMall.setOnLoadMoreListener(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvMall.setLayoutManager(layoutManager);
        //设置分割线
        irvMall.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL, 1,
                getResources().getColor(R.color.bg_color)));
        // Inflated against the header container for its layout params but not attached;
        // addHeaderView attaches it so it scrolls above the list items.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R
                .layout.layout_mall_2, irvMall.getHeaderContainer(), false);
        irvMall.addHeaderView(layout);
        irvMall.setRefreshHeaderView(headerView);
        //获取查看更多view
        tvViewMore = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout
                .layout_view_more, irvMall.getFooterContainer(), false);
        //添加查看更多view
        irvMall.addFooterView(tvViewMore);
        // Cached so onLoadMore can query it and set its loading status.
        mLoadMoreFooterView = (LoadMoreFooterView) irvMall.getLoadMoreFooterView();
        tvViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Forwards the active chip filters so the full search list opens with the same
                // filter.
                intent.putExtra("IsHot", mIsHot);
                intent.putExtra("SpecialOffer", mSpecialOffer);
                intent.setClass(getActivity(), PatentMallSearchActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });

        final ChoiceBackgroundRoundText cbt1 = (ChoiceBackgroundRoundText) layout.findViewById(R
                .id.cbt_1);
        final ChoiceBackgroundRoundText cbt2 = (ChoiceBackgroundRoundText) layout.findViewById(R
                .id.cbt_2);
        final ChoiceBackgroundRoundText cbt3 = (ChoiceBackgroundRoundText) layout.findViewById(R
                .id.cbt_3);
        cbt1.setText("热门专利");
        cbt2.setText("最新上架");
        cbt3.setText("特价优惠");
        // Hot patents is the initial selection, matching mIsHot's default of "1".
        cbt1.setChecked(true);
        cbt2.setChecked(false);
        cbt3.setChecked(false);
        // Each chip checks itself, unchecks the other two, sets the filter pair and reloads page
        // one; e.g. tapping cbt3 sends IsHot "" and SpecialOffer "1".
        cbt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbt1.setChecked(true);
                cbt2.setChecked(false);
                cbt3.setChecked(false);
                mIsHot = "1";
                mSpecialOffer = "";
                getData();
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
                getData();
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
                getData();
            }
        });

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) layout.findViewById(R.id.sdv_banner);
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // MallFlowActivity receives the extra Mall = 0.
                intent.putExtra("Mall", 0);
                intent.setClass(getActivity(), MallFlowActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        //放置FragMent
        mFragments.clear();
        // The order here is the pager's page order, and indicator circle i selects page i.
        mFragments.add(PatentClassifyOneFragment.getInstance());
        mFragments.add(PatentClassifyTwoFragment.getInstance());
        mFragments.add(PatentClassifyThreeFragment.getInstance());
        mFragments.add(PatentClassifyFourFragment.getInstance());

        //初始化ViewPager
        final ViewPager vpTitle = (ViewPager) layout.findViewById(R.id.vp_mall_title_2);
        //初始化MagicIndicator
        final MagicIndicator indicator = (MagicIndicator) layout.findViewById(R.id.mi_indicator_2);
        //创建适配器
        vpTitle.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        //创建ScaleCircleNavigator
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getActivity());
        // One circle per category fragment, four here.
        scaleCircleNavigator.setCircleCount(mFragments.size());
        scaleCircleNavigator.setNormalCircleColor(getResources().getColor(R.color.gray));
        scaleCircleNavigator.setSelectedCircleColor(getResources().getColor(R.color.blue_bg));
        scaleCircleNavigator.setMaxRadius(13);
        scaleCircleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener
                () {
            @Override
            public void onClick(int index) {
                vpTitle.setCurrentItem(index);
            }
        });
        //设置Navigator
        indicator.setNavigator(scaleCircleNavigator);
        // Keeps the indicator's selection in step with swipes of the pager.
        ViewPagerHelper.bind(indicator, vpTitle);
        // This fragment is the search bar's click listener; the click is handled in onClick.
        rlSearch.setOnClickListener(this);
    }

    private void getData() {
        // Always restarts at page one, so refresh and chip taps both replace the list rather than
        // append to it.
        mPageNo = 1;
        // Requests page mPageNo with page size "10"; the fixed arguments "" and "2" are passed
        // unchanged along with the filter pair.
        MallNetWork.PatentMall(StringUtils.toString(mPageNo), "10", "", "2", mIsHot,
                mSpecialOffer, new SuccessCallBack<PatentMallBean>() {
                    @Override
                    public void onSuccess(PatentMallBean bean) {
                        // Empties the previous list, which the current adapter still holds, before
                        // the field is pointed at the response's list.
                        mList.clear();
                        mList = bean.getData().getPage();
                        // The footer shows only when the server reports more records than the 10
                        // on this page; e.g. a total of 10 hides it, 11 shows it.
                        if (bean.getData().getTotalRecord() > 10) {
                            tvViewMore.setVisibility(View.VISIBLE);
                        } else {
                            tvViewMore.setVisibility(View.GONE);
                        }
                        initList();
                        // The refresh spinner is stopped on both success and failure; on failure
                        // the previous list stays shown.
                        irvMall.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        irvMall.setRefreshing(false);
                    }
                });
    }

    private void initList() {
        // A new adapter is built on every load instead of updating the old one, so the click
        // listener below indexes the fresh mList.
        mAdapter = new PatentMallAdapter(getActivity(), mList);
        irvMall.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An empty stored "token" sends the user to login instead of the detail screen.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The clicked item travels as a Serializable under the key "Bundle"; the cast
                    // throws ClassCastException unless PageBean implements Serializable.
                    bundle.putSerializable("Bundle", (Serializable) mList.get(position));
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(), MallPatentDetailActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
        });
    }

    /**
     * Serves the fragments in mFragments by position; it is built on the child fragment manager so
     * the category pages live inside this fragment.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Only the search bar id is handled; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.rl_search:
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), SearchPatentMallActivity.class);
                startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Advances the page counter; getData sets it back to 1.
        mPageNo++;
        // The loading status is set only when the footer allows loading and the list already has
        // items.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            //这里有个加载中的View需要显示出来。
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }
}
