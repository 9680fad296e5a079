/*
 * Wraps each 签约宝 server call (password setup, change and SMS recovery, seal retrieval, contract
 * templates, and electronic contracts) as a static method that puts the session token and its
 * other arguments into a HashMap of form fields and posts it to one Constant endpoint. No state is
 * kept between calls; the only result is the SuccessCallBack passed in, whose type argument names
 * the bean the reply is read as. Methods that take an Activity go through the Activity-taking
 * POST, the rest through the one that needs no Activity. SendMessage triggers the SMS whose code
 * ForgetPwd then sends back.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import android.app.Activity;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.ContractModelBean;
import com.brasaro.yunhulu.cloudgourd.bean.ContractModelDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.ReadySignContractListBean;
import com.brasaro.yunhulu.cloudgourd.bean.ReadySignElectronicBean;
import com.brasaro.yunhulu.cloudgourd.bean.SignatureManageBean;
import com.brasaro.yunhulu.cloudgourd.bean.SignedContractListBean;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.HashMap;

/**
 * description：签约宝（电子签章、电子合同、合同模板）相关请求
 * <p>
 * Passwords arrive already hashed where the callers hash them (MD5Utils); nothing is hashed here.
 * Calls that take an Activity go through this package's NetworkUtils, the others through the
 * business one.
 */
public class QybNetWork {

    // ============================== 签约宝密码 ==============================

    /**
     * 是否已设置签约宝密码（isSucc 为已设置）
     */
    public static void CheckQybPwd(String token, SuccessCallBack<BaseRequestBean> successCallBack) {
        // Only the session token is sent, so the answer depends on the account alone, and it comes
        // back as a plain BaseRequestBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.CheckSignaturePwd, params, successCallBack);
    }

    /**
     * 设置签约宝密码
     */
    public static void SetSignaturePwd(Activity activity, String token, String newpassword, String repassword, SuccessCallBack<BaseRequestBean> successCallBack) {
        // Both password entries are sent as given; nothing here compares newpassword with
        // repassword, so a mismatch is not caught at this level.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("newpassword", newpassword);
        params.put("repassword", repassword);
        // Unlike CheckQybPwd and ChangeQybPwd, this uses the Activity-taking POST, so an Activity
        // has to be supplied.
        NetworkUtils.POST(activity, Constant.SetSignaturePwd, params, successCallBack);
    }

    /**
     * 修改签约宝密码
     */
    public static void ChangeQybPwd(String token, String oldpassword, String newpassword, SuccessCallBack<BaseRequestBean> successCallBack) {
        // There is no confirmation field here, unlike SetSignaturePwd and ForgetPwd; any check
        // that the new password was typed twice stays with the caller.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("oldpassword", oldpassword);
        params.put("newpassword", newpassword);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.ChangeSignaturePwd, params, successCallBack);
    }

    /**
     * 忘记签约宝密码：发送短信验证码到绑定手机
     */
    public static void SendMessage(String token, String cellphone, String serialNum, SuccessCallBack<BaseRequestBean> successCallBack) {
        // ForgetPwd posts cellphone and serialNum again under the same keys, so the caller should
        // keep the values it used here for the second step.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("cellphone", cellphone);
        params.put("serialNum", serialNum);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.SendQybMessage, params, successCallBack);
    }

    /**
     * 忘记签约宝密码：凭短信验证码重设
     */
    public static void ForgetPwd(String token, String smsCode, String password1, String password2, String serialNum, String cellphone, SuccessCallBack<BaseRequestBean> successCallBack) {
        // Six fields go out with no local checks: smsCode is the code SendMessage caused to be
        // sent, and password1 and password2 carry the new password twice.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("smsCode", smsCode);
        params.put("password1", password1);
        params.put("password2", password2);
        params.put("serialNum", serialNum);
        params.put("cellphone", cellphone);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.QybForgetPwd, params, successCallBack);
    }

    // ============================== 签章 ==============================

    /**
     * 凭签约宝密码获取电子章图片
     */
    public static void GetSealImage(String token, String password, SuccessCallBack<BaseRequestBean> successCallBack) {
        // Token and password make up the whole request, so a wrong password shows up only through
        // the reply's status.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("password", password);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.GetSealImage, params, successCallBack);
    }

    /**
     * 签章管理：证件、执照、印章图片
     */
    public static void GetSignatureInfo(String token, SuccessCallBack<SignatureManageBean> successCallBack) {
        // Reads the reply as SignatureManageBean rather than BaseRequestBean, and needs no
        // password, unlike GetSealImage.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.SignatureGetImg, params, successCallBack);
    }

    /**
     * 订单合同盖章生成：the seal variant of PayNetWork.CreateContract, sent to the same
     * order/createNewContract endpoint with the hashed password and qianzhang instead of sign_pic
     * (as SignElecContractActivity does).
     *
     * @param password  MD5 后的签约宝密码
     * @param qianzhang "1" 为盖章
     */
    public static void CreateSealContract(String token, String orderno, String contacts, String address, String cellphone, String password, String qianzhang, SuccessCallBack<BaseRequestBean> successCallBack) {
        // Eight fields are posted: the seven arguments plus imei. CreateSignContract sends none of
        // password, qianzhang or imei and uses its own endpoint.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("orderno", orderno);
        params.put("contacts", contacts);
        params.put("address", address);
        params.put("cellphone", cellphone);
        params.put("password", password);
        params.put("qianzhang", qianzhang);
        // String.valueOf turns the stored preference into text, and the "" default means a device
        // with no saved imei sends an empty field rather than leaving it out.
        params.put("imei", String.valueOf(PreferencesUtils.get("imei", "")));
        // Posts to Constant.CreateContract, not Constant.QYBCreateContract, which the
        // Activity-taking CreateContract below uses.
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.CreateContract, params, successCallBack);
    }

    /**
     * 手写签名生成合同签章
     *
     * @param sign_pic 手写签名图片（Base64）
     */
    public static void CreateSignContract(String token, String orderno, String contacts, String address, String cellphone, String sign_pic, SuccessCallBack<BaseRequestBean> successCallBack) {
        // sign_pic carries the whole Base64 image as one form value, so the request grows with the
        // size of the picture.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("orderno", orderno);
        params.put("contacts", contacts);
        params.put("address", address);
        params.put("cellphone", cellphone);
        params.put("sign_pic", sign_pic);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.CreateSignContract, params, successCallBack);
    }

    // ============================== 合同模板 ==============================

    public static void ContractModel(String token, String page, String rows, SuccessCallBack<ContractModelBean> successCallBack) {
        // Unfiltered listing: page and rows are forwarded as strings exactly as given, with no
        // parsing or range check here.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("rows", rows);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.ContractModel, params, successCallBack);
    }

    /**
     * 搜索合同模板
     */
    public static void ContractModel(String token, String keywords, String page, String rows, SuccessCallBack<ContractModelBean> successCallBack) {
        // Same endpoint and paging fields as the overload above; the only extra field is keywords.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("keywords", keywords);
        params.put("page", page);
        params.put("rows", rows);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.ContractModel, params, successCallBack);
    }

    /**
     * Fetches one template by id and reads the reply as ContractModelDetailBean.
     */
    public static void ContractModelDetail(String token, String id, SuccessCallBack<ContractModelDetailBean> successCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.ContractModelDetail, params, successCallBack);
    }

    /**
     * 收藏合同模板到我的模板
     */
    public static void CollectContractModel(String token, String id, SuccessCallBack<BaseRequestBean> successCallBack) {
        // Posts the same token and id pair as ContractModelDetail, but to the collect endpoint and
        // with a plain BaseRequestBean reply.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.CollectContractModel, params, successCallBack);
    }

    // ============================== 电子合同 ==============================

    /**
     * 待签署合同
     */
    public static void ContractWillDo(Activity activity, String token, String page, String rows, SuccessCallBack<ReadySignContractListBean> successCallBack) {
        // Paged the same way as ContractModel, but through the Activity-taking POST and read as
        // ReadySignContractListBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("rows", rows);
        NetworkUtils.POST(activity, Constant.ContractWillDo, params, successCallBack);
    }

    /**
     * 已签署合同
     */
    public static void SignedContractList(Activity activity, String token, String page, String rows, SuccessCallBack<SignedContractListBean> successCallBack) {
        // Mirrors ContractWillDo field for field; only the endpoint and the reply bean,
        // SignedContractListBean, differ.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("rows", rows);
        NetworkUtils.POST(activity, Constant.SignedContractList, params, successCallBack);
    }

    /**
     * 根据 id 查询合同
     */
    public static void ContractDetail(Activity activity, String token, String id, SuccessCallBack<ReadySignElectronicBean> successCallBack) {
        // Posts to Constant.RetrieveContractById and reads the reply as ReadySignElectronicBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        NetworkUtils.POST(activity, Constant.RetrieveContractById, params, successCallBack);
    }

    /**
     * 填写（修改）合同中本方的名称、地址、电话
     */
    public static void EditContract(Activity activity, String token, String id, String name, String address, String phone, SuccessCallBack<BaseRequestBean> successCallBack) {
        // name, address and phone are always sent together; this method gives no way to send only
        // one of them.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        params.put("name", name);
        params.put("address", address);
        params.put("phone", phone);
        NetworkUtils.POST(activity, Constant.EditContract, params, successCallBack);
    }

    /**
     * 签署合同：type "1" 盖章（password），"2" 手写签名（sign_pic）
     */
    public static void SubmitContract(Activity activity, String token, String id, String type, String password, String sign_pic, SuccessCallBack<BaseRequestBean> successCallBack) {
        // Both password and sign_pic are put whatever the type, so the one that type does not use
        // is sent with whatever value the caller passes for it.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        params.put("type", type);
        params.put("password", password);
        params.put("sign_pic", sign_pic);
        NetworkUtils.POST(activity, Constant.SubmitContract, params, successCallBack);
    }

    /**
     * 提交已签署的合同
     */
    public static void SubmitContract(Activity activity, String token, String id, SuccessCallBack<BaseRequestBean> successCallBack) {
        // Same endpoint as the signing overload above, but only token and id go out, with no type,
        // password or sign_pic fields.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        NetworkUtils.POST(activity, Constant.SubmitContract, params, successCallBack);
    }

    /**
     * 生成合同
     */
    public static void CreateContract(Activity activity, String token, String id, SuccessCallBack<BaseRequestBean> successCallBack) {
        // Targets Constant.QYBCreateContract with just the contract id, unlike the order-based
        // CreateSealContract and CreateSignContract.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        NetworkUtils.POST(activity, Constant.QYBCreateContract, params, successCallBack);
    }

    /**
     * 发送合同给对方
     */
    public static void SendContract(Activity activity, String token, String id, String cellphone, SuccessCallBack<BaseRequestBean> successCallBack) {
        // cellphone is posted next to the contract id; nothing here checks its format or that it
        // is non-empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        params.put("cellphone", cellphone);
        NetworkUtils.POST(activity, Constant.SendContract, params, successCallBack);
    }

    /**
     * 驳回合同
     */
    public static void RefuseContract(Activity activity, String token, String id, String reason, SuccessCallBack<BaseRequestBean> successCallBack) {
        // reason is forwarded as given; an empty reason is not rejected here.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        params.put("reason", reason);
        NetworkUtils.POST(activity, Constant.RefuseContract, params, successCallBack);
    }

    /**
     * 删除待签署合同
     */
    public static void DeleteContract(Activity activity, String token, String id, SuccessCallBack<BaseRequestBean> successCallBack) {
        // Only token and id are sent, and the reply is a plain BaseRequestBean, so the caller
        // learns the outcome from its status alone.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        NetworkUtils.POST(activity, Constant.DeleteContract, params, successCallBack);
    }
}
