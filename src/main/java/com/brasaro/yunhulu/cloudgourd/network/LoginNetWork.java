/*
 * Wraps each account call (SMS code, registration, password login, phone login, password reset,
 * login info, password check and set) as a static method that packs its arguments into a string
 * map and posts it to one endpoint from Constant. The methods share no state and need no call
 * order; each result comes back only through the SuccessCallBack given by the caller. Overloads
 * without an Activity go through the business-layer NetworkUtils, while those taking an Activity
 * use the NetworkUtils of this same package.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import android.app.Activity;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.GetLoginInfoBean;
import com.brasaro.yunhulu.cloudgourd.bean.PhoneLogin;
import com.brasaro.yunhulu.cloudgourd.bean.WebResult;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.HashMap;

/**
 * 网络处理类
 */

public class LoginNetWork {

    /**
     * 获取验证码
     *
     * @param cellphone
     * @param serialNum
     * @param successCallBack
     */
    public static void GetSmsCode(String cellphone,
                                  String serialNum,
                                  SuccessCallBack<WebResult> successCallBack) {
        // The source is fixed here, unlike Register and PhoneLogin, which take it from the caller.
        HashMap<String, String> params = new HashMap<>();
        params.put("cellphone", cellphone);
        params.put("serialNum", serialNum);
        params.put("source", "qifucha");
        // Posts without an Activity, so the shared business-layer helper is used instead of the
        // local one.
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.SendSmsVerifyCode, params, successCallBack);
    }

    /**
     * 注册
     *
     * @param consumername
     * @param password
     * @param serialNum
     * @param smsCode
     * @param source
     * @param successCallBack
     */
    public static void Register(String consumername,
                                String password,
                                String serialNum,
                                String smsCode,
                                String source,
                                SuccessCallBack<WebResult> successCallBack) {

        // Each key is put once, so a null argument is stored as a null value rather than dropped.
        HashMap<String, String> params = new HashMap<>();
        params.put("consumername", consumername);
        params.put("password", password);
        params.put("serialNum", serialNum);
        params.put("smsCode", smsCode);
        params.put("source", source);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.Register, params, successCallBack);
    }

    /**
     * 登录请求
     *
     * @param consumername    用户名
     * @param password        密码
     * @param successCallBack 成功回调
     */

    public static void Login(String consumername,
                             String password,
                             SuccessCallBack<BaseRequestBean> successCallBack) {

        // This overload sends no source, unlike the Activity overload below.
        HashMap<String, String> params = new HashMap<>();
        params.put("consumername", consumername);
        params.put("password", password);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.Login, params, successCallBack);
    }

    /**
     * Same credentials as the overload above, plus a fixed source, posted with the Activity
     * through the local NetworkUtils.
     */
    public static void Login(Activity activity, String consumername,
                             String password,
                             SuccessCallBack<BaseRequestBean> successCallBack) {

        HashMap<String, String> params = new HashMap<>();
        params.put("consumername", consumername);
        params.put("password", password);
        params.put("source", "qifucha");
        NetworkUtils.POST(activity, Constant.Login, params, successCallBack);
    }

    /**
     * 忘记密码
     *
     * @param cellphone
     * @param serialNum
     * @param password1
     * @param password2
     * @param smsCode
     * @param successCallBack
     */
    public static void ForgotPwd(String cellphone,
                                 String serialNum,
                                 String password1,
                                 String password2,
                                 String smsCode,
                                 SuccessCallBack<WebResult> successCallBack) {

        // Both passwords go to the server as given; they are not compared here.
        HashMap<String, String> params = new HashMap<>();
        params.put("cellphone", cellphone);
        params.put("serialNum", serialNum);
        params.put("password1", password1);
        params.put("password2", password2);
        params.put("smsCode", smsCode);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.ForgotPwd, params, successCallBack);
    }

    //获取登录信息
    public static void GetLoginInfo(String token,
                                    SuccessCallBack<GetLoginInfoBean> successCallBack) {
        // Only the token is sent, and the answer is parsed into GetLoginInfoBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.GetLoginInfo, params, successCallBack);
    }


    /**
     * 手机登录接口
     *
     * @param consumername
     * @param serialNum
     * @param smsCode
     * @param source
     * @param successCallBack
     */
    public static void PhoneLogin(Activity activity, String consumername,
                                  String serialNum,
                                  String smsCode,
                                  String source,
                                  SuccessCallBack<BaseRequestBean> successCallBack) {

        // This overload sends no invite codes or uuid, and its callback receives a
        // BaseRequestBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("consumername", consumername);
        params.put("serialNum", serialNum);
        params.put("smsCode", smsCode);
        params.put("source", source);
        NetworkUtils.POST(activity, Constant.PhoneLogin, params, successCallBack);
    }

    public static void PhoneLogin(Activity activity, String consumername,
                                  String serialNum,
                                  String smsCode,
                                  String inviteCode,
                                  String temporaryInviteCode,
                                  String source,
                                  SuccessCallBack<PhoneLogin> successCallBack) {

        // Shares the PhoneLogin endpoint with the overload above but adds both invite codes and a
        // uuid, and its callback receives a PhoneLogin bean instead.
        HashMap<String, String> params = new HashMap<>();
        params.put("consumername", consumername);
        params.put("serialNum", serialNum);
        params.put("smsCode", smsCode);
        params.put("source", source);
        params.put("inviteCode", inviteCode);
        params.put("temporaryInviteCode", temporaryInviteCode);
        // The uuid is read from the stored "imei" preference with an empty default, so the key is
        // always present, even when nothing was saved.
        String uuid = String.valueOf(PreferencesUtils.get("imei", ""));
        params.put("uuid", uuid);
        NetworkUtils.POST(activity, Constant.PhoneLogin, params, successCallBack);
    }


    /***
     * 检查是否已设置密码
     */
    public static void HasPassWord(Activity activity, String token, SuccessCallBack<BaseRequestBean> successCallBack) {
        // Sends only the token; whether a password exists comes back in the BaseRequestBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        NetworkUtils.POST(activity, Constant.HasPassWord, params, successCallBack);
    }

    /***
     * 设置密码
     */
    public static void SetPassWord(Activity activity,
                                   String token,
                                   String newpassword,
                                   String repassword,
                                   String inviteCode,
                                   SuccessCallBack<BaseRequestBean> successCallBack) {
        // The token identifies the account; the two new passwords and the invite code are posted
        // as given, with no check here that the passwords match.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("newpassword", newpassword);
        params.put("repassword", repassword);
        params.put("inviteCode", inviteCode);
        NetworkUtils.POST(activity, Constant.SetPassWord, params, successCallBack);
    }

}
