/*
 * Shows an order's electronic contract as a swipeable image banner and lets the user save the
 * visible page to the gallery. onCreate reads the order number from the intent, then requests the
 * contract pages with the stored token. On success each page path is prefixed with the image host
 * and fed to the banner, and only then is the download button added to the title bar. Saving
 * captures the banner into mBitmap, which is saved at once or, after a storage-permission request,
 * in onRequestPermissionsResult. mRequestingPermission links that request to onPause, which
 * otherwise closes the screen.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.SavePictureUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.widget.banner.GlideResourceImageLoader;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.ElectronicContractListBean;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CustomerContractDetailActivity extends GourdBaseActivity {
    /**
     * Request code that ties the storage-permission request to its result;
     * onRequestPermissionsResult ignores every other code.
     */
    private static final int REQUEST_CODE_SAVE_IMG = 10;
    @BindView(R.id.banner_contract)
    Banner bannerContract;

    /**
     * Last captured banner image, kept so it can still be saved when the permission answer arrives
     * later.
     */
    private Bitmap mBitmap;
    /**
     * True from the permission request until its result, so onPause keeps the screen open while
     * the system dialog covers it.
     */
    private boolean mRequestingPermission;
    private String mOrderNumber;
    private List<ElectronicContractListBean.DataBean> mContractList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_detail);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // The loading indicator stays up until the contract request answers; both callbacks hide
        // it.
        showLoading();
        getBundle();
        initView();
        getContract();
    }

    @Override
    public void onClick(View v) {

    }

    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
    }

    private void initView() {
        setTitle(getString(R.string.electronic_contract_preview));
        showBackBtn();
    }

    /**
     * Saves at once below API 23 or when both storage permissions are already held; otherwise it
     * only starts the request, and onRequestPermissionsResult does the saving from mBitmap rather
     * than from this parameter.
     */
    private void requestPermissionShop(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, mPermissionList)) {
                //有权限
                SavePictureUtils.saveImageToGallery(this, bitmap);
            } else {
                //没有权限
                mRequestingPermission = true;
                // The flag is set just before this call because the dialog pauses the activity,
                // and onPause would otherwise finish it.
                EasyPermissions.requestPermissions(this, "保存图片需要读取sd卡的权限", REQUEST_CODE_SAVE_IMG, mPermissionList);
            }
        } else {
            SavePictureUtils.saveImageToGallery(this, bitmap);
        }
    }

    private void getContract() {
        PayNetWork.GetCustomerContractList(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<ElectronicContractListBean>() {
            @Override
            public void onSuccess(ElectronicContractListBean response) {
                mContractList.clear();
                mContractList = response.getData();
                hideLoading();
                List<String> images = new ArrayList<>();
                // One banner page per contract entry: two entries give two URLs, each IMAGE_URL
                // followed by that entry's big picture path.
                for (int i = 0; i < mContractList.size(); i++) {
                    images.add(Constant.IMAGE_URL + mContractList.get(i).getBigPicUrl());
                }
                // Auto play is off, so the page being read stays put; the click listener only logs
                // positions 0 and 1.
                bannerContract.setImages(images)
                        .setBannerAnimation(Transformer.Default)
                        .isAutoPlay(false)
                        .setBannerStyle(2)
                        .setImageLoader(new GlideResourceImageLoader())
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                if (position == 0) {
                                    Log.e("Position", "1");
                                } else if (position == 1) {
                                    Log.e("Position", "2");
                                }
                            }
                        }).start();
                // The download button is added only after a successful load, so a built banner
                // exists whenever it is tapped.
                showRightImageBtn(R.mipmap.download_white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Enables the drawing cache and makes a separate bitmap from it, capturing
                        // the page the banner currently renders.
                        bannerContract.setDrawingCacheEnabled(true);
                        mBitmap = bannerContract.getDrawingCache();
                        mBitmap = Bitmap.createBitmap(mBitmap);
                        requestPermissionShop(mBitmap);
                    }
                });
            }

            @Override
            public void onFailure(RespondBean response) {
                hideLoading();
                showToast(R.string.request_error);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_SAVE_IMG) {
            return;
        }
        mRequestingPermission = false;
        // Granted only when the array is non-empty and every entry is granted: an empty array or
        // {GRANTED, DENIED} both give false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted = granted && result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted && mBitmap != null) {
            SavePictureUtils.saveImageToGallery(this, mBitmap);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The screen does not survive a pause, except while the storage permission dialog is up;
        // coming back means opening it again and reloading the contracts.
        if (!mRequestingPermission) {
            finish();
        }
    }
}
