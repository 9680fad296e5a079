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

public class LiteratureCopyrightActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    /**
     * Tab labels. Index i is paired with the same index in both icon arrays, so all three arrays
     * must be the same length.
     */
    private final String[] mTitles = {
            "服务流程", "服务价值", "所需材料", "常见问题"
    };
    /**
     * Both icon arrays hold the same image, so a selected tab and an unselected tab show the same
     * icon.
     */
    private int mIconUnselectIds[] = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs
    };
    private int mIconSelectIds[] = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private View mDecorView;
    /**
     * Height of the top block in pixels. It is rewritten on every global layout pass and is 0
     * until the first pass.
     */
    private int mHeight;
    /**
     * Per-image heights, filled by the layout listeners in initScroll. They stay 0 until the
     * images have been laid out.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;
    /**
     * Holds the currently shown confirm popup so its buttons can dismiss it. Each call to confirm
     * replaces it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Sent together with "A2" in both the price request and the order request, so the price shown
     * and the order placed use the same value.
     */
    private String mIndex = "106";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_base_1);
        FullScreenUtils.fullScreen(this);
        // Binding must come after setContentView, otherwise the @BindView fields find no views and
        // stay null.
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
        tvName.setText(getString(R.string.literature_copyright));
        tvTitleName.setText(getString(R.string.literature_copyright));
        // The image loader is initialised with a default configuration before any displayImage
        // call, because those calls use the singleton.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Each URL is Constant.PICTURE_URL plus a file name. The loads finish asynchronously, so
        // image heights can change after the first layout, and the listeners in initScroll pick
        // that up.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "wxzzq_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "wxzzq_fwlc.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "wxzzq_fwjz.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "wxzzq_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "wxzzq_cjwt.png", iv4, GourdApp.setImageOptionsConfig());
        initScroll();
    }

    private void initScroll() {
        // None of these global layout listeners is removed. The height fields are therefore
        // refreshed on every layout pass, including after a late image load resizes a view.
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
            public void onScrollChanged(int currentX, int currentY, int oldX, int oldY) {
                // Uses the current scroll offset. Past 200 px the compact
                // title bar is shown and the tab matching the section in view is highlighted. At
                // 200 or less the bar is hidden.
                if (currentY > 200) {
                    // The grow animation is attached only when the bar goes from hidden to
                    // visible, so repeated scroll events past 200 do not restart it.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Section boundaries are running sums of the top block and then the images in
                    // order. With mHeight=600 and image heights 1000, 800 and 900: tab 0 holds up
                    // to 1400, tab 1 runs 1401–2199, tab 2 runs 2200–3099, and tab 3 is above
                    // 3100. The first matching branch wins where ranges overlap. Before the first
                    // layout pass all heights are 0.
                    if (currentY <= mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < currentY && currentY < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < currentY && currentY < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < currentY) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean currentY) {
            }
        });
        // Builds one TabEntity per title. setTabData below needs the full list.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mDecorView = getWindow().getDecorView();
        // Looks the tab layout up again by the same id in the window's decor view. The scroll
        // listener reads the field when a scroll happens, so it uses the view assigned here.
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab scrolls to the start of its section minus 100 px. With mHeight=600 and
                // mIvHeight1=1000, tab 0 goes to 500 and tab 1 goes to 1500. Under the scroll
                // listener's ranges, those offsets map back to tabs 0 and 1.
                if (position == 0) {
                    scvScrollView.scrollTo(0, mHeight - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    // Forces the title bar visible. It uses the same grow animation as the scroll
                    // listener when the bar was hidden.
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
        // The back icon, the title-bar back icon and the whole title bar all close the screen.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_contact_custom_service:
                // An empty "token" preference (the default is "") counts as not logged in and
                // opens LoginActivity. The stored value must be a String for this cast to succeed.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    this.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    // A non-empty token opens the chat screen. The intent is built with the
                    // application context.
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_immediately_order:
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    this.startActivity(intent);
                } else {
                    // Ordering is not sent directly. A logged-in user first gets the confirm
                    // popup.
                    confirm();
                }
                break;
        }
    }

    private void getPrice() {
        // Requests the price for "A2" with mIndex. On failure only a toast is shown, and the price
        // label keeps its layout text.
        CopyRightNetWork.GetPrice("A2", mIndex, new SuccessCallBack<GetPriceBean>() {
            @Override
            public void onSuccess(GetPriceBean response) {
                // The amount is rounded up to a whole number before display. For example, 299.2
                // becomes 300.0, then 300, and the label shows the rmb string followed by "300".
                // The response's data must be non-null here.
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    private void confirm() {
        // The popup layout is inflated without a parent and handed to PopupWindowUtils to be
        // shown. Each call inflates a new view.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the order request starts, so a second tap cannot
                // reach this button again.
                mPopupWindow.dismiss();
                createOrder();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup. No request is sent.
                mPopupWindow.dismiss();
            }
        });
    }

    private void createOrder() {
        // Reads the token again at request time and sends it with "A2", mIndex and two empty
        // strings.
        CopyRightNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "A2", mIndex, "", "", new SuccessCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean response) {
                Intent intent = new Intent();
                // The order number returned by the server is handed to the payment screen under
                // the key "OrderNumber". A failed request shows the request error and stays on this
                // screen.
                intent.putExtra("OrderNumber", response.getData());
                intent.setClass(getApplication(), CopyrightPayActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }
}
