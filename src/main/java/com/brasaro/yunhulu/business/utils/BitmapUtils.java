/*
 * Turns a bitmap into a single line of Base64 text by encoding it as PNG in memory first.
 */
package com.brasaro.yunhulu.business.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具。
 */
public class BitmapUtils {

    /**
     * 图片转 Base64（PNG，保留透明背景，不换行）。
     *
     * @return Base64 文本；bitmap 为 null 时为 null
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored, and the alpha channel is kept.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP leaves out the line breaks that the default flags would insert.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
