/*
 * Writes a bitmap as a quality-100 JPEG into a public pictures subfolder, and falls back to
 * app-owned storage when that folder cannot be created. It then registers the file with the media
 * store and broadcasts a scan request so that gallery apps list it. A toast reports success or
 * failure. The returned file is null whenever nothing was written.
 */
package com.brasaro.yunhulu.business.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.brasaro.yunhulu.framework.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片到相册：写入 Pictures/CloudGourd 目录（JPEG），登记到媒体库，并提示结果。
 */
public class SavePictureUtils {

    private static final String DIR_NAME = "CloudGourd";

    /**
     * @return 保存后的文件；失败时为 null
     */
    public static File saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtils.showShort("保存失败");
            return null;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), DIR_NAME);
        // mkdirs returns false when the directory cannot be created. The fallback is then the
        // app's external pictures directory, or the internal files directory if there is none.
        if (!dir.exists() && !dir.mkdirs()) {
            // 外部存储不可写时退回应用专属目录
            File appDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            dir = appDir != null ? appDir : new File(context.getFilesDir(), DIR_NAME);
            dir.mkdirs();
        }
        // The millisecond timestamp in the name keeps successive saves from replacing each other.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            LogUtils.e(e, "saveImageToGallery");
            ToastUtils.showShort("保存失败");
            return null;
        }

        // 登记到媒体库，相册里立即可见
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        // A failed media store insert is only logged, because the file is already written and is
        // still returned.
        try {
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            LogUtils.e(e, "insert into MediaStore");
        }
        // The scan broadcast is sent whatever the insert did, so the gallery has a second route to
        // the file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.showShort("图片已保存到相册");
        return file;
    }
}
