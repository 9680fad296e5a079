/*
 * Static request helpers for search screens. Each method copies its arguments into a fresh
 * string-to-string HashMap under fixed server field names, then passes that map, an endpoint from
 * Constant and the caller's typed callback to a POST helper. No state is shared between calls, so
 * the methods can run in any order. The methods return nothing; the SuccessCallBack's type
 * parameter names the bean each endpoint is parsed into. Most calls use the imported business
 * NetworkUtils, while those taking an Activity call this package's own NetworkUtils, spelled out
 * in full because the import hides that name.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import android.app.Activity;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.AgencyStatisticsBean;
import com.brasaro.yunhulu.cloudgourd.bean.AgentCountBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.ComplementSearchBean;
import com.brasaro.yunhulu.cloudgourd.bean.CooperativeInstitutionBean;
import com.brasaro.yunhulu.cloudgourd.bean.CooperativePatentAgencyBean;
import com.brasaro.yunhulu.cloudgourd.bean.ImageTypeBean;
import com.brasaro.yunhulu.cloudgourd.bean.LawOfficeListBean;
import com.brasaro.yunhulu.cloudgourd.bean.LawyerListBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentAgencyBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentClassifyBean;
import com.brasaro.yunhulu.cloudgourd.bean.ProvinceCityListBean;
import com.brasaro.yunhulu.cloudgourd.bean.SearchAgentListBean;
import com.brasaro.yunhulu.cloudgourd.bean.SearchPatent;
import com.brasaro.yunhulu.cloudgourd.bean.SearchTradeMarkBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkAgencyBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkAgencyDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkClassifyBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkProcedure;

import java.util.HashMap;

/**
 * Only static methods and no fields; every request map is local to one call.
 */
public class SearchNetWork {
    /**
     * 新商标搜索
     *
     * @param type
     * @param value
     * @param need_group
     * @param group_types
     * @param page
     * @param rows
     * @param successCallBack
     */
    public static void SearchTradeMark(String type, String value, String need_group, String group_types, String page, String rows, SuccessCallBack<SearchTradeMarkBean> successCallBack) {
        // Keys must match the server's field names exactly, and values go out as the caller's
        // strings with no parsing, so page "1" and rows "20" are sent as those texts. A null
        // argument is still stored under its key, because HashMap accepts null values.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", type);
        hashMap.put("value", value);
        hashMap.put("need_group", need_group);
        hashMap.put("group_types", group_types);
        hashMap.put("page", page);
        hashMap.put("rows", rows);
        NetworkUtils.POST(Constant.New_SearchTradeMark, hashMap, successCallBack);
    }

    /**
     * 商标搜索1
     *
     * @param keywords
     * @param need_group
     * @param group_types
     * @param page
     * @param rows
     * @param successCallBack
     */
    public static void SearchTradeMark1(String keywords, String need_group, String group_types, String page, String rows, SuccessCallBack<SearchTradeMarkBean> successCallBack) {
        // Same shape as SearchTradeMark, but the search text goes under "keywords" instead of a
        // type/value pair, and it posts to a different endpoint while still expecting a
        // SearchTradeMarkBean.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("keywords", keywords);
        hashMap.put("need_group", need_group);
        hashMap.put("group_types", group_types);
        hashMap.put("page", page);
        hashMap.put("rows", rows);
        NetworkUtils.POST(Constant.SearchTradeMark1, hashMap, successCallBack);
    }

    /**
     * 查询商标状态
     *
     * @param type
     * @param sbh
     * @param successCallBack
     */
    public static void TradeMarkProcedure(String type, String sbh, SuccessCallBack<TradeMarkProcedure> successCallBack) {
        // Both keys are sent as given, and the result is parsed as TradeMarkProcedure.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", type);
        hashMap.put("sbh", sbh);
        NetworkUtils.POST(Constant.TradeMarkFlow, hashMap, successCallBack);
    }

    /**
     * 新关联商标搜索
     *
     * @param value
     * @param successCallBack
     */
    public static void TradeMarkClassify(String value, SuccessCallBack<TradeMarkClassifyBean> successCallBack) {
        // The endpoint is Constant.TradeMarkService while the callback expects
        // TradeMarkClassifyBean, so change these two together.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("value", value);
        NetworkUtils.POST(Constant.TradeMarkService, hashMap, successCallBack);
    }

    /**
     * 商标 - 专利代理 - 合作机构
     *
     * @param id
     * @param successCallBack
     */
    public static void CooperativeInstitution(String id, SuccessCallBack<CooperativeInstitutionBean> successCallBack) {
        // The id travels in the URL, not the body. It is joined straight onto the base URL by
        // string concatenation, so id "12" gives CooperativeInstitutionURL followed by "12", and
        // the posted map stays empty. No separator is added here, so the constant must already end
        // with whatever the path needs.
        HashMap<String, String> hashMap = new HashMap<>();
        NetworkUtils.POST(Constant.CooperativeInstitutionURL + id, hashMap, successCallBack);
    }

    /**
     * 获取省市列表
     *
     * @param successCallBack
     */
    public static void ProvinceCityList(SuccessCallBack<ProvinceCityListBean> successCallBack) {
        // This endpoint takes no caller arguments, so an empty map is posted.
        HashMap<String, String> hashMap = new HashMap<>();
        NetworkUtils.POST(Constant.ProvinceCityUrl, hashMap, successCallBack);
    }

    /**
     * 商标代理机构
     *
     * @param type
     * @param value
     * @param page
     * @param rows
     * @param successCallBack
     */
    public static void TradeMarkAgency(String type, String value, String page, String rows, SuccessCallBack<TradeMarkAgencyBean> successCallBack) {
        // Uses the same type/value pair and page/rows paging keys as SearchTradeMark, with a
        // TradeMarkAgencyBean result.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", type);
        hashMap.put("value", value);
        hashMap.put("page", page);
        hashMap.put("rows", rows);
        NetworkUtils.POST(Constant.TradeMarkAgencyListUrl, hashMap, successCallBack);
    }

    /**
     * 商标代理机构 - 机构详情
     *
     * @param name
     * @param successCallBack
     */
    public static void TradeMarkAgencyDetail(String name, SuccessCallBack<TradeMarkAgencyDetailBean> successCallBack) {
        // The detail lookup is keyed only by the agency name under "name".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", name);
        NetworkUtils.POST(Constant.TradeMarkAgencyDetailUrl, hashMap, successCallBack);
    }

    /**
     * 代理人列表
     *
     * @param type
     * @param value
     * @param page
     * @param rows
     * @param successCallBack
     */
    public static void AgentList(String type, String value, String page, String rows, SuccessCallBack<SearchAgentListBean> successCallBack) {
        // Same four keys as TradeMarkAgency, but a different endpoint and a SearchAgentListBean
        // result.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", type);
        hashMap.put("value", value);
        hashMap.put("page", page);
        hashMap.put("rows", rows);
        NetworkUtils.POST(Constant.AgentListUrl, hashMap, successCallBack);
    }

    /**
     * 代理人 - 详情
     *
     * @param name
     * @param successCallBack
     */
    public static void AgentCount(String name, SuccessCallBack<AgentCountBean> successCallBack) {
        // Posts only the agent's name, and the callback receives an AgentCountBean.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", name);
        NetworkUtils.POST(Constant.AgentCount, hashMap, successCallBack);
    }

    /**
     * 专利 - 代理 - 合作机构
     *
     * @param id
     * @param successCallBack
     */
    public static void CooperativePatentAgent(String id, SuccessCallBack<CooperativePatentAgencyBean> successCallBack) {
        // Works like CooperativeInstitution: the id is concatenated onto CooperativePatentAgentUrl
        // and the body is empty.
        HashMap<String, String> hashMap = new HashMap<>();
        NetworkUtils.POST(Constant.CooperativePatentAgentUrl + id, hashMap, successCallBack);
    }

    /**
     * 专利代理机构列表
     *
     * @param type
     * @param value
     * @param page
     * @param rows
     * @param successCallBack
     */
    public static void PatentAgencyList(String type, String value, String page, String rows, SuccessCallBack<PatentAgencyBean> successCallBack) {
        // This endpoint is shared with PatentAgencyDetail below, which differs only in which keys
        // the caller controls.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", type);
        hashMap.put("value", value);
        hashMap.put("page", page);
        hashMap.put("rows", rows);
        NetworkUtils.POST(Constant.PatentAgencyListUrl, hashMap, successCallBack);
    }

    /**
     * 专利代理机构 - 机构详情
     *
     * @param value
     * @param successCallBack
     */
    public static void PatentAgencyDetail(String value, SuccessCallBack<PatentAgencyBean> successCallBack) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The detail call reuses the list endpoint and bean, with type fixed to "1" and no page or
        // rows keys. A call with value "X" posts {type=1, value=X} to the same URL as
        // PatentAgencyList, and the caller reads the agency out of a PatentAgencyBean.
        hashMap.put("type", "1");
        hashMap.put("value", value);
        NetworkUtils.POST(Constant.PatentAgencyListUrl, hashMap, successCallBack);
    }

    /**
     * 专利代理机构 - 统计图
     *
     * @param code
     * @param successCallBack
     */
    public static void AgencyStatistics(String code, SuccessCallBack<AgencyStatisticsBean> successCallBack) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("code", code);
        NetworkUtils.POST(Constant.AgencyStatisticsUrl, hashMap, successCallBack);
    }

    /**
     * 商标 类型
     *
     * @param page
     * @param rows
     * @param keywords
     * @param successCallBack
     */
    public static void ImageType(String page, String rows, String keywords, SuccessCallBack<ImageTypeBean> successCallBack) {
        // The parameter order here is page, rows, keywords, unlike the value-first methods above.
        // All three are Strings, so swapped arguments still compile and are sent under the wrong
        // keys.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("rows", rows);
        hashMap.put("keywords", keywords);
        NetworkUtils.POST(Constant.ImageType, hashMap, successCallBack);
    }

    /**
     * 专利分类查询
     *
     * @param page
     * @param rows
     * @param keywords
     * @param type
     * @param successCallBack
     */
    public static void PatentClassify(String page, String rows, String keywords, String type, SuccessCallBack<PatentClassifyBean> successCallBack) {
        // Same order trap as ImageType, with type added last after keywords.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("rows", rows);
        hashMap.put("keywords", keywords);
        hashMap.put("type", type);
        NetworkUtils.POST(Constant.PatentClassify, hashMap, successCallBack);
    }

    /**
     * 专利搜索
     *
     * @param token
     * @param type
     * @param value
     * @param page
     * @param rows
     * @param successCallBack
     */
    public static void SearchPatentList(String token, String type, String value, String page, String rows, SuccessCallBack<SearchPatent> successCallBack) {
        // The token is sent as an ordinary body field next to the search keys.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", token);
        hashMap.put("type", type);
        hashMap.put("value", value);
        hashMap.put("page", page);
        hashMap.put("rows", rows);
        NetworkUtils.POST(Constant.New_SearchPatent, hashMap, successCallBack);
    }

    /**
     * 深度查询
     *
     * @param activity
     * @param token
     * @param type
     * @param keywords
     * @param successCallBack
     */
    public static void UnfindRecord(Activity activity, String token, String type, String keywords, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", token);
        // Parameters are renamed on the wire: the argument named type goes out as "inventor" and
        // keywords as "applicant". Callers must therefore put the inventor text in the type
        // position and the applicant text in the keywords position.
        hashMap.put("inventor", type);
        hashMap.put("applicant", keywords);
        // The Activity-taking POST from this package receives the Activity along with the URL, map
        // and callback.
        com.brasaro.yunhulu.cloudgourd.network.NetworkUtils.POST(activity, Constant.DepthQuery, hashMap, successCallBack);
    }

    /**
     * 商标 - 补充搜索
     *
     * @param value
     * @param page
     * @param rows
     * @param successCallBack
     */
    public static void Complement(String value, String page, String rows, SuccessCallBack<ComplementSearchBean> successCallBack) {
        // Sends the search value plus page/rows paging, and the result is parsed as
        // ComplementSearchBean.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("value", value);
        hashMap.put("page", page);
        hashMap.put("rows", rows);
        NetworkUtils.POST(Constant.ComplementSearch, hashMap, successCallBack);
    }

    /**
     * 搜索律师列表
     *
     * @param activity
     * @param token
     * @param name
     * @param isFirst
     * @param page
     * @param rows
     * @param successCallBack
     */
    public static void SearchLawyerList(Activity activity, String token, String name, String isFirst, String page, String rows, SuccessCallBack<LawyerListBean> successCallBack) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", token);
        hashMap.put("name", name);
        // The camelCase parameter isFirst is sent under the snake_case key "is_first"; the token
        // also goes in the body.
        hashMap.put("is_first", isFirst);
        hashMap.put("page", page);
        hashMap.put("rows", rows);
        com.brasaro.yunhulu.cloudgourd.network.NetworkUtils.POST(activity,Constant.SearchLawyerList, hashMap, successCallBack);
    }

    /**
     * 推荐律师列表
     *
     * @param successCallBack
     */
    public static void RecommendLawyerList(SuccessCallBack<LawyerListBean> successCallBack) {
        // Shares LawyerListBean with SearchLawyerList, but posts an empty map through the business
        // NetworkUtils with no Activity or token.
        HashMap<String, String> hashMap = new HashMap<>();
        NetworkUtils.POST(Constant.RecommendLawyerList, hashMap, successCallBack);
    }

    /**
     * 搜索律所列表
     *
     * @param activity
     * @param token
     * @param name
     * @param page
     * @param rows
     * @param successCallBack
     */
    public static void SearchLawOfficeList(Activity activity, String token, String name, String page, String rows, SuccessCallBack<LawOfficeListBean> successCallBack) {
        // Same keys as SearchLawyerList without "is_first", sent through the Activity-taking POST.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", token);
        hashMap.put("name", name);
        hashMap.put("page", page);
        hashMap.put("rows", rows);
        com.brasaro.yunhulu.cloudgourd.network.NetworkUtils.POST(activity,Constant.SearchLawOffice, hashMap, successCallBack);
    }
}
