package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the system dialer with a number filled in. ACTION_DIAL lets the user place the call, so no
 * CALL_PHONE permission is needed.
 */
public class CallPhoneHelper {

    public static void callPhoneSystem(Activity activity, String phoneNumber) {
        if (activity == null || TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 设备上没有拨号程序
        }
    }
}
