/*
 * Reports the OS release, model and brand straight from android.os.Build, and the app's
 * versionName from the package manager. The version name becomes an empty string when the package
 * lookup fails or no name is set, and every value is read afresh on each call.
 */
package com.brasaro.yunhulu.framework.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 系统与设备信息（用于拼 User-Agent）。
 */
public class SystemUtil {

    /**
     * @return 系统版本，例如 "10"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @return 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * @return 手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * @return 应用的 versionName；取不到时为 ""
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
