/*
 * Shows the patent assignment service page: a banner and four stacked section images inside a
 * sticky scroll view, with a tab strip that both follows and drives the scroll position. Section
 * heights are captured by layout listeners, and the scroll and tab-select callbacks turn these
 * shared heights into tab indexes and scroll offsets. In parallel it requests the service price.
 * It also leads a logged-in user through a confirm popup to order creation and the payment screen;
 * without a stored token, both the contact and the order buttons open the login screen instead.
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
 * Click handling for the bound views goes through the onClick override below, with this activity
 * registered as the listener for each clickable view in initView.
 */
public class PatentAssignmentActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_type_layout)
    RelativeLayout rlTypeLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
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
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.cbt_invention_patent)
    ChoiceBackgroundText cbtInventionPatent;
    @BindView(R.id.cbt_practical_appearance)
    ChoiceBackgroundText cbtPracticalAppearance;
    /**
     * The four tab labels; the icon arrays below are indexed with the same loop counter, so they
     * must have at least as many entries as there are titles.
     */
    private final String[] mTitles = {"服务流程", "所需材料", "常见问题", "选择理由"};
    /**
     * Every tab uses the same icon resource for both selected and unselected states.
     */
    private int[] mIconUnselectIds = {R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * These heights stay 0 until the first layout pass runs the listeners in initScroll, so scroll
     * and tab calculations made earlier treat every section as having no height.
     */
    private int mHeight;             //ll_top_layout的高度
    private int mIvHeight1 = 0;             //iv_1的高度
    private int mIvHeight2 = 0;             //iv_2的高度
    private int mIvHeight3 = 0;             //iv_3的高度
    private int mIvHeight4 = 0;             //iv_4的高度

    private View mDecorView;
    private PopupWindow mPopupWindow;
    /**
     * Passed together with "B2" to both the price lookup and order creation, so the price shown
     * and the order created refer to the same service code.
     */
    private String mIndex = "34";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, because binding looks the views up
        // in it; initView then needs the bound fields, so this order cannot change.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_base_2);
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
        cbtInventionPatent.setOnClickListener(this);
        cbtPracticalAppearance.setOnClickListener(this);
        tvName.setText(getString(R.string.patent_assignment));
        tvTitleName.setText(getString(R.string.patent_assignment));
        cbtInventionPatent.setChecked(true);
        cbtPracticalAppearance.setChecked(false);
        tvTotal.setVisibility(View.GONE);
        tvType.setVisibility(View.GONE);
        rlTypeLayout.setVisibility(View.GONE);
        tvView.setVisibility(View.GONE);
        // The image loader is initialised here before any displayImage call, because those calls
        // need a configured loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlzr_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlzr_fwlc.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlzr_sxcl.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlzr_cjwt.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlzr_xzly.png", iv4, GourdApp.setImageOptionsConfig());
        initScroll();
    }

    private void initScroll() {
        // The listeners are never removed, so each later layout pass refreshes the stored heights,
        // for example after an image loads and its view grows.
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
        // Keeps the title bar and the selected tab in step with the scroll position on every
        // scroll event.
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // Below 200 px of scroll the compact title bar stays hidden; past that point it
                // appears.
                if (y > 200) {
                    // The grow animation is attached only on the change from hidden to shown, so
                    // it does not replay on every later scroll event.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Section ranges use y, the position after the scroll event. For example,
                    // with mHeight=600 and images of 800, 700 and 900: tab 0 is up to 1200, tab 1
                    // is 1201 to 1899, tab 2 is 1901 to 2799, and tab 3 is above 2800. A value
                    // exactly on 1900 or 2800 matches no branch and leaves the tab unchanged.
                    if (y <= mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if ((mHeight + mIvHeight1 - 200) < y && y < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if ((mHeight + mIvHeight1 + mIvHeight2 - 200) < y && y < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if ((mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) < y) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean isStop) {
            }
        });
        // Builds one tab entity per title, giving the tab strip its labels and icons.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mDecorView = getWindow().getDecorView();
        // Looks the tab layout up again by the same id, this time from the window's decor view,
        // before giving it the tab data.
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    // Each tab scrolls to 100 px above the start of its section. With mHeight=600
                    // and iv1=800, tab 0 goes to 500 and tab 1 to 1300; both are past the 200 px
                    // threshold, so the title bar is shown here to match.
                    scvScrollView.scrollTo(0, mHeight - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(0);
                } else if (position == 1) {
                    // The resulting scroll also triggers the scroll listener; 1300 from the
                    // example above falls in tab 1's range, so it keeps the same tab selected.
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
        // The three back views all close the page, the two choice texts switch the selection, and
        // the two bottom buttons need a login token.
        int i = v.getId();
        if (i == R.id.iv_back || i == R.id.iv_title_back || i == R.id.rl_title_layout) {
            finish();
        } else if (i == R.id.cbt_invention_patent) {
            cbtInventionPatent.setChecked(true);
            cbtPracticalAppearance.setChecked(false);
        } else if (i == R.id.cbt_practical_appearance) {
            cbtPracticalAppearance.setChecked(true);
            cbtInventionPatent.setChecked(false);
        } else if (i == R.id.tv_contact_custom_service) {
            // An empty or missing stored token counts as logged out and sends the user to the
            // login screen; the stored value is cast to String, so it must have been saved as a
            // string.
            if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                Intent intent = new Intent();
                intent.setClass(PatentAssignmentActivity.this, LoginActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(getApplication(), ChatIntentActivity.class);
                startActivity(intent);
            }
        } else if (i == R.id.tv_immediately_order) {
            if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                Intent intent = new Intent();
                intent.setClass(PatentAssignmentActivity.this, LoginActivity.class);
                startActivity(intent);
            } else {
                confirm();
            }
        }
    }

    /**
     * 查询金额
     */
    private void getPrice() {
        // The reply arrives in a callback, so the price text is set only once the request
        // succeeds.
        PatentServiceNetWork.GetPrice("B2", mIndex, new SuccessCallBack<PatentServicePriceBean>() {
            @Override
            public void onSuccess(PatentServicePriceBean response) {
                // Rounds the amount up to a whole number before it is shown. For example, 1234.01
                // becomes ceil 1235.0 and then int 1235, which is shown after the currency string
                // as 1235.
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
            }

            // A failed lookup leaves the price text as the layout defines it and shows the request
            // error.
            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * 点击立即下单弹窗确定
     */
    private void confirm() {
        // Each confirm call inflates a fresh popup and replaces mPopupWindow, so the dismiss calls
        // below always close the popup most recently shown.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the request starts, so a second tap on confirm
                // cannot reach the same popup.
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
     * 创建订单数据
     */
    private void createOrder() {
        // Sends the stored token as a string together with the same service code and index used
        // for the price, and two empty strings as the other arguments.
        PatentServiceNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "B2", mIndex,
                "", "", new SuccessCallBack<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean response) {
                        Gson gson = new Gson();
                        Log.e("GsonS", gson.toJson(response));
                        Intent intent = new Intent();
                        // The data of the reply is passed on as the order number extra, which the
                        // payment screen receives when it starts.
                        intent.putExtra("OrderNumber", response.getData());
                        intent.setClass(getApplication(), PatentServicePayActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure the request error is shown, and the user stays on this page.
                        showToast(R.string.request_error);
                    }
                });
    }
}
