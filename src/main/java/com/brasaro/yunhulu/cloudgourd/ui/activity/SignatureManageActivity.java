/*
 * Lets the user view and replace seven signing documents: ID card front and back, business
 * license, three other certificates and an official seal image. On create it binds the views,
 * makes this activity the click handler of every image, and loads the current images and the
 * seal's review status from the server with the stored token. Tapping an image opens a bottom
 * popup offering camera or album; the image's field key travels through the capture callback into
 * a multipart upload, and after an HTTP success the same key picks which view shows the new local
 * image. Permission and activity results are passed to the current TakePictureManager, which is
 * replaced on every capture.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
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
import com.brasaro.yunhulu.cloudgourd.bean.SignatureManageBean;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SignatureManageActivity extends GourdBaseActivity {
    public static final String SuccessCode = "OK";
    @BindView(R.id.sdv_front)
    SimpleDraweeView sdvFront;

    @BindView(R.id.sdv_back)
    SimpleDraweeView sdvBack;

    @BindView(R.id.sdv_other1)
    SimpleDraweeView sdvOther1;

    @BindView(R.id.sdv_other2)
    SimpleDraweeView sdvOther2;

    @BindView(R.id.sdv_other3)
    SimpleDraweeView sdvOther3;

    @BindView(R.id.sdv_business_license)
    SimpleDraweeView sdvBusinessLicense;

    @BindView(R.id.sdv_official_seal)
    SimpleDraweeView sdvOfficialSeal;

    @BindView(R.id.tv_official_seal)
    TextView tvOfficialSeal;

    @BindView(R.id.tv_seal_status)
    TextView tvSealStatus;

    private PopupWindow mPopupWindow;
    private TakePictureManager takePictureManager;

    /**
     * Text shown beside the seal image: the seal must be clear on a white background, is used only
     * for trademark or patent confidentiality agreements, cannot be changed for now, and changes
     * go through customer service.
     */
    private String mSealDescribe = "公章清晰且为白色背景\n仅用于签订商标/专利保密协议\n暂不支持修改公章\n如要修改请联系客服";

    /**
     * Field keys sent as the "field" form part of an upload and compared again in postImage to
     * pick the view to refresh, so the seven values must stay distinct for each key to map to
     * exactly one view.
     */
    private String mIdCardFront = "idfront";
    private String mIdCardBack = "idback";
    private String mBusinessLicense = "businesslicense";
    private String mOther1 = "other1";
    private String mOther2 = "other2";
    private String mOther3 = "other3";
    private String mOfficialSeal = "seal";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks up each annotated id in it;
        // initView and getData then rely on the bound views.
        setContentView(R.layout.activity_signature_manage);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        getData();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.signature_manage));
        sdvFront.setOnClickListener(this);
        sdvBack.setOnClickListener(this);
        sdvOther1.setOnClickListener(this);
        sdvOther2.setOnClickListener(this);
        sdvOther3.setOnClickListener(this);
        sdvBusinessLicense.setOnClickListener(this);
        sdvOfficialSeal.setOnClickListener(this);
        tvOfficialSeal.setText(mSealDescribe);
    }

    private void getData() {
        // Each image URL is Constant.IMAGE_URL followed by the path from the response; for example
        // a seal path "a/b.png" becomes IMAGE_URL + "a/b.png".
        QybNetWork.GetSignatureInfo(StringUtils.
                toString(PreferencesUtils.get("token", "")),
                new SuccessCallBack<SignatureManageBean>() {
                    @Override
                    public void onSuccess(SignatureManageBean response) {
                        sdvFront.setImageURI(Constant.IMAGE_URL + response.getData().getIdHeadImg());
                        sdvBack.setImageURI(Constant.IMAGE_URL + response.getData().getIdTailImg());
                        sdvBusinessLicense.setImageURI(Constant.IMAGE_URL + response.getData().getBusinessLicense());
                        sdvOther1.setImageURI(Constant.IMAGE_URL + response.getData().getCertificatesOne());
                        sdvOther2.setImageURI(Constant.IMAGE_URL + response.getData().getCertificatesTwo());
                        sdvOther3.setImageURI(Constant.IMAGE_URL + response.getData().getCertificatesThree());
                        sdvOfficialSeal.setImageURI(Constant.IMAGE_URL + response.getData().getSealPic());

                        // Status 1 shows "review not passed" and 9 shows "review passed"; any
                        // other status with a non-empty seal picture shows "under review" and
                        // makes the seal image unclickable so it cannot be uploaded again while
                        // pending. Any other status with no seal picture leaves the status text as
                        // the layout set it.
                        if (response.getData().getStatus() == 1) {
                            tvSealStatus.setText("审核未通过");
                        } else if (response.getData().getStatus() == 9) {
                            tvSealStatus.setText("审核通过");
                        } else if (!TextUtils.isEmpty(response.getData().getSealPic())) {
                            tvSealStatus.setText("审核中");
                            sdvOfficialSeal.setClickable(false);
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Maps each image id to its field key; other ids fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.sdv_front:
                showPop(mIdCardFront);
                break;
            case R.id.sdv_back:
                showPop(mIdCardBack);
                break;
            case R.id.sdv_business_license:
                showPop(mBusinessLicense);
                break;
            case R.id.sdv_other1:
                showPop(mOther1);
                break;
            case R.id.sdv_other2:
                showPop(mOther2);
                break;
            case R.id.sdv_other3:
                showPop(mOther3);
                break;
            case R.id.sdv_official_seal:
                showPop(mOfficialSeal);
                break;
        }
    }

    /**
     * A new popup is built on every tap and stored in mPopupWindow, and each button dismisses it
     * before starting a capture; the field key is captured by the listeners and carried to
     * takePhoto or selectPhoto.
     */
    private void showPop(String field) {
        View contentView = LayoutInflater.from(SignatureManageActivity.this).inflate(R.layout.popup_take_photo, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowBottom(contentView, mPopupWindow, this);
        RelativeLayout takePhoto = contentView.findViewById(R.id.rl_take_photo);
        RelativeLayout album = contentView.findViewById(R.id.rl_album);
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                takePhoto(field);
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                selectPhoto(field);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void takePhoto(String field) {
        // A fresh manager replaces any earlier one, so the forwarded permission and activity
        // results reach the capture started here; the crop settings match selectPhoto.
        takePictureManager = new TakePictureManager(this);
        takePictureManager.setTailor(1.0, 1.0, 350, 350);
        takePictureManager.startTakeWayByCarema();
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
            @Override
            public void successful(boolean isTailor, File outFile, Uri filePath) {
                // The upload starts first and the "uploading" toast follows; the request runs in
                // the background, so the toast is not held up by it.
                postImage(outFile, filePath, field);
                showToast(getString(R.string.uploading));
            }

            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {
                // A failed camera capture only logs the denied permissions; nothing is shown to
                // the user.
                Log.e("==w", deniedPermissions.toString());
            }
        });
    }

    private void selectPhoto(String field) {
        // Same flow as takePhoto but picks from the album, and a failure here is ignored without
        // logging.
        takePictureManager = new TakePictureManager(this);
        takePictureManager.setTailor(1.0, 1.0, 350, 350);
        takePictureManager.startTakeWayByAlbum();
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
            @Override
            public void successful(boolean isTailor, File outFile, Uri filePath) {
                postImage(outFile, filePath, field);
                showToast(getString(R.string.uploading));
            }

            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {

            }
        });
    }

    private void postImage(File file, final Uri uri, final String field) {
        // Sends the file as part "image" with filename file.jpg, together with the field key and
        // the stored token, to Constant.SignatureSetImg. enqueue runs the call off the main
        // thread, which is why the result is handled through runOnUiThread.
        OkHttpClient client = new OkHttpClient();
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/octet-stream");
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.ALTERNATIVE)
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"image\";filename=\"file.jpg\""),
                        fileBody)
                .addFormDataPart("field", field)
                .addFormDataPart("token", (String) PreferencesUtils.get("token", ""))
                .build();
        Request request = new Request.Builder()
                .url(Constant.SignatureSetImg)
                .addHeader("User-Agent", "android")
                .header("Content-Type", "text/html; charset=utf-8;")
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the HTTP status decides success, codes 200 to 299, and the body is
                        // not read; for example a 500 shows the "upload failed" toast. After
                        // success the view shows the local uri, not a server URL.
                        if (response.isSuccessful()) {
                            showToast(R.string.upload_success);

                            if (field.equals(mIdCardFront)) {
                                sdvFront.setImageURI(uri);
                            } else if (field.equals(mIdCardBack)) {
                                sdvBack.setImageURI(uri);
                            } else if (field.equals(mBusinessLicense)) {
                                sdvBusinessLicense.setImageURI(uri);
                            } else if (field.equals(mOther1)) {
                                sdvOther1.setImageURI(uri);
                            } else if (field.equals(mOther2)) {
                                sdvOther2.setImageURI(uri);
                            } else if (field.equals(mOther3)) {
                                sdvOther3.setImageURI(uri);
                            } else if (field.equals(mOfficialSeal)) {
                                // Only the seal has a review status, so replacing it sets the text
                                // back to "under review" without asking the server again.
                                sdvOfficialSeal.setImageURI(uri);
                                tvSealStatus.setText("审核中");
                            }
                        } else {
                            showToast(getString(R.string.upload_failed));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The null check covers results that arrive before any capture has created a manager.
        if (takePictureManager != null) {
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The manager receives the camera or album result here; its success callback then starts
        // postImage.
        if (takePictureManager != null) {
            takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }
    }
}
