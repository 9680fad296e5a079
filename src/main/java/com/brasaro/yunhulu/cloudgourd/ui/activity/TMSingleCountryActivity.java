/*
 * Shows a scrolling detail page for single-country trademark registration: a top block and four
 * section images, each loaded from Constant.PICTURE_URL, under a tab strip that tracks the
 * reader's position. Global layout listeners keep the measured heights of the top block and the
 * first four images in fields. The scroll listener and the tab listener both derive section
 * boundaries from sums of those heights, so the scroll position selects a tab and a tapped tab
 * scrolls to its section. A title bar appears with an animation once the page is scrolled past
 * 200px. The back views close the page; the service and order buttons open chat or the
 * registration screen when a token is stored, and the login screen otherwise.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amar.library.ui.StickyScrollView;
import com.amar.library.ui.interfaces.IScrollViewListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.utils.AnimationUtils;
import com.brasaro.yunhulu.business.utils.FullScreenUtils;
import com.brasaro.yunhulu.business.utils.ViewFindUtils;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;

/**
 * 商标单国
 */
public class TMSingleCountryActivity extends GourdBaseActivity {
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.iv_5)
    ImageView iv5;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    /**
     * Tab labels. The loop in initScroll walks this array by index and reads both icon arrays at
     * the same index, so those arrays must hold at least as many entries.
     */
    private final String[] mTitles = {"产品描述", "服务流程", "所需材料", "常见问题"};
    private int[] mIconUnselectIds = {R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private PopupWindow mPopupWindow;
    private View mDecorView;
    /**
     * Measured height of llTopLayout, refreshed on each layout pass. It stays 0 until the first
     * layout, which pulls every section boundary down toward the 200px offset.
     */
    private int mHeight;
    /**
     * Measured heights of iv1 to iv4, updated by their layout listeners. Each tab boundary is
     * mHeight plus a running sum of these, so a height still at 0 makes two adjacent sections
     * share one boundary.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;
    private int mIvHeight5 = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_tm_1);
        FullScreenUtils.fullScreen(this);
        // Binding must follow setContentView, because ButterKnife looks the annotated ids up in
        // the inflated layout, and initView uses the bound fields right after.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);
        // The order button reads as a quote request and the price is hidden; a click on it still
        // goes to SingleCountryRegisterActivity through onClick.
        tvImmediatelyOrder.setText("查看报价");
        tvPrice.setVisibility(View.GONE);
        tvName.setText("商标单国注册");
        tvTitleName.setText("商标单国注册");

        // Only four sections are shown, matching the four tabs; iv5 takes no space and no listener
        // tracks its height.
        iv5.setVisibility(View.GONE);

        // The image loader is initialised before the displayImage calls. Each call pairs a file
        // name under Constant.PICTURE_URL with one view and the shared options from GourdApp.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbdgzce_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbdgzce_cpms.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbdgzce_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbdgzce_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbdgzce_cjwt.png", iv4, GourdApp.setImageOptionsConfig());
        initScroll();
    }

    /**
     * Wires the measurement listeners, the scroll listener and the tab strip. The scroll and tab
     * listeners read the height fields when an event arrives, so they use the latest measurements
     * rather than the values present at setup.
     */
    private void initScroll() {
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        // These listeners stay registered, so each later layout pass overwrites the stored height
        // with the current one.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeight = llTopLayout.getHeight();
            }
        });
        ViewTreeObserver vto1 = iv1.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight1 = iv1.getHeight();
            }
        });
        ViewTreeObserver vto2 = iv2.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight2 = iv2.getHeight();
            }
        });
        ViewTreeObserver vto3 = iv3.getViewTreeObserver();
        vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight3 = iv3.getHeight();
            }
        });
        ViewTreeObserver vto4 = iv4.getViewTreeObserver();
        vto4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight4 = iv4.getHeight();
            }
        });

        // The title bar shows once the scroll position y passes 200px. The active tab
        // is chosen by cumulative section boundaries. Example: mHeight=600, mIvHeight1=1000,
        // mIvHeight2=800. Then tab 0 covers 200<y<1400, and tab 1 covers 1400<y<2200.
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                if (y > 200) {
                    // The animation is set only when the bar was GONE, so it plays on the
                    // transition into view and not on every scroll event past the threshold.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // The boundaries use strict comparisons. A y exactly on a boundary, or beyond
                    // the end of section four, matches no branch and leaves the current tab
                    // unchanged.
                    if (y < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 + mIvHeight4 - 200) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    // Scrolling back to within 200px hides the bar without an animation.
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean b) {

            }
        });

        // Each entry pairs a title with its selected and unselected icons; all eight icon ids here
        // are the same mipmap, so the tabs differ only by title.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();
        // The field bound by ButterKnife is replaced by a lookup of the same id in the window's
        // decor view before the tab data is set.
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each branch scrolls to its section's start minus 100px, which lands 100px inside
                // the range the scroll listener gives that tab. Example: mHeight=600 and
                // mIvHeight1=1000, so tab 1 scrolls to 1500, which falls in 1400<y<2200. Tab 0
                // scrolls to 500, past the 200px threshold, so the title bar is shown as well.
                if (position == 0) {
                    scvScrollView.scrollTo(0, mHeight - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(0);
                } else if (position == 1) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(1);
                } else if (position == 2) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(2);
                } else if (position == 3) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(3);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All three back views, both arrows and the title bar itself, close the page.
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                this.finish();
                break;
            case R.id.tv_contact_custom_service:
                // TextUtils.isEmpty treats a null token or the "" default as logged out and sends
                // the user to LoginActivity first. The chat screen is started with the application
                // as its context.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_immediately_order:
                // The same token check as above; a logged-in user goes to
                // SingleCountryRegisterActivity.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, SingleCountryRegisterActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
