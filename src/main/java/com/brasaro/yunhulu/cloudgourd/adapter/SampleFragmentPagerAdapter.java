/*
 * Backs a ViewPager with a list of fragments and optional titles, serving each page's fragment and
 * title by the same index.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 订单内部进度页的 ViewPager 适配器：每页一个 Fragment；titles 可为 null，此时各页没有标题。
 */
public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The page count comes from this list alone, so titles never add or remove pages.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public SampleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
        // page yet, so each page reuses the instance taken from the list.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or short title list leaves the page untitled.
        if (mTitles == null || position >= mTitles.size()) {
            return null;
        }
        return mTitles.get(position);
    }
}
