/*
 * Shows a trademark service page: a banner and four section images loaded from
 * Constant.PICTURE_URL in a sticky scroll view, with a four-tab bar that both follows and drives
 * the scroll position. Layout listeners record the height of the top block and of each section
 * image. The scroll listener and the tab listener share those heights to map a scroll offset to a
 * tab, and a tab back to an offset. The back views close the page, while the service and apply
 * buttons first check a stored token and send the user to LoginActivity when it is empty. Applying
 * confirms through a popup, then creates an order over PayNetWork and moves on to WaitPayActivity.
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

public class TradeMarkInfringementActivity extends GourdBaseActivity{

    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout                  ctlTabLayout;
    @BindView(R.id.iv_banner)
    ImageView                        ivBanner;
    @BindView(R.id.iv_1)
    ImageView                        iv1;
    @BindView(R.id.iv_2)
    ImageView                        iv2;
    @BindView(R.id.iv_3)
    ImageView                        iv3;
    @BindView(R.id.iv_4)
    ImageView                        iv4;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView                 scvScrollView;
    @BindView(R.id.iv_back)
    ImageView                        ivBack;
    @BindView(R.id.tv_contact_custom_service)
    TextView                         tvContactCustomService;
    @BindView(R.id.tv_name)
    TextView                         tvName;
    @BindView(R.id.tv_price)
    TextView                         tvPrice;
    @BindView(R.id.tv_immediately_order)
    TextView                         tvImmediatelyOrder;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.iv_title_back)
    ImageView      ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView       tvTitleName;
    @BindView(R.id.ll_top_layout)
    LinearLayout             llTopLayout;
    /**
     * Holds the latest confirmation popup so its buttons can dismiss it; each confirm call
     * replaces it with a new window.
     */
    private PopupWindow mPopupWindow;
    private View                             mDecorView;
    /**
     * Tab titles in scroll order; index i here is the tab index used by both listeners, so the
     * section images iv1 to iv4 follow the same order.
     */
    private final String[] mTitles = {
            "产品描述", "服务流程", "所需材料", "常见问题"
    };
    /**
     * Read together with mTitles in initScroll, so both icon arrays need at least as many entries
     * as mTitles; every entry is the same mipmap, so selected and unselected tabs share one icon.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs,
    };
    private int[] mIconSelectIds   = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs,
    };
    private ArrayList<CustomTabEntity> mTabEntities  = new ArrayList<>();
    /**
     * Heights in pixels, filled by the layout listeners in initScroll; they stay 0 until the first
     * layout pass.
     */
    private int mHeight = 0;
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which resolves the @BindView fields from
        // it; initView then relies on those fields being non-null.
        setContentView(R.layout.activity_service_base_1);
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The activity itself is passed as the listener, so it is a View.OnClickListener through
        // GourdBaseActivity and all five views route to onClick below.
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);
        tvName.setText(getString(R.string.trademark_infringement));
        tvTitleName.setText(getString(R.string.trademark_infringement));
        // The price line is hidden and the order button is relabelled for this page.
        tvPrice.setVisibility(View.GONE);
        tvImmediatelyOrder.setText(R.string.immediately_application);
        // The loader is configured before any displayImage call; the five images are fetched by
        // file name under Constant.PICTURE_URL with the app's shared display options, and their
        // final heights are known only after they load.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbqq_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbqq_cpms.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbqq_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbqq_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbqq_cjwt.png", iv4, GourdApp.setImageOptionsConfig());
        initScroll();
    }

    private void initScroll() {
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        // These global layout listeners are never removed, so each layout pass refreshes the
        // stored heights and the tab boundaries stay current after the images load and change
        // size.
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
        // t is read as the vertical scroll offset. Once it passes 200 px the title bar is shown
        // and a tab is picked from the cumulative section heights. For example, with mHeight 600,
        // mIvHeight1 1000 and mIvHeight2 800, t = 1500 selects tab 1, because it is above 1400
        // but is below 2200.
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (t > 200) {
                    // The grow animation is set only when the bar is hidden, so it runs once per
                    // reveal rather than on every scroll event.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Each section's tab is picked from 200 px before the section starts, 100 px
                    // before the tab-click target of the same section.
                    if (t < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < t && t < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < t && t < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < t) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    // Back near the top, the bar is hidden without an animation.
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean isStopped) {

            }
        });
        // One TabEntity per title, pairing each title with the icons at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mDecorView = getWindow().getDecorView();
        // The field is reassigned from a lookup on the window's decor view by the same id
        // ButterKnife bound, and the tab data and listener are set on that result.
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each position scrolls to 100 px above the start of its section, which is the sum
                // of the top block and the earlier section heights. With mHeight 600 and
                // mIvHeight1 1000, tab 1 scrolls to 1500, an offset the scroll listener also maps
                // to tab 1.
                if (position == 0) {
                    scvScrollView.scrollTo(0, mHeight - 100);
                    // The bar is shown here too, with the same once-per-reveal animation, and the
                    // chosen tab is set explicitly.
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
        // All three back views close the page, so a tap anywhere on the title bar also finishes
        // it.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_contact_custom_service://联系客服
                // The lookup is given an empty string as its default, so an empty or absent token
                // counts as logged out and opens LoginActivity instead of the chat screen.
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
            case R.id.tv_immediately_order://立即申请
                // Same login check as above; a logged-in user gets the confirmation popup rather
                // than an immediate order.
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

    private void confirm() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        // Confirm dismisses the popup before starting the request, so this popup's button cannot
        // be tapped again while the order is being created.
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                createOrder();
            }
        });
        // Cancel only dismisses; no request is made.
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void createOrder() {
        // Sends the stored token with the fixed arguments "C13" and "241" and two empty strings;
        // the same "C13" is passed on as OrderType below.
        PayNetWork.LawMember(StringUtils.toString(PreferencesUtils.get("token", "")), "C13", "241", "", "", new SuccessCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean response) {
                // Only a response whose isSucc is true moves on: the server message is shown, the
                // returned data becomes the OrderNumber extra, and this page finishes so back
                // skips it. When isSucc is false, nothing is shown.
                if (response.isSucc()) {
                    showToast(response.getMsg());
                    Intent intent = new Intent();
                    intent.putExtra("OrderType", "C13");
                    intent.putExtra("OrderNumber", response.getData());
                    intent.setClass(getApplication(), WaitPayActivity.class);
                    startActivity(intent);
                    // The slide transition is applied right after startActivity, where
                    // overridePendingTransition has to be called to take effect.
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    finish();
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                // Failures show the generic request error string, not the message carried in the
                // response.
                showToast(R.string.request_error);
            }
        });
    }
}
