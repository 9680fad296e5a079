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
 * Acts as the click listener for its own bound views, so every tap on the back, title and action
 * views arrives in onClick.
 */
public class SoftwareCopyrightActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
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
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    /**
     * Replaced by a new popup on each confirm call, and dismissed by either of its two buttons.
     */
    private PopupWindow mPopupWindow;

    private View mDecorView;
    /**
     * Height of llTopLayout, which is the scroll offset where the first section image begins; it
     * stays 0 until a layout pass has run.
     */
    private int mHeight;

    /**
     * Tab i stands for section image i+1, in the order iv1 to iv4, and both the scroll mapping and
     * the tab mapping depend on that order.
     */
    private final String[] mTitles = {"服务流程", "服务价值", "所需材料", "常见问题"};
    /**
     * Both icon arrays are indexed by the tab loop up to mTitles.length, so each needs at least as
     * many entries as there are titles.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;

    /**
     * Heights of iv1 to iv4, written by the layout listeners; each is 0 until its view has been
     * laid out with loaded content.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;


    /**
     * Sent with "A2" to both GetPrice and CreateOrder, so the displayed price and the created
     * order use the same pair.
     */
    private String mIndex = "108";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because binding looks up every
        // annotated view in it.
        setContentView(R.layout.activity_service_base_1);
        //设置全屏无标题栏
        FullScreenUtils.fullScreen(SoftwareCopyrightActivity.this);
        ButterKnife.bind(this);
        // initView runs before getPrice because the price callback writes to the bound tvPrice.
        initView();
        getPrice();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);

        tvName.setText(getString(R.string.software_copyright));
        tvTitleName.setText(getString(R.string.software_copyright));
        // The loader is configured before any displayImage call. Each later call loads
        // Constant.PICTURE_URL plus a file name into its view, all with the shared options from
        // GourdApp.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(SoftwareCopyrightActivity.this));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "rjzzq_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "rjzzq_fwlc.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "rjzzq_fwjz.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "rjzzq_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "rjzzq_cjwt.png", iv4, GourdApp.setImageOptionsConfig());


        initScroll();
    }

    private void initScroll() {
        ViewTreeObserver vto;
        vto = llTopLayout.getViewTreeObserver();
        // None of these listeners is removed, so each height is taken again on every global layout
        // pass, for example when a loaded image makes its view taller.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeight = llTopLayout.getHeight();
            }
        });

        vto = iv1.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight1 = iv1.getHeight();
            }
        });

        vto = iv2.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight2 = iv2.getHeight();
            }
        });

        vto = iv3.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight3 = iv3.getHeight();
            }
        });
        vto = iv4.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight4 = iv4.getHeight();
            }
        });
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The title bar appears only once the scroll offset passes 200 px. Each
                // tab's range is the sum of the heights above its section less 200, e.g. with
                // mHeight 600 and mIvHeight1 1000, tab 0 stays selected while t is below 1400.
                // The first matching branch wins.
                if (t > 200) {
                    // The grow animation is attached only on the change from GONE to VISIBLE, so
                    // it is not restarted on each scroll event past 200.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    if (t < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if ((mHeight + mIvHeight1 - 200) < t && t < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if ((mHeight + mIvHeight1 + mIvHeight2 - 200) < t && t < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if ((mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) < t) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    // At an offset of 200 or less the title bar, which carries the tab layout, is
                    // hidden again.
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean flag) {

            }
        });

        // Builds one tab entity per title, in title order, pairing it with the selected and
        // unselected icons at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();
        // Takes the tab layout from the window's decor view by id before giving it the tab data
        // and the select listener.
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab scrolls to 100 px before the start of its section. With mHeight 600 and
                // mIvHeight1 1000, tab 1 scrolls to 1500; that is above the 1400 bound in the
                // scroll listener, so the two mappings agree on tab 1.
                if (position == 0) {
                    scvScrollView.scrollTo(0, mHeight - 100);
                    // This follows the same rule as the scroll listener: animate only when the bar
                    // was hidden, then show it so the tabs are visible after the jump.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Sets the indicator to the tapped tab directly instead of waiting for the
                    // scroll listener to work it out.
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
    public void onClick(View view) {
        // The back arrow, the title back arrow and the whole title bar all close the screen.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_contact_custom_service:
                // The token is read with an empty default, so a token that is missing or empty
                // both lead to the login screen.
                Object token = PreferencesUtils.get("token", "");
                if (TextUtils.isEmpty((String) token)) {
                    Intent there = new Intent();
                    there.setClass(SoftwareCopyrightActivity.this, LoginActivity.class);
                    startActivity(there);
                } else {
                    Intent there = new Intent();
                    // The chat screen is started from the application context, not from this
                    // activity.
                    there.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(there);
                }
                break;
            case R.id.tv_immediately_order:
                Object token2 = PreferencesUtils.get("token", "");
                if (TextUtils.isEmpty((String) token2)) {
                    Intent there = new Intent();
                    there.setClass(SoftwareCopyrightActivity.this, LoginActivity.class);
                    startActivity(there);
                } else {
                    // With a token present, a confirm popup is shown rather than creating the
                    // order straight away.
                    confirm();
                }

                break;
            default:
        }
    }

    /**
     * 获取价钱
     */
    private void getPrice() {
        CopyRightNetWork.GetPrice("A2", mIndex, new SuccessCallBack<GetPriceBean>() {
            @Override
            public void onSuccess(GetPriceBean response) {
                // The amount is rounded up to a whole number and then cut to an int. For example,
                // 1299.01 becomes 1300.0 and is shown as the rmb string followed by 1300.
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure only a toast appears, and tvPrice keeps whatever text the layout gave
                // it.
                showToast(R.string.request_error);
            }
        });
    }

    private void confirm() {
        // The popup content is inflated with no parent, wrapped in a new PopupWindow and centered
        // on screen by PopupWindowUtils.
        View contentView = LayoutInflater.from(SoftwareCopyrightActivity.this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, SoftwareCopyrightActivity.this);

        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the request starts, so it is already gone while
                // the order is being created.
                mPopupWindow.dismiss();
                createOrder();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 生成订单
     */
    private void createOrder() {
        // The token is read again at order time and turned into a String by StringUtils.toString
        // before it is sent.
        Object token = PreferencesUtils.get("token", "");

        // The same "A2" and mIndex used for the price go here, and the two remaining string
        // arguments are passed empty.
        CopyRightNetWork.CreateOrder(StringUtils.toString(token), "A2", mIndex, "", "", new SuccessCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean response) {
                Intent there = new Intent();
                // The order data from the response travels to the payment screen under
                // "OrderNumber". On failure an error message is shown and the user stays here.
                there.putExtra("OrderNumber", response.getData());
                there.setClass(getApplication(), CopyrightPayActivity.class);
                startActivity(there);
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }
}
