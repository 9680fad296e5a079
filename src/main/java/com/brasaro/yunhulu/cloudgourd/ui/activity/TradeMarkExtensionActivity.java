/*
 * Shows a trade-mark extension service page with two selectable variants. It fetches the price for
 * the selected variant and lets a logged-in user confirm and create an order, which opens a
 * payment screen. onCreate binds the views, then initView wires the click handlers, loads the
 * banner and four section images, and calls initScroll. initScroll measures the layouts so scroll
 * positions map to the four tabs and tab taps map back to scroll offsets. mIndex holds the
 * selected variant code and is shared by price requests, their stale-reply check and order
 * creation.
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
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceBackgroundText;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.CreateOrderBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkServicePriceBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.TradeMarkServiceNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;

/*商标延展*/
public class TradeMarkExtensionActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.cbt_practical_appearance)
    ChoiceBackgroundText cbtPracticalAppearance;
    @BindView(R.id.cbt_invention_patent)
    ChoiceBackgroundText cbtInventionPatent;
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
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    private int mHeight;//顶部平铺布局的高度
    private View mDecorView;
    private String mIndex = "93";//93为续展,88为宽展

    /**
     * A new window is built on every confirm(), and the dialog's button listeners dismiss
     * whichever window the field holds at that moment.
     */
    private PopupWindow mPopupWindow;

    /**
     * Index i here lines up with iv1 to iv4 and with tab position i in both the scroll and
     * tab-select handlers; both icon arrays are read at the same index, so they need at least as
     * many entries.
     */
    private final String[] mTitles = new String[]{"产品描述", "服务流程", "所需材料", "常见问题"};
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Filled by layout listeners and 0 until the first layout pass, so a scroll or tab tap before
     * then uses section bounds built from zeros.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds the annotated views in it;
        // initView then relies on those fields being bound.
        setContentView(R.layout.activity_service_base_2);
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);

        initView();
        // The first price request uses the default mIndex from the field initialiser.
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

        tvName.setText(getString(R.string.trade_mark_extension));
        tvTitleName.setText(getString(R.string.trade_mark_extension));
        // The two choice views carry this page's two variants; the initial checked state matches
        // the default mIndex, and onClick keeps the two mutually exclusive.
        cbtInventionPatent.setText("续展");
        cbtPracticalAppearance.setText("宽展期续展");
        cbtInventionPatent.setChecked(true);
        cbtPracticalAppearance.setChecked(false);
        // This page shows no total line; only tvPrice is filled, by getPrice.
        tvTotal.setVisibility(View.GONE);

        //加载商标续展banner
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gnsbxz_banner" + ".png",
                ivBanner, GourdApp.setImageOptionsConfig());

        // iv1 to iv4 are the four sections in tab order; their measured heights drive tab
        // switching.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gnsbxz_cpms" + ".png",
                iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gnsbxz_fwlc" + ".png",
                iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gnsbxz_sxcl" + ".png",
                iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gnsbxz_cjwt" + ".png",
                iv4, GourdApp.setImageOptionsConfig());

        // Runs after the views are bound and the images are requested; it also builds the tab
        // data.
        initScroll();
    }

    /*获取商品信息*/
    private void getPrice() {
        // The variant code is captured at request time so the callbacks can tell whether the user
        // switched variants before the reply arrived.
        final String index = mIndex;
        TradeMarkServiceNetWork.GetPrice("A4", index, new SuccessCallBack<TradeMarkServicePriceBean>() {
            @Override
            public void onSuccess(TradeMarkServicePriceBean response) {
                // A reply for a variant that is no longer selected is dropped, so a slow earlier
                // request cannot overwrite the price of the newer choice.
                if (!index.equals(mIndex)) {
                    return;
                }
                // The amount is rounded up to a whole number after the currency string: 1299.2
                // shows as 1300, and 1300.0 stays 1300.
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
            }

            @Override
            public void onFailure(RespondBean response) {
                // The price text is cleared only if the failed request is still for the selected
                // variant, but the error toast is shown either way.
                if (index.equals(mIndex)) {
                    tvPrice.setText("");
                }
                showToast(R.string.request_error);
            }
        });
    }

    private void initScroll() {
        //测量顶部平铺布局的高度
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        // These listeners are never removed, so each layout pass refreshes the stored heights
        // whenever the layout changes.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeight = llTopLayout.getHeight();
            }
        });

        //测量第一个图片的高度
        ViewTreeObserver vtoIv1 = iv1.getViewTreeObserver();
        vtoIv1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight1 = iv1.getHeight();
            }
        });

        //测量第二个图片的高度
        ViewTreeObserver vtoIv2 = iv2.getViewTreeObserver();
        vtoIv2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight2 = iv2.getHeight();
            }
        });

        //测量第三个图片的高度
        ViewTreeObserver vtoIv3 = iv3.getViewTreeObserver();
        vtoIv3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight3 = iv3.getHeight();
            }
        });

        //测量第四个图片的高度
        ViewTreeObserver vtoIv4 = iv4.getViewTreeObserver();
        vtoIv4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight4 = iv4.getHeight();
            }
        });

        // Scroll changes drive both the title bar's visibility and the highlighted tab, so the tab
        // follows manual scrolling.
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title bar appears only once the scroll position passes 200 px. The
                // animation is set only when coming from GONE, so it does not restart on every
                // scroll event.
                if (scrollY > 200) {
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    // Section bounds are cumulative image heights below the top layout. With
                    // mHeight 500 and each image 800: tab 0 below 1100, tab 1 from over 1100 to
                    // under 1900, tab 2 from over 1900 to under 2700, tab 3 over 2700. Exactly
                    // 1100, 1900 or 2700 matches no branch, so the current tab stays. The 200 px
                    // lead makes each tab switch before its image reaches the top.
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
                    // At or above 200 px the title bar is hidden at once, with no animation.
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean isScroll) {

            }
        });

        //顶部Tab栏切换
        for (int i = 0; i < mTitles.length; i++) {
            // Each tab entry pairs a title with its selected and unselected icon at the same
            // index.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        // Tab data is set only after the entity list is filled; the select listener then maps a
        // position back to a scroll offset.
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Each tab scrolls to 100 px before the start of its section, which is the
                // cumulative height above it. With mHeight 500 and images of 800, tab 2 scrolls to
                // 500 + 800 + 800 - 100 = 2000. That lies inside the range the scroll listener
                // maps to tab 2 (over 1900 and under 2700), so the highlight stays the same. Tab 0
                // targets 400, which is above the 200 px threshold, so the title bar stays
                // visible.
                if (position == 0) {
                    scvScrollView.scrollTo(0, mHeight - 100);
                    // The title bar is shown here too, animated only when it comes from GONE, as
                    // in the scroll listener.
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
            // The content back arrow, the title-bar back arrow and the title bar itself all close
            // the screen.
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.cbt_invention_patent:/*续展*/
                // Selecting a variant checks it, unchecks the other and sets mIndex before
                // getPrice, so the new request captures the new code and any reply for the old one
                // is dropped.
                cbtInventionPatent.setChecked(true);
                cbtPracticalAppearance.setChecked(false);
                mIndex = "93";
                getPrice();
                break;
            case R.id.cbt_practical_appearance:/*宽展期续展*/
                cbtPracticalAppearance.setChecked(true);
                cbtInventionPatent.setChecked(false);
                mIndex = "88";
                getPrice();
                break;
            case R.id.tv_contact_custom_service:/*联系客服*/
                // An empty stored token counts as logged out; both contacting service and ordering
                // then open the login screen instead of continuing.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(TradeMarkExtensionActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_immediately_order:/*立即下单*/
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(TradeMarkExtensionActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    confirm();
                }
                break;
        }
    }

    private void confirm() {
        // The popup content is inflated without a parent, and a fresh PopupWindow wraps it for
        // each confirmation.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog and then sends the order request; cancel only closes
                // it.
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

    /*创建订单*/
    private void createOrder() {
        // The order is sent with the stored token and the variant that is selected when confirm is
        // tapped.
        TradeMarkServiceNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "A4", mIndex,
                new SuccessCallBack<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean response) {
                        // The returned data is the order number, passed under the "OrderNumber"
                        // extra to the payment screen; this screen is not finished and stays
                        // underneath.
                        String orderNumber = response.getData();
                        Intent intent = new Intent();
                        intent.putExtra("OrderNumber", orderNumber);
                        intent.setClass(getApplication(), TradeMarkServicePayActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure only a toast is shown and no payment screen opens.
                        showToast(R.string.request_error);
                    }
                });
    }
}
