/*
 * Displays a service detail page built from a banner and four stacked image sections, with a
 * sticky tab bar, a price fetched from the server, and buttons to chat with customer service or
 * place an order. Layout listeners store the top layout's height and each section image's height
 * in fields. The scroll listener and the tab listener both derive section offsets from cumulative
 * sums of those fields, so scrolling selects a tab and tapping a tab scrolls to its section.
 * Ordering runs from a login check, through a confirmation popup, to an order request whose
 * returned number opens the payment screen.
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

public class RenownedTradeMarkActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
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
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Holds the most recent confirmation popup; it is replaced each time confirm runs and stays
     * null until then.
     */
    private PopupWindow mPopupWindow;

    /**
     * Height of llTopLayout, the block above the first section; every section offset starts from
     * this value, and it stays 0 until the first layout pass.
     */
    private int mHeight;

    private View mDecorView;
    /**
     * Tab labels, paired by index with the two icon arrays below; all three arrays must keep the
     * same length because the tab loop reads them at the same index.
     */
    private final String[] mTitles = {"产品描述", "服务流程", "所需材料", "常见问题"};
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Heights of the four section images, updated on each layout pass; while they are 0, the
     * section offsets collapse onto mHeight.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;

    /**
     * Sent together with "A4" in both the price request and the order request, so the shown price
     * and the created order refer to the same pair.
     */
    private String mIndex = "118";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_base_1);
        FullScreenUtils.fullScreen(this);
        // setContentView must run before ButterKnife.bind, and bind before initView, because the
        // bound fields are null until the layout is inflated and bound.
        ButterKnife.bind(this);
        initView();
        // The price request starts after the views are bound, since its callback writes into
        // tvPrice.
        getPrice();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);
        tvName.setText(getString(R.string.renowned_trade_mark));
        tvTitleName.setText(getString(R.string.renowned_trade_mark));
        // ImageLoader must be initialized before the displayImage calls below; each file name is
        // appended to Constant.PICTURE_URL and loaded with the options from GourdApp.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "cmsb_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "cmsb_cpms.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "cmsb_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "cmsb_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "cmsb_cjwt.png", iv4, GourdApp.setImageOptionsConfig());

        initScroll();
    }

    private void getPrice() {
        TradeMarkServiceNetWork.GetPrice("A4", mIndex, new SuccessCallBack<TradeMarkServicePriceBean>() {
            @Override
            public void onSuccess(TradeMarkServicePriceBean response) {
                // Rounds the amount up and drops the fraction, so an amount of 1299.2 shows as the
                // rmb string followed by 1300.
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue()) ;
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    private void initScroll() {
        // None of these listeners is removed, so the stored heights are refreshed on every later
        // layout pass, not only the first.
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeight = llTopLayout.getHeight();
            }
        });
        ViewTreeObserver vto1 = iv1.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight1 = iv1.getHeight();
            }
        });
        ViewTreeObserver vto2 = iv2.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight2 = iv2.getHeight();
            }
        });
        ViewTreeObserver vto3 = iv3.getViewTreeObserver();
        vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight3 = iv3.getHeight();
            }
        });
        ViewTreeObserver vto4 = iv4.getViewTreeObserver();
        vto4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight4 = iv4.getHeight();
            }
        });
        // Only the vertical offset i1 is read; the other three arguments are ignored.
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int i, int i1, int i2, int i3) {
                // The title bar shows only when i1 is above 200. At 200 or below it is hidden.
                if (i1 > 200) {
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // select the tab of the section currently scrolled into view
                    if (i1 < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if ((mHeight + mIvHeight1 - 200 < i1) && (i1 < mHeight + mIvHeight1 + mIvHeight2 - 200)) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if ((mHeight + mIvHeight1 + mIvHeight2 - 200 < i1) && (i1 < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200)) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < i1) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean i) {
            }
        });


        // Builds one tab entity per title, reading the selected and unselected icon at the same
        // index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mDecorView = getWindow().getDecorView();
        // Looks the tab layout up again from the decor view by the same id used for the binding,
        // then fills it with the four entries.
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    // Each tab scrolls to its section start minus 100, which lies 100 pixels past
                    // the scroll listener's 200 margin, so a later scroll callback picks the same
                    // tab. For tab 0 with mHeight 600 the target is 500, above 200, so the title
                    // bar is shown here to match.
                    scvScrollView.scrollTo(0, mHeight - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(0);
                } else if (position == 1) {
                    // With mHeight 600 and mIvHeight1 800 the target is 1300, past the tab 1
                    // boundary of 1200 used by the scroll listener.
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
                    // The target is the top layout plus the first three image heights, minus 100;
                    // mIvHeight4 is not needed because only the start of the last section matters.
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
        // The back arrow, the title back arrow and the whole title bar all close the page.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_contact_custom_service:
                // A missing or empty "token" preference sends the user to LoginActivity instead of
                // chat; the same check guards ordering below.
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
        // Each call inflates a new view and popup and stores the popup in mPopupWindow; both
        // buttons dismiss whichever popup that field holds when they are tapped.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is closed before the request starts; a failed request shows an
                // error message.
                mPopupWindow.dismiss();
                createOrder();
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the popup; no request is sent.
                mPopupWindow.dismiss();
            }
        });
    }

    private void createOrder() {
        // Sends the stored token with the same "A4" and mIndex pair used for the price request, so
        // the order matches the shown price.
        TradeMarkServiceNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "A4", mIndex, new SuccessCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean response) {
                // The response data is the order number, which the payment screen receives as the
                // "OrderNumber" extra.
                String orderNumber = response.getData();
                Intent intent = new Intent();
                intent.putExtra("OrderNumber", orderNumber);
                intent.setClass(getApplication(), TradeMarkServicePayActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }
}
