/*
 * Shows a full-screen service detail page for a trademark objection review. It has a banner, four
 * section images fetched from Constant.PICTURE_URL, a price fetched from the network, and a
 * four-tab bar that follows the scroll position. onCreate binds the views, then initView wires the
 * clicks, loads the images and calls initScroll, and getPrice fills in the price when its reply
 * arrives. Layout listeners write the header and section heights into fields, and both the scroll
 * listener and the tab handler read those fields to convert between scroll offsets and tabs. The
 * contact and order buttons first check for a stored token; ordering goes through a confirmation
 * popup, then createOrder, then the pay screen with the returned order number.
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

/**
 * 商标异议复审
 */

public class TradeMarkObjectionReviewActivity extends GourdBaseActivity
{
	@BindView (R.id.iv_back)
	ImageView mIvBack;
	@BindView (R.id.scv_scroll_view)
	StickyScrollView mScvScrollView;
	@BindView (R.id.ctl_tab_layout)
	CommonTabLayout mCtlTabLayout;
	@BindView (R.id.rl_title_layout)
	RelativeLayout mRlTitleLayout;
	@BindView (R.id.tv_contact_custom_service)
	TextView mTvContactCustomService;
	@BindView (R.id.tv_immediately_order)
	TextView mTvImmediatelyOrder;
	@BindView (R.id.iv_title_back)
	ImageView mIvTitleBack;
	@BindView (R.id.tv_title_name)
	TextView mTvTitleName;
	@BindView (R.id.tv_name)
	TextView mTvName;
	@BindView (R.id.tv_price)
	TextView mTvPrice;
	@BindView (R.id.iv_banner)
	ImageView mIvBanner;
	@BindView (R.id.iv_1)
	ImageView mIv1;
	@BindView (R.id.iv_2)
	ImageView mIv2;
	@BindView (R.id.iv_3)
	ImageView mIv3;
	@BindView (R.id.iv_4)
	ImageView mIv4;
	@BindView (R.id.ll_top_layout)
	LinearLayout mLlTopLayout;
	/**
	 * Height of the top layout that sits above the first section, updated on every layout pass;
	 * all section bounds and scroll targets start from this offset.
	 */
	private int mHeight;
	private View mDecorView;

	/**
	 * Tab labels; initScroll pairs index i with mIconSelectIds[i] and mIconUnselectIds[i], so the
	 * three arrays must keep the same length.
	 */
	private final String[] mTitles = {"产品描述", "服务流程", "所需材料", "常见问题"};

	private int[] mIconUnselectIds = {
			R.mipmap.zlfs, R.mipmap.zlfs,
			R.mipmap.zlfs, R.mipmap.zlfs};

	private int[] mIconSelectIds = {
			R.mipmap.zlfs, R.mipmap.zlfs,
			R.mipmap.zlfs, R.mipmap.zlfs};

	private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
	/**
	 * Section image heights, set by layout listeners; each stays 0 until its image has been laid
	 * out, and until then the tab bounds collapse toward mHeight.
	 */
	private int mIvHeight1 = 0;
	private int mIvHeight2 = 0;
	private int mIvHeight3 = 0;
	private int mIvHeight4 = 0;
	/**
	 * Sent together with the code "A4" to both GetPrice and CreateOrder, so the price request and
	 * the order request carry the same pair of values.
	 */
	private String mIndex = "100";
	/**
	 * Kept in a field so the popup's own button listeners can dismiss it; each confirm() call
	 * replaces it with a new window.
	 */
	private PopupWindow mPopupWindow;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_service_base_1);

		//全屏显示
		FullScreenUtils.fullScreen(this);

		// Must run after setContentView, because the bindings look up views in the inflated
		// layout, and initView dereferences them right after.
		ButterKnife.bind(this);

		initView();

		// Asynchronous; mTvPrice keeps its layout text until onSuccess runs.
		getPrice();
	}

	private void initView()
	{
		// The activity itself is the listener; onClick dispatches on the view id.
		mIvBack.setOnClickListener(this);
		mIvTitleBack.setOnClickListener(this);
		mRlTitleLayout.setOnClickListener(this);

		mTvContactCustomService.setOnClickListener(this);
		mTvImmediatelyOrder.setOnClickListener(this);

		mTvName.setText(getString(R.string.trade_mark_objection_review));

		mTvTitleName.setText(getString(R.string.trade_mark_objection_review));

		// ImageLoader has to be initialized before any displayImage call below, or those calls
		// cannot run.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

		ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbyyfs_banner.png", mIvBanner, GourdApp.setImageOptionsConfig());

		ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbyyfs_cpms.png", mIv1, GourdApp.setImageOptionsConfig());

		ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbyyfs_fwlc.png", mIv2, GourdApp.setImageOptionsConfig());

		ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbyyfs_sxcl.png", mIv3, GourdApp.setImageOptionsConfig());

		ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "sbyyfs_cjwt.png", mIv4, GourdApp.setImageOptionsConfig());

		initScroll();
	}

	private void getPrice()
	{

		TradeMarkServiceNetWork.GetPrice("A4", mIndex, new SuccessCallBack<TradeMarkServicePriceBean>()
		{

			@Override
			public void onSuccess(TradeMarkServicePriceBean response)
			{
				// The amount is rounded up to a whole number before it is shown, e.g. 1299.2
				// becomes 1300 and is shown as the rmb string followed by 1300; intValue only
				// drops the .0 that Math.ceil leaves.
				mTvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
			}

			@Override
			public void onFailure(RespondBean response)
			{
				showToast(R.string.request_error);
			}
		});
	}

	private void initScroll()
	{
		// Global layout listeners fire on every layout pass, not only the first, so the stored
		// heights update again when a remotely loaded image resizes its view.
		ViewTreeObserver vto = mLlTopLayout.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				mHeight = mLlTopLayout.getHeight();
			}
		});

		ViewTreeObserver vto1 = mIv1.getViewTreeObserver();
		vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				mIvHeight1 = mIv1.getHeight();
			}
		});

		ViewTreeObserver vto2 = mIv2.getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				mIvHeight2 = mIv2.getHeight();
			}
		});

		ViewTreeObserver vto3 = mIv3.getViewTreeObserver();
		vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				mIvHeight3 = mIv3.getHeight();
			}
		});

		ViewTreeObserver vto4 = mIv4.getViewTreeObserver();
		vto4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				mIvHeight4 = mIv4.getHeight();
			}
		});

		mScvScrollView.setScrollViewListener(new IScrollViewListener()
		{
			@Override
			public void onScrollChanged(int l, int scrollY, int oldl, int oldt)
			{
				// The title bar appears once the scroll passes 200 px; the grow animation is set
				// only when the bar was GONE, so it does not replay on every scroll event.
				if (scrollY > 200)
				{
					if (mRlTitleLayout.getVisibility() == View.GONE)
					{
						mRlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
					}

					mRlTitleLayout.setVisibility(View.VISIBLE);

					// Section bounds are cumulative heights. With mHeight 600 and mIvHeight1 1000,
					// tab 0 holds below 1400, and tab 1 starts past 1400 with a 200 px lead. The
					// checks run in order, so the first match wins.
					if (scrollY < mHeight + mIvHeight1 - 200)
					{
						mCtlTabLayout.setCurrentTab(0);
					}
					else if (mHeight + mIvHeight1 - 200 < scrollY && scrollY < mHeight + mIvHeight1 + mIvHeight2 - 200)
					{
						mCtlTabLayout.setCurrentTab(1);
					}
					else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < scrollY && scrollY < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200)
					{
						mCtlTabLayout.setCurrentTab(2);
					}
					else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < scrollY)
					{
						mCtlTabLayout.setCurrentTab(3);
					}
				}
				else
				{
					mRlTitleLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScrollStopped(boolean clampedY)
			{

			}
		});

		// Builds one tab entity per title from the parallel arrays; setTabData below needs the
		// full list before tabs can be selected.
		for (int i = 0; i < mTitles.length; i++)
		{
			mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
		}

		mDecorView = getWindow().getDecorView();
		// Fetches the tab layout by the same id from the window's decor view before giving it the
		// tab data.
		mCtlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
		mCtlTabLayout.setTabData(mTabEntities);

		mCtlTabLayout.setOnTabSelectListener(new OnTabSelectListener()
		{
			@Override
			public void onTabSelect(int position)
			{
				// Each tab scrolls to its section start minus 100 px, e.g. with mHeight 600 and
				// mIvHeight1 1000, tab 0 goes to 500 and tab 1 to 1500. Because 1500 is past the
				// 1400 bound, the scroll listener's tab ranges also place this offset in tab 1
				// when mIvHeight2 exceeds 100.
				if (position == 0)
				{
					mScvScrollView.scrollTo(0, mHeight - 100);

					if (mRlTitleLayout.getVisibility() == View.GONE)
					{
						mRlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
					}

					mRlTitleLayout.setVisibility(View.VISIBLE);

					mCtlTabLayout.setCurrentTab(0);
				}
				else if (position == 1)
				{
					mScvScrollView.scrollTo(0, mHeight + mIvHeight1 - 100);

					if (mRlTitleLayout.getVisibility() == View.GONE)
					{
						mRlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
					}

					mRlTitleLayout.setVisibility(View.VISIBLE);

					mCtlTabLayout.setCurrentTab(1);
				}
				else if (position == 2)
				{
					mScvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 - 100);

					if (mRlTitleLayout.getVisibility() == View.GONE)
					{
						mRlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
					}

					mRlTitleLayout.setVisibility(View.VISIBLE);

					mCtlTabLayout.setCurrentTab(2);
				}
				else if (position == 3)
				{
					mScvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 100);

					if (mRlTitleLayout.getVisibility() == View.GONE)
					{
						mRlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
					}

					mRlTitleLayout.setVisibility(View.VISIBLE);

					mCtlTabLayout.setCurrentTab(3);
				}
			}

			@Override
			public void onTabReselect(int position)
			{

			}
		});
	}

	@Override
	public void onClick(View v)
	{
		// The back icon, the title back icon and the whole title bar all close the page.
		switch (v.getId())
		{
			case R.id.iv_back:
			case R.id.iv_title_back:
			case R.id.rl_title_layout:
				finish();
				break;

			case R.id.tv_contact_custom_service:
				// A missing token reads as the default "", so users who have not logged in go to
				// LoginActivity; the cast assumes any stored token is a String.
				if (TextUtils.isEmpty((String) PreferencesUtils.get("token", "")))
				{
					Intent intent = new Intent();
					intent.setClass(this, LoginActivity.class);
					startActivity(intent);
				}
				else
				{
					Intent intent = new Intent();
					// Chat opens only when a token is present; it is started with the application
					// context rather than the activity.
					intent.setClass(getApplication(), ChatIntentActivity.class);
					startActivity(intent);
				}
				break;

			case R.id.tv_immediately_order:
				// Ordering requires the same token check as contact; logged-in users get the
				// confirmation popup instead of an immediate order.
				if (TextUtils.isEmpty((String) PreferencesUtils.get("token", "")))
				{
					Intent intent = new Intent();
					intent.setClass(this, LoginActivity.class);
					startActivity(intent);
				}
				else
				{
					confirm();
				}
				break;
		}
	}

	private void confirm()
	{
		// Inflated with a null parent because PopupWindow hosts the view itself; the confirm and
		// cancel ids must exist in this layout.
		View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);

		mPopupWindow = new PopupWindow(contentView);
		PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);

		contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The popup is dismissed before the request starts, so a slow or failing request
				// never leaves it open.
				mPopupWindow.dismiss();

				createOrder();
			}
		});

		contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mPopupWindow.dismiss();
			}
		});
	}

	private void createOrder()
	{
		// The token is converted with StringUtils.toString and sent with the same "A4" code and
		// mIndex that the price request used.
		TradeMarkServiceNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "A4", mIndex, new SuccessCallBack<CreateOrderBean>()
		{

			@Override
			public void onSuccess(CreateOrderBean response)
			{
				// getData carries the order number, which is passed under the "OrderNumber" extra
				// key that the pay screen reads.
				String orderNumber = response.getData();
				Intent intent = new Intent();
				intent.putExtra("OrderNumber", orderNumber);
				intent.setClass(getApplication(), TradeMarkServicePayActivity.class);
				startActivity(intent);
			}

			@Override
			public void onFailure(RespondBean response)
			{
				// On failure the user stays on this page with a toast; no retry is attempted.
				showToast(R.string.request_error);
			}
		});
	}
}
