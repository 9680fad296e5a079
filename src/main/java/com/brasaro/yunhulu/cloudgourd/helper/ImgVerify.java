/*
 * Centered popup for an image captcha. setPhone stores the phone number and serial, then refresh
 * downloads a new captcha image into the ImageView and clears the code input. When the user
 * finishes typing, the entered code goes to the listener. The close button dismisses the popup,
 * and the refresh button fetches a new image with the stored values.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.model.AuthModel;
import com.brasaro.yunhulu.cloudgourd.wid.VerificationCodeInput;

/**
 * 图形验证码
 */
public class ImgVerify extends BasePop implements View.OnClickListener {

    private ImageView imageView;//验证码
    private VerificationCodeInput verifyInput;//输入框
    private String phone;
    private String serialNum;
    private OnCompeleteListener onCompeleteListener;

    public ImgVerify(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(View contentView) {
        findViewById(R.id.aib_close).setOnClickListener(this);//关闭
        findViewById(R.id.atv_refresh).setOnClickListener(this);//刷新
        imageView = (ImageView) findViewById(R.id.iv_code);
        verifyInput = (VerificationCodeInput) findViewById(R.id.vic_input);
        // Input completion is forwarded unchanged and the popup stays open, so checking the code
        // and dismissing are left to the listener.
        verifyInput.setOnCompleteListener(content -> {
            if (onCompeleteListener != null) {
                onCompeleteListener.onCompleteInput(content);
            }
        });
    }

    public void setOnCompeleteListener(OnCompeleteListener onCompeleteListener) {
        this.onCompeleteListener = onCompeleteListener;
    }

    @Override
    public void showPop() {
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                //PopupWindow键盘弹出解决
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                PopupWindowUtils.showPopupWindowCenter(contentView, popupWindow, true, activity);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_img_verify;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aib_close:
                dismissPop();
                break;
            case R.id.atv_refresh:
                // Uses the phone and serial from the last setPhone call; both are null before one
                // is made.
                refresh();
                break;
        }
    }

    /**
     * 手机号更新
     */
    public void setPhone(String phone, String serialNum) {
        this.phone = phone;
        this.serialNum = serialNum;
        refresh();
    }

    /**
     * 刷新
     */
    public void refresh() {
        imgCodeRequest();//获取图形验证码
        // Runs right after the request starts, without waiting for the image.
        verifyInput.reset();//清空验证码
    }

    /**
     * 图形验证码请求
     */
    private void imgCodeRequest() {
        // The request is asynchronous, and the image is set in the callback. Only onSuccess is
        // overridden here, so the image changes only when a response with a body arrives.
        new AuthModel().getVerifyImgCode(phone, serialNum, new BitmapCallback(0, 0) {
            @Override
            public void onSuccess(Response<Bitmap> response) {
                if (response != null && response.body() != null) {
                    Bitmap bitmap = response.body();
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    public interface OnCompeleteListener {
        void onCompleteInput(String content);
    }
}
