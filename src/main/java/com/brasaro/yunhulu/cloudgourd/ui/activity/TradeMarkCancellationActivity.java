/*
 * Shows a service page for trademark cancellation: a header with banner, name and price, four
 * image sections, a tab bar tied to the scroll position, and buttons to chat or order. onCreate
 * binds the views, then initView loads the images and calls initScroll, then getPrice requests the
 * price. initScroll records the header and section heights through layout listeners. Those heights
 * drive both directions: scrolling selects a tab, and tapping a tab scrolls. Chat and order both
 * require a stored token. Ordering goes confirm popup, then createOrder, then the pay screen with
 * the returned order number.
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

public class TradeMarkCancellationActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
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
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    /**
     * One title per tab. The loop in initScroll reads both icon arrays at the same index, so all
     * three arrays must keep the same length (four each now).
     */
    private final String[] mTitles = {"产品描述", "服务流程", "所需材料", "常见问题"};
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs
    };
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs
    };
    /**
     * Filled once in initScroll; running that loop again would append a duplicate set of tabs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Height of the top layout, which is the scroll offset where the first image section starts;
     * stays 0 until the first layout pass.
     */
    private int mHeight;
    private View mDecorView;

    /**
     * Heights of the four image sections, in tab order. While they are 0, every tab boundary
     * collapses onto mHeight minus the fixed offset.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;

    /**
     * Sent together with "A4" to both GetPrice and CreateOrder, so the shown price and the created
     * order refer to the same item; change both calls together.
     */
    private String mIndex = "97";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound views exist, and initView
        // must follow bind because it uses them.
        setContentView(R.layout.activity_service_base_1);
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);
        initView();
        getPrice();
    }

    private void initView() {
        // All five clickable views share this activity as listener and are told apart by ID in
        // onClick.
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);

        tvName.setText(getString(R.string.trade_mark_cancellation));
        tvTitleName.setText(getString(R.string.trade_mark_cancellation));

        // The image loader is initialised here with a default configuration, before any
        // displayImage call below.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbzx_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        // iv1 to iv4 are the sections for tabs 0 to 3 in that order, and the scroll math sums
        // their heights in this order.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbzx_cpms.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbzx_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbzx_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbzx_cjwt.png", iv4, GourdApp.setImageOptionsConfig());

        initScroll();
    }

    private void getPrice() {
        // On failure only a toast is shown, and tvPrice keeps whatever text the layout gave it.
        TradeMarkServiceNetWork.GetPrice("A4", mIndex, new SuccessCallBack<TradeMarkServicePriceBean>() {
            @Override
            public void onSuccess(TradeMarkServicePriceBean response) {

                // The amount is rounded up to a whole number before display. For example, 299.2
                // becomes ceil 300.0, then int 300, giving the rmb string followed by 300.
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    private void initScroll() {
        // These layout listeners stay registered. Each later layout pass, such as one after an
        // image finishes loading and resizes its view, rewrites the stored height.
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeight = llTopLayout.getHeight();
            }
        });

        ViewTreeObserver vto_iv_1 = iv1.getViewTreeObserver();
        vto_iv_1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight1 = iv1.getHeight();
            }
        });

        ViewTreeObserver vto_iv_2 = iv2.getViewTreeObserver();
        vto_iv_2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight2 = iv2.getHeight();
            }
        });

        ViewTreeObserver vto_iv_3 = iv3.getViewTreeObserver();
        vto_iv_3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight3 = iv3.getHeight();
            }
        });

        ViewTreeObserver vto_iv_4 = iv4.getViewTreeObserver();
        vto_iv_4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight4 = iv4.getHeight();
            }
        });

        // Show the title bar once scrolled past the top and keep the selected tab in sync with the visible section
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // Uses the current scroll position with a 200 px threshold. Below it the title
                // bar is hidden. Each later tab range starts 200 px before its section.
                if (y > 200) {
                    // The grow animation is attached only when the bar is coming back from GONE,
                    // so it plays once per appearance rather than on every scroll event.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Example: with mHeight 600, section 1 of 1000 and section 2 of 800, tab 0 is
                    // below 1400 and tab 1 is from 1400 to 2200. A value exactly equal to a range
                    // end matches no branch and leaves the current tab as it was.
                    if (y < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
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

        // Builds one tab entity per title, pairing the selected and unselected icon at the same
        // index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);

        // Tab data is set only after mTabEntities is filled, so the bar shows all four tabs.
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab scrolls to its section start minus 100, which lies inside the scroll
                // listener's range for that same tab. With mHeight 600 and section 1 of 1000, tab
                // 1 scrolls to 1500, inside 1400 to 2200, so the scroll event keeps tab 1
                // selected. Tab 0 with mHeight 600 goes to 500, which is above 200, so the bar
                // stays visible.
                if (position == 0) {
                    // The title bar is made visible here directly as well, with the same one-time
                    // animation rule as the scroll listener.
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
        // Both back icons and a tap anywhere on the title bar close the page.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_contact_custom_service:
                // An empty or absent token (the default is "") counts as logged out and opens the
                // login screen instead of chat. The cast expects the stored value to be a String.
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
                // Ordering uses the same token check. Only a logged-in user reaches the confirm
                // popup.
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

    /**
     * Holds the most recent popup. Each confirm call creates a new one and overwrites this field,
     * and both buttons dismiss through it.
     */
    private PopupWindow mPopupWindow;

    private void confirm() {
        // Inflated without a parent; PopupWindowUtils places the content in the centre of the
        // screen.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the request starts, so it is closed whatever the
                // outcome.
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

    private void createOrder() {
        // The token is read again at request time and converted with StringUtils.toString, and it
        // is sent with the same "A4" and mIndex as the price request.
        TradeMarkServiceNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "A4", mIndex, new SuccessCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean response) {

                // The response data is the new order number. It is passed to the pay screen under
                // the key OrderNumber.
                String orderNumber = response.getData();

                Intent intent = new Intent();
                intent.putExtra("OrderNumber", orderNumber);
                intent.setClass(getApplication(), TradeMarkServicePayActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure no pay screen opens. Tapping order again shows a fresh confirm popup
                // and retries.
                showToast(R.string.request_error);
            }
        });
    }
}
