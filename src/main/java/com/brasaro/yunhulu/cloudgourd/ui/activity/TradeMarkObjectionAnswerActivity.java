/*
 * Shows the trademark objection-reply service page: a top block, four stacked section images, a
 * price loaded from the network, and buttons to contact support or place an order. Global-layout
 * listeners record the top block and image heights into shared fields, and those heights map the
 * scroll offset to one of four tabs. They also give the offset that a tapped tab scrolls to.
 * Scrolling past 200 pixels shows a title bar that is hidden otherwise. Ordering needs a stored
 * token, then a confirmation popup, then an order request using the same service code and index as
 * the price request, which opens the payment screen with the returned order number.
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

/**
 * 商标异议答辩
 */
public class TradeMarkObjectionAnswerActivity extends GourdBaseActivity {

    /**
     * Its scroll listener in initScroll drives both the title bar's visibility and the highlighted
     * tab.
     */
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;

    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;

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

    /**
     * 选项卡标题
     */
    private final String[] mTitles = {
            "产品描述", "服务流程", "所需材料", "常见问题"
    };
    /**
     * This field is looked up again by id in initScroll and reassigned there before any tab data
     * is set.
     */
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;

    /**
     * 选项卡未选中图标
     */
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};

    /**
     * 选项卡选中图标
     */
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};

    /**
     * Filled in initScroll by index from the title and icon arrays, so each icon array needs at
     * least as many entries as mTitles.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Root view used in initScroll to find the tab layout by id.
     */
    private View mDecorView;

    /**
     * ll_top_layout 高度
     */
    private int mHeight;

    /**
     * Image heights stay 0 until the first layout pass reports them, so tab boundaries before
     * layout rest on mHeight alone.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;

    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;

    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;

    /**
     * Sent together with the code "A4" in both the price and create-order requests, so the quoted
     * price and the ordered item use the same pair.
     */
    private String mIndex = "101";

    /**
     * Kept as a field so the popup's confirm and cancel handlers can dismiss it.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before binding, because ButterKnife.bind looks up each
        // @BindView id in it.
        setContentView(R.layout.activity_service_base_1);

        FullScreenUtils.fullScreen(this);

        // initView and getPrice both touch bound fields, so they must come after this call.
        ButterKnife.bind(this);

        initView();

        getPrice();

    }

    private void initView() {

        // Every click listener here is the activity itself, and onClick tells the views apart by
        // id.
        ivBack.setOnClickListener(this);

        ivTitleBack.setOnClickListener(this);

        // Tapping the floating title bar also closes the screen, like both back icons.
        rlTitleLayout.setOnClickListener(this);

        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);

        tvName.setText(getString(R.string.trade_mark_objection_answer));
        tvTitleName.setText(getString(R.string.trade_mark_objection_answer));

        ImageLoader imageLoader = ImageLoader.getInstance();
        // Initialises the shared loader with a default configuration each time this screen is
        // created, before any displayImage call.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // Each image URL is Constant.PICTURE_URL followed by a fixed file name for this service.
        imageLoader.displayImage(Constant.PICTURE_URL + "sbyydb_banner.png", ivBanner, GourdApp.setImageOptionsConfig());

        imageLoader.displayImage(Constant.PICTURE_URL + "sbyydb_cpms.png", iv1, GourdApp.setImageOptionsConfig());
        imageLoader.displayImage(Constant.PICTURE_URL + "sbyydb_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        imageLoader.displayImage(Constant.PICTURE_URL + "sbyydb_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        imageLoader.displayImage(Constant.PICTURE_URL + "sbyydb_cjwt.png", iv4, GourdApp.setImageOptionsConfig());

        initScroll();
    }

    private void getPrice() {

        TradeMarkServiceNetWork.GetPrice("A4", mIndex, new SuccessCallBack<TradeMarkServicePriceBean>() {

            @Override
            public void onSuccess(TradeMarkServicePriceBean response) {

                // Rounds the amount up to a whole number before display, for example 299.01
                // becomes 300.0 from ceil and then 300, shown after the currency string.
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());

            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the price view keeps its layout text and only a toast appears.
                showToast(R.string.request_error);
            }
        });
    }

    private void initScroll() {

        // These listeners are never removed, so every layout pass refreshes the stored heights,
        // for example after an image finishes loading and changes size.
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                mHeight = llTopLayout.getHeight();

            }
        });

        ViewTreeObserver iv_vto1 = iv1.getViewTreeObserver();
        iv_vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                mIvHeight1 = iv1.getHeight();

            }
        });

        ViewTreeObserver iv_vto2 = iv2.getViewTreeObserver();
        iv_vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                mIvHeight2 = iv2.getHeight();

            }
        });

        ViewTreeObserver iv_vto3 = iv3.getViewTreeObserver();
        iv_vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                mIvHeight3 = iv3.getHeight();

            }
        });

        ViewTreeObserver iv_vto4 = iv4.getViewTreeObserver();
        iv_vto4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                mIvHeight4 = iv4.getHeight();

            }
        });

        // The thresholds below are section start offsets, meaning mHeight plus the heights of the
        // images above that section, each shifted 200 pixels earlier.
        scvScrollView.setScrollViewListener(new IScrollViewListener() {

            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (scrollY > 200 ) {

                    // The grow animation is set only on the change from hidden to shown, so it
                    // does not restart on every scroll event.
                    if (rlTitleLayout.getVisibility() == View.GONE) {

                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());

                    }

                    // Example with mHeight 600 and image heights 1000, 800 and 900: scrollY
                    // between 200 and 1400 picks tab 0, 1400 to 2200 picks tab 1, 2200 to 3100
                    // picks tab 2, and above 3100 picks tab 3. A value exactly on a boundary, such
                    // as 1400, matches no branch and leaves the current tab unchanged.
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    /** 产品描述 Tab **/
                    if (scrollY < mHeight + mIvHeight1 - 200 ) {

                        ctlTabLayout.setCurrentTab(0);

                        /** 服务流程 Tab **/
                    } else if (mHeight + mIvHeight1 - 200 < scrollY && scrollY < mHeight + mIvHeight1 + mIvHeight2 - 200) {

                        ctlTabLayout.setCurrentTab(1);

                        /** 所需材料 Tab **/
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < scrollY && scrollY < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {

                        ctlTabLayout.setCurrentTab(2);

                        /** 常见问题 Tab **/
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < scrollY) {

                        ctlTabLayout.setCurrentTab(3);

                    }

                } else {

                    // At 200 pixels or less the title bar is hidden, so the next time it reappears
                    // it animates again.
                    rlTitleLayout.setVisibility(View.GONE);

                }

            }

            // Nothing happens when scrolling stops; the tab has already been updated while
            // scrolling.
            @Override
            public void onScrollStopped(boolean ifStay) {


            }

        });

        // Each tab entry pairs a title with its selected and unselected icons at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();

        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        // Tab data must be set before the select listener can report positions 0 to 3.
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {

                if (position == 0) {

                    // Each tab scrolls to its section start minus 100. With the example heights,
                    // tab 1 goes to 1500, which lies in the 1400 to 2200 band that the scroll
                    // mapping gives tab 1, and tab 0 goes to 500, which is past the 200-pixel
                    // point where the bar appears.
                    scvScrollView.scrollTo(0, mHeight - 100);

                    // Same guard as in the scroll listener: animate only if the bar is currently
                    // hidden.
                    if (rlTitleLayout.getVisibility() == View.GONE) {

                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());

                    }

                    rlTitleLayout.setVisibility(View.VISIBLE);

                    // Sets the tab directly as well, so the highlight matches the tapped tab
                    // whatever the scroll mapping picks.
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

                    // The last section starts after the top block and the first three images.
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

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_contact_custom_service:
                // A missing token reads as the empty default, so a user without a token is sent to
                // login instead of chat.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {

                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);

                } else {

                    Intent intent = new Intent();
                    // Chat is opened only when a token is stored.
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);

                }
                break;
            case R.id.tv_immediately_order:
                // Ordering needs the same token check as support; only a user with a token sees
                // the confirmation popup.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {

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

    private void confirm() {

        // Inflated with no parent, so the popup's own setup in PopupWindowUtils decides its size
        // and placement.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);

        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the order request starts, so it is gone whether
                // the request succeeds or fails.
                mPopupWindow.dismiss();
                createOrder();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

    }

    private void createOrder() {

        // The stored token goes through StringUtils.toString, and the service code and index match
        // those used by getPrice.
        TradeMarkServiceNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "A4", mIndex, new SuccessCallBack<CreateOrderBean>() {

            @Override
            public void onSuccess(CreateOrderBean response) {

                // The response data is the new order number, which the payment screen receives
                // under the "OrderNumber" extra.
                String orderNumber = response.getData();

                Intent intent = new Intent();
                intent.putExtra("OrderNumber", orderNumber);
                intent.setClass(getApplication(), TradeMarkServicePayActivity.class);
                startActivity(intent);
            }

            // On failure the user stays on this screen with an error message.
            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });

    }

}
