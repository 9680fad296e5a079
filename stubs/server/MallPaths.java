/* Part of the stand-in HTTPS server for the app's backend: the trademark and patent mall (lists
 * filtered by keyword, hot / special offer, class or industry, patent type and price range; class
 * and industry counts; details), the user's mall account (counts, favourites, buying, entrusted
 * purchases, the own items on sale and putting one up for sale) and the legacy hot/normal mall with
 * its purchase records. Tables (seed-mall.json): myTrademarks (the users' trademarks, owner
 * consumerId, as the my-trademark pages keep them) and mallPatents (owner userId), both with
 * saleStatus 0 not for sale, 1 in review, 2 on sale, 3 in trading; trademarkFlows (a trademark's
 * steps); mallCollections and mallBuys (userId, kind "tm" / "patent", itemId); tmEntrusted and
 * patentEntrusted (userId + the listed item); ipTrademarks, ipPatents and ipPurchases (the legacy
 * mall). A patent of the user's annual-fee list (table patents) put up for sale joins mallPatents. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MallPaths {

    static final String TM = "tm";
    static final String PATENT = "patent";

    private MallPaths() {
    }

    public static void register() {
        StandInServer.route("my_trademark/getMallList", req -> mallList(req, TM, null));
        StandInServer.route("annualFeeAgencyPayment/getMallList", req -> mallList(req, PATENT, null));
        StandInServer.route("my_trademark/getList", req -> mallList(req, TM, Store.get().requireUser(req)));
        StandInServer.route("annualFeeAgencyPayment/getList", req -> mallList(req, PATENT, Store.get().requireUser(req)));
        StandInServer.route("my_trademark/getDetail", req -> detail(req, TM));
        StandInServer.route("annualFeeAgencyPayment/getDetail", req -> detail(req, PATENT));
        StandInServer.route("my_trademark/getGroupNum", MallPaths::groupNum);
        StandInServer.route("annualFeeAgencyPayment/countIndustryData", MallPaths::industryNum);
        StandInServer.route("my_trademark/countNum", req -> countNum(req, TM));
        StandInServer.route("annualFeeAgencyPayment/countNum", req -> countNum(req, PATENT));
        StandInServer.route("my_trademark/addCollection", req -> addCollection(req, TM));
        StandInServer.route("annualFeeAgencyPayment/addCollection", req -> addCollection(req, PATENT));
        StandInServer.route("my_trademark/getMyTrademarkCollectionList", req -> ownList(req, TM, "mallCollections"));
        StandInServer.route("annualFeeAgencyPayment/getPatentCollectionList", req -> ownList(req, PATENT, "mallCollections"));
        StandInServer.route("my_trademark/delMyTrademarkCollection", req -> deleteCollections(req, TM));
        StandInServer.route("annualFeeAgencyPayment/delPatentCollection", req -> deleteCollections(req, PATENT));
        StandInServer.route("my_trademark/applyBuy", req -> applyBuy(req, TM));
        StandInServer.route("annualFeeAgencyPayment/applyBuy", req -> applyBuy(req, PATENT));
        StandInServer.route("my_trademark/getBuyerTrademarkList", req -> ownList(req, TM, "mallBuys"));
        StandInServer.route("annualFeeAgencyPayment/getBuyerPatentList", req -> ownList(req, PATENT, "mallBuys"));
        StandInServer.route("my_trademark/toSale", req -> toSale(req, TM));
        StandInServer.route("annualFeeAgencyPayment/toSale", req -> toSale(req, PATENT));
        StandInServer.route("trademarkEntrustedPurchase/getList", req -> entrustedList(req, "tmEntrusted"));
        StandInServer.route("patentEntrustedPurchase/getList", req -> entrustedList(req, "patentEntrusted"));
        StandInServer.route("search/flow/index", MallPaths::trademarkFlow);
        StandInServer.route("ipTrademark/getHot", req -> Answer.ok(Pages.array(legacy(req, "ipTrademarks", true, null)), "查询成功"));
        StandInServer.route("ipPatent/getHot", req -> Answer.ok(Pages.array(legacy(req, "ipPatents", true, null)), "查询成功"));
        StandInServer.route("ipTrademark/getNormal", req -> legacyRows(req, "ipTrademarks", "trademarkName"));
        StandInServer.route("ipPatent/getNormal", req -> legacyRows(req, "ipPatents", "patentName"));
        StandInServer.route("ip_purchase/hasRecord", req -> Answer.ok(String.valueOf(purchase(req) != null), "查询成功"));
        StandInServer.route("ip_purchase/add", MallPaths::legacyBuy);
    }

    // ------------------------------------------------------------------ mall lists and details

    /**
     * page, rows, keywords, saleStatus, isHot, specialOffer, priceType; trademarks: groupType (class
     * codes "01,05"); patents: type ("A1,A3"), industryIds. With a user (the own-list paths): only
     * the user's items; isAll "1": those put up for sale. -> data {page, totalRecord}
     */
    static Answer mallList(StandInRequest req, String kind, JsonObject owner) {
        List<JsonObject> rows = owner == null ? items(kind) : Store.get().rowsWhere(table(kind), owner(kind), Store.idOf(owner));
        if (owner != null && TM.equals(kind)) {
            // the user's own trademarks, or those of the enterprise that enterprise_id names
            String enterprise = req.param("enterprise_id", "");
            List<JsonObject> owned = new ArrayList<>();
            for (JsonObject row : rows) {
                if (enterprise.isEmpty() ? !row.has("enterpriseId") : Store.equalsText(row.get("enterpriseId"), enterprise)) {
                    owned.add(row);
                }
            }
            rows = owned;
        }
        if (owner != null && "1".equals(req.param("isAll"))) {
            // all the user's items that were put up for sale (in review, on sale, in trading)
            List<JsonObject> offered = new ArrayList<>();
            for (JsonObject row : rows) {
                if (Store.number(row, "saleStatus") > 0) {
                    offered.add(row);
                }
            }
            rows = offered;
        }
        rows = filter(rows, req, kind);
        rows = in(rows, TM.equals(kind) ? "groupType" : "industryId", TM.equals(kind) ? req.param("groupType") : req.param("industryIds"));
        return Answer.ok(pageData(copies(rows), req), "查询成功");
    }

    /** the filters that the class and industry counts share with the lists */
    private static List<JsonObject> filter(List<JsonObject> rows, StandInRequest req, String kind) {
        rows = TM.equals(kind)
                ? Pages.filter(rows, req.param("keywords"), "ftmchin", "ftmeng", "ftmpy", "trademarkNo")
                : Pages.filter(rows, req.param("keywords"), "patentName", "patentNo");
        rows = in(rows, "saleStatus", req.param("saleStatus"));
        rows = flag(rows, "hot", req.param("isHot"));
        rows = flag(rows, "specialOffer", req.param("specialOffer"));
        rows = in(rows, "typeName", PATENT.equals(kind) ? req.param("type") : null);
        String priceType = req.param("priceType", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            long price = Store.number(row, "price");
            if (priceType.isEmpty() || priceType.equals(price < 10000 ? "1" : price <= 50000 ? "2" : "3")) {
                out.add(row);
            }
        }
        return out;
    }

    /** token (optional: sets collection), id -> data: the item; each view counts */
    static Answer detail(StandInRequest req, String kind) {
        JsonObject item = Store.get().byId(table(kind), req.param("id"));
        if (item == null) {
            return Answer.fail("404", TM.equals(kind) ? "该商标不存在" : "该专利不存在");
        }
        item.addProperty("pviews", Store.number(item, "pviews") + 1);
        JsonObject user = Store.get().userByToken(req.param("token"));
        JsonObject copy = copy(item);
        copy.addProperty("collection", user != null && mine(user, "mallCollections", kind, Store.text(item, "id")) != null);
        return Answer.ok(copy, "查询成功");
    }

    /** keywords, saleStatus, priceType -> data {"01": count, ... "45": count} of the matching trademarks */
    static Answer groupNum(StandInRequest req) {
        JsonObject data = new JsonObject();
        for (int c = 1; c <= 45; c++) {
            data.addProperty(String.format("%02d", c), 0);
        }
        for (JsonObject row : filter(items(TM), req, TM)) {
            String code = Store.text(row, "groupType");
            if (data.has(code)) {
                data.addProperty(code, data.get(code).getAsInt() + 1);
            }
        }
        return Answer.ok(data, "查询成功");
    }

    /** keywords, saleStatus, priceType, type -> data {"334": count, ... "361": count} of the matching patents */
    static Answer industryNum(StandInRequest req) {
        JsonObject data = new JsonObject();
        for (int c = 334; c <= 361; c++) {
            data.addProperty(String.valueOf(c), 0);
        }
        for (JsonObject row : filter(items(PATENT), req, PATENT)) {
            String code = Store.text(row, "industryId");
            if (data.has(code)) {
                data.addProperty(code, data.get(code).getAsInt() + 1);
            }
        }
        return Answer.ok(data, "查询成功");
    }

    /** type (trademark class), sbh (registration number) -> data {list: the trademark's steps} */
    static Answer trademarkFlow(StandInRequest req) {
        JsonArray list = new JsonArray();
        for (JsonObject flow : Store.get().rowsWhere("trademarkFlows", "trademarkNo", req.param("sbh"))) {
            if (Store.equalsText(flow.get("groupType"), req.param("type"))) {
                list.addAll(flow.getAsJsonArray("list").deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data, "查询成功");
    }

    // ------------------------------------------------------------------ the user's mall account

    /** token -> data {BUY_NUM, COLLECTION_NUM} of the user's trademarks or patents */
    static Answer countNum(StandInRequest req, String kind) {
        JsonObject user = Store.get().requireUser(req);
        JsonObject data = new JsonObject();
        data.addProperty("BUY_NUM", marks(user, "mallBuys", kind).size());
        data.addProperty("COLLECTION_NUM", marks(user, "mallCollections", kind).size());
        return Answer.ok(data, "查询成功");
    }

    /** token, id -> collects the item once */
    static Answer addCollection(StandInRequest req, String kind) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        synchronized (store) {
            JsonObject item = store.byId(table(kind), req.param("id"));
            if (item == null) {
                return Answer.fail("404", TM.equals(kind) ? "该商标不存在" : "该专利不存在");
            }
            if (mine(user, "mallCollections", kind, req.param("id")) != null) {
                return Answer.fail("400", "您已收藏过了");
            }
            store.insert("mallCollections", mark(user, kind, req.param("id")));
            return Answer.ok(null, "收藏成功");
        }
    }

    /** token, ids ("3,5") -> removes those items from the user's favourites */
    static Answer deleteCollections(StandInRequest req, String kind) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        String ids = req.param("ids", "");
        if (ids.trim().isEmpty()) {
            return Answer.fail("400", "请选择要删除的收藏");
        }
        synchronized (store) {
            for (String id : ids.split(",")) {
                JsonObject mark = mine(user, "mallCollections", kind, id.trim());
                if (mark != null) {
                    store.delete("mallCollections", mark);
                }
            }
        }
        return Answer.ok(null, "删除成功");
    }

    /** token, id, month, expectPrice (required), purposeType (patents) -> a purchase request, once per item */
    static Answer applyBuy(StandInRequest req, String kind) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        if (req.param("expectPrice", "").trim().isEmpty()) {
            return Answer.fail("400", "预算资金不能为空");
        }
        synchronized (store) {
            JsonObject item = store.byId(table(kind), req.param("id"));
            if (item == null) {
                return Answer.fail("404", TM.equals(kind) ? "该商标不存在" : "该专利不存在");
            }
            if (mine(user, "mallBuys", kind, req.param("id")) != null) {
                return Answer.fail("400", "您已提交过购买申请");
            }
            JsonObject buy = mark(user, kind, req.param("id"));
            buy.addProperty("month", req.param("month"));
            buy.addProperty("expectPrice", req.param("expectPrice"));
            buy.addProperty("purposeType", req.param("purposeType"));
            store.insert("mallBuys", buy);
            item.addProperty("buyNum", Store.number(item, "buyNum") + 1);
            return Answer.ok(null, "提交成功");
        }
    }

    /** token, page, rows (trademarks also keywords, groupType, priceType) -> the items the user collected or is buying */
    static Answer ownList(StandInRequest req, String kind, String marks) {
        JsonObject user = Store.get().requireUser(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject mark : marks(user, marks, kind)) {
            JsonObject item = Store.get().byId(table(kind), Store.text(mark, "itemId"));
            if (item != null) {
                rows.add(item);
            }
        }
        rows = filter(rows, req, kind);
        rows = in(rows, "groupType", TM.equals(kind) ? req.param("groupType") : null);
        return Answer.ok(pageData(copies(rows), req), "查询成功");
    }

    /** token, id (one of the user's items not on sale), expect_price, image (certificate) -> in review */
    static Answer toSale(StandInRequest req, String kind) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        if (req.param("expect_price", "").trim().isEmpty() || !req.files.containsKey("image")) {
            return Answer.fail("400", "请填写期望价格并上传证书");
        }
        double price;
        try {
            price = Double.parseDouble(req.param("expect_price").trim());
        } catch (NumberFormatException e) {
            return Answer.fail("400", "期望价格格式不正确");
        }
        synchronized (store) {
            JsonObject item = store.byId(table(kind), req.param("id"));
            JsonObject own = PATENT.equals(kind) && item == null ? store.byId("patents", req.param("id")) : null;
            if (own != null && Store.equalsText(own.get("userId"), Store.idOf(user))) {
                // a patent of the user's annual-fee list: it joins the mall
                item = store.insert(table(kind), own.deepCopy());
                item.addProperty("saleStatus", 0);
            }
            if (item == null || !Store.equalsText(item.get(owner(kind)), Store.idOf(user))) {
                return Answer.fail("404", TM.equals(kind) ? "该商标不存在" : "该专利不存在");
            }
            if (Store.number(item, "saleStatus") != 0) {
                return Answer.fail("400", "已申请上架，请勿重复提交");
            }
            item.addProperty("saleStatus", 1);
            item.addProperty("price", price);
            if (PATENT.equals(kind)) {
                item.addProperty("expectPrice", price);
            }
            item.addProperty("certificatePic", "certificate/" + kind + Store.text(item, "id") + ".jpg");
            return Answer.ok(null, "提交成功，等待审核");
        }
    }

    /** token, page, rows (trademarks also keywords, groupType) -> the user's entrusted purchases */
    static Answer entrustedList(StandInRequest req, String table) {
        JsonObject user = Store.get().requireUser(req);
        List<JsonObject> rows = Store.get().rowsWhere(table, "userId", Store.idOf(user));
        rows = Pages.filter(rows, req.param("keywords"), "ftmchin", "ftmeng", "ftmpy", "trademarkNo");
        rows = in(rows, "groupType", req.param("groupType"));
        return Answer.ok(pageData(copies(rows), req), "查询成功");
    }

    // ------------------------------------------------------------------ the legacy mall

    /** the legacy rows, hot or not, whose name contains the keyword */
    private static List<JsonObject> legacy(StandInRequest req, String table, boolean hot, String nameField) {
        List<JsonObject> rows = Store.get().rowsWhere(table, "hot", hot);
        return Pages.page(nameField == null ? rows : Pages.filter(rows, req.param(nameField), nameField), req);
    }

    /** page, rows, trademarkName / patentName -> data {rows: the normal (not hot) items} */
    static Answer legacyRows(StandInRequest req, String table, String nameField) {
        JsonObject data = new JsonObject();
        data.add("rows", Pages.array(legacy(req, table, false, nameField)));
        return Answer.ok(data, "查询成功");
    }

    /** token, ip_id, type -> records the purchase request once */
    static Answer legacyBuy(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        synchronized (store) {
            if (purchase(req) != null) {
                return Answer.fail("400", "您已提交过购买申请");
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", Store.idOf(user));
            row.addProperty("ipId", req.param("ip_id", ""));
            row.addProperty("type", req.param("type", ""));
            store.insert("ipPurchases", row);
            return Answer.ok(null, "提交成功");
        }
    }

    /** the user's purchase record of this ip_id and type, or null */
    private static JsonObject purchase(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        for (JsonObject row : Store.get().rowsWhere("ipPurchases", "userId", Store.idOf(user))) {
            if (Store.equalsText(row.get("ipId"), req.param("ip_id", "")) && Store.equalsText(row.get("type"), req.param("type", ""))) {
                return row;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ helpers

    private static String table(String kind) {
        return TM.equals(kind) ? "myTrademarks" : "mallPatents";
    }

    /** the field of an item that holds its owner's user id */
    private static String owner(String kind) {
        return TM.equals(kind) ? "consumerId" : "userId";
    }

    private static List<JsonObject> items(String kind) {
        return Store.get().rows(table(kind));
    }

    /** rows whose field is one of the comma-separated values (all rows for an empty value) */
    private static List<JsonObject> in(List<JsonObject> rows, String field, String values) {
        if (values == null || values.trim().isEmpty()) {
            return rows;
        }
        List<String> wanted = Arrays.asList(values.replace(" ", "").split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            for (String w : wanted) {
                if (Store.equalsText(row.get(field), w)) {
                    out.add(row);
                    break;
                }
            }
        }
        return out;
    }

    /** rows with the boolean field set when the value is "1" (all rows otherwise) */
    private static List<JsonObject> flag(List<JsonObject> rows, String field, String value) {
        return "1".equals(value) ? in(rows, field, "true") : rows;
    }

    private static JsonObject mark(JsonObject user, String kind, String itemId) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", Store.idOf(user));
        row.addProperty("kind", kind);
        row.addProperty("itemId", itemId);
        row.addProperty("createAt", System.currentTimeMillis());
        return row;
    }

    /** the user's rows of a mark table (favourites, purchases) for this kind */
    private static List<JsonObject> marks(JsonObject user, String table, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : Store.get().rowsWhere(table, "userId", Store.idOf(user))) {
            if (Store.equalsText(row.get("kind"), kind)) {
                out.add(row);
            }
        }
        return out;
    }

    private static JsonObject mine(JsonObject user, String table, String kind, String itemId) {
        for (JsonObject row : marks(user, table, kind)) {
            if (Store.equalsText(row.get("itemId"), itemId)) {
                return row;
            }
        }
        return null;
    }

    /** the row as the app sees it: without the owner */
    private static JsonObject copy(JsonObject row) {
        JsonObject c = row.deepCopy();
        c.remove("userId");
        c.remove("consumerId");
        c.remove("industryId");
        return c;
    }

    private static List<JsonObject> copies(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            out.add(copy(row));
        }
        return out;
    }

    private static JsonObject pageData(List<JsonObject> rows, StandInRequest req) {
        return HomePaths.pageData(rows, req);
    }
}
