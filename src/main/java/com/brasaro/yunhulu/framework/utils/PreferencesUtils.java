package com.brasaro.yunhulu.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brasaro.yunhulu.framework.BaseApplication;

import java.util.Map;

/**
 * 应用的 SharedPreferences（默认文件 "包名_preferences"）读写。
 * <p>
 * get returns a value of the same type as the default (String, Integer, Boolean, Long, Float), so
 * callers may cast it: {@code (String) get("token", "")}, {@code (int) get("message_count", 0)}.
 * A stored value of another type is converted (e.g. a stored 5 read with "" gives "5"); a missing
 * key or an unconvertible value gives the default.
 */
public class PreferencesUtils {

    private static SharedPreferences getPreferences() {
        Context context = BaseApplication.getContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * 保存数据；value 为 null 时删除该键。
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            editor.putFloat(key, ((Double) value).floatValue());
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * 读取数据，返回值的类型与 defaultObject 相同（defaultObject 为 null 时按保存的类型返回）。
     */
    public static Object get(String key, Object defaultObject) {
        Map<String, ?> all = getPreferences().getAll();
        Object stored = all.get(key);
        if (stored == null) {
            return defaultObject;
        }
        if (defaultObject == null) {
            return stored;
        }
        try {
            if (defaultObject instanceof String) {
                return String.valueOf(stored);
            } else if (defaultObject instanceof Integer) {
                return stored instanceof Number ? ((Number) stored).intValue() : Integer.parseInt(stored.toString().trim());
            } else if (defaultObject instanceof Boolean) {
                return stored instanceof Boolean ? stored : Boolean.parseBoolean(stored.toString().trim());
            } else if (defaultObject instanceof Long) {
                return stored instanceof Number ? ((Number) stored).longValue() : Long.parseLong(stored.toString().trim());
            } else if (defaultObject instanceof Float) {
                return stored instanceof Number ? ((Number) stored).floatValue() : Float.parseFloat(stored.toString().trim());
            }
        } catch (NumberFormatException e) {
            return defaultObject;
        }
        return stored;
    }

    public static boolean contains(String key) {
        return getPreferences().contains(key);
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
