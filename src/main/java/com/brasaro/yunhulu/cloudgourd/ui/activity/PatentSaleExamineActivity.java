/*
 * onCreate reads the extras and sets up the form. Tapping the certificate opens a popup to take a
 * photo or pick one from the album through TakePictureManager, whose results come back through the
 * forwarded onActivityResult and onRequestPermissionsResult. A successful pick stores the image
 * file, shows it and sets mBitmap, which the submit click checks as the sign that a certificate
 * was chosen. submit sends the token, id, price and file. On success it opens the success screen,
 * closes an open patent detail screen and finishes.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.utils.TakePictureManager;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.File;
import java.util.List;

/**
 * 专利上架（申请出售）：the patent counterpart of TMSaleExamineActivity. Collects an expected price
 * and a patent certificate image, then submits the patent for sale (MallNetWork.PatentAddToSale).
 * Extras: "Id" (the patent's id, as the patent lists and MyPatentDetailActivity send it) and "tag"
 * (2, passed on to the success screen, which then opens the patent sell list).
 */
public class PatentSaleExamineActivity extends GourdBaseActivity {
    @BindView(R.id.sdv_patent_certificate)
    SimpleDraweeView sdvPatentCertificate;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.et_expect_price)
    EditText etExpectPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Kept as a field because the camera, album and permission results arrive later through the
     * two overrides at the end; each pick creates a new one.
     */
    private TakePictureManager takePictureManager;
    private PopupWindow mPopupWindow;
    private Uri mUri;
    /**
     * Non-null only after a pick has succeeded. It is a blank bitmap the size of the image view,
     * checked by the submit click and not uploaded.
     */
    private Bitmap mBitmap;
    /**
     * The image file that submit sends; each successful pick replaces it.
     */
    private File mFile;
    private String mId = "";
    private int mTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_sale_examine);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // The extras are read before initView runs.
        getBundle();
        initView();
    }

    private void getBundle() {
        mId = getIntent().getStringExtra("Id");
        // Defaults to 2 (patent) and is passed unchanged to the success screen.
        mTag = getIntent().getIntExtra("tag", 2);
    }

    private void initView() {
        showBackBtn();
        setTitle("填写信息");
        sdvPatentCertificate.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // The leading * is given red_text to mark the certificate as required.
        String stringColor = "*";
        String wholeStr = stringColor + "专利证书正面文字清晰无遮挡";
        StringChangeColorUtils stringChangeColorUtils = new StringChangeColorUtils(getApplication(), wholeStr, stringColor, R.color.red_text);
        StringChangeColorUtils spanString = stringChangeColorUtils.fillColor();
        tvRemind.setText(spanString.getResult());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sdv_patent_certificate:
                showPop();
                break;

            case R.id.tv_submit:
                // The price is checked before the picture, so when both are missing only the price
                // message shows. Only emptiness is checked, and the text is sent as typed.
                if (TextUtils.isEmpty(etExpectPrice.getText().toString())) {
                    showToast("期望价格不能为空");
                } else if (mBitmap == null) {
                    showToast("专利证书不能为空");
                } else {
                    submit();
                }
                break;
            default:
        }
    }

    private void showPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_take_photo, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowBottom(contentView, mPopupWindow, this);
        RelativeLayout takePhoto = contentView.findViewById(R.id.rl_take_photo);
        RelativeLayout album = contentView.findViewById(R.id.rl_album);
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice dismisses the popup before starting its own flow.
                mPopupWindow.dismiss();
                takePhoto();
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                selectPhoto();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void takePhoto() {
        takePictureManager = new TakePictureManager(this);
        // The camera path sets no crop options; only the album path below does.
        takePictureManager.startTakeWayByCarema();
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
            @Override
            public void successful(boolean isTailor, File outFile, Uri filePath) {
                mFile = outFile;
                mUri = filePath;
                // ImageLoader is initialised with the default configuration before each display,
                // so showing the image does not depend on setup done elsewhere.
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplication()));
                ImageLoader.getInstance().displayImage(String.valueOf(filePath), sdvPatentCertificate);
                // Only records that a certificate was chosen; its size is taken from the image
                // view at this moment.
                mBitmap = Bitmap.createBitmap(sdvPatentCertificate.getWidth(),
                        sdvPatentCertificate.getHeight(), Bitmap.Config.ARGB_8888);
            }

            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {
                Log.e("==w", deniedPermissions.toString());
            }
        });
    }

    private void selectPhoto() {
        takePictureManager = new TakePictureManager(this);
        // Crop options are set before the album is opened.
        takePictureManager.setTailor(1.0, 1.6, 2000, 2000);
        takePictureManager.startTakeWayByAlbum();
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
            @Override
            public void successful(boolean isTailor, File outFile, Uri filePath) {
                mFile = outFile;
                mUri = filePath;
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplication()));
                ImageLoader.getInstance().displayImage(String.valueOf(filePath), sdvPatentCertificate);
                mBitmap = Bitmap.createBitmap(sdvPatentCertificate.getWidth(),
                        sdvPatentCertificate.getHeight(), Bitmap.Config.ARGB_8888);

            }

            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {

            }
        });
    }

    private void submit() {
        // Sends the token from preferences, the patent id from the extras, the price text and the
        // picked file, with "image" and "file.jpg" passed alongside the file.
        MallNetWork.PatentAddToSale(this, StringUtils.toString(PreferencesUtils.get("token", "")), mId,
                etExpectPrice.getText().toString(), mFile, "image", "file.jpg", new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // The server's message shows whether or not the request succeeded; only a
                        // success leaves the screen.
                        showToast(response.getMsg());
                        if (response.isSucc()) {
                            Intent intent = new Intent();
                            intent.putExtra("tag", mTag);
                            intent.setClass(getApplication(), SaleExamineSuccessActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            // On success the patent detail screen, when it is the one that opened
                            // this screen, is closed too (the lists stay open).
                            if (MyPatentDetailActivity.mActivity != null
                                    && !MyPatentDetailActivity.mActivity.isFinishing()) {
                                MyPatentDetailActivity.mActivity.finish();
                            }
                            // Finished after the success screen has started, so going back from
                            // there does not return to this filled-in form.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On a request failure the form stays filled in, so the user can submit
                        // again.
                        showToast(R.string.request_error);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (takePictureManager != null) {
            // Forwarded so the manager can go on with a camera or album request once permission is
            // answered; the manager is null until the first pick.
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (takePictureManager != null) {
            // Forwarded so the camera or album result reaches the manager, which then calls the
            // listener set in takePhoto or selectPhoto.
            takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }
    }
}
