/*
 * Initializes Business with the application context once the base setup has run; the app key and
 * app secret hooks both return null.
 */
package com.brasaro.yunhulu.business;

import com.brasaro.yunhulu.framework.BaseApplication;

public class GourdApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Business.init(getContext());
    }

    @Override
    protected String getAppkey() {
        return null;
    }

    @Override
    protected String getAppSecret() {
        return null;
    }
}
