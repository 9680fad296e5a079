/*
 * Shows a service detail page made of a banner and four remote images, with a title bar holding a
 * four-tab strip that follows the scroll position. initView binds clicks, sets the texts, loads
 * the images and then calls initScroll, which records the measured heights of the top block and
 * each image as layout passes happen. Those heights are shared state: the scroll listener uses
 * them to pick the highlighted tab, and the tab listener uses them to work out where to scroll.
 * The two bottom buttons check for a stored login token and then open the login screen, the chat
 * screen or the order request.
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
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.AnimationUtils;
import com.brasaro.yunhulu.business.utils.FullScreenUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.utils.ViewFindUtils;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;

/**
 * sa8000
 */

public class SA8000Activity extends GourdBaseActivity {
    //tab
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    //返回键
    @BindView(R.id.iv_back)
    ImageView ivBack;
    //顶部内容
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    //产品介绍
    @BindView(R.id.iv_1)
    ImageView iv1;
    //服务流程
    @BindView(R.id.iv_2)
    ImageView iv2;
    //所需材料
    @BindView(R.id.iv_3)
    ImageView iv3;
    //常见问题
    @BindView(R.id.iv_4)
    ImageView iv4;
    //联系客服
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    //立即办理
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;

    /**
     * Tab labels in section order: index i labels the section shown by iv(i+1), and the loop in
     * initScroll reads both icon arrays by this array's length, so all three must stay the same
     * length.
     */
    private final String[] mTitles = {
            "产品描述", "服务流程", "所需材料", "常见问题"
    };
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private PopupWindow mPopupWindow;
    private View mDecorView;
    /**
     * Measured height in px of the top block above the first image; it stays 0 until the first
     * layout pass reports it.
     */
    private int mHeight;
    /**
     * Measured heights of iv1 to iv4, each 0 until its view is laid out; added to mHeight they
     * give the start offset of each section inside the scroll view.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_base_1);
        FullScreenUtils.fullScreen(this);
        // Binding must come after setContentView, because the bound fields are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The activity handles all five clicks in onClick, which dispatches on the view id.
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);

        tvName.setText(getString(R.string.SA8000));
        tvTitleName.setText(getString(R.string.SA8000));
        // This page shows no price, so the price text is removed from the layout rather than left
        // blank.
        tvPrice.setVisibility(View.GONE);

        tvImmediatelyOrder.setText(R.string.immediately_application);

        //初始化图片加载的工具类
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Each URL is Constant.PICTURE_URL plus a fixed file name and ".png"; the loader is
        // initialised on the line above, before any displayImage call.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sa8000_banner" + ".png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sa8000_cpms" + ".png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sa8000_fwlc" + ".png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sa8000_sxcl" + ".png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sa8000_cjwt" + ".png", iv4, GourdApp.setImageOptionsConfig());

        // initScroll runs last because its listeners read the views bound and filled above.
        initScroll();
    }

    private void initScroll() {
        // None of these layout listeners is removed, so each stored height is rewritten on every
        // layout pass and follows any later change in the view's size.
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                mHeight = llTopLayout.getHeight();
            }
        });

        ViewTreeObserver vto1 = iv1.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                mIvHeight1 = iv1.getHeight();
            }
        });

        ViewTreeObserver vto2 = iv2.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                mIvHeight2 = iv2.getHeight();
            }
        });

        ViewTreeObserver vto3 = iv3.getViewTreeObserver();
        vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                mIvHeight3 = iv3.getHeight();
            }
        });

        ViewTreeObserver vto4 = iv4.getViewTreeObserver();
        vto4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                mIvHeight4 = iv4.getHeight();
            }
        });

        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int clampedX, int y, int oldX, int oldY) {
                // The title bar shows only while the scroll position is above 200 px and
                // hides at 200 or less. The GONE check plays the grow animation only when the bar
                // goes from hidden to shown.
                if (y > 200) {
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Branches are tested in order, and a position matching none keeps the
                    // current tab. Example with mHeight 600 and images 800, 900, 700: tab 0 below
                    // 1200, tab 1 from 1201 to 2099, tab 2 from 2101 to 2799, tab 3 above 2800;
                    // exactly 1200, 2100 or 2800 changes nothing.
                    if (y < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < y) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean clampedX) {

            }
        });

        // Builds one tab entity per title; an icon array shorter than mTitles would throw
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mDecorView = this.getWindow().getDecorView();
        // Looks the tab layout up again from the window's decor view and stores it in the bound
        // field before giving it the tab data.
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        //tab选择监听
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each branch scrolls to its section's start minus 100 px, plays the grow
                // animation only if the title bar was hidden, shows the bar and marks the tab.
                // With mHeight 600 and iv1 and iv2 at 800 and 900, position 2 scrolls to
                // 600+800+900-100 = 2200, which the scroll listener's ranges also map to tab 2
                // (2101 to 2799).
                if (position == 0) {
                    // With mHeight 600 the target is 500, above the 200 px threshold, so the
                    // scroll listener keeps the title bar visible.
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
        // The body back button, the title bar back button and a tap anywhere on the title bar all
        // close the page.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_contact_custom_service:
                // The token lookup defaults to an empty string, so a missing token and an empty
                // token both send the user to login; the chat screen opens only when a non-empty
                // token is stored.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent); //执行
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_immediately_order:
                // Same login gate as the chat button: the order request is sent only when a
                // non-empty token is stored.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent); //执行
                } else {
                    createOrder();
                }
                break;
        }
    }

    private void createOrder() {
        // Sends the stored token and the fixed code "283" to PayNetWork.SystemCertification. A
        // reply with isSucc true shows the server's message, a reply with isSucc false shows
        // nothing, and a failed request shows the generic request error.
        PayNetWork.SystemCertification(StringUtils.toString(PreferencesUtils.get("token", "")),"283", new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                if (response.isSucc()) {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }
}
