/*
 * Second page of the trademark-class grid, reusing the first page's list, adapter and tap
 * handling.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

/**
 * 商标商城分类页（第 2 页：16–30 类），见 TrademarkClassifyOneFragment。
 */
public class TrademarkClassifyTwoFragment extends TrademarkClassifyOneFragment {

    public static TrademarkClassifyTwoFragment getInstance() {
        TrademarkClassifyTwoFragment fragment = new TrademarkClassifyTwoFragment();
        return fragment;
    }

    @Override
    protected int getFirstClass() {
        // 16 + 15 - 1 gives classes 16 to 30.
        return 16;
    }
}
