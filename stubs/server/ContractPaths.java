/* Part of the stand-in HTTPS server for the app's backend: contracts and signatures (签约宝). The
 * signing password (MD5 as the app sends it) lives in table "qybPasswords", the ID/licence/seal
 * images in "qybImages", SMS codes for a forgotten password in "qybSmsCodes"; contract templates in
 * "contractTemplates" (collected ones in "myContractTemplates"); contracts between two users in
 * "qybContracts" (status 0/1 creator editing, 2 to send, 3 sent, 4 other party editing, 5 to
 * confirm, 6 in force; partyType is the creator's side, 1 甲方 / 2 乙方); an order's contract text
 * is built from "orderContractTexts" (by ordertype) and the order, signing it sets the order's
 * pdfUrl (contract being generated), its signed pages are "orderContractPics" (also served as
 * images); a customer's order is one whose owner's inviteConsumerCode is the user's inviteCode. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public final class ContractPaths {

    /** contract statuses, see above */
    static final int SENT = 3;
    static final int IN_FORCE = 6;

    private static final String[][] IMAGE_FIELDS = {
            {"idfront", "idHeadImg"}, {"idback", "idTailImg"}, {"businesslicense", "businessLicense"},
            {"other1", "certificatesOne"}, {"other2", "certificatesTwo"}, {"other3", "certificatesThree"},
            {"seal", "sealPic"}};

    private static final Random RANDOM = new Random();

    /** a 1x1 white PNG: the picture of a contract page */
    private static final byte[] PAGE_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4//8/AAX+Av4N70a4AAAAAElFTkSuQmCC");

    private ContractPaths() {
    }

    public static void register() {
        StandInServer.route("qyb/checkHasPwd", ContractPaths::checkHasPwd);
        StandInServer.route("qyb/setPwd", ContractPaths::setPwd);
        StandInServer.route("qyb/changePwd", ContractPaths::changePwd);
        StandInServer.route("consumer/sendSmsVerifyCode2", ContractPaths::sendSmsCode);
        StandInServer.route("qyb/forgetPwd", ContractPaths::forgetPwd);
        StandInServer.route("qyb/getImg", ContractPaths::getImg);
        StandInServer.route("qyb/setImg", ContractPaths::setImg);
        StandInServer.route("order/checkSignInfo", ContractPaths::checkSignInfo);
        StandInServer.route("order/getNewContractContent", ContractPaths::orderContractText);
        StandInServer.route("order/getContractContent", ContractPaths::orderContractHtml);
        StandInServer.route("order/createNewContract", ContractPaths::signOrderContract);
        StandInServer.route("orderContracts/getContractList",
                req -> contractPics(ownOrder(req, Store.get().requireUser(req))));
        StandInServer.route("contract/createSignPic", ContractPaths::signOrderContract);
        StandInServer.route("contractTemplate/retrieveContractTemplate", ContractPaths::templates);
        StandInServer.route("contractTemplate/retrieveContractTemplateById", ContractPaths::template);
        StandInServer.route("contractTemplate/template2MyTemplate", ContractPaths::collectTemplate);
        StandInServer.route("contract/willDo", req -> contracts(req, false));
        StandInServer.route("contract/hasDo", req -> contracts(req, true));
        StandInServer.route("contract/retrieveContractById", ContractPaths::contract);
        StandInServer.route("contract/editContract", ContractPaths::editContract);
        StandInServer.route("contract/submitContract", ContractPaths::submitContract);
        StandInServer.route("contract/sendContract", ContractPaths::sendContract);
        StandInServer.route("contract/refuseContract", ContractPaths::refuseContract);
        StandInServer.route("contract/doContract", ContractPaths::doContract);
        StandInServer.route("contract/delWillDoContract", ContractPaths::deleteContract);
        // the image host serves the seeded pages of signed order contracts
        for (JsonObject pic : Store.get().rows("orderContractPics")) {
            for (String f : new String[]{"picUrl", "bigPicUrl"}) {
                StandInServer.route("uploads/" + Store.text(pic, f), req -> Answer.bytes(200, "image/png", PAGE_PNG));
            }
        }
    }

    // ------------------------------------------------------------------ signing password

    /** the user's signing password (MD5 hex) or null */
    static String password(JsonObject user) {
        List<JsonObject> rows = Store.get().rowsWhere("qybPasswords", "consumerId", Store.idOf(user));
        return rows.isEmpty() ? null : Store.text(rows.get(0), "password");
    }

    static void storePassword(JsonObject user, String md5) {
        Store store = Store.get();
        List<JsonObject> rows = store.rowsWhere("qybPasswords", "consumerId", Store.idOf(user));
        JsonObject row = rows.isEmpty() ? new JsonObject() : rows.get(0);
        row.addProperty("consumerId", Store.idOf(user));
        row.addProperty("password", md5.toLowerCase());
        if (rows.isEmpty()) {
            store.insert("qybPasswords", row);
        }
    }

    static boolean samePassword(String stored, String sentMd5) {
        return stored != null && sentMd5 != null && stored.equalsIgnoreCase(sentMd5.trim());
    }

    /** token -> succ true when a signing password is set */
    static Answer checkHasPwd(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        return password(user) != null ? Answer.ok(null, "已设置签约宝密码") : Answer.fail("400", "未设置签约宝密码");
    }

    /** token, newpassword, repassword (MD5) -> sets the first password */
    static Answer setPwd(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        String pwd = req.param("newpassword", "");
        if (pwd.isEmpty() || !pwd.equalsIgnoreCase(req.param("repassword", ""))) {
            return Answer.fail("400", "两次密码不一致");
        }
        if (password(user) != null) {
            return Answer.fail("400", "签约宝密码已设置");
        }
        storePassword(user, pwd);
        return Answer.ok(null, "设置成功");
    }

    /** token, oldpassword, newpassword (MD5) -> changes it when the old one matches */
    static Answer changePwd(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        if (!samePassword(password(user), req.param("oldpassword"))) {
            return Answer.fail("400", "原密码错误");
        }
        storePassword(user, req.param("newpassword", ""));
        return Answer.ok(null, "修改成功");
    }

    /** token, cellphone (must be the user's), serialNum -> stores a new 6-digit code for them */
    static Answer sendSmsCode(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        String phone = req.param("cellphone", "");
        if (!phone.equals(Store.text(user, "cellphone"))) {
            return Answer.fail("400", "手机号与绑定手机不一致");
        }
        JsonObject code = new JsonObject();
        code.addProperty("cellphone", phone);
        code.addProperty("serialNum", req.param("serialNum", ""));
        code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        Store.get().insert("qybSmsCodes", code);
        return Answer.ok(null, "验证码已发送");
    }

    /** token, smsCode, password1, password2 (MD5), serialNum, cellphone -> sets the password */
    static Answer forgetPwd(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        boolean codeOk = false;
        for (JsonObject c : Store.get().rowsWhere("qybSmsCodes", "cellphone", req.param("cellphone", ""))) {
            codeOk |= Store.text(c, "serialNum").equals(req.param("serialNum", ""))
                    && Store.text(c, "code").equals(req.param("smsCode", ""));
        }
        if (!codeOk) {
            return Answer.fail("400", "验证码错误");
        }
        String pwd = req.param("password1", "");
        if (pwd.isEmpty() || !pwd.equalsIgnoreCase(req.param("password2", ""))) {
            return Answer.fail("400", "两次密码不一致");
        }
        storePassword(user, pwd);
        return Answer.ok(null, "密码重置成功");
    }

    // ------------------------------------------------------------------ images and seal

    static JsonObject images(JsonObject user, boolean create) {
        List<JsonObject> rows = Store.get().rowsWhere("qybImages", "consumerId", Store.idOf(user));
        if (!rows.isEmpty() || !create) {
            return rows.isEmpty() ? null : rows.get(0);
        }
        JsonObject row = new JsonObject();
        row.addProperty("consumerId", Store.idOf(user));
        return Store.get().insert("qybImages", row);
    }

    /** token -> data: the user's image paths and the seal's review status */
    static Answer getImg(StandInRequest req) {
        JsonObject row = images(Store.get().requireUser(req), false);
        JsonObject data = row == null ? new JsonObject() : row.deepCopy();
        data.remove("consumerId");
        data.remove("id");
        return Answer.ok(data, "查询成功");
    }

    /** multipart: token, field (idfront ... seal), image -> stores the image's path under the field */
    static Answer setImg(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        String field = req.param("field", "");
        String column = null;
        for (String[] f : IMAGE_FIELDS) {
            column = f[0].equals(field) ? f[1] : column;
        }
        if (column == null || !req.files.containsKey("image") || req.files.get("image").bytes.length == 0) {
            return Answer.json(400, Answer.envelope("400", "上传失败", false, null));
        }
        JsonObject row = images(user, true);
        String path = "qyb/" + Store.idOf(user) + "/" + field + "_" + System.currentTimeMillis() + ".jpg";
        row.addProperty(column, path);
        if ("sealPic".equals(column)) {
            row.addProperty("status", 0);
        }
        return Answer.ok(path, "上传成功");
    }

    /** token, password (MD5) -> data: the path of the user's seal picture */
    static Answer checkSignInfo(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        String stored = password(user);
        if (stored == null) {
            return Answer.fail("400", "请设置签约宝密码");
        }
        if (!samePassword(stored, req.param("password"))) {
            return Answer.fail("400", "签约宝密码错误");
        }
        JsonObject images = images(user, false);
        if (images == null || Store.text(images, "sealPic").isEmpty()) {
            return Answer.fail("400", "请先在签章管理中上传公章");
        }
        return Answer.ok(Store.text(images, "sealPic"), "验证成功");
    }

    // ------------------------------------------------------------------ an order's contract

    static JsonObject ownOrder(StandInRequest req, JsonObject user) {
        for (JsonObject o : Store.get().rowsWhere("orders", "orderno", req.param("orderno", ""))) {
            if (Store.equalsText(o.get("consumerId"), Store.idOf(user))) {
                return o;
            }
        }
        throw new Answer.Reject(Answer.fail("404", "订单不存在"));
    }

    /** token, orderno -> data {name, configs, titles, exif}: the contract text of the order's type */
    static Answer orderContractText(StandInRequest req) {
        JsonObject order = ownOrder(req, Store.get().requireUser(req));
        List<JsonObject> texts = Store.get().rowsWhere("orderContractTexts", "ordertype", Store.text(order, "ordertype"));
        if (texts.isEmpty()) {
            return Answer.fail("404", "该服务暂无电子合同");
        }
        JsonObject text = texts.get(0);
        JsonArray configs = new JsonArray();
        String[][] values = {{"订单编号", Store.text(order, "orderno")}, {"服务名称", Store.text(order, "name")},
                {"服务费用", Store.text(order, "amount") + "元"}};
        for (String[] v : values) {
            JsonObject c = new JsonObject();
            c.addProperty("name", v[0]);
            c.addProperty("value", v[1]);
            configs.add(c);
        }
        JsonObject exif = new JsonObject();
        exif.add("contractinfo", Store.get().value("contractPartyB"));
        JsonObject data = new JsonObject();
        data.addProperty("name", Store.text(text, "name"));
        data.add("configs", configs);
        data.add("titles", text.get("titles"));
        data.addProperty("exif", exif.toString());
        return Answer.ok(data, "查询成功");
    }

    /** token, orderno -> data {contractHead, contractTemplate, contractBottom}: the same text as HTML */
    static Answer orderContractHtml(StandInRequest req) {
        Answer text = orderContractText(req);
        JsonElement answered = new JsonParser().parse(text.text()).getAsJsonObject().get("data");
        if (answered == null || !answered.isJsonObject()) {
            return text;
        }
        JsonObject data = answered.getAsJsonObject();
        StringBuilder html = new StringBuilder();
        for (JsonElement t : data.getAsJsonArray("titles")) {
            html.append("<h4>").append(t.getAsJsonObject().get("title").getAsString()).append("</h4>");
            for (JsonElement c : t.getAsJsonObject().getAsJsonArray("contents")) {
                html.append("<p>").append(c.getAsJsonObject().get("contractContent").getAsString()).append("</p>");
            }
        }
        JsonObject partyB = Store.get().value("contractPartyB").getAsJsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("contractHead", data.get("name").getAsString());
        out.addProperty("contractTemplate", html.toString());
        out.addProperty("contractBottom", "<p>乙方：" + Store.text(partyB, "name") + "</p><p>地址："
                + Store.text(partyB, "address") + "</p><p>电话：" + Store.text(partyB, "phone") + "</p>");
        return Answer.ok(out, "查询成功");
    }

    /**
     * token, orderno, contacts, address, cellphone and either sign_pic (hand signature) or password
     * (MD5) with qianzhang=1 (seal) -> the order's contract is being generated (pdfUrl set)
     */
    static Answer signOrderContract(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        JsonObject order = ownOrder(req, user);
        for (String p : new String[]{"contacts", "address", "cellphone"}) {
            if (req.param(p, "").isEmpty()) {
                return Answer.fail("400", "请完善甲方信息");
            }
        }
        String sign;
        if ("1".equals(req.param("qianzhang"))) {
            if (!samePassword(password(user), req.param("password"))) {
                return Answer.fail("400", "签约宝密码错误");
            }
            JsonObject images = images(user, false);
            sign = images == null ? "" : Store.text(images, "sealPic");
        } else {
            sign = req.param("sign_pic", "").isEmpty() ? "" : "contracts/sign/" + Store.text(order, "orderno") + ".png";
        }
        if (sign.isEmpty()) {
            return Answer.fail("400", "签名签章不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("orderno", Store.text(order, "orderno"));
        row.addProperty("contacts", req.param("contacts"));
        row.addProperty("address", req.param("address"));
        row.addProperty("cellphone", req.param("cellphone"));
        row.addProperty("sign", sign);
        Store.get().insert("orderContractSigns", row);
        order.addProperty("pdfUrl", "contracts/" + Store.text(order, "orderno") + ".pdf");
        return Answer.ok(null, "合同生成中");
    }

    /** the signed contract's pages of the order [{picUrl, bigPicUrl}] */
    static Answer contractPics(JsonObject order) {
        JsonArray pics = new JsonArray();
        for (JsonObject p : Store.get().rowsWhere("orderContractPics", "orderno", Store.text(order, "orderno"))) {
            JsonObject pic = new JsonObject();
            pic.add("picUrl", p.get("picUrl"));
            pic.add("bigPicUrl", p.get("bigPicUrl"));
            pics.add(pic);
        }
        return pics.size() == 0 ? Answer.fail("404", "合同尚未生成") : Answer.ok(pics, "查询成功");
    }

    // ------------------------------------------------------------------ templates

    /** token, keywords (on the title), page, rows -> data {rows [{id, title}], total} */
    static Answer templates(StandInRequest req) {
        Store.get().requireUser(req);
        List<JsonObject> all = Pages.filter(Store.get().rows("contractTemplates"), req.param("keywords"), "title");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : Pages.page(all, req)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.text(t, "id"));
            row.addProperty("title", Store.text(t, "title"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("rows", Pages.array(rows));
        data.addProperty("total", all.size());
        return Answer.ok(data, "查询成功");
    }

    /** token, id -> data {title, configList, titleList} */
    static Answer template(StandInRequest req) {
        Store.get().requireUser(req);
        JsonObject t = Store.get().byId("contractTemplates", req.param("id"));
        return t == null ? Answer.fail("404", "该合同范本不存在") : Answer.ok(t, "查询成功");
    }

    /** token, id -> adds the template to the user's own templates (once) */
    static Answer collectTemplate(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        JsonObject t = Store.get().byId("contractTemplates", req.param("id"));
        if (t == null) {
            return Answer.fail("404", "该合同范本不存在");
        }
        for (JsonObject m : Store.get().rowsWhere("myContractTemplates", "consumerId", Store.idOf(user))) {
            if (Store.equalsText(m.get("templateId"), Store.text(t, "id"))) {
                return Answer.fail("400", "您已收藏过该范本");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("consumerId", Store.idOf(user));
        row.addProperty("templateId", Store.text(t, "id"));
        row.addProperty("title", Store.text(t, "title"));
        Store.get().insert("myContractTemplates", row);
        return Answer.ok(null, "收藏成功");
    }

    // ------------------------------------------------------------------ contracts between users

    static boolean creator(JsonObject c, JsonObject user) {
        return Store.equalsText(c.get("createId"), Store.idOf(user));
    }

    /** the creator always; the receiver once it was sent to them */
    static boolean visible(JsonObject c, JsonObject user) {
        return creator(c, user) || Store.equalsText(c.get("sendeeId"), Store.idOf(user))
                && Store.number(c, "status") >= SENT;
    }

    /** whether the user signs as 甲方 (first) */
    static boolean first(JsonObject c, JsonObject user) {
        return creator(c, user) == (Store.number(c, "partyType") == 1);
    }

    /** the contract of the request's id that the user may see, else a failure answer */
    static JsonObject visibleContract(StandInRequest req, JsonObject user) {
        JsonObject c = Store.get().byId("qybContracts", req.param("id", ""));
        if (c == null || !visible(c, user)) {
            throw new Answer.Reject(Answer.fail("404", "合同不存在"));
        }
        return c;
    }

    /** refuses unless the contract's status is one of these for the user's role */
    static void requireStatus(JsonObject c, JsonObject user, int creatorFrom, int creatorTo, int otherFrom, int otherTo) {
        long s = Store.number(c, "status");
        boolean ok = creator(c, user) ? s >= creatorFrom && s <= creatorTo : s >= otherFrom && s <= otherTo;
        if (!ok) {
            throw new Answer.Reject(Answer.fail("400", "当前合同状态不能进行此操作"));
        }
    }

    /** token, page, rows -> data {rows, total}: the user's pending (or, done, the signed) contracts */
    static Answer contracts(StandInRequest req, boolean done) {
        JsonObject user = Store.get().requireUser(req);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : Store.get().rows("qybContracts")) {
            if (visible(c, user) && (Store.number(c, "status") == IN_FORCE) == done) {
                mine.add(c);
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject c) -> Store.number(c, "createAt")).reversed());
        JsonObject data = new JsonObject();
        data.add("rows", Pages.array(Pages.page(mine, req)));
        data.addProperty("total", mine.size());
        return Answer.ok(data, "查询成功");
    }

    /** token, id -> data: the contract */
    static Answer contract(StandInRequest req) {
        return Answer.ok(visibleContract(req, Store.get().requireUser(req)), "查询成功");
    }

    /** token, id, name, address, phone -> the user's side of the contract */
    static Answer editContract(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        JsonObject c = visibleContract(req, user);
        requireStatus(c, user, 0, 1, SENT, 4);
        String side = first(c, user) ? "first" : "second";
        c.addProperty(side + "Party", req.param("name", ""));
        c.addProperty(side + "Address", req.param("address", ""));
        c.addProperty(side + "Phone", req.param("phone", ""));
        c.addProperty("status", creator(c, user) ? 1 : 4);
        return Answer.ok(null, "保存成功");
    }

    /**
     * token, id, type 1 (seal, password in plain text) or 2 (sign_pic) -> signs the user's side;
     * without type: submits the user's side (creator 1 -> 2, other party 4 -> 5)
     */
    static Answer submitContract(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        JsonObject c = visibleContract(req, user);
        requireStatus(c, user, 0, 1, SENT, 4);
        String pic = (first(c, user) ? "first" : "second") + "Pic";
        String type = req.param("type", "");
        if ("1".equals(type)) {
            if (!samePassword(password(user), Store.md5Hex(req.param("password", "")))) {
                return Answer.fail("400", "签约宝密码错误");
            }
            JsonObject images = images(user, false);
            c.addProperty(pic, images == null ? "" : Store.text(images, "sealPic"));
            return Answer.ok(null, "签章成功");
        }
        if ("2".equals(type)) {
            if (req.param("sign_pic", "").isEmpty()) {
                return Answer.fail("400", "签名不能为空");
            }
            c.addProperty(pic, "contracts/sign/" + Store.text(c, "id") + "_" + Store.idOf(user) + ".png");
            return Answer.ok(null, "签名成功");
        }
        if (Store.text(c, pic).isEmpty()) {
            return Answer.fail("400", "请先签名或签章");
        }
        c.addProperty("status", creator(c, user) ? 2 : 5);
        return Answer.ok(null, "提交成功");
    }

    /** token, id, cellphone -> the creator sends the submitted contract to that registered user */
    static Answer sendContract(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        JsonObject c = visibleContract(req, user);
        requireStatus(c, user, 2, 2, -1, -1);
        JsonObject to = Store.get().userByPhone(req.param("cellphone"));
        if (to == null || Store.idOf(to) == Store.idOf(user)) {
            return Answer.fail("400", "接收人未注册");
        }
        c.addProperty("sendeeId", Store.idOf(to));
        c.addProperty("sendeeName", Store.text(to, "nickname"));
        c.addProperty("status", SENT);
        return Answer.ok(null, "发送成功");
    }

    /** token, id, reason -> the receiver sends it back to the creator (status 1) with the reason */
    static Answer refuseContract(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        JsonObject c = visibleContract(req, user);
        requireStatus(c, user, -1, -1, SENT, 4);
        c.addProperty("refusalReason", req.param("reason", ""));
        c.addProperty("status", 1);
        return Answer.ok(null, "驳回成功");
    }

    /** token, id -> the creator confirms the contract both sides submitted; its pages are made */
    static Answer doContract(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        JsonObject c = visibleContract(req, user);
        requireStatus(c, user, 5, 5, -1, -1);
        JsonArray pacts = new JsonArray();
        for (int page = 1; page <= 2; page++) {
            JsonObject p = new JsonObject();
            p.addProperty("picUrl", "contracts/" + Store.text(c, "contractNo") + "-" + page + ".jpg");
            pacts.add(p);
        }
        c.add("pacts", pacts);
        c.addProperty("status", IN_FORCE);
        return Answer.ok(null, "合同已生成");
    }

    /** token, id -> deletes a contract that is not in force */
    static Answer deleteContract(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        JsonObject c = visibleContract(req, user);
        requireStatus(c, user, 0, 5, SENT, 5);
        Store.get().delete("qybContracts", c);
        return Answer.ok(null, "删除成功");
    }
}
