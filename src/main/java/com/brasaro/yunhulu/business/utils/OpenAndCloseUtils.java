/*
 * Gives a drawable the bounds (0, 0, minimum width, minimum height) and returns that same
 * instance.
 */
package com.brasaro.yunhulu.business.utils;

import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;

public class OpenAndCloseUtils extends AppCompatActivity{
    public static Drawable openAndClose(Drawable dirwable){
        Drawable drawable = dirwable;
        // The bounds are set in place on the passed object, so every holder of this drawable sees
        // them; a null argument throws.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

}
