/*
 * Asks the user for the CALL_PHONE permission; the answer arrives later in the activity's
 * onRequestPermissionsResult.
 */
package com.brasaro.yunhulu.business.utils;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * 拨打电话权限。
 */
public class CallPhoneUtils {

    /**
     * 申请 CALL_PHONE 权限时使用的请求码，结果回到 Activity 的 onRequestPermissionsResult。
     */
    public static final int REQUEST_CALL_PHONE = 1;

    public static void callPhonePermission(Activity activity) {
        // Returns at once, so whether calling is allowed is only known in that callback.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
    }
}
