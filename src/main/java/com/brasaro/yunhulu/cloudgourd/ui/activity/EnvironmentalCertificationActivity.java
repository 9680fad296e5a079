/*
 * Shows a detail page for one certification service: a title, a hidden price, a banner and four
 * section images loaded from a remote picture base URL, all inside a sticky scroll view with a
 * four-tab strip. Layout listeners record the height of the top block and of each section image,
 * and two handlers share those heights. The scroll listener maps the vertical offset to a tab and
 * shows or hides the title bar. The tab listener does the reverse and scrolls to the chosen
 * section. The contact and order buttons first check for a stored token and open the login screen
 * when it is empty; otherwise they open chat or send an order request.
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
 * The activity is its own click listener; initView registers it on five views, and onClick
 * dispatches by view id.
 */
public class EnvironmentalCertificationActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;//返回
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;//返回标题
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;//联系客服
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;//立即下单
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    /**
     * Tab titles in the same order as the section images iv1 to iv4. Index i here is the tab
     * position used by both the scroll handler and the tab handler, and the two icon arrays are
     * indexed by the same i, so all three must keep the same length.
     */
    private final String[] mTitles = {"产品描述", "服务流程", "所需材料", "常见问题"};
    /**
     * Selected and unselected icons use the same drawable, so a tab's icon does not change when it
     * is selected.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private View mDecorView;

    private PopupWindow mPopupWindow;
    /**
     * Height of llTopLayout, refreshed on every layout pass. It is the base offset that all
     * section positions are measured from.
     */
    private int mHeight;
    /**
     * Section image heights start at 0 and are overwritten on each layout pass. Before the first
     * pass, every section bound collapses to mHeight.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before initView,
        // because initView dereferences the bound fields at once.
        setContentView(R.layout.activity_service_base_1);
        FullScreenUtils.fullScreen(EnvironmentalCertificationActivity.this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);

        tvName.setText(getString(R.string.environmental_protection_certification));
        tvTitleName.setText(getString(R.string.environmental_protection_certification));
        // This page shows no price and relabels the order button as an application button.
        tvPrice.setVisibility(View.GONE);
        tvImmediatelyOrder.setText(R.string.immediately_application);

        // The shared ImageLoader is initialised with the default configuration before the
        // displayImage calls below, which depend on it.
        ImageLoaderConfiguration imageLoaderConfigure = ImageLoaderConfiguration.createDefault(EnvironmentalCertificationActivity.this);
        ImageLoader.getInstance().init(imageLoaderConfigure);

        // Each image URL is the picture base URL plus a fixed file name. Images load
        // asynchronously, so the measured heights change once the bitmaps arrive and a new layout
        // pass runs.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "hbrz_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "hbrz_cpms.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "hbrz_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "hbrz_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "hbrz_cjwt.png", iv4, GourdApp.setImageOptionsConfig());
        initScroll();
    }

    private void initScroll() {

        // These global layout listeners are never removed, so they fire on every layout pass. That
        // keeps the five heights current after images finish loading and resize their views.
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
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

        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int i, int i3, int i2, int i1) {//i3是纵向  i是横向

                // Past 200 px of vertical scroll the title bar is shown. The grow animation is
                // attached only when the bar was GONE, so it plays on the switch to visible and
                // not on every scroll event.
                if (i3 > 200) {
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    // Section bounds are mHeight plus the running sum of image heights, less 200. For
                    // example, with mHeight 600, mIvHeight1 1000 and mIvHeight2 800, tab 0 covers
                    // up to 1399 and tab 1 covers 1401 to 2199. Branches are tested in order, so
                    // the first one wins where ranges overlap. An i3 exactly on a bound matches no
                    // branch and leaves the tab unchanged.
                    if (i3 < mHeight + mIvHeight1 - 200) {

                        ctlTabLayout.setCurrentTab(0);

                    } else if (mHeight + mIvHeight1 - 200 < i3 && i3 < mHeight + mIvHeight1 + mIvHeight2 - 200) {

                        ctlTabLayout.setCurrentTab(1);

                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < i3 && i3 < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {

                        ctlTabLayout.setCurrentTab(2);

                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < i3) {

                        ctlTabLayout.setCurrentTab(3);

                    }

                } else {
                    // At 200 px or less, including the top of the page, the title bar is hidden.
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean b) {

            }
        });

        // One tab entity is built per title, pairing it with the selected and unselected icon at
        // the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mDecorView = getWindow().getDecorView();
        // Looks up the tab layout again by the same id from the window's decor view and stores it
        // in the field that the scroll listener also reads.
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab scrolls to the start of its section less 100 px. For example, with
                // mHeight 600, mIvHeight1 1000 and mIvHeight2 800, tab 1 scrolls to 1500. The
                // scroll handler maps 1500 to tab 1, since it falls inside 1401 to 2199, so both
                // handlers agree. Tab 0 scrolls to mHeight - 100, which is 500 here.
                if (0 == position) {
                    scvScrollView.scrollTo(0, (mHeight - 100));
                    // The title bar is shown directly, with the same rule of animating only when
                    // it was GONE.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // The tab is set explicitly so the strip shows the chosen position even if the
                    // scroll handler computes something else.
                    ctlTabLayout.setCurrentTab(0);
                } else if (1 == position) {
                    scvScrollView.scrollTo(0, (mHeight + mIvHeight1 - 100));
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(1);
                } else if (2 == position) {
                    scvScrollView.scrollTo(0, (mHeight + mIvHeight1 + mIvHeight2 - 100));
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(2);
                } else if (3 == position) {
                    scvScrollView.scrollTo(0, (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 100));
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
        // The two back icons and the title bar all close the page.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_contact_custom_service://联系客服
                // The token is read from preferences with an empty default. A missing or empty
                // token means the user is not logged in, so the login screen opens instead of
                // chat.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(EnvironmentalCertificationActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    // The chat screen is started with the application context as the source.
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_immediately_order://立即下单
                // Ordering uses the same token check; only a non-empty token reaches createOrder.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(EnvironmentalCertificationActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    createOrder();
                }
                break;
        }
    }

    private void createOrder() {
        // Sends the stored token, converted to a string, together with the fixed argument "288".
        PayNetWork.SystemCertification(StringUtils.toString(PreferencesUtils.get("token", "")),
                "288", new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // A response that is not successful shows nothing; only a successful one
                        // shows its message.
                        if (response.isSucc()) {
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Any request failure shows the generic request error string rather than
                        // the server's response.
                        showToast(R.string.request_error);
                    }
                });
    }

}
