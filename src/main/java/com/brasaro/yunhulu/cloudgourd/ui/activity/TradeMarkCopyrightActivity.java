/*
 * Shows one service's detail page: a banner and four section images loaded from remote URLs inside
 * a sticky scroll view, with a tab strip kept in step with the scroll position, a price fetched on
 * start, and buttons to contact support or place an order. Layout listeners record the top
 * layout's and each image's height into fields, and both the scroll listener and the tab-select
 * listener use running sums of those heights as section bounds. The support and order buttons both
 * check a stored token first and send the user to login when it is empty. An order goes through a
 * confirmation popup, then a create-order request, then the payment screen. The price request and
 * the order request carry the same "A2" and mIndex values.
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
import com.brasaro.yunhulu.cloudgourd.bean.GetPriceBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.CopyRightNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;

/**
 * Receives its own clicks through the overridden onClick, since initView registers the activity
 * itself as listener on the back, title and action views.
 */
public class TradeMarkCopyrightActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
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
    //滑动布局
    private final String[] mTitles = {"服务流程", "服务价值", "所需材料", "常见问题"};
    /**
     * Every entry here and in the selected array is the same icon. Both arrays are indexed by the
     * tab loop up to mTitles.length, so they must have at least as many entries as there are
     * titles.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    /**
     * Filled once in initScroll and handed to the tab layout. Running that loop again would append
     * duplicate tabs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    //高度
    private int mHeight;
    /**
     * The four image heights start at 0 and stay 0 until each image's first layout pass. Until
     * then the section bounds collapse onto mHeight, and tab taps scroll to nearly the same spot.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;
    //弹窗
    private PopupWindow mPopupWindow;
    //item的index
    private String mIndex = "104";
    //decorView
    private View mDecorView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up the annotated views
        // in it.
        setContentView(R.layout.activity_service_base_1);
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);
        initView();
        // The request is asynchronous, so the price text stays at its layout default until the
        // callback runs.
        getPrice();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);
        tvName.setText(getString(R.string.trademark_copyright));
        tvTitleName.setText(getString(R.string.trademark_copyright));
        initImageLoader();
        //滑动布局
        initScroll();
    }

    /**
     * 初始化ImageLoader
     */
    private void initImageLoader() {
        // Configures the image loader singleton with defaults; this has to happen before the
        // displayImage calls below.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Each URL is Constant.PICTURE_URL plus a file name. The four section images iv1 to iv4
        // follow the same order as the four tab titles.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbbq_bannner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbbq_fwlc.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbbq_fwjz.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbbq_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbbq_cjwt.png", iv4, GourdApp.setImageOptionsConfig());
    }

    /**
     * 初始化滑动布局
     */
    private void initScroll() {
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        // These listeners are never removed, so they run on every layout pass. That keeps each
        // stored height current after a remote image loads and the view resizes.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeight = llTopLayout.getHeight();
            }
        });
        //iv1
        ViewTreeObserver vtoIv1 = iv1.getViewTreeObserver();
        vtoIv1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight1 = iv1.getHeight();
            }
        });
        //iv2
        ViewTreeObserver vtoIv2 = iv2.getViewTreeObserver();
        vtoIv2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight2 = iv2.getHeight();
            }
        });
        //iv3
        ViewTreeObserver vtoIv3 = iv3.getViewTreeObserver();
        vtoIv3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight3 = iv3.getHeight();
            }
        });
        //iv4
        ViewTreeObserver vtoIv4 = iv4.getViewTreeObserver();
        vtoIv4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight4 = iv4.getHeight();
            }
        });
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int i, int i1, int i2, int i3) {
                // Below a threshold of 200 on the second callback argument the title bar is
                // hidden. Above it the bar is shown and the tab tracking the visible section is
                // highlighted.
                if (i1 > 200) {
                    // The grow animation is attached only when the bar is coming back from GONE,
                    // so it does not replay on every scroll event while the bar is already
                    // visible.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Section bounds are running sums of the top layout and image heights. With
                    // mHeight 600, mIvHeight1 800 and mIvHeight2 700, values below 1200 give tab
                    // 0, values from 1200 to 1900 give tab 1, and so on. Branches are tested in
                    // order, so the first match wins.
                    if (i1 < mHeight + mIvHeight1 - 200) {
                        //第一页
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < i1 && i1 < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        //第二页
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < i1 && i1 < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        //第三页
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < i1) {
                        //第四页
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    // At or below 200 the bar is hidden and the tab highlight is left as it was.
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean scrollable) {

            }
        });
        // Builds one tab per title, taking the selected and unselected icon at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mDecorView = getWindow().getDecorView();
        // Looks the tab layout up again by id from the window's decor view and replaces the
        // reference ButterKnife bound.
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        // Tab data must be set before the scroll listener calls setCurrentTab on this layout.
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab scrolls to the start of its section minus 100. With mHeight 600 and
                // mIvHeight1 800, tab 0 scrolls to 500 and tab 1 to 1300. It then makes sure the
                // title bar is shown and sets the highlighted tab explicitly.
                if (position == 0) {
                    //第一页
                    scvScrollView.scrollTo(0, mHeight - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(0);
                } else if (position == 1) {
                    //第二页
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(1);
                } else if (position == 2) {
                    //第三页
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(2);
                } else if (position == 3) {
                    //第四页
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(3);
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    /**
     * 控件监听事件
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // Dispatches on view id. The back arrow, the title back arrow and the whole title bar all
        // close the activity.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_contact_custom_service:
                //联系客服
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    // With no stored token the user is sent to LoginActivity, and no chat is
                    // opened.
                    Intent intent = new Intent();
                    //设置目标Activity
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // With a token present, the chat screen is started using the application
                    // context.
                    Intent intent = new Intent();
                    //设置目标Activity
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
            // Ordering needs the same token check; only a logged-in user reaches the confirmation
            // popup.
            case R.id.tv_immediately_order:
                //立即下单
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    //设置目标Activity
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    confirm();
                }
                break;
        }
    }

    /**
     * 获取价格
     */
    private void getPrice() {
        // Requests the price for the "A2" and mIndex pair, the same two values that createOrder
        // sends.
        CopyRightNetWork.GetPrice("A2", mIndex, new SuccessCallBack<GetPriceBean>() {
            @Override
            public void onSuccess(GetPriceBean response) {
                // The amount is rounded up to a whole number, so 99.2 becomes 100. The already
                // whole double is converted to int and shown after the currency string.
                tvPrice.setText(getString(R.string.rmb) + (new Double(Math.ceil(response.getData().getAmount())).intValue()));
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure only a toast is shown, and the price text keeps its previous value.
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * 弹窗是否创建订单
     */
    private void confirm() {
        // Inflated with no parent. The popup is built around this view and shown centred by the
        // helper.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        // Each confirmation creates a new popup and overwrites the field, so the button handlers
        // below dismiss the most recently created one.
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the order request starts, so a second confirm on this
                // popup cannot be tapped while the request runs.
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
     * 创建订单
     */
    private void createOrder() {
        // The token is read again at order time and converted to a string. The call sends "A2" and
        // mIndex, matching the values getPrice used.
        CopyRightNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "A2", mIndex, "", "", new SuccessCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean response) {
                Intent intent = new Intent();
                intent.putExtra("OrderNumber", response.getData());
                intent.setClass(getApplication(), CopyrightPayActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(RespondBean response) {
                // A failed order only shows a toast, and the user stays on this page.
                showToast(R.string.request_error);
            }
        });
    }
}
