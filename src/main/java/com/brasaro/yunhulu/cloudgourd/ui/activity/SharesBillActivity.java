/*
 * Shows a service detail page: a banner and four section images loaded from remote URLs, a
 * scrolling body, and a title bar with a four-tab strip that appears once the page is scrolled.
 * initView wires clicks and images and then calls initScroll. initScroll records layout heights
 * through global layout listeners, and both the scroll listener and the tab-select listener
 * compute section boundaries from those shared height fields. Until a layout pass has run, those
 * heights are zero. onClick closes the page from any of three back views; the customer service and
 * order buttons first check a stored token and open the login screen when it is empty.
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
 * Views are injected by id through ButterKnife, so these fields are null until ButterKnife.bind
 * runs in onCreate.
 */
public class SharesBillActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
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
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;

    /**
     * Tab titles in section order; index i must match image iv(i+1) and the positions 0 to 3
     * handled by the scroll and tab listeners, and this array and both icon arrays are read with
     * the same index, so all three need the same length.
     */
    private final String[] mTitles = {"产品描述", "服务流程", "所需材料", "常见问题"};
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    /**
     * Filled once in initScroll from the three arrays above and then handed to the tab layout.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Height of the top layout above the first section image, refreshed on every layout pass and
     * zero before the first one.
     */
    private int mHeight;

    /**
     * Heights of the four section images, used as section lengths when the boundaries are summed;
     * they stay zero until each image view has been laid out.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;

    private PopupWindow mPopupWindow;
    /**
     * Root view of the window, kept for the second lookup of the tab layout in initScroll.
     */
    private View mDecorView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the content view.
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

        tvName.setText(getString(R.string.shares_bill));
        tvTitleName.setText(getString(R.string.shares_bill));

        tvPrice.setVisibility(View.GONE);
        tvImmediatelyOrder.setText(R.string.immediately_application);

        // The loader is set up with a default configuration before any displayImage call below
        // uses it.
        ImageLoader.getInstance().init(
                ImageLoaderConfiguration.createDefault(this));

        // Each image URL is Constant.PICTURE_URL plus a fixed file name. The section image
        // heights, and with them the tab boundaries, change as these images load and the layout is
        // redone.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "ggbl_banner.png",
                ivBanner, GourdApp.setImageOptionsConfig());

        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "ggbl_cpms.png",
                iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "ggbl_fwlc.png",
                iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "ggbl_sxcl.png",
                iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "ggbl_cjwt.png",
                iv4, GourdApp.setImageOptionsConfig());

        // Runs after the images are requested, so the layout listeners registered there see the
        // sizes the loaded images produce.
        initScroll();
    }

    /**
     * 处理标题栏和item
     */
    private void initScroll() {

        // These listeners are never removed, so every layout pass rewrites the stored heights and
        // the boundaries follow images that finish loading late.
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeight = llTopLayout.getHeight();
            }
        });
        ViewTreeObserver vtoiv1 = iv1.getViewTreeObserver();
        vtoiv1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight1 = iv1.getHeight();
            }
        });
        ViewTreeObserver vtoiv2 = iv2.getViewTreeObserver();
        vtoiv2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight2 = iv2.getHeight();
            }
        });
        ViewTreeObserver vtoiv3 = iv3.getViewTreeObserver();
        vtoiv3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight3 = iv3.getHeight();
            }
        });
        ViewTreeObserver vtoiv4 = iv4.getViewTreeObserver();
        vtoiv4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight4 = iv4.getHeight();
            }
        });
        // Maps the vertical scroll offset to the title bar visibility and to the highlighted tab.
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int scrollY, int oldX, int oldY) {
                // The title bar and tab tracking only start once the vertical offset passes
                // 200 px; at 200 or less the bar is hidden again.
                if (scrollY > 200) {
                    // The grow animation is attached only when the bar goes from hidden to
                    // visible, so it does not replay on every scroll event while the bar is
                    // already showing.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    // Tab ranges are running sums of the top layout height and the image heights,
                    // shifted back by 200 px. For example, with mHeight = 600, mIvHeight1 = 1000
                    // and mIvHeight2 = 800, tab 0 holds below 1400 and tab 1 holds between 1400
                    // and 2200. A value exactly on an upper bound, such as 2200, matches no branch
                    // and leaves the tab as it was.
                    if (scrollY < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < scrollY && scrollY < mHeight
                            + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < scrollY && scrollY < mHeight
                            + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < scrollY ) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    rlTitleLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onScrollStopped(boolean isStopped) {

            }
        });

        // Builds one tab entity per title, with its selected and unselected icon taken from the
        // same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();
        // Reassigns the bound field with a fresh lookup by the same id from the decor view, before
        // tab data and the listener are set on it.
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);

        // Scrolls to the section of the tapped tab, shows the title bar and highlights that tab.
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    // Targets are the section starts minus 100 px, while the scroll listener
                    // shifts its ranges by 200 px, so a target lands 100 px inside the range
                    // mapped to the same tab. With mHeight = 600 and mIvHeight1 = 1000, tab 1
                    // scrolls to 1500, which the scroll listener also reads as tab 1 (between 1400
                    // and 2200).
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

            // Tapping the tab that is already selected does nothing, so it does not scroll back to
            // the start of that section.
            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_contact_custom_service:
                // An empty or missing "token" preference counts as logged out and opens the login
                // screen; the stored value is cast to String.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent();
                    // With a token, opens the chat screen; the intent carries no extras.
                    intent.setClass(getApplication(), ChatIntentActivity.class);

                    startActivity(intent);
                }
                break;
            case R.id.tv_immediately_order:
                // The order button uses the same token check; only a logged-in user reaches
                // createOrder.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    createOrder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the stored token and the fixed code "296" through PayNetWork.SystemCertification. On a
     * response with isSucc set, its message is shown as a toast. A response without isSucc shows
     * nothing, and a failure shows the failure message.
     */
    private void createOrder() {
        PayNetWork.SystemCertification(StringUtils.toString(PreferencesUtils.get("token", "")), "296", new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                if (response.isSucc()) {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

}
