/*
 * Shows one service's detail page: a banner and four section images loaded from file names
 * appended to Constant.PICTURE_URL, a price fetched when the page is created, and a title bar that
 * appears once the page scrolls past 200 pixels. Layout listeners record the height of the top
 * block and of each image, and a tab strip follows the scroll position in both directions. The
 * scroll handler compares the offset against running sums of those heights to pick a tab, and
 * selecting a tab scrolls to the same sums minus 100. The contact and order buttons send the user
 * to the login screen when no token is stored. Ordering shows a confirm popup, then creates the
 * order and opens the payment page.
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

public class AssemblyAlbumActivity extends GourdBaseActivity {

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;


    /**
     * Tab titles in position order 0 to 3, matching the sections shown by iv1 to iv4; the loop in
     * initScroll indexes both icon arrays with the same index, so all three arrays must keep the
     * same length.
     */
    private final String[] mTitles = {"服务流程", "服务价值", "所需材料", "常见问题",  };
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs,};
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs, };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Height of llTopLayout, refreshed on each layout pass; it stays 0 until the first layout, so
     * scroll or tab math done earlier treats the top block as empty.
     */
    private int mHeight;
    /**
     * Heights of the four section images, filled the same way and also 0 before layout.
     */
    private int mIvHeight1 = 0, mIvHeight2 = 0, mIvHeight3 = 0, mIvHeight4 = 0;
    private PopupWindow mPopupWindow;
    private View mDecorView;
    /**
     * Sent together with the code "A2" in both the price request and the order request.
     */
    private String mIndex = "109";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks the annotated fields up in
        // the inflated layout; initView then relies on those bound views.
        setContentView(R.layout.activity_service_base_1);
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);
        initView();
        getPrice();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);
        tvName.setText(getString(R.string.assembly_album));
        tvTitleName.setText(getString(R.string.assembly_album));
        // 显示图片
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // All five images share the display options returned by GourdApp.setImageOptionsConfig.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "hbtc_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "hbtc_fwlc.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "hbtc_fwjz.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "hbtc_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "hbtc_cjwt.png", iv4, GourdApp.setImageOptionsConfig());

        initScroll();
    }

    private void initScroll() {
        // None of these global layout listeners is removed, so each height is read again on every
        // layout pass and later size changes, such as after an image loads, are picked up.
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
        // ScrollView监听
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // t is the vertical scroll offset; past 200 the title bar is shown and a tab is
                // chosen, and at 200 or less it is hidden.
                if (t > 200) {
                    // 设置导航栏隐藏出现的动画
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        // The grow animation is attached only when the bar is currently GONE, so
                        // it plays once when the bar reappears and not on every scroll event.
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Example with mHeight 600 and each image 800: t up to 1200 gives tab 0, 1201 to
                    // 1999 gives tab 1, 2001 to 2799 gives tab 2, and above 2800 gives tab 3. At
                    // exactly 2000 or 2800 no branch matches and the current tab stays.
                    if (t <= mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < t && t < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < t && t < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < t) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    // Hiding uses no animation.
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean l) {

            }
        });

        // One entry per title, built before setTabData hands the list to the tab layout.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mDecorView = getWindow().getDecorView();
        // Replaces the ButterKnife-bound reference with a fresh lookup of the same id in the
        // window's decor view.
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each position scrolls to its section's running height sum minus 100. Example:
                // with mHeight 600 and iv1 800, position 1 scrolls to 1300, which the scroll
                // handler also maps to tab 1 (1201 to 1999), and position 0 scrolls to 500, which
                // maps to tab 0.
                if (position == 0) {
                    scvScrollView.scrollTo(0, mHeight - 100);
                    // 设置导航栏隐藏出现的动画
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }

                    // The bar is shown and the tab is set here directly, so the result does not
                    // depend on whether the scroll handler fires.
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(0);
                } else if (position == 1) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 - 100);
                    // 设置导航栏隐藏出现的动画
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(1);
                } else if (position == 2) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 - 100);
                    // 设置导航栏隐藏出现的动画
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(2);
                } else if (position == 3) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 100);
                    // 设置导航栏隐藏出现的动画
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
        // Either back icon or a tap anywhere on the title bar closes the page.
        int i = v.getId();
        if (i == R.id.iv_back || i == R.id.iv_title_back || i == R.id.rl_title_layout) {
            finish();
        } else if (i == R.id.tv_contact_custom_service) {
            // The token is read with "" as the default, so a missing or empty token means the user
            // is not logged in and the login screen opens instead of the chat.
            if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                Intent loginIntent = new Intent();
                loginIntent.setClass(this, LoginActivity.class);
                startActivity(loginIntent);
            } else {
                // 环信客服
                Intent intent1 = new Intent();
                intent1.setClass(getApplication(), ChatIntentActivity.class);
                startActivity(intent1);
            }

        } else if (i == R.id.tv_immediately_order) {
            // 立即下单
            if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                Intent loginIntent = new Intent();
                loginIntent.setClass(this, LoginActivity.class);
                startActivity(loginIntent);
            } else {
                // With a token present the order is not created yet; the user must confirm it in a
                // popup first.
                confirm();
            }
        }
    }

    private void getPrice() {
        // The result fills tvPrice. A failed request shows a toast and leaves the price text
        // unchanged.
        CopyRightNetWork.GetPrice("A2", mIndex, new SuccessCallBack<GetPriceBean>() {
            @Override
            public void onSuccess(GetPriceBean response) {
                // The amount is rounded up before conversion to int, so 1999.2 is shown as 2000
                // after the currency string.
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    private void confirm() {
        // Inflated with no parent. Each call builds a new popup and overwrites mPopupWindow, which
        // the two button handlers below dismiss.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(view);
        PopupWindowUtils.showPopupWindowCenter(view, mPopupWindow, this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the request starts, so it is gone even if creating the
                // order fails.
                mPopupWindow.dismiss();
                createOrder();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void createOrder() {
        // Sends the stored token as a string, the same "A2" code and mIndex used for the price,
        // and two empty strings.
        CopyRightNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")),
                "A2", mIndex, "", "", new SuccessCallBack<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean response) {
                        Intent intent = new Intent();
                        // The returned order number is passed under "OrderNumber" for the payment
                        // page. A failed request shows the request error and leaves the user on
                        // this page.
                        intent.putExtra("OrderNumber", response.getData());
                        intent.setClass(getApplication(), CopyrightPayActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

}
