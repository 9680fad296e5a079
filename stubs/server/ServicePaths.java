/* Part of the stand-in HTTPS server for the app's backend: the service pages (issue 7). Business
 * applications of the certification, finance and company pages (bussinessApplication/
 * addBussinessApplication: stored in the table "businessApplications", named after the service of
 * the seed table "businessFields" that its fieldId gives) and the trademark class picker of the registration
 * page (trademark/trademark_type_list: the rows of the seed table "trademarkTypes" under parentid);
 * the user's own and enterprise trademarks (my_trademark/getList, getDetail, delMyTrademark on the
 * table "myTrademarks") and a trademark's procedure (search/flow/index on "trademarkFlows").
 * Prices and orders of these pages are answered by OrderPaths from the seed table "prices". */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class ServicePaths {

    private ServicePaths() {
    }

    public static void register() {
        StandInServer.route("bussinessApplication/addBussinessApplication", ServicePaths::addBusinessApplication);
        StandInServer.route("trademark/trademark_type_list", ServicePaths::trademarkTypes);
        StandInServer.route("my_trademark/getList", ServicePaths::myTrademarks);
        StandInServer.route("my_trademark/getDetail", ServicePaths::myTrademark);
        StandInServer.route("my_trademark/delMyTrademark", ServicePaths::deleteMyTrademarks);
        StandInServer.route("search/flow/index", ServicePaths::trademarkFlow);
    }

    /** token, fieldId (optional company_name, type_name) -> msg; the application is stored */
    static Answer addBusinessApplication(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        String fieldId = req.param("fieldId");
        if (fieldId == null || fieldId.isEmpty()) {
            return Answer.fail("400", "请选择要申请的服务");
        }
        List<JsonObject> fields = store.rowsWhere("businessFields", "id", fieldId);
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId("businessApplications"));
        row.addProperty("consumerId", Store.idOf(user));
        row.addProperty("fieldId", fieldId);
        row.addProperty("companyName", req.param("company_name", ""));
        row.addProperty("typeName", req.param("type_name", ""));
        row.addProperty("createAt", System.currentTimeMillis());
        store.insert("businessApplications", row);
        String name = fields.isEmpty() ? "" : Store.text(fields.get(0), "name");
        return Answer.ok(null, "您的" + name + "申请已提交，客服将尽快与您联系");
    }

    /** parentid ("0": the categories) -> data: [{id, name}] of the classes under it */
    static Answer trademarkTypes(StandInRequest req) {
        List<JsonObject> rows = Store.get().rowsWhere("trademarkTypes", "parentid", req.param("parentid", "0"));
        return Answer.ok(Pages.array(rows), "查询成功");
    }

    /**
     * token, enterprise_id (none: the user's own), keywords (on name, number, applicant), saleStatus,
     * page, rows -> data {page, totalRecord}
     */
    static Answer myTrademarks(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        String enterprise = req.param("enterprise_id", "");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject t : Store.get().rows("myTrademarks")) {
            boolean owner = enterprise.isEmpty()
                    ? Store.equalsText(t.get("consumerId"), Store.idOf(user)) && !t.has("enterpriseId")
                    : Store.equalsText(t.get("enterpriseId"), enterprise);
            String sale = req.param("saleStatus", "");
            if (owner && (sale.isEmpty() || Store.equalsText(t.get("saleStatus"), sale))) {
                mine.add(t);
            }
        }
        mine = Pages.filter(mine, req.param("keywords"), "ftmchin", "trademarkNo", "sqr");
        JsonObject data = new JsonObject();
        data.add("page", Pages.array(Pages.page(mine, req)));
        data.addProperty("totalRecord", mine.size());
        return Answer.ok(data, "查询成功");
    }

    /** token, id -> data: the trademark */
    static Answer myTrademark(StandInRequest req) {
        Store.get().requireUser(req);
        JsonObject t = Store.get().byId("myTrademarks", req.param("id"));
        if (t == null) {
            return Answer.fail("400", "商标不存在");
        }
        JsonObject data = t.deepCopy();
        data.addProperty("collection", false);
        return Answer.ok(data, "查询成功");
    }

    /** token, ids ("1,2") -> msg; the user's trademarks among them are removed */
    static Answer deleteMyTrademarks(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        int removed = 0;
        for (String id : req.param("ids", "").split(",")) {
            JsonObject t = id.trim().isEmpty() ? null : store.byId("myTrademarks", id.trim());
            if (t != null && Store.equalsText(t.get("consumerId"), Store.idOf(user)) && store.delete("myTrademarks", t)) {
                removed++;
            }
        }
        return removed == 0 ? Answer.fail("400", "请选择要删除的商标") : Answer.ok(null, "已删除" + removed + "个商标");
    }

    /** type (class), sbh (registration number) -> data {list: the procedure steps} */
    static Answer trademarkFlow(StandInRequest req) {
        JsonArray list = new JsonArray();
        for (JsonObject f : Store.get().rowsWhere("trademarkFlows", "trademarkNo", req.param("sbh"))) {
            if (Store.equalsText(f.get("groupType"), req.param("type"))) {
                list.addAll(f.getAsJsonArray("list"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data, "查询成功");
    }
}
