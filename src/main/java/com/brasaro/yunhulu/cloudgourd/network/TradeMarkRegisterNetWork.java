/*
 * Two static requests for trademark registration screens. Each posts one field to its Constant
 * endpoint through the business NetworkUtils and hands the typed bean to the callback, and the
 * calls share no state.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.SetMealSelectBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkTypeBean;

import java.util.HashMap;

public class TradeMarkRegisterNetWork {
    /**
     * 商标注册 - 套餐选择
     *
     * @param code
     * @param successCallBack
     */
    public static void SetMealSelect(String code, SuccessCallBack<SetMealSelectBean> successCallBack) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The package code is sent as given under "code", and the result is parsed as
        // SetMealSelectBean.
        hashMap.put("code", code);
        NetworkUtils.POST(Constant.SetMealSelectUrl, hashMap, successCallBack);
    }

    /**
     * 商标注册 - 类型
     *
     * @param parentid
     * @param successCallBack
     */
    public static void TradeMarkType(String parentid, SuccessCallBack<TradeMarkTypeBean> successCallBack) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The key is lowercase "parentid" with no underscore, matching the parameter name.
        hashMap.put("parentid", parentid);
        NetworkUtils.POST(Constant.TradeMarkType, hashMap, successCallBack);
    }
}
