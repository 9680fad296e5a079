/* Part of the stand-in HTTPS server for the app's backend: account paths of the start screens and
 * the login job (password login, session, profile, IM login info, account cancellation state,
 * invitations, device monitoring). */
package server;

import com.google.gson.JsonObject;

import java.util.List;

public final class AccountPaths {

    /** logoff record status: applied, account deleted, refused */
    static final int LOGOFF_APPLYING = 0;
    static final int LOGOFF_DELETED = 1;

    private AccountPaths() {
    }

    public static void register() {
        StandInServer.route("consumer/login", AccountPaths::login);
        StandInServer.route("consumer/consumerInfo", AccountPaths::consumerInfo);
        StandInServer.route("consumer/getImLoginInfo", AccountPaths::imLoginInfo);
        StandInServer.route("consumer/cancellation/check", AccountPaths::cancellationCheck);
        StandInServer.route("consumer/cancellation/getLastInfo", AccountPaths::lastLogoffRecord);
        StandInServer.route("consumer/getInviteCount", AccountPaths::inviteCount);
        StandInServer.route("consumerInviteApply/hasApply", AccountPaths::hasApply);
        StandInServer.route("spread/deviceMonitoring/new", AccountPaths::deviceMonitoring);
    }

    /** consumername (the phone) + password (MD5 hex of the password) -> data: a new token */
    static Answer login(StandInRequest req) {
        String name = req.param("consumername");
        String password = req.param("password");
        if (isEmpty(name) || isEmpty(password)) {
            return Answer.fail("400", "用户名或密码不能为空");
        }
        Store store = Store.get();
        JsonObject user = store.userByPhone(name.trim());
        if (user == null) {
            return Answer.fail("login0001", "该用户不存在");
        }
        if (isDeleted(user)) {
            return Answer.fail("login0004", "该账号已被注销");
        }
        if (!store.passwordMatches(user, password)) {
            return Answer.fail("login0005", "用户名或密码错误");
        }
        return Answer.ok(store.issueToken(user), "登录成功");
    }

    /** token -> data: the user's profile (MineInfoBean.DataBean keys) */
    static Answer consumerInfo(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        return Answer.ok(store.publicUser(user), "查询成功");
    }

    /** token -> data: {username, password} of the user's chat (IM) account */
    static Answer imLoginInfo(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        JsonObject data = new JsonObject();
        data.addProperty("username", Store.text(user, "cellphone"));
        data.addProperty("password", Store.text(user, "imPassword"));
        return Answer.ok(data, "查询成功");
    }

    /** phone -> data "0" when that account has been cancelled (deleted), else "1" */
    static Answer cancellationCheck(StandInRequest req) {
        String phone = req.param("phone");
        if (isEmpty(phone)) {
            return Answer.fail("400", "手机号不能为空");
        }
        JsonObject user = Store.get().userByPhone(phone.trim());
        boolean deleted = user != null && isDeleted(user);
        return Answer.ok(deleted ? "0" : "1", deleted ? "该账号已被注销" : "账号正常");
    }

    /** token -> data: the user's latest cancellation record {id, status, reason, createAt}, or null */
    static Answer lastLogoffRecord(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        JsonObject latest = latestLogoff(Store.idOf(user));
        if (latest == null) {
            return Answer.ok(null, "无注销记录");
        }
        JsonObject data = latest.deepCopy();
        data.remove("userId");
        return Answer.ok(data, "查询成功");
    }

    /** token -> data: how many users registered with this user's invite code (a number) */
    static Answer inviteCount(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        String code = Store.text(user, "inviteCode");
        int count = 0;
        if (!code.isEmpty()) {
            count = store.rowsWhere("users", "inviteConsumerCode", code).size();
        }
        return Answer.ok(count, "查询成功");
    }

    /** token -> data: the user's invite-code application {status, inviteCode}, or null when none */
    static Answer hasApply(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        if (user.get("inviteApply") == null || !user.get("inviteApply").isJsonObject()) {
            return Answer.ok(null, "未申请");
        }
        return Answer.ok(user.get("inviteApply").deepCopy(), "查询成功");
    }

    /** platform, source, uuid (MD5 of the device id) -> recorded; data true for a device not seen before */
    static Answer deviceMonitoring(StandInRequest req) {
        String uuid = req.param("uuid");
        if (isEmpty(uuid)) {
            return Answer.fail("400", "设备标识不能为空");
        }
        Store store = Store.get();
        synchronized (store) {
            List<JsonObject> seen = store.rowsWhere("devices", "uuid", uuid);
            long now = System.currentTimeMillis();
            if (seen.isEmpty()) {
                JsonObject device = new JsonObject();
                device.addProperty("uuid", uuid);
                device.addProperty("platform", req.param("platform", ""));
                device.addProperty("source", req.param("source", ""));
                device.addProperty("firstSeen", now);
                device.addProperty("lastSeen", now);
                device.addProperty("count", 1);
                store.insert("devices", device);
                return Answer.ok(true, "记录成功");
            }
            JsonObject device = seen.get(0);
            device.addProperty("lastSeen", now);
            device.addProperty("count", Store.number(device, "count") + 1);
            return Answer.ok(false, "设备已记录");
        }
    }

    static JsonObject latestLogoff(int userId) {
        JsonObject latest = null;
        for (JsonObject r : Store.get().rowsWhere("logoffRecords", "userId", userId)) {
            if (latest == null || Store.number(r, "createAt") >= Store.number(latest, "createAt")) {
                latest = r;
            }
        }
        return latest;
    }

    static boolean isDeleted(JsonObject user) {
        JsonObject latest = latestLogoff(Store.idOf(user));
        return latest != null && Store.number(latest, "status") == LOGOFF_DELETED;
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
