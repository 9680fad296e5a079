/*
 * Shows a Paris Convention route international patent application page: title text, a banner and
 * four section images loaded by ImageLoader from Constant.PICTURE_URL, with a fifth image slot and
 * the price hidden. onCreate sets the layout, binds views and calls initView, which fills the
 * text, starts the image loads and calls initScroll. initScroll records the heights of the top
 * block and the four section images through layout listeners, then links the scroll view and the
 * four-tab bar both ways: the scroll offset picks the tab, and a tab tap scrolls to that section.
 * Both bottom buttons check a stored "token" preference and open login or a follow-on screen.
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
 * 巴黎公约申请页面
 */

public class ParisActivity extends GourdBaseActivity {


    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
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
    /**
     * 联系客服
     */
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    /**
     * 立即下单
     */
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    /**
     * Height in px of llTopLayout, written on every global layout pass. It stays 0 until the first
     * layout, so early scroll events are measured against zero-based section bounds.
     */
    private int mHeight;
    private PopupWindow mPopupWindow;

    //    获取视图Decor根视图
    private View mDecorView;
    /**
     * CommonTabLayout控件
     */
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;

    /**
     * The order must match iv1 to iv4 and the tab indices 0 to 3 used in both listeners. The loop
     * in initScroll indexes mIconSelectIds and mIconUnselectIds with the same i, so those arrays
     * need at least as many entries.
     */
    private final String[] mTitles = {
            "产品描述", "服务流程", "所需材料", "常见问题"
    };
    /**
     * 逆选中图片
     */
    private int[] mIconUnselectIds = {R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs};
    /**
     * 选中图片
     */
    private int[] mIconSelectIds = {R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs};

    //    Tab实体类
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Heights of iv1 to iv4, filled by the listeners in initScroll. They stay 0 until those views
     * are laid out.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;
    private int mIvHeight5 = 0;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up each @BindView id in it.
        setContentView(R.layout.activity_international_tm_1);
        FullScreenUtils.fullScreen(this);
        // Binding must come before initView, because initView uses the bound fields straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The activity is the click listener for all five views, and onClick dispatches on the
        // view id.
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);
        //显示基本信息
        tvImmediatelyOrder.setText("查看报价");
        // Price is hidden and the order button is relabelled, so the page offers a quote instead
        // of a fixed price.
        tvPrice.setVisibility(View.GONE);
        tvName.setText("巴黎公约途径国际专利申请");
        tvTitleName.setText("巴黎公约途径国际专利申请");
        // Only four sections and tabs exist, so iv5 is hidden and its height never enters the
        // offset sums.
        iv5.setVisibility(View.GONE);
        //图片配置信息
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Loads are asynchronous. The image views can change height when bitmaps arrive, and the
        // layout listeners then pick up the new heights.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "parispatent_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "parispatent_cpms.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "parispatent_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "parispatent_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "parispatent_cjwt.png", iv4, GourdApp.setImageOptionsConfig());

        initScroll();
    }

    private void initScroll() {
        //获取视图高度
        final ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        // The listener is never removed, so every later layout pass refreshes the stored height,
        // including passes after images finish loading.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeight = llTopLayout.getHeight();
            }
        });
        final ViewTreeObserver vto1 = iv1.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight1 = iv1.getHeight();
            }
        });
        final ViewTreeObserver vto2 = iv2.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight2 = iv2.getHeight();
            }
        });
        final ViewTreeObserver vto3 = iv3.getViewTreeObserver();
        vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight3 = iv3.getHeight();
            }
        });
        final ViewTreeObserver vto4 = iv4.getViewTreeObserver();
        vto4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight4 = iv4.getHeight();
            }
        });
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // The title bar with the tabs appears only once the offset passes 200 px.
                // The grow animation is set only on the change from GONE, so it does not replay on
                // every scroll event.
                if (y > 200) {
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Each tab's range is built from cumulative section heights shifted up by 200.
                    // With mHeight 600, mIvHeight1 1000 and mIvHeight2 800, tab 0 holds while y
                    // < 1400 and tab 1 covers 1400 < y < 2200. An offset that matches no branch
                    // leaves the current tab unchanged.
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
                    // At 200 or less the bar is hidden at once, with no animation on the way out.
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            // Stopping a scroll triggers nothing; all tab syncing happens in onScrollChanged.
            @Override
            public void onScrollStopped(boolean isStopped) {
            }
        });


        // Builds one entity per title, pairing it with its selected and unselected icon at the
        // same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mDecorView = getWindow().getDecorView();
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        // Four entities are set, so the indices 0 to 3 passed to setCurrentTab elsewhere are in
        // range.
        ctlTabLayout.setTabData(mTabEntities);

        // A tap scrolls to the section start minus 100. With mHeight 600 and mIvHeight1 1000, tab
        // 1 scrolls to 1500. The scroll listener shifts its bounds by 200, so 1500 falls inside
        // tab 1's range of 1400 to 2200 and the highlight agrees. The title bar is shown with the
        // same grow-on-first-show rule as in the scroll listener.
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    // For tab 0 the target is mHeight - 100. With mHeight 600 that is 500, above
                    // the 200 threshold that shows the bar.
                    scvScrollView.scrollTo(0, mHeight - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // The tab is also set explicitly after scrollTo.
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

            // Tapping the tab that is already selected does not scroll.
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back icon, the title-bar back icon and the whole title bar all close the page.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            // The stored value is cast to String, so a non-String value under "token" would fail
            // here. A missing token falls back to the default, which counts as not logged in.
            case R.id.tv_contact_custom_service:
                //判断登录状态，未登录则跳转到登录，否则跳转到客服对话页面
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    // setClass uses the context only for its package name, so the application
                    // context opens the same screen.
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
            // The button text is replaced in initView, but the handler still leads to
            // ParisApplicationActivity after the same token check. Neither branch finishes this
            // activity, so back returns here.
            case R.id.tv_immediately_order:
                //判断登录状态，未登录则跳转到登录，否则跳转到巴黎申请页面
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, ParisApplicationActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
