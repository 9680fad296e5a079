/*
 * Shows a patent license contract service page whose content sits in a sticky scroll view: a top
 * layout, then four image sections (iv1 to iv4) loaded from Constant.PICTURE_URL, with a four-tab
 * bar kept in step with the scroll position. Global-layout listeners record the height of the top
 * layout and of each image, and both the scroll listener and the tab listener use running sums of
 * those heights as section boundaries. On creation the price is requested with the code "B2" and
 * mIndex and shown in tvPrice. Contacting service or ordering needs a non-empty "token" in
 * preferences, otherwise LoginActivity opens. An order goes through a confirm popup, then
 * createOrder, and on success PatentServicePayActivity opens with the returned order number.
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

public class PatentLicenseContractActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.cbt_invention_patent)
    ChoiceBackgroundText cbtInventionPatent;
    @BindView(R.id.cbt_practical_appearance)
    ChoiceBackgroundText cbtPracticalAppearance;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_type_layout)
    RelativeLayout rlTypeLayout;
    @BindView(R.id.tv_view)
    TextView tvView;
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
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;


    /**
     * Tab labels in display order; tab i maps to the image section i+1, because the scroll and tab
     * handlers add up iv heights in that order. The loop in initScroll indexes both icon arrays by
     * mTitles.length, so they must be at least this long.
     */
    private final String[] mTitles = {
            "服务流程", "所需材料"
            , "常见问题", "选择理由"
    };
    /**
     * Every entry points to the same resource, so selected and unselected tabs show the same icon.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs
    };
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Filled by the global-layout listeners in initScroll and 0 until the first layout pass, so
     * scroll thresholds and tab jump targets are only meaningful after layout.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;
    /**
     * Height of llTopLayout, the base offset that every section boundary adds the image heights
     * to.
     */
    private int mHeight;

    /**
     * Sent with "B2" to both GetPrice and CreateOrder, so the displayed price and the created
     * order use the same pair of values.
     */
    private String mIndex = "30";

    /**
     * Kept in a field so the popup's button handlers can dismiss it; each confirm() call replaces
     * it with a new window.
     */
    private PopupWindow mPopupWindow;//popup弹窗

    private View mDecorView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before initView,
        // which dereferences the bound views.
        setContentView(R.layout.activity_service_base_2);
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);
        initView();
        getPrice();
    }

    private void initView() {
        // Passing this as the listener means GourdBaseActivity implements View.OnClickListener, so
        // every click below lands in onClick and is routed by view id.
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);
        cbtInventionPatent.setOnClickListener(this);
        cbtPracticalAppearance.setOnClickListener(this);
        tvName.setText(getString(R.string.patent_license_contract));
        tvTitleName.setText(getString(R.string.patent_license_contract));
        // Starts with the first choice checked; onClick keeps exactly one of the two checked.
        cbtInventionPatent.setChecked(true);
        cbtPracticalAppearance.setChecked(false);

        // This page does not use the total, type row or divider views of the shared layout, so
        // they are hidden.
        tvTotal.setVisibility(View.GONE);
        tvType.setVisibility(View.GONE);
        rlTypeLayout.setVisibility(View.GONE);
        tvView.setVisibility(View.GONE);

        //加载图片
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlxkhtba_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlxkhtba_fwlc.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlxkhtba_sxcl.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlxkhtba_cjwt.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlxkhtba_xzly.png", iv4, GourdApp.setImageOptionsConfig());

        //布局加载完毕回调
        initScroll();

    }

    private void initScroll() {
        //记录顶部布局的高度
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        // OnGlobalLayoutListener fires on every layout pass and these are not removed, so the
        // stored heights follow the views as images load and resize.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeight = llTopLayout.getHeight();
            }
        });
        //记录iv的高度
        ViewTreeObserver vtoIv1 = iv1.getViewTreeObserver();
        vtoIv1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight1 = iv1.getHeight();
            }
        });
        //记录iv的高度
        ViewTreeObserver vtoIv2 = iv2.getViewTreeObserver();
        vtoIv2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight2 = iv2.getHeight();
            }
        });
        //记录iv的高度
        ViewTreeObserver vtoIv3 = iv3.getViewTreeObserver();
        vtoIv3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight3 = iv3.getHeight();
            }
        });
        //记录iv的高度
        ViewTreeObserver vtoIv4 = iv4.getViewTreeObserver();
        vtoIv4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight4 = iv4.getHeight();
            }
        });
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // The title bar shows only after scrolling past 200 px; the grow animation is set
                // only on the GONE-to-VISIBLE transition, so later scroll events do not restart
                // it.
                if (y > 200) {
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // With mHeight 600, mIvHeight1 1000 and mIvHeight2 800, y 1300 gives tab 0
                    // and y 1500 gives tab 1.
                    // The bounds are strict, so a y exactly equal to one matches no branch and
                    // leaves the tab unchanged.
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
                    // At 200 px or less the title bar is hidden again, and the next crossing
                    // replays the animation.
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean stopped) {

            }
        });

        //设置顶部tablayout内容
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        //找到view根布局
        mDecorView = getWindow().getDecorView();
        // ctlTabLayout is looked up again by the same id from the window's decor view before tab
        // data is set on it.
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        //设置tab
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    // Each jump target is the section's start minus 100, which is 100 px past the
                    // scroll listener's boundary (start minus 200). For example, with mHeight 600
                    // and mIvHeight1 1000, tab 1 scrolls to 1500, and the boundary is 1400, so the
                    // scroll listener keeps tab 1 selected. Every target is also normally above
                    // 200, so the title bar is shown here directly.
                    scvScrollView.scrollTo(0, mHeight - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Sets the indicator explicitly rather than depending on the scroll callback
                    // to pick the tab.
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
            // Both back icons and a tap anywhere on the title bar close the page.
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            // The two choice texts act as a radio pair: checking one always unchecks the other.
            case R.id.cbt_invention_patent:
                cbtInventionPatent.setChecked(true);
                cbtPracticalAppearance.setChecked(false);
                break;
            case R.id.cbt_practical_appearance:
                cbtPracticalAppearance.setChecked(true);
                cbtInventionPatent.setChecked(false);
                break;
            case R.id.tv_contact_custom_service:
                // A token that is missing from preferences or empty sends the user to login;
                // otherwise the chat screen opens.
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
                // Ordering uses the same login check; a logged-in user first gets the confirm
                // popup, not an immediate order.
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
     * 获取对应定价
     */
    private void getPrice() {
        PatentServiceNetWork.GetPrice("B2", mIndex, new SuccessCallBack<PatentServicePriceBean>() {
            @Override
            public void onSuccess(PatentServicePriceBean response) {
                // The amount is rounded up to a whole number before display, so 199.2 becomes 200
                // and is shown after the R.string.rmb prefix.
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure a generic error toast is shown and tvPrice keeps whatever text it
                // had.
                showToast(R.string.request_error);
            }
        });
    }

    private void confirm() {
        // Inflated with a null parent; the popup window is given the view as its content and is
        // shown centered by PopupWindowUtils.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        // Confirm dismisses the popup before starting the order request; cancel below only
        // dismisses it.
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

    private void createOrder() {
        // The stored token is converted to a string and sent with the same "B2" and mIndex used
        // for the price, plus two empty string arguments.
        PatentServiceNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "B2", mIndex, "", "", new SuccessCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean response) {
                Gson gson = new Gson();
                // Writes the full response as JSON to the error log under the tag "GsonS".
                Log.e("GsonS", gson.toJson(response));
                Intent intent = new Intent();
                // response.getData() is passed to the payment screen under the "OrderNumber"
                // extra.
                intent.putExtra("OrderNumber", response.getData());
                intent.setClass(getApplication(), PatentServicePayActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the server's message from the response is shown as a toast, and no
                // screen opens.
                showToast(response.getMsg());
            }
        });
    }
}
