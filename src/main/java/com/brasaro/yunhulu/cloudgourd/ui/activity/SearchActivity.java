/*
 * Shows a search page with eight tabbed pages in a ViewPager, one fragment per search category,
 * and a sliding tab strip bound to the pager. onCreate binds the views, then initView adds the
 * back button, and initFragment fills mFragments, sets the adapter and attaches the tab strip. The
 * inner adapter reads the shared mFragments list and mTitles array at the same position, so the
 * two must stay in the same order and length.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.SearchCompanyFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.SearchLawFirmFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.SearchLawyerFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.SearchPatentAgencyFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.SearchPatentAgentFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.SearchPatentFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.SearchTradeMarkAgencyFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.SearchTradeMarkFragment;

import java.util.ArrayList;

/**
 * 搜索页面
 */

public class SearchActivity extends GourdBaseActivity {

    //ViewPager
    @BindView(R.id.vp_view_pager)
    ViewPager vpViewPager;
    @BindView(R.id.stl_title)
    SlidingTabLayout stlTitle;

    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The title at index i labels fragment i; adding a fragment without a matching title makes
     * getPageTitle throw ArrayIndexOutOfBoundsException.
     */
    private final String[] mTitles = {
            "商标", "专利", "企业", "律师", "商标代理", "专利代理", "专利代理人", "律师事务所"
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        initFragment();
    }

    private void initView() {
        showBackBtn();
    }

    private void initFragment() {
        // Order here must match mTitles: trademark, patent, company, lawyer, trademark agency,
        // patent agency, patent agent, law firm.
        mFragments.add(SearchTradeMarkFragment.getInstance());
        mFragments.add(SearchPatentFragment.getInstance());
        mFragments.add(SearchCompanyFragment.getInstance());
        mFragments.add(SearchLawyerFragment.getInstance());
        mFragments.add(SearchTradeMarkAgencyFragment.getInstance());
        mFragments.add(SearchPatentAgencyFragment.getInstance());
        mFragments.add(SearchPatentAgentFragment.getInstance());
        mFragments.add(SearchLawFirmFragment.getInstance());
        // The support fragment manager holds the pages that FragmentPagerAdapter creates, so the
        // adapter is built only after mFragments is complete.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpViewPager.setAdapter(mAdapter);
        // All three callbacks are empty, so changing pages runs no extra code here.
        vpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Must come after setAdapter, because the strip builds its tabs from the adapter's count
        // and page titles.
        stlTitle.setViewPager(vpViewPager);
    }

    @Override
    public void onClick(View v) {

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from the fragment list, not from mTitles, so the list sets how many
            // pages and tabs exist.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the manager has no fragment for that
            // position yet, and it returns the instance stored in mFragments.
            return mFragments.get(position);
        }
    }
}
