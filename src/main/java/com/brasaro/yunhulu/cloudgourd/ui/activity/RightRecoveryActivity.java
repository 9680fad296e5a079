/*
 * Shows a patent service detail page: four scrolling image sections, a sticky tab bar that both
 * follows and drives the scroll position, and a price that depends on a two-way option choice.
 * initView wires the clicks and images. initScroll records section heights through layout
 * listeners, so the scroll listener and the tab listener convert between y positions and tabs from
 * the same running sums. mIndex is the state shared by the option buttons, getPrice and
 * createOrder. Each option change refetches the price, and ordering goes through a login check, a
 * confirmation popup and then the order request, which opens the payment screen with the returned
 * data.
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
 * 权利恢复
 */

public class RightRecoveryActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.cbt_invention_patent)
    ChoiceBackgroundText cbtInventionPatent;
    @BindView(R.id.cbt_practical_appearance)
    ChoiceBackgroundText cbtPracticalAppearance;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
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
     * Tab titles. The tab-building loop runs once per title and indexes both icon arrays with the
     * same index, so those arrays need at least this many entries.
     */
    private final String[] mTitles = {"服务流程", "服务价值", "所需材料", "常见问题"};
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    /**
     * Selected-state icons, passed as the second TabEntity argument. Every entry uses the same
     * resource as the unselected array, so a tab looks the same in both states.
     */
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    /**
     * Filled in initScroll and handed to the tab layout; running initScroll again would append a
     * second set of four tabs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Height of the top layout above the first image section, recorded by a layout listener. It is
     * the base of every scroll boundary and tab jump.
     */
    private int mHeight;
    /**
     * Heights of the four image sections in order. Boundaries are running sums of these, so a
     * section whose height is still 0 has an empty range.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;
    /**
     * Replaced by a new popup each time confirm runs; the popup's button handlers dismiss
     * whichever popup this field holds when they fire.
     */
    private PopupWindow mPopupWindow;
    private View mDecorView;
    /**
     * Option code sent with both the price and the order requests. Its default matches the button
     * that initView checks, and the click handlers keep the two in step.
     */
    private String mIndex = "22";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_base_2);
        FullScreenUtils.fullScreen(this);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        initView();
        // The first price request uses the default option, after initView has set the matching
        // button state.
        getPrice();
    }

    /**
     * Registers this activity as click handler for both back icons, the title bar, the two option
     * buttons and the two action buttons, then sets titles, the default option and the images.
     */
    private void initView() {
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);
        cbtInventionPatent.setOnClickListener(this);
        cbtPracticalAppearance.setOnClickListener(this);
        tvName.setText(getString(R.string.patent_right_recovery));
        tvTitleName.setText(getString(R.string.patent_right_recovery));
        cbtInventionPatent.setChecked(true);
        cbtPracticalAppearance.setChecked(false);
        // The total line is hidden here and nothing else in this class shows it again.
        tvTotal.setVisibility(View.GONE);
        // The shared ImageLoader is given a default configuration on each creation of this
        // activity, before any displayImage call below.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Each image loads asynchronously from Constant.PICTURE_URL plus a file name. Section
        // heights therefore settle only after the loads finish and trigger new layouts.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlqlhf_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlqlhf_fwlc.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlqlhf_fwjz.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlqlhf_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlqlhf_cjwt.png", iv4, GourdApp.setImageOptionsConfig());
        // Only installs listeners; no height is read at this point.
        initScroll();
    }

    /**
     * Links the scroll position and the tab bar both ways: scrolling picks the tab, and selecting
     * a tab scrolls to that section.
     */
    private void initScroll() {
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        // The heights stay 0 until a layout pass has run. These listeners fire on every global
        // layout, so the sums are refreshed once the images load and change size. While all
        // heights are 0, any y above 200 falls into the tab 3 branch.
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
        // Runs on each scroll change with the new y offset. At 200 px or less the title bar is
        // hidden; above it the title bar is shown and the current tab is recomputed.
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                if (y > 200) {
                    // The grow animation is attached only when the bar goes from hidden to shown,
                    // so further scrolling above 200 does not restart it.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Picks the tab from the running sum of section heights, with the 200 px
                    // offset on every tab boundary. Example: mHeight 600 and each image 1000
                    // gives tab 0 below 1400, tab 1 for 1400–2400, tab 2 for 2400–3400 and tab 3
                    // above 3400. A y exactly on a boundary such as 2400 matches no branch and
                    // keeps the current tab.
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
                    // Scrolling back to 200 or less only hides the title bar and leaves the tab
                    // selection unchanged.
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean scrollStopped) {
            }
        });
        // Builds one TabEntity per title, pairing it with the icons at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mDecorView = getWindow().getDecorView();
        // Replaces the bound tab layout field with the view of the same id looked up under the
        // decor view; later calls in this class use that instance.
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        // Only onTabSelect acts. The reselect callback is empty, so it neither scrolls nor changes
        // the title bar.
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    // Each branch scrolls to its section start minus 100 px. That lands 100 px
                    // inside the range the scroll listener gives the same tab, because that range
                    // starts 200 px before the section. Example: with mHeight 600 and images of
                    // 1000, tab 1 scrolls to 1500, and the listener's tab 1 range is 1400–2400.
                    scvScrollView.scrollTo(0, mHeight - 100);
                    // Shows the title bar with the same animation rule the scroll listener uses,
                    // then marks the chosen tab directly.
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

    /**
     * Handles the clicks registered in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            // The back icon, the title back icon and the whole title bar all close the activity.
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.cbt_invention_patent:
                cbtInventionPatent.setChecked(true);
                cbtPracticalAppearance.setChecked(false);
                // The code is set before getPrice reads it, so the new request and its
                // stale-response check both use the new value.
                mIndex = "22";
                getPrice();
                break;
            case R.id.cbt_practical_appearance:
                cbtPracticalAppearance.setChecked(true);
                cbtInventionPatent.setChecked(false);
                mIndex = "23";
                getPrice();
                break;
            case R.id.tv_contact_custom_service:
                // A user counts as logged in when the stored "token" preference is non-empty.
                // Otherwise both action buttons open the login screen instead of their action.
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
                    // Ordering asks for confirmation first; the order request is sent only from
                    // the popup's confirm button.
                    confirm();
                }
                break;
        }
    }

    /**
     * Requests the price for the current option and writes it into tvPrice.
     */
    private void getPrice() {
        // Captured so each callback knows which option it was requested for. After a quick switch
        // from "22" to "23", a late response for "22" fails the check below and is dropped, so it
        // cannot overwrite the newer price.
        final String index = mIndex;
        PatentServiceNetWork.GetPrice("B2",
                index,
                new SuccessCallBack<PatentServicePriceBean>() {

                    @Override
                    public void onSuccess(PatentServicePriceBean response) {
                        if (!index.equals(mIndex)) {
                            return;
                        }
                        // The amount is rounded up and then truncated to an int, so 199.2 is shown
                        // as the rmb string followed by 200. If the request fails, the price text
                        // is cleared.
                        tvPrice.setText(getString(R.string.rmb)
                                + new Double(Math.ceil(response.getData().getAmount())).intValue());
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        if (index.equals(mIndex)) {
                            tvPrice.setText("");
                        }
                        // The toast appears even for a failure on an older option, though the text
                        // is cleared only for the current one.
                        showToast(R.string.request_error);
                    }

                });
    }

    /**
     * Shows a centered confirmation popup from popup_create_order. Confirm dismisses it and sends
     * the order; cancel only dismisses it.
     */
    private void confirm() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, RightRecoveryActivity.this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the request starts, so the popup is closed while the order is
                // in flight.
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
        // The token is read again at send time. The order carries the same fixed service code as
        // the price request and whatever option mIndex holds when confirm is pressed; the
        // remaining two text arguments are empty strings.
        PatentServiceNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")),
                "B2",
                mIndex,
                "", "",
                new SuccessCallBack<CreateOrderBean>() {

                    @Override
                    public void onSuccess(CreateOrderBean response) {
                        // The whole response is serialized to JSON and logged at error level
                        // before navigation.
                        Gson gson = new Gson();
                        Log.e("GsonS", gson.toJson(response));
                        Intent intent = new Intent();
                        // The response's data value goes to the payment screen under the
                        // "OrderNumber" extra.
                        intent.putExtra("OrderNumber", response.getData());
                        intent.setClass(getApplication(), PatentServicePayActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure the user sees the request error, and no
                        // navigation happens.
                        showToast(R.string.request_error);
                    }

                });

    }
}
