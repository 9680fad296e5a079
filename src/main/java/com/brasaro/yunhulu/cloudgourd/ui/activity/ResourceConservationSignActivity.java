/*
 * Shows a static page for a certification service: a banner and four remote images stacked in a
 * sticky scroll view, with a four-tab bar and a collapsible title bar that follow the scroll
 * position. onCreate inflates the layout, binds the views and calls initView, which sets the texts
 * and starts the image loads before calling initScroll. initScroll records the rendered heights of
 * the top block and the images through layout listeners. The scroll listener and the tab listener
 * both compute section offsets from these shared heights, so scrolling picks a tab and tapping a
 * tab scrolls to its section. The back controls close the page, while the customer service and
 * order buttons first check for a stored token and send users without one to LoginActivity.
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

public class ResourceConservationSignActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;//返回箭头
    @BindView(R.id.tv_name)
    TextView tvName;//服务标题
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;//标题服务名称
    @BindView(R.id.tv_price)
    TextView tvPrice;//价格
    @BindView(R.id.iv_banner)
    ImageView ivBanner;//banner图
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;//标题返回箭头
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;//客服
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;//立即下单
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;//标题内容
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;//顶部图片内容
    @BindView(R.id.iv_1)
    ImageView iv1;//图片1
    @BindView(R.id.iv_2)
    ImageView iv2;//图片2
    @BindView(R.id.iv_3)
    ImageView iv3;//图片3
    @BindView(R.id.iv_4)
    ImageView iv4;//图片4
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;//顶部TAB切换
    @BindView(R.id.scv_scroll_view)//滚动视图
            StickyScrollView scvScrollView;

    /**
     * Window decor view, used only as the root for looking up the tab layout again in initScroll.
     */
    private View mDecorView;
    /**
     * Height in pixels of the top banner block, written by a layout listener; it stays 0 until the
     * first layout pass, so any offset computed before then starts at the top of the content.
     */
    private int mHeight;


    private PopupWindow mPopupWindow;
    /**
     * Tab labels in section order; the index of each label is the tab position used by both the
     * scroll listener and the tab listener, and each icon array needs at least as many entries.
     */
    private final String[] mTitles = {
            "认证范围", "服务流程", "所需材料", "常见问题"
    };

    // 未选中icon
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs,
            R.mipmap.zlfs,
            R.mipmap.zlfs,
            R.mipmap.zlfs
    };

    // 选中时icon
    private int[] mIconSelectIds = {
            R.mipmap.zlfs,
            R.mipmap.zlfs,
            R.mipmap.zlfs,
            R.mipmap.zlfs
    };

    /**
     * Filled once in initScroll with one entry per title, then handed to the tab layout.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Rendered heights of iv1 to iv4. Cumulative sums of these, added to mHeight, give the top of
     * each section.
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
        // The layout must be set before binding so the @BindView fields resolve, and initView
        // relies on those bound fields.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // The activity itself receives clicks from all five views, and onClick dispatches by view
        // id.
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);

        tvName.setText(getString(R.string.resource_conservation_sign));
        tvTitleName.setText(getString(R.string.resource_conservation_sign));
        // This service page shows no price.
        tvPrice.setVisibility(View.GONE);
        tvImmediatelyOrder.setText(R.string.immediately_application);

        // The shared ImageLoader is configured here, before any displayImage call, because the
        // singleton has to be configured before it can display.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        //添加图片
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zyjybzrz_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        // Each section image is a file name appended to Constant.PICTURE_URL. The images load
        // asynchronously, so their heights can change after the bitmaps arrive, and the layout
        // listeners pick up the new values.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zyjybzrz_rzfw.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zyjybzrz_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zyjybzrz_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zyjybzrz_cjwt.png", iv4, GourdApp.setImageOptionsConfig());


        initScroll();
    }

    private void initScroll() {
        // Global layout listeners fire after every layout pass, not just once, so the stored
        // heights keep following the views as the images finish loading and resize them.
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
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // Below 200 px of scroll the title bar is hidden; above it, the active tab comes
                // from the running sum of the top block and image heights. Example: with mHeight
                // 600 and iv1 800, the first tab stays active while y is below 1400.
                if (y > 200) {
                    // The grow animation is attached only when the bar goes from hidden to shown,
                    // so repeated scroll events while it is visible don't restart it.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    //认证范围
                    if (y < mHeight + mIvHeight1 - 200) {
                        // The 200 px margin makes a tab active slightly before its image reaches
                        // the top. Example with mHeight 600 and image heights 800, 500 and 700:
                        // tab 0 applies below 1200, tab 1 between 1200 and 1700, tab 2 between
                        // 1700 and 2400, and tab 3 above 2400.
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 - 200) {//服务流程
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {//所需材料
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < y) {//常见问题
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
        // Pairs each title with the selected and unselected icon at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mDecorView = getWindow().getDecorView();
        // The tab layout is looked up from the decor view and stored back in the field before its
        // data and listener are set.
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab scrolls to the top of its section minus 100 px, which lies past the 200
                // px margin the scroll listener uses, so the same tab stays selected after the
                // jump. Example with mHeight 600, iv1 800 and iv2 500: tab 1 scrolls to 1300,
                // which falls between 1200 and 1700.
                if (position == 0) {
                    scvScrollView.scrollTo(0, mHeight - 100);
                    // The title bar is shown explicitly here too, with the same grow animation
                    // when it was hidden, because the jump may start from a position below the 200
                    // px threshold.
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

    //点击事件
    @Override
    public void onClick(View v) {
        // The back arrow, the title back arrow and the whole title bar all fall through to finish.
        switch (v.getId()) {
            //返回
            case R.id.iv_back://返回箭头
            case R.id.iv_title_back://标题返回箭头
            case R.id.rl_title_layout://标题
                finish();
                break;
            //客服
            case R.id.tv_contact_custom_service:
                // An empty stored token counts as logged out, and the cast expects the "token"
                // preference to hold a String.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {//没有登录就跳到登录界面
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    // setClass only needs a context to resolve the package, so the application
                    // context works here, and the chat page opens only for users with a token.
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
            //立即下单
            case R.id.tv_immediately_order:
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {//没有登录就跳到登录界面
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Reached only when a non-empty token is stored, so createOrder can read it
                    // again without checking.
                    createOrder();
                }
                break;
        }
    }

    private void createOrder() {//用户创建订单
        // Sends the stored token and a fixed service argument to PayNetWork.SystemCertification.
        // On success the server message is toasted only when the response reports success, so a
        // response that reports no success shows nothing to the user.
        PayNetWork.SystemCertification(StringUtils.toString(PreferencesUtils.get("token", "")), "289", new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                if (response.isSucc()) {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                // Every failure is shown as the request error.
                showToast(R.string.request_error);
            }
        });

    }
}
