/*
 * Shows a company-cancellation service page with a banner and four image sections loaded from a
 * remote picture URL, a four-tab bar, and buttons to go back, chat with support or apply. onCreate
 * binds the views and calls initView, which fills in the texts and images and then calls
 * initScroll. initScroll records the heights of the top layout and of each section image, and both
 * the scroll listener and the tab listener derive section boundaries from those shared heights.
 * Scrolling therefore highlights a tab, and tapping a tab scrolls to its section. Chat and apply
 * both need a stored token; without one the login screen opens.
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
 * @function 公司注销
 */
public class CompanyCancellationActivity extends GourdBaseActivity {

    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_price)
    TextView tvPrice;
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
    @BindView(R.id.scv_scroll_view)
    com.amar.library.ui.StickyScrollView scvScrollView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;

    private PopupWindow mPopupWindow;

    //添加导航栏
    private final String[] mTitles = {"产品描述", "服务流程", "所需材料", "常见问题"};
    /**
     * The icon arrays are read by the same index as mTitles in initScroll, so each must be at
     * least as long as mTitles.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Window decor view, used as the root when the tab layout is looked up again in initScroll.
     */
    private View mDecorView;
    //顶部布局高度
    private int mHeight;
    //第一个imageview高
    private int mIvHeight1 = 0;
    //第二个imageview高
    private int mIvHeight2 = 0;
    //第三个imageview高
    private int mIvHeight3 = 0;
    //第四个imageview高
    private int mIvHeight4 = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // annotated id in these views.
        setContentView(R.layout.activity_service_base_1);
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // The activity itself is the click listener; onClick dispatches on the clicked view's id.
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);
        //公司注销
        tvName.setText(getString(R.string.company_cancellation));
        tvTitleName.setText(getString(R.string.company_cancellation));
        //去掉价格
        tvPrice.setVisibility(View.GONE);
        //立即申请
        tvImmediatelyOrder.setText(R.string.immediately_application);
        //公司注销
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The image loader is initialized on the line before with a default configuration. Each
        // image is the picture base URL plus a fixed file name, shown with the app's shared
        // display options. iv1 to iv4 hold the sections in the same order as the four tabs.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gszx_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gszx_cpms.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gszx_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gszx_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gszx_cjwt.png", iv4, GourdApp.setImageOptionsConfig());
        // Runs last because it reads bound views and the tab titles and icons.
        initScroll();
    }

    /**
     * ScrollView
     */
    private void initScroll() {
        // Every height field stays 0 until the first layout pass. The listeners are never removed,
        // so each later layout pass refreshes the stored heights.
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeight = llTopLayout.getHeight();
            }
        });
        ViewTreeObserver vtoIv1 = iv1.getViewTreeObserver();
        vtoIv1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight1 = iv1.getHeight();
            }
        });
        ViewTreeObserver vtoIv2 = iv2.getViewTreeObserver();
        vtoIv2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight2 = iv2.getHeight();
            }
        });
        ViewTreeObserver vtoIv3 = iv3.getViewTreeObserver();
        vtoIv3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight3 = iv3.getHeight();
            }
        });
        ViewTreeObserver vtoIv4 = iv4.getViewTreeObserver();
        vtoIv4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight4 = iv4.getHeight();
            }
        });
        //设置StickyScrollView滑动监听
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            // Only y, the current vertical scroll offset, is read.
            // Above 200 the title bar shows; at 200 or below it is hidden.
            @Override
            public void onScrollChanged(int x, int y, int x1, int y1) {
                //判断滑动距离
                if (y > 200) {
                    // The grow animation is attached only when the title bar goes from hidden to
                    // visible, so it does not restart on every scroll event while the bar is
                    // already showing.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    // For example, with mHeight 600 and section heights 800, 500 and 700: y below
                    // 1200 gives tab 0, 1201 to 1699 gives tab 1, 1701 to 2399 gives tab 2, and
                    // above 2400 gives tab 3. A y of exactly 1200, 1700 or 2400 matches no branch,
                    // so the tab stays as it was.
                    if (y < mHeight + mIvHeight1 - 200) {
                        // Section k starts at the top layout height plus the heights of the images
                        // before it; each boundary here is moved 200 px earlier than that start.
                        ctlTabLayout.setCurrentTab(0);
                    } else if (y > mHeight + mIvHeight1 - 200 && y < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (y > mHeight + mIvHeight1 + mIvHeight2 - 200 && y < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (y > mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(3);
                    }

                } else {
                    // At y of 200 or less the title bar is hidden again. The tab selection is left
                    // unchanged.
                    rlTitleLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onScrollStopped(boolean clampedY) {

            }
        });

        //添加TabLayout
        for (int i = 0; i < mTitles.length; i++) {
            // Each TabEntity takes the title, the selected icon and the unselected icon at the
            // same index.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();
        // Looks the tab layout up again from the decor view and stores it in the bound field. Tab
        // data and the listener are then set on that reference.
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each branch scrolls to its section start minus 100 px, which is past the scroll
                // listener's 200 px offset, so the listener maps it back to the same tab. For
                // example, with mHeight 600 and images of 800, 500 and 700, tab 1 scrolls to 1300,
                // which lies between 1200 and 1700. Tab 0 scrolls to 500, which is above 200, so
                // the title stays visible.
                if (position == 0) {
                    scvScrollView.scrollTo(0, mHeight - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // The chosen tab is set again after scrolling, so it ends up selected even if
                    // the scroll callback picked another tab.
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
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                // The back icon, the title-bar back icon and the whole title bar fall through to
                // this case, and each closes the page.
                finish();
                break;
            //在线客服
            case R.id.tv_contact_custom_service:
                // An empty stored token means the user is not logged in, so LoginActivity opens
                // instead. This page is not finished, so returning from login lands back here.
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
            //立即申请
            case R.id.tv_immediately_order:
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The order request is sent only when a token is present; without one the user
                    // goes to login first.
                    createOrder();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // Sends the stored token and the fixed "299" argument. The outcome reaches the user only
        // through a toast.
        PayNetWork.SystemCertification(StringUtils.toString(PreferencesUtils.get("token", "")), "299", new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // When isSucc is false, no message is shown.
                if (response.isSucc()) {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                // Any failure shows the same generic request-error text, whatever the response
                // holds.
                showToast(R.string.request_error);
            }
        });
    }
}
