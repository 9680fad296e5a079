/*
 * Fourth classify page: getPage returns 3, so the parent's initList starts at 334 + 3 * 7 = 355
 * and caps the end at 361.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

/**
 * 专利商城分类页（第 4 页：行业 355–361），见 PatentClassifyOneFragment。
 */
public class PatentClassifyFourFragment extends PatentClassifyOneFragment {

    public static PatentClassifyFourFragment getInstance() {
        PatentClassifyFourFragment fragment = new PatentClassifyFourFragment();
        return fragment;
    }

    @Override
    protected int getPage() {
        return 3;
    }
}
