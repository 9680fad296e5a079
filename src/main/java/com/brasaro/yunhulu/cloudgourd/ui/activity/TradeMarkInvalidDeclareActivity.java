/*
 * Shows a purchase page for one service: a banner and four section images loaded from
 * Constant.PICTURE_URL, a price fetched for the pair "A4"/mIndex, a four-tab strip, and buttons to
 * contact support or order. Global layout listeners record the measured heights of the top block
 * and the section images. The scroll listener and the tab listener both use those heights:
 * scrolling selects the tab whose section is in view, and tapping a tab scrolls to its section.
 * Contacting support or ordering needs a non-empty "token" preference, and otherwise opens
 * LoginActivity. An order goes through a confirm popup, then a create-order request, then
 * TradeMarkServicePayActivity.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.utils.ViewFindUtils;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.CreateOrderBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkServicePriceBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.TradeMarkServiceNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;

/**
 * desc:商标无效宣告
 */

public class TradeMarkInvalidDeclareActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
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
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;

    /**
     * Window decor view, used only to look the tab layout up again by id in initScroll.
     */
    private View mDecorView;
    /**
     * Height of the top block above the first section image, which is the base offset for every
     * section boundary; it is 0 until the first layout pass.
     */
    private int mHeight;
    /**
     * The confirm popup from the latest confirm() call; its button handlers dismiss whatever this
     * field holds.
     */
    private PopupWindow mPopupWindow;

    /**
     * Tab order must match the section order iv1..iv4, because the scroll and tab listeners map
     * tab index 0..3 to those images; both icon arrays are indexed by the same position, so they
     * need at least as many entries.
     */
    private final String[] mTitles = {"产品描述", "服务流程", "所需材料", "常见问题"};
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    /**
     * Filled once in initScroll from the three parallel arrays above and handed to the tab layout.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Measured section heights, refreshed on every layout pass; while they are 0 all boundaries
     * collapse onto mHeight, so the scroll-to-tab mapping is only meaningful after the images are
     * laid out.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;
    /**
     * Sent with "A4" in both the price request and the order request, so the shown price and the
     * created order refer to the same item.
     */
    private String mIndex = "103";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the annotated views exist, and initView
        // must run after binding because it touches those fields.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_base_1);
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);

        initView();

        // Asynchronous; the price text keeps its layout default until the callback writes it.
        getPrice();
    }

    /**
     * Registers this activity as the click handler for five views, which all route to onClick, and
     * sets both the large header name and the compact title name.
     */
    private void initView() {
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);

        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);

        tvName.setText(getString(R.string.trade_mark_invalid_declare));
        tvTitleName.setText(getString(R.string.trade_mark_invalid_declare));

        // The loader has to be initialized before any displayImage call below.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbwxxg_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbwxxg_cpms.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbwxxg_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbwxxg_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbwxxg_cjwt.png", iv4, GourdApp.setImageOptionsConfig());

        // Layout and scroll listeners are attached here, before the views are first measured.
        initScroll();
    }

    private void getPrice() {
        TradeMarkServiceNetWork.GetPrice("A4", mIndex, new SuccessCallBack<TradeMarkServicePriceBean>() {
            @Override
            public void onSuccess(TradeMarkServicePriceBean response) {
                // The amount is rounded up to a whole number before display, e.g. 1999.01 → ceil
                // 2000.0 → 2000, shown after the currency prefix string.
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure only a toast appears; the price text is left unchanged.
                showToast(R.string.request_error);
            }

        });
    }

    private void initScroll() {
        // These listeners are never removed, so the stored heights follow later size changes, such
        // as an image growing once it has loaded.
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //保证高度不会获取为0
                mHeight = llTopLayout.getHeight();

            }
        });

        ViewTreeObserver vto1 = iv1.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //保证高度不会获取为0
                mIvHeight1 = iv1.getHeight();

            }
        });

        ViewTreeObserver vto2 = iv2.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //保证高度不会获取为0
                mIvHeight2 = iv2.getHeight();

            }
        });

        ViewTreeObserver vto3 = iv3.getViewTreeObserver();
        vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //保证高度不会获取为0
                mIvHeight3 = iv3.getHeight();

            }
        });

        ViewTreeObserver vto4 = iv4.getViewTreeObserver();
        vto4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //保证高度不会获取为0
                mIvHeight4 = iv4.getHeight();

            }
        });

        // Drives both the compact title bar's visibility and the tab that tracks the visible
        // section.
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int x1, int y1) {
                // Below 200 px of scroll the compact title bar is hidden; the same 200 px also
                // shifts every section boundary in the checks below.
                if (y > 200) {
                    // The grow animation is set only on the GONE-to-visible transition, so it does
                    // not restart on each scroll event.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }

                    rlTitleLayout.setVisibility(View.VISIBLE);

                    // With mHeight=600, mIvHeight1=1000 and mIvHeight2=800, tab 0 covers
                    // 200<y<1400 and tab 1 covers 1400<y<2200. At an exact boundary value such as
                    // y=2200, no branch matches and the current tab is kept.
                    if (y < (mHeight + mIvHeight1 - 200)) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < y && y < (mHeight + mIvHeight1 + mIvHeight2 - 200)) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < y && y < (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200)) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < y) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    // Hiding the bar here lets the check above replay the animation on the next
                    // reveal.
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean clampedY) {

            }
        });

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();
        // Replaces the ButterKnife-bound reference with the same view found through the decor
        // view.
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        // Each tab scrolls to its section start minus 100, then shows the title bar and selects
        // the tab explicitly.
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    // Landing 100 px before the start keeps the target inside the same tab's
                    // scroll range; e.g. with mHeight=600 this is 500, which lies inside
                    // 200<y<1400 for tab 0.
                    scvScrollView.scrollTo(0, mHeight - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }

                    rlTitleLayout.setVisibility(View.VISIBLE);

                    ctlTabLayout.setCurrentTab(0);
                } else if (position == 1) {
                    // E.g. mHeight=600 and mIvHeight1=1000 give 1500, which is inside tab 1's
                    // scroll range 1400<y<2200, so the scroll mapping agrees with the tapped tab.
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
                    // The fourth section starts after the first three heights, so mIvHeight4 is
                    // not needed to reach it.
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
        // Dispatches the five views registered in initView.
        switch (v.getId()) {

            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                // The large back icon, the compact back icon and a tap anywhere on the compact
                // title bar all close the page.
                finish();
                break;
            case R.id.tv_contact_custom_service:
                // An absent or empty token means not signed in; LoginActivity is started without a
                // result, so after signing in the user must tap again.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    this.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    this.startActivity(intent);
                }
                break;
            case R.id.tv_immediately_order:
                // Ordering uses the same sign-in check; only a signed-in user reaches the confirm
                // popup.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    this.startActivity(intent);
                } else {
                    confirm();
                }
                break;
        }
    }

    /**
     * A fresh popup is inflated for each call; Confirm dismisses it and then sends the order, and
     * Cancel only dismisses it.
     */
    private void confirm() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                // Dismissing first keeps the popup from staying open while the request is in
                // flight.
                createOrder();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Sends the stored token as a string together with the same "A4"/mIndex pair used for the
     * price.
     */
    private void createOrder() {
        TradeMarkServiceNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "A4", mIndex, new SuccessCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean response) {
                // The response data is the order number, which is passed to the payment page under
                // the "OrderNumber" extra.
                String orderNumber = response.getData();
                Intent intent = new Intent();
                intent.putExtra("OrderNumber", orderNumber);
                intent.setClass(getApplication(), TradeMarkServicePayActivity.class);
                // This page is not finished, so going back from payment returns here.
                startActivity(intent);
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure no order page opens; only a toast is shown.
                showToast(R.string.request_error);
            }

        });
    }
}
