/*
 * The five public methods exist only to fix the bean type T of the reply. customerOrderDetail is
 * the single place the request is built, so a change of endpoint or key touches one method.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.CopyrightRegistrationBean;
import com.brasaro.yunhulu.cloudgourd.bean.InfringementBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.ProjectBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkServiceBean;

import java.util.HashMap;

/**
 * description：客户（获客）订单详情请求，供“再次下单”读取业务 id
 * <p>
 * The customer counterpart of OrderNetWork's detail calls: every method posts token and
 * "orderid" to Constant.CustomerOrderDetail, as PayNetWork's Customer* methods do, and differs
 * only in the bean the reply is parsed into.
 */
public class CustomerOrderNetWork {

    /**
     * The reply is parsed as TradeMarkServiceBean. The order goes out under orderid, not the id
     * key that OrderNetWork's own-order detail uses.
     */
    public static void TradeMarkService(String token, String orderid, SuccessCallBack<TradeMarkServiceBean> successCallBack) {
        customerOrderDetail(token, orderid, successCallBack);
    }

    public static void PatentDetail(String token, String orderid, SuccessCallBack<PatentDetailBean> successCallBack) {
        customerOrderDetail(token, orderid, successCallBack);
    }

    public static void CopyRightDetail(String token, String orderid, SuccessCallBack<CopyrightRegistrationBean> successCallBack) {
        customerOrderDetail(token, orderid, successCallBack);
    }

    public static void ProjectApplication(String token, String orderid, SuccessCallBack<ProjectBean> successCallBack) {
        customerOrderDetail(token, orderid, successCallBack);
    }

    public static void Infringement(String token, String orderid, SuccessCallBack<InfringementBean> successCallBack) {
        customerOrderDetail(token, orderid, successCallBack);
    }

    /**
     * T is inferred from the callback, so one request body serves every bean type; the post goes
     * through the business NetworkUtils without an Activity.
     */
    private static <T> void customerOrderDetail(String token, String orderid, SuccessCallBack<T> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("orderid", orderid);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.CustomerOrderDetail, params, successCallBack);
    }
}
