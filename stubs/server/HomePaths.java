/* Part of the stand-in HTTPS server for the app's backend: paths of the four start tabs (home:
 * recommended lawyers; encyclopedia: categories, entries, likes; messages: system messages and
 * order progress) and the lawyer search. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class HomePaths {

    private HomePaths() {
    }

    public static void register() {
        StandInServer.route("lawyer/first", HomePaths::recommendedLawyers);
        StandInServer.route("lawyer/index", HomePaths::searchLawyers);
        StandInServer.route("sys/dictValueList", HomePaths::dictValues);
        StandInServer.route("baike/list", HomePaths::baikeList);
        StandInServer.route("baike/addLikeLog", HomePaths::baikeLike);
        StandInServer.route("sysmsg/sysmsgCount", HomePaths::systemMessageCount);
        StandInServer.route("sysmsg/sysmsgList", HomePaths::systemMessages);
        StandInServer.route("order_process/getListByConsumer", HomePaths::orderSchedules);
    }

    /** -> data {page: the recommended lawyers (paged by page/rows if sent), totalRecord} */
    static Answer recommendedLawyers(StandInRequest req) {
        List<JsonObject> recommended = Store.get().rowsWhere("lawyers", "first", true);
        return Answer.ok(pageData(recommended, req), "查询成功");
    }

    /** name (keyword on name, law office, expertise), is_first, page, rows -> data {page, totalRecord} */
    static Answer searchLawyers(StandInRequest req) {
        List<JsonObject> all = Pages.filter(Store.get().rows("lawyers"), req.param("name"),
                "name", "lawOffice", "expertise");
        if ("1".equals(req.param("is_first"))) {
            // recommended lawyers first, the rest after them
            all.sort(Comparator.comparing((JsonObject l) -> !Store.equalsText(l.get("first"), true)));
        }
        return Answer.ok(pageData(all, req), "查询成功");
    }

    /** code -> data: the values of that dictionary (empty for an unknown code) */
    static Answer dictValues(StandInRequest req) {
        String code = req.param("code");
        JsonElement dicts = Store.get().value("dicts");
        JsonArray values = new JsonArray();
        if (code != null && dicts != null && dicts.isJsonObject() && dicts.getAsJsonObject().has(code)) {
            values = dicts.getAsJsonObject().get(code).getAsJsonArray().deepCopy();
        }
        return Answer.ok(values, "查询成功");
    }

    /**
     * typeId (category), keywords (on title and description), sort ("Hot": most viewed first,
     * else newest first), page, rows; token optional (sets hasLike) -> data {page, totalRecord}
     */
    static Answer baikeList(StandInRequest req) {
        Store store = Store.get();
        String typeId = req.param("typeId");
        String keyword = req.param("keywords");
        String sort = req.param("sort");
        List<JsonObject> rows = typeId == null || typeId.isEmpty()
                ? store.rows("baike") : store.rowsWhere("baike", "typeId", typeId);
        rows = Pages.filter(rows, keyword, "title", "description");
        if ("Hot".equalsIgnoreCase(sort)) {
            rows.sort(Comparator.comparingLong((JsonObject b) -> Store.number(b, "pviews")).reversed());
        } else {
            rows.sort(Comparator.comparingLong((JsonObject b) -> Store.number(b, "createAt")).reversed());
        }
        JsonObject user = store.userByToken(req.param("token"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : rows) {
            JsonObject copy = b.deepCopy();
            copy.addProperty("hasLike", user != null && liked(user, Store.text(b, "id")));
            out.add(copy);
        }
        return Answer.ok(pageData(out, req), "查询成功");
    }

    /** token, id (of the entry) -> likes it once per user; data: the new like count */
    static Answer baikeLike(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        String id = req.param("id");
        if (id == null || id.isEmpty()) {
            return Answer.fail("400", "缺少百科id");
        }
        synchronized (store) {
            JsonObject entry = store.byId("baike", id);
            if (entry == null) {
                return Answer.fail("404", "该百科不存在");
            }
            if (liked(user, Store.text(entry, "id"))) {
                return Answer.fail("400", "您已经点过赞了");
            }
            JsonObject like = new JsonObject();
            like.addProperty("userId", Store.idOf(user));
            like.addProperty("baikeId", Store.text(entry, "id"));
            like.addProperty("createAt", System.currentTimeMillis());
            store.insert("baikeLikes", like);
            long likes = Store.number(entry, "likeNum") + 1;
            entry.addProperty("likeNum", likes);
            return Answer.ok(likes, "点赞成功");
        }
    }

    /**
     * token, status (isRead value to count, default 0 = unread) -> data: the count, sent as a JSON
     * number, which the app reads as a decimal ("0.0" hides its badge, "2.0" shows 2)
     */
    static Answer systemMessageCount(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        String status = req.param("status", "0");
        int count = 0;
        for (JsonObject m : Store.get().rowsWhere("sysmsgs", "userId", Store.idOf(user))) {
            if (Store.equalsText(m.get("isRead"), status)) {
                count++;
            }
        }
        return Answer.ok(count, "查询成功");
    }

    /** token, page, rows -> data {rows: the user's system messages, newest first, total} */
    static Answer systemMessages(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        return Answer.ok(rowsData(ownRows("sysmsgs", user), req), "查询成功");
    }

    /** token, page, rows -> data {rows: progress of the user's orders, newest first, total} */
    static Answer orderSchedules(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        return Answer.ok(rowsData(ownRows("orderSchedules", user), req), "查询成功");
    }

    // ------------------------------------------------------------------ helpers

    static boolean liked(JsonObject user, String baikeId) {
        for (JsonObject like : Store.get().rowsWhere("baikeLikes", "userId", Store.idOf(user))) {
            if (Store.equalsText(like.get("baikeId"), baikeId)) {
                return true;
            }
        }
        return false;
    }

    /** the user's rows of a table (without userId), newest first */
    private static List<JsonObject> ownRows(String table, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : Store.get().rowsWhere(table, "userId", Store.idOf(user))) {
            JsonObject copy = row.deepCopy();
            copy.remove("userId");
            out.add(copy);
        }
        out.sort(Comparator.comparingLong((JsonObject r) -> Store.number(r, "createAt")).reversed());
        return out;
    }

    /** {page: [...], totalRecord: n} */
    static JsonObject pageData(List<JsonObject> all, StandInRequest req) {
        JsonObject data = new JsonObject();
        data.add("page", Pages.array(Pages.page(all, req)));
        data.addProperty("totalRecord", all.size());
        return data;
    }

    /** {rows: [...], total: n} */
    static JsonObject rowsData(List<JsonObject> all, StandInRequest req) {
        JsonObject data = new JsonObject();
        data.add("rows", Pages.array(Pages.page(all, req)));
        data.addProperty("total", all.size());
        return data;
    }
}
