/*
 * Fetches a device identifier and delivers it through a callback. With READ_PHONE_STATE granted,
 * it answers at once with the telephony device ID, or with the Android ID when that is missing.
 * Otherwise it asks for the permission and waits for the activity to forward the result to
 * onRequestPermissionsResult. On grant that method repeats the lookup; on denial it falls back to
 * MiitHelper and then to a random UUID. The activity and listener passed to getDeviceId are kept
 * for that later step.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 唯一标示
 */
public class DeviceIDHelper {

    /**
     * Request code matched in onRequestPermissionsResult; results with other codes are ignored.
     */
    private static final int PERM_READ_PHONE_STATE = 0x11;
    private OnDeviceIdListener onDeviceIdListener;
    private Activity activity;

    @SuppressLint("HardwareIds")
    public void getDeviceId(Activity activity, OnDeviceIdListener onDeviceIdListener) {
        this.activity = activity;
        this.onDeviceIdListener = onDeviceIdListener;
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId;
            if (telephonyManager != null && telephonyManager.getDeviceId() != null) {
                deviceId = telephonyManager.getDeviceId();
            } else {
                deviceId = getAndroidId(activity);
            }
            // onDeviceIdListener must be non-null here, since this path calls it without the check
            // the later paths make.
            onDeviceIdListener.onDeviceId(deviceId);

        } else {
            // Runtime requests exist only from API 23. Below that, no request is made and the
            // listener is not called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PERM_READ_PHONE_STATE);
            }
        }
    }

    @SuppressLint("HardwareIds")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERM_READ_PHONE_STATE) {
            // An empty grantResults array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                    String deviceId;
                    if (telephonyManager != null && telephonyManager.getDeviceId() != null) {
                        deviceId = telephonyManager.getDeviceId();
                    } else {
                        deviceId = getAndroidId(activity);
                    }
                    if (onDeviceIdListener != null) {
                        onDeviceIdListener.onDeviceId(deviceId);
                    }
                }
            } else {
                MiitHelper miitHelper = new MiitHelper(idSupplier -> {
                    if (!TextUtils.isEmpty(idSupplier)) {
                        if (onDeviceIdListener != null) {
                            onDeviceIdListener.onDeviceId(idSupplier);
                        }
                    } else {
                        if (onDeviceIdListener != null) {
                            // Gives a new random UUID on each call, so this fallback yields a
                            // different value every time.
                            onDeviceIdListener.onDeviceId(getUUID());
                        }
                    }
                });
                miitHelper.getDeviceIds(activity);
            }
        }
    }

    public interface OnDeviceIdListener {
        void onDeviceId(String deviceId);
    }

    @SuppressLint("HardwareIds")
    private String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private String getUUID() {
        return UUID.randomUUID().toString();
    }
}
