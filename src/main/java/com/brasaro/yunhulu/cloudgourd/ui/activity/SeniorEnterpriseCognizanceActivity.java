/*
 * Shows a product page made of a banner and four section images, each fetched by file name from
 * Constant.PICTURE_URL. A tab strip follows the scroll position and scrolls to a section when
 * tapped. initScroll records the measured heights of the top block and of each section image
 * through layout listeners, and both the scroll listener and the tab listener compute section
 * offsets from those shared fields. The contact and apply buttons first require a stored login
 * token. Applying opens a confirmation popup whose confirm button creates order type "C11" through
 * PayNetWork and, on success, hands the returned order number to WaitPayActivity.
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
 * 高新技术企业认定
 */

public class SeniorEnterpriseCognizanceActivity extends GourdBaseActivity {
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
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;

    /**
     * Height of llTopLayout, which is where the first section starts; it stays 0 until the first
     * layout pass.
     */
    private int mHeight;
    /**
     * Confirmation popup created in confirm(); kept as a field so that its buttons can dismiss it.
     */
    private PopupWindow mPopupWindow;

    private View mDecorView;
    /**
     * Tab labels; their order defines the tab indices 0 to 3 used by both listeners, and the two
     * icon arrays must have at least as many entries.
     */
    private final String[] mTitles = {"产品描述", "服务流程", "所需材料", "常见问题"};

    /**
     * Both icon arrays point at the same drawable, so selected and unselected tabs share one icon.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs};

    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Measured heights of iv1 to iv4, updated on every layout pass; the offset sums use only the
     * first three, since section 4 starts after them.
     */
    private int mIvHeight1 = 0, mIvHeight2 = 0, mIvHeight3 = 0, mIvHeight4 = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

        // The same product name fills the header and the compact title bar; the price line is
        // hidden and the order button is relabelled for an application.
        tvName.setText(getString(R.string.senior_enterprise_cognizance));
        tvTitleName.setText(getString(R.string.senior_enterprise_cognizance));
        tvPrice.setVisibility(View.GONE);
        tvImmediatelyOrder.setText(R.string.immediately_application);

        // ImageLoader must be initialised before the displayImage calls below; the images load
        // asynchronously, so their view heights settle only after later layouts.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gxjsqyrd_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        // File names are appended to one base URL, and the images go into iv1 to iv4 in the same
        // order as the tab titles.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gxjsqyrd_cpms.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gxjsqyrd_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gxjsqyrd_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gxjsqyrd_cjwt.png", iv4, GourdApp.setImageOptionsConfig());
        initScroll();
    }

    private void initScroll() {
        // Heights are unknown until layout, so each listener copies a height into a field whenever
        // a layout pass completes. The listeners are never removed, so the values keep tracking
        // later size changes, such as images finishing their load.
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
        // Past 200 px of scroll, the compact title bar is shown and the current tab follows the
        // section under the top. The bar is animated only on the change from GONE to visible. At
        // 200 px or less the bar is hidden.
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int scrollY, int oldX, int oldY) {
                if (scrollY > 200) {
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Example with mHeight 600 and image heights 1000, 800, 700: tab 0 below 1400,
                    // tab 1 from 1401 to 2199, tab 2 from 2201 to 2899, tab 3 from 2901. A value
                    // exactly on an edge such as 1400, 2200 or 2900 matches no branch and
                    // the tab stays as it was. Before layout all heights are 0, so any scroll past
                    // 200 selects tab 3.
                    if (scrollY < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < scrollY && scrollY < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < scrollY && scrollY < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < scrollY) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            // Stopping a scroll changes nothing; only the position reported in onScrollChanged
            // drives the bar and the tabs.
            @Override
            public void onScrollStopped(boolean isStopped) {
            }
        });

        // The loop indexes both icon arrays by title position to build the entities that
        // setTabData needs.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();
        // Looks the tab layout up again in the decor view by the id ButterKnife already bound,
        // replacing the bound reference before the tab data and listener are attached.
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Every branch lands 100 px past the point where the scroll listener switches
                // tabs, since that listener uses 200. A landing position such as 1500 for tab 1
                // therefore lies inside that tab's range of 1401 to 2199.
                if (position == 0) {
                    // Each tab scrolls to its section start less 100 px. With the example above,
                    // tab 1 goes to 1500; the tab is also set explicitly after scrolling.
                    scvScrollView.scrollTo(0, mHeight - 100);
                    // The bar is shown directly here rather than left to the scroll listener; the
                    // animation plays only when the bar was hidden.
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
                    // Tab 3 scrolls to the sum of the top block and the first three images, less
                    // 100; iv4's height enters no offset.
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
        // All three back controls, including a tap on the compact title bar itself, close the
        // page.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_contact_custom_service:
                // To this page, an empty stored token means not logged in, so both buttons open
                // LoginActivity instead of their action.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))){
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    // getApplication only supplies the package for the explicit component;
                    // startActivity is still called on this activity.
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_immediately_order:
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))){
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }else {
                    confirm();
                }
                break;
        }
    }

    /**
     * 显示确认弹窗
     */
    private void confirm() {
        // Each tap inflates a fresh popup and overwrites mPopupWindow.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView,mPopupWindow,SeniorEnterpriseCognizanceActivity.this);

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the request starts, so a failed or unsuccessful
                // order leaves the user on this page with no message.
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
     * 确认提交订单
     */
    private void createOrder() {
        // Order type "C11" is sent with the fixed value "231" and two empty strings; the same type
        // code is later passed to WaitPayActivity.
        PayNetWork.HighProject(StringUtils.toString(PreferencesUtils.get("token","")), "C11", "231", "", "", new SuccessCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean response) {
                if (response.isSucc()){
                    showToast(response.getMsg());
                    Intent intent = new Intent();
                    intent.putExtra("OrderType","C11");
                    // The response data is passed on as the order number, and finish removes this
                    // page, so going back from the payment screen skips it.
                    intent.putExtra("OrderNumber",response.getData());
                    intent.setClass(getApplication(), WaitPayActivity.class);
                    startActivity(intent);
                    // Must follow startActivity so that the slide-in transition applies to that
                    // launch.
                    overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                    finish();
                }
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }
}
