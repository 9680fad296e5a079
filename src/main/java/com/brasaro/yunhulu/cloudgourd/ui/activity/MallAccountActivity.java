/*
 * Shows the user's mall account area as two swipeable pages, trademarks and patents, under a
 * sliding tab strip, with a back button, a return-to-mall button and a message button that opens a
 * popup menu. Intent extras read in onCreate decide what the fragments receive and whether leaving
 * goes to the mall page. A missing login token sends the user to login. The message badge is
 * refreshed from stored preferences each time the activity resumes.
 */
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
import com.brasaro.yunhulu.cloudgourd.ui.fragment.MallAccountManageFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.PatentAccountManageFragment;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;

/**
 * 商城我的账户页面
 */
public class MallAccountActivity extends GourdBaseActivity{

    /**
     * This is set in onCreate to the most recently created instance and cleared in onDestroy.
     */
    public static MallAccountActivity mActivity = null;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.iv_back_to_mall)
    ImageView ivBackToMall;
    @BindView(R.id.vp_mall_account)
    ViewPager vpMallAccount;
    @BindView(R.id.stl_title)
    SlidingTabLayout stlTitle;

    /**
     * Page titles by index; they must line up with the order in which initFragment adds the
     * fragments.
     */
    private final String[] mTitles = {"我的商标", "我的专利"};
    private PopupWindow mPopupWindow;
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Filled from the "Tag" and "Mine" string extras in getBundle; each stays empty when its extra
     * is absent.
     */
    private String mTag = "", mMine = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_account);

        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        mActivity = this;
        ButterKnife.bind(this);
        // getBundle must run before initFragment, because both fragments are created with mMine.
        getBundle();
        initView();
        initFragment();
    }

    private void getBundle(){
        if (getIntent().getStringExtra("Tag") != null) {
            mTag = getIntent().getStringExtra("Tag");
        }
        if (getIntent().getStringExtra("Mine") != null) {
            mMine = getIntent().getStringExtra("Mine");
        }
    }

    private void initView(){
        String mToken = (String) PreferencesUtils.get("token", "");
        // finish() does not return from this method, so the listeners and fragments are still set
        // up before the activity closes on the way to login.
        if(TextUtils.isEmpty(mToken)){
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

        ivBack.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        ivBackToMall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
                break;
            case R.id.rl_message:
                showPopupWindow();
                break;
            case R.id.iv_back_to_mall:
                // The mall page is opened only when a "Mine" extra was given; in every case this
                // activity then finishes.
                if(!TextUtils.isEmpty(mMine)) {
                    Intent intent = new Intent();
                    intent.setClass(this, MallActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                finish();
                break;
        }
    }

    /**
     * 显示PopupWindow
     */
    private void showPopupWindow() {
        // 获取自定义布局文件popup_message.xml的视图
        View popupWindow_view = getPopupWindowContentView();
        // A new popup is built on each tap; mPopupWindow keeps the latest one so the item
        // listeners can dismiss it.
        mPopupWindow = new PopupWindow(popupWindow_view);
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, popupWindow_view, -90, 15);
    }

    // 获得PopupWindow内容布局视图
    private View getPopupWindowContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_message, null);
        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MallAccountActivity.this, MainActivity.class);
                // CLEAR_TOP removes any activities above an existing MainActivity in the task,
                // returning to it instead of stacking another on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MallAccountActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Same as the home item, with an int extra "Tag" set to 2 added.
                intent.putExtra("Tag", 2);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        return contentView;
    }

    private void initFragment(){
        // Index 0 is the trademark page and index 1 the patent page, matching mTitles;
        // getPageTitle indexes mTitles directly, so adding a fragment without a title would
        // overflow that array.
        mFragments.add(MallAccountManageFragment.getInstance(mMine));
        mFragments.add(PatentAccountManageFragment.getInstance(mMine));

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpMallAccount.setAdapter(mAdapter);

        vpMallAccount.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Must come after setAdapter, since the tab strip builds its tabs from the adapter's page
        // titles.
        stlTitle.setViewPager(vpMallAccount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge updates after returning from another screen. The
        // stored count defaults to 0, and 0 hides the badge; for example, a stored 3 shows "3".
        if((Integer)PreferencesUtils.get("message_count", 0) == 0){
            tvMessageCount.setVisibility(View.GONE);
        }else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static field only if it still points to this instance, so destroying an older
        // instance leaves a newer one's reference in place.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the activity's fragment list and title array directly rather than keeping copies of
     * its own.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter{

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
