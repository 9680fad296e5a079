/*
 * Shows a patent service page with two options, fetches and shows the price of the chosen option,
 * and lets a logged-in user place an order that leads to the payment screen. onCreate binds the
 * views, then initView wires clicks, loads the banner and four section images and calls
 * initScroll, which measures the top block and images so scrolling and the tab bar stay in step.
 * The selected option lives in mIndex; getPrice and createOrder both read it, and price replies
 * that arrive after the option changed are dropped. Ordering goes through a confirmation popup
 * before createOrder sends the request.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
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
import com.google.gson.Gson;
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
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceBackgroundText;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.CreateOrderBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentServicePriceBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.PatentServiceNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;

/**
 * 专利审核
 */
public class PatentReviewActivity extends GourdBaseActivity {
    /**
     * Views bound by ButterKnife from activity_service_base_2 in onCreate; they are null until
     * bind runs.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.cbt_invention_patent)
    ChoiceBackgroundText cbtInventionPatent;
    @BindView(R.id.cbt_practical_appearance)
    ChoiceBackgroundText cbtPracticalAppearance;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;

    /**
     * Titles for the four tabs; their order matches the section images iv1 to iv4 and the tab
     * positions used by the scroll and tab listeners.
     */
    private final String[] mTitles = {"服务流程", "服务价值", "所需材料", "常见问题"};
    /**
     * Icon ids per tab, indexed like mTitles; every entry is the same drawable, so selected and
     * unselected tabs show one icon.
     */
    private int[] mIconUnselectIds = {R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs};
    private int[] mIconSelectIds = {R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs};

    /**
     * Filled once in initScroll from mTitles and the icon arrays, then handed to the tab bar.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Holds the latest order confirmation popup so its buttons can dismiss it; confirm replaces it
     * on each call.
     */
    private PopupWindow mPopupWindow;
    /**
     * Height of the top block above the section images, updated on every global layout; it stays 0
     * until the first layout, as do the four image heights below.
     */
    private int mHeight;
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;
    /**
     * Window decor view, used only to look the tab bar up by id.
     */
    private View mDecorView;

    /**
     * Option code sent with price and order requests: "20" for the first choice, "21" for the
     * second. Its start value matches the first choice being checked in initView.
     */
    private String mIndex = "20";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_base_2);
        FullScreenUtils.fullScreen(this);
        // The layout must be set before binding, since ButterKnife finds the annotated views in
        // it; initView then uses those bound views, and getPrice fetches the price for the default
        // option.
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
        cbtInventionPatent.setOnClickListener(this);
        cbtPracticalAppearance.setOnClickListener(this);

        // The same service name goes into the page header and into the title bar that appears once
        // the user scrolls.
        tvName.setText(getString(R.string.patent_review));
        tvTitleName.setText(getString(R.string.patent_review));

        // Starts on the first option, matching the start value of mIndex; the total line is hidden
        // on this page.
        cbtInventionPatent.setChecked(true);
        cbtPracticalAppearance.setChecked(false);
        tvTotal.setVisibility(View.GONE);

        // Sets up the image loader with default settings before the five images are requested from
        // the picture base URL.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlfs_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlfs_fwlc.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlfs_fwjz.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlfs_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlfs_cjwt.png", iv4, GourdApp.setImageOptionsConfig());

        initScroll();
    }

    /**
     * Wires section-aware scrolling: layout listeners keep the heights current, the scroll
     * listener maps an offset to a tab, and the tab listener maps a tab back to an offset.
     */
    private void initScroll() {
        // These listeners are never removed, so each height is re-read on every layout pass and
        // follows later size changes.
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
                // Past 200 px of scroll the title bar is shown, with the grow animation set only
                // on the change from hidden to shown; at 200 or less it is hidden.
                if (y > 200) {
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Sections are found from cumulative heights: the top block, then each image
                    // in order. For example, with mHeight 600 and mIvHeight1 800, any y below 1200
                    // selects tab 0. Every range starts 200 px early. A y exactly on a boundary
                    // matches no branch and leaves the current tab as it is.
                    if (y < (mHeight + mIvHeight1 - 200)) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if ((mHeight + mIvHeight1 - 200) < y && y < (mHeight + mIvHeight1 + mIvHeight2 - 200)) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if ((mHeight + mIvHeight1 + mIvHeight2 - 200) < y && y < (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200)) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if ((mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) < y) {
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

        // Builds one tab entity per title; the icon arrays must be at least as long as mTitles or
        // this loop throws.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();
        // Looks the tab bar up again by its id from the decor view and stores the result in the
        // bound field before tab data and the listener are set on it.
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        // A tab tap scrolls to the start of its section minus 100 px. For example, with mHeight
        // 600 and mIvHeight1 800, tab 1 scrolls to 1300, which also lies in tab 1's scroll range
        // (from 1200), since those ranges start 200 px early. Before the first layout every height
        // is 0, so all tabs target the same offset. Each branch also shows the title bar and marks
        // the tab selected.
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
                    scvScrollView.scrollTo(0, (mHeight + mIvHeight1) - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(1);
                } else if (position == 2) {
                    scvScrollView.scrollTo(0, (mHeight + mIvHeight1 + mIvHeight2) - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(2);
                } else if (position == 3) {
                    scvScrollView.scrollTo(0, (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3) - 100);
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

    /**
     * One handler for every view wired in initView; the back icon, the title back icon and the
     * whole title bar all close the page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            // Picking an option checks it, unchecks the other, stores its code and requests its
            // price; tapping the option that is already checked fetches the same price again.
            case R.id.cbt_invention_patent:
                cbtInventionPatent.setChecked(true);
                cbtPracticalAppearance.setChecked(false);
                mIndex = "20";
                getPrice();
                break;
            case R.id.cbt_practical_appearance:
                cbtPracticalAppearance.setChecked(true);
                cbtInventionPatent.setChecked(false);
                mIndex = "21";
                getPrice();
                break;
            // Both customer service and ordering need a saved token; an empty token value sends
            // the user to the login screen instead.
            case R.id.tv_contact_custom_service:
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
                    // Logged-in users confirm in a popup before any order request is sent.
                    confirm();
                }
                break;
        }
    }

    /**
     * Sends the service code "B2" with the current option code; the option is copied into a final
     * local so each reply can be matched to the request that made it.
     */
    private void getPrice() {
        final String index = mIndex;
        PatentServiceNetWork.GetPrice("B2", index, new SuccessCallBack<PatentServicePriceBean>() {
            @Override
            public void onSuccess(PatentServicePriceBean response) {
                // If the user switched options while this request was in flight, the reply belongs
                // to the earlier option and is ignored, so a slow earlier reply cannot overwrite
                // the newer price.
                if (!index.equals(mIndex)) {
                    return;
                }
                // The amount is rounded up to a whole number before display, e.g. 1999.2 shows as
                // 2000 after the currency prefix.
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
            }

            // On failure the shown price is cleared, so no other option's price stays on screen.
            @Override
            public void onFailure(RespondBean response) {
                if (!index.equals(mIndex)) {
                    return;
                }
                tvPrice.setText("");
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * Each call inflates a new popup view and window and shows it centered; confirm dismisses it
     * and then orders, cancel only dismisses it.
     */
    private void confirm() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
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
     * Sends the saved token, the service code "B2", the current option code and two empty strings;
     * unlike getPrice it reads mIndex at send time, so the order uses whatever option is selected
     * then.
     */
    private void createOrder() {
        PatentServiceNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")),
                "B2", mIndex, "", "", new SuccessCallBack<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean response) {
                        // Logs the whole reply as JSON at error level under the GsonS tag before
                        // opening the payment screen.
                        Gson gson = new Gson();
                        Log.e("GsonS", gson.toJson(response));
                        Intent intent = new Intent();
                        // The reply's data is passed to the payment screen under the "OrderNumber"
                        // extra.
                        intent.putExtra("OrderNumber", response.getData());
                        intent.setClass(getApplication(), PatentServicePayActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure the server's message is shown as a toast and the user stays
                        // on this page.
                        showToast(response.getMsg());
                    }
                });
    }
}
