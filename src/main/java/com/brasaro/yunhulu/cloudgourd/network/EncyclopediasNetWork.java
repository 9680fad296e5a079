/*
 * Builds the form parameters for the encyclopedia endpoints and posts them. Browsing calls (list,
 * detail, related) go through the business NetworkUtils without an Activity, while liking, adding
 * and editing pass an Activity to this package's NetworkUtils. Only the detail call and the three
 * write calls send the token; list and related entries are requested without it.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import android.app.Activity;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.EncyclopediasDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.EncyclopediasListBean;

import java.util.HashMap;

/**
 * description：知产百科相关请求
 */
public class EncyclopediasNetWork {

    /**
     * 百科列表
     *
     * @param keywords 搜索词，空为不过滤
     * @param typeId   百科分类，空为全部
     * @param sort     "Hot" 为热门排序，空为默认
     */
    public static void EncyclopediasList(String keywords, String typeId, String page, String rows, String sort, SuccessCallBack<EncyclopediasListBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        // Every key is put in the map whatever its value; how empty or null values go out is left
        // to NetworkUtils.
        params.put("keywords", keywords);
        params.put("typeId", typeId);
        params.put("page", page);
        params.put("rows", rows);
        params.put("sort", sort);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.EncyclopediasList, params, successCallBack);
    }

    /**
     * 百科详情
     */
    public static void EncyclopediasDetail(String token, String id, SuccessCallBack<EncyclopediasDetailBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.EncyclopediasDetail, params, successCallBack);
    }

    /**
     * 相关推荐
     *
     * @param id 当前百科 id
     */
    public static void RelevantList(String id, String page, String rows, SuccessCallBack<EncyclopediasListBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        // Paged like the main list, but the current entry's id takes the place of the search and
        // sort fields.
        params.put("id", id);
        params.put("page", page);
        params.put("rows", rows);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.RelevantList, params, successCallBack);
    }

    /**
     * 百科点赞
     */
    public static void AddLike(Activity activity, String token, String id, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        // The unqualified NetworkUtils here is this package's class, the one that takes an
        // Activity.
        NetworkUtils.POST(activity, Constant.AddLike, params, successCallBack);
    }

    /**
     * 添加百科
     *
     * @param typeId  分类
     * @param title   词条名称
     * @param content 词条内容
     */
    public static void AddEncyclopedias(Activity activity, String token, String typeId, String title, String content, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // Creating an entry sends no id: type, title and content make up the whole entry.
        params.put("typeId", typeId);
        params.put("title", title);
        params.put("content", content);
        NetworkUtils.POST(activity, Constant.AddEncyclopedias, params, successCallBack);
    }

    /**
     * 编辑百科（提交修改意见，待审核）
     *
     * @param id          百科 id
     * @param description 修改说明
     * @param content     修改后的内容
     */
    public static void ModifyEncyclopedias(Activity activity, String token, String id, String description, String content, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // The edit is sent against the existing entry's id, together with a note and the whole new
        // content rather than a diff.
        params.put("id", id);
        params.put("description", description);
        params.put("content", content);
        NetworkUtils.POST(activity, Constant.ModifyEncyclopedias, params, successCallBack);
    }
}
