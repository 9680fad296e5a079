/*
 * Reports the device to the monitoring endpoint, with fixed platform and source values and a
 * hashed phone number.
 */
package com.brasaro.yunhulu.cloudgourd.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;

/**
 * 监控接口
 */

public class MonitorModel {
    /**
     * Static, so no instance is needed. The phone number is never posted, only its MD5Utils hash
     * as uuid, so the same phone always yields the same uuid.
     */
    public static void deviceMonitor(String phone, JsonCallback<DataResult> jsonCallback){
        ((PostRequest)((PostRequest)((PostRequest) OkGo.post("https://api.example/spread/deviceMonitoring/new").params("platform", "Android", new boolean[0]))
                .params("source", "qifucha", new boolean[0]))
                .params("uuid", MD5Utils.getMd5Value(phone), new boolean[0]))
                .execute(jsonCallback);
    }
}
