/*
 * Shared palette and drawable factories for the choice widgets. Sizes are given in dp and turned
 * into pixels with the display density. Each factory call returns a new drawable, so the widgets
 * build a fresh background or icon on every state change. rect gives rounded rectangles with an
 * optional border, while triangle and radio return small custom Drawables that paint themselves
 * and report a fixed intrinsic size for compound-drawable layout.
 */
package com.brasaro.yunhulu.business.widget.choiceLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 选择类控件共用的颜色和背景。
 */
final class ChoiceStyle {

    static final int BLUE = 0xFF1E6FD9;
    static final int LIGHT_BLUE = 0xFFE8F0FC;
    static final int TEXT_DARK = 0xFF333333;
    static final int TEXT_GRAY = 0xFF999999;
    static final int LINE_GRAY = 0xFFDDDDDD;
    static final int BG_GRAY = 0xFFF5F5F5;
    static final int WHITE = 0xFFFFFFFF;

    private ChoiceStyle() {
    }

    /**
     * Multiplies by density, so 2dp at density 3 gives 6px. The result is a float, and callers
     * round where they need whole pixels.
     */
    static float dp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 圆角矩形背景。
     *
     * @param strokeColor 描边颜色，0 表示不描边
     */
    static GradientDrawable rect(Context context, int fillColor, int strokeColor, float radiusDp) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setColor(fillColor);
        d.setCornerRadius(dp(context, radiusDp));
        // A stroke color of 0 is taken to mean no border, so fully transparent black cannot be
        // used as a stroke.
        if (strokeColor != 0) {
            // The border is 1dp rounded and never thinner than 1px: at density 0.75, round(0.75)
            // gives 1px, and at density 3 it is 3px.
            d.setStroke(Math.max(1, Math.round(dp(context, 1))), strokeColor);
        }
        return d;
    }

    /**
     * 下拉三角（朝下或朝上）。
     */
    static Drawable triangle(Context context, int color, boolean up) {
        // Intrinsic size is 8dp wide by 5dp high, and with setCompoundDrawablesWithIntrinsicBounds
        // that is the size it is drawn at.
        return new TriangleDrawable(Math.round(dp(context, 8)), Math.round(dp(context, 5)), color, up);
    }

    /**
     * 单选圆圈：选中为蓝色圆环加实心圆点，未选中为灰色圆环。
     */
    static Drawable radio(Context context, boolean checked) {
        // Ring and dot share one color, blue when checked and light gray when not, and the size is
        // 16dp.
        return new RadioDrawable(Math.round(dp(context, 16)), checked ? BLUE : LINE_GRAY, checked);
    }

    /**
     * Filled triangle spanning its bounds, with its base on one edge and its apex at the middle of
     * the opposite edge.
     */
    private static final class TriangleDrawable extends Drawable {
        private final int mWidth;
        private final int mHeight;
        private final boolean mUp;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        TriangleDrawable(int width, int height, int color, boolean up) {
            mWidth = width;
            mHeight = height;
            mUp = up;
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(Canvas canvas) {
            float l = getBounds().left;
            float t = getBounds().top;
            float r = getBounds().right;
            float b = getBounds().bottom;
            mPath.reset();
            // Pointing up puts the base on the bottom edge and the apex at the top center, and
            // pointing down mirrors this.
            if (mUp) {
                mPath.moveTo(l, b);
                mPath.lineTo(r, b);
                mPath.lineTo((l + r) / 2f, t);
            } else {
                mPath.moveTo(l, t);
                mPath.lineTo(r, t);
                mPath.lineTo((l + r) / 2f, b);
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return mWidth;
        }

        @Override
        public int getIntrinsicHeight() {
            return mHeight;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the corners outside the triangle are left undrawn.
            return PixelFormat.TRANSLUCENT;
        }
    }

    /**
     * Circle icon: a stroked ring, plus a filled dot of half the ring radius when checked.
     */
    private static final class RadioDrawable extends Drawable {
        private final int mSize;
        private final boolean mChecked;
        private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        RadioDrawable(int size, int color, boolean checked) {
            mSize = size;
            mChecked = checked;
            mRingPaint.setStyle(Paint.Style.STROKE);
            // The stroke is a twelfth of the size and at least 1px: 16dp at density 2 is 32px,
            // which gives about 2.67px.
            mRingPaint.setStrokeWidth(Math.max(1f, size / 12f));
            mRingPaint.setColor(color);
            mDotPaint.setStyle(Paint.Style.FILL);
            mDotPaint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            float cx = getBounds().exactCenterX();
            float cy = getBounds().exactCenterY();
            // Subtracting the whole stroke width keeps the ring inside the bounds, because a
            // stroke is centered on the circle. For 32px bounds the radius is about 13.33px and
            // the outer edge reaches about 14.67px.
            float radius = Math.min(getBounds().width(), getBounds().height()) / 2f - mRingPaint.getStrokeWidth();
            canvas.drawCircle(cx, cy, radius, mRingPaint);
            if (mChecked) {
                canvas.drawCircle(cx, cy, radius / 2f, mDotPaint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mRingPaint.setAlpha(alpha);
            mDotPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mRingPaint.setColorFilter(colorFilter);
            mDotPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
