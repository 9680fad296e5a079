/*
 * Static requests for trademark services: one fetches a price for an order type and service id,
 * the other creates an order with the user's token. Both post string maps through the business
 * NetworkUtils and hand the typed bean to the callback, with nothing shared between them.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.CreateOrderBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkServicePriceBean;

import java.util.HashMap;

public class TradeMarkServiceNetWork {
    /**
     * 查询商标服务价格
     *
     * @param order_type
     * @param dict_service_id
     * @param successCallBack
     */
    public static void GetPrice(String order_type, String dict_service_id, SuccessCallBack<TradeMarkServicePriceBean> successCallBack) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The price request sends the order type under "order_type", with an underscore.
        hashMap.put("order_type", order_type);
        hashMap.put("dict_service_id", dict_service_id);
        NetworkUtils.POST(Constant.GetPrice, hashMap, successCallBack);
    }

    /**
     * 商标服务 - 创建订单
     *
     * @param token
     * @param ordertype
     * @param dict_service_id
     * @param successCallBack
     */
    public static void CreateOrder(String token, String ordertype, String dict_service_id, SuccessCallBack<CreateOrderBean> successCallBack) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", token);
        // Here the same order type goes under "ordertype" with no underscore, unlike GetPrice, so
        // each key must stay as its endpoint names it; the token is sent in the body.
        hashMap.put("ordertype", ordertype);
        hashMap.put("dict_service_id", dict_service_id);
        NetworkUtils.POST(Constant.CreateOrder, hashMap, successCallBack);
    }
}
