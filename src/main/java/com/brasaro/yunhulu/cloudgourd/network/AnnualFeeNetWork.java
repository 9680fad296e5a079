/*
 * Collects the annual-fee and patent requests as static methods. Each one copies its arguments
 * into a new String map under fixed keys and hands the map, with an endpoint constant, to a POST
 * helper that delivers the typed bean to the SuccessCallBack. Overloads taking an Activity go
 * through the cloudgourd NetworkUtils with that activity, and the rest use the imported business
 * NetworkUtils. Nothing is checked or trimmed here, so whatever the caller passes, null included,
 * goes into the map as is.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import android.app.Activity;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.AlgorithmBean;
import com.brasaro.yunhulu.cloudgourd.bean.AliPayBean;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeeContrastBean;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePayListBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrganizationBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentSearchIndexBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentStandFeeBean;
import com.brasaro.yunhulu.cloudgourd.bean.PayRecordBean;
import com.brasaro.yunhulu.cloudgourd.bean.StandYearFeeBean;
import com.brasaro.yunhulu.cloudgourd.bean.SubstitutePayBean;
import com.brasaro.yunhulu.cloudgourd.bean.TaxBean;
import com.brasaro.yunhulu.cloudgourd.bean.WXPayBean;

import java.util.HashMap;

/**
 * description：年费相关请求
 */

public class AnnualFeeNetWork {
    /**
     * Only the country name is sent, with no token attached.
     */
    public static void GetAnnualFeeContrast(String countryName, SuccessCallBack<AnnualFeeContrastBean>successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("countryName", countryName);
        NetworkUtils.POST(Constant.AnnualFeeContrast, params, successCallBack);
    }

    /**
     * type and enterprise_id pass through unchanged, and the reply is parsed as the generic
     * BaseRequestBean.
     */
    public static void AnnualFeeAmount(String token, String type, String enterprise_id, SuccessCallBack<BaseRequestBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("type", type);
        params.put("enterprise_id", enterprise_id);
        NetworkUtils.POST(Constant.AnnualFeeAmount, params, successCallBack);
    }

    /**
     * Paging values are strings, so a caller passes text such as "1" and "20", which is posted
     * exactly as given.
     */
    public static void PatentList(String token, String enterprise_id, String page, String rows, String keywords, String type, String patent_status, SuccessCallBack<AnnualFeePatentListBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("enterprise_id", enterprise_id);
        params.put("page", page);
        params.put("rows", rows);
        params.put("keywords", keywords);
        params.put("type", type);
        params.put("patent_status", patent_status);
        NetworkUtils.POST(Constant.AnnualFeePatentList, params, successCallBack);
    }

    /**
     * Posts to the same AnnualFeePatentList endpoint as PatentList, but sends the type under the
     * key patent_type and sends no enterprise_id.
     */
    public static void MyPatentList(String token, String keywords, String page, String rows, String patent_type, String patent_status, SuccessCallBack<AnnualFeePatentListBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("keywords", keywords);
        params.put("page", page);
        params.put("rows", rows);
        params.put("patent_type", patent_type);
        params.put("patent_status", patent_status);
        NetworkUtils.POST(Constant.AnnualFeePatentList, params, successCallBack);
    }

    /**
     * Same as the overload above plus enterprise_id. Java chooses this one when seven strings are
     * passed and the other when six are passed.
     */
    public static void MyPatentList(String token, String keywords,String enterprise_id,String page, String rows,String patent_type, String patent_status, SuccessCallBack<AnnualFeePatentListBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("keywords", keywords);
        params.put("enterprise_id", enterprise_id);
        params.put("page", page);
        params.put("rows", rows);
        params.put("patent_type", patent_type);
        params.put("patent_status", patent_status);
        NetworkUtils.POST(Constant.AnnualFeePatentList, params, successCallBack);
    }

    /**
     * The pending-bill list reuses AnnualFeePatentListBean as its result type and sends paging
     * plus a type filter.
     */
    public static void ReadyPayBill(String token, String enterprise_id, String page, String rows, String type, SuccessCallBack<AnnualFeePatentListBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("enterprise_id", enterprise_id);
        params.put("page", page);
        params.put("rows", rows);
        params.put("type", type);
        NetworkUtils.POST(Constant.ReadyPayBill, params, successCallBack);
    }

    /**
     * ids goes out as one string value, exactly as the caller built it.
     */
    public static void WaitPayList(String ids, String token, SuccessCallBack<AnnualFeePayListBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("ids", ids);
        params.put("token", token);
        NetworkUtils.POST(Constant.WaitPayList, params, successCallBack);
    }

    /**
     * Paged payment history for the logged-in token, with page and rows passed as text.
     */
    public static void PayRecordList(String token, String page, String rows, SuccessCallBack<PayRecordBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("rows", rows);
        NetworkUtils.POST(Constant.PayRecordList, params, successCallBack);
    }

    /**
     * Sends the ids string and the token, and the outcome is read from BaseRequestBean.
     */
    public static void DeletePayRecord(String token, String ids, SuccessCallBack<BaseRequestBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("ids", ids);
        NetworkUtils.POST(Constant.DeletePayRecord, params, successCallBack);
    }

    /**
     * Both AliPay overloads build identical seven-field maps. Only the POST helper they call
     * differs.
     */
    public static void AliPay(String token, String ids, String is_invoice, String channel, String invoice_id, String type, String enterprise_id, SuccessCallBack<AliPayBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("ids", ids);
        params.put("is_invoice", is_invoice);
        params.put("channel", channel);
        params.put("invoice_id", invoice_id);
        params.put("type", type);
        params.put("enterprise_id", enterprise_id);
        NetworkUtils.POST(Constant.AliPay, params, successCallBack);
    }

    /**
     * The fully qualified name is needed because the simple name NetworkUtils already refers to
     * the imported business class.
     */
    public static void AliPay(Activity activity, String token, String ids, String is_invoice, String channel, String invoice_id, String type, String enterprise_id, SuccessCallBack<AliPayBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("ids", ids);
        params.put("is_invoice", is_invoice);
        params.put("channel", channel);
        params.put("invoice_id", invoice_id);
        params.put("type", type);
        params.put("enterprise_id", enterprise_id);
        com.brasaro.yunhulu.cloudgourd.network.NetworkUtils.POST(activity,Constant.AliPay, params, successCallBack);
    }

    /**
     * Builds the same seven fields as AliPay, but the reply is parsed as WXPayBean.
     */
    public static void wxPay(String token, String ids, String is_invoice, String channel, String invoice_id, String type, String enterprise_id, SuccessCallBack<WXPayBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("ids", ids);
        params.put("is_invoice", is_invoice);
        params.put("channel", channel);
        params.put("invoice_id", invoice_id);
        params.put("type", type);
        params.put("enterprise_id", enterprise_id);
        NetworkUtils.POST(Constant.AliPay, params, successCallBack);
    }

    /**
     * The Activity overload sends the same map through the cloudgourd helper, passing the activity
     * along.
     */
    public static void wxPay(Activity activity, String token, String ids, String is_invoice, String channel, String invoice_id, String type, String enterprise_id, SuccessCallBack<WXPayBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("ids", ids);
        params.put("is_invoice", is_invoice);
        params.put("channel", channel);
        params.put("invoice_id", invoice_id);
        params.put("type", type);
        params.put("enterprise_id", enterprise_id);
        com.brasaro.yunhulu.cloudgourd.network.NetworkUtils.POST(activity,Constant.AliPay, params, successCallBack);
    }

    /**
     * Pay exists only in the Activity form. It sends the same seven fields to AnnualFeePay and
     * reads the reply as BaseRequestBean.
     */
    public static void Pay(Activity activity, String token, String ids, String is_invoice, String channel, String invoice_id, String type, String enterprise_id, SuccessCallBack<BaseRequestBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("ids", ids);
        params.put("is_invoice", is_invoice);
        params.put("channel", channel);
        params.put("invoice_id", invoice_id);
        params.put("type", type);
        params.put("enterprise_id", enterprise_id);
        com.brasaro.yunhulu.cloudgourd.network.NetworkUtils.POST(activity,Constant.AnnualFeePay, params, successCallBack);
    }

    /**
     * Tax sends ids, type and enterprise_id without the invoice and channel fields used by the
     * payment calls.
     */
    public static void Tax(String token, String ids,String type, String enterprise_id, SuccessCallBack<TaxBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("ids", ids);
        params.put("type", type);
        params.put("enterprise_id", enterprise_id);
        NetworkUtils.POST(Constant.Tax, params, successCallBack);
    }

    /**
     * Same map as the overload above, routed through the cloudgourd helper with the activity.
     */
    public static void Tax(Activity activity, String token, String ids,String type, String enterprise_id, SuccessCallBack<TaxBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("ids", ids);
        params.put("type", type);
        params.put("enterprise_id", enterprise_id);
        com.brasaro.yunhulu.cloudgourd.network.NetworkUtils.POST(activity,Constant.Tax, params, successCallBack);
    }

    /**
     * Takes a single id rather than ids and posts it to AnnualFeeDetail.
     */
    public static void SubstitutePayList(String token, String id, SuccessCallBack<SubstitutePayBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        NetworkUtils.POST(Constant.AnnualFeeDetail, params, successCallBack);
    }

    /**
     * The search text is placed under the literal key "string".
     */
    public static void Organization(String token, String string, SuccessCallBack<OrganizationBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("string", string);
        NetworkUtils.POST(Constant.Organization, params, successCallBack);
    }

    /**
     * Only a type is sent, with no token.
     */
    public static void StandYearFee(String  type, SuccessCallBack<StandYearFeeBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("type", type);
        NetworkUtils.POST(Constant.StandYearFee, params, successCallBack);
    }

    /**
     * All seven inputs, dates and years included, are strings passed through without parsing, so
     * their format is left entirely to the caller.
     */
    public static void PatentStandFee(String publication_date,
                                      String patent_no,String type,String jh,
                                      String application_date,String pay_year,String reduce_year,
                                      SuccessCallBack<PatentStandFeeBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("publication_date", publication_date);
        params.put("patent_no", patent_no);
        params.put("type", type);
        params.put("jh", jh);
        params.put("application_date", application_date);
        params.put("pay_year", pay_year);
        params.put("reduce_year", reduce_year);
        NetworkUtils.POST(Constant.PatentStandYearFee, params, successCallBack);
    }

    /**
     * Paged index search by a type and value pair, with no token attached.
     */
    public static void PatentSearchIndex(String type, String value, String page,String rows, SuccessCallBack<PatentSearchIndexBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("type", type);
        params.put("value", value);
        params.put("page", page);
        params.put("rows", rows);
        NetworkUtils.POST(Constant.PatentSearchIndex, params, successCallBack);
    }

    /**
     * An empty map is still passed, so the POST helper receives a parameter map even when there is
     * nothing to send.
     */
    public static void GetAlgorithm(SuccessCallBack<AlgorithmBean> successCallBack){
        HashMap<String,String> params = new HashMap<>();
        NetworkUtils.POST(Constant.GetAlgorithm, params, successCallBack);
    }
}
