/*
 * Shows one remote image in a MatrixImageView and lets the user save it to the gallery. The image
 * address is Constant.IMAGE_URL followed by the ImageUrl intent extra. A save tap snapshots the
 * view's drawing cache into mBitmap; on Android M and later the save runs only once both storage
 * permissions are held, either at once or from onRequestPermissionsResult after the user grants
 * them.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.utils.SavePictureUtils;
import com.brasaro.yunhulu.business.widget.MatrixImageView;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;

import pub.devrel.easypermissions.EasyPermissions;

public class PictureDetailActivity extends GourdBaseActivity {

    @BindView(R.id.my_picture)
    MatrixImageView matrixPicture;
    @BindView(R.id.iv_save_picture)
    ImageView ivSavePicture;
    private String mImageUrl;
    private Bitmap mBitmap;
    /**
     * Request code that onRequestPermissionsResult matches to know the grant came from a save tap.
     */
    private static final int REQUEST_CODE_SAVE_IMG = 0x0a;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    private void getBundle() {
        mImageUrl = getIntent().getStringExtra("ImageUrl");
    }

    private void initView() {
        setTitle("图片详情");
        showBackBtn();
        // Sets up the image loader with its default configuration before the display call that
        // follows.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplication()));
        ImageLoader.getInstance().displayImage(Constant.IMAGE_URL + mImageUrl,
                matrixPicture, GourdApp.setImageOptionsConfig());
        ivSavePicture.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_save_picture:
                // The drawing cache must be enabled before getDrawingCache can return the rendered
                // view.
                matrixPicture.setDrawingCacheEnabled(true);
                mBitmap = matrixPicture.getDrawingCache();
                // Kept in mBitmap so the permission callback can save the same snapshot later.
                mBitmap = Bitmap.createBitmap(mBitmap);
                requestPermissionShop(mBitmap);
                break;
        }

    }

    private void requestPermissionShop(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Read and write storage must both be granted; otherwise ask, and the save happens in
            // onRequestPermissionsResult.
            if (EasyPermissions.hasPermissions(this, mPermissionList)) {
                SavePictureUtils.saveImageToGallery(this, bitmap);
            } else {
                EasyPermissions.requestPermissions(this, "保存图片需要读取sd卡的权限", REQUEST_CODE_SAVE_IMG, mPermissionList);
            }
        } else {
            // Below M, storage permissions are granted at install, so the save runs straight away.
            SavePictureUtils.saveImageToGallery(this, bitmap);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Saves only when this request code returns with a snapshot waiting and every permission
        // in the reply is now held, so a denial saves nothing.
        if (requestCode == REQUEST_CODE_SAVE_IMG && mBitmap != null && grantResults.length > 0
                && EasyPermissions.hasPermissions(this, permissions)) {
            SavePictureUtils.saveImageToGallery(this, mBitmap);
        }
    }
}
