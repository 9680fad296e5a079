/*
 * Third classify page: getPage returns 2, so initList covers 334 + 2 * 7 = 348 through 348 + 6 =
 * 354.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

/**
 * 专利商城分类页（第 3 页：行业 348–354），见 PatentClassifyOneFragment。
 */
public class PatentClassifyThreeFragment extends PatentClassifyOneFragment {

    public static PatentClassifyThreeFragment getInstance() {
        PatentClassifyThreeFragment fragment = new PatentClassifyThreeFragment();
        return fragment;
    }

    @Override
    protected int getPage() {
        return 2;
    }
}
