/* Stand-in for youth Banner 1.4's ImageLoader (the library is not served here): the app's loader
 * that puts one banner image (a URL, file, resource id ... as given to setImages) into the
 * ImageView that the Banner created for it. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** 在imageView中显示path所指的图片 */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** 为一页创建图片控件，可覆盖 */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
