/*
 * Holds the custom push-message permission name as a string constant.
 */
package com.brasaro.yunhulu.cloudgourd;

public final class Manifest {

    public static final class permission {
        /**
         * 自定义极光推送权限命名
         */
        public static final String JPUSH_MESSAGE = "com.huluip.qifucha.permission.JPUSH_MESSAGE";
    }
}
