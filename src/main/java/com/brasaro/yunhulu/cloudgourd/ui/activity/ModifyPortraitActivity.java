/*
 * Lets the user replace their avatar from the camera or the album. onCreate sets the layout, binds
 * the views and shows the current image. A tap on the image or on the title-bar text opens a
 * bottom popup with three rows; the camera or album row starts a fresh TakePictureManager. Its
 * success callback passes the cropped file to upload, which posts it with the stored token and
 * shows the picked picture when the server reports success. Permission and activity results reach
 * the manager only because this activity forwards them, so the camera and album flow depends on
 * both overrides below.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.utils.TakePictureManager;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.MineInfoBean;
import com.brasaro.yunhulu.cloudgourd.network.NetworkUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 修改头像：shows the current avatar (from the "MineInfo" extra that MineInfoActivity sends) and
 * replaces it with a photo taken or picked from the album, uploaded to Constant.UploadHeadImage as
 * the "image" part. MineInfoActivity reloads the profile when it is shown again.
 */
public class ModifyPortraitActivity extends GourdBaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that, so it must not be touched
     * earlier.
     */
    @BindView(R.id.sdv_head_image)
    SimpleDraweeView sdvHeadImage;

    /**
     * Replaced on each pick and null until the first one; both result forwarders check it before
     * use.
     */
    private TakePictureManager takePictureManager;
    /**
     * Holds the most recent popup; the row listeners dismiss whatever this field holds when they
     * are clicked.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binding searches the
        // window's views and would throw on a missing avatar view; initView then relies on the
        // bound field.
        setContentView(R.layout.activity_modify_portrait);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.modify_portrait));
        // The title-bar button and the avatar tap both lead to the same chooser.
        showRightTextBtn(getString(R.string.change_portrait), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });
        // Routes avatar taps to the onClick override below.
        sdvHeadImage.setOnClickListener(this);
        // The extra may be absent, leaving the placeholder in place; a value of another type would
        // fail this cast.
        MineInfoBean.DataBean bean = (MineInfoBean.DataBean) getIntent().getSerializableExtra("MineInfo");
        if (bean != null && !TextUtils.isEmpty(bean.getHeadimage())) {
            // The stored path is appended directly to Constant.IMAGE_URL with no separator added,
            // so a path "a.jpg" yields IMAGE_URL followed by "a.jpg".
            sdvHeadImage.setImageURI(Constant.IMAGE_URL + bean.getHeadimage());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the avatar id opens the chooser; any other view sent here is ignored.
        if (v.getId() == R.id.sdv_head_image) {
            showPop();
        }
    }

    private void showPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_take_photo, null);
        mPopupWindow = new PopupWindow(contentView);
        // The listeners are attached right after showing, on the same UI thread, so no row can be
        // clicked before they are set.
        PopupWindowUtils.showPopupWindowBottom(contentView, mPopupWindow, this);
        RelativeLayout takePhoto = contentView.findViewById(R.id.rl_take_photo);
        RelativeLayout album = contentView.findViewById(R.id.rl_album);
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice dismisses the popup first, so it is not left open when the camera or
                // album screen returns.
                mPopupWindow.dismiss();
                pickPhoto(true);
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                pickPhoto(false);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * A square crop, as for the other uploaded pictures, from the camera or the album.
     */
    private void pickPhoto(boolean camera) {
        takePictureManager = new TakePictureManager(this);
        // The crop is configured before either start call so that it applies to this pick.
        takePictureManager.setTailor(1.0, 1.0, 350, 350);
        if (camera) {
            takePictureManager.startTakeWayByCarema();
        } else {
            takePictureManager.startTakeWayByAlbum();
        }
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
            @Override
            public void successful(boolean isTailor, File outFile, Uri filePath) {
                // Both the cropped file and its URI are kept: the file is uploaded and the URI is
                // shown after success.
                upload(outFile, filePath);
            }

            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {

            }
        });
    }

    private void upload(File file, final Uri uri) {
        // The toast appears before the request is sent and does not wait for the response.
        showToast(getString(R.string.uploading));
        HashMap<String, String> params = new HashMap<>();
        // The token is read from preferences at each upload, so a token stored later is picked up
        // without reopening the screen.
        params.put("token", StringUtils.toString(PreferencesUtils.get("token", "")));
        // The picture goes out as the multipart part "image" under the fixed name "file.jpg",
        // whatever the local file is called.
        NetworkUtils.PostFile(this, Constant.UploadHeadImage, params, "image", "file.jpg", file,
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // A response can arrive and still report failure; that case shows the
                        // server's message, while transport failures go to onFailure.
                        if (response.isSucc()) {
                            // The picked picture is shown at once; the profile screens load the
                            // stored one when they are shown again.
                            sdvHeadImage.setImageURI(uri);
                            // The server message wins when present; TextUtils.isEmpty treats null
                            // as empty, so a missing message falls back to the resource string.
                            showToast(TextUtils.isEmpty(response.getMsg())
                                    ? getString(R.string.upload_success) : response.getMsg());
                        } else {
                            showToast(TextUtils.isEmpty(response.getMsg())
                                    ? getString(R.string.upload_failed) : response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // The failure response's content is not shown; the user always sees the
                        // generic text.
                        showToast(getString(R.string.upload_failed));
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base class handles the result first, then the current manager gets it; before any
        // pick, only the base class sees it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picture manager continues the camera or album flow it started.
        if (takePictureManager != null) {
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (takePictureManager != null) {
            // Camera and album results reach the manager only through this call; without it the
            // success callback and upload would never run.
            takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }
    }
}
