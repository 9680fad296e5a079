/*
 * Reads an Android system property by loading android.os.SystemProperties through the context's
 * class loader and invoking its static get(String, String) reflectively. Any exception along that
 * chain is logged as a warning and gives the caller's default.
 */
package com.brasaro.yunhulu.framework.utils;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 通过反射读取隐藏 API android.os.SystemProperties。
 */
public class SystemPropertiesProxy {

    /**
     * @return 属性 key 的值；读取失败或值为空时返回 def
     */
    public static String get(Context context, String key, String def) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> systemProperties = cl.loadClass("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            // The receiver is null because get is static. An empty result is also mapped to def
            // below.
            String value = (String) get.invoke(null, key, def);
            return (value == null || value.isEmpty()) ? def : value;
        } catch (Exception e) {
            LogUtils.w("SystemPropertiesProxy: cannot read " + key + ": " + e);
            return def;
        }
    }
}
