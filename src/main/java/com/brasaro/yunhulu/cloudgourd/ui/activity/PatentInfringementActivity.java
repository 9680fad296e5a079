/*
 * Shows a service detail page for patent infringement: a banner and four image sections loaded
 * from a remote picture base, with a tab bar kept in step with the scroll position. Layout
 * listeners record the height of the top block and of each section into fields, and the scroll and
 * tab callbacks both read them as cumulative offsets. The contact and apply buttons first read a
 * stored token; when it is empty they open login, otherwise they open chat or a confirmation
 * popup. Confirming sends an order request, and a successful reply opens the payment page with the
 * order type and number, then closes this page.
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
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;

/**
 * Passes itself as the click listener for five views in initView, so every tap on them lands in
 * onClick below.
 */
public class PatentInfringementActivity extends GourdBaseActivity {

    /**
     * 装饰器
     */
    private View mDecorView;
    /**
     * Assigned a new window on each confirm() call; the popup's two buttons dismiss it through
     * this field.
     */
    private PopupWindow mPopupWindow;

    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;

    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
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

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    /**
     * Tab labels in section order: index i matches image iv(i+1) and tab position i in both the
     * scroll and tab callbacks, and also indexes the two icon arrays, which must be at least this
     * long.
     */
    private final String[] mTitles = {"产品描述", "服务流程", "所需材料", "常见问题"};

    /**
     * Both icon arrays hold the same drawable, so a tab's icon looks the same whether or not it is
     * selected.
     */
    private int[] mIconUnselectIds = {R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs};

    private int[] mIconSelectIds = {R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Height of the top block above the first section; 0 until the first layout pass fills it in.
     */
    private int mHeight;

    /**
     * Section heights filled in by layout listeners; like mHeight they stay 0 until layout has
     * run.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which finds the annotated views by
        // id in it.
        setContentView(R.layout.activity_service_base_1);
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);
        // Runs after bind because it uses the bound view fields.
        initView();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);

        tvName.setText(getString(R.string.patent_infringement));
        tvTitleName.setText(getString(R.string.patent_infringement));
        // This page has no price line, and the order button is relabelled for an application.
        tvPrice.setVisibility(View.GONE);
        tvImmediatelyOrder.setText(R.string.immediately_application);

        // ImageLoader must be configured before displayImage is called; this uses the default
        // configuration for this context.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Each image path is a file name appended to Constant.PICTURE_URL: one banner, then one
        // image per section in tab order.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlqq_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlqq_cpms.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlqq_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlqq_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlqq_cjwt.png", iv4, GourdApp.setImageOptionsConfig());

        initScroll();
    }

    /**
     * Measures the section heights and keeps the tab bar and scroll position in sync.
     */
    private void initScroll() {
        // These listeners are never removed, so each height is read again on every layout pass,
        // for example after a loaded image makes its view taller.
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                mHeight = llTopLayout.getHeight();
            }
        });

        ViewTreeObserver vto1 = iv1.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                mIvHeight1 = iv1.getHeight();
            }
        });

        ViewTreeObserver vto2 = iv2.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                mIvHeight2 = iv2.getHeight();
            }
        });

        ViewTreeObserver vto3 = iv3.getViewTreeObserver();
        vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                mIvHeight3 = iv3.getHeight();
            }
        });

        ViewTreeObserver vto4 = iv4.getViewTreeObserver();
        vto4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                mIvHeight4 = iv4.getHeight();
            }
        });

        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // The current offset y drives this. The title bar shows only past 200
                // px and is hidden at or below it. The grow animation is attached only when the
                // bar was GONE, so it does not replay on every scroll event.
                if (y > 200) {
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Section boundaries are cumulative heights. With mHeight 600 and mIvHeight1
                    // 800, tab 0 holds while y is below 1200, and tab 1's range starts above
                    // 1200. Until the layout callbacks have run, every height is 0.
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
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean b) {

            }
        });
        // Builds one tab entity per title, taking the label and both icons at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();

        // Replaces the bound ctlTabLayout with the view found again under the same id from the
        // window's decor view.
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    // Each tab scrolls to its section's start minus 100, which is 100 px past the
                    // scroll listener's boundary for that tab: with mHeight 600 and mIvHeight1
                    // 800, tab 1 goes to 1300, above tab 1's lower bound of 1200.
                    scvScrollView.scrollTo(0, mHeight - 100);
                    // As in the scroll listener, the grow animation is attached only while the bar
                    // is GONE, and the bar is then shown.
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
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_title_back:
            case R.id.iv_back:
            // Tapping the title bar itself closes the page, just like both back icons.
            case R.id.rl_title_layout:
                finish();
                break;

            case R.id.tv_contact_custom_service:
                // The token is read with "" as the default; a missing or empty value sends the
                // user to login. The cast needs the stored value to be a CharSequence.
                if (TextUtils.isEmpty((CharSequence) PreferencesUtils.get("token", ""))) {
                    intent = new Intent();
                    intent.setClass(PatentInfringementActivity.this, LoginActivity.class);
                    PatentInfringementActivity.this.startActivity(intent);
                } else {
                    intent = new Intent();
                    // The intent's target is set with the application context, but the activity is
                    // still started from this activity.
                    intent.setClass(PatentInfringementActivity.this.getApplication(), ChatIntentActivity.class);
                    PatentInfringementActivity.this.startActivity(intent);
                }
                break;

            case R.id.tv_immediately_order:
                // 立即申请
                if (TextUtils.isEmpty((CharSequence) PreferencesUtils.get("token", ""))) {
                    intent = new Intent();
                    intent.setClass(PatentInfringementActivity.this, LoginActivity.class);
                    PatentInfringementActivity.this.startActivity(intent);
                } else {
                    // With a token present, the order is only sent after the user confirms in the
                    // popup.
                    confirm();
                }
                break;

            default:
                break;
        }
    }

    private void confirm() {
        // Inflated with no parent; PopupWindowUtils shows it centred over this activity.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the request starts, so it is gone whatever the reply
                // turns out to be.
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
        // Sends the stored token as a string, the fixed codes "C13" and "242", and two empty
        // strings; "C13" is also passed on below as the order type.
        PayNetWork.LawMember(StringUtils.toString(PreferencesUtils.get("token", "")),
                "C13", "242", "", "",
                new SuccessCallBack<CreateOrderBean>() {

                    @Override
                    public void onSuccess(CreateOrderBean response) {
                        // Only a successful reply does anything; otherwise nothing is shown,
                        // because only onFailure shows an error.
                        if (response.isSucc()) {
                            showToast(response.getMsg());
                            Intent intent = new Intent();
                            intent.putExtra("OrderType", "C13");
                            // The reply's data is passed as the order number to the payment page,
                            // together with the order type.
                            intent.putExtra("OrderNumber", response.getData());
                            intent.setClass(getApplication(), WaitPayActivity.class);
                            startActivity(intent);
                            // Applies the slide transition right after the activity starts, and
                            // finish() keeps this page out of the back stack.
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(RespondBean exception) {
                        // A failed request only shows a generic error toast, and the user stays on
                        // this page.
                        showToast(R.string.request_error);
                    }
                }
        );
    }
}
