/*
 * Shows a static product page for the law membership service: a banner, four section images from
 * Constant.PICTURE_URL, a tab bar and buttons to contact support or apply. initScroll records the
 * measured heights of the top block and each image, and the scroll listener and tab listener both
 * use those heights to keep the tab bar and scroll offset in step. Contact and apply first check
 * for a stored token and send the user to LoginActivity when it is empty. Applying shows a confirm
 * popup, then createOrder posts the order and opens WaitPayActivity with the returned order
 * number.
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
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;

/**
 * Click handling comes from GourdBaseActivity's onClick contract, which this class overrides for
 * the back, title, contact and order views.
 */
public class LawMemberActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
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
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;

    /**
     * Decor view of the window, used only to look the tab layout up again in initScroll.
     */
    private View mDecorView;
    /**
     * Replaced each time confirm() runs; the popup's button listeners dismiss whichever window
     * this field holds at click time.
     */
    private PopupWindow mPopupWindow;

    /**
     * Measured height of llTopLayout in pixels; stays 0 until the first layout pass reaches its
     * listener, so section offsets computed earlier ignore it.
     */
    private int mHeight;

    /**
     * The tab titles drive the tab count; both icon arrays are indexed by the same loop and must
     * have at least this many entries.
     */
    private final String[] mTitles = {"产品描述", "服务流程", "常见问题", "选择理由"};
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs,
            R.mipmap.zlfs,
            R.mipmap.zlfs,
            R.mipmap.zlfs};
    private int[] mIconSelectIds = {
            R.mipmap.zlfs,
            R.mipmap.zlfs,
            R.mipmap.zlfs,
            R.mipmap.zlfs};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Measured heights of iv1 to iv4, refreshed on every global layout, so they follow the images
     * as they load and resize; their running sum gives the top of each section.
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
        // Binding must happen before initView, which dereferences the injected views right away.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);

        tvName.setText(getString(R.string.law_member));
        tvTitleName.setText(getString(R.string.law_member));

        // The price is hidden and the order button is relabelled as an application for this
        // service.
        tvPrice.setVisibility(View.GONE);
        tvImmediatelyOrder.setText(R.string.immediately_application);

        // ImageLoader has to be initialised before the displayImage calls below can load anything.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "fwhy_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "fwhy_cpms.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "fwhy_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "fwhy_cjwt.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "fwhy_xzly.png", iv4, GourdApp.setImageOptionsConfig());

        initScroll();
    }

    private void initScroll() {
        // These listeners are never removed, so each layout pass overwrites the stored heights
        // with the current ones.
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
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The title bar appears once the page is scrolled past 200 px and hides again at
                // or above the top; the pop-in animation is attached only when it was hidden, so
                // it plays once per reveal rather than on every scroll event.
                if (t > 200) {
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    // Section bounds are shifted up 200 px. Example: with mHeight 600 and each
                    // image 1000, tab 0 is below 1400, tab 1 is 1400–2400, tab 2 is 2400–3400 and
                    // tab 3 is above 3400. An offset of exactly 1400, 2400 or 3400 matches no
                    // branch and keeps the current tab.
                    if (t < (mHeight + mIvHeight1 - 200)) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if ((mHeight + mIvHeight1 - 200) < t && t < (mHeight + mIvHeight1 + mIvHeight2 - 200)) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if ((mHeight + mIvHeight1 + mIvHeight2 - 200) < t && t < (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200)) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if ((mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) < t) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    // Any offset of 200 or less hides the bar without changing the selected tab.
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean clampedY) {

            }
        });

        // Each TabEntity pairs a title with its selected and unselected icon at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();
        // The tab layout is looked up again by the same id from the decor view, and that reference
        // receives the tab data and listener.
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);

        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab scrolls to the top of its section minus 100 px. Example: with mHeight
                // 600 and iv1 1000, tab 1 scrolls to 1500, which sits inside tab 1's range in the
                // scroll listener. The title bar is shown as well, because every target is at
                // least mHeight - 100 and is usually past the 200 px reveal threshold.
                if (position == 0) {
                    scvScrollView.scrollTo(0, mHeight - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(0);
                } else if (position == 1) {
                    scvScrollView.scrollTo(0, (mHeight + mIvHeight1 - 100));
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(1);
                } else if (position == 2) {
                    scvScrollView.scrollTo(0, (mHeight + mIvHeight1 + mIvHeight2 - 100));
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(2);
                } else if (position == 3) {
                    scvScrollView.scrollTo(0, (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 100));
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(3);
                }
            }

            // Reselecting the current tab does nothing, so it does not scroll back to that
            // section's top.
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The back icon, the title back icon and the whole title bar all close the page.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_contact_custom_service:
                // An empty or missing token sends the user to log in instead of opening the chat.
                String token = (String) PreferencesUtils.get("token", "");
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    //在线客服
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_immediately_order:
                // The token variable declared in the previous case is in scope here but not
                // definitely assigned, so it is read again from preferences.
                token = (String) PreferencesUtils.get("token", "");
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    //创建订单
                    confirm();
                }
                break;
        }
    }

    /**
     * 确认订单弹窗
     */
    private void confirm() {
        // The layout is inflated without a parent; PopupWindowUtils then shows it centred over
        // this activity.
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(popupWindow_view);
        PopupWindowUtils.showPopupWindowCenter(popupWindow_view, mPopupWindow, this);

        View confirm = popupWindow_view.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so a second tap on confirm
                // cannot reach this listener again.
                mPopupWindow.dismiss();
                createOrder();//创建订单
            }
        });

        View cancel = popupWindow_view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void createOrder() {
        // Sends the stored token with the fixed codes "C13" and "243" and two empty arguments; the
        // same "C13" is later passed to WaitPayActivity as OrderType.
        PayNetWork.LawMember(StringUtils.toString(PreferencesUtils.get("token", "")),
                "C13", "243", "", "",
                new SuccessCallBack<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean createOrderBean) {
                        // When isSucc() is false, nothing is shown and the page stays open.
                        if (createOrderBean.isSucc()) {
                            showToast(createOrderBean.getMsg());
                            Intent intent = new Intent();
                            intent.putExtra("OrderType", "C13");
                            // getData() holds the new order number that WaitPayActivity expects
                            // under "OrderNumber".
                            intent.putExtra("OrderNumber", createOrderBean.getData());//订单号
                            intent.setClass(getApplication(), WaitPayActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            // Finishing removes this page from the back stack, so going back from
                            // the payment screen skips it.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(RespondBean bean) {
                        // A transport-level failure only shows the generic request error; the user
                        // can tap apply again.
                        showToast(R.string.request_error);
                    }
                });
    }
}
