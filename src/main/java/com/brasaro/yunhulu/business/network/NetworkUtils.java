/*
 * Wraps OkHttpUtils to send GET, form POST, multipart upload and JSON POST requests, to download
 * files, and to check the active network type. Each typed method (GET, POST, PostFile, PostJson)
 * delegates to a raw method that reports the body as a string through a StringCallback. The typed
 * wrapper then passes that string to SuccessCallBack unchanged when mType is String, or parses it
 * into mType with JSONUtils. Form POSTs also add the token stored in PreferencesUtils and a
 * User-Agent built from channel, package, version and device, and they check the reply's resCode
 * before the caller sees it.
 */
package com.brasaro.yunhulu.business.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.brasaro.yunhulu.business.GourdApplication;
import com.brasaro.yunhulu.business.R;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.helper.ChannelHelper;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.utils.ToastUtils;
import com.brasaro.yunhulu.framework.BaseApplication;
import com.brasaro.yunhulu.framework.dispatcher.Dispatcher;
import com.brasaro.yunhulu.framework.utils.AppCenter;
import com.brasaro.yunhulu.framework.utils.JSONUtils;
import com.brasaro.yunhulu.framework.utils.LogUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.brasaro.yunhulu.framework.utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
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
    /**
     * Returns the given header map, or a new empty one when it is null, so builder.headers never
     * receives null; no common headers are added here.
     */
    private static HashMap<String, String> publicHeaders(HashMap<String, String> headers) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        return headers;
    }

    /**
     * Builds a new envelope map of platform, framework version, app version, Unix time in seconds
     * and the stored imei, with the caller's params nested under reqData; the caller's map is not
     * modified.
     */
    private static HashMap<String, Object> publicParams(HashMap<String, String> params) {
        HashMap<String, Object> reqParams = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        // Milliseconds are divided by 1000 to get whole seconds, so 12345678 ms becomes 12345.
        long timestamp = calendar.getTimeInMillis() / 1000;

        // plantform
        reqParams.put("platform", "Android");
        // version
        reqParams.put("frameworkVersion", AppCenter.INSTANCE.runtimeVersion());
        reqParams.put("appVersion", AppCenter.INSTANCE.appVersion());
        // timestamp
        reqParams.put("timestamp", timestamp + "");
        // addedInfo
        // 添加imei
        String imei = String.valueOf(PreferencesUtils.get("imei", ""));
        // imei is included only when a non-empty value has been stored under that key.
        if (!TextUtils.isEmpty(imei)) {
            reqParams.put("imei", imei);
        }
        // pack data
        if (params != null) {
            // A null params map leaves reqData out entirely instead of storing null.
            reqParams.put("reqData", params);
        }
        return reqParams;
    }

    private static String postBody(HashMap<String, String> params) {
        publicParams(params);
        String postBody = JSONUtils.toJson(params);
        return postBody;
    }

    private static String encrypt(String plainText) {
        return plainText;
    }

    private static String decrypt(String cipherText) {
        return cipherText;
    }

    private static void verifyResponse(String response) {
        if (response == null) {
            return;
        }
        try {
            RespondBean respondBean = JSONUtils.fromJson(response, RespondBean.class);
            if (respondBean != null && respondBean.getResCode().equals("login0003")) {
                ToastUtils.showShort(BaseApplication.getContext().getString(R.string.common_logout_outofdate));
                Dispatcher.dispatch("native://user?module=logout&force=1", BaseApplication.getContext());
            }
        } catch (Exception e) {
            LogUtils.e(e, e.getMessage());
        }
    }


    /**
     * get 请求
     *
     * @param url
     * @param callback
     */
    public static <T> void GET(String url, SuccessCallBack<T> callback) {
        // Delegates to the three-argument GET with no query params.
        GET(url, null, callback);
    }

    /**
     * get 请求
     *
     * @param url
     * @param params
     * @param callback
     */
    public static <T> void GET(String url, HashMap<String, String> params, final SuccessCallBack<T> callback) {
        // The JSON form of params is built only for the log line; the request itself passes params
        // to getRAW as query parameters.
        String getBody = JSONUtils.toJson(params);
        Log.e("getBody", getBody);
        getRAW(url, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport errors reach the caller as an empty RespondBean, so onFailure carries
                // no error details.
                RespondBean respondBean = new RespondBean();
                callback.onFailure(respondBean);
            }

            @Override
            public void onResponse(String response, int id) {
                // A null body triggers neither onSuccess nor onFailure.
                if (null != response) {
                    try {
                        // Comparing mType with String.class lets callers ask for the unparsed
                        // body. Any other type is parsed from JSON, and an exception thrown while
                        // parsing or inside onSuccess is turned into onFailure.
                        if (callback.mType == String.class) {
                            callback.onSuccess((T) response);
                        } else {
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
     * getRAW 请求
     *
     * @param url
     * @param params
     * @param callback
     */
    public static <T> void getRAW(String url, HashMap<String, String> params, final StringCallback callback) {
        // Sends a GET with an empty header map and params as the query, forwarding errors and
        // bodies to the caller unchanged; unlike postRAW, no token, User-Agent or resCode check is
        // applied.
        GetBuilder builder = OkHttpUtils.get().url(url);
        builder.headers(publicHeaders(null)).params(params).build().execute(new StringCallback() {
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
     * postRAW  自定义返回参数
     *
     * @param url
     * @param callback
     */

    public static <T> void postRAW(String url, HashMap<String, String> params, final StringCallback callback) {
        publicParams(params);
        // When a non-empty token is stored it is sent as a form field. A new map is created if the
        // caller passed null; otherwise the token is written into the caller's own map.
        if (!TextUtils.isEmpty(StringUtils.toString(PreferencesUtils.get("token", "")))) {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put("token", StringUtils.toString(PreferencesUtils.get("token", "")));
        }
        //测试打印（不含token）
        HashMap<String, String> logParams = params == null ? null : new HashMap<>(params);
        if (logParams != null) {
            logParams.remove("token");
        }
        String postBody = JSONUtils.toJson(logParams);
        Log.e("postBody", postBody);

        // Of the request methods here, only this form POST sends the custom User-Agent from
        // getUserAgent.
        PostFormBuilder builder = OkHttpUtils.post().url(url).addHeader("User-Agent", getUserAgent());
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                //测试打印
                Log.e("Response", response);
                // The body is parsed as a RespondBean envelope only to inspect resCode and succ; a
                // body that fails to parse or parses to null goes to the callback unchanged.
                Gson gson = new Gson();
                RespondBean respondBean;
                try {
                    respondBean = gson.fromJson(response, RespondBean.class);
                } catch (Exception e) {
                    respondBean = null;
                }
                if (respondBean == null) {
                    callback.onResponse(response, id);
                    return;
                }
                // For resCode login0003 the stored token is cleared and a toast is shown, and the
                // caller's callback is not invoked, so a SuccessCallBack given to POST receives
                // neither success nor failure.
                if (respondBean.getResCode() != null && respondBean.getResCode().equals("login0003")) {
                    ToastUtils.showShort("账号已在其他设备登录，请重新登录");
                    PreferencesUtils.put("token", "");
                } else if (respondBean.isSucc()) {
                    callback.onResponse(response, id);
                } else {
                    callback.onResponse(response, id);
                    ToastUtils.showLong(respondBean.getMsg());
                }
            }
        });
    }

    /**
     * postFileRAW  上传文件，自定义返回参数
     * 实际请求地址固定为 Constant.EnterpriseClaim
     *
     * @param url
     * @param callback
     */
    public static <T> void postFileRAW(String url, HashMap<String, String> params, String name, String fileName, File file, final StringCallback callback) {
        // The file is sent as a multipart part under the given form name and file name, with
        // params as text fields; no token, User-Agent or resCode check is added.
        PostFormBuilder builder = OkHttpUtils.post().addFile(name, fileName, file).url(Constant.EnterpriseClaim);
        builder.params(params).build().execute(new StringCallback() {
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
     * post 请求
     *
     * @param url
     * @param params
     * @param callback
     */
    public static <T> void POST(String url, HashMap<String, String> params, final SuccessCallBack<T> callback) {
        // Converts postRAW's string result into SuccessCallBack calls by the same rules as GET:
        // raw string for String, JSON parsing otherwise, and onFailure with an empty RespondBean
        // on error.
        postRAW(url, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                RespondBean respondBean = new RespondBean();
                callback.onFailure(respondBean);
            }

            @Override
            public void onResponse(String response, int id) {
                if (null != response) {
                    try {
                        if (callback.mType == String.class) {
                            callback.onSuccess((T) response);
                        } else {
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
     * 上传文件
     *
     * @param url
     * @param params
     * @param callback
     */
    public static <T> void PostFile(String url, HashMap<String, String> params, String name, String fileName, File file, final SuccessCallBack<T> callback) {
        JSONUtils.toJson(params);
        // Converts the upload reply by the same rules as GET. The url argument is passed through,
        // but the request target is set inside postFileRAW.
        postFileRAW(url, params, name, fileName, file, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                RespondBean respondBean = new RespondBean();
                callback.onFailure(respondBean);
            }

            @Override
            public void onResponse(String response, int id) {
                if (null != response) {
                    try {
                        if (callback.mType == String.class) {
                            callback.onSuccess((T) response);
                        } else {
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
     * post json 请求
     *
     * @param url
     */
    public static <T> void PostJson(String url, String json, final SuccessCallBack<T> callback) {
        // Sends json as the request body and converts the reply by the same rules as GET, so a
        // null body produces no callback.
        PostJsonRaw(url, json, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                RespondBean respondBean = new RespondBean();
                callback.onFailure(respondBean);
            }

            @Override
            public void onResponse(String response, int id) {
                if (null != response) {
                    try {
                        if (callback.mType == String.class) {
                            callback.onSuccess((T) response);
                        } else {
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

    public static <T> void PostJsonRaw(String url, String json, final StringCallback callback) {
        // Posts the string unchanged with the content type application/json and charset utf-8. No
        // token, User-Agent or common params are added, so anything else must already be inside
        // json.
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
     * 下载文件
     */
    public static void Download(final String url, FileCallBack callback) {
        Log.e("DownLoadUrl", url);
        GetBuilder builder = OkHttpUtils.get().url(url);
        // Null headers and params mean the URL is fetched as given; the FileCallBack passed in
        // handles saving the body and reporting progress.
        builder.headers(null).params(null).build().execute(callback);
    }

    /**
     * 网络是否连接
     *
     * @return
     */
    public static boolean isNetworkConnected() {
        Context context = BaseApplication.getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which gives false here;
        // otherwise the result follows isConnected.
        return ni != null && ni.isConnected();
    }


    /**
     * 判断WIFI网络是否可用
     *
     * @return
     */
    public static boolean isWifiConnected() {
        Context context = BaseApplication.getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // Only the type of the active network is checked, and isConnected is not consulted.
            // While mobile data is the active network this returns false, even if Wi-Fi is also
            // associated.
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断MOBILE网络是否可用
     *
     * @return
     */
    public static boolean isMobileConnected() {
        Context context = BaseApplication.getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // Same check as isWifiConnected, but for TYPE_MOBILE; a null manager or no active
            // network gives false.
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;

    }

    private static String getMD5Digest(String msg) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(msg.getBytes());
            byte[] val = md5.digest();
            return toPlusHex(val);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private static String toPlusHex(byte[] val) {
        BigInteger bi = new BigInteger(val);
        String s = bi.abs().toString(16);
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        return s;
    }


    private static String getUserAgent() {
        String systemModel = SystemUtil.getSystemModel();
        String systemVersion = SystemUtil.getSystemVersion();
        String deviceBrand = SystemUtil.getDeviceBrand();
        // Channel and "Android/" are joined without a separator, and so are brand and model. For
        // example, channel qfc, brand Brand, model X1 and OS 12 give
        // qfcAndroid/<package>/<version>/BrandX1/12.
        return ChannelHelper.getChannel(GourdApplication.getContext())
                + "Android/"
                + AppCenter.INSTANCE.packageName() + "/"
                + AppCenter.INSTANCE.appVersion() + "/"
                + deviceBrand + systemModel + "/"
                + systemVersion;
    }


}
