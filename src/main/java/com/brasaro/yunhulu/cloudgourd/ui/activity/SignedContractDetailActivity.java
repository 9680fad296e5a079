/*
 * Shows a signed contract's pages as an image banner and lets the user save the page on screen to
 * the gallery. The contract id comes from the intent extra "Id" and, with the stored token,
 * fetches the contract, giving one image URL per page. The download button in the title bar
 * appears only after a successful fetch; it snapshots the banner's drawing cache into mBitmap,
 * which is kept so it can still be saved after the storage permission is granted.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.brasaro.yunhulu.cloudgourd.bean.ReadySignElectronicBean;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SignedContractDetailActivity extends GourdBaseActivity {
    @BindView(R.id.banner_contract)
    Banner bannerContract;

    private List<ReadySignElectronicBean.DataBean.PactsBean> mList = new ArrayList<>();
    private String mId = "";
    /**
     * Ties the permission result in onRequestPermissionsResult to the save request made here.
     */
    private static final int REQUEST_CODE_SAVE_IMG = 10;
    /**
     * Holds the last snapshot so a save that waited for permission can finish.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
        getContractDetail();
    }

    private void getBundle() {
        // getStringExtra returns null when the extra is missing, and that null is then sent as the
        // id.
        mId = getIntent().getStringExtra("Id");
    }

    private void initView() {
        showBackBtn();
        setTitle("合同详情");
    }

    private void getContractDetail() {
        QybNetWork.ContractDetail(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                mId, new SuccessCallBack<ReadySignElectronicBean>() {
                    @Override
                    public void onSuccess(ReadySignElectronicBean response) {
                        mList.clear();
                        // The field is replaced by the response's list, so mList always holds the
                        // pages of the latest fetch.
                        mList = response.getData().getPacts();

                        //banner
                        List<String> images = new ArrayList<>();
                        // One URL per page, in order; for example three pages give three banner
                        // images. Autoplay is off, so pages change only when swiped.
                        for (int i = 0; i < mList.size(); i++) {
                            images.add(Constant.IMAGE_URL + mList.get(i).getPicUrl());
                        }
                        bannerContract.setImages(images)
                                .setBannerAnimation(Transformer.Default)
                                .isAutoPlay(false)
                                .setBannerStyle(2)
                                .setImageLoader(new GlideResourceImageLoader())
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                    }
                                }).start();
                        showRightImageBtn(R.mipmap.download_white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The drawing cache holds what the banner currently draws, so the
                                // saved image is the page visible when the button is tapped.
                                bannerContract.setDrawingCacheEnabled(true);
                                mBitmap = bannerContract.getDrawingCache();
                                mBitmap = Bitmap.createBitmap(mBitmap);
                                requestPermissionShop(mBitmap);
                            }
                        });
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    private void requestPermissionShop(Bitmap bitmap) {
        String[] mPermissionList = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Below API 23 storage permission is granted at install, so the image is saved at once;
        // from 23 on it is saved only if both permissions are held, and otherwise a request is
        // made whose result arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isHasPermission = EasyPermissions.hasPermissions(this, mPermissionList);
            if (!isHasPermission) {
                // The rationale text says that saving the image needs permission to read the SD
                // card.
                EasyPermissions.requestPermissions(this, "保存图片需要读取sd卡的权限",
                        REQUEST_CODE_SAVE_IMG, mPermissionList);
            } else {
                SavePictureUtils.saveImageToGallery(this, bitmap);
            }
        } else {
            SavePictureUtils.saveImageToGallery(this, bitmap);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Saves only when the code matches this request, a snapshot exists and every requested
        // permission is now held; if any is denied nothing is saved and no message is shown.
        if (requestCode == REQUEST_CODE_SAVE_IMG && mBitmap != null
                && EasyPermissions.hasPermissions(this, permissions)) {
            SavePictureUtils.saveImageToGallery(this, mBitmap);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
