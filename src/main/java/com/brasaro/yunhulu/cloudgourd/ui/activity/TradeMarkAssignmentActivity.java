/*
 * Shows a trademark assignment service page: a banner and four long section images in a sticky
 * scroll view, a price fetched from the server, and buttons for customer chat and ordering.
 * onCreate binds the views, loads the images, wires the scroll and tab listeners, then requests
 * the price. The scroll listener and the tab listener share heights cached by layout listeners.
 * That lets the tab bar follow the scroll position, and a tab tap scroll to its section. Ordering
 * needs a stored token and a confirm popup, then an order request whose returned number opens the
 * pay screen.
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
 * 商标转让
 */

public class TradeMarkAssignmentActivity extends GourdBaseActivity {

    /**
     * These views are injected by ButterKnife.bind in onCreate and stay null until it runs, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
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
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Compact title bar that appears once the page is scrolled past 200 pixels; tapping anywhere
     * on it closes the activity, as do both back icons.
     */
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    /**
     * Window decor view, used only as the root for finding the tab layout in initScroll.
     */
    private View mDecorView;

    /**
     * Tab labels in page order. The loop in initScroll indexes both icon arrays up to this array's
     * length, so all three arrays must keep the same size.
     */
    private final String[] mTitles = {
            "产品描述", "服务流程", "所需材料", "常见问题"
    };
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs
    };
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs
    };
    /**
     * Filled once in initScroll from the three arrays above and handed to the tab layout.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Holds the popup most recently opened by confirm so its buttons can dismiss it; each confirm
     * call replaces it.
     */
    private PopupWindow mPopupWindow;

    /**
     * - 获取上方布局的高度
     */
    private int mHeight;

    /**
     * - 获取图片 1 的高度
     */
    private int mIvHeight1 = 0;

    /**
     * - 获取图片 2 的高度
     */
    private int mIvHeight2 = 0;

    /**
     * - 获取图片 3 的高度
     */
    private int mIvHeight3 = 0;

    /**
     * - 获取图片 4 的高度
     */
    private int mIvHeight4 = 0;

    /**
     * Sent together with the fixed "A4" code to both the price request and the order request, so
     * the displayed price and the created order refer to the same item.
     */
    private String mIndex = "92";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks the fields up in the
        // inflated layout. Binding must come before initView and getPrice, whose code and callback
        // use those fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_base_1);
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);
        initView();
        getPrice();
    }

    private void initView() {

        // All five clickable views route to the activity's onClick, which switches on the view id.
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);

        tvName.setText(getString(R.string.trade_mark_assignment));
        tvTitleName.setText(getString(R.string.trade_mark_assignment));

        // The loader is configured here, before the displayImage calls below load the banner and
        // the four section images from the picture server under fixed file names.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gnsbzr_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gnsbzr_cpms.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gnsbzr_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gnsbzr_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gnsbzr_cjwt.png", iv4, GourdApp.setImageOptionsConfig());

        initScroll();
    }

    /**
     * Requests the service price and shows it rounded up to a whole number after the currency
     * prefix. For an amount of 1299.2, Math.ceil gives 1300.0, so the label reads the rmb string
     * followed by 1300. A failed request only shows a toast and leaves the label as laid out.
     */
    private void getPrice() {
        TradeMarkServiceNetWork.GetPrice("A4", mIndex, new SuccessCallBack<TradeMarkServicePriceBean>() {
            @Override
            public void onSuccess(TradeMarkServicePriceBean response) {
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * Registers a layout listener for each measured view, then the scroll listener, then the tab
     * data and tab listener. The layout listeners are never removed, so they run on every layout
     * pass. That keeps the cached heights current when the images finish loading and change size.
     */
    private void initScroll() {

        // Height of the top block above the first section image; every section boundary below
        // starts from this value.
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {// 在 OnCreat 的时候获取不到高度，将获取高度代码添加到监听里
                mHeight = llTopLayout.getHeight();
            }
        });

        ViewTreeObserver vto1 = iv1.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {// 在 OnCreat 的时候获取不到高度，将获取高度代码添加到监听里
                mIvHeight1 = iv1.getHeight();
            }
        });

        ViewTreeObserver vto2 = iv2.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {// 在 OnCreat 的时候获取不到高度，将获取高度代码添加到监听里
                mIvHeight2 = iv2.getHeight();
            }
        });

        ViewTreeObserver vto3 = iv3.getViewTreeObserver();
        vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {// 在 OnCreat 的时候获取不到高度，将获取高度代码添加到监听里
                mIvHeight3 = iv3.getHeight();
            }
        });

        ViewTreeObserver vto4 = iv4.getViewTreeObserver();
        vto4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {// 在 OnCreat 的时候获取不到高度，将获取高度代码添加到监听里
                mIvHeight4 = iv4.getHeight();
            }
        });

        // 滑动监听
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {

                // Tabs follow the current y. The heights stay 0 until the first layout pass, so
                // before that every boundary collapses toward 0 and the last matching branch picks
                // the tab. Branches are tested in order and the first true one wins.
                if (y > 200) {
                    // The grow animation is set only on the switch from GONE to VISIBLE, so
                    // repeated scroll events while the bar is shown don't restart it.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Worked example with mHeight 600 and image heights 1000, 800 and 700: tab 0
                    // covers y up to 1399, tab 1 from 1401 to 2199, tab 2 from 2201 to 2899,
                    // and tab 3 above 2900.
                    if (y < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if ((mHeight + mIvHeight1 - 200) < y && y < ((mHeight + mIvHeight1 + mIvHeight2) - 200)) {
                        // A y exactly on a boundary, such as 1400 or 2200 in the example above,
                        // fails both sides of every strict comparison. No tab call is made then,
                        // and the previous selection stays.
                        ctlTabLayout.setCurrentTab(1);
                    } else if ((mHeight + mIvHeight1 + mIvHeight2 - 200) < y && y < (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200)) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if ((mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) < y) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    // At 200 or less the compact bar is hidden at once, without an animation, and
                    // the tab selection is left as it was.
                    rlTitleLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onScrollStopped(boolean x) {
            }
        });

        // Each entity takes the title together with the selected and unselected icons at the same
        // index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();
        // The tab layout is looked up again by the same id from the window's decor view, replacing
        // the bound reference before the tab data and listener are attached.
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        // Tapping a tab scrolls to 100 pixels above that section's top, computed from the same
        // cached heights as the scroll listener. With the example heights, tab 1 scrolls to 600 +
        // 1000 - 100 = 1500, which the scroll ranges also map to tab 1. Tab 0 scrolls to 500,
        // inside tab 0's range.
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Each branch also shows the compact bar with the same one-time animation as the
                // scroll listener, and sets the tab explicitly.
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

            // Tapping the already selected tab does nothing, so it does not scroll back to the
            // start of the section.
            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    public void onClick(View v) {

        // Both back icons and the compact title bar share one case that closes the page.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;

            case R.id.tv_contact_custom_service:
                // An empty stored token counts as logged out and opens the login screen instead.
                // Nothing here resumes the chat or the order after login.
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
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Only a user with a stored token reaches the confirmation popup; the order
                    // itself is placed from the popup's confirm button.
                    confirm();
                }
                break;
        }
    }

    /**
     * Inflates the confirmation layout into a new popup and shows it centred. Confirm dismisses it
     * and then calls createOrder; cancel only dismisses it.
     */
    private void confirm() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);

        mPopupWindow = new PopupWindow(contentView);

        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                createOrder();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Sends the stored token with the same item codes as getPrice. On success the response data is
     * the order number, passed as the OrderNumber extra to the pay activity. On failure only a
     * toast is shown and the user stays on this page.
     */
    private void createOrder() {
        TradeMarkServiceNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "A4", mIndex, new SuccessCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean response) {
                String OrderNumber = response.getData();
                Intent in = new Intent();
                in.putExtra("OrderNumber", OrderNumber);
                in.setClass(getApplication(), TradeMarkServicePayActivity.class);
                startActivity(in);
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }
}
