package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.CreateOrderBean;
import com.brasaro.yunhulu.cloudgourd.bean.GetPriceBean;

import java.util.HashMap;

public class CopyRightNetWork {

    //获取计费
    public static void GetPrice(String order_type, String dict_copyright_id, SuccessCallBack<GetPriceBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_type", order_type);
        params.put("dict_copyright_id", dict_copyright_id);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.GetPrice, params, successCallBack);
    }

    //下单
    public static void CreateOrder(String token, String ordertype, String dict_copyright_id, String name, String applier, SuccessCallBack<CreateOrderBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // The key here is "ordertype", but GetPrice sends "order_type", so renaming either one
        // changes the field the server receives.
        params.put("ordertype", ordertype);
        params.put("dict_copyright_id", dict_copyright_id);
        params.put("name", name);
        params.put("applier", applier);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.CreateOrder, params, successCallBack);
    }

}
