/*
 * Clips the image's drawing to a rounded rectangle the size of the view, with a corner radius
 * fixed at construction from a dp value.
 */
package com.brasaro.yunhulu.cloudgourd.wid.round_img;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose picture is drawn clipped to a rectangle with rounded corners (6dp radius by
 * default).
 */
public class RoundedImageView extends AppCompatImageView {

    private static final float DEFAULT_RADIUS_DP = 6f;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final float mCornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 6dp radius becomes pixels by density, for example 12 px at density 2.
        mCornerRadius = DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The path is rebuilt on each draw from the current size, reusing the same Path and RectF
        // instead of allocating new ones.
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        // Saving and restoring around the clip limits it to the image, so the canvas is back to
        // its earlier state for anything drawn after onDraw.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
