/*
 * Posts a dictionary code under the "code" key to the DictValue URL and passes the parsed
 * DictValueBean to the callback, the same request that InternationalPatentNetWork.DictValue
 * builds.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.DictValueBean;

import java.util.HashMap;

public class DictValueNetWork {

    public static void DictValue(String code, SuccessCallBack<DictValueBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.DictValue, params, successCallBack);
    }

}
