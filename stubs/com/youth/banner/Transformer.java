/* Stand-in for youth Banner 1.4's Transformer (the library is not served here): the page animation
 * classes that Banner.setBannerAnimation takes. Default is the plain slide. */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** 默认切换效果：普通左右滑动，页面本身不做变换 */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}
