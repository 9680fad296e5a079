/*
 * Wraps each patent, trademark and enterprise endpoint of the backend as a static call that copies
 * its String arguments into a new HashMap under fixed keys and posts that map to an endpoint
 * constant from Constant. The result is never returned; it reaches the caller only through the
 * SuccessCallBack, whose type parameter names the bean class for that endpoint. No state is kept
 * between calls, so methods can be called in any order. Most calls go through the business-layer
 * NetworkUtils without a UI context; SearchCompany instead uses a NetworkUtils from this package
 * that takes an Activity.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import android.app.Activity;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.AgentCountBean;
import com.brasaro.yunhulu.cloudgourd.bean.AgentListBean;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.ClaimedBean;
import com.brasaro.yunhulu.cloudgourd.bean.ClaimedCardBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentManageAgentDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.QueryCompany;
import com.brasaro.yunhulu.cloudgourd.bean.SearchTradeMarkBean;
import com.brasaro.yunhulu.cloudgourd.bean.TMAgencyBean;
import com.brasaro.yunhulu.cloudgourd.bean.TechnicalDisclosureBean;

import java.io.File;
import java.util.HashMap;

/**
 * Has no fields and only static methods, so it is used without creating an instance. Every method
 * follows the same pattern: build a map, put keys, POST. A change to a key string changes what the
 * server receives even though the Java signature stays the same.
 */
public class PatentManageNetWork {

    /**
     * 搜索专利列表
     *
     * @param token    用户token
     * @param keywords 搜索关键词
     * @param page
     * @param rows
     */
    public static void SearchPatent(String token, String keywords, String page, String rows, SuccessCallBack<AnnualFeePatentBean> successCallBack) {
        // A new map per call means requests never share parameters. HashMap does not keep
        // insertion order, so the order of the put lines does not affect the request. A key put
        // twice would keep only the second value.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("keywords", keywords);
        // page and rows are passed as text exactly as the caller formats them; for page 2 with 20
        // rows the caller must pass "2" and "20", because nothing here converts or checks them.
        params.put("page", page);
        params.put("rows", rows);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.SearchPatentList, params, successCallBack);
    }

    /**
     * 搜索公司列表
     *
     * @param activity
     * @param token
     * @param type
     * @param value
     * @param page
     * @param rows
     * @param successCallBack
     */
    public static void SearchCompany(Activity activity, String token, String type, String value, String page, String rows, SuccessCallBack<QueryCompany> successCallBack) {
        // The type and value keys are sent as a pair, with value read under whatever search mode
        // type selects on the server.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("type", type);
        params.put("value", value);
        params.put("page", page);
        params.put("rows", rows);
        // NetworkUtils is not imported and not fully qualified here, so it resolves to the class
        // of that name in this same package, not the business-layer one used everywhere else. That
        // is why this method alone needs an Activity argument.
        NetworkUtils.POST(activity, Constant.NEW_SearchCompanyList, params, successCallBack);
    }

    /**
     * 企业专利认领
     */
    public static void EnterpriseClaim(String token, String corporation, String serialNum, String enterprise_id, String enterprise_name, String cellphone, String email, String smsCode, File imgFile, String innerKey, String fileName, SuccessCallBack<BaseRequestBean> successCallBack) {
        // Unlike the other overload, no "image" key goes into the map; the picture travels as
        // imgFile instead.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("corporation", corporation);
        params.put("serialNum", serialNum);
        params.put("enterprise_id", enterprise_id);
        params.put("enterprise_name", enterprise_name);
        params.put("cellphone", cellphone);
        params.put("email", email);
        params.put("smsCode", smsCode);
        // PostFile receives the text map plus innerKey, fileName and imgFile, so the same
        // EnterpriseClaim endpoint gets the image as a file rather than as a string.
        com.brasaro.yunhulu.business.network.NetworkUtils.PostFile(Constant.EnterpriseClaim, params, innerKey, fileName, imgFile, successCallBack);
    }

    /**
     * 企业专利认领
     */
    public static void EnterpriseClaim(String token, String corporation, String serialNum, String enterprise_id, String enterprise_name, String image, String cellphone, String email, String smsCode, SuccessCallBack<BaseRequestBean> successCallBack) {
        // Sends the same eight text keys as the file overload plus "image" as a plain string, all
        // through an ordinary POST to the same endpoint.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("corporation", corporation);
        params.put("serialNum", serialNum);
        params.put("enterprise_id", enterprise_id);
        params.put("enterprise_name", enterprise_name);
        params.put("image", image);
        params.put("cellphone", cellphone);
        params.put("email", email);
        params.put("smsCode", smsCode);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.EnterpriseClaim, params, successCallBack);
    }

    /**
     * 已认领企业列表
     */
    public static void EnterpriseList(String token, SuccessCallBack<ClaimedBean> successCallBack) {
        // The token is the only parameter, so the list returned depends only on the user that the
        // token identifies.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.EnterpriseList, params, successCallBack);
    }

    /**
     * 认领企业专利卡片数量
     */
    public static void EnterpriseCard(String token, String enterprise_id, SuccessCallBack<ClaimedCardBean> successCallBack) {
        // enterprise_id picks one of the enterprises returned by EnterpriseList; ClaimedCardBean
        // carries the counts for that enterprise.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("enterprise_id", enterprise_id);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.EnterpriseCard, params, successCallBack);
    }

    /**
     * 已认领企业专利列表
     */
    public static void EnterprisePatentList(String token, String name, String page, String rows, String type, String status, SuccessCallBack<AnnualFeePatentBean> successCallBack) {
        // Filters by name, not enterprise_id. The response uses AnnualFeePatentBean, the same bean
        // as SearchPatent and ClaimedUnitPatentList, so one list screen can show any of the three.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("name", name);
        params.put("page", page);
        params.put("rows", rows);
        params.put("type", type);
        params.put("status", status);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.EnterprisePatentList, params, successCallBack);
    }

    /**
     * 已认领企业商标列表
     */
    public static void EnterpriseTMList(String token, String name, String page, String rows, String group_types, SuccessCallBack<SearchTradeMarkBean> successCallBack) {
        // group_types is passed through unchanged as a single string.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("name", name);
        params.put("page", page);
        params.put("rows", rows);
        params.put("group_types", group_types);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.EnterpriseTMList, params, successCallBack);
    }

    /**
     * 用户提交专利信息认领
     */
    public static void PatentClaim(String token, String patentNo, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        // The key is camelCase "patentNo", while ApplySale uses "patent_no"; each must match its
        // own endpoint.
        params.put("token", token);
        params.put("patentNo", patentNo);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.PatentClaim, params, successCallBack);
    }

    /**
     * 用户保存批量专利认领
     */
    public static void ClaimPatent(String token, String shuzu, SuccessCallBack<BaseRequestBean> successCallBack) {
        // shuzu carries the whole batch as one string; how the entries are joined is decided by
        // the caller, not here.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("shuzu", shuzu);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.ClaimPatent, params, successCallBack);
    }

    /**
     * 已认领单位专利列表
     */
    public static void ClaimedUnitPatentList(String token, String enterprise_id, String type, String status, String page, String rows, SuccessCallBack<AnnualFeePatentBean> successCallBack) {
        // Same filters as EnterprisePatentList, but keyed by enterprise_id instead of name, with
        // page and rows as caller-formatted strings.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("enterprise_id", enterprise_id);
        params.put("type", type);
        params.put("status", status);
        params.put("page", page);
        params.put("rows", rows);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.ClaimedUnitPatentList, params, successCallBack);
    }

    /**
     * 申请出售
     */
    public static void ApplySale(String token, String patent_no, String patent_name, String patent_id, String type, String status, SuccessCallBack<BaseRequestBean> successCallBack) {
        // Sends the patent number, name and id together, along with type and status.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("patent_no", patent_no);
        params.put("patent_name", patent_name);
        params.put("patent_id", patent_id);
        params.put("type", type);
        params.put("status", status);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.ApplySale, params, successCallBack);
    }

    /**
     * 技术交底信息
     */
    public static void TechnicalDisclosure(SuccessCallBack<TechnicalDisclosureBean> successCallBack) {
        // The map stays empty, yet a POST is still made, so the endpoint gets no token and no
        // fields.
        HashMap<String, String> params = new HashMap<>();
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.TechnicalDisclosure, params, successCallBack);
    }

    /**
     * 上架总量+1
     */
    public static void UpLoadSize(String id, SuccessCallBack<BaseRequestBean> successCallBack) {
        // Only id is sent, with no token, so this request is not tied to a user session.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.UpLoadSize, params, successCallBack);
    }

    /**
     * 企业专利 负责人减免
     */
    public static void OfficerReduction(String token, String company_name, String type_name, String fieldId, SuccessCallBack<BaseRequestBean> successCallBack) {
        // Includes fieldId. Reduction below posts to the same PatentOfficerReduction endpoint
        // without that key, so the server sees the two calls apart only by whether fieldId is
        // present.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("company_name", company_name);
        params.put("type_name", type_name);
        params.put("fieldId", fieldId);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.PatentOfficerReduction, params, successCallBack);
    }

    /**
     * 企业专利减免（不带 fieldId）
     */
    public static void Reduction(String token, String company_name, String type_name, SuccessCallBack<BaseRequestBean> successCallBack) {
        // Identical to OfficerReduction except that fieldId is never put, not even as null.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("company_name", company_name);
        params.put("type_name", type_name);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.PatentOfficerReduction, params, successCallBack);
    }

    /**
     * 专利代理人列表
     *
     * @param token         用户token
     * @param enterprise_id 专利企业id
     */
    public static void AgentList(String token, String enterprise_id, SuccessCallBack<AgentListBean> successCallBack) {
        // Takes the same token and enterprise_id pair as TMAgency but calls the patent-agent
        // endpoint and expects AgentListBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("enterprise_id", enterprise_id);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.PatentAgentList, params, successCallBack);
    }

    /**
     * 商标代理机构列表
     *
     * @param token
     * @param enterprise_id
     * @param successCallBack
     */
    public static void TMAgency(String token, String enterprise_id, SuccessCallBack<TMAgencyBean> successCallBack) {
        // Takes the same inputs as AgentList but calls TMAgencyList and expects TMAgencyBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("enterprise_id", enterprise_id);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.TMAgencyList, params, successCallBack);
    }

    /**
     * 专利代理人详情
     *
     * @param name
     * @param code
     */
    public static void AgentDetail(String name, String code, SuccessCallBack<PatentManageAgentDetailBean> successCallBack) {
        // No token is sent; the agent is identified by name plus code alone.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("code", code);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.PatentManageAgentDetail, params, successCallBack);
    }

    /**
     * 专利代理人 各数量
     *
     * @param name
     * @param code
     */
    public static void AgentCount(String name, String code, SuccessCallBack<AgentCountBean> successCallBack) {
        // Sends the same name and code pair as AgentDetail, but to the AgentCount endpoint, so
        // both can be fired with one set of inputs.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("code", code);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.AgentCount, params, successCallBack);
    }

    /**
     * 专利 - 我的企业 重要通知关闭
     *
     * @param token
     * @param enterprise_id 企业id
     * @param type
     * @param successCallBack
     */
    public static void CloseImportant(String token, String enterprise_id, String type, SuccessCallBack<BaseRequestBean> successCallBack) {
        // type is sent next to enterprise_id to say which notice to close.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("enterprise_id", enterprise_id);
        params.put("type", type);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.CloseImportant, params, successCallBack);
    }

    /**
     * 删除我的专利
     *
     * @param token
     * @param ids             专利ID字符串
     * @param successCallBack
     */
    public static void DeleteMyPatent(String token, String ids, SuccessCallBack<BaseRequestBean> successCallBack) {
        // ids is one string that holds all selected patent ids; how they are separated is set by
        // the caller.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("ids", ids);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.DeleteMyPatent, params, successCallBack);
    }

    /**
     * 删除我的商标
     *
     * @param token
     * @param ids             商标ID字符串
     * @param successCallBack
     */
    public static void DeleteMyTradeMark(String token, String ids, SuccessCallBack<BaseRequestBean> successCallBack) {
        // Matches DeleteMyPatent key for key; only the endpoint constant differs.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("ids", ids);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.DeleteMyTradeMark, params, successCallBack);
    }
}
