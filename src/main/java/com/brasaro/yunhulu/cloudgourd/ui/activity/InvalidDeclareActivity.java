/*
 * Shows one patent service, the invalidity declaration, on a scrolling page: a banner and four
 * section images loaded from the picture server, a four-tab bar kept in step with the scroll
 * position, two service variants each with its own price, and an order flow. onCreate binds the
 * views, initView wires clicks and starts the image loads, initScroll links scrolling and tabs
 * through measured view heights, and getPrice queries the price of the current variant. The
 * variant code in mIndex is the shared state: the choice buttons set it, getPrice reads it and
 * drops replies for a variant no longer chosen, and createOrder sends it. Contacting service or
 * ordering needs a stored token, otherwise LoginActivity opens instead, and ordering passes
 * through a confirm popup before the pay screen opens.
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
 * 无效宣告
 */
public class InvalidDeclareActivity extends GourdBaseActivity {

  /**
   * Views injected by ButterKnife.bind in onCreate; each stays null until that call, so no method
   * below may run before it.
   */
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
  @BindView(R.id.ctl_tab_layout)
  CommonTabLayout ctlTabLayout;
  @BindView(R.id.rl_title_layout)
  RelativeLayout rlTitleLayout;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.iv_title_back)
  ImageView ivTitleBack;
  @BindView(R.id.tv_title_name)
  TextView tvTitleName;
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
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.ll_top_layout)
  LinearLayout llTopLayout;
  /**
   * Holds the popup most recently built by confirm; its two button listeners dismiss it through
   * this field, and each confirm call replaces it.
   */
  private PopupWindow mPopupWindow;
  /**
   * Tab titles in section order, matching iv1 to iv4; the tab loop reads both icon arrays at the
   * same index, so each must have at least as many entries as this array.
   */
  private String[] mTitles = {"服务流程", "服务价值", "所需材料", "常见问题"};
  /**
   * Height of the top layout, refreshed on every global layout pass; it is 0 until the first pass,
   * so scroll and tab math done earlier treats the header as empty.
   */
  private int mHeight;
  private int[] mIconUnselectIds = {
      R.mipmap.zlfs, R.mipmap.zlfs,
      R.mipmap.zlfs, R.mipmap.zlfs};
  private int[] mIconSelectIds = {
      R.mipmap.zlfs, R.mipmap.zlfs,
      R.mipmap.zlfs, R.mipmap.zlfs};
  private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
  private View mDecorView;
  /**
   * Section image heights, each 0 until its image view has been laid out; the layout listeners are
   * never removed, so every later pass refreshes them, following images that change size once
   * loaded.
   */
  private int mIvHeight1 = 0;
  private int mIvHeight2 = 0;
  private int mIvHeight3 = 0;
  private int mIvHeight4 = 0;
  /**
   * Variant code sent with service code "B2" to both the price and order requests: "26" for the
   * first choice, which starts checked, and "27" for the second.
   */
  private String mIndex = "26";


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind, because binding looks the ids up in the
    // content view, and initView needs the bound views.
    setContentView(R.layout.activity_service_base_2);
    FullScreenUtils.fullScreen(this);
    ButterKnife.bind(this);
    initView();
    // Runs with the default mIndex, so the first price shown is for the preselected first variant.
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

    tvName.setText(getString(R.string.patent_invalid_declare));
    tvTitleName.setText(getString(R.string.patent_invalid_declare));
    cbtInventionPatent.setChecked(true);
    cbtPracticalAppearance.setChecked(false);
    tvTotal.setVisibility(View.GONE);

    // The loader is initialised with a default configuration before any displayImage call; every
    // image URL is Constant.PICTURE_URL followed by a file name.
    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlwxxg_banner.png", ivBanner,
        GourdApp.setImageOptionsConfig());
    ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlwxxg_fwlc.png", iv1,
        GourdApp.setImageOptionsConfig());
    ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlwxxg_wfjz.png", iv2,
        GourdApp.setImageOptionsConfig());
    ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlwxxg_sxcl.png", iv3,
        GourdApp.setImageOptionsConfig());
    ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlwxxg_cjwt.png", iv4,
        GourdApp.setImageOptionsConfig());

    initScroll();
  }

  private void initScroll() {
    // Each of the five listeners records one view height for the scroll bands and tab targets
    // below.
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
    scvScrollView.setScrollViewListener(new IScrollViewListener() {
      @Override
      public void onScrollChanged(int X, int y, int oldX, int oldY) {
        // Past offset 200 the compact title bar appears. The grow animation is set only on the
        // change from GONE, so it does not restart on each scroll event while the bar is already
        // showing.
        if (y > 200) {
          if (rlTitleLayout.getVisibility() == View.GONE) {
            rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
          }
          rlTitleLayout.setVisibility(View.VISIBLE);

          // Each tab owns a band of scroll offsets built from the header height plus the section
          // image heights. Example: header 600, images 1000 and 800 give tab 0 below 1400, tab 1
          // up to 2200, then tab 2. An offset exactly on a boundary matches no branch and leaves
          // the current tab unchanged.
          if (y < mHeight + mIvHeight1 - 200) {
            ctlTabLayout.setCurrentTab(0);
          } else if (mHeight + mIvHeight1 - 200 < y
              && y < mHeight + mIvHeight1 + mIvHeight2 - 200) {
            ctlTabLayout.setCurrentTab(1);
          } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < y
              && y < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
            ctlTabLayout.setCurrentTab(2);
          } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < y) {
            ctlTabLayout.setCurrentTab(3);
          }
        } else {
          // At offset 200 or less the title bar is hidden again, so the next crossing plays the
          // animation again.
          rlTitleLayout.setVisibility(View.GONE);
        }
      }

      @Override
      public void onScrollStopped(boolean isScroll) {

      }
    });

    // One tab entity per title, pairing the title with its selected and unselected icon ids.
    for (int i = 0; i < mTitles.length; i++) {
      mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
    }
    mDecorView = getWindow().getDecorView();
    // Looks the tab bar up again by the same id as the bound field and replaces that reference
    // before the data and listener are attached.
    ctlTabLayout = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
    ctlTabLayout.setTabData(mTabEntities);
    ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        // Each tab scrolls to its section start less 100, which lands inside that tab's scroll
        // band. Example: header 600 and first image 1000 make tab 1 scroll to 1500, inside the
        // band from 1400. The title bar is shown here because this branch sets it directly.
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
  public void onClick(View v) {
    // The back icon, the title back icon and the whole title bar all close this screen.
    int id = v.getId();
    if (id == R.id.iv_back || id == R.id.iv_title_back || id == R.id.rl_title_layout) {
      finish();
    } else if (id == R.id.cbt_invention_patent) {
      cbtInventionPatent.setChecked(true);
      cbtPracticalAppearance.setChecked(false);
      mIndex = "26";
      getPrice();
    } else if (id == R.id.cbt_practical_appearance) {
      cbtPracticalAppearance.setChecked(true);
      cbtInventionPatent.setChecked(false);
      mIndex = "27";
      getPrice();
    } else if (id == R.id.tv_contact_custom_service) {
      // A missing token reads as the default empty string and sends the user to log in; with a
      // token the chat screen opens.
      if (TextUtils.isEmpty((String) PreferencesUtils.
          get("token", ""))) {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
      } else {
        Intent intent = new Intent();
        intent.setClass(getApplication(), ChatIntentActivity.class);
        startActivity(intent);
      }
    } else if (id == R.id.tv_immediately_order) {
      // Ordering needs the same token; with one, confirm asks before any order is created.
      if (TextUtils.isEmpty((String) PreferencesUtils.
          get("token", ""))) {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
      } else {
        confirm();
      }
    }
  }

  /**
   * 查询价格
   */
  private void getPrice() {
    // The code at call time is captured so a late reply can be compared with the current choice.
    // Example: a "26" request is pending, the user picks the second variant, mIndex becomes "27",
    // and the "26" reply is dropped.
    final String index = mIndex;
    PatentServiceNetWork.GetPrice("B2", index, new SuccessCallBack<PatentServicePriceBean>() {
      @Override
      public void onSuccess(PatentServicePriceBean response) {
        if (!index.equals(mIndex)) {
          return;
        }
        // The amount is rounded up to a whole number before display, e.g. 1999.2 shows as 2000
        // after the rmb prefix. On failure the price is cleared.
        tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
      }

      @Override
      public void onFailure(RespondBean response) {
        // The price is cleared only for the current variant, but the error toast is shown for any
        // failed request.
        if (index.equals(mIndex)) {
          tvPrice.setText("");
        }
        showToast(R.string.request_error);
      }
    });
  }


  /**
   * Inflates the confirm layout and shows it centred; confirm dismisses the popup and then creates
   * the order, cancel only dismisses it.
   */
  private void confirm() {
    // 用于PopupWindow的View
    View contentView;
    contentView = LayoutInflater.from(InvalidDeclareActivity.this).inflate(
        R.layout.popup_create_order, null, false);
    mPopupWindow = new PopupWindow(contentView);
    PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, InvalidDeclareActivity.this);
    contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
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

  //****************支付*****************

  private void createOrder() {
    // 新建订单
    PatentServiceNetWork.CreateOrder(
        StringUtils.toString(
            PreferencesUtils.get("token", "")
        ),
        "B2", mIndex, "", "", new SuccessCallBack<CreateOrderBean>() {
          @Override
          public void onSuccess(CreateOrderBean response) {
            // The response is logged as JSON, then its data is passed as the "OrderNumber" extra
            // to the pay screen; the token is read again from preferences when the order request
            // is built, and the two further parameters are sent empty.
            Gson gson = new Gson();
            Log.e("GsonS", gson.toJson(response));
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", response.getData());
            intent.setClass(getApplication(), PatentServicePayActivity.class);
            startActivity(intent);
          }

          @Override
          public void onFailure(RespondBean response) {
            // On failure the user stays here with the request error.
            showToast(R.string.request_error);
          }
        });
  }

}
