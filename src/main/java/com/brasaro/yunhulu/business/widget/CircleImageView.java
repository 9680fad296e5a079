/*
 * Draws the drawable as a filled circle itself. Each overridden image setter turns the current
 * drawable into a Bitmap wrapped in a clamped BitmapShader. onDraw then fits that shader with a
 * centre-crop matrix to the largest circle in the padded area and adds an optional ring.
 */
package com.brasaro.yunhulu.business.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片按 centerCrop 缩放后裁成内切圆，可带描边。
 */
@SuppressLint("AppCompatCustomView")
public class CircleImageView extends ImageView {

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();

    private int mBorderWidth = 0;
    private int mBorderColor = Color.WHITE;

    /**
     * Null when the drawable can't become a bitmap; onDraw then draws only the border.
     */
    private Bitmap mBitmap;
    private BitmapShader mShader;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Each overridden setter rebuilds the bitmap and shader from getDrawable() after ImageView has
     * stored the new image.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateBitmap();
    }

    private void updateBitmap() {
        mBitmap = toBitmap(getDrawable());
        mShader = mBitmap == null ? null : new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        invalidate();
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A ColorDrawable has no intrinsic size, so a 2x2 bitmap is enough to hold its single
        // colour; other drawables are rendered at their intrinsic size.
        int w = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicWidth();
        int h = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicHeight();
        // Drawables that report no intrinsic size (-1) give null instead of a zero-sized bitmap,
        // which createBitmap would reject.
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentW = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentW <= 0 || contentH <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentW / 2f;
        float cy = getPaddingTop() + contentH / 2f;
        // Largest circle that fits the content box; a 200x100 content area gives radius 50.
        float radius = Math.min(contentW, contentH) / 2f;

        if (mShader != null && mBitmap != null && mBitmap.getWidth() > 0 && mBitmap.getHeight() > 0) {
            // centerCrop：短边铺满直径
            float diameter = radius * 2;
            // Example: a 200x100 bitmap in a 100x100 circle with no padding gives scale max(0.5,
            // 1.0) = 1.0, dx = 50 - 100 = -50 and dy = 0, so the middle 100x100 lands in the
            // circle.
            float scale = Math.max(diameter / mBitmap.getWidth(), diameter / mBitmap.getHeight());
            float dx = cx - mBitmap.getWidth() * scale / 2f;
            float dy = cy - mBitmap.getHeight() * scale / 2f;
            mShaderMatrix.setScale(scale, scale);
            mShaderMatrix.postTranslate(dx, dy);
            mShader.setLocalMatrix(mShaderMatrix);
            mBitmapPaint.setShader(mShader);
            // Shrinking the circle by the border width keeps the image inside the ring.
            canvas.drawCircle(cx, cy, radius - mBorderWidth, mBitmapPaint);
        }
        if (mBorderWidth > 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // A stroke is centred on its path, so radius - w/2 places the ring between radius - w
            // and radius, meeting the image edge and staying inside the view.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
