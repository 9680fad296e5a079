/*
 * Shows the electronic contract images for one order in a banner and lets the user save the
 * banner's current picture to the gallery. onCreate reads the order number from the intent and
 * requests the contract list with the stored token. On success, the big-picture URLs, prefixed
 * with the image host, feed a banner that does not autoplay, and a download button appears in the
 * title bar. That button snapshots the banner into mBitmap and saves it, asking for storage
 * permission first on Android 6.0 and later. mRequestingPermission ties the permission prompt to
 * onPause, which otherwise finishes the screen.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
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

public class ContractDetailActivity extends GourdBaseActivity {

    @BindView(R.id.banner_contract)
    Banner bannerContract;

    /**
     * Read from the "OrderNumber" extra and sent unchanged; it is null when the extra is absent.
     */
    private String mOrderNumber;
    private List<ElectronicContractListBean.DataBean> mContractList = new ArrayList<>();
    /**
     * Matched in onRequestPermissionsResult so the save can resume after the system prompt.
     */
    private final static int REQUEST_CODE_SAVE_IMG = 10;
    /**
     * Keeps the copied snapshot between the permission request and its result, so a save after the
     * grant uses the same picture.
     */
    private Bitmap mBitmap;
    /**
     * True only while the storage prompt is pending. It is set just before the request and cleared
     * when any result for REQUEST_CODE_SAVE_IMG arrives.
     */
    private boolean mRequestingPermission;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_detail);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // The loading indicator is hidden in the success and failure callbacks.
        showLoading();
        getBundle();
        initView();
        getContract();
    }

    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
    }

    private void initView() {
        setTitle(getString(R.string.electronic_contract_preview));
        showBackBtn();
    }

    private void requestPermissionShop(Bitmap bitmap) {
        // Runtime permissions start at API 23; below that the install-time grant is enough, so the
        // save runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+
            String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, mPermissionList)) {
                // Already have permission, do the thing
                SavePictureUtils.saveImageToGallery(this, bitmap);
            } else {
                // Do not have permissions, request them now
                mRequestingPermission = true;
                EasyPermissions.requestPermissions(this, "保存图片需要读取sd卡的权限",
                        REQUEST_CODE_SAVE_IMG, mPermissionList);
            }
        } else {
            SavePictureUtils.saveImageToGallery(this, bitmap);
        }
    }

    private void getContract() {
        PayNetWork.GetContractList(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<ElectronicContractListBean>() {

            @Override
            public void onSuccess(ElectronicContractListBean response) {
                mContractList.clear();
                // The field now points at the response's list, so the clear above only emptied the
                // old one.
                mContractList = response.getData();
                hideLoading();
                List<String> images = new ArrayList<>();
                // Each contract adds one URL; for example, two contracts give two banner pages. An
                // empty big-picture path still adds the bare host prefix.
                for (int i=0; i<mContractList.size(); i++) {
                    images.add(Constant.IMAGE_URL + mContractList.get(i).getBigPicUrl());
                }
                // Autoplay is off so the user pages through the contract by hand, and start()
                // applies the chained settings.
                bannerContract.setImages(images).setBannerAnimation(Transformer.Default)
                        .isAutoPlay(false).setBannerStyle(2).setImageLoader(new GlideResourceImageLoader())
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // The banner position is zero-based, so the first page logs "1"
                                // and the second logs "2"; no other action is taken.
                                if (position == 0 ) {
                                    Log.e("Position","1");
                                } else if (position == 1) {
                                    Log.e("Position","2");
                                }
                            }
                        }).start();
                // The download button is added only after a successful load, so the banner has
                // pages to capture when it is pressed.
                showRightImageBtn(R.mipmap.download_white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The drawing cache captures only the page on screen, so one save stores
                        // one contract page.
                        bannerContract.setDrawingCacheEnabled(true);
                        mBitmap = bannerContract.getDrawingCache();
                        // Copy the drawing cache so the saved image does not depend on it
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The save runs again only if both storage permissions are now held; a denial just clears
        // the flag.
        if (requestCode == REQUEST_CODE_SAVE_IMG) {
            mRequestingPermission = false;
            if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                SavePictureUtils.saveImageToGallery(this, mBitmap);
            }
        }
    }

    /**
     * Empty because the download button uses its own listener.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause other than the storage permission prompt ends this screen, so coming back
        // needs a fresh launch and a fresh request.
        if (!mRequestingPermission) {
            finish();
        }

    }
}
