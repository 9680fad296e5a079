/*
 * Singleton that reports the app's identity and configuration. The package name, label, version
 * name and version code come from PackageManager, and the other values come from a config bean
 * parsed lazily from the config.json asset. The context is read from BaseApplication once, when
 * the enum constant is first touched, so the first use must come after the application context is
 * available. Package lookups fall back to "" or -1 on NameNotFoundException.
 */
package com.brasaro.yunhulu.framework.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.brasaro.yunhulu.framework.BaseApplication;
import com.brasaro.yunhulu.framework.modle.ConfigBean;

public enum AppCenter {
    INSTANCE;


    private Context mContext;


    private AppCenter() {
        mContext = BaseApplication.getContext();
    }


    /**
     * 获取App秘钥
     *
     * @return App秘钥
     */
    public String appkey() {
        // Delegates to appConfig, so the first call triggers the asset read and parse.
        return appConfig().getAppKey();
    }

    /**
     * 获取App名称
     *
     * @return App名称
     */
    public String appName() {

        String appName = "";
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            appName = packageInfo.applicationInfo.loadLabel(mContext.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 当前版本号
     *
     * @return App 版本号
     */
    public String appVersion() {
        String appVersion = "";
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appVersion;
    }

    /**
     * 获得当前Build版本号
     *
     * @return Build版本号，获取失败时为 -1
     */
    public int appBuild() {
        int appVersion = -1;
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            appVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appVersion;
    }


    /**
     * 版本控制
     *
     * @return 版本号
     */
    public String runtimeVersion() {
        // Fixed value, not read from the package.
        return "1.0";
    }


    public String URLScheme() {
        return appConfig().getURLScheme();
    }

    public String packageName() {
        return mContext.getPackageName();
    }


    /**
     * Cache filled by appConfig; after the first call it is never null.
     */
    private ConfigBean mConfig;

    public ConfigBean appConfig() {
        try {
            // Parsing is attempted once: if reading or parsing fails, the fallback below fills the
            // cache with an empty bean, and later calls keep it without retrying.
            if (mConfig == null) {
                String content = FileUtils.readAssetFile("config.json");
                mConfig = JSONUtils.fromJson(content, ConfigBean.class);
            }
        }
        catch (Exception e)
        {
            LogUtils.e(e, e.getLocalizedMessage());
        }
        mConfig = mConfig == null ? new ConfigBean() : mConfig;
        return mConfig;
    }

}
