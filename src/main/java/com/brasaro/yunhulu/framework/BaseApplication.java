package com.brasaro.yunhulu.framework;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 框架层 Application：保存全局 Context，并初始化各页面共用的图片库。
 * <p>
 * getContext() returns the application context once onCreate has run (null before), so every
 * static helper (PreferencesUtils, PathUtils, ToastUtils, AppCenter ...) can reach it.
 * Subclasses supply the app key and secret.
 */
public abstract class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        initImageLoaders();
    }

    /**
     * SimpleDraweeView needs Fresco, and the adapters call ImageLoader.displayImage without an init
     * of their own, so both are set up once for the whole app.
     */
    private void initImageLoaders() {
        try {
            Fresco.initialize(this);
        } catch (Throwable t) {
            // 没有可加载的本地库时（例如在 JVM 宿主上）Fresco 无法初始化，其余功能照常
            Log.e(TAG, "Fresco initialize failed", t);
        }
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    /**
     * @return 应用的 AppKey
     */
    protected abstract String getAppkey();

    /**
     * @return 应用的 AppSecret
     */
    protected abstract String getAppSecret();
}
