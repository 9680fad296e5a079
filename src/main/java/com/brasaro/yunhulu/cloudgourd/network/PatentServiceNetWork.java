/*
 * Calls the paid patent-service order endpoints: GetPrice looks up the amount for an order type
 * and dictionary business id, CreateOrder places the order, and OrderDetail or CustomerOrderDetail
 * read it back. Each static method copies its arguments into a new string map and posts it through
 * the business-layer NetworkUtils, with the outcome delivered only through the SuccessCallBack.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.CreateOrderBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentServiceOrderBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentServicePriceBean;

import java.util.HashMap;

public class PatentServiceNetWork {

    /**
     * 获取企业服务金额
     *
     * @param order_type 订单类型
     * @param dict_buz_id 数据字典业务id
     * @param successCallBack
     */
    public static void GetPrice(String order_type, String dict_buz_id, SuccessCallBack<PatentServicePriceBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        // The key here is "order_type", while CreateOrder sends the same concept as "ordertype";
        // each spelling must stay as it is for its endpoint.
        params.put("order_type", order_type);
        params.put("dict_buz_id", dict_buz_id);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.GetPrice, params, successCallBack);
    }

    /**
     *
     * 生成订单
     * @param token
     * @param ordertype 订单类型
     * @param dict_buz_id 数据字典业务id
     * @param patent_name 专利名称
     * @param description 描述
     * @param successCallBack
     */
    public static void CreateOrder(String token, String ordertype, String dict_buz_id, String patent_name, String description,SuccessCallBack<CreateOrderBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("ordertype", ordertype);
        params.put("dict_buz_id", dict_buz_id);
        params.put("patent_name", patent_name);
        params.put("description", description);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.CreateOrder, params, successCallBack);
    }


    /**
     * 订单详情
     * @param token
     * @param id
     * @param successCallBack
     */
    public static void OrderDetail(String token, String id, SuccessCallBack<PatentServiceOrderBean> successCallBack) {
        // OrderDetail sends the order under "id", while CustomerOrderDetail sends it under
        // "orderid" to a different endpoint. Both expect PatentServiceOrderBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.OrderDetail, params, successCallBack);
    }

    /**
     * 个人中心订单详情页
     *
     * @param token
     * @param orderid
     * @param successCallBack
     */
    public static void CustomerOrderDetail(String token, String orderid, SuccessCallBack<PatentServiceOrderBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("token",token);
        params.put("orderid",orderid);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.CustomerOrderDetail, params, successCallBack);
    }
}
