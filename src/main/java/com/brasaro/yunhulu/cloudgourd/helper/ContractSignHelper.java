/*
 * Bottom popup where the user draws a signature with a finger on an ImageView. Touch moves draw
 * line segments into an off-screen bitmap, which is created on the first touch down and shown in
 * the view after each move. The clear button blanks the bitmap and then drops it. Confirm hands
 * the bitmap to the listener only when a stroke exists, then dismisses the popup.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.cloudgourd.R;

public class ContractSignHelper extends BasePop {

    @BindView(R.id.iv_draw_sign)
    ImageView ivPaint;

    /**
     * Null until the first touch down, and null again after a clear; mCanvas draws into it.
     */
    private Bitmap mBitmap;
    private boolean mHasStroke; //画布上是否已有笔画
    private Paint mPaint;
    private Canvas mCanvas;

    private OnSignResultListener onSignResultListener;

    public ContractSignHelper(Activity activity) {
        super(activity);

    }

    /**
     * Runs from the BasePop constructor after ButterKnife binding, so ivPaint is already set.
     * mBitmap is still null here, so the view starts with no image. These fields have no
     * initializers, which would otherwise run after this method and reset them.
     */
    @Override
    protected void initData() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(5);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(activity.getResources().getColor(R.color.black));
        ivPaint.setImageBitmap(mBitmap);
    }

    @Override
    protected void initView(View contentView) {
        setOnTouchListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setOnTouchListener() {
        ivPaint.setOnTouchListener(new View.OnTouchListener() {

            // End point of the previous segment, kept across the touch events of one gesture.
            float startX;
            float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // Sized from the view at the first touch, when it has been laid out. The
                        // white fill keeps the signature from having a transparent background.
                        if (mBitmap == null) {
                            mBitmap = Bitmap.createBitmap(ivPaint
                                    .getWidth(), ivPaint.getHeight(),
                                    Bitmap.Config.ARGB_8888);
                            //初始化画布绘制的图像到imageview上
                            mCanvas = new Canvas(mBitmap);
                            mCanvas.drawColor(Color.WHITE);
                        }
                        startX = event.getX();
                        startY = event.getY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float stopX = event.getX();
                        float stopY = event.getY();
                        // Relies on the ACTION_DOWN of the gesture having created mCanvas. Each
                        // move draws from the last point to the new one, so a stroke is a chain of
                        // short lines. A tap with no move leaves mHasStroke false.
                        mCanvas.drawLine(startX, startY, stopX, stopY, mPaint);
                        mHasStroke = true;
                        startX = event.getX();
                        startY = event.getY();
                        ivPaint.setImageBitmap(mBitmap);
                        break;

                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning true consumes the down event, so the move events of the gesture keep
                // arriving.
                return true;
            }
        });
    }

    @Override
    public void showPop() {
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                PopupWindowUtils.showPopupWindowBottom(contentView, popupWindow, activity);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_sign;
    }

    @OnClick({R.id.tv_clear, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                clearPaint();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        // Nothing drawn since creation or the last clear: no bitmap, or one from a tap only.
        if (mBitmap == null || !mHasStroke) {
            ToastUtil.shortToast("签名不能为空");
            return;
        }
        if (onSignResultListener != null) {
            onSignResultListener.onSignResult(mBitmap);
        }
        dismissPop();
    }

    /**
     * Does nothing when no bitmap exists. Otherwise a fresh white bitmap is shown, then the
     * reference is dropped. The next touch down then builds a new bitmap, and confirm rejects
     * until a new stroke is drawn.
     */
    private void clearPaint() {
        if (mBitmap != null) {
            mBitmap = Bitmap.createBitmap(ivPaint
                    .getWidth(), ivPaint.getHeight(),
                    Bitmap.Config.ARGB_8888);
            //初始化画布绘制的图像到imageview上
            mCanvas = new Canvas(mBitmap);
            mCanvas.drawColor(Color.WHITE);
            ivPaint.setImageBitmap(mBitmap);
            mBitmap = null;
            mHasStroke = false;
        }
    }

    public void setOnSignResultListener(OnSignResultListener onSignResultListener) {
        this.onSignResultListener = onSignResultListener;
    }

    public interface OnSignResultListener {
        void onSignResult(Bitmap sign);
    }
}
