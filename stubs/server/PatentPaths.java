/* Part of the stand-in HTTPS server for the app's backend: the patent management paths:
 * the dashboard (claimed enterprises, enterprise card, agents, trademark agencies, reminders and
 * help requests), the set meals of a patent application, my / an enterprise's patents, annual fees
 * (overview, bills, tax, payment orders that stay unpaid, records, calculator table, foreign fees),
 * technical-disclosure templates and patent agents. Answers come from seed-patent.json and what
 * earlier requests changed. Prices and orders of the service pages are OrderPaths'. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public final class PatentPaths {

    private PatentPaths() {
    }

    public static void register() {
        StandInServer.route("consumer_enterprise/list", PatentPaths::claimedEnterprises);
        StandInServer.route("search/enterprise/detail", PatentPaths::enterpriseCard);
        StandInServer.route("search/enterprise/agentList", PatentPaths::enterpriseAgents);
        StandInServer.route("my_trademark/getDlzz", PatentPaths::trademarkAgencies);
        StandInServer.route("search/enterprise/closeImportant", PatentPaths::closeReminder);
        StandInServer.route("sys/dictValuePatentInternal", PatentPaths::setMeals);
        StandInServer.route("annualFee/getList", PatentPaths::patentList);
        StandInServer.route("annualFee/deleteByIds", PatentPaths::deletePatents);
        StandInServer.route("annualFee/getAnnualFeeAmount", PatentPaths::annualFeeAmount);
        StandInServer.route("annualFee/getDetail", PatentPaths::annualFeeDetail);
        StandInServer.route("annualFee/getOrganization", PatentPaths::organization);
        StandInServer.route("annualFee/getList2", PatentPaths::bills);
        StandInServer.route("pay/pingpp/calculationAnnualFeePay", PatentPaths::tax);
        StandInServer.route("pay/vip/annualFeePay", PatentPaths::annualFeePay);
        StandInServer.route("annualFeeOrder/orderList", PatentPaths::payRecords);
        StandInServer.route("annualFeeOrder/delOrders", PatentPaths::deletePayRecords);
        StandInServer.route("annualFee/getAlgorithm", req -> Answer.ok(table("annualFeeAlgorithm"), "查询成功"));
        StandInServer.route("yearfee/yearfeeList", req -> Answer.ok(Pages.array(Pages.filter(
                Store.get().rows("foreignAnnualFees"), req.param("countryName"), "countryname")), "查询成功"));
        StandInServer.route("sys/patentTechnicalDisclosure", req -> Answer.ok(table("technicalDisclosures"), "查询成功"));
        StandInServer.route("sys/uploadPatentTechnicalDisclosure", PatentPaths::disclosureDownloaded);
        for (JsonObject d : Store.get().rows("technicalDisclosures")) {
            StandInServer.route("uploads/" + Store.text(d, "fileUrl"), req -> Answer.bytes(200,
                    "application/octet-stream", Store.text(d, "title").getBytes(StandardCharsets.UTF_8)));
        }
        StandInServer.route("search/agent/detail", PatentPaths::agentDetail);
        StandInServer.route("patent/agent_count", PatentPaths::agentCount);
    }

    // ------------------------------------------------------------------ dashboard

    /** token -> data: the user's claimed enterprises [{enterpriseId, enterpriseName, status (0 = in review)}] */
    static Answer claimedEnterprises(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Store.get().rowsWhere("claimedEnterprises", "userId", Store.idOf(user))) {
            JsonObject copy = c.deepCopy();
            copy.remove("userId");
            out.add(copy);
        }
        return Answer.ok(Pages.array(out), "查询成功");
    }

    /** token, enterprise_id -> data: the enterprise's card with its reminders (otherInfo) */
    static Answer enterpriseCard(StandInRequest req) {
        Store.get().requireUser(req);
        JsonObject e = Store.get().byId("enterprises", req.param("enterprise_id", ""));
        if (e == null) {
            return Answer.fail("404", "请选择企业");
        }
        JsonObject copy = e.deepCopy();
        copy.remove("tmAgencies");
        return Answer.ok(copy, "查询成功");
    }

    /** token, enterprise_id -> data: the patent agents who filed for the enterprise */
    static Answer enterpriseAgents(StandInRequest req) {
        Store.get().requireUser(req);
        return Answer.ok(Pages.array(Store.get().rowsWhere("patentAgents", "enterpriseId", req.param("enterprise_id"))), "查询成功");
    }

    /** token, enterprise_id -> data: [{FDLZZ: a trademark agency the enterprise used}] */
    static Answer trademarkAgencies(StandInRequest req) {
        Store.get().requireUser(req);
        JsonArray out = new JsonArray();
        JsonObject e = Store.get().byId("enterprises", req.param("enterprise_id", ""));
        if (e != null && e.has("tmAgencies")) {
            for (JsonElement name : e.getAsJsonArray("tmAgencies")) {
                JsonObject row = new JsonObject();
                row.add("FDLZZ", name);
                out.add(row);
            }
        }
        return Answer.ok(out, "查询成功");
    }

    /** token, enterprise_id (claimed), type (1 important, 2 city) -> the reminder stays closed */
    static Answer closeReminder(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        String field = "1".equals(req.param("type")) ? "important" : "2".equals(req.param("type")) ? "cityImportant" : null;
        JsonObject e = Store.get().byId("enterprises", req.param("enterprise_id", ""));
        if (field == null || e == null || !claimed(user, Store.text(e, "id"))) {
            return Answer.fail("400", "请先选择已认领的企业");
        }
        e.getAsJsonObject("otherInfo").addProperty(field, true);
        return Answer.ok(null, "已关闭该提醒");
    }

    /** code, dictId (the patent type) -> data: the set meals of that type */
    static Answer setMeals(StandInRequest req) {
        JsonElement dicts = Store.get().value("dicts");
        JsonArray out = new JsonArray();
        JsonElement values = dicts == null ? null : dicts.getAsJsonObject().get(req.param("code", ""));
        for (JsonElement v : values == null ? new JsonArray() : values.getAsJsonArray()) {
            if (Store.equalsText(v.getAsJsonObject().get("dictId"), req.param("dictId"))) {
                out.add(v);
            }
        }
        return Answer.ok(out, "查询成功");
    }

    // ------------------------------------------------------------------ patents and annual fees

    /**
     * token, enterprise_id (empty: the user's own patents), keywords (name or number),
     * patent_type (A1/A2/A3), patent_status (list of status), type (1 unpaid, 2 paid, 3 awaiting
     * right recovery), page, rows -> data {rows, total}
     */
    static Answer patentList(StandInRequest req) {
        List<JsonObject> rows = Pages.filter(scope(req), req.param("keywords"), "patentName", "patentNo");
        String type = req.param("type", "");
        rows.removeIf(p -> !in(p, "typeName", req.param("patent_type")) || !in(p, "status", req.param("patent_status"))
                || ("3".equals(type) ? !Store.equalsText(p.get("status"), 3) : !in(p, "payStatus", type)));
        return Answer.ok(HomePaths.rowsData(rows, req), "查询成功");
    }

    /** token, ids (comma separated) -> the user's own patents of those ids are removed */
    static Answer deletePatents(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        int deleted = 0;
        for (String id : ids(req)) {
            JsonObject p = Store.get().byId("patents", id);
            if (p != null && Store.equalsText(p.get("userId"), Store.idOf(user)) && Store.get().delete("patents", p)) {
                deleted++;
            }
        }
        return deleted == 0 ? Answer.fail("400", "请选择要删除的专利") : Answer.ok(deleted, "删除成功");
    }

    /** token, enterprise_id -> data: the fees still to pay (annual + late) of the valid patents */
    static Answer annualFeeAmount(StandInRequest req) {
        double sum = 0;
        for (JsonObject p : unpaid(req)) {
            sum += p.get("annualFee").getAsDouble() + p.get("lateFee").getAsDouble();
        }
        return Answer.ok(sum, "查询成功");
    }

    /** token, id -> data {paymentList}: the fees paid for the patent so far */
    static Answer annualFeeDetail(StandInRequest req) {
        JsonObject p = visiblePatent(req, req.param("id"));
        JsonObject data = new JsonObject();
        data.add("paymentList", p.get("paymentList"));
        return Answer.ok(data, "查询成功");
    }

    /** token, string ("patentNo_typeName") -> data: [{organizationName}] of the patent's agency */
    static Answer organization(StandInRequest req) {
        String no = req.param("string", "").split("_")[0];
        for (JsonObject p : Store.get().rowsWhere("patents", "patentNo", no)) {
            JsonObject row = new JsonObject();
            row.add("organizationName", p.get("organizationName"));
            JsonArray out = new JsonArray();
            out.add(row);
            return Answer.ok(out, "查询成功");
        }
        return Answer.fail("404", "未找到该专利");
    }

    /**
     * token, enterprise_id, type (1 every unpaid fee, 2 due within a month, 3 within three months,
     * 4 within six months), page, rows -> data {rows, total}
     */
    static Answer bills(StandInRequest req) {
        return Answer.ok(HomePaths.rowsData(billsOf(req, req.param("type", "1")), req), "查询成功");
    }

    /** token, ids, type, enterprise_id -> data {taxAmount}: 6% of the fees and agency fees chosen */
    static Answer tax(StandInRequest req) {
        JsonObject data = new JsonObject();
        List<JsonObject> chosen = chosen(req);
        data.addProperty("taxAmount", Math.round(total(req, chosen) * 6) / 100.0);
        return Answer.ok(data, "查询成功");
    }

    /**
     * token, ids, type, enterprise_id, is_invoice (1 with invoice_id: tax and 30 delivery added),
     * channel (2 Alipay, 1 WeChat) -> an unpaid annual-fee order is stored; data: the channel's
     * payment request, which the payment stand-ins never complete
     */
    static Answer annualFeePay(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        List<JsonObject> chosen = chosen(req);
        boolean invoice = "1".equals(req.param("is_invoice"));
        if (invoice && req.param("invoice_id", "").isEmpty()) {
            return Answer.fail("400", "请选择发票信息");
        }
        double fees = total(req, chosen);
        double tax = invoice ? Math.round(fees * 6) / 100.0 : 0;
        JsonObject order = new JsonObject();
        long id = Store.get().nextId("annualFeeOrders");
        String serial = "NF" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id);
        order.addProperty("id", String.valueOf(id));
        order.addProperty("userId", Store.idOf(user));
        order.addProperty("serialNumber", serial);
        order.addProperty("amount", fees + tax + (invoice ? 30 : 0));
        order.addProperty("agentAmount", agency(req.param("type", "1"), chosen.size()));
        order.addProperty("taxAmount", tax);
        order.addProperty("deliveryCosts", invoice ? 30 : 0);
        order.addProperty("createAt", System.currentTimeMillis());
        order.addProperty("status", OrderPaths.UNPAID);
        order.addProperty("channel", req.param("channel", ""));
        JsonArray payments = new JsonArray();
        for (JsonObject p : chosen) {
            JsonObject pay = new JsonObject();
            for (String f : new String[]{"patentName", "patentNo", "payYear", "annualFee", "lateFee"}) {
                pay.add(f, p.get(f));
            }
            payments.add(pay);
        }
        order.add("paymentList", payments);
        Store.get().insert("annualFeeOrders", order);
        if ("1".equals(req.param("channel"))) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "YOUR_WX_APP_ID");
            wx.addProperty("partnerid", "1900000000");
            wx.addProperty("prepayid", serial);
            wx.addProperty("noncestr", Store.md5Hex(serial));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("sign", Store.md5Hex(serial + order.get("amount").getAsString()));
            return Answer.ok(wx, "下单成功");
        }
        return Answer.ok("app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + serial
                + "&total_amount=" + order.get("amount").getAsString(), "下单成功");
    }

    /** token, page, rows -> data {rows: the user's annual-fee orders, newest first, total} */
    static Answer payRecords(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        List<JsonObject> rows = Store.get().rowsWhere("annualFeeOrders", "userId", Store.idOf(user));
        rows.sort(Comparator.comparingLong((JsonObject o) -> Store.number(o, "createAt")).reversed());
        return Answer.ok(HomePaths.rowsData(rows, req), "查询成功");
    }

    /** token, ids -> the user's annual-fee orders of those ids are removed */
    static Answer deletePayRecords(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        int deleted = 0;
        for (String id : ids(req)) {
            JsonObject o = Store.get().byId("annualFeeOrders", id);
            if (o != null && Store.equalsText(o.get("userId"), Store.idOf(user)) && Store.get().delete("annualFeeOrders", o)) {
                deleted++;
            }
        }
        return deleted == 0 ? Answer.fail("400", "请选择要删除的记录") : Answer.ok(deleted, "删除成功");
    }

    // ------------------------------------------------------------------ tools and agents

    /** id -> the template's download count (its "uploadTime", as the list shows it) goes up */
    static Answer disclosureDownloaded(StandInRequest req) {
        JsonObject d = Store.get().byId("technicalDisclosures", req.param("id", ""));
        if (d == null) {
            return Answer.fail("404", "未找到该模板");
        }
        d.addProperty("uploadTime", String.valueOf(Store.number(d, "uploadTime") + 1));
        return Answer.ok(Store.text(d, "uploadTime"), "操作成功");
    }

    /** name, code -> data {list: the agent of that name (and practice code)} */
    static Answer agentDetail(StandInRequest req) {
        List<JsonObject> found = agents(req);
        if (found.isEmpty()) {
            return Answer.fail("404", "未找到该代理人");
        }
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject a : found) {
            JsonObject copy = a.deepCopy();
            copy.add("name", a.get("NAME"));
            list.add(copy);
        }
        data.add("list", list);
        return Answer.ok(data, "查询成功");
    }

    /** name, code -> data {INVENTION, UTILITY, DESIGN}: the patents the agent filed, by type */
    static Answer agentCount(StandInRequest req) {
        int[] counts = new int[3];
        for (JsonObject a : agents(req)) {
            for (JsonObject p : Store.get().rowsWhere("patents", "agentCode", Store.text(a, "CUSTOMER_NUMBER"))) {
                counts["A3A2A1".indexOf(Store.text(p, "typeName")) / 2]++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("INVENTION", counts[0]);
        data.addProperty("UTILITY", counts[1]);
        data.addProperty("DESIGN", counts[2]);
        return Answer.ok(data, "查询成功");
    }

    // ------------------------------------------------------------------ helpers

    private static JsonArray table(String name) {
        return Pages.array(Store.get().rows(name));
    }

    private static boolean claimed(JsonObject user, String enterpriseId) {
        for (JsonObject c : Store.get().rowsWhere("claimedEnterprises", "userId", Store.idOf(user))) {
            if (Store.text(c, "enterpriseId").equals(enterpriseId) && Store.number(c, "status") == 1) {
                return true;
            }
        }
        return false;
    }

    /** the patents the request may see: an enterprise's that the user claimed, else the user's own */
    private static List<JsonObject> scope(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        String enterprise = req.param("enterprise_id", "");
        if (enterprise.isEmpty() || "null".equals(enterprise)) {
            List<JsonObject> own = Store.get().rowsWhere("patents", "userId", Store.idOf(user));
            own.removeIf(p -> !Store.text(p, "enterpriseId").isEmpty());
            return own;
        }
        if (!claimed(user, enterprise)) {
            throw new Answer.Reject(Answer.fail("403", "该企业尚未认领成功，无法查看"));
        }
        return Store.get().rowsWhere("patents", "enterpriseId", enterprise);
    }

    /** the patent of this id if the user owns it or claimed its enterprise */
    private static JsonObject visiblePatent(StandInRequest req, String id) {
        JsonObject user = Store.get().requireUser(req);
        JsonObject p = Store.get().byId("patents", id);
        if (p == null || !Store.equalsText(p.get("userId"), Store.idOf(user)) && !claimed(user, Store.text(p, "enterpriseId"))) {
            throw new Answer.Reject(Answer.fail("404", "未找到该专利"));
        }
        return p;
    }

    /** the valid (or awaiting recovery) patents of the scope whose fee is not paid */
    private static List<JsonObject> unpaid(StandInRequest req) {
        List<JsonObject> rows = scope(req);
        rows.removeIf(p -> Store.number(p, "payStatus") != 1 || !in(p, "status", "1,3"));
        return rows;
    }

    /** the unpaid fees of a bill type */
    private static List<JsonObject> billsOf(StandInRequest req, String type) {
        int months = "2".equals(type) ? 1 : "3".equals(type) ? 3 : "4".equals(type) ? 6 : Integer.MAX_VALUE;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : unpaid(req)) {
            if (Store.number(p, "dueMonths") <= months) {
                JsonObject copy = p.deepCopy();
                copy.remove("userId");
                copy.remove("paymentList");
                out.add(copy);
            }
        }
        return out;
    }

    /** the agency fee of paying this many fees of a bill type (less for ten or more, and for paying ahead) */
    private static int agency(String type, int count) {
        int each = "1".equals(type) ? (count >= 10 ? 50 : 100) : "2".equals(type) ? (count >= 10 ? 30 : 50)
                : "3".equals(type) && count < 10 ? 40 : 30;
        return each * count;
    }

    /** the bills of the request's type whose ids it names; none is an error */
    private static List<JsonObject> chosen(StandInRequest req) {
        List<String> ids = ids(req);
        List<JsonObject> out = billsOf(req, req.param("type", "1"));
        out.removeIf(p -> !ids.contains(Store.text(p, "id")));
        if (out.isEmpty()) {
            throw new Answer.Reject(Answer.fail("400", "请选择要代缴的年费"));
        }
        return out;
    }

    /** what the chosen bills cost with their agency fee, summed as the pay screen sums them */
    private static double total(StandInRequest req, List<JsonObject> bills) {
        double sum = agency(req.param("type", "1"), bills.size());
        for (JsonObject p : bills) {
            sum += Math.ceil(p.get("annualFee").getAsDouble() + p.get("lateFee").getAsDouble())
                    + p.get("officerFee").getAsDouble() + p.get("serviceFee").getAsDouble();
        }
        return sum;
    }

    private static List<JsonObject> agents(StandInRequest req) {
        List<JsonObject> out = Store.get().rowsWhere("patentAgents", "NAME", req.param("name"));
        String code = req.param("code", "");
        out.removeIf(a -> !code.isEmpty() && !Store.text(a, "CUSTOMER_NUMBER").equals(code));
        return out;
    }

    /** whether the row's field is one of the comma-separated values (any value when none are sent) */
    private static boolean in(JsonObject row, String field, String values) {
        return values == null || values.trim().isEmpty()
                || Arrays.asList(values.replace(" ", "").split(",")).contains(Store.text(row, field));
    }

    private static List<String> ids(StandInRequest req) {
        List<String> out = new ArrayList<>();
        for (String id : req.param("ids", "").replace("[", "").replace("]", "").split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }
}
