/*
 * Shows a service detail screen titled with the trade_mark_revoke string, with a banner, four
 * section images, a live price and buttons for customer service and ordering. onCreate binds the
 * views, then initView loads the images and calls initScroll, and getPrice fills in the price. The
 * layout listeners set up in initScroll record the header and section heights in fields. The
 * scroll listener and the tab listener both read those fields, so scrolling selects a tab and
 * tapping a tab scrolls. Contacting service or ordering needs a saved token. An order goes through
 * a confirm popup, a create-order request and then the pay screen.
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
 * Description ：商标撤销详情界面
 */
public class TradeMarkRevokeActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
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
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    /**
     * Tab index i stands for the section shown by iv(i+1), because the scroll and tab handlers add
     * up the image heights in that order.
     */
    private final String[] mTitles = {"产品描述", "服务流程", "所需材料", "常见问题"};
    /**
     * The icon arrays are read with the same index as mTitles in initScroll, so each must have at
     * least as many entries as there are titles.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};

    private View mDecorView;
    private PopupWindow mPopupWindow;
    /**
     * Filled once by the loop in initScroll, which runs only from onCreate, so it ends up with one
     * entry per title.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private int mHeight; // 大标题布局高度
    /**
     * Each section height stays 0 until the first layout pass, so scroll or tab handling before
     * then treats that section as having no height.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;

    /**
     * Sent together with "A4" in both the price request and the order request, so the displayed
     * price and the created order use the same parameters.
     */
    private String mIndex = "98";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, since bind looks up the annotated
        // views in the content already set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_base_1);
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);
        // initView and getPrice run after bind because both use bound views, and the price
        // callback writes to tvPrice.
        initView();
        getPrice();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);
        tvName.setText(getString(R.string.trade_mark_revoke));
        tvTitleName.setText(getString(R.string.trade_mark_revoke));

        // The loader is initialized with the default configuration before any displayImage call in
        // this method.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Each URL is Constant.PICTURE_URL followed by a file name; iv1 to iv4 are the sections
        // whose heights drive the tab and scroll offsets.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbcxsq_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbcxsq_cpms.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbcxsq_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbcxsq_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbcxsq_cjwt.png", iv4, GourdApp.setImageOptionsConfig());

        initScroll();
    }

    private void getPrice() {
        TradeMarkServiceNetWork.GetPrice("A4", mIndex, new SuccessCallBack<TradeMarkServicePriceBean>() {
            @Override
            public void onSuccess(TradeMarkServicePriceBean response) {
                // The amount is rounded up and then truncated to an int, so 99.2 becomes 100.0 and
                // is shown as the rmb string followed by 100.
                tvPrice.setText(getString(R.string.rmb) + new Double(
                        Math.ceil(response.getData().getAmount())
                ).intValue());
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure only a toast appears, and tvPrice keeps whatever text the layout gave
                // it.
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * 配置滚动
     */
    private void initScroll() {
        // A global layout listener runs after every layout pass and is never removed here, so the
        // stored heights follow each image as it loads and resizes.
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
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // The compact title bar appears once the scroll offset passes 200 px and
                // hides again at 200 or below; the grow animation is set only when the bar was
                // GONE, so it plays once per reappearance rather than on every scroll event.
                if (y > 200) {
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Section bounds are cumulative heights: with mHeight 600, mIvHeight1 1000 and
                    // mIvHeight2 800, tab 0 covers y below 1400 and tab 1 covers 1400 to 2200.
                    // At an exact bound no branch matches and the selected tab stays as it was.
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
                    // At offsets of 200 or less the compact bar is hidden, so it only appears once
                    // the page has scrolled.
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean stopped) {

            }
        });

        // Each TabEntity takes a title, then the selected icon, then the unselected icon, all at
        // the same index.
        for (int i = 0; i < mTitles.length; i++)
            mTabEntities.add(new TabEntity(mTitles[i],
                    mIconSelectIds[i],
                    mIconUnselectIds[i]));
        mDecorView = getWindow().getDecorView();
        // Looks up the tab layout by the same id through the window's decor view and replaces the
        // bound reference before setting the tab data.
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                if (position == 0) {
                    // Each tab scrolls to its section's cumulative top minus 100. With mHeight 600
                    // and mIvHeight1 1000, tab 0 goes to 500 and tab 1 goes to 1500. Both offsets
                    // fall inside the ranges the scroll listener maps back to the same tab.
                    scvScrollView.scrollTo(0, mHeight - 100);
                    // Shows the compact bar with the same rule the scroll listener uses: the grow
                    // animation plays only when the bar was GONE.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // The tab is selected directly here as well, so the chosen tab is set even if
                    // the scroll callback does not select it.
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
        // Both back icons and the compact title bar close the screen.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                this.finish();
                break;
            case R.id.tv_contact_custom_service: // 联系客服
                // A missing token reads as the default "", which counts as not logged in and opens
                // LoginActivity.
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
            case R.id.tv_immediately_order: // 立即下单
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Only a logged-in user reaches the confirm popup; the order request is sent
                    // only after the user confirms.
                    confirm();
                }
                break;
            default:
                break;
        }
    }

    private void confirm() {
        // The layout is inflated with no parent, and a new popup is built on each call, replacing
        // the mPopupWindow reference.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the request starts, so it is already closed while
                // createOrder waits for the response.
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

    private void createOrder() {
        // Sends the stored token, converted with StringUtils.toString, plus the same "A4" and
        // mIndex values that getPrice used.
        TradeMarkServiceNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "A4", mIndex, new SuccessCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean response) {
                // The response data is passed on as the order number to
                // TradeMarkServicePayActivity under the extra key "OrderNumber".
                String orderNumber = response.getData();
                Intent intent = new Intent();
                intent.putExtra("OrderNumber", orderNumber);
                intent.setClass(getApplication(), TradeMarkServicePayActivity.class);
                startActivity(intent);
            }

            // On failure an error message is shown and the user stays on this screen.
            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }
}
