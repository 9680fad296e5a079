package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.PatentMallFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.TradeMarkMallFragment;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;

/**
 * @desc 所有交易界面---包含商标、专利
 */
public class MallActivity extends GourdBaseActivity {
    /**
     * Views are bound by ButterKnife in onCreate, so they are null until ButterKnife.bind runs.
     */
    @BindView(R.id.stl_title)
    SlidingTabLayout stlTitle;
    @BindView(R.id.vp_mall)
    ViewPager vpMall;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    /**
     * Page order is fixed by initFragment: index 0 is the trademark mall, index 1 is the patent
     * mall.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles are indexed by pager position and must match mFragments one to one. A page added
     * without a title makes getPageTitle throw ArrayIndexOutOfBoundsException.
     */
    private final String[] mTitles = {
            "商标商城", "专利商城"
    };
    private MyPagerAdapter mAdapter;
    private PopupWindow mPopupWindow;
    /**
     * Holds the most recently created instance until it is destroyed. It is assigned only after
     * the views and pager are set up.
     */
    public static MallActivity mActivity;

    /**
     * Tab index from the "tab" extra. It defaults to 0, the trademark tab.
     */
    private int mTab;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_all);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Must follow setContentView and precede initView, which uses the bound views.
        ButterKnife.bind(this);
        // Must run before initFragment, because setCurrentTab reads mTab.
        getBundle();
        initView();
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

    private void getBundle() {
        mTab = getIntent().getIntExtra("tab",0);
    }

    private void initView() {
        String token = (String) PreferencesUtils.get("token", "");
        // With no stored token, this opens login and finishes. finish() does not end this method,
        // so the listeners and fragments below are still set up.
        if (TextUtils.isEmpty(token)){
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        // This activity is the listener for all three views; onClick dispatches on the view id.
        ivBack.setOnClickListener(this);
        ivAccount.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.in_left,R.anim.out_right);
                break;
            case R.id.iv_account:
                Intent intent1 = new Intent();
                intent1.setClass(getApplication(),MallAccountActivity.class);
                startActivity(intent1);
                overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                break;
            case R.id.rl_message:
                showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * 显示popup_window
     */
    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        // A new PopupWindow is built on every tap of the message area.
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, contentView, -90, 15);
    }

    /**
     * 获取popup_window的contentView
     */
    private View getPopupWindowContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_message, null);
        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MallActivity.this, MainActivity.class);
                // If MainActivity is already in the task, CLEAR_TOP finishes the activities above
                // it, including this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left,R.anim.out_right);
            }
        });
        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MallActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The only difference from the home entry is this "Tag" extra with value 2.
                intent.putExtra("Tag", 2);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left,R.anim.out_right);
            }
        });
        return contentView;
    }

    /**
     * The add order here defines the page order that mTitles relies on.
     */
    private void initFragment() {
        mFragments.add(TradeMarkMallFragment.getInstance());
        mFragments.add(PatentMallFragment.getInstance());
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpMall.setAdapter(mAdapter);
        vpMall.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The tab strip reads its titles from the adapter, so the adapter must be set first.
        // setCurrentTab must come after setViewPager.
        stlTitle.setViewPager(vpMall);
        stlTitle.setCurrentTab(mTab);
    }


    /**
     * Serves the prebuilt fragments from mFragments. FragmentPagerAdapter keeps a page's fragment
     * once it has been created.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume so the badge picks up counts changed elsewhere. A count of 0
        // hides the badge. The cast assumes the value is stored as an int.
        if ((Integer) PreferencesUtils.get("message_count", 0) == 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }
    }

}
