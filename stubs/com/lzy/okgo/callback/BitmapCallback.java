/* Stand-in for OkGo 3's BitmapCallback (the library is not served here): decodes the response body
 * into a Bitmap, scaled down (by a power of two) to fit maxWidth x maxHeight; 0 means no limit. */
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.ResponseBody;

public class BitmapCallback extends AbsCallback<Bitmap> {

    private final int mMaxWidth;
    private final int mMaxHeight;

    public BitmapCallback() {
        this(0, 0);
    }

    public BitmapCallback(int maxWidth, int maxHeight) {
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
    }

    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        byte[] bytes = body.bytes();
        response.close();
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (mMaxWidth > 0 || mMaxHeight > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int sample = 1;
            while ((mMaxWidth > 0 && options.outWidth / (sample * 2) >= mMaxWidth)
                    || (mMaxHeight > 0 && options.outHeight / (sample * 2) >= mMaxHeight)) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            throw new IOException("response is not an image (" + bytes.length + " bytes)");
        }
        return bitmap;
    }
}
