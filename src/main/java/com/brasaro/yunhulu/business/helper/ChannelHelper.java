/*
 * Reads the CHANNEL value from the app's manifest meta-data and returns it as a string, falling
 * back to "qfc" when it is absent or cannot be read.
 */
package com.brasaro.yunhulu.business.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 渠道帮助类
 */
public class ChannelHelper {
    public static String getChannel(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = appInfo.metaData.getString("CHANNEL");
            // getString yields nothing for a numeric manifest value, so the int form is tried
            // next: 42 gives "42", and a missing key (default -1) gives "qfc".
            if (TextUtils.isEmpty(channel) || "null".equals(channel)) {
                int intChannel = appInfo.metaData.getInt("CHANNEL", -1);
                if (intChannel == -1) {
                    return "qfc";// 默认qfc
                }
                channel = String.valueOf(intChannel);
            }
            return channel;
        } catch (Exception e) {
            return "qfc";// 默认qfc
        }
    }
}
