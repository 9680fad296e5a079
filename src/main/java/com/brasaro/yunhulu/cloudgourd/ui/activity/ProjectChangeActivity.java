/*
 * Shows the detail page for one patent service: a banner, four section images, a sticky four-tab
 * strip, a fetched price, and buttons to contact support or place an order. onCreate binds the
 * views. initView then hides the type controls and loads the images, and initScroll records layout
 * heights that both the scroll listener and the tab listener read to map scroll offsets to tabs
 * and back. getPrice and createOrder both send the service code "B2" with mIndex. Ordering needs a
 * stored token, passes through a confirmation popup, and then opens the payment screen with the
 * returned order number.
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
 * 专利服务 —— 专利项目变更
 */
public class ProjectChangeActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.cbt_invention_patent)
    ChoiceBackgroundText cbtInventionPatent;
    @BindView(R.id.cbt_practical_appearance)
    ChoiceBackgroundText cbtPracticalAppearance;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_type_layout)
    RelativeLayout rlTypeLayout;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_total)
    TextView tvTotal;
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
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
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
    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Tab titles, one for each section image iv1 to iv4 in order. The tab loop runs over this
     * array's length, so both icon arrays must have at least as many entries or it throws.
     */
    private final String[] mTitles = {
            "服务流程"
            , "服务价值"
            , "所需材料"
            , "常见问题"
    };
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    /**
     * Filled once in initScroll and handed to the tab strip; calling initScroll again would append
     * duplicate tabs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Height of the top block above the first section image. It is written by a global layout
     * listener and stays 0 until the first layout pass.
     */
    private int mHeight;
    private View mDecorView;
    /**
     * 滚动事件处理
     */
    private int mIvHeight1 = 0, mIvHeight2 = 0, mIvHeight3 = 0, mIvHeight4 = 0;
    /**
     * Sent as the second argument to both GetPrice and CreateOrder, so the price shown and the
     * order placed refer to the same item.
     */
    private String mIndex = "24";
    /**
     * Held in a field so the confirm and cancel handlers can dismiss it; each confirm() call
     * replaces it with a new window.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, or the bound fields would stay
        // null.
        setContentView(R.layout.activity_service_base_2);
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);

        initView();
        // The price is fetched asynchronously after the views are ready, because the success
        // callback writes into tvPrice.
        getPrice();
    }

    /**
     * This page offers no type choice. The type row, both choice buttons, tvView and the total are
     * hidden, but the first option is still checked so the pair starts in a known state.
     */
    private void initView() {

        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);
        cbtInventionPatent.setOnClickListener(this);
        cbtPracticalAppearance.setOnClickListener(this);
        tvType.setVisibility(View.GONE);
        rlTypeLayout.setVisibility(View.GONE);
        cbtInventionPatent.setVisibility(View.GONE);
        cbtPracticalAppearance.setVisibility(View.GONE);
        tvView.setVisibility(View.GONE);
        tvName.setText(getString(R.string.patent_project_change));
        tvTitleName.setText(getString(R.string.patent_project_change));
        cbtInventionPatent.setChecked(true);
        cbtPracticalAppearance.setChecked(false);
        tvTotal.setVisibility(View.GONE);
        // ImageLoader is initialised here with a default configuration before any displayImage
        // call on this page.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Each image name is appended to Constant.PICTURE_URL. iv1 to iv4 hold the sections for
        // tabs 0 to 3, and their measured heights drive the scroll mapping.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlzlxmbg_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlzlxmbg_fwlc.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlzlxmbg_fwjz.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlzlxmbg_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlzlxmbg_cjwt.png", iv4, GourdApp.setImageOptionsConfig());

        initScroll();
    }

    /**
     * Registers layout listeners that keep the section heights current, wires the scroll listener
     * to the tabs, and builds the tab strip with its selection handler.
     */
    private void initScroll() {

        /**
         * 滚动事件处理
         */
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        // These listeners are never removed, so every layout pass refreshes the stored heights.
        // Before the first pass all heights are 0 and every tab threshold collapses toward -200.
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
            public void onScrollStopped(boolean isStop) {

            }

            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // The compact title bar appears once the page has scrolled more than 200 px and
                // hides again at 200 or less. The grow animation is attached only while the bar is
                // GONE, so it plays when the bar first appears, not on every scroll event.
                if (y > 200) {
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    // Tab thresholds are cumulative heights from the top block down, each less
                    // 200. With mHeight 600, mIvHeight1 1000 and mIvHeight2 800, tab 0 holds below
                    // 1400, tab 1 holds from 1400 to 2200, tab 2 starts above 2200, and a value
                    // exactly on a boundary changes no tab.
                    if (y < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < y) {
                        // The last tab has no upper bound, so any offset past the third section
                        // keeps tab 3 selected.
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }
        });

        // Entities are built by index from the title and icon arrays, so all three arrays are read
        // in parallel.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();
        // Looks up the tab strip again from the decor view by the same id as its bound field,
        // overwriting that field before the data and listener are set.
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        // A tap scrolls to the top of the chosen section less 100. With mHeight 600 and mIvHeight1
        // 1000, tab 1 scrolls to 1500, which lies in the 1400-to-2200 band the scroll listener
        // maps to tab 1. The title bar is shown and the tab set in each branch, since even tab 0's
        // target of 500 is above 200.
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
            case R.id.cbt_invention_patent:
                // The two choice buttons act as a radio pair: checking one unchecks the other.
                cbtInventionPatent.setChecked(true);
                cbtPracticalAppearance.setChecked(false);
                break;
            case R.id.cbt_practical_appearance:
                cbtPracticalAppearance.setChecked(true);
                cbtInventionPatent.setChecked(false);
                break;
            case R.id.tv_contact_custom_service:
                // An empty stored token means not logged in, so the login screen opens instead.
                // The same check guards ordering below.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    // Chat is started with the application as context rather than the activity.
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
                    // No order is sent here; confirm() only shows the popup, and createOrder runs
                    // after the user confirms.
                    confirm();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests the price for "B2" and mIndex and shows it as a whole amount after the currency
     * prefix.
     */
    private void getPrice() {

        PatentServiceNetWork.GetPrice("B2", mIndex, new SuccessCallBack<PatentServicePriceBean>() {
            @Override
            public void onSuccess(PatentServicePriceBean response) {
                // The amount is rounded up, not to nearest: 1299.01 gives ceil 1300.0 and shows as
                // the rmb string followed by 1300.
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure only a generic error toast appears, and tvPrice keeps whatever text
                // it had.
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * Inflates a fresh confirmation popup centred on screen. Confirm dismisses it and then places
     * the order; cancel only dismisses it.
     */
    private void confirm() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);

        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Sends the stored token, the same "B2" code and mIndex as getPrice, plus two empty string
        // arguments.
        PatentServiceNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "B2", mIndex, "", "", new SuccessCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean response) {
                Gson gson = new Gson();
                // The whole response is serialised to JSON and logged at error level on every
                // success.
                Log.e("GsonS", gson.toJson(response));

                Intent intent = new Intent();
                // The response data is passed to the payment activity under the "OrderNumber"
                // extra.
                intent.putExtra("OrderNumber", response.getData());
                intent.setClass(getApplication(), PatentServicePayActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the server's message is shown as the toast text, and the page stays
                // open.
                showToast(response.getMsg());
            }
        });
    }
}
