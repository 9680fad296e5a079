/*
 * Builds user-agent strings for web content: the WebView default, and that default extended with
 * network type, platform, framework and app versions, app key, and device maker and name.
 */
package com.brasaro.yunhulu.business.network;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brasaro.yunhulu.framework.BaseApplication;
import com.brasaro.yunhulu.framework.utils.AppCenter;
import com.brasaro.yunhulu.framework.utils.DeviceUtils;

public class UserAgentUtils {
    /**
     * 获取系统默认的 UserAgent
     * @return
     */
    public static String getDefaultUserAgent() {
        // A temporary WebView is created only to read its default user agent and is destroyed
        // right after, so this should run on the main thread, where Android expects WebView use.
        WebView webView = new WebView(BaseApplication.getContext());
        WebSettings webSettings = webView.getSettings();
        String userAgent = webSettings.getUserAgentString();
        webView.destroy();

        return userAgent;
    }

    /**
     * 在默认 UserAgent 后追加网络类型、平台、框架版本、客户端版本、
     * appKey、设备厂商和设备名称
     * @return
     */
    public static String getLkUserAgent() {
        String defaultUserAgent = getDefaultUserAgent();
        // Each call builds a new WebView through getDefaultUserAgent and calls deviceInfo() three
        // times.
        String lkUserAgent = defaultUserAgent +
                " NetType/" + DeviceUtils.deviceInfo().getConnectionType() +
                " Platform/android" +
                " CloudGourd/" + AppCenter.INSTANCE.runtimeVersion() +  //frameworkVersion
                " Client/" + AppCenter.INSTANCE.appVersion() + //appVersion
                " (" + AppCenter.INSTANCE.appConfig().getAppKey() + "; "+ //appKey
                DeviceUtils.deviceInfo().getDeviceFactory() + "; "
                + DeviceUtils.deviceInfo().getDeviceName() +")";
        return lkUserAgent;
    }
}
