/*
 * Shows a scrolling service page with two selectable options, a price fetched for the chosen
 * option, four image sections tied to a four-tab bar, and an order flow. onCreate binds the views,
 * then initView sets listeners, texts and images and calls initScroll, which keeps the tab bar and
 * scroll position in step using heights measured after layout. mIndex is the shared option code:
 * onClick changes it, getPrice reads it for each request, and createOrder sends it with the order.
 * Contacting service and ordering both need a stored token, otherwise the login screen opens.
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
 * 专利无效答辩 界面
 */

public class InvalidAnswerActivity extends GourdBaseActivity {
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.cbt_invention_patent)
    ChoiceBackgroundText cbtInventionPatent;
    @BindView(R.id.cbt_practical_appearance)
    ChoiceBackgroundText cbtPracticalAppearance;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_total)
    TextView tvTotal;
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
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.tv_immediately_order)
    TextView tvImmediatelyOrder;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    /**
     * Height of the top block above the image sections, set on each global layout of llTopLayout;
     * it stays 0 until the first layout pass, so offsets computed before then start from 0.
     */
    private int mHeight;
    private PopupWindow mPopupWindow;
    /**
     * Tab titles; the loop in initScroll indexes both icon arrays by this array's length, so all
     * three arrays must keep the same length.
     */
    private final String[] mTitles = {"服务流程", "服务价值", "所需材料", "常见问题"};
    private int[] mIconUnselectIds = {R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs};
    private int[] mIconSelectIds = {R.mipmap.zlfs, R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private View mDecorView;
    /**
     * Heights of the four section images, refreshed by layout listeners; added to mHeight, they
     * give the scroll offset where each section begins.
     */
    private int mIvHeight1 = 0;     //第一张图片
    private int mIvHeight2 = 0;     //第二张图片
    private int mIvHeight3 = 0;     //第三张图片
    private int mIvHeight4 = 0;     //第四张图片

    /**
     * Option code sent with price and order requests; "31" goes with the first option, which
     * initView checks by default, and onClick switches it to "32" for the second.
     */
    private String mIndex = "31";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_base_2);
        FullScreenUtils.fullScreen(this);
        // Binding must follow setContentView, since the bound views come from that layout, and
        // initView must follow binding because it uses them.
        ButterKnife.bind(this);

        initView();
        // The first price request uses the default code "31".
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

        tvName.setText(getString(R.string.patent_invalid_answer));
        tvTitleName.setText(getString(R.string.patent_invalid_answer));
        cbtInventionPatent.setChecked(true);
        cbtPracticalAppearance.setChecked(false);

        tvTotal.setVisibility(View.GONE);

        // Initialises the shared ImageLoader with a default configuration before the five
        // displayImage calls, each of which loads a file name appended to Constant.PICTURE_URL.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlwxdb_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlwxdb_fwlc.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlwxdb_fwjz.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlwxdb_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlwxdb_cjwt.png", iv4, GourdApp.setImageOptionsConfig());

        initScroll();
    }

    private void initScroll() {
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        // The listeners stay registered, so every layout pass re-reads the height and the scroll
        // and tab handlers use the latest measured values.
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
                // Past 200 pixels of scroll the title bar is shown, animated only when it was
                // hidden, and the tab for the current position is selected; at 200 or less the bar
                // is hidden.
                if (y > 200) {
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    // Branches are tried in order, so the first wins where ranges overlap. With
                    // mHeight 600 and each image 800, tab 0 covers y 201 to 1199, tab 1 covers
                    // 1201 to 1999, tab 2 covers 2001 to 2799, and tab 3 starts at 2801. A y of
                    // exactly 2000 or 2800 leaves the current tab unchanged.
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


        // Builds one tab entity per title, pairing it with the selected and unselected icon at the
        // same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();
        // Replaces the bound tab layout with the view that ViewFindUtils.find returns for the same
        // id from the decor view, then gives it the four tab entities.
        ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                if (position == 0) {
                    scvScrollView.scrollTo(0, mHeight - 100);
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
        // The back icon, the title back icon and the whole title bar all close the screen.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            // The two option buttons act as a pair: checking one unchecks the other, sets the
            // matching code and requests a fresh price.
            case R.id.cbt_invention_patent:
                cbtInventionPatent.setChecked(true);
                cbtPracticalAppearance.setChecked(false);
                mIndex = "31";
                getPrice();
                break;
            case R.id.cbt_practical_appearance:
                cbtPracticalAppearance.setChecked(true);
                cbtInventionPatent.setChecked(false);
                mIndex = "32";
                getPrice();
                break;
            case R.id.tv_contact_custom_service:
                // A token that is absent or empty in preferences sends the user to the login
                // screen instead of the chat screen.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this,LoginActivity.class);
                    startActivity(intent);
                }else {
                    // 联系客服
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_immediately_order:
                // Same token check; only a user with a stored token reaches the confirm popup.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this,LoginActivity.class);
                    startActivity(intent);
                }else {
                    // 立即下单
                    confirm();
                }
                break;
        }
    }

    /**
     * Requests the price for the current option code under the fixed service code "B2".
     */
    private void getPrice() {
        // The code is captured at request time so each reply can be matched to the option it was
        // asked for.
        final String index = mIndex;
        PatentServiceNetWork.GetPrice("B2", index, new SuccessCallBack<PatentServicePriceBean>() {
            @Override
            public void onSuccess(PatentServicePriceBean response) {
                // A reply for a code that is no longer selected is dropped; for example, choosing
                // the second option and then the first means a late "32" reply does not overwrite
                // the price text.
                if (!index.equals(mIndex)) {
                    return;
                }
                // The amount is rounded up to a whole number and shown after the currency string,
                // for example 1499.2 becomes 1500. On failure the price text is cleared.
                tvPrice.setText(getString(R.string.rmb)
                        + (new Double(Math.ceil(response.getData().getAmount())).intValue()));
            }

            @Override
            public void onFailure(RespondBean response) {
                // Only the current option's text is cleared, but the error toast appears for any
                // failed request.
                if (index.equals(mIndex)) {
                    tvPrice.setText("");
                }
                showToast(R.string.request_error);
            }
        });
    }

    private void confirm() {
        // Inflates the confirm layout and shows it centred through PopupWindowUtils; the popup is
        // kept in mPopupWindow so both buttons can dismiss it.
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);

        // Confirm closes the popup before sending the order, while cancel only closes it.
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                createOrder();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });
    }

    private void createOrder() {
        // Sends the stored token, "B2", the option code and two empty strings; mIndex is read when
        // the order is sent, not when the popup opened.
        PatentServiceNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "B2", mIndex,
                "", "", new SuccessCallBack<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean response) {
                        Gson gson = new Gson();
                        Log.e("GsonS", gson.toJson(response));

                        Intent intent = new Intent();
                        // The data from the reply is handed to the payment screen as the
                        // "OrderNumber" extra.
                        intent.putExtra("OrderNumber", response.getData());
                        intent.setClass(getApplication(), PatentServicePayActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                      // On failure the request error is shown and the user stays on this
                      // screen.
                      showToast(R.string.request_error);
                    }
                });
    }
}
