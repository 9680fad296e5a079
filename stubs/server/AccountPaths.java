/* Part of the stand-in HTTPS server for the app's backend: account paths (password and SMS login,
 * registration, image captchas and SMS codes, setting, changing and resetting the password,
 * session, profile, IM login info, account cancellation, invitations, device monitoring). An SMS
 * code is only sent once the image captcha of the same serial number has been typed right; codes
 * are kept in the tables "captchas" and "smsCodes" (nothing is sent anywhere). */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.List;

import javax.imageio.ImageIO;

public final class AccountPaths {

    /** logoff record status: applied, account deleted, refused */
    static final int LOGOFF_APPLYING = 0;
    static final int LOGOFF_DELETED = 1;

    /** the seven segments of each digit (top, upper right, lower right, bottom, lower left, upper left, middle) */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final SecureRandom RANDOM = new SecureRandom();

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
        StandInServer.route("consumer/getNewVerifyImage", AccountPaths::verifyImage);
        StandInServer.route("consumer/sendNewSmsVerifyCode", AccountPaths::sendSmsCode);
        StandInServer.route("consumer/sendCancellationVerifyCode", AccountPaths::sendCancellationSmsCode);
        StandInServer.route("consumer/addSendNoSms", AccountPaths::noSmsReport);
        StandInServer.route("consumer/smsLogin2", AccountPaths::smsLogin);
        StandInServer.route("consumer/checkHasPwd", AccountPaths::hasPassword);
        StandInServer.route("consumer/setPwd", AccountPaths::setPassword);
        StandInServer.route("consumer/changePwd", AccountPaths::changePassword);
        StandInServer.route("consumer/forgotPwd", AccountPaths::forgotPassword);
        StandInServer.route("consumer/cancellation/save", AccountPaths::saveLogoff);
    }

    /** serialNum, width, height -> a PNG of a new four-digit captcha for that serial number */
    static Answer verifyImage(StandInRequest req) throws IOException {
        String serial = req.param("serialNum");
        if (isEmpty(serial)) {
            return Answer.fail("400", "流水号不能为空");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        Store store = Store.get();
        synchronized (store) {
            for (JsonObject old : store.rowsWhere("captchas", "serialNum", serial)) {
                store.delete("captchas", old);
            }
            JsonObject captcha = new JsonObject();
            captcha.addProperty("serialNum", serial);
            captcha.addProperty("code", code);
            store.insert("captchas", captcha);
        }
        int width = Math.max(40, req.intParam("width", 190));
        int height = Math.max(20, req.intParam("height", 80));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF3FA));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(0x1F4E8C));
        int cell = width / 4;
        int w = cell / 2;
        int h = height / 3;
        int t = Math.max(2, height / 16);
        for (int i = 0; i < 4; i++) {
            int x = i * cell + cell / 4;
            int y = height / 6;
            int bits = SEGMENTS[code.charAt(i) - '0'];
            int[][] rects = {{x, y, w, t}, {x + w - t, y, t, h}, {x + w - t, y + h, t, h}, {x, y + 2 * h - t, w, t},
                    {x, y + h, t, h}, {x, y, t, h}, {x, y + h - t / 2, w, t}};
            for (int s = 0; s < 7; s++) {
                if ((bits & (1 << s)) != 0) {
                    g.fillRect(rects[s][0], rects[s][1], rects[s][2], rects[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Answer.bytes(200, "image/png", png.toByteArray());
    }

    /** phone, serialNum, verifyCode (the image captcha; resCode "verifyCode" asks for it) -> an SMS code for the phone */
    static Answer sendSmsCode(StandInRequest req) {
        String phone = req.param("phone");
        if (isEmpty(phone)) {
            return Answer.fail("400", "手机号不能为空");
        }
        return sendSms(req, phone.trim(), "login");
    }

    /** token, serialNum, verifyCode -> an SMS code for the phone of the account to cancel */
    static Answer sendCancellationSmsCode(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        return sendSms(req, Store.text(user, "cellphone"), "logoff");
    }

    private static Answer sendSms(StandInRequest req, String phone, String purpose) {
        String serial = req.param("serialNum");
        String typed = req.param("verifyCode");
        Store store = Store.get();
        synchronized (store) {
            if (isEmpty(typed)) {
                return Answer.fail("verifyCode", "请输入图形验证码");
            }
            List<JsonObject> captchas = store.rowsWhere("captchas", "serialNum", serial);
            if (isEmpty(serial) || captchas.isEmpty() || !Store.text(captchas.get(0), "code").equals(typed.trim())) {
                return Answer.fail("400", "图形验证码错误");
            }
            store.delete("captchas", captchas.get(0));
            JsonObject sms = new JsonObject();
            sms.addProperty("phone", phone);
            sms.addProperty("serialNum", serial);
            sms.addProperty("purpose", purpose);
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            sms.addProperty("createAt", System.currentTimeMillis());
            store.insert("smsCodes", sms);
        }
        return Answer.ok(null, "发送验证码成功");
    }

    /** whether the SMS code sent for this phone and serial number is the one typed; a matching code is used up */
    private static boolean useSmsCode(String phone, String serial, String typed, String purpose) {
        Store store = Store.get();
        synchronized (store) {
            for (JsonObject sms : store.rowsWhere("smsCodes", "serialNum", serial)) {
                if (Store.text(sms, "phone").equals(phone) && Store.text(sms, "purpose").equals(purpose)
                        && typed != null && Store.text(sms, "code").equals(typed.trim())) {
                    store.delete("smsCodes", sms);
                    return true;
                }
            }
            return false;
        }
    }

    /** phone, source -> the report that no SMS arrived is recorded */
    static Answer noSmsReport(StandInRequest req) {
        JsonObject report = new JsonObject();
        report.addProperty("phone", req.param("phone", ""));
        report.addProperty("source", req.param("source", ""));
        report.addProperty("createAt", System.currentTimeMillis());
        Store.get().insert("noSmsReports", report);
        return Answer.ok(null, "反馈成功");
    }

    /**
     * consumername (the phone), serialNum, smsCode, inviteCode -> data {token, is_new}; a phone that
     * has no account yet is registered
     */
    static Answer smsLogin(StandInRequest req) {
        String phone = req.param("consumername");
        if (isEmpty(phone) || !useSmsCode(phone.trim(), req.param("serialNum"), req.param("smsCode"), "login")) {
            return Answer.fail("400", "验证码错误");
        }
        Store store = Store.get();
        int isNew = 0;
        JsonObject user;
        synchronized (store) {
            user = store.userByPhone(phone.trim());
            if (user == null) {
                user = new JsonObject();
                user.addProperty("consumername", phone.trim());
                user.addProperty("cellphone", phone.trim());
                user.addProperty("nickname", phone.trim());
                user.addProperty("inviteConsumerCode", req.param("inviteCode", ""));
                user.addProperty("imPassword", "im" + phone.trim());
                store.insert("users", user);
                isNew = 1;
            }
        }
        if (isDeleted(user)) {
            return Answer.fail("login0004", "该账号已被注销");
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", store.issueToken(user));
        data.addProperty("is_new", isNew);
        return Answer.ok(data, isNew == 1 ? "注册成功" : "登录成功");
    }

    /** token -> data "1" when the account has a login password, else "0" */
    static Answer hasPassword(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        return Answer.ok(user.has("password") || user.has("passwordMd5") ? "1" : "0", "查询成功");
    }

    /** token, newpassword, repassword (MD5s) -> the first login password of the account */
    static Answer setPassword(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        if (user.has("password") || user.has("passwordMd5")) {
            return Answer.fail("400", "已设置过密码");
        }
        return storePassword(user, req.param("newpassword"), req.param("repassword"), "设置成功");
    }

    /** token, oldpassword, newpassword, repassword (MD5s) -> the new login password */
    static Answer changePassword(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        if (!store.passwordMatches(user, req.param("oldpassword"))) {
            return Answer.fail("400", "原密码错误");
        }
        return storePassword(user, req.param("newpassword"), req.param("repassword"), "修改成功");
    }

    /** cellphone, serialNum, smsCode, password1, password2 (MD5s) -> the new login password */
    static Answer forgotPassword(StandInRequest req) {
        String phone = req.param("cellphone", "").trim();
        JsonObject user = Store.get().userByPhone(phone);
        if (user == null || isDeleted(user)) {
            return Answer.fail("login0001", "该用户不存在");
        }
        if (!useSmsCode(phone, req.param("serialNum"), req.param("smsCode"), "login")) {
            return Answer.fail("400", "验证码错误");
        }
        return storePassword(user, req.param("password1"), req.param("password2"), "密码重置成功");
    }

    private static Answer storePassword(JsonObject user, String md5, String again, String done) {
        if (isEmpty(md5) || !md5.equalsIgnoreCase(again)) {
            return Answer.fail("400", "两次输入的密码不一致");
        }
        synchronized (Store.get()) {
            user.remove("password");
            user.addProperty("passwordMd5", md5.trim().toLowerCase());
        }
        return Answer.ok(null, done);
    }

    /** token, dict_id (a C01 reason), reason, serialNum, smsCode -> a cancellation record that is being applied */
    static Answer saveLogoff(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        if (!useSmsCode(Store.text(user, "cellphone"), req.param("serialNum"), req.param("smsCode"), "logoff")) {
            return Answer.fail("400", "验证码错误");
        }
        boolean known = false;
        for (JsonElement r : store.value("dicts").getAsJsonObject().getAsJsonArray("C01")) {
            known |= Store.equalsText(r.getAsJsonObject().get("id"), req.param("dict_id"));
        }
        if (!known || isEmpty(req.param("reason"))) {
            return Answer.fail("400", "请选择注销原因并填写说明");
        }
        JsonObject latest = latestLogoff(Store.idOf(user));
        if (latest != null && Store.number(latest, "status") == LOGOFF_APPLYING) {
            return Answer.fail("400", "您已提交申请，请勿重复提交");
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", Store.idOf(user));
        record.addProperty("status", LOGOFF_APPLYING);
        record.addProperty("dictId", req.param("dict_id"));
        record.addProperty("reason", req.param("reason"));
        record.addProperty("createAt", System.currentTimeMillis());
        store.insert("logoffRecords", record);
        return Answer.ok(null, "注销申请已提交");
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
