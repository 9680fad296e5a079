/*
 * Wraps the news and comment endpoints as static calls. Each call builds a fresh HashMap of string
 * fields and hands it, with a Constant URL and a typed SuccessCallBack, to a POST helper, and the
 * parsed result comes back only through that callback. There are no fields, so calls share no
 * state and can be made in any order. Methods that take an Activity send through the same-package
 * NetworkUtils, while the others name the business-layer NetworkUtils in full.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import android.app.Activity;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.CommentListBean;
import com.brasaro.yunhulu.cloudgourd.bean.ConsultationBean;

import java.util.HashMap;

public class ConsultationNetWork {

    /**
     * Paging values are passed as strings, so the caller turns page and row counts into text
     * before calling, e.g. "1" and "10".
     */
    public static void Consultation(String token, String newsType, String page, String rows, SuccessCallBack<ConsultationBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("newsType", newsType);
        params.put("page", page);
        params.put("rows", rows);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.Consultation, params, successCallBack);
    }

    public static void CommentList(Activity activity, String token, String parent_id, String news_id, String page, String rows, SuccessCallBack<CommentListBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("parent_id", parent_id);
        params.put("news_id", news_id);
        params.put("page", page);
        params.put("rows", rows);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.CommentList, params, successCallBack);
    }

    /**
     * This overload has no Activity and posts through the business-layer NetworkUtils, whereas the
     * overload below goes through the same-package NetworkUtils with the Activity.
     */
    public static void AddPraise(String token, String comment_id, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("comment_id", comment_id);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.AddPraise, params, successCallBack);
    }

    public static void AddPraise(Activity activity, String token, String comment_id, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("comment_id", comment_id);
        NetworkUtils.POST(activity, Constant.AddPraise, params, successCallBack);
    }

    /**
     * Posts the comment text together with its news and parent ids, and the reply is parsed as a
     * CommentListBean.
     */
    public static void AddComment(Activity activity, String token, String parent_id, String news_id, String content, SuccessCallBack<CommentListBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("parent_id", parent_id);
        params.put("news_id", news_id);
        params.put("content", content);
        NetworkUtils.POST(activity, Constant.AddComment, params, successCallBack);
    }

    public static void NewsDetail(String newsId, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        // This key is camelCase, unlike the snake_case news_id the comment calls use, and no token
        // is sent with it.
        params.put("newsId", newsId);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.NewsDetail, params, successCallBack);
    }

}
