package com.brasaro.yunhulu.cloudgourd.helper;

import android.content.Context;

/**
 * 设备匿名标识(OAID)获取。
 * The device-identifier SDK this helper stands on can't be had here, so no OAID is ever available:
 * getDeviceIds reports an empty id and DeviceIDHelper falls back to its own UUID.
 */
public class MiitHelper {

    private final AppIdsUpdater mUpdater;

    public MiitHelper(AppIdsUpdater updater) {
        mUpdater = updater;
    }

    public void getDeviceIds(Context context) {
        if (mUpdater != null) {
            mUpdater.onIdsValid("");
        }
    }

    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }
}
