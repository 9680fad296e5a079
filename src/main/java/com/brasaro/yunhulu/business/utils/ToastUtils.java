/*
 * Shows short or long toasts through BaseApplication's context, building a fresh Toast on each
 * call instead of reusing one.
 */
package com.brasaro.yunhulu.business.utils;

import android.widget.Toast;

import com.brasaro.yunhulu.framework.BaseApplication;

public class ToastUtils {

    public static void showShort(String content){
        Toast.makeText(BaseApplication.getContext(),content,Toast.LENGTH_SHORT).show();
    }
    public static void showLong(String content){
        Toast.makeText(BaseApplication.getContext(),content,Toast.LENGTH_LONG).show();
    }
}
