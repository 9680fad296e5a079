/* Part of the stand-in HTTPS server for the app's backend: the service pages (issue 7). Business
 * applications of the certification, finance and company pages (bussinessApplication/
 * addBussinessApplication: stored in the table "businessApplications" when the fieldId names a
 * service of the seed table "businessFields") and the trademark class picker of the registration
 * page (trademark/trademark_type_list: the rows of the seed table "trademarkTypes" under parentid).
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
    }

    /** token, fieldId (optional company_name, type_name) -> msg; the application is stored */
    static Answer addBusinessApplication(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        String fieldId = req.param("fieldId");
        List<JsonObject> fields = store.rowsWhere("businessFields", "id", fieldId);
        if (fieldId == null || fields.isEmpty()) {
            return Answer.fail("400", "该服务暂未开放");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId("businessApplications"));
        row.addProperty("consumerId", Store.idOf(user));
        row.addProperty("fieldId", fieldId);
        row.addProperty("companyName", req.param("company_name", ""));
        row.addProperty("typeName", req.param("type_name", ""));
        row.addProperty("createAt", System.currentTimeMillis());
        store.insert("businessApplications", row);
        return Answer.ok(null, "您的" + Store.text(fields.get(0), "name") + "申请已提交，客服将尽快与您联系");
    }

    /** parentid ("0": the categories) -> data: [{id, name}] of the classes under it */
    static Answer trademarkTypes(StandInRequest req) {
        List<JsonObject> rows = Store.get().rowsWhere("trademarkTypes", "parentid", req.param("parentid", "0"));
        return Answer.ok(Pages.array(rows), "查询成功");
    }
}
