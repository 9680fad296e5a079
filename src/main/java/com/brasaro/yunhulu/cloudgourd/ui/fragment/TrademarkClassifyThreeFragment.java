/*
 * Third page of the trademark-class grid; only its starting class differs from the first page.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

/**
 * 商标商城分类页（第 3 页：31–45 类），见 TrademarkClassifyOneFragment。
 */
public class TrademarkClassifyThreeFragment extends TrademarkClassifyOneFragment {

    public static TrademarkClassifyThreeFragment getInstance() {
        TrademarkClassifyThreeFragment fragment = new TrademarkClassifyThreeFragment();
        return fragment;
    }

    @Override
    protected int getFirstClass() {
        // 31 + 15 - 1 = 45, ending on the last class.
        return 31;
    }
}
