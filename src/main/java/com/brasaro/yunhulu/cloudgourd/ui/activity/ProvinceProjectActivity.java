/*
 * Shows a full-screen detail page of four stacked image sections under a top block, keeps a
 * four-entry tab bar in step with the scroll position, and lets a logged-in user contact support
 * or place an order. onCreate binds the views and calls initView, which loads the images and then
 * calls initScroll. initScroll stores the measured heights of the top block and of each image in
 * fields through layout listeners, and both the scroll listener and the tab listener compute
 * section offsets from those fields. With a stored token, the order button opens a confirmation
 * popup, and confirming calls createOrder, which on success opens the payment screen with the
 * returned order number.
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
 * 省级项目
 *
 */

public class ProvinceProjectActivity extends GourdBaseActivity {

    /**
     * Compact title bar, hidden near the top of the page and shown once the page scrolls past 200
     * px or a tab is tapped; clicking it closes the screen just like the two back icons.
     */
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_name)
    TextView tvName;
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
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;


    /**
     * Built anew in confirm and kept in a field so the listeners on the popup's own buttons can
     * dismiss it.
     */
    private PopupWindow mPopupWindow;
    private View mDecorView;
    /**
     * Measured height of llTopLayout, rewritten on every layout pass; it stays 0 until the first
     * pass, so offsets computed before then leave the top block out.
     */
    private int mHeight;

    private final String[] mTitles = {
            "产品描述", "服务流程", "所需材料", "常见问题"
    };
    /**
     * Indexed in parallel with mTitles: the loop in initScroll reads index i of mTitles and both
     * icon arrays, so each icon array must be at least as long as mTitles.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Measured heights of iv1 to iv4, set by layout listeners; running sums of these plus mHeight
     * give the scroll offset where each section starts.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;

    /**
     * The layout must be set before ButterKnife binds the fields, and initView needs those bound
     * fields, so this order cannot change.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_base_1);
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Each clickable view routes to onClick, which dispatches on the view id.
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);

        tvName.setText(getString(R.string.province_project));
        tvTitleName.setText(getString(R.string.province_project));
        // This page shows no price, so the price line is hidden and the order button is relabelled
        // as an application.
        tvPrice.setVisibility(View.GONE);
        tvImmediatelyOrder.setText(R.string.immediately_application);

        // ImageLoader初始化
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Each URL is the shared PICTURE_URL prefix plus a fixed file name; iv1 to iv4 sit in the
        // page in the same order as tabs 0 to 3.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL +
                "shengjxm_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL +
                "shengjxm_cpms.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL +
                "shengjxm_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL +
                "shengjxm_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL +
                "shengjxm_cjwt.png", iv4, GourdApp.setImageOptionsConfig());

        initScroll();
    }

    /**
     * Only registers listeners: the heights arrive later, so a scroll or tab tap before the first
     * layout pass works with zeros. The layout listeners stay registered, so each later layout
     * pass refreshes the stored heights.
     */
    private void initScroll() {
        // 获取顶部高度
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeight = llTopLayout.getHeight();
            }
        });

        // 获取图片高度1
        ViewTreeObserver vto1 = iv1.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight1 = iv1.getHeight();
            }
        });
        // 获取图片高度2
        ViewTreeObserver vto2 = iv2.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight2 = iv2.getHeight();
            }
        });
        // 获取图片高度3
        ViewTreeObserver vto3 = iv3.getViewTreeObserver();
        vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight3 = iv3.getHeight();
            }
        });
        // 获取图片高度4
        ViewTreeObserver vto4 = iv4.getViewTreeObserver();
        vto4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight4 = iv4.getHeight();
            }
        });

        // The second parameter l is compared against vertical heights, so it serves as the
        // vertical scroll offset here.
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int l, int oldx, int oldy) {
                // Past 200 px the title bar shows and the tab follows the section in view; each
                // boundary is moved 200 px earlier, so a tab switches shortly before its section's
                // top reaches the scroll origin.
                if (l > 200) {
                    // The grow animation is attached only on the hidden-to-visible change, so it
                    // does not restart on every scroll event.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    // Sections are stacked, so each boundary is a running sum of heights. With
                    // mHeight 600 and images 1000, 800 and 900, the tabs are: 0 below 1400, 1 for
                    // 1400 to 2200, 2 for 2200 to 3100, and 3 above 3100. At an exact boundary such
                    // as 2200, no branch matches and the current tab is kept.
                    if (l < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < l &&
                            l < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < l &&
                            l < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 -
                            200 < l) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    // At or below 200 px the title bar is hidden again, and the selected tab is
                    // left as it was.
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean b) {

            }
        });

        // Builds one entry per title; setTabData below needs this list filled first.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();
        // Looks up the tab layout again from the window's decor view and overwrites the field
        // ButterKnife bound.
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);

        // Scrolls to 100 px before the tapped section's start, using the same running sums as the
        // scroll listener, and shows the title bar. Example: with mHeight 600 and image heights
        // 1000 and 800, tab 2 scrolls to 2300, which the scroll listener maps back to tab 2
        // because 2200 < 2300 < 3100.
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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

            // Tapping the tab that is already selected does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Three views close the screen. The two action buttons first check for a stored login token
     * and send the user to LoginActivity when it is missing or empty.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_contact_custom_service:
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token",
                        ""))) {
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
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token",
                        ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    confirm();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inflates a new popup on each call; its confirm button dismisses the popup before placing the
     * order, and its cancel button only dismisses it.
     */
    private void confirm() {
        View contentView = LayoutInflater.from(this).inflate(R.layout
                .popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow,
                this);

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new
                                                                             View.OnClickListener() {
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
     * Sends the order with the fixed codes C11 and 232 and the stored token. On success it shows
     * the server message, opens WaitPayActivity with the order type and the returned order number,
     * and closes this screen. A reply whose isSucc is false, or a failure, leaves the user on this
     * page, because neither path takes any action in this callback.
     */
    private void createOrder() {
        PayNetWork.HighProject(StringUtils.toString(PreferencesUtils.get("token", "")),
                "C11", "232", "", "", new SuccessCallBack<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean response) {
                        if (response.isSucc()) {
                            showToast(response.getMsg());
                            Intent intent = new Intent();
                            // OrderType repeats the code sent in the request above.
                            intent.putExtra("OrderType", "C11");
                            intent.putExtra("OrderNumber", response.getData());
                            intent.setClass(getApplication(), WaitPayActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_from_right,
                                    R.anim.out_to_left);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {

                    }
                });
    }
}
