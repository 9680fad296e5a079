/*
 * Each method fills a HashMap of form fields and posts it to one Constant endpoint, and the
 * callback's bean type decides how the reply is read. List calls take page and rows as strings
 * plus either filters or a keyword. The detail calls for the user's own orders funnel through
 * orderDetail, while the customer detail is built inline. Cancel, send-disclosure and the two
 * progress queries each hit an endpoint of their own.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import android.app.Activity;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.CopyrightRegistrationBean;
import com.brasaro.yunhulu.cloudgourd.bean.CustomerOrderBean;
import com.brasaro.yunhulu.cloudgourd.bean.GeneratingPriceDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.InfringementBean;
import com.brasaro.yunhulu.cloudgourd.bean.MyOrderBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.ProjectBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkServiceBean;

import java.util.HashMap;

/**
 * description：订单相关请求（我的订单、客户订单、订单进度、再次下单时读取的订单详情）
 * <p>
 * My own orders are keyed as "id" (detail) or "orderno" (process), the same keys PayNetWork and
 * BaseOrderInfoActivity send; customer orders are keyed as "orderid" on the customer endpoints.
 * Calls that take an Activity go through this package's NetworkUtils, the others through the
 * business one.
 */
public class OrderNetWork {

    /**
     * 我的订单列表
     *
     * @param ordertype 业务类型，多个以逗号分隔（如 "A0,A4"），空为全部
     * @param status    订单状态，多个以逗号分隔（如 "3,5"），空为全部
     */
    public static void MyOrderList(Activity activity, String token, String page, String rows, String ordertype, String status, SuccessCallBack<MyOrderBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("rows", rows);
        params.put("ordertype", ordertype);
        params.put("status", status);
        // Posts with the calling Activity through this package's NetworkUtils, as
        // SearchMyOrderList and CustomerOrderList do; the remaining calls in this class take no
        // Activity.
        NetworkUtils.POST(activity, Constant.MyOrderList, params, successCallBack);
    }

    /**
     * 搜索我的订单（同一列表接口，按关键词）
     */
    public static void SearchMyOrderList(Activity activity, String token, String page, String rows, String keywords, SuccessCallBack<MyOrderBean> successCallBack) {
        // Same endpoint as MyOrderList, but the map carries keywords and has no ordertype or
        // status keys.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("rows", rows);
        params.put("keywords", keywords);
        NetworkUtils.POST(activity, Constant.MyOrderList, params, successCallBack);
    }

    /**
     * 我的客户订单列表
     */
    public static void CustomerOrderList(Activity activity, String token, String page, String rows, String ordertype, String status, SuccessCallBack<CustomerOrderBean> successCallBack) {
        // Mirrors MyOrderList key for key; only the endpoint and the reply bean differ.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("rows", rows);
        params.put("ordertype", ordertype);
        params.put("status", status);
        NetworkUtils.POST(activity, Constant.CustomerOrderList, params, successCallBack);
    }

    /**
     * 搜索我的客户订单
     */
    public static void SearchCustomerOrderList(String token, String page, String rows, String keywords, SuccessCallBack<CustomerOrderBean> successCallBack) {
        // Unlike SearchMyOrderList, this search takes no Activity and posts through the business
        // NetworkUtils.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("rows", rows);
        params.put("keywords", keywords);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.CustomerOrderList, params, successCallBack);
    }

    /**
     * 取消订单
     */
    public static void CancelOrder(String token, String orderid, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // Cancelling keys the order as orderid, whereas the own-order detail lookup below uses id.
        params.put("orderid", orderid);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.CancelOrder, params, successCallBack);
    }

    /**
     * 发送公示文件到邮箱
     */
    public static void SendDisclosure(String token, String orderno, String email, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // Keyed by order number plus the target email address; the reply is a plain
        // BaseRequestBean.
        params.put("orderno", orderno);
        params.put("email", email);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.SendDisclosure, params, successCallBack);
    }

    /**
     * 我的订单进度（callers pass rows then page, e.g. "100", "1"）
     */
    public static void OrderFlow(String token, String orderno, String rows, String page, SuccessCallBack<OrderProcessBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("orderno", orderno);
        // The map does not care about order, so only the argument list puts rows before page.
        // OrderFlow(token, no, "100", "1", cb) sends rows=100 and page=1, and a caller that swaps
        // the two arguments sends swapped values.
        params.put("rows", rows);
        params.put("page", page);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.OrderProcess, params, successCallBack);
    }

    /**
     * 客户订单进度
     */
    public static void ConsumerOrderProcess(String token, String orderid, String rows, String page, SuccessCallBack<OrderProcessBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // Same shape as OrderFlow, but the customer order goes by orderid to ConsumerOrderProcess;
        // rows again comes before page in the arguments.
        params.put("orderid", orderid);
        params.put("rows", rows);
        params.put("page", page);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.ConsumerOrderProcess, params, successCallBack);
    }

    /**
     * 单位服务订单（待定价）详情
     */
    public static void GeneratingPriceOrder(String token, String id, SuccessCallBack<GeneratingPriceDetailBean> successCallBack) {
        // Own orders share one detail request; only the callback's bean type, here
        // GeneratingPriceDetailBean, differs.
        orderDetail(token, id, successCallBack);
    }

    /**
     * 客户的单位服务订单（待定价）详情
     */
    public static void CusGeneratingPriceOrder(String token, String orderid, SuccessCallBack<GeneratingPriceDetailBean> successCallBack) {
        // Built inline, yet the same request as CustomerOrderNetWork's customerOrderDetail: token
        // and orderid to CustomerOrderDetail.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("orderid", orderid);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.CustomerOrderDetail, params, successCallBack);
    }

    /**
     * 商标服务订单详情（A4，读取 dictServiceId）
     */
    public static void TradeMarkService(String token, String id, SuccessCallBack<TradeMarkServiceBean> successCallBack) {
        // This wrapper and the three detail wrappers after it only choose the bean; the business
        // id a caller reads depends on that bean.
        orderDetail(token, id, successCallBack);
    }

    /**
     * 专利服务订单详情（B2，读取 dictBuzId）
     */
    public static void PatentDetail(String token, String id, SuccessCallBack<PatentDetailBean> successCallBack) {
        orderDetail(token, id, successCallBack);
    }

    /**
     * 版权登记订单详情（A2，读取 dictCopyrightId）
     */
    public static void CopyRightDetail(String token, String id, SuccessCallBack<CopyrightRegistrationBean> successCallBack) {
        orderDetail(token, id, successCallBack);
    }

    /**
     * 项目申报订单详情（C11）
     */
    public static void ProjectApplication(String token, String id, SuccessCallBack<ProjectBean> successCallBack) {
        orderDetail(token, id, successCallBack);
    }

    /**
     * 法务服务订单详情（C13）
     */
    public static void Infringement(String token, String id, SuccessCallBack<InfringementBean> successCallBack) {
        orderDetail(token, id, successCallBack);
    }

    /**
     * Same token and id pair to Constant.OrderDetail as PayNetWork.OrderDetail; the callback's bean
     * type decides how the reply is parsed.
     */
    private static <T> void orderDetail(String token, String id, SuccessCallBack<T> successCallBack) {
        // Every own-order detail request in this class is built here, so changing the key or the
        // endpoint changes all six wrappers' requests at once.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        // No Activity is involved, so these posts use the business NetworkUtils.
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.OrderDetail, params, successCallBack);
    }
}
