/*
 * Wraps the OkHttpUtils request builders in static helpers for GET, form POST, multipart upload,
 * JSON POST and download, plus connectivity checks and a User-Agent builder. Each request has a
 * RAW variant that hands the body string to a StringCallback. Each also has a typed variant (GET,
 * POST, PostFile, PostJson) that wraps the RAW one and turns the body into the SuccessCallBack's
 * mType, or passes it through as text when mType is String. The POST and upload paths that take an
 * Activity first parse the body as a RespondBean. On result code login0003 they clear the stored
 * token and replace the activity with LoginActivity instead of answering the caller. The token and
 * imei are read from PreferencesUtils, and version details come from AppCenter.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.brasaro.yunhulu.business.helper.ChannelHelper;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.utils.ToastUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.framework.BaseApplication;
import com.brasaro.yunhulu.framework.dispatcher.Dispatcher;
import com.brasaro.yunhulu.framework.utils.AppCenter;
import com.brasaro.yunhulu.framework.utils.JSONUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.brasaro.yunhulu.framework.utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

public class NetworkUtils {

    // add public headers
    private static HashMap<String, String> publicHeaders(HashMap<String, String> headers) {
        // A null map is replaced by a new empty one and no entries are added, so getRAW, which
        // passes null, always sends an empty header map.
        if (headers == null) {
            headers = new HashMap<>();
        }

        return headers;
    }

    // ============================== 开始 公共参数 ==============================
    private static HashMap<String, Object> publicParams(HashMap<String, String> params) {
        // Builds the common envelope: platform, framework and app versions, a timestamp in
        // seconds, the stored imei only when it is non-empty, and the caller's params nested under
        // reqData when they are not null. The caller's map itself is not modified.
        HashMap<String, Object> reqParams = new HashMap<>();

        Calendar calendar = Calendar.getInstance();
        // Milliseconds divided by 1000 with integer truncation, so 12345 ms becomes 12; the value
        // is stored as a string.
        long timestamp = calendar.getTimeInMillis()/1000;

        reqParams.put("platform", "Android");
        reqParams.put("frameworkVersion", AppCenter.INSTANCE.runtimeVersion());
        reqParams.put("appVersion", AppCenter.INSTANCE.appVersion());
        reqParams.put("timestamp", timestamp+"");

        String imei = String.valueOf(PreferencesUtils.get("imei", ""));
        if (!TextUtils.isEmpty(imei)) {
            reqParams.put("imei", imei);
        }

        if(params != null) {
            reqParams.put("reqData", params);
        }

        return  reqParams;
    }

    private static String postBody(HashMap<String, String> params) {
        HashMap<String, Object> requestParams = publicParams(params);

        String postBody = JSONUtils.toJson(params);
        return postBody;
    }

    private static String encrypt(String request) {
        return request;
    }

    private static String decrypt(String response) {
        return response;

    }

    private static void verifyResponse(String response) {
        if (response != null) {
            try {
                RespondBean respondBean = JSONUtils.fromJson(response, RespondBean.class);
                if (respondBean != null && respondBean.getResCode().equals("login0003")) {
                    ToastUtils.showShort( BaseApplication.getContext().getString(R.string.common_logout_outofdate));
                    Dispatcher.dispatch("native://user?module=logout&force=1", BaseApplication.getContext());
                }
            } catch (Exception e) {
                // ignore exception
            }
        }
    }

    /**
     * Parses the body with a fresh Gson into a RespondBean and returns it. A parse exception or a
     * null result (Gson yields null for null or empty input) is reported through callback.onError
     * with a null Call and the same id, and null is returned so the caller can just stop.
     */
    private static RespondBean parseRespond(String response, StringCallback callback, int id) {
        try {
            RespondBean respondBean = new Gson().fromJson(response, RespondBean.class);
            if (respondBean != null) {
                return respondBean;
            }
        } catch (Exception e) {
            callback.onError(null, e, id);
            return null;
        }
        // Reached only when parsing succeeded but produced null, so the error describes an empty
        // response.
        callback.onError(null, new IllegalStateException("Empty response"), id);
        return null;
    }

    /**
     * Sends no query parameters; the typed result arrives through the three-argument overload.
     */
    public static <T> void GET(String url, SuccessCallBack<T> callback) {
        GET(url, null, callback);
    }

    /**
     * Runs getRAW and adapts its text callback to the typed one. A transport error becomes
     * onFailure with an empty RespondBean. A body is handed over as-is when mType is String, or
     * parsed into mType otherwise. Any exception while parsing, or thrown from inside onSuccess,
     * also ends in onFailure, so a throwing onSuccess leads to a second notification.
     */
    public static <T> void GET(String url, HashMap<String, String> params, final SuccessCallBack<T> callback) {
        final String json = JSONUtils.toJson(params);

        getRAW(url, params, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                RespondBean respondBean = new RespondBean();
                callback.onFailure(respondBean);
            }

            @Override
            public void onResponse(String response, int id) {
                // A null body notifies neither onSuccess nor onFailure.
                if(response != null) {
                    try{
                        if(callback.mType == String.class){
                            // The unchecked cast holds because T is String whenever mType is
                            // String.class.
                            callback.onSuccess((T)response);
                        }else{
                            T respondBean = JSONUtils.fromJson(response, callback.mType);
                            callback.onSuccess(respondBean);
                        }

                    } catch (Exception e) {
                        RespondBean respondBean = new RespondBean();
                        callback.onFailure(respondBean);
                    }
                }
            }
        });
    }

    /**
     * Builds a GET with params as query parameters and the empty header map from publicHeaders.
     * Both outcomes go to the caller's callback unchanged; nothing is parsed or checked here.
     */
    public static <T> void getRAW(String url, HashMap<String, String> params, final StringCallback callback) {
        OkHttpUtils
                .get()//
                .url(url)//
                .headers(publicHeaders(null))//
                .params(params)//
                .build()//
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callback.onResponse(response, id);
                    }
                });
    }

    /**
     * Posts params as a form body with a User-Agent built from the activity, then screens the
     * reply before the caller sees it.
     */
    public static <T> void postRAW(final Activity activity, String url, HashMap<String, String> params, final StringCallback callback) {
         publicParams(params);


        // When a token is stored it is written into the caller's map, so params must be non-null
        // in that case, and the caller's map still holds the token afterwards.
        if (!TextUtils.isEmpty(StringUtils.toString(PreferencesUtils.get("token", "")))){
            params.put("token",StringUtils.toString(PreferencesUtils.get("token", "")));
        }

        OkHttpUtils.post()//
                .url(url)//
                .addHeader("User-Agent",getUserAgent(activity))
                .params(params)
                .build()//
                .execute( new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Log.e is given the body as its message, so a null body here is
                        // logged as "null".
                        Log.e("Response", String.valueOf(response));
                        Gson gson=new Gson();
                        // A parse failure or null bean has already been reported through
                        // callback.onError inside parseRespond, so returning here avoids a second
                        // notification.
                        RespondBean respondBean=parseRespond(response, callback, id);
                        if (respondBean == null) {
                            return;
                        }
                        // Result code login0003 takes over: the stored token is cleared,
                        // LoginActivity is started from this activity and the activity is
                        // finished. The caller's callback is never called for this reply.
                        if (respondBean.getResCode() != null &&respondBean.getResCode().equals("login0003")){
                            ToastUtils.showShort("账号已在其他设备登录，请重新登录");
                        PreferencesUtils.put("token","");
                            Intent intent=new Intent();
                            intent.setClass(activity, LoginActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }else {
                            // Both branches forward the raw body, so callers still receive failed
                            // replies and must check the result themselves; the failure branch
                            // also shows the server message as a long toast.
                            if (respondBean.isSucc()) {
                                callback.onResponse(response, id);
                            } else {
                                callback.onResponse(response, id);
                                ToastUtils.showLong(respondBean.getMsg());
                            }
                        }
                    }

                });
    }

    /**
     * Multipart POST with one file part under the given field name and file name, plus params as
     * text fields. No User-Agent or token is added, and both outcomes pass straight through.
     */
    public static <T> void postFileRAW(String url, HashMap<String, String> params, String name, String fileName, File file, final StringCallback callback) {

        OkHttpUtils.post()//
                .addFile(name, fileName, file)
                .url(url)//
                .params(params)//
                .build()//
                .execute( new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callback.onResponse(response, id);
                    }
                });
    }

    /**
     * Same upload as the overload above, but the reply goes through parseRespond and the same
     * login0003 handling as postRAW. Unlike postRAW, a non-success reply is forwarded without a
     * toast.
     */
    public static <T> void postFileRAW(final Activity activity, String url, HashMap<String, String> params, String name, String fileName, File file, final StringCallback callback) {

        OkHttpUtils.post()//
                .addFile(name, fileName, file)
                .url(url)//
                .params(params)//
                .build()//
                .execute( new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson=new Gson();
                        RespondBean respondBean=parseRespond(response, callback, id);
                        if (respondBean == null) {
                            return;
                        }
                        if (respondBean.getResCode() !=null &&respondBean.getResCode().equals("login0003")){
                            ToastUtils.showShort("账号已在其他设备登录，请重新登录");
                            PreferencesUtils.put("token","");
                            Intent intent=new Intent();
                            intent.setClass(activity, LoginActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }else {
                            callback.onResponse(response, id);
                        }
                    }
                });
    }

    /**
     * Typed form POST over postRAW, converting the body the same way as GET. Because postRAW
     * already filters the reply, a login0003 reply produces no callback at all. A parse failure
     * inside postRAW reaches onFailure through onError.
     */
    public static <T> void POST(Activity activity, String url, HashMap<String, String> params, final SuccessCallBack<T> callback) {
        postRAW(activity, url, params, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                RespondBean respondBean = new RespondBean();
                callback.onFailure(respondBean);
            }

            @Override
            public void onResponse(String response, int id) {
                // A reply with a failing result code still reaches onSuccess here, parsed into
                // mType.
                if(response != null) {
                    try{
                        if(callback.mType == String.class){
                            callback.onSuccess((T)response);
                        }else{
                            T respondBean = JSONUtils.fromJson(response, callback.mType);
                            callback.onSuccess(respondBean);
                        }

                    } catch (Exception e) {
                        RespondBean respondBean = new RespondBean();
                        callback.onFailure(respondBean);
                    }
                }
            }
        });
    }

    /**
     * Typed wrapper over the upload without an Activity, converting the body the same way as GET.
     */
    public static <T> void PostFile(String url, HashMap<String, String> params, String name, String fileName, File file, final SuccessCallBack<T> callback) {
        final String json = JSONUtils.toJson(params);

        postFileRAW(url, params, name, fileName, file, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                RespondBean respondBean = new RespondBean();
                callback.onFailure(respondBean);
            }

            @Override
            public void onResponse(String response, int id) {
                if(response != null) {
                    try{
                        if(callback.mType == String.class){
                            callback.onSuccess((T)response);
                        }else{
                            T respondBean = JSONUtils.fromJson(response, callback.mType);
                            callback.onSuccess(respondBean);
                        }

                    } catch (Exception e) {
                        RespondBean respondBean = new RespondBean();
                        callback.onFailure(respondBean);
                    }
                }
            }
        });
    }

    /**
     * Typed wrapper over the upload that takes an Activity: a login0003 reply leaves the
     * SuccessCallBack without any call, and a parse failure inside postFileRAW surfaces as
     * onFailure.
     */
    public static <T> void PostFile(final Activity activity, String url, HashMap<String, String> params, String name, String fileName, File file, final SuccessCallBack<T> callback) {
        final String json = JSONUtils.toJson(params);

        postFileRAW(activity, url, params, name, fileName, file, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                RespondBean respondBean = new RespondBean();
                callback.onFailure(respondBean);
            }

            @Override
            public void onResponse(String response, int id) {
                if(response != null) {
                    try{
                        if(callback.mType == String.class){
                            callback.onSuccess((T)response);
                        }else{
                            T respondBean = JSONUtils.fromJson(response, callback.mType);
                            callback.onSuccess(respondBean);
                        }

                    } catch (Exception e) {
                        RespondBean respondBean = new RespondBean();
                        callback.onFailure(respondBean);
                    }
                }
            }
        });
    }

    /**
     * Typed wrapper over PostJsonRaw, with the same String pass-through, mType parsing and
     * onFailure fallback as GET.
     */
    public static <T> void PostJson(String url,String json,final SuccessCallBack<T> callback){
        PostJsonRaw(url, json, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                RespondBean respondBean = new RespondBean();
                callback.onFailure(respondBean);
            }

            @Override
            public void onResponse(String response, int id) {
                if(response != null) {
                    try{
                        if(callback.mType == String.class){
                            callback.onSuccess((T)response);
                        }else{
                            T respondBean = JSONUtils.fromJson(response, callback.mType);
                            callback.onSuccess(respondBean);
                        }

                    } catch (Exception e) {
                        RespondBean respondBean = new RespondBean();
                        callback.onFailure(respondBean);
                    }
                }
            }
        });
    }

    /**
     * Sends json unchanged as the request body with media type application/json in UTF-8. No
     * User-Agent, token or common parameters are added, and the reply is forwarded unchecked.
     */
    public static <T> void PostJsonRaw(String url,String json,final StringCallback callback){
        OkHttpUtils
                .postString()
                .url(url)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callback.onResponse(response, id);
                    }
                });
    }

    /**
     * Plain GET without headers or parameters whose response is handed directly to the given
     * FileCallBack; the URL is logged at error level first.
     */
    public static void Download(String url, FileCallBack callback){
        Log.e("DownLoadUrl",url);
        OkHttpUtils
                .get()
                .url(url)
                .headers(null)
                .params(null)
                .build()
                .execute(callback);
    }

    /**
     * True only when an active network exists and reports itself connected; with no active network
     * it returns false.
     */
    public static boolean isNetworkConnected() {
        Context context = BaseApplication.getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Tests only the type of the active network, not its connected state. Returns false when the
     * manager or the active network is null, or when the type is not Wi-Fi.
     */
    public static boolean isWifiConnected() {
        Context context = BaseApplication.getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same test as isWifiConnected, applied to TYPE_MOBILE.
     */
    public static boolean isMobileConnected() {
        Context context = BaseApplication.getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String getMD5Digest(String str) {
        String md5Digest = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes());
            byte[] val = md5.digest();
            md5Digest = toPlusHex(val);
        } catch (NoSuchAlgorithmException e) {
        }
        return md5Digest;
    }

    private static String toPlusHex(byte[] in) {
        BigInteger bi = new BigInteger(in);
        String hex = bi.abs().toString(16);  // 转十六进制字符串
        // 修正为偶数位字符串
        if ((hex.length() % 2) != 0) {
            hex = "0" + hex;
        }
        return hex;
    }

    /**
     * Appends the channel, "Android/", package name, AppCenter app version, brand, model and OS
     * version. The channel sits directly before "Android/", and brand and model have no separator
     * between them. For example, channel c1, package p, version 1.0, brand B, model M1 and OS 10
     * give c1Android/p/1.0/BM1/10.
     */
    public static String getUserAgent(Context context) {
        String appVersion = SystemUtil.getVersionName(context);
        String model = SystemUtil.getSystemModel();
        String osVersion = SystemUtil.getSystemVersion();
        String brand = SystemUtil.getDeviceBrand();

        String userAgent = "";
        String channel = ChannelHelper.getChannel(context);
        userAgent += channel;
        userAgent += ("Android/" + AppCenter.INSTANCE.packageName() + "/" + AppCenter.INSTANCE.appVersion() + "/");
        userAgent += brand;
        userAgent += model + "/";
        userAgent += osVersion;

        return userAgent;
    }
}
