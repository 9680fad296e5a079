/* Stand-in for IndicatorSeekBar 1.x (the library is not served here): a seek bar View drawn in code
 * with a track, a thumb and, when it has two or more ticks, tick marks with a text below each. The
 * user drags the thumb; on release it snaps to the nearest tick. The OnSeekBarChangeListener hears
 * start/stop of tracking, every progress change and each change of the tick the thumb is on
 * (onSectionChanged with the tick index and its text). Range and ticks come from the XML
 * attributes isb_min, isb_max, isb_progress, isb_tick_num and isb_text_array (a string-array
 * reference), read by name and declared by the app; defaults 0, 100, 0, no ticks, the tick values. */
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    private static final int TRACK_COLOR = 0xFFD7D7D7;
    private static final int PROGRESS_COLOR = 0xFF2F80ED;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private float mMin = 0;
    private float mMax = 100;
    private float mProgress = 0;
    private int mTickNum = 0;
    private CharSequence[] mTickTexts;
    private int mLastTick;
    private OnSeekBarChangeListener mListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setColor(0xFF666666);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        if (attrs != null) {
            // Only the five attributes named here are read. The library's other attributes, such
            // as its colours and indicator options, have no effect in this stub.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("isb_min".equals(name)) {
                    mMin = parseFloat(attrs.getAttributeValue(i), mMin);
                } else if ("isb_max".equals(name)) {
                    mMax = parseFloat(attrs.getAttributeValue(i), mMax);
                } else if ("isb_progress".equals(name)) {
                    mProgress = parseFloat(attrs.getAttributeValue(i), mProgress);
                } else if ("isb_tick_num".equals(name)) {
                    mTickNum = (int) parseFloat(attrs.getAttributeValue(i), mTickNum);
                } else if ("isb_text_array".equals(name)) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    if (res != 0) {
                        mTickTexts = context.getResources().getTextArray(res);
                    }
                }
            }
        }
        if (mMax <= mMin) {
            mMax = mMin + 1;
        }
        mProgress = Math.max(mMin, Math.min(mMax, mProgress));
        mLastTick = getThumbPosOnTick();
    }

    private static float parseFloat(String value, float def) {
        try {
            return value == null ? def : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public void setOnSeekChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    /** 拇指所在（最近）刻度的序号，无刻度时为-1 */
    private int getThumbPosOnTick() {
        if (mTickNum < 2) {
            return -1;
        }
        return Math.round((mProgress - mMin) / (mMax - mMin) * (mTickNum - 1));
    }

    private float tickValue(int tick) {
        return mMin + (mMax - mMin) * tick / (mTickNum - 1);
    }

    private String tickText(int tick) {
        if (mTickTexts != null && tick >= 0 && tick < mTickTexts.length) {
            return String.valueOf(mTickTexts[tick]);
        }
        float value = tickValue(tick);
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value);
    }

    private void setProgressInternal(float progress, boolean fromUser) {
        progress = Math.max(mMin, Math.min(mMax, progress));
        if (progress == mProgress) {
            return;
        }
        mProgress = progress;
        if (mListener != null) {
            mListener.onProgressChanged(this, Math.round(mProgress), mProgress, fromUser);
        }
        int tick = getThumbPosOnTick();
        if (tick != mLastTick) {
            mLastTick = tick;
            if (mListener != null && tick >= 0) {
                mListener.onSectionChanged(this, tick, tickText(tick), fromUser);
            }
        }
        invalidate();
    }

    private float thumbRadius() {
        return 8 * mDensity;
    }

    private float trackLeft() {
        return getPaddingLeft() + 16 * mDensity;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - 16 * mDensity;
    }

    private float trackY() {
        return getPaddingTop() + thumbRadius() + 2 * mDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * thumbRadius() + 4 * mDensity
                + (mTickNum >= 2 ? mTextPaint.getTextSize() + 6 * mDensity : 0));
        setMeasuredDimension(resolveSize((int) (200 * mDensity), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the track, tick marks, tick texts and thumb are drawn. This stub shows no indicator
        // bubble above the thumb, which IndicatorSeekBar shows by default while the thumb is
        // dragged.
        float left = trackLeft();
        float right = trackRight();
        float y = trackY();
        float thumbX = left + (right - left) * (mProgress - mMin) / (mMax - mMin);
        mPaint.setStrokeWidth(2 * mDensity);
        mPaint.setColor(TRACK_COLOR);
        canvas.drawLine(thumbX, y, right, y, mPaint);
        mPaint.setColor(PROGRESS_COLOR);
        canvas.drawLine(left, y, thumbX, y, mPaint);
        if (mTickNum >= 2) {
            float textY = y + thumbRadius() + 4 * mDensity + mTextPaint.getTextSize();
            for (int i = 0; i < mTickNum; i++) {
                float x = left + (right - left) * i / (mTickNum - 1);
                mPaint.setColor(x <= thumbX ? PROGRESS_COLOR : TRACK_COLOR);
                canvas.drawCircle(x, y, 3 * mDensity, mPaint);
                canvas.drawText(tickText(i), x, textY, mTextPaint);
            }
        }
        mPaint.setColor(PROGRESS_COLOR);
        canvas.drawCircle(thumbX, y, thumbRadius(), mPaint);
    }

    private float progressAt(float x) {
        float left = trackLeft();
        float right = trackRight();
        if (right <= left) {
            return mProgress;
        }
        return mMin + (mMax - mMin) * (x - left) / (right - left);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this, getThumbPosOnTick());
                }
                setProgressInternal(progressAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgressInternal(progressAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setProgressInternal(progressAt(event.getX()), true);
                }
                if (mTickNum >= 2) {
                    setProgressInternal(tickValue(getThumbPosOnTick()), true);
                }
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowText, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }
}
