/*
 * Presents a service page made of a banner image, a scroll view whose offset shows or hides a
 * floating title bar, and a four-tab pager of fragments linked to a sliding tab strip. The
 * customer-service and entrust buttons each check for a stored token first, and open LoginActivity
 * when it is empty. With a token, entrust opens a bottom popup whose four options set mTypeName.
 * Its confirm button sends that choice through PatentManageNetWork.OfficerReduction, and entrust
 * shows the reply in a centred result popup.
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

import com.amar.library.ui.StickyScrollView;
import com.amar.library.ui.interfaces.IScrollViewListener;
import com.flyco.tablayout.SlidingTabLayout;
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
import com.brasaro.yunhulu.business.widget.choiceLayout.SingleChoiceText;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.ReductionListFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.ViewPagerOneFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.ViewPagerThreeFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.ViewPagerTwoFragment;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;

public class OfficerReductionActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.stl_officer_reduction)
    SlidingTabLayout stlOfficerReduction;
    @BindView(R.id.vp_view_pager)
    ViewPager vpViewPager;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.tv_custom_service)
    TextView tvCustomService;
    @BindView(R.id.tv_entrust_handle)
    TextView tvEntrustHandle;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    /**
     * Each call to showBottomPopupWindow replaces this with a new selection popup. mSendPopup
     * holds the latest result popup, which its own button dismisses.
     */
    private PopupWindow mPopupWindow;
    private PopupWindow mSendPopup;
    /**
     * This is the applicant-type label that confirmEntrust sends. It is reset to the first option
     * every time the selection popup opens, so a confirm with no tap sends that first label.
     */
    private String mTypeName = "个人";
    /**
     * Holds the outcome of the last server reply, as reported by response.isSucc().
     */
    private boolean mSuccess = true;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles are looked up by the same position as mFragments. Both must list four entries in
     * the same order, because getPageTitle indexes this array by the adapter position and a fifth
     * fragment would run past its end.
     */
    private final String[] mTitles = {"减免条件", "服务流程", "所需材料", "减免列表"};
    private MyPagerAdapter mAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        // Binding must also come before initView and initFragment, which use those fields.
        setContentView(R.layout.activity_officer_reduction);
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);
        initView();
        initFragment();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        tvCustomService.setOnClickListener(this);
        tvEntrustHandle.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        // Image loading needs the loader initialised with a default configuration before
        // displayImage is called on the next line.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The banner URL is the shared picture base URL followed by a fixed file name.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlgfjm.png", ivBanner, GourdApp.setImageOptionsConfig());
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The title bar shows once the vertical offset is above 200 px and hides
                // at 200 or less. The grow animation is attached only when the bar was GONE, so it
                // does not replay on every scroll event while the bar stays visible.
                if (t > 200) {
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                } else {
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean clampedY) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Three controls close the page: the top back icon, the back icon in the floating title
        // bar, and a tap anywhere on that title bar.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.tv_entrust_handle:
                // A missing token reads as the default "" and counts as logged out, so the user is
                // sent to log in instead of seeing the popup.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    showBottomPopupWindow(v);
                }
                break;
            case R.id.tv_custom_service:
                // This is the same login gate as entrust. With a token, the chat screen opens.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Builds a fresh bottom popup on each call and wires its four SingleChoiceText views as a
     * radio group. Each click checks its own view, unchecks the other three and stores the
     * matching label in mTypeName. Confirming starts confirmEntrust, which does not dismiss this
     * popup.
     */
    public void showBottomPopupWindow(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_entrust_handle, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowBottom(contentView, mPopupWindow, this);
        SingleChoiceText tvPersonal = contentView.findViewById(R.id.tv_personal);
        SingleChoiceText tvCompany = contentView.findViewById(R.id.tv_company);
        SingleChoiceText tvAcademy = contentView.findViewById(R.id.tv_academy);
        SingleChoiceText tvUnit = contentView.findViewById(R.id.tv_unit);
        // Resetting here makes every opening start on the first option, whatever was picked the
        // last time.
        tvPersonal.setChecked(true);
        tvCompany.setChecked(false);
        tvAcademy.setChecked(false);
        tvUnit.setChecked(false);
        mTypeName = "个人";
        tvPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPersonal.setChecked(true);
                tvCompany.setChecked(false);
                tvAcademy.setChecked(false);
                tvUnit.setChecked(false);
                mTypeName = "个人";
            }
        });
        tvCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPersonal.setChecked(false);
                tvCompany.setChecked(true);
                tvAcademy.setChecked(false);
                tvUnit.setChecked(false);
                mTypeName = "公司企业";
            }
        });
        tvAcademy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPersonal.setChecked(false);
                tvCompany.setChecked(false);
                tvAcademy.setChecked(true);
                tvUnit.setChecked(false);
                mTypeName = "科技院校（非盈利）";
            }
        });
        tvUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPersonal.setChecked(false);
                tvCompany.setChecked(false);
                tvAcademy.setChecked(false);
                tvUnit.setChecked(true);
                mTypeName = "事业单位";
            }
        });
        TextView confirmEntrust = contentView.findViewById(R.id.tv_confirm_entrust);
        confirmEntrust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmEntrust();
            }
        });
    }

    /**
     * Sends the token (as a string, "" when absent), an empty second argument, the chosen type
     * label and the fixed value "315". A reply that arrives leads to a result popup whether it
     * succeeded or failed. A request failure only shows a toast and opens no popup.
     */
    private void confirmEntrust() {
        PatentManageNetWork.OfficerReduction(
                StringUtils.toString(PreferencesUtils.get("token", "")),
                "",
                mTypeName,
                "315",
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // Both branches pass the server message on, and only the flag differs. The
                        // message is displayed only in the failure variant.
                        if (response.isSucc()) {
                            mSuccess = true;
                            entrust(mSuccess, response.getMsg());
                        } else {
                            mSuccess = false;
                            entrust(mSuccess, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    /**
     * Shows a centred result popup. On success it shows the sent icon and fixed confirmation
     * texts. On failure it shows the failure icon, the server's msg as the reminder line and a
     * resubmit label. In both variants the button only dismisses the popup and sends nothing
     * again.
     */
    private void entrust(boolean success, String msg) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_officer_reduction, null);
        mSendPopup = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mSendPopup, this);
        ImageView ivPicture = contentView.findViewById(R.id.iv_image);
        TextView tvStatus = contentView.findViewById(R.id.tv_send_status);
        TextView tvRemind = contentView.findViewById(R.id.tv_send_remind);
        TextView tvButton = contentView.findViewById(R.id.tv_reduce_button);
        if (success) {
            ivPicture.setImageResource(R.mipmap.sent);
            tvStatus.setText("请求已发送成功");
            tvRemind.setText("顾问稍后联系您");
            tvButton.setText("确定");
        } else {
            ivPicture.setImageResource(R.mipmap.unsuccessful);
            tvStatus.setText("发送失败");
            tvRemind.setText(msg);
            tvButton.setText("重新提交");
        }
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSendPopup.dismiss();
            }
        });
    }

    /**
     * Fragments are added in tab order so that position i pairs with mTitles[i].
     */
    private void initFragment() {
        mFragments.add(ViewPagerOneFragment.getInstance());
        mFragments.add(ViewPagerTwoFragment.getInstance());
        mFragments.add(ViewPagerThreeFragment.getInstance());
        mFragments.add(ReductionListFragment.getInstance());
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpViewPager.setAdapter(mAdapter);
        vpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // The tab strip builds its tabs from the pager's adapter and titles, so this call must
        // come after setAdapter.
        stlOfficerReduction.setViewPager(vpViewPager);
    }

    /**
     * Serves pages and titles straight from the activity's lists by position. The page count comes
     * from mFragments alone.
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
