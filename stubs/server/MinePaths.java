/* Part of the stand-in HTTPS server for the app's backend: paths of the Mine tab and its screens
 * (profile edits, avatar upload, invoice titles, invite-code application with the province and
 * city list, feedback, the company's service points). Seed rows in seed-mine.json. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MinePaths {

    /** the profile fields that consumer/updateConsumerInfo may change */
    private static final List<String> EDITABLE = Arrays.asList("nickname", "cellphone", "email", "address", "companyName");
    /** invite-code application status while it waits for review (AccountPaths.hasApply answers it) */
    private static final int APPLY_PENDING = 0;
    private static final int APPLY_ISSUED = 1;

    private MinePaths() {
    }

    public static void register() {
        StandInServer.route("consumer/updateConsumerInfo", MinePaths::updateInfo);
        StandInServer.route("consumer/uploadHeadImg", MinePaths::uploadHeadImage);
        StandInServer.route("consumerInvoice/list", MinePaths::invoiceList);
        StandInServer.route("consumerInvoice/save", MinePaths::saveInvoice);
        StandInServer.route("consumerInvoice/delete", MinePaths::deleteInvoices);
        StandInServer.route("nationalCity/list", MinePaths::nationalCities);
        StandInServer.route("consumerInviteApply/addData", MinePaths::applyInviteCode);
        StandInServer.route("consumer/feedback", MinePaths::feedback);
        StandInServer.route("companyAddress/list", MinePaths::servicePoints);
    }

    /** token, consumerField (one of EDITABLE), consumerValue -> that field of the user changed */
    static Answer updateInfo(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        String field = req.param("consumerField");
        String value = req.param("consumerValue");
        if (!EDITABLE.contains(field)) {
            return Answer.fail("400", "不支持修改该信息");
        }
        if (AccountPaths.isEmpty(value)) {
            return Answer.fail("400", "修改内容不能为空");
        }
        synchronized (store) {
            if ("cellphone".equals(field)) {
                JsonObject owner = store.userByPhone(value.trim());
                if (owner != null && owner != user) {
                    return Answer.fail("400", "该手机号已被绑定");
                }
            }
            user.addProperty(field, value.trim());
        }
        return Answer.ok(null, "修改成功");
    }

    /** token, file part "image" -> stored as the user's head image; data: its path under the image host */
    static Answer uploadHeadImage(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        StandInRequest.UploadedFile image = req.files.get("image");
        if (image == null || image.bytes.length == 0) {
            return Answer.fail("400", "请选择图片");
        }
        String path = "head/" + Store.idOf(user) + "_" + System.currentTimeMillis() + ".jpg";
        user.addProperty("headimage", path);
        return Answer.ok(path, "上传成功");
    }

    /** token -> data: the user's invoice titles (InvoiceListBean.DataBean keys), newest first */
    static Answer invoiceList(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : Store.get().rowsWhere("invoices", "userId", Store.idOf(user))) {
            JsonObject copy = row.deepCopy();
            copy.remove("userId");
            out.add(0, copy);
        }
        return Answer.ok(Pages.array(out), "查询成功");
    }

    /** token, title, contacts, phone, address, type (1 personal, 2 unit), tax_no, id (when editing) -> saved */
    static Answer saveInvoice(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        for (String f : new String[]{"title", "tax_no", "contacts", "phone", "address", "type"}) {
            if (AccountPaths.isEmpty(req.param(f))) {
                return Answer.fail("400", "发票信息不完整");
            }
        }
        synchronized (store) {
            JsonObject row;
            String id = req.param("id");
            if (AccountPaths.isEmpty(id)) {
                row = new JsonObject();
                row.addProperty("id", store.nextId("invoices"));
                row.addProperty("userId", Store.idOf(user));
                store.insert("invoices", row);
            } else {
                row = store.byId("invoices", id);
                if (row == null || !Store.equalsText(row.get("userId"), Store.idOf(user))) {
                    return Answer.fail("404", "该发票信息不存在");
                }
            }
            row.addProperty("type", req.intParam("type", 2));
            row.addProperty("title", req.param("title"));
            row.addProperty("taxNo", req.param("tax_no"));
            row.addProperty("contacts", req.param("contacts"));
            row.addProperty("phone", req.param("phone"));
            row.addProperty("address", req.param("address"));
            return Answer.ok(null, AccountPaths.isEmpty(id) ? "添加成功" : "修改成功");
        }
    }

    /** token, ids (comma-separated) -> the user's invoices with those ids deleted */
    static Answer deleteInvoices(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        String ids = req.param("ids", "");
        int deleted = 0;
        synchronized (store) {
            for (String id : ids.split(",")) {
                JsonObject row = id.trim().isEmpty() ? null : store.byId("invoices", id.trim());
                if (row != null && Store.equalsText(row.get("userId"), Store.idOf(user))) {
                    store.delete("invoices", row);
                    deleted++;
                }
            }
        }
        return deleted == 0 ? Answer.fail("400", "请选择发票") : Answer.ok(deleted, "删除成功");
    }

    /** -> data: the provinces, each with its cities as "child" */
    static Answer nationalCities(StandInRequest req) {
        return Answer.ok(Pages.array(Store.get().rows("nationalCities")), "查询成功");
    }

    /**
     * token, name, provinceId, cityId (a city of that province), reason, type (partner programme) ->
     * the user's application, pending review; refused while one is pending or a code is issued
     */
    static Answer applyInviteCode(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        for (String f : new String[]{"name", "provinceId", "cityId", "reason"}) {
            if (AccountPaths.isEmpty(req.param(f))) {
                return Answer.fail("400", "申请信息不完整");
            }
        }
        JsonObject province = store.byId("nationalCities", req.param("provinceId"));
        if (province == null || cityOf(province, req.param("cityId")) == null) {
            return Answer.fail("400", "请选择正确的省份和城市");
        }
        synchronized (store) {
            JsonObject old = user.get("inviteApply") != null && user.get("inviteApply").isJsonObject()
                    ? user.getAsJsonObject("inviteApply") : null;
            if (old != null && (Store.number(old, "status") == APPLY_PENDING || Store.number(old, "status") == APPLY_ISSUED)) {
                return Answer.fail("400", "您已提交过申请，请勿重复提交");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("status", APPLY_PENDING);
            apply.addProperty("inviteCode", "");
            apply.addProperty("name", req.param("name"));
            apply.addProperty("province", Store.text(province, "name"));
            apply.addProperty("city", Store.text(cityOf(province, req.param("cityId")), "name"));
            apply.addProperty("reason", req.param("reason"));
            apply.addProperty("type", req.param("type", ""));
            user.add("inviteApply", apply);
        }
        return Answer.ok(null, "申请提交成功，请等待审核");
    }

    /** token, content (required), contactWay -> the feedback stored */
    static Answer feedback(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        if (AccountPaths.isEmpty(req.param("content"))) {
            return Answer.fail("400", "反馈意见不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", Store.idOf(user));
        row.addProperty("content", req.param("content"));
        row.addProperty("contactWay", req.param("contactWay", ""));
        row.addProperty("createAt", System.currentTimeMillis());
        store.insert("feedbacks", row);
        return Answer.ok(null, "提交成功，感谢您的反馈");
    }

    /** -> data: the company's service points {name, address, phone} */
    static Answer servicePoints(StandInRequest req) {
        return Answer.ok(Pages.array(Store.get().rows("servicePoints")), "查询成功");
    }

    private static JsonObject cityOf(JsonObject province, String cityId) {
        JsonArray cities = province.has("child") ? province.getAsJsonArray("child") : new JsonArray();
        for (int i = 0; i < cities.size(); i++) {
            JsonObject city = cities.get(i).getAsJsonObject();
            if (Store.equalsText(city.get("id"), cityId)) {
                return city;
            }
        }
        return null;
    }
}
