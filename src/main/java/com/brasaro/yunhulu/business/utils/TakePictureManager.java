/*
 * Gets a photo from the camera or the gallery, can pass it through a crop screen, and copies the
 * result into a JPEG in the app's cache directory for the listener. Each step finishes in a
 * separate activity result. start checks permissions and records the pending way,
 * onRequestPermissionsResult resumes it, and attachToActivityForResult routes the camera, album
 * and crop results. Camera and crop output go into media store entries created beforehand and held
 * in mCameraUri and mCropUri. Those entries are deleted once their image has been copied or their
 * step was cancelled. Outcomes reach the listener through successful or failed.
 */
package com.brasaro.yunhulu.business.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.brasaro.yunhulu.framework.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 拍照 / 从相册选图，可选裁剪，结果复制到应用缓存目录的一个 JPEG 文件里交给回调。
 * <p>
 * Use: new TakePictureManager(activity), optionally setTailor(...), startTakeWayByCarema() or
 * startTakeWayByAlbum(), setTakePictureCallBackListener(...); the activity forwards
 * onActivityResult to {@link #attachToActivityForResult} and onRequestPermissionsResult to
 * {@link #onRequestPermissionsResult}. Missing permissions are requested first and the chosen way
 * is started once they are granted.
 */
public class TakePictureManager {

    /** 权限被拒绝，deniedPermissions 为被拒绝的权限 */
    public static final int ERROR_PERMISSION_DENIED = 0;
    /** 用户取消了拍照、选图或裁剪 */
    public static final int ERROR_CANCELED = 1;
    /** 没有可用的相机或相册应用，或读写图片失败 */
    public static final int ERROR_FAILED = 2;

    /**
     * These request codes are shared with the host activity, and attachToActivityForResult claims
     * any result that carries them, so the activity's own codes must be different.
     */
    public static final int REQUEST_CODE_PERMISSION = 0x3101;
    public static final int REQUEST_CODE_CAMERA = 0x3102;
    public static final int REQUEST_CODE_ALBUM = 0x3103;
    public static final int REQUEST_CODE_CROP = 0x3104;

    /**
     * Values stored in mPendingWay.
     */
    private static final int WAY_CAMERA = 1;
    private static final int WAY_ALBUM = 2;

    private final Activity mActivity;
    private takePictureCallBackListener mListener;

    private boolean mTailor = false;
    private int mAspectX = 1;
    private int mAspectY = 1;
    private int mOutputX = 0;
    private int mOutputY = 0;

    /**
     * The way waiting for a permission answer, where 0 means none. It is cleared before the way
     * resumes, so a repeated answer is ignored.
     */
    private int mPendingWay = 0;
    /** 相机写入照片的位置（媒体库条目） */
    private Uri mCameraUri;
    /** 裁剪结果写入的位置（媒体库条目） */
    private Uri mCropUri;

    public TakePictureManager(Activity activity) {
        mActivity = activity;
    }

    public void setTakePictureCallBackListener(takePictureCallBackListener listener) {
        mListener = listener;
    }

    /**
     * 开启裁剪。
     *
     * @param aspectX 裁剪框宽的比例，例如 1
     * @param aspectY 裁剪框高的比例，例如 1.6
     * @param outputX 输出宽度（像素）
     * @param outputY 输出高度（像素）
     */
    public void setTailor(double aspectX, double aspectY, int outputX, int outputY) {
        // 裁剪界面只接受整数比例：1 : 1.6 换成 5 : 8
        int x = (int) Math.round(aspectX * 1000);
        int y = (int) Math.round(aspectY * 1000);
        // Example: 1 and 1.6 become 1000 and 1600 with a gcd of 200, so the crop screen gets 5:8.
        // Values below 1 are raised to 1 so the gcd never sees 0.
        int g = gcd(Math.max(x, 1), Math.max(y, 1));
        mAspectX = Math.max(x, 1) / g;
        mAspectY = Math.max(y, 1) / g;
        // An output size of 0 or less means no fixed size; startCrop then leaves these extras out.
        mOutputX = outputX;
        mOutputY = outputY;
        mTailor = true;
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    /**
     * 拍照（方法名沿用调用方的拼写）。
     */
    public void startTakeWayByCarema() {
        start(WAY_CAMERA);
    }

    /**
     * 从相册选择。
     */
    public void startTakeWayByAlbum() {
        start(WAY_ALBUM);
    }

    private void start(int way) {
        // The camera needs CAMERA plus storage write, and the album needs storage read and write.
        // Only the permissions not yet granted are requested.
        String[] needed = way == WAY_CAMERA
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Remembered so the answer can resume the same way; a second start before the answer
            // replaces it.
            mPendingWay = way;
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), REQUEST_CODE_PERMISSION);
            return;
        }
        if (way == WAY_CAMERA) {
            openCamera();
        } else {
            openAlbum();
        }
    }

    private void openCamera() {
        // With EXTRA_OUTPUT the camera app writes the full photo into this pre-created entry
        // rather than returning a small bitmap.
        mCameraUri = createMediaUri("camera");
        if (mCameraUri == null) {
            fail(ERROR_FAILED);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        // The grant flags let the camera app write into an entry that belongs to this app.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mActivity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (ActivityNotFoundException e) {
            // The unused empty entry is removed when no camera app can take the intent.
            deleteMediaUri(mCameraUri);
            mCameraUri = null;
            fail(ERROR_FAILED);
        }
    }

    private void openAlbum() {
        // ACTION_PICK on the image collection is tried first. GET_CONTENT with OPENABLE is the
        // fallback, and ERROR_FAILED is reported only when neither has a handler.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            mActivity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
        } catch (ActivityNotFoundException e) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.setType("image/*");
            content.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                mActivity.startActivityForResult(content, REQUEST_CODE_ALBUM);
            } catch (ActivityNotFoundException e2) {
                fail(ERROR_FAILED);
            }
        }
    }

    /**
     * 由 Activity.onActivityResult 转发；不是本类发起的请求码直接忽略。
     */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // Foreign request codes are ignored, so the activity can forward every result here.
        if (requestCode != REQUEST_CODE_CAMERA && requestCode != REQUEST_CODE_ALBUM && requestCode != REQUEST_CODE_CROP) {
            return;
        }
        // On cancel the entries made for that step are deleted, and a cancelled crop also drops
        // the camera photo it started from. An album cancel has no entry to clean up.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                deleteMediaUri(mCameraUri);
                mCameraUri = null;
            } else if (requestCode == REQUEST_CODE_CROP) {
                deleteMediaUri(mCropUri);
                mCropUri = null;
                deleteMediaUri(mCameraUri);
                mCameraUri = null;
            }
            fail(ERROR_CANCELED);
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                handlePicked(mCameraUri);
                break;
            case REQUEST_CODE_ALBUM:
                handlePicked(data != null ? data.getData() : null);
                break;
            default:
                // mCropUri is cleared before delivery. After the copy, the crop entry and any
                // camera source are deleted, because the listener only receives the cache copy.
                Uri cropped = mCropUri;
                mCropUri = null;
                deliver(cropped, true);
                deleteMediaUri(cropped);
                deleteMediaUri(mCameraUri);
                mCameraUri = null;
                break;
        }
    }

    private void handlePicked(Uri source) {
        if (source == null) {
            fail(ERROR_FAILED);
            return;
        }
        // If cropping is on but cannot start, the uncropped picture is delivered instead.
        if (mTailor && startCrop(source)) {
            return;
        }
        deliver(source, false);
        // Only the camera's own entry is deleted after copying; an image picked from the album is
        // left in place.
        if (source.equals(mCameraUri)) {
            deleteMediaUri(mCameraUri);
            mCameraUri = null;
        }
    }

    /**
     * @return 裁剪界面是否已打开；没有可用的裁剪应用时返回 false（交付原图）
     */
    private boolean startCrop(Uri source) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // Not every device has an app for this crop action; false makes handlePicked deliver the
        // original.
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            return false;
        }
        mCropUri = createMediaUri("crop");
        if (mCropUri == null) {
            return false;
        }
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", mAspectX);
        intent.putExtra("aspectY", mAspectY);
        if (mOutputX > 0 && mOutputY > 0) {
            intent.putExtra("outputX", mOutputX);
            intent.putExtra("outputY", mOutputY);
        }
        intent.putExtra("scale", true);
        // return-data false asks for the result to be written to EXTRA_OUTPUT instead of returned
        // as a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            mActivity.startActivityForResult(intent, REQUEST_CODE_CROP);
            return true;
        } catch (ActivityNotFoundException e) {
            deleteMediaUri(mCropUri);
            mCropUri = null;
            return false;
        }
    }

    /**
     * 把 source 的内容复制到缓存目录里的新文件，交给回调。
     */
    private void deliver(Uri source, boolean isTailor) {
        if (source == null) {
            fail(ERROR_FAILED);
            return;
        }
        // Uses the external cache when it is available, else the internal cache, with a
        // millisecond timestamp in the file name.
        File dir = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        File outFile = new File(dir, "picture_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = mActivity.getContentResolver().openInputStream(source);
            // ContentResolver may return a null stream, and that counts as a failure.
            if (in == null) {
                fail(ERROR_FAILED);
                return;
            }
            try {
                OutputStream out = new FileOutputStream(outFile);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException | SecurityException e) {
            LogUtils.e(e, "TakePictureManager: cannot read " + source);
            // A partial copy is deleted so that no truncated file is left behind. The
            // SecurityException catch covers a source the app is not allowed to read.
            outFile.delete();
            fail(ERROR_FAILED);
            return;
        }
        // The listener receives a file in app storage; this class keeps no reference to it.
        if (mListener != null) {
            mListener.successful(isTailor, outFile, Uri.fromFile(outFile));
        }
    }

    /**
     * 由 Activity.onRequestPermissionsResult 转发：全部同意则继续之前的操作，否则回调 failed。
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignored unless it answers this class's request while a way is pending.
        if (requestCode != REQUEST_CODE_PERMISSION || mPendingWay == 0) {
            return;
        }
        int way = mPendingWay;
        mPendingWay = 0;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant entry counts as denied. An empty permissions array, which Android
            // sends when the request was interrupted, is also treated as a denial.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (!denied.isEmpty() || permissions.length == 0) {
            if (mListener != null) {
                mListener.failed(ERROR_PERMISSION_DENIED, denied);
            }
            return;
        }
        if (way == WAY_CAMERA) {
            openCamera();
        } else {
            openAlbum();
        }
    }

    private Uri createMediaUri(String prefix) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, prefix + "_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // The result may be null, which callers treat as failure, and resolver exceptions also
            // give null.
            return mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            LogUtils.e(e, "TakePictureManager: cannot create " + prefix + " entry");
            return null;
        }
    }

    /**
     * A null uri is skipped, and delete errors are only logged so that cleanup never breaks the
     * result flow.
     */
    private void deleteMediaUri(Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            mActivity.getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            LogUtils.w("TakePictureManager: cannot delete " + uri);
        }
    }

    /**
     * Failures other than a permission denial always report an empty list of denied permissions.
     */
    private void fail(int errorCode) {
        if (mListener != null) {
            mListener.failed(errorCode, Collections.<String>emptyList());
        }
    }

    /**
     * 结果回调（接口名沿用调用方的写法）。
     */
    public interface takePictureCallBackListener {
        /**
         * @param isTailor 是否经过裁剪
         * @param outFile  图片文件（应用缓存目录）
         * @param filePath 该文件的 Uri
         */
        void successful(boolean isTailor, File outFile, Uri filePath);

        /**
         * @param errorCode         ERROR_PERMISSION_DENIED / ERROR_CANCELED / ERROR_FAILED
         * @param deniedPermissions 被拒绝的权限（其他错误时为空列表）
         */
        void failed(int errorCode, List<String> deniedPermissions);
    }
}
