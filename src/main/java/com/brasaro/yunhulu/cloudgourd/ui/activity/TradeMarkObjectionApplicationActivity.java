/*
 * Shows the detail page for the trademark objection application service and lets the user price
 * and order it. onCreate binds the views, loads the banner and four section images, wires the
 * scrolling and tabs, then requests the price for the "A4"/mIndex pair. The four section heights
 * and the top block height are measured after layout into fields that both the scroll listener and
 * the tab listener read, so scrolling highlights a tab and tapping a tab scrolls to its section.
 * Contact and order actions check for a stored token, send the user to login when it is empty, and
 * otherwise open chat or confirm an order that leads to the pay screen.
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
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkServicePriceBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.TradeMarkServiceNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;

public class TradeMarkObjectionApplicationActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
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
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;

    /**
     * Tab labels, one per section image iv1 to iv4 in the same order; their count sets how many
     * tabs are built.
     */
    private final String[] mTitles = {
            "产品描述", "服务流程", "所需材料", "常见问题"
    };

    /**
     * Read by the same index as mTitles in the tab-building loop, so this array and mIconSelectIds
     * need at least as many entries as mTitles.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    /**
     * Filled once by initScroll, which onCreate calls a single time, so it holds four entries.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private View mDecorView;
    private PopupWindow mPopupWindow;
    /**
     * Height of the top block above the tabbed sections. It is 0 until the first layout pass sets
     * it, and every section offset is measured from it.
     */
    private int mHeight;
    /**
     * Heights of the four section images in order, each 0 until its layout listener runs; running
     * sums of them mark where each section starts.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;
    /**
     * Sent with the "A4" code to both the price request and the order request, so the price shown
     * and the order created use the same pair.
     */
    private String mIndex = "102";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, since binding looks up the annotated
        // views in the inflated layout.
        super.onCreate(savedInstanceState);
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

        tvName.setText(getString(R.string.trade_mark_objection_application));
        tvTitleName.setText(getString(R.string.trade_mark_objection_application));

        // The shared loader is configured here, before any displayImage call below, because those
        // calls need a configured instance.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // Each image name is appended to the shared picture URL prefix, and all five images use
        // the same display options from GourdApp.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbyysq_banner.png", ivBanner, GourdApp.setImageOptionsConfig());

        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbyysq_cpms.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbyysq_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbyysq_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbyysq_cjwt.png", iv4, GourdApp.setImageOptionsConfig());

        initScroll();
    }

    private void getPrice() {
        // Asynchronous: the price text stays as the layout left it until onSuccess runs.
        TradeMarkServiceNetWork.GetPrice("A4", mIndex, new SuccessCallBack<TradeMarkServicePriceBean>() {
            @Override
            public void onSuccess(TradeMarkServicePriceBean response) {
                // The amount is rounded up before it is shown, so 299.2 becomes 300 and displays
                // as the currency string followed by 300.
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the price text is not updated, and only a toast reports the error.
                showToast(R.string.request_error);
            }
        });
    }

    private void initScroll() {
        // Each listener reruns on every layout pass of the tree, so the stored heights follow the
        // latest layout, including after the images finish loading and resize.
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
        // Reads the heights stored by the listeners above; it compares the offset against the same
        // sums the tab listener uses to jump to sections.
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // The title bar appears once the scroll offset passes 200 px and is hidden
                // below that. The animation runs only when the bar changes from GONE to visible.
                if (y > 200) {
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Example with mHeight 600 and image heights 1000, 800 and 900: offsets 201 to
                    // 1399 select tab 0, 1401 to 2199 tab 1, 2201 to 3099 tab 2, and above 3100
                    // tab 3. An offset of exactly 1400, 2200 or 3100 matches no branch and keeps
                    // the current tab. Before layout all heights are 0, so any offset over 200
                    // selects tab 3.
                    if (y < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if ((mHeight + mIvHeight1 - 200 < y) && (y < mHeight + mIvHeight1 + mIvHeight2 - 200)) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if ((mHeight + mIvHeight1 + mIvHeight2 - 200 < y) && (y < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200)) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < y) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean stopped) {

            }
        });

        // Pairs each title with its selected and unselected icon by position, so tab i always
        // refers to section image i+1.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mDecorView = getWindow().getDecorView();
        // The tab layout is looked up again from the window decor view before it receives its tab
        // data and select listener.
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        // Each position scrolls to 100 px above its section's start. With mHeight 600 and first
        // image height 1000, tab 1 scrolls to 1500, which lies inside the 1401 to 2199 range the
        // scroll listener maps to tab 1, so both listeners agree on the selected tab.
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    // The same show-with-animation step runs in every branch, so a tab tap makes
                    // the title bar visible even when the page was near the top.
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

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both back icons and a tap on the title bar itself close the page.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_contact_custom_service:
                // An empty stored token means the user is not logged in, so the login screen opens
                // instead of chat.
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
                // Ordering needs the same token check; only a logged-in user reaches the
                // confirmation popup.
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
        // A new popup and content view are made on each order tap, and mPopupWindow is pointed at
        // the newest one so its buttons dismiss that instance.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        // Confirm closes the popup first and then sends the order, so the popup is gone before the
        // pay screen opens on success.
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                createOrder();
            }
        });
        // Cancel only closes the popup and sends no request.
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void createOrder() {
        // The stored token goes through StringUtils.toString so a String is passed along with the
        // service code and mIndex.
        TradeMarkServiceNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "A4", mIndex, new SuccessCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean response) {
                // The data field of the response carries the new order number, which the pay
                // screen receives under the "OrderNumber" extra.
                String OrderNumber = response.getData();
                Intent intent = new Intent();
                intent.putExtra("OrderNumber", OrderNumber);
                intent.setClass(getApplication(), TradeMarkServicePayActivity.class);
                startActivity(intent);
            }

            // A failed order shows an error message and stays on this screen.
            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }
}
