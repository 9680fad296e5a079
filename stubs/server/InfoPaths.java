/* Part of the stand-in HTTPS server for the app's backend: encyclopedia entries (detail, related
 * entries, contributions and edit proposals), IP news with its comment threads and praises,
 * deleting system messages and the latest order progress. Seed rows: seed-info.json (news,
 * newsComments) and seed.json (baike, sysmsgs, orderSchedules). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class InfoPaths {

    private InfoPaths() {
    }

    public static void register() {
        StandInServer.route("baike/getBaikeInfo", InfoPaths::baikeDetail);
        StandInServer.route("baike/relevantList", InfoPaths::baikeRelevant);
        StandInServer.route("baike/addData", InfoPaths::baikeAdd);
        StandInServer.route("baike/addEditView", InfoPaths::baikeEdit);
        StandInServer.route("news/newsList", InfoPaths::newsList);
        StandInServer.route("news/newsDetail", InfoPaths::newsDetail);
        StandInServer.route("news_comment/commentList", InfoPaths::commentList);
        StandInServer.route("news_comment/addComment", InfoPaths::addComment);
        StandInServer.route("news_comment/addPraise", InfoPaths::addPraise);
        StandInServer.route("sysmsg/delete", InfoPaths::deleteSystemMessages);
        StandInServer.route("order_process/getLastOrderProcess", InfoPaths::lastOrderProcess);
    }

    /** token optional (sets hasLike), id -> data: the entry; counts one more view */
    static Answer baikeDetail(StandInRequest req) {
        Store store = Store.get();
        synchronized (store) {
            JsonObject entry = store.byId("baike", req.param("id"));
            if (entry == null) {
                return Answer.fail("404", "该百科不存在");
            }
            entry.addProperty("pviews", Store.number(entry, "pviews") + 1);
            JsonObject user = store.userByToken(req.param("token"));
            JsonObject copy = entry.deepCopy();
            copy.addProperty("hasLike", user != null && HomePaths.liked(user, Store.text(entry, "id")));
            return Answer.ok(copy, "查询成功");
        }
    }

    /** id (of the entry), page, rows -> data {page: the other entries of its category, most viewed first, totalRecord} */
    static Answer baikeRelevant(StandInRequest req) {
        Store store = Store.get();
        JsonObject entry = store.byId("baike", req.param("id"));
        if (entry == null) {
            return Answer.fail("404", "该百科不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : store.rowsWhere("baike", "typeId", Store.text(entry, "typeId"))) {
            if (b != entry) {
                rows.add(b);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject b) -> Store.number(b, "pviews")).reversed());
        return Answer.ok(HomePaths.pageData(rows, req), "查询成功");
    }

    /** token, typeId, title, content -> the entry waits for review in baikeSubmissions */
    static Answer baikeAdd(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        if (blank(req, "title") || blank(req, "content") || blank(req, "typeId")) {
            return Answer.fail("400", "请填写完整的百科内容");
        }
        JsonObject row = submission(user);
        for (String f : new String[]{"typeId", "title", "content"}) {
            row.addProperty(f, req.param(f));
        }
        Store.get().insert("baikeSubmissions", row);
        return Answer.ok(Store.text(row, "id"), "提交成功，请等待审核");
    }

    /** token, id (of the entry), description, content -> the proposal waits for review in baikeEdits */
    static Answer baikeEdit(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        if (Store.get().byId("baike", req.param("id")) == null) {
            return Answer.fail("404", "该百科不存在");
        }
        if (blank(req, "description") || blank(req, "content")) {
            return Answer.fail("400", "请填写修改说明和内容");
        }
        JsonObject row = submission(user);
        row.addProperty("baikeId", req.param("id"));
        row.addProperty("description", req.param("description"));
        row.addProperty("content", req.param("content"));
        Store.get().insert("baikeEdits", row);
        return Answer.ok(Store.text(row, "id"), "提交成功，请等待审核");
    }

    /** newsType (empty: all), page, rows -> data {rows: news of that type, newest first, total} */
    static Answer newsList(StandInRequest req) {
        String type = req.param("newsType");
        List<JsonObject> rows = type == null || type.isEmpty()
                ? Store.get().rows("news") : Store.get().rowsWhere("news", "newsType", type);
        rows.sort(Comparator.comparingLong((JsonObject n) -> Store.number(n, "createAt")).reversed());
        return Answer.ok(HomePaths.rowsData(rows, req), "查询成功");
    }

    /** newsId -> counts one more view; data: the news */
    static Answer newsDetail(StandInRequest req) {
        Store store = Store.get();
        synchronized (store) {
            JsonObject news = store.byId("news", req.param("newsId"));
            if (news == null) {
                return Answer.fail("404", "该资讯不存在");
            }
            news.addProperty("pviews", Store.number(news, "pviews") + 1);
            return Answer.ok(news.deepCopy(), "查询成功");
        }
    }

    /**
     * token optional (sets hasPraise), news_id, parent_id (0: the news' comments, else the replies
     * to that comment), page, rows -> data {page: newest first, each with its replies as commentList}
     */
    static Answer commentList(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.userByToken(req.param("token"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : replies(req.param("news_id"), req.param("parent_id", "0"))) {
            JsonObject row = comment(c, user);
            JsonArray children = new JsonArray();
            for (JsonObject r : replies(req.param("news_id"), Store.text(c, "id"))) {
                children.add(comment(r, null));
            }
            row.add("commentList", children);
            out.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("page", Pages.array(Pages.page(out, req)));
        data.addProperty("totalRecord", out.size());
        return Answer.ok(data, "查询成功");
    }

    /** token, news_id, parent_id (0 or the comment replied to), content -> data {page: [the new comment]} */
    static Answer addComment(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        if (blank(req, "content")) {
            return Answer.fail("400", "评论不能为空");
        }
        synchronized (store) {
            JsonObject news = store.byId("news", req.param("news_id"));
            String parent = req.param("parent_id", "0");
            if (news == null || (!"0".equals(parent) && store.byId("newsComments", parent) == null)) {
                return Answer.fail("404", "评论的内容不存在");
            }
            JsonObject row = submission(user);
            row.addProperty("newsId", Store.number(news, "id"));
            row.addProperty("parentId", Long.parseLong(parent));
            row.addProperty("content", req.param("content"));
            row.addProperty("praiseNum", 0);
            store.insert("newsComments", row);
            if ("0".equals(parent)) {
                news.addProperty("review", Store.number(news, "review") + 1);
            }
            JsonObject data = new JsonObject();
            JsonArray page = new JsonArray();
            page.add(comment(row, user));
            data.add("page", page);
            return Answer.ok(data, "评论成功");
        }
    }

    /** token, comment_id -> praises it once per user; data: the new praise count */
    static Answer addPraise(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        synchronized (store) {
            JsonObject c = store.byId("newsComments", req.param("comment_id"));
            if (c == null) {
                return Answer.fail("404", "该评论不存在");
            }
            if (praised(user, c)) {
                return Answer.fail("400", "您已经点过赞了");
            }
            JsonObject praise = submission(user);
            praise.addProperty("commentId", Store.number(c, "id"));
            store.insert("newsPraises", praise);
            c.addProperty("praiseNum", Store.number(c, "praiseNum") + 1);
            return Answer.ok(Store.number(c, "praiseNum"), "点赞成功");
        }
    }

    /** token, ids (comma-separated) -> deletes those of the user's system messages; data: how many */
    static Answer deleteSystemMessages(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        List<String> ids = Arrays.asList(req.param("ids", "").split(","));
        int deleted = 0;
        synchronized (store) {
            for (JsonObject m : store.rowsWhere("sysmsgs", "userId", Store.idOf(user))) {
                if (ids.contains(Store.text(m, "id")) && store.delete("sysmsgs", m)) {
                    deleted++;
                }
            }
        }
        return deleted == 0 ? Answer.fail("400", "消息不存在") : Answer.ok(deleted, "删除成功");
    }

    /** no params -> data: the newest progress of every order (all users), newest first, at most 10 */
    static Answer lastOrderProcess(StandInRequest req) {
        List<JsonObject> rows = Store.get().rows("orderSchedules");
        rows.sort(Comparator.comparingLong((JsonObject r) -> Store.number(r, "createAt")).reversed());
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject r : rows) {
            String order = Store.text(r, "orderid");
            if (!seen.contains(order) && out.size() < 10) {
                seen.add(order);
                JsonObject row = new JsonObject();
                row.addProperty("orderid", order);
                row.addProperty("body", Store.text(r, "orderName"));
                row.addProperty("statusName", Store.text(r, "statusName"));
                row.addProperty("createAt", Store.number(r, "createAt"));
                out.add(row);
            }
        }
        return Answer.ok(out, "查询成功");
    }

    // ------------------------------------------------------------------ helpers

    private static boolean blank(StandInRequest req, String field) {
        return req.param(field, "").trim().isEmpty();
    }

    /** a new row of the user, stamped now */
    private static JsonObject submission(JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", Store.idOf(user));
        row.addProperty("createAt", System.currentTimeMillis());
        return row;
    }

    /** the comments of the news under this parent, newest first */
    private static List<JsonObject> replies(String newsId, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Store.get().rowsWhere("newsComments", "newsId", newsId)) {
            if (Store.equalsText(c.get("parentId"), parentId)) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject c) -> Store.number(c, "createAt")).reversed());
        return out;
    }

    /** a comment as the app reads it: username and head image of its author, hasPraise for the user */
    private static JsonObject comment(JsonObject c, JsonObject user) {
        JsonObject row = c.deepCopy();
        row.remove("userId");
        JsonObject author = Store.get().userById((int) Store.number(c, "userId"));
        row.addProperty("username", author == null ? "" : Store.text(author, "consumername"));
        row.addProperty("headimage", author == null ? "" : Store.text(author, "headimage"));
        row.addProperty("hasPraise", user != null && praised(user, c));
        return row;
    }

    private static boolean praised(JsonObject user, JsonObject c) {
        for (JsonObject p : Store.get().rowsWhere("newsPraises", "commentId", Store.text(c, "id"))) {
            if (Store.equalsText(p.get("userId"), Store.idOf(user))) {
                return true;
            }
        }
        return false;
    }
}
