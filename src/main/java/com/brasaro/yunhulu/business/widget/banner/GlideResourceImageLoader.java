/*
 * Sends each banner page's image source to the matching Glide load overload.
 */
package com.brasaro.yunhulu.business.widget.banner;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.youth.banner.loader.ImageLoader;

import java.io.File;

/**
 * Banner 的图片加载：用 Glide 把 path（网址、本地文件、Uri 或资源 id）显示到该页的 ImageView。
 */
public class GlideResourceImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A null source clears the view without calling Glide.
        if (path == null) {
            imageView.setImageDrawable(null);
            return;
        }
        RequestManager glide = Glide.with(context);
        // An Integer is loaded as a resource id; Uri and File use their own overloads.
        if (path instanceof Integer) {
            glide.load((Integer) path).into(imageView);
        } else if (path instanceof Uri) {
            glide.load((Uri) path).into(imageView);
        } else if (path instanceof File) {
            glide.load((File) path).into(imageView);
        } else {
            // Anything else becomes text through String.valueOf, so a URL or a path string loads
            // by its text.
            glide.load(String.valueOf(path)).into(imageView);
        }
    }
}
