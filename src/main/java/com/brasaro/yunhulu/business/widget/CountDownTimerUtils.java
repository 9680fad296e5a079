/*
 * Adapts CountDownTimer to a single TextView, rewriting its text and enabled state from the
 * timer's callbacks. The three-argument constructor lets callers change the 60 s length and 1 s
 * step.
 */
package com.brasaro.yunhulu.business.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：60 秒内按钮不可点，文字显示剩余秒数，结束后恢复可点并显示“重新获取”。
 * Use: new CountDownTimerUtils(textView).start(); cancel() in onDestroy.
 */
public class CountDownTimerUtils extends CountDownTimer {

    /** 倒计时总时长（毫秒） */
    public static final long MILLIS_IN_FUTURE = 60 * 1000L;
    /** 刷新间隔（毫秒） */
    public static final long COUNT_DOWN_INTERVAL = 1000L;

    private final TextView mTextView;

    public CountDownTimerUtils(TextView textView) {
        this(textView, MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
    }

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // 向上取整，开始时显示 60 而不是 59
        long seconds = (millisUntilFinished + 999) / 1000;
        mTextView.setText(seconds + "s后重新获取");
    }

    @Override
    public void onFinish() {
        // The final text is set before the label is enabled again.
        mTextView.setText("重新获取");
        mTextView.setEnabled(true);
        mTextView.setClickable(true);
    }
}
