/*
 * Shows a product page for CCC certification with a banner and four section images loaded from the
 * picture server. A tab strip both follows the scroll position and drives it, and a title bar
 * appears once the page scrolls past 200 pixels. Layout listeners record the header and section
 * heights into fields that the scroll listener and the tab listener both read, so tab ranges only
 * mean something after the first layout pass. Contacting support and applying both need a stored
 * token; without one they open the login screen, and applying otherwise posts an order for a fixed
 * product id.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.utils.ViewFindUtils;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;

/**
 * 中国国家强制认证——CCC认证
 *
 */
public class CCCCertificationActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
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
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;

    /**
     * Tab captions. The loop in initScroll indexes both icon arrays by the same position, so each
     * icon array needs at least as many entries as there are titles.
     */
    private final String[] mTitles = {"认证范围", "服务流程", "所需材料", "常见问题"};
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private View mDecorView;//最外层view

    /**
     * Stays 0 until the first global layout pass fills it in, as do the four section heights
     * below. Until then every tab boundary in the scroll listener sits at -200.
     */
    private int mHeight;//顶部布局的高度
    private int mIvHeight1 = 0;//认证范围高度
    private int mIvHeight2 = 0;//服务流程高度
    private int mIvHeight3 = 0;//所需材料高度
    private int mIvHeight4 = 0;//常见问题高度

    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_base_1);
        FullScreenUtils.fullScreen(this);
        // The content view must be set before ButterKnife binds the annotated fields, and binding
        // must happen before initView, which dereferences them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        // The activity is the click handler for all five views; onClick dispatches by view id.
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvImmediatelyOrder.setOnClickListener(this);

        tvName.setText(getString(R.string.ccc));
        tvTitleName.setText(getString(R.string.ccc));
        tvPrice.setVisibility(View.GONE);
        tvImmediatelyOrder.setText(R.string.immediately_application);

        // Sets up the shared ImageLoader with a default configuration before the display calls
        // below use it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "ccc_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        // These four section images are the page sections whose measured heights set the tab
        // ranges.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "ccc_rzfw.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "ccc_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "ccc_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "ccc_cjwt.png", iv4, GourdApp.setImageOptionsConfig());

        initScroll();
    }

    private void initScroll(){
        // The global layout listeners are never removed, so a later layout pass, such as one after
        // an image changes size, refreshes each stored height.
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

        // Tab ranges are built from the header height plus the section heights above, each
        // boundary shifted up by 200. Example: mHeight 600, iv1 1000, iv2 800 gives tab 0 below
        // 1400 and tab 1 between 1400 and 2200, so 1500 picks tab 1.
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            // At 200 or less the title bar is hidden. Above 200 it is shown, and the current tab
            // is chosen by comparing t with cumulative section heights.
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

                //标识栏跟随滚动消失和显示
                if (t > 200) {
                    //从隐藏切换到显示时播放动画
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        // The animation is set only on the change from GONE to VISIBLE, so
                        // scrolling while the bar is already shown does not restart it.
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    //显示界面
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    // Uses t, the new position.
                    if (t < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < t && t < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < t && t < (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200)) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < t) {
                        // The last section has no upper bound, so any position past the third
                        // boundary selects tab 3. This includes positions before layout, when all
                        // heights are 0 and every boundary is -200.
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    //隐藏界面
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean clampedY) {

            }
        });

        // Builds one tab entity per title; the list must be complete before setTabData hands it to
        // the strip.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mDecorView = getWindow().getDecorView();
        // The tab strip is looked up again from the window's decor view, by the same id, before
        // its data is set.
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);

        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                if (position == 0) {
                    // Each tab scrolls to its section's start minus 100, which falls inside the
                    // scroll listener's range for that tab because those ranges are shifted by
                    // 200. For example, with mHeight 600, iv1 1000 and iv2 800, tab 2 scrolls to
                    // 2300, and the listener's tab 2 range starts at 2200.
                    scvScrollView.scrollTo(0, mHeight - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) { //如果为隐藏或消失时
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);  //显示

                    // The tab is set here as well because the scroll listener only picks tabs
                    // above 200. Tab 0's target of mHeight - 100 can be below that when the header
                    // is 300 or shorter.
                    ctlTabLayout.setCurrentTab(0);
                } else if (position == 1) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) { //如果为隐藏或消失时
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);  //显示

                    ctlTabLayout.setCurrentTab(1);
                } else if (position == 2) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) { //如果为隐藏或消失时
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);  //显示

                    ctlTabLayout.setCurrentTab(2);
                } else if (position == 3) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) { //如果为隐藏或消失时
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);  //显示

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
            // The back icon, the title back icon and the whole title bar all close the page.
            case R.id.iv_back://返回按钮
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_contact_custom_service:
                // An empty token, including the empty default returned when none is stored, sends
                // the user to login instead of chat.
                String token = (String) PreferencesUtils.get("token", "");
                if (TextUtils.isEmpty(token)) {
                    Intent it = new Intent();
                    it.setClass(this, LoginActivity.class);
                    startActivity(it);
                } else {
                    Intent chart = new Intent();
                    chart.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(chart);
                }
                break;
            case R.id.tv_immediately_order:
                // The same token check guards ordering: no token opens login, otherwise an order
                // is posted.
                String token1 = (String) PreferencesUtils.get("token", "");
                if (TextUtils.isEmpty(token1)) {
                    Intent it = new Intent();
                    it.setClass(this, LoginActivity.class);
                    startActivity(it);
                } else {
                    createOrder();
                }
                break;
        }
    }

    private void createOrder() {
        // Reads the same stored token the click handler checked, converted with
        // StringUtils.toString rather than a cast.
        final String token = StringUtils.toString(PreferencesUtils.get("token", ""));
        //服务ID
        final String productId = "286";
        PayNetWork.SystemCertification(token, productId, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // A response not marked successful shows nothing; only a successful response's
                // server message is toasted.
                if (response.isSucc()) {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                // Request failures show a generic error string, not the server's message.
                showToast(R.string.request_error);
            }
        });
    }

}
