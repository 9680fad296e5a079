package com.brasaro.yunhulu.business;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;

/**
 * 业务层初始化，由 GourdApplication.onCreate 在框架层初始化之后调用。
 * <p>
 * Sets up the HTTP library that the business models use (OkGo keeps the Application as its
 * context). Calling it again re-initialises with the same application.
 */
public class Business {

    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app instanceof Application) {
            OkGo.getInstance().init((Application) app);
        }
    }
}
