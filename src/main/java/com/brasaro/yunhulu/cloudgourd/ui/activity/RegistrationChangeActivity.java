/*
 * Shows a detail page for a registration-change service: a header, a banner and four section
 * images loaded from Constant.PICTURE_URL, a title bar with four tabs, and buttons to contact
 * customer service or apply. Global-layout listeners store the header and image heights in fields.
 * The scroll listener and the tab listener both use those stored heights, one to turn a scroll
 * offset into a tab and the other to turn a tab into a scroll offset, so the two stay in step.
 * Both action buttons check the stored token first: an empty token opens the login screen,
 * otherwise they open chat or send the order request.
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
 * 工商变更
 */

public class RegistrationChangeActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;

    /**
     * Tab titles in the same order as the section images iv1 to iv4; the index of each title is
     * the tab position used by both listeners.
     */
    private final String[] mTitles = {"产品描述", "服务流程", "所需材料", "常见问题"};
    private PopupWindow mPopupWindow;
    private View mDecorView;
    /**
     * Read in parallel with mTitles by index in the tab-building loop, so each icon array needs at
     * least as many entries as there are titles.
     */
    private int[] mIconUnselectIds = {R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Height of the top header block, set by a layout listener; it stays 0 until the first layout
     * pass, so offsets computed earlier treat the header as empty.
     */
    private int mHeight;
    /**
     * Heights of the four section images in tab order, each 0 until its view has been laid out.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks up the
        // annotated views in that layout.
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
        tvName.setText(getString(R.string.registration_change));
        tvTitleName.setText(getString(R.string.registration_change));
        tvPrice.setVisibility(View.GONE);
        tvImmediatelyOrder.setText(R.string.immediately_application);
        // Universal Image Loader must be initialised before displayImage is called; the library
        // ignores a second init once it is already initialised.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Each file name is appended to the picture base URL and loaded into the banner or into
        // the section image of the matching tab.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "djbg_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "djbg_cpms.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "djbg_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "djbg_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "djbg_cjwt.png", iv4, GourdApp.setImageOptionsConfig());
        initScroll();
    }

    private void initScroll() {
        // These listeners are never removed, so each height is read again on every global layout
        // pass and follows later size changes of the views.
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeight = llTopLayout.getHeight();
            }
        });

        // 获取每个图片的高度
        ViewTreeObserver vto_iv1 = iv1.getViewTreeObserver();
        vto_iv1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight1 = iv1.getHeight();
            }
        });

        ViewTreeObserver vto_iv2 = iv2.getViewTreeObserver();
        vto_iv2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight2 = iv2.getHeight();
            }
        });
        ViewTreeObserver vto_iv3 = iv3.getViewTreeObserver();
        vto_iv3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight3 = iv3.getHeight();
            }
        });

        ViewTreeObserver vto_iv4 = iv4.getViewTreeObserver();
        vto_iv4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight4 = iv4.getHeight();
            }
        });

        // Turns each new vertical offset into the title bar's visibility and the selected tab.
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // The title bar appears only once the offset is past 200 px; at 200 or
                // less it is hidden again.
                if (y > 200) {

                    // The grow animation is attached only when the bar was hidden, so it plays on
                    // the change from hidden to shown and not on every scroll event.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    // Tabs follow the current offset y, with every boundary pulled up by 200
                    // px. With mHeight 600, mIvHeight1 800 and mIvHeight2 900, tab 0 covers 200 <
                    // y < 1200 and tab 1 covers 1200 to 2100. At exactly a boundary such as
                    // 2100, no branch matches and the current tab stays.
                    if (y < mHeight + mIvHeight1 - 200) {
                        //第一个标签
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        //第二个标签
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        //第三个标签
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < y) {
                        //第四个标签
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    // Hides the title bar whenever the offset is 200 px or less, including right
                    // after the page is scrolled back to the top.
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean isStopped) {

            }
        });

        // Builds one tab entry per title, pairing it with the selected and unselected icons at the
        // same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        // The decor view is kept and used to look up the tab layout by its id; the result replaces
        // the bound field before the tab data is set on it.
        mDecorView = getWindow().getDecorView();
        // 给ctl_tab_layout初始化
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        // 给ctl_tab_layout设置标签数据
        ctlTabLayout.setTabData(mTabEntities);

        // Tapping a tab scrolls to the start of its section minus 100 px. With mHeight 600 and
        // mIvHeight1 800, tab 1 scrolls to 1300, which falls inside the scroll listener's range
        // for tab 1 (1200 to 2100), so both listeners agree on the tab.
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {

                    // Tab 0 goes to the end of the header minus 100 px; with mHeight 600 that is
                    // offset 500, which is past the 200 px threshold.
                    scvScrollView.scrollTo(0, mHeight - 100);
                    // 把代标题显示出来
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // The tab is selected here as well, so the highlight is set even if no scroll
                    // event follows.
                    ctlTabLayout.setCurrentTab(0);
                } else if (position == 1) {

                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 - 100);
                    // 把代标题显示出来
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(1);
                } else if (position == 2) {
                    // Tab 2's target is the header plus the first two images, minus 100 px.
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 - 100);
                    // 把代标题显示出来
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(2);
                } else if (position == 3) {
                    // Tab 3's target adds the third image height to the previous sum.
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 100);
                    // 把代标题显示出来
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(3);
                }
            }

            // Tapping the tab that is already selected does nothing; the page does not scroll
            // again.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // The back arrow, the title-bar back arrow and a tap anywhere on the title bar all close
        // this screen.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_contact_custom_service:
                // The token is read with an empty-string default, so a missing token is treated
                // the same as an empty one and leads to the login screen.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intentLogin = new Intent();
                    intentLogin.setClass(this, LoginActivity.class);
                    startActivity(intentLogin);
                } else {
                    Intent intents = new Intent();
                    // The application context serves only as the package context for the explicit
                    // intent that opens the chat screen.
                    intents.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intents);//启动聊天界面
                }
                break;
            case R.id.tv_immediately_order:
                // Applying uses the same token check as contacting customer service; only a user
                // with a token reaches createOrder.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intentLogin = new Intent();
                    intentLogin.setClass(this, LoginActivity.class);
                    startActivity(intentLogin);
                } else {
                    createOrder();
                }
                break;
        }
    }

    private void createOrder() {
        // Sends the stored token and the fixed code "298" through PayNetWork.SystemCertification.
        PayNetWork.SystemCertification(StringUtils.toString(PreferencesUtils.get("token", "")), "298", new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // A response without the success flag shows nothing, so only successful responses
                // show the server message.
                if (response.isSucc()) {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the message from the failure response is shown as a toast.
                showToast(response.getMsg());
            }
        });
    }
}
