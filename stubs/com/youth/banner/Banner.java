/* Stand-in for youth Banner 1.4's Banner (the library is not served here): a support ViewPager of
 * ImageViews, one per entry of setImages, each filled by the app's ImageLoader. start() builds the
 * pages; tapping a page calls OnBannerListener.OnBannerClick(position); with autoplay on it turns
 * the page every 2 s. Banner styles: 0 no indicator, 1 dots, 2 (and other values) a "1/N" number. */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are built only by start(), from whatever images, loader, listener, style and autoplay flag
 * were set before it; the dot or number indicator follows each page change, and autoplay stops
 * when the view leaves the window.
 */
public class Banner extends FrameLayout {
    private static final int NOT_INDICATOR = 0;
    private static final int CIRCLE_INDICATOR = 1;
    private static final int DELAY_TIME = 2000;

    private final ViewPager mViewPager;
    private final TextView mNumIndicator;
    private final LinearLayout mCircleIndicator;
    private final List<Object> mImageUrls = new ArrayList<>();
    private final List<ImageView> mImageViews = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private boolean mAutoPlay = true;
    private int mBannerStyle = CIRCLE_INDICATOR;

    /**
     * Touching the pager does not pause autoplay in this stub, unlike the youth Banner, which
     * stops it on touch down and restarts it on release.
     */
    private final Runnable mAutoTask = new Runnable() {
        @Override
        public void run() {
            int count = mImageViews.size();
            if (mAutoPlay && count > 1) {
                // From the last page, autoplay jumps straight back to page 0, so the pager scrolls
                // backwards across every page; the youth Banner instead adds an extra page at each
                // end of its adapter, so the loop keeps moving forward.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                mHandler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mNumIndicator = new TextView(context);
        mNumIndicator.setTextColor(Color.WHITE);
        mNumIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        GradientDrawable numBg = new GradientDrawable();
        numBg.setColor(0x80000000);
        numBg.setCornerRadius(12 * density);
        mNumIndicator.setBackground(numBg);
        int pad = (int) (8 * density);
        mNumIndicator.setPadding(pad, pad / 4, pad, pad / 4);
        LayoutParams numLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT);
        numLp.setMargins(pad, pad, pad, pad);
        mNumIndicator.setVisibility(GONE);
        addView(mNumIndicator, numLp);

        mCircleIndicator = new LinearLayout(context);
        mCircleIndicator.setGravity(Gravity.CENTER);
        LayoutParams circleLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        circleLp.bottomMargin = pad;
        mCircleIndicator.setVisibility(GONE);
        addView(mCircleIndicator, circleLp);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        mImageUrls.clear();
        if (imageUrls != null) {
            mImageUrls.addAll(imageUrls);
        }
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create page transformer " + transformer, e);
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** 按当前设置创建各页并开始显示 */
    public Banner start() {
        mHandler.removeCallbacks(mAutoTask);
        mImageViews.clear();
        Context context = getContext();
        for (int i = 0; i < mImageUrls.size(); i++) {
            ImageView imageView = mImageLoader != null ? mImageLoader.createImageView(context) : null;
            if (imageView == null) {
                imageView = new ImageView(context);
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            if (mImageLoader != null) {
                mImageLoader.displayImage(context, mImageUrls.get(i), imageView);
            }
            mImageViews.add(imageView);
        }
        mViewPager.setAdapter(new BannerPagerAdapter());
        buildIndicator();
        updateIndicator(0);
        if (mAutoPlay && mImageViews.size() > 1) {
            mHandler.postDelayed(mAutoTask, DELAY_TIME);
        }
        return this;
    }

    private void buildIndicator() {
        mCircleIndicator.removeAllViews();
        int count = mImageViews.size();
        boolean show = count > 1 && mBannerStyle != NOT_INDICATOR;
        // Every style other than 0 and 1 gets only the "n/N" number here, and no title text is
        // ever drawn, whereas the library's title styles also show a title bar.
        mNumIndicator.setVisibility(show && mBannerStyle != CIRCLE_INDICATOR ? VISIBLE : GONE);
        mCircleIndicator.setVisibility(show && mBannerStyle == CIRCLE_INDICATOR ? VISIBLE : GONE);
        if (mBannerStyle == CIRCLE_INDICATOR) {
            int size = (int) (6 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.leftMargin = size / 2;
                lp.rightMargin = size / 2;
                mCircleIndicator.addView(dot, lp);
            }
        }
    }

    private void updateIndicator(int position) {
        int count = mImageViews.size();
        mNumIndicator.setText((count == 0 ? 0 : position + 1) + "/" + count);
        for (int i = 0; i < mCircleIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            mCircleIndicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mAutoTask);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = mImageViews.get(position);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
