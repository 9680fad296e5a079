/*
 * Second classify page: getPage returns 1, so initList covers 334 + 7 = 341 through 341 + 6 = 347.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

/**
 * 专利商城分类页（第 2 页：行业 341–347），见 PatentClassifyOneFragment。
 */
public class PatentClassifyTwoFragment extends PatentClassifyOneFragment {

    public static PatentClassifyTwoFragment getInstance() {
        PatentClassifyTwoFragment fragment = new PatentClassifyTwoFragment();
        return fragment;
    }

    @Override
    protected int getPage() {
        return 1;
    }
}
