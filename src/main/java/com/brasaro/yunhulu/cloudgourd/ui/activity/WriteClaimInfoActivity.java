/*
 * Collects a claimant's name, phone, SMS code, email and a business-license photo for the company
 * passed in the launching intent, then submits an enterprise claim. A random serial made at start
 * is sent with both the SMS-code request and the claim request. Taking or picking the photo runs
 * through a TakePictureManager, which this activity feeds with permission and activity results;
 * its callback keeps the file for upload and the URI for preview. Submit checks the fields in a
 * fixed order, opens a confirmation popup, and only that popup's confirm button sends the claim.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.FontUtils;
import com.brasaro.yunhulu.business.utils.PhoneFormatCheckUtils;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.utils.TakePictureManager;
import com.brasaro.yunhulu.business.widget.CountDownTimerUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeeCompanyBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.WebResult;
import com.brasaro.yunhulu.cloudgourd.network.LoginNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class WriteClaimInfoActivity extends GourdBaseActivity {
    public static final String SuccessCode = "OK";
    /**
     * Fields marked BindView are filled by ButterKnife.bind in onCreate, so any use of them before
     * that call sees null.
     */
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_service_agreement)
    TextView tvServiceAgreement;
    @BindView(R.id.sdv_business_license)
    SimpleDraweeView sdvBusinessLicense;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_send_verification_code)
    TextView tvSendVerificationCode;
    /**
     * One random UUID per onCreate; the same value goes to GetSmsCode and EnterpriseClaim, so a
     * recreated activity needs a fresh SMS code.
     */
    private String mSerialNum;
    /**
     * Held so onDestroy can cancel it and stop its ticks once the screen is gone.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Shared by the photo-source popup and the confirm popup; each new popup replaces it, and the
     * dismiss listeners act on whichever popup the field holds at click time.
     */
    private PopupWindow mPopupWindow;
    /**
     * Replaced each time camera or album is chosen; only the latest instance receives the
     * forwarded permission and activity results.
     */
    private TakePictureManager takePictureManager;
    /**
     * URI of the chosen image, shown again in the confirm popup's preview.
     */
    private Uri mUri;
    /**
     * Submit only tests this for null to know a photo was chosen; its pixels are not read anywhere
     * in this class.
     */
    private Bitmap mBitmap;
    /**
     * File that claim uploads as the license image.
     */
    private File mFile;
    /**
     * The default instance is overwritten by getBundle, so the launching intent must carry a
     * ListBean under "Bundle" for showConfirm and claim to read its name and id.
     */
    private AnnualFeeCompanyBean.DataBean.ListBean mBean = new AnnualFeeCompanyBean.DataBean.ListBean();
    private String mPaint64;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_claim_info);
        // Must run before initView, which sets text and listeners on the bound views.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void getBundle() {
        // getSerializableExtra returns null when the extra is absent, which replaces the default
        // bean.
        mBean = (AnnualFeeCompanyBean.DataBean.ListBean) getIntent().getSerializableExtra("Bundle");
    }

    private void initView() {
        showBackBtn();
        setTitle("填写信息");
        // Generated here rather than per request, so the SMS code and the later claim share one
        // serial.
        mSerialNum = UUID.randomUUID().toString();
        // The asterisk is passed as the substring to style, with red_text as its colour.
        String stringColor = "*";
        String wholeStr = stringColor + "营业执照正面文字清晰无遮挡";
        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, stringColor, R.color.red_text).fillColor();
        tvRemind.setText(spanString.getResult());

        // The agreement title is passed as the substring to style, with blue_bg as its colour.
        String stringService = "《认领服务协议》";
        String wholeService = stringService + "我已阅读并同意";
        StringChangeColorUtils spanService = new StringChangeColorUtils(getApplication(), wholeService, stringService, R.color.blue_bg).fillColor();
        tvServiceAgreement.setText(spanService.getResult());
        // All four views route to the single onClick below, which switches on the view id.
        tvSendVerificationCode.setOnClickListener(this);
        tvServiceAgreement.setOnClickListener(this);
        sdvBusinessLicense.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_verification_code:
                // Empty input is checked before format, so a blank field shows the enter-number
                // message rather than the wrong-number one.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showToast(getString(R.string.pls_enter_phone_number));
                } else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(etPhone.getText().toString())) {
                    showToast(getString(R.string.wrong_phone_number));
                } else {
                    // A new timer is started before the request is sent, whatever the request's
                    // outcome.
                    mCountDownTimer = new CountDownTimerUtils(tvSendVerificationCode);
                    mCountDownTimer.start();
                    sendSmsCode();
                }
                break;
            case R.id.sdv_business_license:
                showPop();
                break;
            case R.id.tv_submit:
                // Checks stop at the first failure in this order: name, phone, code, email,
                // license, phone format. For example, an empty email with a malformed phone shows
                // only the email message.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("姓名不能为空");
                } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showToast("手机号不能为空");
                } else if (TextUtils.isEmpty(etVerificationCode.getText().toString())) {
                    showToast("验证码不能为空");
                } else if (TextUtils.isEmpty(etEmail.getText().toString())) {
                    showToast("邮箱不能为空");
                } else if (mBitmap == null) {
                    showToast("营业执照不能为空");
                } else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(etPhone.getText().toString())) {
                    showToast(getString(R.string.wrong_phone_number));
                } else {
                    showConfirm();
                }
                break;
        }

    }

    private void sendSmsCode() {
        // The server's message is shown on both success and failure; no other state changes.
        LoginNetWork.GetSmsCode(etPhone.getText().toString(), mSerialNum, new SuccessCallBack<WebResult>() {
            @Override
            public void onSuccess(WebResult response) {
                showToast(response.getMsg());
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });

    }

    private void showPop() {
        // Inflated with a null parent; placement at the bottom is left to PopupWindowUtils.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_take_photo, null);
        mPopupWindow = new PopupWindow(view);
        PopupWindowUtils.showPopupWindowBottom(view, mPopupWindow, this);
        RelativeLayout rlTakePhoto = view.findViewById(R.id.rl_take_photo);
        RelativeLayout rlAlbum = view.findViewById(R.id.rl_album);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        rlTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed first so the popup is gone before the camera or album screen opens.
                mPopupWindow.dismiss();
                takePhoto();
            }
        });
        rlAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                selectPhoto();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // A fresh manager per attempt; the crop settings are identical for camera and album.
        takePictureManager = new TakePictureManager(this);
        takePictureManager.setTailor(1, 1.6, 2000, 2000);
        takePictureManager.startTakeWayByCarema();
        // The listener is attached after start; the result only arrives later through
        // onActivityResult and onRequestPermissionsResult forwarding to this manager.
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
            @Override
            public void successful(boolean isTailor, File outFile, Uri filePath) {
                // The file feeds the upload and the URI feeds both previews.
                mFile = outFile;
                mUri = filePath;
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplication()));
                ImageLoader.getInstance().displayImage(String.valueOf(filePath), sdvBusinessLicense);
                // Sized from the view's current width and height and used only as the non-null
                // marker checked on submit.
                mBitmap = Bitmap.createBitmap(sdvBusinessLicense.getWidth(), sdvBusinessLicense.getHeight(), Bitmap.Config.ARGB_8888);
            }

            @Override
            public void failed(int error, List<String> deniedPermissions) {
                // Only the list of denied permissions is logged; no message reaches the user.
                Log.e("==w", deniedPermissions.toString());

            }
        });

    }

    /**
     * 打开相册
     */
    private void selectPhoto() {
        takePictureManager = new TakePictureManager(this);
        takePictureManager.setTailor(1, 1.6, 2000, 2000);
        takePictureManager.startTakeWayByAlbum();
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
            @Override
            public void successful(boolean isTailor, File outFile, Uri filePath) {
                mFile = outFile;
                mUri = filePath;
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplication()));
                ImageLoader.getInstance().displayImage(String.valueOf(filePath), sdvBusinessLicense);
                mBitmap = Bitmap.createBitmap(sdvBusinessLicense.getWidth(), sdvBusinessLicense.getHeight(), Bitmap.Config.ARGB_8888);
            }

            @Override
            public void failed(int error, List<String> deniedPermissions) {

            }
        });
    }

    private void showConfirm() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_write_claim, null);
        mPopupWindow = new PopupWindow(view);
        // Reuses mPopupWindow, replacing the photo-source popup reference.
        PopupWindowUtils.showPopupWindowCenter(view, mPopupWindow, this);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvPhone = view.findViewById(R.id.tv_phone);
        TextView tvEmail = view.findViewById(R.id.tv_email);
        // Local view from the popup layout, distinct from the activity's field of the same name.
        SimpleDraweeView sdvBusinessLicense = view.findViewById(R.id.sdv_business_license);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        // Uses the same DeleteFont transform as claim, so the title matches the company name that
        // is sent.
        tvTitle.setText(FontUtils.DeleteFont(mBean.getName()));
        tvName.setText("姓名：" + etName.getText().toString());
        tvPhone.setText("手机号：" + etPhone.getText().toString());
        tvEmail.setText("邮箱地址：" + etEmail.getText().toString());
        // Shows the image picked earlier, since mBitmap holds no picture data.
        sdvBusinessLicense.setImageURI(mUri);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // claim returns before the request completes, so the popup closes while the
                // request is still in flight.
                claim();
                mPopupWindow.dismiss();
            }
        });
    }

    private void claim() {
        // The token comes from preferences with "" as its default; the serial, company id and
        // cleaned name tie the claim to this screen's SMS request and company.
        PatentManageNetWork.EnterpriseClaim(StringUtils.toString(PreferencesUtils.get("token", "")),
                etName.getText().toString(),
                mSerialNum,
                StringUtils.toString(mBean.getId()),
                FontUtils.DeleteFont(mBean.getName()),
                etPhone.getText().toString(),
                etEmail.getText().toString(),
                etVerificationCode.getText().toString(),
                mFile, "image", "file.jpg",
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        Gson gson = new Gson();
                        Log.e("GsonS", gson.toJson(response));
                        showToast(response.getMsg());
                        // A reply that reaches onSuccess but is not succ only shows its message
                        // and keeps the form open for another try.
                        if (response.isSucc()) {
                            finish();
                            // Also closes the screen held in PatentUnitActivity's static field
                            // before ClaimCompleteActivity opens.
                            PatentUnitActivity.mActivity.finish();
                            Intent intent = new Intent();
                            intent.setClass(getApplication(), ClaimCompleteActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        Gson gson = new Gson();
                        Log.e("GsonF", gson.toJson(response));
                        showToast(response.getMsg());
                    }
                });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // No manager exists until camera or album is chosen, so earlier results are ignored.
        if (takePictureManager != null) {
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands camera, album and crop results to the manager, which then calls the listener set
        // in takePhoto or selectPhoto.
        if (takePictureManager != null) {
            takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }
    }
}
