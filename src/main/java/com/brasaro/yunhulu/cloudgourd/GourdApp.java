package com.brasaro.yunhulu.cloudgourd;

import android.graphics.Bitmap;

import com.brasaro.yunhulu.business.GourdApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 云葫芦 Application（清单中的 android:name）。
 * <p>
 * Everything the app sets up at start (global context, Fresco, Universal-Image-Loader, Business)
 * happens in the GourdApplication / BaseApplication chain. The chat, push, share and payment
 * stand-ins keep their state in memory and need no init.
 */
public class GourdApp extends GourdApplication {

    private static DisplayImageOptions sImageOptions;

    /**
     * Display options for ImageLoader.displayImage: the place-holder picture while loading, for an
     * empty URL and on failure; pictures are cached in memory and on disk. The options are
     * immutable, so one instance serves every caller.
     */
    public static synchronized DisplayImageOptions setImageOptionsConfig() {
        if (sImageOptions == null) {
            sImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.place_holder_image)
                    .showImageForEmptyUri(R.mipmap.place_holder_image)
                    .showImageOnFail(R.mipmap.place_holder_image)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return sImageOptions;
    }
}
