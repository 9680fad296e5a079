/*
 * Presents a detail page for a patent evaluation report service: a banner and four section images
 * fetched from Constant.PICTURE_URL, a tab bar kept in step with the scroll position, a price
 * loaded from the network, and buttons for customer chat and ordering. onCreate binds the views,
 * then initView wires the click handlers, loads the images and calls initScroll, and finally
 * getPrice fills in the price. initScroll records measured view heights into fields that both the
 * scroll listener and the tab listener read, so the tab and scroll position agree. Ordering goes
 * through confirm, then createOrder, then the payment screen, and needs a stored login token.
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

public class EvaluateReportActivity extends GourdBaseActivity {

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
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.cbt_invention_patent)
    ChoiceBackgroundText cbtInventionPatent;
    @BindView(R.id.cbt_practical_appearance)
    ChoiceBackgroundText cbtPracticalAppearance;
    @BindView(R.id.rl_type_layout)
    RelativeLayout rlTypeLayout;
    /**
     * Height of llTopLayout, written by a layout listener; it is 0 until the first layout pass and
     * is the base offset for every section boundary.
     */
    private int mHeight;
    private View mDecorView;
    /**
     * Tab titles; there is one tab per entry, and the icon arrays below are indexed by the same
     * position, so they need at least as many entries.
     */
    private final String[] mTitles = {"服务流程", "服务价值", "所需材料", "常见问题"};
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private PopupWindow mPopupWindow;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Measured heights of iv1 to iv4, kept current by layout listeners; summed with mHeight they
     * give where each section starts in the scroll view.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;
    /**
     * Sent unchanged, together with the fixed "B2" argument, to both the price request and the
     * order request.
     */
    private String mIndex = "33";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the @BindView fields would not be
        // found.
        setContentView(R.layout.activity_service_base_2);
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);
        initView();

        // Runs after initView so tvPrice is already bound when the callback writes to it.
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

        tvName.setText(getString(R.string.patent_evaluate_report));
        tvTitleName.setText(getString(R.string.patent_evaluate_report));

        // The two choice views start with the first one checked; onClick keeps exactly one of them
        // checked after that.
        cbtInventionPatent.setChecked(true);
        cbtPracticalAppearance.setChecked(false);

        // These shared-layout views are hidden on this page.
        tvTotal.setVisibility(View.GONE);
        tvType.setVisibility(View.GONE);
        rlTypeLayout.setVisibility(View.GONE);
        tvView.setVisibility(View.GONE);

        // The global ImageLoader must be initialised before any displayImage call; it is given the
        // default configuration for this context.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlpjbg_banner.png", ivBanner,
                GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlpjbg_fwlc.png", iv1,
                GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlpjbg_fwjz.png", iv2,
                GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlpjbg_sxcl.png", iv3,
                GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlpjbg_cjwt.png", iv4,
                GourdApp.setImageOptionsConfig());

        initScroll();
    }

    private void initScroll() {
        // The heights are read in global layout callbacks because views report 0 before layout;
        // the listeners are kept, so each later layout pass refreshes the values.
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

        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // The title bar appears only after 200 px of scroll. The small-to-big animation is
                // set only when the bar goes from GONE to visible, so later scroll events do not
                // restart it.
                if (y > 200) {
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    // Each section boundary is the sum of the heights above it minus 200. For
                    // example, with mHeight 600, mIvHeight1 800 and mIvHeight2 900, y 1300 falls
                    // between 1200 and 2100 and selects tab 1. When y equals a boundary exactly,
                    // no branch matches and the current tab stays as it was.
                    if (y < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < y && y < mHeight + mIvHeight1 +
                            mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < y) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    // At 200 px or less the title bar is hidden with no animation.
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean t) {
            }
        });

        // Builds one TabEntity per title, pairing it with the selected and unselected icon at the
        // same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();
        // Looks the tab layout up again by id through the window's decor view before giving it its
        // data and listener.
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int p) {
                // Each tab scrolls to the top of its section minus 100. That lands 100 px past the
                // scroll listener's boundary, so the listener agrees with the choice. For example,
                // mHeight 600 and mIvHeight1 800 send tab 1 to y 1300, which is above the 1200
                // threshold. The title bar is also shown, because the target is past 200 whenever
                // mHeight exceeds 300.
                if (p == 0) {
                    scvScrollView.scrollTo(0, mHeight - 100);

                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    ctlTabLayout.setCurrentTab(0);
                } else if (p == 1) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 - 100);

                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    ctlTabLayout.setCurrentTab(1);
                } else if (p == 2) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 - 100);

                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    ctlTabLayout.setCurrentTab(2);
                } else if (p == 3) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 100);

                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    ctlTabLayout.setCurrentTab(3);
                }
            }

            // Tapping the tab that is already selected does nothing, and no scroll happens.
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back arrow, the title back arrow and the whole title bar all close this screen.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;

            // The two choice views work as a pair: checking one clears the other. The selection is
            // not read by getPrice or createOrder.
            case R.id.cbt_invention_patent:
                cbtInventionPatent.setChecked(true);
                cbtPracticalAppearance.setChecked(false);
                break;
            case R.id.cbt_practical_appearance:
                cbtPracticalAppearance.setChecked(true);
                cbtInventionPatent.setChecked(false);
                break;

            case R.id.tv_contact_custom_service:
                // An empty stored token counts as not logged in, so the login screen opens instead
                // of the chat screen. The stored value is cast to String, so it must be stored as
                // one.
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
            // Ordering also needs a token. With one, the confirmation popup opens; the order is
            // not created directly.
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

    private void getPrice() {
        // Requests the price for the fixed "B2" code and mIndex.
        PatentServiceNetWork.GetPrice("B2", mIndex, new SuccessCallBack<PatentServicePriceBean>() {
            @Override
            public void onSuccess(final PatentServicePriceBean response) {
                // The amount is rounded up to a whole number before display. For example, 1999.2
                // becomes 2000 and shows after the R.string.rmb prefix.
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount()))
                        .intValue());
            }

            @Override
            public void onFailure(final RespondBean response) {
                // On failure only a generic toast appears, and the price text keeps its layout
                // default.
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * Inflates the order confirmation popup and shows it centered. Each call replaces
     * mPopupWindow, and the button handlers dismiss whichever popup is current.
     */
    private void confirm() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);

        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the order request starts, so a second tap cannot
                // reach this handler through the same popup.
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
        // Sends the stored token, the same "B2" code and mIndex as getPrice, and two empty
        // strings.
        PatentServiceNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token",
                "")), "B2", mIndex, "", "", new SuccessCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(final CreateOrderBean response) {
                // The whole response is serialised to JSON and written to the log at error level.
                Gson gson = new Gson();
                Log.e("GsonS", gson.toJson(response));

                Intent intent = new Intent();
                // Opens the payment screen and passes response.getData() under the "OrderNumber"
                // extra, which that screen reads to find the order.
                intent.putExtra("OrderNumber", response.getData());
                intent.setClass(getApplication(), PatentServicePayActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(final RespondBean response) {
                // Shows the server's message from the failure response as a toast.
                showToast(response.getMsg());
            }
        });
    }
}
