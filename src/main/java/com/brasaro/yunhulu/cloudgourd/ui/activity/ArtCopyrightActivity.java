/*
 * Shows a scrolling service detail page: a banner and four section images loaded from the
 * PICTURE_URL base, a four-tab bar kept in step with the scroll offset, and a title bar that
 * appears once the page is scrolled. onCreate binds the views, then initView wires clicks and
 * images and calls initScroll. initScroll records measured heights in layout listeners, and both
 * the scroll listener and tab selection use those heights to map between offsets and sections.
 * getPrice runs at start to fill the price text. The contact and order buttons first check for a
 * stored token and send users without one to login; ordering opens a confirm popup, then
 * createOrder requests an order and opens the pay screen with the returned data.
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
import com.brasaro.yunhulu.cloudgourd.bean.GetPriceBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.CopyRightNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;

/**
 * 功能：艺术品著作权登记
 */

public class ArtCopyrightActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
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
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * The four tab titles; a title's index is the tab position used by the scroll bounds and
     * onTabSelect, and the loop that builds mTabEntities indexes both icon arrays with it, so all
     * three arrays must keep the same length.
     */
    private final String[] mTitles = {"服务流程", "服务价值", "所需材料", "常见问题"};
    /**
     * Both icon arrays hold the same image, so a tab's icon does not change when it is selected.
     */
    private int[] mIconUnselectIds = {R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private View mDecorView;
    /**
     * Height of the top block llTopLayout, 0 until the first layout pass; every section offset in
     * the scroll and tab math starts from it.
     */
    private int mHeight;
    private PopupWindow mPopupWindow;
    /**
     * Heights of the section images, written by the layout listeners in initScroll; each is 0
     * until measured, so scrolling before layout treats those sections as having no height.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;
    /**
     * Sent with "A2" to both GetPrice and CreateOrder, so the price shown and the order created
     * use the same pair of identifiers.
     */
    private  String mIndex="105";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_base_1);
        FullScreenUtils.fullScreen(this);//全屏
        // Binding must follow setContentView because it finds the annotated views in the inflated
        // layout; initView and getPrice then rely on those fields being set.
        ButterKnife.bind(this);
        initView();
        getPrice();
    }

    private void initView() {
        // All five click targets go to this activity's onClick, which picks the action by view id.
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);

        tvName.setText(getString(R.string.art_copyright));
        tvTitleName.setText(getString(R.string.art_copyright));
        //加载图片
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Each URL is the PICTURE_URL prefix plus a file name; iv1 to iv4 fill the regions the
        // tabs jump to, so their measured heights drive the scroll math.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "mszzq_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "mszzq_fwlc.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "mszzq_fwjz.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "mszzq_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "mszzq_cjwt.png", iv4, GourdApp.setImageOptionsConfig());
        initScroll();
    }

    private void initScroll() {
        // Global layout listeners run on every layout pass and none is removed here, so the stored
        // heights follow later re-layouts, such as an image view resizing after its image loads.
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                mHeight = llTopLayout.getHeight();

            }

        });

        ViewTreeObserver vtoIv1 = iv1.getViewTreeObserver();
        vtoIv1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                mIvHeight1 = iv1.getHeight();
            }
        });

        ViewTreeObserver vtoIv2 = iv2.getViewTreeObserver();
        vtoIv2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                mIvHeight2 = iv2.getHeight();
            }
        });

        ViewTreeObserver vtoIv3 = iv3.getViewTreeObserver();
        vtoIv3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                mIvHeight3 = iv3.getHeight();
            }
        });

        ViewTreeObserver vtoIv4 = iv4.getViewTreeObserver();
        vtoIv4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                mIvHeight4 = iv4.getHeight();
            }
        });


        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // This uses the current offset y. The title bar shows only past 200 px
                // and is hidden at or below it.
                if (y > 200) {
                    // The grow animation is attached only when the bar changes from GONE to
                    // visible, so it does not replay on every scroll event while the bar is
                    // already shown.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Section bounds are running sums of the top block and image heights, less
                    // 200. With mHeight 600 and image heights 1000, 800 and 900, tab 0 holds below
                    // 1400, tab 1 from 1400 to 2200, tab 2 from 2200 to 3100 and tab 3 above 3100.
                    // At an exact bound no branch matches and the tab stays put.
                    if (y < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if ((mHeight + mIvHeight1 - 200) < y && y < (mHeight + mIvHeight1 + mIvHeight2 - 200)) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if ((mHeight + mIvHeight1 + mIvHeight2 - 200) < y) {
                        if (y < (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200)) {
                            ctlTabLayout.setCurrentTab(2);
                        } else if ((mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) < y) {
                            ctlTabLayout.setCurrentTab(3);
                        }
                    }
                } else {
                    rlTitleLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onScrollStopped(boolean clampedY) {

            }
        });

        // Tab entities are built in title order, so tab position i stands for section i in both
        // the scroll listener and onTabSelect.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        // Tab data is set from the four entities built above, and only after the scroll listener
        // has been registered.
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab scrolls to the start of its section less 100. With mHeight 600 and
                // mIvHeight1 1000, tab 0 goes to 500 and tab 1 to 1500. Against the scroll
                // listener's bounds (tab 0 below 1400, tab 1 from 1400), each landing point lies
                // inside the range for the same tab.
                if (position == 0) {
                    scvScrollView.scrollTo(0, mHeight - 100);
                    // The title bar is shown here directly, not left to the scroll listener, with
                    // the same GONE check guarding its animation.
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
            case R.id.iv_back:
            case R.id.iv_title_back:
            // Tapping anywhere on the title bar closes the page, the same as either back icon.
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_contact_custom_service:
                // A missing or empty "token" preference is treated as logged out; the user is sent
                // to LoginActivity, and nothing here resumes the chat after login.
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
                // Same token check as the contact button; only a user with a stored token reaches
                // the confirm popup.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    confirm();
                }
                break;
        }
    }

    private void getPrice() {
        CopyRightNetWork.GetPrice("A2", mIndex, new SuccessCallBack<GetPriceBean>() {
            @Override
            public void onSuccess(GetPriceBean response) {
                // The amount is rounded up to a whole number before display, so 299.01 shows as
                // 300 and 300.0 stays 300, with the rmb string in front.
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure tvPrice keeps whatever text it already had, and only the toast is
                // shown.
                showToast(R.string.request_error);
            }
        });
    }

    private void confirm() {
        // A new content view and popup are created on each call, and mPopupWindow holds the latest
        // one for the button handlers below.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the request starts, so its confirm button cannot start a
                // second order from the same popup.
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
        // The token is read again when the order is sent, and "A2" with mIndex matches the pair
        // getPrice used; the last two arguments are empty strings.
        CopyRightNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "A2", mIndex, "", "", new SuccessCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean response) {
                Intent intent = new Intent();
                intent.putExtra("OrderNumber", response.getData());
                intent.setClass(getApplication(), CopyrightPayActivity.class);
                startActivity(intent);
            }

            // A failed order request leaves the popup closed and shows the request error.
            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }
}
