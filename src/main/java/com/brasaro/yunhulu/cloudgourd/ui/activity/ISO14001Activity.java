/*
 * Shows a service detail page for the ISO14001 item: a banner and four section images fetched from
 * a remote picture URL, inside a sticky scroll view with a four-tab bar tied to those sections.
 * onCreate binds the views, then initView sets the click handlers, texts and image loads, and
 * finally calls initScroll. Layout listeners record the height of the top block and of each image
 * into fields that both the scroll listener and the tab handler read. Scrolling past 200 px shows
 * the title bar and picks the tab for the visible section, and tapping a tab scrolls to that
 * section. The contact and order buttons check the stored token: an empty token opens the login
 * screen, otherwise they open chat or send the order request.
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
 * Also serves as the click listener for its own views; it passes this to setOnClickListener, and
 * onClick routes on view id.
 */
public class ISO14001Activity extends GourdBaseActivity {

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;

    /**
     * Window decor view, used as the root when the tab layout is looked up again by id.
     */
    private View mDecorView;


    private PopupWindow mPopupWindow;
    private final String[] mTitles = { "产品描述", "服务流程", "所需材料", "常见问题" };
    /**
     * Height in pixels of the top block above the sections. It stays 0 until the first layout pass
     * and is the base offset for every section position.
     */
    private int mHeight;
    /**
     * Indexed in step with mTitles when the tab entities are built, so both icon arrays need at
     * least as many entries as there are titles. Both arrays hold the same resource, so a selected
     * tab shows the same icon as an unselected one.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs, };
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs, };

    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Heights in pixels of the four section images, each 0 until its layout listener fires.
     * Running sums of these give the scroll offsets where sections begin.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up each annotated
        // id in the content view already set.
        setContentView(R.layout.activity_service_base_1);
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);

        tvName.setText(getString(R.string.ISO14001));
        tvTitleName.setText(getString(R.string.ISO14001));
        tvPrice.setVisibility(View.GONE);
        tvImmediatelyOrder.setText(R.string.immediately_application);

        // ImageLoader must be initialised before any displayImage call, so this comes ahead of the
        // image requests below.
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);
        // Each image URL is the base picture URL followed by a file name. Images load
        // asynchronously, so a view's height can change once its bitmap arrives, which triggers a
        // new layout pass.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "iso14001_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "isiso14001_cpms.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "iso14001_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "iso14001_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "iso14001_cjwt.png", iv4, GourdApp.setImageOptionsConfig());

        initScroll();
    }


    private void initScroll() {
        // None of these listeners is removed, so they run on every global layout pass. That keeps
        // the stored heights current after late-loading images resize their views.
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        //注册观察者监听事件
        vto.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mHeight = llTopLayout.getHeight();
                    }
                });
        ViewTreeObserver vtoIv1 = iv1.getViewTreeObserver();
        vtoIv1.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mIvHeight1 = iv1.getHeight();
                    }
                });
        ViewTreeObserver vtoIv2 = iv2.getViewTreeObserver();
        vtoIv2.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mIvHeight2 = iv2.getHeight();
                    }
                });
        ViewTreeObserver vtoIv3 = iv3.getViewTreeObserver();
        vtoIv3.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mIvHeight3 = iv3.getHeight();
                    }
                });
        ViewTreeObserver vtoIv4 = iv4.getViewTreeObserver();
        vtoIv4.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mIvHeight4 = iv4.getHeight();
                    }
                });


        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int scrollY, int oldX, int oldY) {
                // At or below 200 px of scroll the title bar is hidden. Above it the bar is shown,
                // and its grow animation is attached only when the bar is going from GONE to
                // visible, so it does not replay on every scroll event.
                if (scrollY > 200) {
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // The branches are checked in order, so the first match wins. Every bound is a
                    // running sum of section heights, and each sum is 0 until its layout listener
                    // has fired. Example: mHeight=600, iv1=1000, iv2=800, iv3=700 gives tab 0
                    // below 1400, tab 1 from 1400 to 2200, tab 2 from 2200 to 2900 and tab 3 above
                    // 2900. At exactly 2200 or 2900 no branch matches, so the current tab stays as
                    // it is.
                    if (scrollY < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < scrollY && scrollY < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < scrollY && scrollY < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < scrollY) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean scrollFinish) {
            }
        });

        // Builds one tab entity per title, pairing it with the selected and unselected icon at the
        // same index. The list must be filled before setTabData is called.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();
        // Replaces the bound tab layout reference with the view found under the decor view by the
        // same id, and the tab data and listener are then set on that reference.
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab scrolls to where its section begins, minus 100 px. Example:
                // mHeight=600, mIvHeight1=1000, mIvHeight2=800 sends tab 1 to 1500 and tab 2 to
                // 2300. The title bar is shown the same way as in the scroll listener, and the tab
                // is marked current explicitly.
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
        // The content back arrow, the title-bar back arrow and the whole title bar all close the
        // page.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_contact_custom_service:
                // The token is read from preferences with an empty-string default and cast to
                // String. A missing or empty token counts as logged out, and the user goes to the
                // login screen instead of chat.
                String token = (String) PreferencesUtils.get("token", "");
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    // Chat is started with the application as the context, while the login
                    // branches above use the activity.
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_immediately_order:
                // Ordering needs the same login check as contacting service. Only a non-empty
                // token reaches createOrder, which reads the token again itself.
                String token1 = (String) PreferencesUtils.get("token", "");   //用来判断是否需要登录
                if (TextUtils.isEmpty(token1)) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    createOrder();   //生成订单接口
                }
                break;
        }
    }

    private void createOrder() {
        // Sends the stored token and the fixed item code "279" through PayNetWork. On a response
        // the message is toasted only when isSucc is true, and any other response shows nothing. A
        // transport failure shows the generic request-error string.
        PayNetWork.SystemCertification(StringUtils.toString(PreferencesUtils.get("token", "")), "279", new SuccessCallBack<BaseRequestBean>() {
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
