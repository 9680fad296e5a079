/*
 * Wraps the account, profile and invite endpoints. Each static method packs its arguments into a
 * new HashMap under the field names written here and posts them to a Constant URL, handing the
 * parsed bean to the given SuccessCallBack. Most calls carry only the login token. No state is
 * kept between calls, so they can run in any order. ApplicationInviteCode alone goes through the
 * same-package NetworkUtils with an Activity, and the rest use the business-layer NetworkUtils.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import android.app.Activity;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.HasApplyCodeBean;
import com.brasaro.yunhulu.cloudgourd.bean.MineInfoBean;
import com.brasaro.yunhulu.cloudgourd.bean.NationalCityBean;
import com.brasaro.yunhulu.cloudgourd.bean.RedPackageBean;

import java.util.HashMap;

public class ConsumerInfoNetWork {

    public static void ConsumerInfo(String token, SuccessCallBack<MineInfoBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.ConsumerInfo, params, successCallBack);
    }

    /**
     * Whatever the method name suggests, this posts to the Constant.InviteCode URL and reads the
     * reply as a plain BaseRequestBean.
     */
    public static void InviteCount(String token, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.InviteCode, params, successCallBack);
    }

    public static void HasApplyCode(String token, SuccessCallBack<HasApplyCodeBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.HasApplyCode, params, successCallBack);
    }

    /**
     * Edits one profile field per call: consumerField names the field and consumerValue carries
     * its new value, so changing two fields takes two requests.
     */
    public static void ModifyInfo(String token, String consumerField, String consumerValue, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("consumerField", consumerField);
        params.put("consumerValue", consumerValue);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.ModifyInfo, params, successCallBack);
    }

    /**
     * All three passwords are sent exactly as given, and nothing here compares newpassword with
     * repassword before the request goes out.
     */
    public static void ModifyPassword(String token, String newpassword, String repassword, String oldpassword, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("newpassword", newpassword);
        params.put("repassword", repassword);
        params.put("oldpassword", oldpassword);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.ModifyPassword, params, successCallBack);
    }

    /**
     * CheckSalesMan and CheckAgent differ only in their URL: both send just the token and get a
     * BaseRequestBean back.
     */
    public static void CheckSalesMan(String token, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.CheckSalesMan, params, successCallBack);
    }

    public static void CheckAgent(String token, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.CheckAgent, params, successCallBack);
    }

    /**
     * The join calls mirror the check calls, sending only the token to their own Constant URL.
     */
    public static void SalesManJoin(String token, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.SalesManJoin, params, successCallBack);
    }

    public static void AgentJoin(String token, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.AgentJoin, params, successCallBack);
    }

    /**
     * contactWay and content are sent as free text alongside the token.
     */
    public static void FeedBack(String token, String contactWay, String content, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("contactWay", contactWay);
        params.put("content", content);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.FeedBack, params, successCallBack);
    }

    /**
     * Sends an empty map, so the request carries no token or other field, and the reply is read as
     * a NationalCityBean.
     */
    public static void NationalCity(SuccessCallBack<NationalCityBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.NationalCity, params, successCallBack);
    }

    /**
     * Sends the applicant's name, province and city ids, reason and type in one request, and hands
     * the Activity to the same-package NetworkUtils.POST rather than the business-layer one.
     */
    public static void ApplicationInviteCode(Activity activity,
            String token, String name, String provinceId, String cityId, String reason, String type, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("name", name);
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("reason", reason);
        params.put("type", type);
        NetworkUtils.POST(activity, Constant.ApplicationCode, params, successCallBack);
    }

    /**
     * Token-only request whose reply is parsed as a RedPackageBean.
     */
    public static void RedPackage(String token, SuccessCallBack<RedPackageBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.RedPackage, params, successCallBack);
    }

}
