/*
 * Wraps the invoice record endpoints for add, modify, delete and list. Each takes the login token
 * and posts a fresh HashMap of string fields to a Constant URL, with the reply going to the
 * SuccessCallBack. Add and modify both post to the AddInvoice URL, and the only difference in
 * their requests is the extra id field that ModifyInvoice sends.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.InvoiceListBean;

import java.util.HashMap;

public class InvoiceNetWork {

    public static void AddInvoice(String token, String title, String contacts, String phone, String address, String type, String tax_no, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("title", title);
        params.put("contacts", contacts);
        params.put("phone", phone);
        params.put("address", address);
        params.put("type", type);
        params.put("tax_no", tax_no);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.AddInvoice, params, successCallBack);
    }

    /**
     * Sends every AddInvoice field again plus id, so the caller passes the full record, not just
     * the fields that changed.
     */
    public static void ModifyInvoice(String token, String title, String contacts, String phone, String address, String type, String tax_no, String id, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("title", title);
        params.put("contacts", contacts);
        params.put("phone", phone);
        params.put("address", address);
        params.put("type", type);
        params.put("tax_no", tax_no);
        params.put("id", id);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.AddInvoice, params, successCallBack);
    }

    /**
     * ids is one string, so the caller builds any set of several ids into it.
     */
    public static void DeleteInvoice(String token, String ids, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("ids", ids);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.DeleteInvoice, params, successCallBack);
    }

    /**
     * Token only, and the reply is parsed as an InvoiceListBean.
     */
    public static void InvoiceList(String token, SuccessCallBack<InvoiceListBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.InvoiceList, params, successCallBack);
    }

}
