/*
 * Reads the application label through PackageManager and falls back to the package name when the
 * lookup fails or the label is empty.
 */
package com.brasaro.yunhulu.framework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息。
 */
public class AppUtils {

    /**
     * @return 应用名称（manifest 中 application 的 label）；取不到时为包名
     */
    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            CharSequence label = pm.getApplicationLabel(info);
            if (label != null && label.length() > 0) {
                return label.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged, and the method then falls through to the
            // package-name fallback.
            LogUtils.e(e, e.getMessage());
        }
        return context.getPackageName();
    }
}
