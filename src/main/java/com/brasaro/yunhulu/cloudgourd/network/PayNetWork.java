/*
 * Builds form parameters for pricing, order creation, order lookup, contract and payment requests,
 * and hands each one to a shared POST helper along with a typed callback. Every method is static:
 * it makes a new HashMap of string keys and values, fills it from its arguments, and posts it to
 * an endpoint constant taken from Constant, so no state is kept between calls. Overloads that take
 * an Activity go through the NetworkUtils in this package instead of the business one. Many
 * methods share one route and differ only in parameter keys or in the bean type of the callback,
 * so the same reply is read into different result classes.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import android.app.Activity;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.AliPayBean;
import com.brasaro.yunhulu.cloudgourd.bean.AmountBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.ContractContentBean;
import com.brasaro.yunhulu.cloudgourd.bean.CreateOrderBean;
import com.brasaro.yunhulu.cloudgourd.bean.CustomerParisOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.ElectronicContractBean;
import com.brasaro.yunhulu.cloudgourd.bean.ElectronicContractListBean;
import com.brasaro.yunhulu.cloudgourd.bean.IsShowContractBean;
import com.brasaro.yunhulu.cloudgourd.bean.MadridOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.NewContractContentBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderDetailBaseBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.PCTOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.ParisOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentAmountBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.SingleCountryOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.TMOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.TMServiceDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.WXPayBean;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.HashMap;

/**
 * Has no fields, so nothing ties one call to another. Every method returns void, and any result
 * reaches the caller only through the SuccessCallBack it passed in.
 */
public class PayNetWork {

    /**
     * 请求金额
     *
     * @param order_type
     * @param dict_buz_id
     * @param type_ids
     * @param successCallBack
     */
    public static void GetAmount(String order_type, String dict_buz_id, String type_ids, SuccessCallBack<AmountBean> successCallBack) {
        // This pricing map spells the key order_type with an underscore, while the CreateOrder
        // maps send ordertype. Each map keeps the spelling its own route already uses, so copying
        // keys between methods changes what the server receives.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("order_type", order_type);
        paramMap.put("dict_buz_id", dict_buz_id);
        // type_ids is the only entry this overload adds over the two-argument GetAmount. Both
        // overloads post to Constant.GetAmount and read the reply as AmountBean.
        paramMap.put("type_ids", type_ids);

        NetworkUtils.POST(Constant.GetAmount, paramMap, successCallBack);
    }

    /**
     * 请求金额
     *
     * @param order_type
     * @param dict_buz_id
     * @param successCallBack
     */
    public static void GetAmount(String order_type, String dict_buz_id, SuccessCallBack<AmountBean> successCallBack) {
        // Without type_ids the map holds just two entries. The route and result type are the same
        // as in the three-argument overload.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("order_type", order_type);
        paramMap.put("dict_buz_id", dict_buz_id);

        NetworkUtils.POST(Constant.GetAmount, paramMap, successCallBack);
    }

    /**
     * 请求金额 专利
     *
     * @param order_type
     * @param dict_buz_id
     * @param dict_combo_id
     * @param dict_reduce_id
     * @param successCallBack
     */
    public static void PatentGetAmount(String order_type, String dict_buz_id, String dict_combo_id, String dict_reduce_id, SuccessCallBack<PatentAmountBean> successCallBack) {
        // Uses the same Constant.GetAmount route as the GetAmount overloads, but sends
        // dict_combo_id and dict_reduce_id in place of type_ids. The callback type is
        // PatentAmountBean, so the callback's type argument alone decides how this shared route's
        // reply is parsed.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("order_type", order_type);
        paramMap.put("dict_buz_id", dict_buz_id);
        paramMap.put("dict_combo_id", dict_combo_id);
        paramMap.put("dict_reduce_id", dict_reduce_id);

        NetworkUtils.POST(Constant.GetAmount, paramMap, successCallBack);
    }

    /**
     * 创建订单
     *
     * @param token
     * @param ordertype
     * @param dict_buz_id
     * @param successCallBack
     */
    public static void CreateOrder(String token, String ordertype, String dict_buz_id, String field_id, String type_ids, String amount, String name, final SuccessCallBack<CreateOrderBean> successCallBack) {
        // The full CreateOrder sends seven keys. The four-argument overload below sends only
        // token, ordertype and dict_buz_id to the same Constant.CreateOrder route, and both expect
        // a CreateOrderBean.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("ordertype", ordertype);
        paramMap.put("dict_buz_id", dict_buz_id);
        paramMap.put("field_id", field_id);
        paramMap.put("type_ids", type_ids);
        // amount and name are stored exactly as given, with no number parsing or range check here.
        // A caller passing "99.00" puts that same text into the map.
        paramMap.put("amount", amount);
        paramMap.put("name", name);

        NetworkUtils.POST(Constant.CreateOrder, paramMap, successCallBack);
    }

    /**
     * 创建订单
     *
     * @param token
     * @param ordertype
     * @param dict_buz_id
     * @param successCallBack
     */
    public static void CreateOrder(String token, String ordertype, String dict_buz_id, final SuccessCallBack<CreateOrderBean> successCallBack) {
        // The short form of CreateOrder leaves out field_id, type_ids, amount and name entirely
        // rather than sending them empty. PatentApplicationCreateOrder, HighProject and LawMember
        // all build on these same three keys for this route.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("ordertype", ordertype);
        paramMap.put("dict_buz_id", dict_buz_id);

        NetworkUtils.POST(Constant.CreateOrder, paramMap, successCallBack);
    }

    /**
     * 订单查询
     *
     * @param token
     * @param id
     * @param successCallBack
     */
    public static void OrderDetail(String token, String id, final SuccessCallBack<OrderDetailBaseBean> successCallBack) {
        // Looks up an order by the id key at Constant.OrderDetail. TMOrderDetail,
        // TMServiceOrderDetail, PatentOrderDetail, MadridOrderDetail, SingleCountryOrderDetail,
        // PCTCountryOrderDetail and ParisCountryOrderDetail send this same two-key map to this
        // same route. They differ only in the bean type their callback names.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("id", id);

        NetworkUtils.POST(Constant.OrderDetail, paramMap, successCallBack);
    }

    /**
     * 订单查询  商标订单解析
     *
     * @param token
     * @param id
     * @param successCallBack
     */
    public static void TMOrderDetail(String token, String id, final SuccessCallBack<TMOrderDetailBean> successCallBack) {
        // The map and route are identical to OrderDetail. Only the TMOrderDetailBean type argument
        // differs, so the caller picks this method when it wants the reply read in that shape.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("id", id);

        NetworkUtils.POST(Constant.OrderDetail, paramMap, successCallBack);
    }

    /**
     * 订单查询  其它服务订单解析
     *
     * @param token
     * @param orderid
     * @param successCallBack
     */
    public static void CustomerOrderDetail(String token, String orderid, final SuccessCallBack<OrderDetailBean> successCallBack) {
        // The customer lookups key the order as orderid and post to Constant.CustomerOrderDetail.
        // The plain lookups use id with Constant.OrderDetail. Each key stays paired with its own
        // route in every method of this class.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("orderid", orderid);

        // The reply is read as OrderDetailBean, a different type from the OrderDetailBaseBean that
        // the non-customer OrderDetail expects from its route.
        NetworkUtils.POST(Constant.CustomerOrderDetail, paramMap, successCallBack);
    }

    /**
     * 订单查询  商标服务订单解析
     *
     * @param token
     * @param id
     * @param successCallBack
     */
    public static void TMServiceOrderDetail(String token, String id, final SuccessCallBack<TMServiceDetailBean> successCallBack) {
        // Sends the same token and id pair as OrderDetail. The callback asks for
        // TMServiceDetailBean, the same bean type that CustomerTMServiceOrderDetail uses on the
        // customer route.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("id", id);

        NetworkUtils.POST(Constant.OrderDetail, paramMap, successCallBack);
    }

    /**
     * 订单查询  商标服务订单解析
     *
     * @param token
     * @param orderid
     * @param successCallBack
     */
    public static void CustomerTMServiceOrderDetail(String token, String orderid, final SuccessCallBack<TMServiceDetailBean> successCallBack) {
        // The customer form of TMServiceOrderDetail: orderid instead of id,
        // Constant.CustomerOrderDetail instead of Constant.OrderDetail, and the same
        // TMServiceDetailBean result.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("orderid", orderid);

        NetworkUtils.POST(Constant.CustomerOrderDetail, paramMap, successCallBack);
    }

    /**
     * 创建订单 专利申请
     *
     * @param token
     * @param ordertype
     * @param dict_buz_id
     * @param dict_reduce_id
     * @param dict_combo_id
     * @param patent_name
     * @param successCallBack
     */
    public static void PatentApplicationCreateOrder(String token, String ordertype, String dict_buz_id, String dict_reduce_id, String dict_combo_id, String patent_name, final SuccessCallBack<CreateOrderBean> successCallBack) {
        // Creates an order at Constant.CreateOrder like the short CreateOrder, adding
        // dict_reduce_id, dict_combo_id and patent_name. The result type stays CreateOrderBean, so
        // callers handle the reply the same way as for the other order-creating methods.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("ordertype", ordertype);
        paramMap.put("dict_buz_id", dict_buz_id);
        paramMap.put("dict_reduce_id", dict_reduce_id);
        paramMap.put("dict_combo_id", dict_combo_id);
        // The value PatentGetAmount sent as dict_combo_id and dict_reduce_id can be passed here
        // again unchanged, because both methods use the same key names.
        paramMap.put("patent_name", patent_name);

        NetworkUtils.POST(Constant.CreateOrder, paramMap, successCallBack);
    }

    /**
     * 专利订单查询
     *
     * @param token
     * @param id
     * @param successCallBack
     */
    public static void PatentOrderDetail(String token, String id, final SuccessCallBack<PatentOrderDetailBean> successCallBack) {
        // An id-keyed lookup on Constant.OrderDetail whose callback names PatentOrderDetailBean.
        // The request body is the same as in OrderDetail.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("id", id);

        NetworkUtils.POST(Constant.OrderDetail, paramMap, successCallBack);
    }

    /**
     * 专利订单查询
     *
     * @param token
     * @param orderid
     * @param successCallBack
     */
    public static void CustomerPatentOrderDetail(String token, String orderid, final SuccessCallBack<PatentOrderDetailBean> successCallBack) {
        // The customer route is read into the same PatentOrderDetailBean as the id-keyed form
        // above, so one callback type serves both routes.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("orderid", orderid);

        NetworkUtils.POST(Constant.CustomerOrderDetail, paramMap, successCallBack);
    }

    /**
     * 订单查询 马德里
     *
     * @param token
     * @param id
     * @param successCallBack
     */
    public static void MadridOrderDetail(String token, String id, final SuccessCallBack<MadridOrderDetailBean> successCallBack) {
        // Same two-key request as OrderDetail. The callback type MadridOrderDetailBean is shared
        // with CustomerMadridOrderDetail.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("id", id);

        NetworkUtils.POST(Constant.OrderDetail, paramMap, successCallBack);
    }

    /**
     * 订单查询 马德里
     *
     * @param token
     * @param orderid
     * @param successCallBack
     */
    public static void CustomerMadridOrderDetail(String token, String orderid, final SuccessCallBack<MadridOrderDetailBean> successCallBack) {
        // Sends orderid to Constant.CustomerOrderDetail and expects MadridOrderDetailBean, like
        // the id-keyed form above.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("orderid", orderid);

        NetworkUtils.POST(Constant.CustomerOrderDetail, paramMap, successCallBack);
    }

    /**
     * 订单查询 单独国家
     *
     * @param token
     * @param id
     * @param successCallBack
     */
    public static void SingleCountryOrderDetail(String token, String id, final SuccessCallBack<SingleCountryOrderDetailBean> successCallBack) {
        // An id-keyed lookup whose callback names SingleCountryOrderDetailBean. The route and body
        // match OrderDetail.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("id", id);

        NetworkUtils.POST(Constant.OrderDetail, paramMap, successCallBack);
    }

    /**
     * 订单查询 单独国家
     *
     * @param token
     * @param orderid
     * @param successCallBack
     */
    public static void CustomerSingleCountryOrderDetail(String token, String orderid, final SuccessCallBack<SingleCountryOrderDetailBean> successCallBack) {
        // Customer form of the lookup above: orderid key, customer route, same
        // SingleCountryOrderDetailBean result.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("orderid", orderid);

        NetworkUtils.POST(Constant.CustomerOrderDetail, paramMap, successCallBack);
    }

    /**
     * 订单查询 PCT
     *
     * @param token
     * @param id
     * @param successCallBack
     */
    public static void PCTCountryOrderDetail(String token, String id, final SuccessCallBack<PCTOrderDetailBean> successCallBack) {
        // An id-keyed lookup whose callback names PCTOrderDetailBean. The route and body match
        // OrderDetail.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("id", id);

        NetworkUtils.POST(Constant.OrderDetail, paramMap, successCallBack);
    }

    /**
     * 订单查询 PCT
     *
     * @param token
     * @param orderid
     * @param successCallBack
     */
    public static void CustomerPCTCountryOrderDetail(String token, String orderid, final SuccessCallBack<PCTOrderDetailBean> successCallBack) {
        // Customer form of the PCT lookup, sharing the PCTOrderDetailBean result type with it.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("orderid", orderid);

        NetworkUtils.POST(Constant.CustomerOrderDetail, paramMap, successCallBack);
    }

    /**
     * 订单查询 巴黎
     *
     * @param token
     * @param id
     * @param successCallBack
     */
    public static void ParisCountryOrderDetail(String token, String id, final SuccessCallBack<ParisOrderDetailBean> successCallBack) {
        // An id-keyed lookup whose callback names ParisOrderDetailBean.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("id", id);

        NetworkUtils.POST(Constant.OrderDetail, paramMap, successCallBack);
    }

    /**
     * 订单查询 巴黎
     *
     * @param token
     * @param orderid
     * @param successCallBack
     */
    public static void CustomerParisCountryOrderDetail(String token, String orderid, final SuccessCallBack<CustomerParisOrderDetailBean> successCallBack) {
        // Unlike the other customer lookups, this one does not reuse its non-customer partner's
        // bean: the reply is read as CustomerParisOrderDetailBean rather than
        // ParisOrderDetailBean. A change to one of these two types does not carry over to the
        // other.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("orderid", orderid);

        NetworkUtils.POST(Constant.CustomerOrderDetail, paramMap, successCallBack);
    }

    /**
     * 是否需要签电子合同
     *
     * @param orderno
     * @param token
     * @param successCallBack
     */
    public static void IsShowContract(String orderno, String token, final SuccessCallBack<IsShowContractBean> successCallBack) {
        // orderno is put before token here, while most methods put token first. A HashMap keeps no
        // insertion order, so this order has no effect on the request.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("orderno", orderno);
        paramMap.put("token", token);

        NetworkUtils.POST(Constant.IsShowContract, paramMap, successCallBack);
    }

    /**
     * 条款内容
     *
     * @param token
     * @param orderno
     * @param successCallBack
     */
    public static void GetContractContent(String token, String orderno, final SuccessCallBack<ContractContentBean> successCallBack) {
        // Fetches content from Constant.GetContractContent into ContractContentBean.
        // GetNewContractContent below sends the identical token and orderno pair to a separate
        // route and reads the reply as NewContractContentBean.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("orderno", orderno);

        NetworkUtils.POST(Constant.GetContractContent, paramMap, successCallBack);
    }

    /**
     * 合同内容
     *
     * @param token
     * @param orderno
     * @param successCallBack
     */
    public static void GetNewContractContent(String token, String orderno, final SuccessCallBack<NewContractContentBean> successCallBack) {
        // Same two keys as GetContractContent. Only the route constant and the result bean differ.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("orderno", orderno);

        NetworkUtils.POST(Constant.GetNewContractContent, paramMap, successCallBack);
    }

    /**
     * 创建签名地址
     *
     * @param token
     * @param sign_pic
     * @param orderno
     * @param successCallBack
     */
    public static void CreateSign(String token, String sign_pic, String orderno, final SuccessCallBack<BaseRequestBean> successCallBack) {
        // sign_pic is sent as a plain string field in the form map; no file or byte upload happens
        // in this method. The reply is read as BaseRequestBean.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("sign_pic", sign_pic);
        paramMap.put("orderno", orderno);

        NetworkUtils.POST(Constant.CreateSignPic, paramMap, successCallBack);
    }

    /**
     * 创建电子签名合同
     *
     * @param token
     * @param orderno
     * @param contacts
     * @param address
     * @param cellphone
     * @param sign_pic
     * @param successCallBack
     */
    public static void CreateContract(String token, String orderno, String contacts, String address, String cellphone, String sign_pic, final SuccessCallBack<BaseRequestBean> successCallBack) {
        // Besides the six values passed in, this is the only method here that also reads stored
        // data. It adds an imei entry taken from PreferencesUtils, so the request depends on what
        // that store holds when the call runs.
        HashMap<String, String> paramMap = new HashMap<>();
        // String.valueOf turns whatever object the preference lookup returns into text. The second
        // argument given to get is an empty string literal.
        String uuid = String.valueOf(PreferencesUtils.get("imei", ""));
        paramMap.put("token", token);
        paramMap.put("orderno", orderno);
        paramMap.put("contacts", contacts);
        paramMap.put("address", address);
        paramMap.put("cellphone", cellphone);
        paramMap.put("sign_pic", sign_pic);
        // The imei entry is added under the same key name it was read from in preferences.
        paramMap.put("imei", uuid);
        NetworkUtils.POST(Constant.CreateContract, paramMap, successCallBack);
    }

    /**
     * 支付宝支付
     *
     * @param token
     * @param orderno
     * @param channel
     * @param successCallBack
     */
    public static void AliPay(String token, String orderno, String channel, final SuccessCallBack<AliPayBean> successCallBack) {
        // Posts token, orderno and channel to Constant.Pay and reads the reply as AliPayBean.
        // WXPay builds the same three-key map for the same route and differs only in expecting
        // WXPayBean, so channel is the only request field that can tell the two apart.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("orderno", orderno);
        paramMap.put("channel", channel);

        NetworkUtils.POST(Constant.Pay, paramMap, successCallBack);
    }

    /**
     * 支付宝支付
     *
     * @param context
     * @param token
     * @param orderno
     * @param channel
     * @param successCallBack
     */
    public static void AliPay(Activity context, String token, String orderno, String channel, final SuccessCallBack<AliPayBean> successCallBack) {
        // Same map as the AliPay overload without an Activity. This one hands the Activity to the
        // cloudgourd NetworkUtils.POST instead of using the business-layer helper.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("orderno", orderno);
        paramMap.put("channel", channel);

        // The fully qualified name is needed because the imported NetworkUtils is the
        // business-layer class of the same simple name.
        com.brasaro.yunhulu.cloudgourd.network.NetworkUtils.POST(context, Constant.Pay, paramMap, successCallBack);
    }

    /**
     * 微信支付
     *
     * @param token
     * @param orderno
     * @param channel
     * @param successCallBack
     */
    public static void WXPay(String token, String orderno, String channel, final SuccessCallBack<WXPayBean> successCallBack) {
        // Identical request body and route to AliPay. The reply is read into WXPayBean.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("orderno", orderno);
        paramMap.put("channel", channel);

        NetworkUtils.POST(Constant.Pay, paramMap, successCallBack);
    }

    /**
     * 微信支付
     *
     * @param context
     * @param token
     * @param orderno
     * @param channel
     * @param successCallBack
     */
    public static void WXPay(Activity context, String token, String orderno, String channel, final SuccessCallBack<WXPayBean> successCallBack) {
        // Activity overload of WXPay. It differs from the one above only in routing the call
        // through the cloudgourd NetworkUtils with the given Activity.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("orderno", orderno);
        paramMap.put("channel", channel);

        com.brasaro.yunhulu.cloudgourd.network.NetworkUtils.POST(context, Constant.Pay, paramMap, successCallBack);
    }

    /**
     * 查看电子合同
     *
     * @param token
     * @param orderno
     * @param successCallBack
     */
    public static void GetContract(String token, String orderno, final SuccessCallBack<ElectronicContractBean> successCallBack) {
        // Reads a single contract by orderno into ElectronicContractBean. GetContractList sends
        // the same pair to Constant.GetContractList and expects ElectronicContractListBean.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("orderno", orderno);

        NetworkUtils.POST(Constant.GetContract, paramMap, successCallBack);
    }

    /**
     * 查看电子合同列表
     *
     * @param token
     * @param orderno
     * @param successCallBack
     */
    public static void GetContractList(String token, String orderno, final SuccessCallBack<ElectronicContractListBean> successCallBack) {
        // List form keyed by orderno.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("orderno", orderno);

        NetworkUtils.POST(Constant.GetContractList, paramMap, successCallBack);
    }

    /**
     * 查看电子合同列表
     *
     * @param token
     * @param orderid
     * @param successCallBack
     */
    public static void GetCustomerContractList(String token, String orderid, final SuccessCallBack<ElectronicContractListBean> successCallBack) {
        // The customer list form keys the order as orderid and uses
        // Constant.GetCustomerContractList, matching the orderid convention of the customer order
        // lookups above.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("orderid", orderid);

        NetworkUtils.POST(Constant.GetCustomerContractList, paramMap, successCallBack);
    }

    /**
     * 高新项目
     *
     * @param token
     * @param ordertype
     * @param dict_buz_id
     * @param com_name
     * @param address
     * @param successCallBack
     */
    public static void HighProject(String token, String ordertype, String dict_buz_id, String com_name, String address, final SuccessCallBack<CreateOrderBean> successCallBack) {
        // Shares Constant.CreateOrder and the CreateOrderBean result with CreateOrder. It adds
        // com_name and address to the token, ordertype and dict_buz_id base.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("ordertype", ordertype);
        paramMap.put("dict_buz_id", dict_buz_id);
        paramMap.put("com_name", com_name);
        paramMap.put("address", address);

        NetworkUtils.POST(Constant.CreateOrder, paramMap, successCallBack);
    }

    /**
     * 会员
     *
     * @param token
     * @param ordertype
     * @param dict_buz_id
     * @param com_name
     * @param info
     * @param successCallBack
     */
    public static void LawMember(String token, String ordertype, String dict_buz_id, String com_name, String info, final SuccessCallBack<CreateOrderBean> successCallBack) {
        // Another CreateOrder variant: the base three keys plus com_name and info. Only the extra
        // keys distinguish it from HighProject on the server side.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("ordertype", ordertype);
        paramMap.put("dict_buz_id", dict_buz_id);
        paramMap.put("com_name", com_name);
        paramMap.put("info", info);

        NetworkUtils.POST(Constant.CreateOrder, paramMap, successCallBack);
    }

    /**
     * 体系认证
     *
     * @param token
     * @param fieldId
     * @param successCallBack
     */
    public static void SystemCertification(String token, String fieldId, final SuccessCallBack<BaseRequestBean> successCallBack) {
        // The key is spelled fieldId in camel case, unlike the field_id used by the full
        // CreateOrder. The request goes to Constant.AddBusiness rather than to an order route.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("fieldId", fieldId);

        NetworkUtils.POST(Constant.AddBusiness, paramMap, successCallBack);
    }

    /**
     * 线下支付
     *
     * @param token
     * @param order_no
     * @param order_name
     * @param amount
     * @param successCallBack
     */
    public static void UnderLine(String token, String order_no, String order_name, String amount, final SuccessCallBack<BaseRequestBean> successCallBack) {
        // The offline payment requests key the order as order_no with an underscore, while every
        // other payment method here uses orderno. Reusing a map from one method in another would
        // send a key the route is not given elsewhere in this class.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("order_no", order_no);
        paramMap.put("order_name", order_name);
        paramMap.put("amount", amount);

        // This overload uses the business-layer helper, which takes no Activity.
        NetworkUtils.POST(Constant.UnderLinePay, paramMap, successCallBack);
    }

    /**
     * 线下支付
     *
     * @param activity
     * @param token
     * @param order_no
     * @param order_name
     * @param amount
     * @param successCallBack
     */
    public static void UnderLine(Activity activity, String token, String order_no, String order_name, String amount, final SuccessCallBack<BaseRequestBean> successCallBack) {
        // Same four keys and route as the overload above. Only the Activity passed to the
        // cloudgourd helper differs.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("order_no", order_no);
        paramMap.put("order_name", order_name);
        paramMap.put("amount", amount);

        com.brasaro.yunhulu.cloudgourd.network.NetworkUtils.POST(activity, Constant.UnderLinePay, paramMap, successCallBack);
    }

    /**
     * 线下支付
     *
     * @param activity
     * @param token
     * @param order_no
     * @param order_name
     * @param amount
     * @param applier
     * @param name
     * @param successCallBack
     */
    public static void UnderLine(Activity activity, String token, String order_no, String order_name, String amount, String applier, String name, final SuccessCallBack<BaseRequestBean> successCallBack) {
        // Extends the Activity form with applier and name. All three UnderLine overloads post to
        // Constant.UnderLinePay and expect BaseRequestBean.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("order_no", order_no);
        paramMap.put("order_name", order_name);
        paramMap.put("amount", amount);
        paramMap.put("applier", applier);
        paramMap.put("name", name);

        com.brasaro.yunhulu.cloudgourd.network.NetworkUtils.POST(activity, Constant.UnderLinePay, paramMap, successCallBack);
    }

    /**
     * 普通支付
     *
     * @param activity
     * @param token
     * @param channel
     * @param orderno
     * @param source
     * @param successCallBack
     */
    public static void NormalPay(Activity activity, String token, String channel, String orderno, String source, final SuccessCallBack<BaseRequestBean> successCallBack) {
        // The base NormalPay sends four keys. The two longer overloads add either packet_num or
        // applier and name, never both, and all three post to Constant.NormalPay.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("channel", channel);
        paramMap.put("orderno", orderno);
        paramMap.put("source", source);

        com.brasaro.yunhulu.cloudgourd.network.NetworkUtils.POST(activity, Constant.NormalPay, paramMap, successCallBack);
    }

    /**
     * 普通支付（红包抵扣）
     *
     * @param activity
     * @param token
     * @param channel
     * @param orderno
     * @param source
     * @param packet_num
     * @param successCallBack
     */
    public static void NormalPay(Activity activity, String token, String channel, String orderno, String source, int packet_num, final SuccessCallBack<BaseRequestBean> successCallBack) {
        // Same as the shorter NormalPay plus the red package amount to deduct; 0 means none.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("channel", channel);
        paramMap.put("orderno", orderno);
        paramMap.put("source", source);
        // The int is converted so the map stays all strings. For example, a packet_num of 5 is
        // sent as "5", and a negative value is sent with its minus sign, since nothing here checks
        // the range.
        paramMap.put("packet_num", String.valueOf(packet_num));

        com.brasaro.yunhulu.cloudgourd.network.NetworkUtils.POST(activity, Constant.NormalPay, paramMap, successCallBack);
    }

    /**
     * 普通支付
     *
     * @param activity
     * @param token
     * @param channel
     * @param orderno
     * @param applier
     * @param name
     * @param source
     * @param successCallBack
     */
    public static void NormalPay(Activity activity, String token, String channel, String orderno, String applier, String name, String source, final SuccessCallBack<BaseRequestBean> successCallBack) {
        // Adds applier and name to the base NormalPay keys. This overload carries no packet_num,
        // so a caller needing both must pick between them.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("channel", channel);
        paramMap.put("orderno", orderno);
        paramMap.put("applier", applier);
        paramMap.put("name", name);
        paramMap.put("source", source);

        com.brasaro.yunhulu.cloudgourd.network.NetworkUtils.POST(activity, Constant.NormalPay, paramMap, successCallBack);
    }

    /**
     * 快捷支付
     *
     * @param activity
     * @param token
     * @param channel
     * @param amount
     * @param description
     * @param source
     * @param successCallBack
     */
    public static void QuickPayment(Activity activity, String token, String channel, String amount, String description, String source, final SuccessCallBack<BaseRequestBean> successCallBack) {
        // Unlike the other payment methods, QuickPayment sends no order number. It carries amount
        // and description directly, posts to Constant.QuickPay, and passes amount through as text
        // without validation.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("channel", channel);
        paramMap.put("amount", amount);
        paramMap.put("description", description);
        paramMap.put("source", source);

        com.brasaro.yunhulu.cloudgourd.network.NetworkUtils.POST(activity, Constant.QuickPay, paramMap, successCallBack);
    }
}
