/*
 * Shows a product page for Madrid international trademark registration: a banner and five stacked
 * section images loaded by URL, a five-section tab strip, and buttons to view the quote or contact
 * customer service. Layout listeners write the height of the top block and of each section image
 * into shared fields. The scroll listener and the tab listener both turn those heights into
 * running offsets: one to pick the highlighted tab from the scroll position, the other to jump to
 * a section. The ordering and chat actions first check for a stored login token and send the user
 * to login when it is empty.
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
 *马德里国际商标注册
 */
public class MadridTMRegisterActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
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
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    // 标题
    private final String[] mTitles = {"概述", "条件", "流程", "材料", "答疑"};
    // 未被选中的Icon
    private int[] mIconUnselectIds = {R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs};
    // 被选中的Icon
    private int[] mIconSelectIds = {R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs};
    /**
     * Filled in initScroll with one entry per title, pairing mTitles[i] with the icon arrays at
     * the same index, so both icon arrays must be at least as long as mTitles.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private PopupWindow mPopupWindow;
    private View mDecorView;
    //顶部栏的高度
    private int mHeight;
    //各内容图片的高度
    private int mIvHeight1 = 0;
    /**
     * Each section height starts at 0 and is overwritten by a layout listener in initScroll; a
     * scroll or tab tap before the first layout pass computes its boundaries from these zeros.
     */
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;
    private int mIvHeight5 = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before initView,
        // which uses every bound view.
        setContentView(R.layout.activity_international_tm_1);
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The activity itself is the click listener; onClick dispatches on the view id.
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);
        // On this page the order button is relabeled to view the quote and the price is hidden.
        tvImmediatelyOrder.setText("查看报价");
        tvPrice.setVisibility(View.GONE);
        tvName.setText("马德里国际商标注册");
        tvTitleName.setText("马德里国际商标注册");
        // 初始化图片配置
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(config);
        // Each image URL is Constant.PICTURE_URL plus a file name; iv1 to iv5 follow the same
        // order as the five tabs.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "mdlsbzc_banner.png",
                ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "mdlsbzc_gs.png",
                iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "mdlsbzc_tj.png",
                iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "mdlsbzc_lc.png",
                iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "mdlsbzc_cl.png",
                iv4, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "mdlsbzc_dy.png",
                iv5, GourdApp.setImageOptionsConfig());
        // 初始化滑动
        initScroll();
    }

    private void initScroll() {
        // A global layout listener runs on every layout pass and is never removed here, so mHeight
        // follows later size changes too, such as when images finish loading.
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                          @Override
                                          public void onGlobalLayout() {
                                              mHeight = llTopLayout.getHeight();
                                          }
                                      }
        );
        // The same pattern is repeated for each section image, keeping mIvHeight1 to mIvHeight5
        // current after each layout.
        final ViewTreeObserver vtoIv1 = iv1.getViewTreeObserver();
        vtoIv1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                          @Override
                                          public void onGlobalLayout() {
                                              mIvHeight1 = iv1.getHeight();
                                          }
                                      }
        );
        final ViewTreeObserver vtoIv2 = iv2.getViewTreeObserver();
        vtoIv2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                             @Override
                                             public void onGlobalLayout() {
                                                 mIvHeight2 = iv2.getHeight();
                                             }
                                         }
        );
        final ViewTreeObserver vtoIv3 = iv3.getViewTreeObserver();
        vtoIv3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                             @Override
                                             public void onGlobalLayout() {
                                                 mIvHeight3 = iv3.getHeight();
                                             }
                                         }
        );
        final ViewTreeObserver vtoIv4 = iv4.getViewTreeObserver();
        vtoIv4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                             @Override
                                             public void onGlobalLayout() {
                                                 mIvHeight4 = iv4.getHeight();
                                             }
                                         }
        );
        final ViewTreeObserver vtoIv5 = iv5.getViewTreeObserver();
        vtoIv5.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                             @Override
                                             public void onGlobalLayout() {
                                                 mIvHeight5 = iv5.getHeight();
                                             }
                                         }
        );
        // Each tab boundary is mHeight plus the heights of the earlier sections minus 200. With
        // mHeight 500, mIvHeight1 900 and mIvHeight2 700, a y of 1000 highlights tab 0 (up to
        // 1200) and a y of 1500 highlights tab 1 (between 1200 and 1900).
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldy) {
                // 按滑动位置显示标题栏并切换对应的标签
                if (y > 200) {
                    // The grow animation is attached only when the bar goes from hidden to shown,
                    // so it does not restart on every scroll event while the bar is already
                    // visible.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // This branch uses the same 200 px offset as the others. With the numbers
                    // above, tab 0 holds up to 1400 and tab 1 begins at 1401.
                    if (y <= mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 + mIvHeight4 - 200) {
                        ctlTabLayout.setCurrentTab(3);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 + mIvHeight4 - 200 < y) {
                        // Tab 4 is open-ended: any y past the fourth boundary selects it.
                        ctlTabLayout.setCurrentTab(4);
                    }
                } else {
                    // At a y of 200 or less the title bar is hidden again, and the tab selection
                    // is left as it was.
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean stopped) {

            }
        });

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // The tab layout is looked up again from the window's decor view, and that reference
        // replaces the bound one for the rest of the method and the scroll listener.
        mDecorView = getWindow().getDecorView();
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        // Tab data is set only after all five entities have been added.
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each position scrolls to the start of its section (the same running sum the
                // scroll listener uses) minus 100. With the numbers above, position 1 scrolls to
                // 500 + 900 - 100 = 1300, which lies inside tab 1's range of 1200 to 1900, so the
                // scroll listener agrees with the tapped tab; position 0 scrolls to 400.
                if (position == 0) {
                    scvScrollView.scrollTo(0, mHeight - 100);
                    // Every branch shows the title bar, animating only if it was hidden, because
                    // each target position is meant to be past the point where the bar appears.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // The tab is also set directly after the scroll.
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
                } else if (position == 4) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 + mIvHeight4 - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(4);
                }
            }

            // Tapping the tab that is already selected does nothing, so it does not scroll back to
            // that section.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The plain back arrow, the title-bar back arrow and the title bar itself all close the
        // page.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_contact_custom_service:
                // An empty stored token, or the empty default when none is stored, counts as
                // logged out and opens login instead of chat.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(this, LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    Intent ChatIntent = new Intent();
                    ChatIntent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(ChatIntent);
                }
                break;
            case R.id.tv_immediately_order:
                // The same token check gates ordering; when logged in it opens
                // MadridRegisterActivity.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(this, LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    Intent registeredTrademarkIntent = new Intent();
                    registeredTrademarkIntent.setClass(this, MadridRegisterActivity.class);
                    startActivity(registeredTrademarkIntent);
                }
                break;
        }
    }
}
