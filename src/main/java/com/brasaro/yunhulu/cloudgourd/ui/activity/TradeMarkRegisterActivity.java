/*
 * Runs the trademark registration product page. It loads the package list when the page is created
 * and selects the first package, lets the user change the package in a bottom popup, and takes the
 * international classification back from TradeMarkTypeActivity. After each package or
 * classification change, getAmount fetches a price and shows it rounded up. The register button
 * checks that both choices are made and that a login token exists, asks for confirmation in a
 * popup, then calls createOrder and opens the pay screen with the returned order number. The
 * selection and price fields are shared state between these steps, and four tab fragments fill a
 * ViewPager below.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amar.library.ui.StickyScrollView;
import com.amar.library.ui.interfaces.IScrollViewListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.AnimationUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.FullScreenUtils;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.SetMealSelectAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AmountBean;
import com.brasaro.yunhulu.cloudgourd.bean.CreateOrderBean;
import com.brasaro.yunhulu.cloudgourd.bean.SetMealSelectBean;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatActivity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.network.TradeMarkRegisterNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.TradeMarkMaterialsFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.TradeMarkProblemFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.TradeMarkServiceProcessFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.TradeMarkValueFragment;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class TradeMarkRegisterActivity extends GourdBaseActivity {
    /**
     * onActivityResult only uses the returned extras when the request code equals this value and
     * the result code equals TradeMarkTypeActivity.RESULT_CODE.
     */
    public static int REQUEST_CODE = 0X001;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_set_meal)
    TextView tvSetMeal;
    @BindView(R.id.rl_set_meal)
    RelativeLayout rlSetMeal;
    @BindView(R.id.tv_international_classify)
    TextView tvInternationalClassify;
    @BindView(R.id.rl_international_classify)
    RelativeLayout rlInternationalClassify;
    @BindView(R.id.rl_stl)
    RelativeLayout rlStl;
    @BindView(R.id.stl_trade_mark)
    SlidingTabLayout stlTradeMark;
    @BindView(R.id.vp_trade_mark)
    ViewPager vpTradeMark;
    @BindView(R.id.tv_custom_service)
    TextView tvCustomService;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The tab titles are matched to fragments by index, so their order must follow the order of
     * the adds in initFragment.
     */
    private final String[] mTitles = {
            "商标价值", "服务流程", "所需材料", "常见问题"
    };
    private MyPagerAdapter mAdapter;

    private PopupWindow mPopupWindow;
    private SetMealSelectAdapter mSetMealAdapter;
    /**
     * Set at the end of onCreate. onDestroy clears it only while it still points to the instance
     * being destroyed, so a newer instance's reference survives when an older one is destroyed.
     */
    public static TradeMarkRegisterActivity mActivity = null;
    /**
     * mAmount holds the rounded price text from getAmount, and is null again after a failed price
     * request for the current selection. mSetMealId and mFiledId are strings taken from the
     * package list and from the classification result.
     */
    private String mAmount, mSetMealId, mFiledId;
    /**
     * Shared with every SetMealSelectAdapter built by showBottomPopupWindow, so the selected flags
     * set here stay in place across popup openings.
     */
    private List<SetMealSelectBean.DataBean> mSetMealList = new ArrayList<>();
    private RecyclerView rvSetMealSelect;
    /**
     * Empty until a classification comes back from TradeMarkTypeActivity. The register check and
     * both network calls read it.
     */
    private String mTradeMarkId = "";
    private int mIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must finish before initView,
        // because initView uses the bound views. The package request is asynchronous, so onCreate
        // returns before the list arrives.
        setContentView(R.layout.activity_trade_mark_register);
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);
        initView();
        getSetMealSelect();
        initFragment();
        mActivity = this;
    }

    @Override
    protected void onDestroy() {
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlSetMeal.setOnClickListener(this);
        rlInternationalClassify.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvCustomService.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        // Initialises the shared ImageLoader with a default configuration before the banner is
        // displayed from Constant.PICTURE_URL.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gnsbzc_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollStopped(boolean isStopped) {

            }

            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // The title bar appears once the scroll offset passes 200 and hides at or
                // below it. The grow animation is attached only on the GONE to VISIBLE change, so
                // repeated scroll events do not restart it.
                if (y > 200) {
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);

                } else {
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getSetMealSelect() {
        TradeMarkRegisterNetWork.SetMealSelect("011", new SuccessCallBack<SetMealSelectBean>() {
            @Override
            public void onSuccess(SetMealSelectBean response) {
                // The field is pointed at the response list. A popup opened before this callback
                // runs is built on the old, empty list.
                mSetMealList.clear();
                mSetMealList = response.getData();
                // Assumes the response holds at least one package. get(0) throws on an empty list.
                tvSetMeal.setText(mSetMealList.get(0).getDescription());
                mSetMealId = StringUtils.toString(mSetMealList.get(0).getId());
                // 默认选中第一个套餐
                mSetMealList.set(0, new SetMealSelectBean.DataBean(true, mSetMealList.get(0).getDescription(), mSetMealList.get(0).getId()));
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The two back icons and the collapsed title bar all close the page.
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.rl_set_meal:
                showBottomPopupWindow(v);
                break;
            case R.id.rl_international_classify:
                // The chosen classification comes back through onActivityResult.
                Intent intent1 = new Intent();
                intent1.setClass(this, TradeMarkTypeActivity.class);
                startActivityForResult(intent1, REQUEST_CODE);
                break;
            case R.id.tv_custom_service:
                // An empty stored token means no user is logged in. In that case the login screen
                // opens instead of the chat entry screen.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent2 = new Intent();
                    intent2.setClass(this, LoginActivity.class);
                    startActivity(intent2);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_register:
                // A package is checked first, then a classification, then the login token. Only
                // when all pass does the confirmation popup open.
                if (TextUtils.isEmpty(mSetMealId)) {
                    showToast("请选择套餐");
                } else if (TextUtils.isEmpty(mTradeMarkId)) {
                    showToast("请选择国际分类");
                } else if (TextUtils.isEmpty(mSetMealId) && TextUtils.isEmpty(mTradeMarkId)) {
                    showToast("请完善套餐和国际分类");
                } else if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    confirm();
                }
                break;
        }
    }

    /**
     * Shows a centred confirmation popup. Confirm dismisses it and then creates the order, and
     * cancel only dismisses it. mPopupWindow is shared with the package popup, so whichever popup
     * opened last is the one these handlers dismiss.
     */
    private void confirm() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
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

    private void initChat() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //聊天页面
                Intent intent = new IntentBuilder(getApplication()).setTargetClass(ChatActivity.class).setServiceIMNumber("KEFU_IM_NUMBER_PLACEHOLDER").setTitleName("客服").setShowUserNick(true).build();
                startActivity(intent);
            }
        });
    }

    private void getAmount() {
        // Captures the ids sent with this request so that both callbacks can compare them with the
        // current fields. For example, if package A is chosen, then package B, and A's reply
        // arrives last, A's ids no longer match and its price is ignored.
        final String setMealId = mSetMealId, tradeMarkId = mTradeMarkId;
        PayNetWork.GetAmount("A0", setMealId, tradeMarkId, new SuccessCallBack<AmountBean>() {
            @Override
            public void onSuccess(AmountBean response) {
                if (!TextUtils.equals(setMealId, mSetMealId) || !TextUtils.equals(tradeMarkId, mTradeMarkId)) {
                    return;
                }
                Gson gson = new Gson();
                // Rounds the amount up to a whole number. 299.01 becomes 300 and 300.0 stays 300.
                // The result is both stored in mAmount and shown after the currency symbol.
                int amount = new Double(Math.ceil(response.getData().getAmount())).intValue();
                mAmount = StringUtils.toString(amount);
                tvPrice.setText(getString(R.string.rmb) + amount);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Clears the price only if the selection has not changed since the request. The
                // error toast appears in either case.
                if (TextUtils.equals(setMealId, mSetMealId) && TextUtils.equals(tradeMarkId, mTradeMarkId)) {
                    mAmount = null;
                    tvPrice.setText("");
                }
                showToast(R.string.request_error);
            }
        });
    }

    private void createOrder() {
        // Sends the stored token, the same "A0" code used by getAmount, the current ids and the
        // current mAmount. On success, response.getData() is passed to the pay screen as the
        // "OrderNumber" extra.
        PayNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")),
                "A0", mSetMealId, mFiledId, mTradeMarkId, mAmount, "", new SuccessCallBack<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean response) {
                        Intent intent = new Intent();
                        intent.putExtra("OrderNumber", response.getData());
                        intent.setClass(getApplication(), TradeMarkRegisterPayActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TradeMarkTypeActivity returns three extras: the display text, TradeMarkId and FiledId. A
        // price refresh follows right after they are stored.
        if (resultCode == TradeMarkTypeActivity.RESULT_CODE && requestCode == REQUEST_CODE) {
            String tradeMarkClassify = data.getStringExtra("TradeMarkClassify");
            tvInternationalClassify.setText(tradeMarkClassify);
            mTradeMarkId = data.getStringExtra("TradeMarkId");
            mFiledId = data.getStringExtra("FiledId");
            getAmount();
        }
    }

    /**
     * Each call inflates a new popup and builds a new adapter over the shared mSetMealList, then
     * shows the popup at the bottom. Picking a row updates the selection and refreshes the price.
     */
    public void showBottomPopupWindow(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_set_meal_select, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowBottom(contentView, mPopupWindow, this);
        ImageView close = (ImageView) contentView.findViewById(R.id.iv_close);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView rvSetMealSelect = (RecyclerView) contentView.findViewById(R.id.rv_set_meal_select);
        rvSetMealSelect.setLayoutManager(linearLayoutManager);
        rvSetMealSelect.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1,
                getResources().getColor(R.color.gray_bg)));
        mSetMealAdapter = new SetMealSelectAdapter(this, mSetMealList);
        rvSetMealSelect.setAdapter(mSetMealAdapter);
        mSetMealAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Leaves exactly one entry flagged as selected: the one at the tapped position.
                for (int i = 0; i < mSetMealList.size(); i++) {
                    if (i == position) {
                        mSetMealList.get(i).setSelected(true);
                    } else {
                        mSetMealList.get(i).setSelected(false);
                    }
                }
                // After dismissing, the popup updates the label and the package id, then requests
                // a price for the new combination.
                mPopupWindow.dismiss();

                tvSetMeal.setText(mSetMealList.get(position).getDescription());
                mSetMealId = StringUtils.toString(mSetMealList.get(position).getId());
                getAmount();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void initFragment() {
        // This order has to match mTitles, because the adapter pairs titles with fragments by
        // position.
        mFragments.add(TradeMarkValueFragment.getInstance());
        mFragments.add(TradeMarkServiceProcessFragment.getInstance());
        mFragments.add(TradeMarkMaterialsFragment.getInstance());
        mFragments.add(TradeMarkProblemFragment.getInstance());
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpTradeMark.setAdapter(mAdapter);
        vpTradeMark.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // SlidingTabLayout needs the ViewPager's adapter to be set already, since it builds its
        // tabs from the adapter's page titles.
        stlTradeMark.setViewPager(vpTradeMark);
    }

    /**
     * Supplies fragments and titles by position. The count comes from mFragments, so mTitles needs
     * at least as many entries; there are four of each here.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
