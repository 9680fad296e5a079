/*
 * Shows a scrolling detail page for one trademark service, with a banner, four section images, a
 * price loaded from the network, and buttons to contact customer service or order. onCreate binds
 * the views, starts the image loads, wires the scroll and tab logic, and then requests the price.
 * Layout listeners record the height of the top block and of each section image. The scroll
 * listener uses these heights to pick the current tab from the scroll offset, and tab selection
 * uses them to scroll back the other way. Contact and order both need a stored token and open
 * login when it is empty; an order goes through a confirm popup, then order creation, then the pay
 * screen.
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
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkServicePriceBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.TradeMarkServiceNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;

public class FamousTradeMarkActivity extends GourdBaseActivity{
    @BindView(R.id.iv_back)
    ImageView ivBack;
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
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;

    private View mDecorView;
    /**
     * Tab titles in display order. The loop in initScroll reads both icon arrays by these indexes,
     * so all three arrays must stay the same length.
     */
    private final String[] mTitles = {
            "产品描述", "服务流程", "所需材料", "常见问题"
    };

    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs
    };

    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs
    };

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;

    /**
     * Height of the top block above the first section image. It stays 0 until the first layout
     * pass, so scroll boundaries computed before then are offset only by the constants.
     */
    private int mHeight;
    /**
     * Heights of the four section images, filled in by the layout listeners. Each boundary the
     * scroll and tab code uses is mHeight plus a running sum of these.
     */
    private int mIvHeight1=0;
    private int mIvHeight2=0;
    private int mIvHeight3=0;
    private int mIvHeight4=0;

    /**
     * Sent with the "A4" code in both the price request and the order request, so both calls refer
     * to the same item.
     */
    private String mIndex="117";

    /**
     * Holds only the popup made by the latest confirm call; the button handlers dismiss through
     * this field.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // id in the content view.
        setContentView(R.layout.activity_service_base_1);
        //设置透明栏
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
        tvName.setText(getString(R.string.famous_trade_mark));
        tvTitleName.setText(getString(R.string.famous_trade_mark));

        // The shared loader is initialised here with its default configuration, before any of the
        // displayImage calls below use it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Each image URL is Constant.PICTURE_URL followed by a fixed file name; the four section
        // images load the same way.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL+"zhumsb_banner.png", ivBanner,
                GourdApp.setImageOptionsConfig());

        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL+"zhumsb_cpms.png", iv1,
                GourdApp.setImageOptionsConfig());

        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL+"zhumsb_fwlc.png", iv2,
                GourdApp.setImageOptionsConfig());

        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL+"zhumsb_sxcl.png", iv3,
                GourdApp.setImageOptionsConfig());

        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL+"zhumsb_cjwt.png", iv4,
                GourdApp.setImageOptionsConfig());

        initScroll();
    }

    private void getPrice() {
        TradeMarkServiceNetWork.GetPrice("A4", mIndex, new SuccessCallBack<TradeMarkServicePriceBean>() {
            @Override
            public void onSuccess(TradeMarkServicePriceBean response) {
                // The amount is rounded up before it is truncated to int, so 1299.2 becomes 1300
                // and shows as the rmb string followed by 1300.
                tvPrice.setText(getString(R.string.rmb)+new Double(Math.ceil(response.getData().getAmount())).intValue());
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    private void initScroll() {
        //获得控件高度
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        // These listeners are never removed, so every layout pass refreshes the stored heights,
        // including passes that happen after the images finish loading and change size.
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
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // This uses the current offset y. Above 200 px the title bar shows; at
                // 200 or less it is hidden. The grow animation plays only when the bar goes from
                // GONE to visible.
                if(y > 200){
                    // The animation is attached before the bar is made visible, so it runs only on
                    // the change from hidden to shown and not on every scroll event.
                    if(rlTitleLayout.getVisibility() == View.GONE){
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Boundaries are mHeight plus the running sum of section heights. With mHeight
                    // 600 and each image 1000: tab 0 below 1400, tab 1 from 1401 to 2399, tab 2
                    // from 2401 to 3399, and tab 3 above 3400. Exactly 2400 or 3400 matches no
                    // branch, so the current tab stays.
                    if(y<mHeight+mIvHeight1-200){
                        ctlTabLayout.setCurrentTab(0);
                    }else if(mHeight+mIvHeight1-200 < y && y < mHeight+mIvHeight1+mIvHeight2-200){
                        ctlTabLayout.setCurrentTab(1);
                    }else if(mHeight+mIvHeight1+mIvHeight2-200 < y && y < mHeight+mIvHeight1+mIvHeight2+mIvHeight3-200){
                        ctlTabLayout.setCurrentTab(2);
                    }else if(mHeight+mIvHeight1+mIvHeight2+mIvHeight3-200 <y ){
                        ctlTabLayout.setCurrentTab(3);
                    }
                }else{
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean isStopped) {

            }
        });

        // Builds one tab entity per title, pairing it with the selected and unselected icon at the
        // same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();
        // The tab data and the select listener are attached to the view this lookup returns, which
        // replaces the reference ButterKnife bound.
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each branch scrolls to a section start minus 100, which is 100 px past the
                // scroll listener's boundary at minus 200. The scroll event that follows therefore
                // lands inside the same tab's range. With mHeight 600 and images of 1000, tab 1
                // scrolls to 1500, which is inside 1400 to 2400. Tab 0 scrolls to 500, which is
                // above 200, so the title bar stays shown.
                if (position == 0) {
                    scvScrollView.scrollTo(0,mHeight-100);
                    // Same rule as the scroll listener: the animation is attached only while the
                    // bar is GONE, before it is shown.
                    if(rlTitleLayout.getVisibility() ==View.GONE){
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(0);
                } else if (position == 1) {
                    scvScrollView.scrollTo(0,mHeight+mIvHeight1-100);
                    if(rlTitleLayout.getVisibility() ==View.GONE){
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(1);
                } else if (position == 2) {
                    scvScrollView.scrollTo(0,mHeight+mIvHeight1+mIvHeight2-100);
                    if(rlTitleLayout.getVisibility() ==View.GONE){
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(2);
                } else if (position == 3){
                    scvScrollView.scrollTo(0,mHeight+mIvHeight1+mIvHeight2+mIvHeight3-100);
                    if(rlTitleLayout.getVisibility() ==View.GONE){
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(3);
                }
            }

            // Tapping the tab that is already selected does nothing and does not scroll.
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One handler serves every view registered in initView, and the view id selects the
        // action. The three back targets, including a tap anywhere on the title bar, all close the
        // page.
        switch (v.getId()){
            case R.id.iv_back : finish();break;
            case R.id.iv_title_back : finish(); break;
            case R.id.rl_title_layout : finish(); break;
            case R.id.tv_contact_custom_service :
                // The token is read from preferences with "" as the default, so an empty or absent
                // token sends the user to login instead of the chat screen.
                if(TextUtils.isEmpty((String) PreferencesUtils.get("token",""))){
                    Intent intent = new Intent();
                    intent.setClass(FamousTradeMarkActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_immediately_order :
                // The same token check guards ordering, so the confirm popup appears only when a
                // token is stored.
                if(TextUtils.isEmpty((String) PreferencesUtils.get("token",""))){
                    Intent intent = new Intent();
                    intent.setClass(FamousTradeMarkActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else{
                    confirm();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each call inflates a new popup layout and a new PopupWindow, and stores it in mPopupWindow
     * before showing it centred.
     */
    private void confirm() {
        View contentView = LayoutInflater.from(FamousTradeMarkActivity.this).
                inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView,mPopupWindow, FamousTradeMarkActivity.this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the order request starts, so it is already gone
                // when the request's callback runs.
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
        // The token is passed as a string along with the same "A4" code and mIndex used by the
        // price request.
        TradeMarkServiceNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token","")),"A4",
                mIndex
                , new SuccessCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean response) {
                // The response data is the order number. It goes to the pay screen as the
                // "OrderNumber" extra, and this page stays open underneath.
                String orderNumber = response.getData();
                Intent intent = new Intent();
                intent.putExtra("OrderNumber",orderNumber);
                intent.setClass(getApplication(), TradeMarkServicePayActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(RespondBean response) {
                // A failed order shows a generic error toast and the page stays where it is.
                showToast(R.string.request_error);
            }
        });
    }
}
