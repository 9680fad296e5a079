/*
 * Shows a scrolling product page with a banner and section images, a three-tab bar, a contact
 * button and an order button. The tabs and the scroll position stay in step in both directions.
 * Layout listeners record the heights of the top block and each section image, and those heights
 * turn a scroll offset into a tab or a tab into a scroll offset. The contact button sends the user
 * to login when no stored token exists and to chat when one does. The order button does the same
 * login check and otherwise posts an order request, showing its message as a toast.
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

public class IQNetActivity extends GourdBaseActivity {

  @BindView(R.id.ctl_tab_layout)
  CommonTabLayout ctlTabLayout;
  @BindView(R.id.iv_title_back)
  ImageView ivTitleBack;
  @BindView(R.id.rl_title_layout)
  RelativeLayout rlTitleLayout;
  @BindView(R.id.scv_scroll_view)
  StickyScrollView scvScrollView;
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
  @BindView(R.id.tv_title_name)
  TextView tvTitleName;
  /**
   * The tab bar is built from these three titles, and the loop in initScroll reads both icon
   * arrays at the same index, so the three arrays must keep the same length.
   */
  private final String[] mTitles = {
          "产品描述", "常见问题", "选择理由"
  };
  private int[] mIconUnselectIds = {
          R.mipmap.zlfs, R.mipmap.zlfs,
          R.mipmap.zlfs
  };

  private int[] mIconSelectIds = {
          R.mipmap.zlfs, R.mipmap.zlfs,
          R.mipmap.zlfs
  };

  private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
  @BindView(R.id.ll_top_layout)
  LinearLayout llTopLayout;


  /**
   * These heights stay 0 until the first layout pass, so scroll or tab math done before then
   * treats every section as zero height.
   */
  private int mIvHeight1 = 0, mIvHeight2 = 0, mIvHeight3 = 0, mIvHeight4 = 0;
  private int mHeight;//顶部view高度
  private PopupWindow mPopupWindow;
  private View mDecorView;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The content view is set before binding, and binding happens before initView, because
    // initView uses the bound views at once.
    setContentView(R.layout.activity_service_base_1);
    FullScreenUtils.fullScreen(this);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    // This activity is the click listener for all five views, and onClick sorts clicks by view id.
    ivBack.setOnClickListener(this);
    ivTitleBack.setOnClickListener(this);
    rlTitleLayout.setOnClickListener(this);
    tvContactCustomService.setOnClickListener(this);
    tvImmediatelyOrder.setOnClickListener(this);

    //商品名称
    tvName.setText(getString(R.string.IQNet));
    tvTitleName.setText(getString(R.string.IQNet));
    //商品价格
    tvPrice.setVisibility(View.GONE);

    //下方按钮
    tvImmediatelyOrder.setText(R.string.immediately_application);

    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    // Each image is loaded from the shared picture base URL plus a fixed file name, using the
    // options the app class provides.
    ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "iqnet_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
    ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "iqnet_cpms.png", iv1, GourdApp.setImageOptionsConfig());
    ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "iqnet_cjwt.png", iv2, GourdApp.setImageOptionsConfig());
    ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "iqnet_xzly.png", iv3, GourdApp.setImageOptionsConfig());
    initScroll();
  }

  private void initScroll() {
    // The listeners stay registered, so every layout pass updates the stored heights, for example
    // after an image finishes loading and changes size.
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
      public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The title bar appears only after scrolling past 200 px. The grow animation is attached
        // only when the bar was hidden, so it plays once for each reveal and not on every scroll
        // event.
        if (y > 200) {
          if (rlTitleLayout.getVisibility() == View.GONE) {
            rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
          }
          rlTitleLayout.setVisibility(View.VISIBLE);
          // The section boundaries are running sums of the heights, moved up 200 px. For example,
          // with mHeight=600, h1=1000 and h2=800, the tab is 0 below 1400, 1 for 1401–2199, and 2
          // from 2201. A y exactly on a boundary such as 2200 matches no branch and keeps the
          // current tab.
          if (y < mHeight + mIvHeight1 - 200) {
            ctlTabLayout.setCurrentTab(0);
          } else if (mHeight + mIvHeight1 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 - 200) {
            ctlTabLayout.setCurrentTab(1);
          } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
            ctlTabLayout.setCurrentTab(2);
          } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < y) {
            ctlTabLayout.setCurrentTab(2);
          }
        } else {
          // At or above 200 px the title bar hides with no animation.
          rlTitleLayout.setVisibility(View.GONE);
        }
      }

      @Override
      public void onScrollStopped(boolean b) {

      }
    });

    // One entry per title, pairing the selected and unselected icons at the same index.
    for (int i = 0; i < mTitles.length; i++) {
      mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
    }
    mDecorView = getWindow().getDecorView();
    // The tab layout is looked up again in the decor view by the same id it was bound with, and
    // its tab data is then set.
    ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
    ctlTabLayout.setTabData(mTabEntities);
    ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        if (position == 0) {
          // Tab targets use an offset of 100, not the 200 used by the scroll rule, so they land
          // inside the matching section. For example, with mHeight=600 and h1=1000, tab 1 scrolls
          // to 1500, which the scroll rule maps back to tab 1 (1401–2199).
          scvScrollView.scrollTo(0, mHeight - 100);
          // Like the scroll handler, the title bar is shown here and animated only if it was
          // hidden.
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
    // The back icon, the title back icon and the whole title bar all close the screen.
    switch (v.getId()) {
      case R.id.iv_back:
      case R.id.iv_title_back:
      case R.id.rl_title_layout:
        finish();
        break;
      case R.id.tv_contact_custom_service://联系客服
        // The token defaults to an empty string, so a missing token and an empty one both send the
        // user to login.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
          Intent intent = new Intent();
          intent.setClass(IQNetActivity.this, LoginActivity.class);
          startActivity(intent);
        } else {
          Intent intent = new Intent();
          intent.setClass(getApplication(), ChatIntentActivity.class);
          startActivity(intent);
        }
        break;
      case R.id.tv_immediately_order:
        // Ordering needs the same stored token, and the request is sent only when one exists.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
          Intent intent2 = new Intent();
          intent2.setClass(IQNetActivity.this, LoginActivity.class);
          startActivity(intent2);
        } else {
          createOrder();

        }
        break;
    }
  }

  private void createOrder() {
    // The stored token is sent as a string along with a fixed code for this product.
    PayNetWork.SystemCertification(StringUtils.toString(PreferencesUtils.get("token", "")), "281", new SuccessCallBack<BaseRequestBean>() {
      @Override
      public void onSuccess(BaseRequestBean response) {
        // Only a successful response shows its message. An unsuccessful one produces no feedback.
        if (response.isSucc()) {
          showToast(response.getMsg());
        }

      }

      @Override
      public void onFailure(RespondBean response) {
        // A network or request failure shows a generic error string, not anything from the
        // response.
        showToast(R.string.request_error);
      }


    });
  }
}
