/*
 * Wraps each mall endpoint in a static helper that puts its string arguments into a new HashMap,
 * keyed by the exact names the endpoint reads, and posts that map to the URL held in Constant
 * along with the caller's SuccessCallBack. Every method returns void, so results reach the caller
 * only through that callback, which is typed on the bean the caller expects back. The class has no
 * fields and the calls share no state, so they can be made in any order. Trademark and patent
 * listings, details, collections, purchase requests and sale listings with an uploaded file all
 * follow this same map-then-post pattern.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import android.app.Activity;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.GroupNumBean;
import com.brasaro.yunhulu.cloudgourd.bean.HotPatentMallBean;
import com.brasaro.yunhulu.cloudgourd.bean.HotTradeMarkMallBean;
import com.brasaro.yunhulu.cloudgourd.bean.LastOrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.bean.MallAccountBean;
import com.brasaro.yunhulu.cloudgourd.bean.MallPatentDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.MallTradeMarkDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.NormalPatentMallBean;
import com.brasaro.yunhulu.cloudgourd.bean.NormalTradeMarkMallBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentGroupBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkCollectionBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallBean;

import java.io.File;
import java.util.HashMap;

// Calls without an Activity go through the business module's NetworkUtils; the others use this package's NetworkUtils.
public class MallNetWork {
    /**
     * Every argument is a String, including page and rows, so callers must turn numeric paging
     * values into text before calling. Only these three keys go out.
     */
    public static void HotTradeMark(String token,String page,String rows, SuccessCallBack<HotTradeMarkMallBean> successCallBack){
        HashMap<String ,String>map=new HashMap<>();
        map.put("token",token);
        map.put("page",page);
        map.put("rows",rows);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.HotTradeMark, map, successCallBack);
    }
    /**
     * This full search overload always puts typeId and region into the map, holding whatever the
     * caller passed. The shorter overload below leaves those two keys out entirely.
     */
    public static void NormalTradeMark(String token,String page,String rows,String trademarkName,String typeId,String region, SuccessCallBack<NormalTradeMarkMallBean> successCallBack){
        HashMap<String ,String>map=new HashMap<>();
        map.put("token",token);
        map.put("page",page);
        map.put("rows",rows);
        map.put("trademarkName",trademarkName);
        map.put("typeId",typeId);
        map.put("region",region);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.NormalTradeMark, map, successCallBack);
    }
    /**
     * This name-only overload of the same endpoint leaves the typeId and region keys out of the
     * map altogether rather than sending them blank. The server sees the difference only as
     * missing keys.
     */
    public static void NormalTradeMark(String token,String page,String rows,String trademarkName, SuccessCallBack<NormalTradeMarkMallBean> successCallBack){
        HashMap<String ,String>map=new HashMap<>();
        map.put("token",token);
        map.put("page",page);
        map.put("rows",rows);
        map.put("trademarkName",trademarkName);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.NormalTradeMark, map, successCallBack);
    }
    /**
     * This is the patent counterpart of HotTradeMark. It sends the same three keys to a different
     * endpoint and is typed on HotPatentMallBean.
     */
    public static void HotPatent(String token,String page,String rows, SuccessCallBack<HotPatentMallBean> successCallBack){
        HashMap<String ,String>map=new HashMap<>();
        map.put("token",token);
        map.put("page",page);
        map.put("rows",rows);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.HotPatent, map, successCallBack);
    }
    /**
     * The patent search sends transitionType where the trademark search sends region, and
     * patentName where it sends trademarkName. The keys must match what the endpoint reads, so
     * copy them exactly when adding filters.
     */
    public static void NormalPatent(String token,String page,String rows,String patentName,String typeId,String transitionType, SuccessCallBack<NormalPatentMallBean> successCallBack){
        HashMap<String ,String>map=new HashMap<>();
        map.put("token",token);
        map.put("page",page);
        map.put("rows",rows);
        map.put("patentName",patentName);
        map.put("typeId",typeId);
        map.put("transitionType",transitionType);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.NormalPatent, map, successCallBack);
    }
    /**
     * As with NormalTradeMark, this short overload drops the typeId and transitionType keys
     * instead of sending them empty.
     */
    public static void NormalPatent(String token,String page,String rows,String patentName, SuccessCallBack<NormalPatentMallBean> successCallBack){
        HashMap<String ,String>map=new HashMap<>();
        map.put("token",token);
        map.put("page",page);
        map.put("rows",rows);
        map.put("patentName",patentName);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.NormalPatent, map, successCallBack);
    }

    /**
     * MallBuy and HasRecord send the same three keys (token, ip_id, type) and differ only in their
     * Constant endpoint. The ip_id key is snake_case while several other methods use camelCase
     * keys, so each key has to be kept exactly as written.
     */
    public static void MallBuy(String token, String ip_id, String type, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("ip_id", ip_id);
        map.put("type", type);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.MallBuy, map, successCallBack);
    }
    public static void HasRecord(String token, String ip_id, String type, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("ip_id", ip_id);
        map.put("type", type);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.HasRecord, map, successCallBack);
    }
    /**
     * This public trademark listing puts no token in the map, so this layer sends no login value
     * with it. It carries eight keys: paging, keywords and six filter fields.
     */
    public static void TradeMarkMall(String page, String rows,String keywords,String saleStatus,String isHot,String specialOffer,String groupType,String priceType,SuccessCallBack<TradeMarkMallBean> successCallBack){
        HashMap<String ,String>map=new HashMap<>();
        map.put("page",page);
        map.put("rows",rows);
        map.put("keywords",keywords);
        map.put("saleStatus",saleStatus);
        map.put("isHot",isHot);
        map.put("specialOffer",specialOffer);
        map.put("groupType",groupType);
        map.put("priceType",priceType);

        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.TradeMarkMall, map, successCallBack);
    }
    /**
     * The parameter is named pageNo, but it goes out under the key page, the same key the longer
     * overload uses, so both overloads page identically.
     */
    public static void PatentMall(String pageNo, String rows,String keywords,String saleStatus,String isHot,String specialOffer,SuccessCallBack<PatentMallBean> successCallBack){
        HashMap<String ,String>map=new HashMap<>();
        map.put("page",pageNo);
        map.put("rows",rows);
        map.put("keywords",keywords);
        map.put("saleStatus",saleStatus);
        map.put("isHot",isHot);
        map.put("specialOffer",specialOffer);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.PatentMall, map, successCallBack);
    }
    /**
     * This overload extends the six keys of the short overload with type, priceType and
     * industryIds. industryIds travels as a single string in whatever form the caller builds it.
     */
    public static void PatentMall(String page, String rows,String keywords,String saleStatus,String isHot,String specialOffer ,String type,String priceType,String industryIds,SuccessCallBack<PatentMallBean> successCallBack){
        HashMap<String ,String>map=new HashMap<>();
        map.put("page",page);
        map.put("rows",rows);
        map.put("keywords",keywords);
        map.put("saleStatus",saleStatus);
        map.put("isHot",isHot);
        map.put("specialOffer",specialOffer);
        map.put("type",type);
        map.put("priceType",priceType);
        map.put("industryIds",industryIds);

        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.PatentMall, map, successCallBack);
    }
    /**
     * This call takes an Activity and goes through this package's NetworkUtils. Its keys are those
     * of TradeMarkMall minus nothing, plus token and isAll.
     */
    public static void MyTradeMarkMall(Activity activity, String token,String pageNo,String rows,String keywords,String isAll,String saleStatus,String isHot,String specialOffer,String groupType,String priceType,SuccessCallBack<TradeMarkMallBean> successCallBack){
        HashMap<String ,String>map=new HashMap<>();
        map.put("token",token);
        map.put("page",pageNo);
        map.put("rows",rows);
        map.put("keywords",keywords);
        map.put("isAll",isAll);
        map.put("saleStatus",saleStatus);
        map.put("isHot",isHot);
        map.put("specialOffer",specialOffer);
        map.put("groupType",groupType);
        map.put("priceType",priceType);
        NetworkUtils.POST(activity,Constant.MyTradeMarkMall, map, successCallBack);
    }
    /**
     * This overload posts to the same endpoint as the previous one and adds only enterprise_id, so
     * that key alone distinguishes the two requests on the server side.
     */
    public static void MyTradeMarkMall(Activity activity, String token,String enterprise_id,String pageNo,String rows,String keywords,String isAll,String saleStatus,String isHot,String specialOffer,String groupType,String priceType,SuccessCallBack<TradeMarkMallBean> successCallBack){
        HashMap<String ,String>map=new HashMap<>();
        map.put("token",token);
        map.put("enterprise_id",enterprise_id);
        map.put("page",pageNo);
        map.put("rows",rows);
        map.put("keywords",keywords);
        map.put("isAll",isAll);
        map.put("saleStatus",saleStatus);
        map.put("isHot",isHot);
        map.put("specialOffer",specialOffer);
        map.put("groupType",groupType);
        map.put("priceType",priceType);
        NetworkUtils.POST(activity,Constant.MyTradeMarkMall, map, successCallBack);
    }

    /**
     * This trademark detail call uses the Activity-free path, unlike MallPatentDetail below, which
     * needs an Activity. Its response is typed on MallTradeMarkDetailBean.
     */
    public static void TradeMarkDetail(String token, String id, SuccessCallBack<MallTradeMarkDetailBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.MallTradeMarkDetail, map, successCallBack);
    }
    /**
     * This sends the same token and id keys as TradeMarkDetail, but to the patent detail endpoint
     * and through the Activity-based NetworkUtils.
     */
    public static void MallPatentDetail(Activity activity,String token, String id, SuccessCallBack<MallPatentDetailBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        NetworkUtils.POST(activity,Constant.MallPatentDetail, map, successCallBack);
    }
    /**
     * This sends the keywords, saleStatus and priceType filters of the trademark listing without
     * paging or token, and expects a GroupNumBean.
     */
    public static void GroupNum(String keywords,String saleStatus, String priceType, SuccessCallBack<GroupNumBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("keywords", keywords);
        map.put("saleStatus", saleStatus);
        map.put("priceType", priceType);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.GroupNum, map, successCallBack);
    }
    /**
     * This patent variant of GroupNum adds type and expects a PatentGroupBean.
     */
    public static void PatentGroupNum(String keywords,String saleStatus, String priceType,String type, SuccessCallBack<PatentGroupBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("keywords", keywords);
        map.put("saleStatus", saleStatus);
        map.put("priceType", priceType);
        map.put("type", type);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.PatentGroupNum, map, successCallBack);
    }
    /**
     * AddToMine and EntrustedPurchase send identical keys (token, id, group_type, status_name), so
     * the Constant endpoint is the only thing telling the two requests apart.
     */
    public static void AddToMine(Activity activity,String token, String id, String group_type,String status_name, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        map.put("group_type", group_type);
        map.put("status_name", status_name);
        NetworkUtils.POST(activity,Constant.AddToMine, map, successCallBack);
    }
    /**
     * The text fields go in the map while the file travels separately. PostFile takes name,
     * fileName and then file, an order different from this method's own parameter list, so keep
     * the argument order in mind when editing. The key expect_price is snake_case here, whereas
     * BuyTradeMark uses expectPrice.
     */
    public static void TMAddToSale(Activity activity,String token, String id, String expect_price,File file, String name,String fileName, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        map.put("expect_price", expect_price);
        NetworkUtils.PostFile(activity,Constant.TMAddToSale,map,name, fileName, file, successCallBack);
    }
    /**
     * This has the same body as TMAddToSale, aimed at the PatentAddToSale endpoint.
     */
    public static void PatentAddToSale(Activity activity,String token, String id, String expect_price,File file, String name,String fileName, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        map.put("expect_price", expect_price);
        NetworkUtils.PostFile(activity,Constant.PatentAddToSale,map,name, fileName, file, successCallBack);
    }
    /**
     * This adds one trademark id to the collection. Patents use PatentCollection for the same
     * action.
     */
    public static void AddCollection(Activity activity,String token,String id,SuccessCallBack<BaseRequestBean> successCallBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        NetworkUtils.POST(activity,Constant.AddCollection, map, successCallBack);
    }
    /**
     * Despite the method name, this posts to Constant.TradeMarkCollection and expects a
     * TradeMarkCollectionBean, with paging, keywords and groupType.
     */
    public static void CollectionList(Activity activity,String token,String page,String rows,String keywords,String groupType,SuccessCallBack<TradeMarkCollectionBean> successCallBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", page);
        map.put("rows", rows);
        map.put("keywords", keywords);
        map.put("groupType", groupType);
        NetworkUtils.POST(activity,Constant.TradeMarkCollection, map, successCallBack);
    }
    /**
     * ids is sent as one string under a single key. Any joining of several ids into that string
     * happens in the caller, not here.
     */
    public static void DeleteCollection(Activity activity,String token,String ids,SuccessCallBack<BaseRequestBean> successCallBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("ids", ids);
        NetworkUtils.POST(activity,Constant.DeleteCollection, map, successCallBack);
    }
    /**
     * This is the patent counterpart of DeleteCollection, with the same token and ids keys.
     */
    public static void PatentDeleteCollection(Activity activity,String token,String ids,SuccessCallBack<BaseRequestBean> successCallBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("ids", ids);
        NetworkUtils.POST(activity,Constant.PatentDeleteCollection, map, successCallBack);
    }
    /**
     * This sends the same four keys as AddToMine, to the EntrustedPurchase endpoint.
     */
    public static void EntrustedPurchase(Activity activity,String token,String id,String group_type,String status_name,SuccessCallBack<BaseRequestBean> successCallBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        map.put("group_type", group_type);
        map.put("status_name", status_name);
        NetworkUtils.POST(activity,Constant.EntrustedPurchase, map, successCallBack);
    }
    /**
     * For patents, a single type key takes the place of the group_type and status_name pair that
     * the trademark version sends.
     */
    public static void PatentEntrustedPurchase(Activity activity,String token,String id,String type,SuccessCallBack<BaseRequestBean> successCallBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        map.put("type", type);
        NetworkUtils.POST(activity,Constant.PatentEntrustedPurchase, map, successCallBack);
    }
    /**
     * This lists by paging, keywords and groupType, and its response is typed on
     * TradeMarkMallBean, the same bean the mall listings use.
     */
    public static void EntrustedPurchaseList(Activity activity,String token,String page,String rows,String keywords,String groupType,SuccessCallBack<TradeMarkMallBean> successCallBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", page);
        map.put("rows", rows);
        map.put("keywords", keywords);
        map.put("groupType", groupType);
        NetworkUtils.POST(activity,Constant.EntrustedPurchaseList, map, successCallBack);
    }
    /**
     * month and expectPrice are sent as strings in camelCase, unlike expect_price in the
     * sale-listing calls.
     */
    public static void BuyTradeMark(Activity activity,String token,String id,String month,String expectPrice,SuccessCallBack<BaseRequestBean> successCallBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        map.put("month", month);
        map.put("expectPrice", expectPrice);
        NetworkUtils.POST(activity,Constant.BuyTradeMark, map, successCallBack);
    }
    /**
     * This is like EntrustedPurchaseList with an extra priceType key, sent to the
     * BuyerTrademarkList endpoint.
     */
    public static void BuyerTrademarkList(Activity activity,String token,String page,String rows,String keywords,String groupType,String priceType,SuccessCallBack<TradeMarkMallBean> successCallBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", page);
        map.put("rows", rows);
        map.put("keywords", keywords);
        map.put("groupType", groupType);
        map.put("priceType", priceType);
        NetworkUtils.POST(activity,Constant.BuyerTrademarkList, map, successCallBack);
    }
    /**
     * This is the patent counterpart of AddCollection, with the same token and id keys.
     */
    public static void PatentCollection(Activity activity,String token,String id,SuccessCallBack<BaseRequestBean> successCallBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        NetworkUtils.POST(activity,Constant.PatentCollection, map, successCallBack);
    }
    /**
     * This matches BuyTradeMark and adds purposeType.
     */
    public static void BuyPatent(Activity activity,String token,String id,String month,String expectPrice,String purposeType, SuccessCallBack<BaseRequestBean> successCallBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        map.put("month", month);
        map.put("expectPrice", expectPrice);
        map.put("purposeType", purposeType);
        NetworkUtils.POST(activity,Constant.BuyPatent, map, successCallBack);
    }
    /**
     * The patent collection list sends only token and paging, with no keywords or groupType as
     * CollectionList has, and expects a PatentMallBean.
     */
    public static void PatentCollectionList(Activity activity,String token,String page,String rows, SuccessCallBack<PatentMallBean> successCallBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", page);
        map.put("rows", rows);
        NetworkUtils.POST(activity,Constant.PatentCollectionList, map, successCallBack);
    }
    /**
     * This sends the same three keys as PatentCollectionList, to the BuyerPatentList endpoint.
     */
    public static void BuyerPatentList(Activity activity,String token,String page,String rows, SuccessCallBack<PatentMallBean> successCallBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", page);
        map.put("rows", rows);
        NetworkUtils.POST(activity,Constant.BuyerPatentList, map, successCallBack);
    }
    /**
     * This sends token, paging, isAll and saleStatus. pageNo is sent under the key page, and none
     * of the other trademark filters are sent.
     */
    public static void MyPatentMall(Activity activity,String token,String pageNo, String rows,String isAll,String saleStatus,SuccessCallBack<PatentMallBean> successCallBack){
        HashMap<String ,String>map=new HashMap<>();
        map.put("token",token);
        map.put("page",pageNo);
        map.put("rows",rows);
        map.put("isAll",isAll);
        map.put("saleStatus",saleStatus);
        NetworkUtils.POST(activity,Constant.MyPatentMall, map, successCallBack);
    }
    /**
     * This sends only token and paging, as the other patent list calls do.
     */
    public static void PatentEntrustedPurchaseList(Activity activity,String token,String page,String rows, SuccessCallBack<PatentMallBean> successCallBack){
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", page);
        map.put("rows", rows);
        NetworkUtils.POST(activity,Constant.PatentEntrustedPurchaseList, map, successCallBack);
    }

    /**
     * This posts an empty map, so the request carries no token and no paging from this layer.
     */
    public static void LastOrderProcess(SuccessCallBack<LastOrderProcessBean> successCallBack){
        HashMap<String ,String>map=new HashMap<>();
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.LastOrderProcess, map, successCallBack);
    }
    /**
     * MallTMNum and MallPatentNum both send only token and both expect a MallAccountBean; only the
     * endpoint differs.
     */
    public static void MallTMNum(String token,SuccessCallBack<MallAccountBean> successCallBack){
        HashMap<String ,String>map=new HashMap<>();
        map.put("token",token);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.MallTMNum, map, successCallBack);
    }
    public static void MallPatentNum(String token,SuccessCallBack<MallAccountBean> successCallBack){
        HashMap<String ,String>map=new HashMap<>();
        map.put("token",token);
        com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.MallPatentNum, map, successCallBack);
    }
}
