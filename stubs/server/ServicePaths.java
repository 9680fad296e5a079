/* Part of the stand-in HTTPS server for the app's backend: the service pages. Business
 * applications of the certification, finance, company and patent pages (bussinessApplication/
 * addBussinessApplication: stored in the table "businessApplications", named after the service of
 * the seed table "businessFields" that its fieldId gives; the same application twice is refused),
 * the trademark class picker of the registration page (trademark/trademark_type_list: the rows of
 * the seed table "trademarkTypes" under parentid) and deleting the user's trademarks
 * (my_trademark/delMyTrademark on the table "myTrademarks", which MallPaths lists and shows).
 * Prices and orders of these pages are answered by OrderPaths from the seed table "prices". */
package server;

import com.google.gson.JsonObject;

import java.util.List;

public final class ServicePaths {

    private ServicePaths() {
    }

    public static void register() {
        StandInServer.route("bussinessApplication/addBussinessApplication", ServicePaths::addBusinessApplication);
        StandInServer.route("trademark/trademark_type_list", ServicePaths::trademarkTypes);
        StandInServer.route("my_trademark/delMyTrademark", ServicePaths::deleteMyTrademarks);
    }

    /** token, fieldId (optional company_name, type_name) -> msg; the application is stored */
    static Answer addBusinessApplication(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        String fieldId = req.param("fieldId");
        if (fieldId == null || fieldId.isEmpty()) {
            return Answer.fail("400", "请选择要申请的服务");
        }
        String company = req.param("company_name", "");
        for (JsonObject sent : store.rowsWhere("businessApplications", "consumerId", Store.idOf(user))) {
            if (Store.text(sent, "fieldId").equals(fieldId) && Store.text(sent, "companyName").equals(company)) {
                return Answer.fail("400", "您已提交过该申请，请勿重复提交");
            }
        }
        List<JsonObject> fields = store.rowsWhere("businessFields", "id", fieldId);
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId("businessApplications"));
        row.addProperty("consumerId", Store.idOf(user));
        row.addProperty("fieldId", fieldId);
        row.addProperty("companyName", company);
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
}
