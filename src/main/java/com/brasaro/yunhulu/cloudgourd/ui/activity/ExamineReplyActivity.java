/*
 * Shows one patent service page and lets the user order it. The page has a banner and four section
 * images loaded from Constant.PICTURE_URL, a tab bar kept in step with the scroll position, and
 * two patent-type choices that each fetch a price. onCreate binds the views, initView wires clicks
 * and images, and initScroll registers layout listeners that measure the section heights. Both the
 * scroll listener and the tab listener use those heights to convert between scroll offsets and tab
 * indexes. mIndex is shared state: the choices write it, and getPrice and createOrder read it.
 * Ordering runs through a login check, a confirm popup, createOrder and then the pay screen.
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
 * The activity is the click listener for its own views, set in initView, so every button and
 * choice tap is routed through onClick below.
 */
public class ExamineReplyActivity extends GourdBaseActivity {
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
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
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.cbt_invention_patent)
    ChoiceBackgroundText cbtInventionPatent;
    @BindView(R.id.cbt_practical_appearance)
    ChoiceBackgroundText cbtPracticalAppearance;
    private View mDecorView;//获取decorView
    /**
     * Holds 0 until the first layout pass measures the top layout, so scroll and tab offsets
     * computed before then leave out the top area.
     */
    private int mHeight;//顶部布局高度
    private PopupWindow mPopupWindow;//二次确认弹窗
    /**
     * The default "28" matches the invention choice that initView checks, so the first price
     * request fits the visible selection; onClick switches it between "28" and "29".
     */
    private String mIndex = "28";//专利类型

    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_4)
    ImageView iv4;

    /**
     * 顶部tab
     */
    private final String[] mTitles = {
            "服务流程", "服务价值", "所需材料", "常见问题"
    };
    /**
     * 未选中图标id
     */
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs
    };
    /**
     * 选中图标id
     */
    private int[] mIconSelectIds = {
            R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs
    };
    /**
     * Filled in initScroll by index from mTitles and the two icon arrays, so those three arrays
     * must keep the same length.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * The four section image heights, written by the layout listeners in initScroll; each stays 0
     * until its image has been laid out.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_base_2);
        FullScreenUtils.fullScreen(this);//全屏样式
        // Binding has to come after setContentView and before initView, because the @BindView
        // fields are null until bind runs.
        ButterKnife.bind(this);
        initView();//页面控件
        // Runs after initView, so the price for the default mIndex is requested once when the page
        // opens.
        getPrice();//获取价格
    }

    /**
     * 页面控件初始化
     */
    private void initView() {
        //点击事件
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);
        cbtInventionPatent.setOnClickListener(this);
        cbtPracticalAppearance.setOnClickListener(this);
        tvName.setText(getString(R.string.patent_examine_reply));//专利审查答辩
        tvTitleName.setText(getString(R.string.patent_examine_reply));//专利审查答辩
        // Keeps the visual default in line with the initial mIndex value of "28".
        cbtInventionPatent.setChecked(true);//默认选中
        cbtPracticalAppearance.setChecked(false);
        tvTotal.setVisibility(View.GONE);//总价隐藏
        //图片初始化加载
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlscyjdf_banner.png", ivBanner, GourdApp.setImageOptionsConfig());//顶部图片
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlscyjdf_fwlc.png", iv1, GourdApp.setImageOptionsConfig());//服务流程图片
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlscyjdf_fwjz.png", iv2, GourdApp.setImageOptionsConfig());//服务价值图片
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlscyjdf_sxcl.png", iv3, GourdApp.setImageOptionsConfig());//所需材料图片
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlscyjdf_cjwt.png", iv4, GourdApp.setImageOptionsConfig());//常见问题图片

        initScroll();//滚动与tab初始化
    }

    /**
     * 滚动与tab初始化
     */
    private void initScroll() {

        // None of these listeners is removed, so each later layout pass re-reads the heights, for
        // example when a loaded image changes its view's size.
        final ViewTreeObserver vto = llTopLayout.getViewTreeObserver();///执行监听
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeight = llTopLayout.getHeight();//获取当前高度
            }

        });
        final ViewTreeObserver vtoIv1 = iv1.getViewTreeObserver();
        vtoIv1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight1 = iv1.getHeight();//获取当前高度
            }

        });
        final ViewTreeObserver vtoIv2 = iv2.getViewTreeObserver();
        vtoIv2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight2 = iv2.getHeight();//获取当前高度
            }

        });
        final ViewTreeObserver vtoIv3 = iv3.getViewTreeObserver();
        vtoIv3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight3 = iv3.getHeight();//获取当前高度
            }

        });
        final ViewTreeObserver vtoIv4 = iv4.getViewTreeObserver();
        vtoIv4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight4 = iv4.getHeight();//获取当前高度
            }

        });

        // Past 200 px of scroll the title bar is shown and the tab follows the visible section; at
        // 200 or less the title bar is hidden and the tab is left as it was.
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {

                if (y > 200) {


                    // The grow animation is set only when the bar goes from hidden to shown, so
                    // repeated scroll events while it is already visible do not restart it.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());//小切大动画
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);//切换成显示状态

                    // Bounds are the running sums of the section heights, shifted 200 px earlier
                    // so the next tab is chosen a little before its section reaches the top.
                    // Branches are tested in order, so the first one wins any overlap. Example
                    // with mHeight 600 and section heights 800, 700, 500: tab 0 below 1200, tab 1
                    // up to 1900, tab 2 between 1900 and 2400, tab 3 above 2400.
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

                    rlTitleLayout.setVisibility(View.GONE);//切换成隐藏状态
                }
            }

            @Override
            public void onScrollStopped(boolean scrollingStopped) {
            }
        });

        //顶部初始化
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(
                    mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        //获取decorView
        mDecorView = getWindow().getDecorView();
        // The tab layout is looked up again by id from the decor view before its tab data and
        // listener are set.
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);//设置tab数据
        // A tab tap scrolls to the start of its section minus 100 px. With mHeight 600 and a first
        // section 800 px tall, tab 1 scrolls to 1300. That offset falls inside tab 1's range in
        // the scroll listener, which starts at 1200.
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                if (i == 0) {//如果点击第一个
                    // Any target offset above 200 puts the page in the state where the title bar
                    // shows, so the bar is made visible here as well.
                    scvScrollView.scrollTo(0, mHeight - 100);// 设置scrollview显示到第一项

                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());//小切大动画
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);//切换成显示状态

                    ctlTabLayout.setCurrentTab(0);
                } else if (i == 1) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 - 100);// 设置scrollview显示到第二项

                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());//小切大动画
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);//切换成显示状态

                    ctlTabLayout.setCurrentTab(1);
                } else if (i == 2) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 - 100);// 设置scrollview显示到第三项

                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());//小切大动画
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);//切换成显示状态

                    ctlTabLayout.setCurrentTab(2);
                } else if (i == 3) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 100);// 设置scrollview显示到第四项

                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());//小切大动画
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);//切换成显示状态

                    ctlTabLayout.setCurrentTab(3);
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        // Each of the three back targets closes the page. Each patent choice checks itself and
        // unchecks the other, so exactly one stays checked, then sets mIndex and fetches the price
        // again. Contacting service and ordering both need a stored token.
        switch (view.getId()) {
            case R.id.iv_back://返回
            case R.id.iv_title_back://返回
            case R.id.rl_title_layout://返回
                finish();
                break;
            case R.id.cbt_invention_patent:
                cbtInventionPatent.setChecked(true);
                cbtPracticalAppearance.setChecked(false);
                mIndex = "28";//发明专利
                getPrice();
                break;
            case R.id.cbt_practical_appearance:
                cbtPracticalAppearance.setChecked(true);
                cbtInventionPatent.setChecked(false);
                mIndex = "29";//实用新型
                getPrice();
                break;
            case R.id.tv_contact_custom_service:
                // The token is read with "" as its default, so a missing or empty token counts as
                // logged out and opens LoginActivity instead.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {//判断是否登录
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
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {//判断是否登录
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The order is only created after the user confirms it in the popup.
                    confirm();
                }
                break;
        }
    }

    /**
     * 二次确认弹窗
     */
    private void confirm() {
        // A new popup is built on each call and replaces the earlier mPopupWindow reference. The
        // layout is inflated with no parent, and PopupWindowUtils centres it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);//居中显示
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is closed before the order request starts. Cancel only closes it and
                // sends no request.
                mPopupWindow.dismiss();
                createOrder();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 获取价格
     */
    private void getPrice() {
        // The type is copied at request time so each callback can tell whether its response still
        // matches the current choice. Example: a request goes out for "28", the user then taps the
        // other choice so mIndex becomes "29", and when the "28" response arrives it is dropped
        // and does not overwrite the newer price.
        final String index = mIndex;
        PatentServiceNetWork.GetPrice("B2", index, new SuccessCallBack<PatentServicePriceBean>() {
            @Override
            public void onSuccess(PatentServicePriceBean response) {
                if (!index.equals(mIndex)) {
                    return;
                }
                // The amount is rounded up to a whole number for display, so 1999.01 shows as
                // 2000. On failure the price is cleared.
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());//向上取整
            }

            @Override
            public void onFailure(RespondBean response) {
                // A failure clears the price only if it belongs to the type still selected.
                if (index.equals(mIndex)) {
                    tvPrice.setText("");
                }
                // The error toast is shown for every failed request, including stale ones.
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * 下单
     */
    private void createOrder() {
        // Sends the stored token as a string, the same "B2" service code used for pricing, the
        // mIndex value at the moment of confirmation, and two empty strings.
        PatentServiceNetWork.CreateOrder(
                StringUtils.toString(PreferencesUtils.get("token", "")),
                "B2", mIndex, "", "", new SuccessCallBack<CreateOrderBean>() {

                    @Override
                    public void onSuccess(CreateOrderBean response) {
                        // The whole response is serialised to JSON and logged at error level
                        // before navigating.
                        Gson gson = new Gson();
                        Log.e("GsonS", gson.toJson(response));
                        Intent intent = new Intent();
                        // The response data is passed under the key "OrderNumber" to
                        // PatentServicePayActivity, which is started next.
                        intent.putExtra("OrderNumber", response.getData());//订单号
                        intent.setClass(getApplication(), PatentServicePayActivity.class);//跳转到待支付界面
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure the user stays on this page with a toast and can order again
                        // with the same button.
                        showToast(R.string.request_error);//显示提示信息
                    }
                });
    }
}
