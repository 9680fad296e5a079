/*
 * Shows the intellectual property right service page: a banner and four section images loaded from
 * Constant.PICTURE_URL, a sticky title bar with four tabs, and buttons to contact customer service
 * or apply. Layout listeners record the top layout height and each image height, and the scroll
 * listener and tab listener both use those sums as section boundaries, so scrolling moves the
 * current tab and tapping a tab scrolls the page. Contacting service and ordering both need a
 * saved "token", and without one they open LoginActivity. Ordering goes through a confirmation
 * popup, then createOrder, then WaitPayActivity with the returned order number.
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
 * function:   知识产权商品详情
 */
public class IntellectualPropertyRightActivity extends GourdBaseActivity {

	@BindView(R.id.tv_title_name)
	TextView	tvTitleName;
	@BindView(R.id.ll_top_layout)
	LinearLayout	llTopLayout;
	@BindView(R.id.iv_banner)
	ImageView	ivBanner;
	@BindView(R.id.tv_name)
	TextView	tvName;
	@BindView(R.id.tv_price)
	TextView	tvPrice;
	@BindView(R.id.iv_1)
	ImageView	iv1;
	@BindView(R.id.iv_2)
	ImageView	iv2;
	@BindView(R.id.iv_3)
	ImageView	iv3;
	@BindView(R.id.iv_4)
	ImageView	iv4;
	@BindView(R.id.tv_contact_custom_service)
	TextView	tvContactCustomService;
	@BindView(R.id.tv_immediately_order)
	TextView	tvImmediatelyOrder;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.iv_title_back)
	ImageView ivTitleBack;
	@BindView(R.id.rl_title_layout)
	RelativeLayout	rlTitleLayout;
	@BindView(R.id.ctl_tab_layout)
	CommonTabLayout ctlTabLayout;
	@BindView(R.id.scv_scroll_view)
	StickyScrollView scvScrollView;

	/**
	 * Tab titles in page order; index i is paired with image iv(i+1), and it is the tab position
	 * used by both the scroll ranges and onTabSelect.
	 */
	private final String[] mTitles = {"产品描述", "服务流程", "所需材料", "常见问题"};
	/**
	 * Every entry is the same resource, so a tab's icon is the same when it is selected or not;
	 * both arrays are read with the titles' indexes and need at least as many entries as mTitles.
	 */
	private int[] mIconUnselectIds = {R.mipmap.zlfs, R.mipmap.zlfs,R.mipmap.zlfs, R.mipmap.zlfs};
	private int[] mIconSelectIds = {R.mipmap.zlfs, R.mipmap.zlfs,R.mipmap.zlfs, R.mipmap.zlfs};
	private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
	/**
	 * Height of llTopLayout, written by its layout listener; it stays 0 until the first layout
	 * pass, and until then all tab boundaries fall at 0 or below.
	 */
	private int mHeight;
	//	当前view的根视图
	private View mDecorView;
	/**
	 * Measured heights of iv1 to iv4; running sums of them plus mHeight mark where each section
	 * starts in scroll coordinates.
	 */
	private int mIvHeight1 = 0;
	private int mIvHeight2 = 0;
	private int mIvHeight3 = 0;
	private int mIvHeight4 = 0;

	/**
	 * Kept in a field so the popup's confirm and cancel handlers can dismiss it; each call to
	 * confirm replaces it with a new window.
	 */
	private PopupWindow mPopupWindow;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_base_1);
		FullScreenUtils.fullScreen(this);
		// Binding must follow setContentView, because the bound views are looked up in the
		// inflated layout and initView uses them at once.
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {

		// The activity is the listener for all five views, so their clicks are routed by id in
		// onClick.
		ivBack.setOnClickListener(this);
		ivTitleBack.setOnClickListener(this);
		rlTitleLayout.setOnClickListener(this);
		tvContactCustomService.setOnClickListener(this);
		tvImmediatelyOrder.setOnClickListener(this);

		tvName.setText(getString(R.string.intellectual_property_right));
		tvTitleName.setText(getString(R.string.intellectual_property_right));
		// No price is shown here; the amount is only passed in createOrder.
		tvPrice.setVisibility(View.GONE);

		tvImmediatelyOrder.setText(R.string.immediately_application);

		// The loader is configured before the displayImage calls below, which need a configured
		// ImageLoader.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zscqgb_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
		ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zscqgb_cpms.png", iv1, GourdApp.setImageOptionsConfig());
		ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zscqgb_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
		ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zscqgb_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
		ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zscqgb_cjwt.png", iv4, GourdApp.setImageOptionsConfig());

		initScroll();

	}

	private void initScroll() {
		//获取头部布局的高度,使布局滑动一定距离后显示悬停标题
		ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
		// These listeners are never removed, so each height is read again on every later layout
		// pass rather than once.
		vto.addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mHeight = llTopLayout.getHeight();
			}
		});

		//获取第一张图的高度
		ViewTreeObserver vtoIv1 = iv1.getViewTreeObserver();
		vtoIv1.addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mIvHeight1 = iv1.getHeight();
			}
		});
		//获取第二张图的高度
		ViewTreeObserver vtoIv2 = iv2.getViewTreeObserver();
		vtoIv2.addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mIvHeight2 = iv2.getHeight();
			}
		});
		//获取第三张图的高度
		ViewTreeObserver vtoIv3 = iv3.getViewTreeObserver();
		vtoIv3.addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mIvHeight3 = iv3.getHeight();
			}
		});
		//获取第四张图的高度
		ViewTreeObserver vtoIv4 = iv4.getViewTreeObserver();
		vtoIv4.addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mIvHeight4 = iv4.getHeight();
			}
		});

		scvScrollView.setScrollViewListener(new IScrollViewListener() {
			@Override
			public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// The sticky bar appears after 200 px of scrolling; the same 200 is subtracted in
				// each tab range, so a tab becomes current 200 px before its section reaches the
				// top.
				if (scrollY > 200) {
					if (rlTitleLayout.getVisibility()==View.GONE){
						// The grow animation is set only when the bar goes from hidden to shown,
						// not on every scroll event while it is already visible.
						rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
					}
					rlTitleLayout.setVisibility(View.VISIBLE);
					// Example: with mHeight 400 and images of 1000 each, tab 0 runs below 1200,
					// tab 1 from 1201 to 2199, tab 2 from 2201 to 3199, and tab 3 above 3200. At
					// exactly 2200 or 3200 no branch matches and the tab stays.
					if (scrollY < mHeight + mIvHeight1 - 200) {
						ctlTabLayout.setCurrentTab(0);
					} else if (mHeight + mIvHeight1 - 200 < scrollY && scrollY <mHeight + mIvHeight1 + mIvHeight2 - 200){
						ctlTabLayout.setCurrentTab(1);
					} else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < scrollY && scrollY < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
						ctlTabLayout.setCurrentTab(2);
					} else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < scrollY){
						ctlTabLayout.setCurrentTab(3);
					}
				} else {
					// Scrolling back to 200 px or less hides the bar again, so the next scroll
					// past 200 animates it once more.
					rlTitleLayout.setVisibility(View.GONE);
				}

			}

			@Override
			public void onScrollStopped(boolean stopped) {

			}
		});

		// One tab entity per title, built before setTabData so the tab layout has all four tabs.
		for (int i = 0; i < mTitles.length; i++) {
			mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
		}
		//获取当前view的根视图
		mDecorView = getWindow().getDecorView();
		// Looks up the tab layout again from the window's decor view by the same id used for the
		// binding, and replaces the bound field.
		ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);

		ctlTabLayout.setTabData(mTabEntities);

		ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				// Positions outside 0 to 3 match no branch and do nothing.
				if (position == 0) {
					// Each target is 100 px above the section start, inside the scroll listener's
					// range for the same tab. The tab and the title bar are
					// set again after scrolling.
					scvScrollView.scrollTo(0, mHeight-100);
					if (rlTitleLayout.getVisibility()==View.GONE){
						rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
					}
					rlTitleLayout.setVisibility(View.VISIBLE);
					ctlTabLayout.setCurrentTab(0);
				} else if (position == 1) {
					scvScrollView.scrollTo(0, mHeight + mIvHeight1-100);
					if (rlTitleLayout.getVisibility()==View.GONE){
						rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
					}
					rlTitleLayout.setVisibility(View.VISIBLE);
					ctlTabLayout.setCurrentTab(1);
				} else if (position == 2) {
					scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2-100);
					if (rlTitleLayout.getVisibility()==View.GONE){
						rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
					}
					rlTitleLayout.setVisibility(View.VISIBLE);
					ctlTabLayout.setCurrentTab(2);
				} else if (position == 3){
					scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3-100);
					if (rlTitleLayout.getVisibility()==View.GONE){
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
		switch (view.getId()) {
			case R.id.iv_back:
			case R.id.iv_title_back:
			case R.id.rl_title_layout:

				// The back icon, the sticky bar's back icon and a tap anywhere on the sticky bar
				// itself all close the page.
				finish();

				break;
			//联系客服
			case R.id.tv_contact_custom_service:

//				环信
				if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
					Intent intent = new Intent();
					intent.setClass(this, LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					// The application context only supplies the package for the target component;
					// this activity's startActivity launches it.
					intent.setClass(getApplication(), ChatIntentActivity.class);
					startActivity(intent);
				}
				break;
			//提交订单
			case R.id.tv_immediately_order:

				if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
					Intent intent = new Intent();
					intent.setClass(IntellectualPropertyRightActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					// Only a logged-in user reaches the confirmation popup; the order is not
					// created until its confirm button is tapped.
					confirm();
				}

				break;
			default:
				break;
		}
	}
	/**
	 * 创建订单popupWindow
	 */
	private void confirm() {

		// Inflated with no parent, because the popup window holds the view, not this activity's
		// layout.
		View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
		mPopupWindow = new PopupWindow(contentView);
		PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);

		contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The popup is dismissed before the request starts, so a second tap cannot reach
				// confirm on the same window.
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
	 * 创建订单
	 */
	private void createOrder() {
		// The saved token is sent with order type "C11", the amount "230" and two empty arguments;
		// "C11" is also passed on below as the OrderType extra.
		PayNetWork.HighProject(StringUtils.toString(PreferencesUtils.get("token", "")),
				"C11",
				"230",
				"",
				"",
				new SuccessCallBack<CreateOrderBean>() {
					@Override
					public void onSuccess(CreateOrderBean createOrderBean) {

						// When isSucc is false, or the call fails (which shows the request error),
						// the user stays on this page.
						if (createOrderBean.isSucc()) {

//							显示后台返回的msg
							showToast(createOrderBean.getMsg());

							Intent intent = new Intent();
							intent.putExtra("OrderType", "C11");
							// The response data is the order number that WaitPayActivity receives.
							intent.putExtra("OrderNumber", createOrderBean.getData());
							intent.setClass(getApplication(), WaitPayActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
							// Finishing after the transition removes this page, so going back from
							// the payment page does not return here.
							finish();
						}
					}

					@Override
					public void onFailure(RespondBean respondBean) {
						// Any failed request shows the same generic error toast, whatever
						// respondBean contains.
						showToast(R.string.request_error);
					}
				});
	}
}
