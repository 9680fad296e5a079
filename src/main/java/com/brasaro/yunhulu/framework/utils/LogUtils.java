/*
 * Sends every log call to android.util.Log under one fixed tag, passing the message through
 * String.valueOf so that a null message is written as "null". Both two-argument e overloads
 * produce the same error entry; they differ only in argument order.
 */
package com.brasaro.yunhulu.framework.utils;

import android.util.Log;

/**
 * 日志工具，统一 TAG。Null messages are logged as "null" instead of failing.
 */
public class LogUtils {

    private static final String TAG = "CloudGourd";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    public static void e(Throwable tr, String msg) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
