/*
 * Vibrates once for the given time, and does nothing when the device has no vibrator or the
 * VIBRATE permission is missing.
 */
package com.brasaro.yunhulu.business.widget.dragRecyclerview.utils;

import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * 震动（需要 VIBRATE 权限）。
 */
public class VibratorUtil {

    /**
     * @param milliseconds 震动时长（毫秒）
     */
    public static void Vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        try {
            // Android O and later use a one-shot VibrationEffect at default strength, which
            // rejects a duration of 0 or less; older versions use the plain duration call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(milliseconds);
            }
        } catch (SecurityException e) {
            // 没有 VIBRATE 权限时不震动
        }
    }
}
