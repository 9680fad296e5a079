/* Part of the stand-in HTTPS server for the app's backend: the user's orders and their payment.
 * Orders live in the table "orders" (seed-order.json, and those that order/createOrder
 * adds): lists filtered by type, status and keyword and paged; details and progress by order number
 * or id; cancel, extend fields, e-mailing the disclosure documents; red packets; payment requests
 * (WeChat / Alipay charges, offline transfer, quick payment) are recorded in "payments" and stay
 * unpaid. A referrer's customers are the users whose inviteConsumerCode is the referrer's inviteCode. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PayPaths {

    /** statuses of an order that can still be paid or cancelled: created (0), payable (3) */
    private static final List<String> UNPAID = Arrays.asList("0", "3");
    private static final int VOID = 9999;
    /** payment channels that get a charge: 1 WeChat, 2 Alipay */
    private static final List<String> CHANNELS = Arrays.asList("1", "2");
    /** order types whose detail beans read "detail" as one object (the others read a list) */
    private static final List<String> OBJECT_DETAIL = Arrays.asList("A2", "A4", "A5", "B2", "B3",
            "C3", "C4", "C5", "C11", "C12", "C13");
    private static final Map<String, String> TYPE_NAMES = new HashMap<>();
    private static final Map<Integer, String> STATUS_NAMES = new HashMap<>();

    static {
        String[] types = {"A0", "国内商标申请", "A2", "版权登记", "A4", "国内商标服务", "A6", "商标设计",
                "A8", "马德里商标注册", "A9", "单国商标注册", "B0", "国内专利申请",
                "B2", "国内专利服务", "B4", "PCT", "B5", "巴黎公约",
                "C11", "企业服务", "C12", "企业服务", "C13", "企业服务"};
        for (int i = 0; i < types.length; i += 2) {
            TYPE_NAMES.put(types[i], types[i + 1]);
        }
        Object[] statuses = {0, "订单生成", 1, "签订合同", 3, "待支付", 4, "支付失败", 5, "已支付",
                6, "订单完成", 7, "支付取消", VOID, "订单作废"};
        for (int i = 0; i < statuses.length; i += 2) {
            STATUS_NAMES.put((Integer) statuses[i], (String) statuses[i + 1]);
        }
    }

    private PayPaths() {
    }

    public static void register() {
        StandInServer.route("order/orderList", PayPaths::myOrders);
        StandInServer.route("order/getMyCustomerOrderList", PayPaths::customerOrders);
        StandInServer.route("order/orderDetail", req -> found(detail(visible(req))));
        StandInServer.route("order/getMyConsumerOrderDetail", req -> found(detail(customerOrder(req))));
        StandInServer.route("orderProcess/newList", req -> found(newProcess(mine(req, "orderno"))));
        StandInServer.route("orderProcess/getNewMyConsumerOrderProcess", req -> found(newProcess(customerOrder(req))));
        StandInServer.route("order/orderProcess", req -> found(process(mine(req, "orderno"))));
        StandInServer.route("order/getMyConsumerOrderProcess", req -> found(process(customerOrder(req))));
        StandInServer.route("order/getMyConsumerOrderContract", PayPaths::customerContract);
        StandInServer.route("order/cancelOrder", PayPaths::cancel);
        StandInServer.route("order/sendDisclosure", PayPaths::sendDisclosure);
        StandInServer.route("orders/updateExtend", PayPaths::updateExtend);
        StandInServer.route("redPacket/getConsumerPacketNum", req -> found(packets(Store.get().requireUser(req))));
        StandInServer.route("pay/create", PayPaths::pay);
        StandInServer.route("orderUnderLinePayment/add", PayPaths::underLine);
        StandInServer.route("pay/otherPay", PayPaths::quickPay);
    }

    private static Answer found(Object data) {
        return Answer.ok(data, "查询成功");
    }

    // ------------------------------------------------------------------ lists

    /** token, page, rows, ordertype / status (comma lists, empty = all), keywords -> data {rows, total} */
    static Answer myOrders(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        return Answer.ok(page(ordersOf(Store.idOf(user)), req, false), "查询成功");
    }

    /** the same for the orders of the user's referred customers; rows carry the customer's cellphone */
    static Answer customerOrders(StandInRequest req) {
        return Answer.ok(page(customerOrdersOf(Store.get().requireUser(req)), req, true), "查询成功");
    }

    private static JsonObject page(List<JsonObject> orders, StandInRequest req, boolean withPhone) {
        List<String> types = split(req.param("ordertype"));
        List<String> statuses = split(req.param("status"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders) {
            if ((types.isEmpty() || types.contains(Store.text(o, "ordertype")))
                    && (statuses.isEmpty() || statuses.contains(Store.text(o, "status")))) {
                JsonObject row = summary(o);
                if (withPhone) {
                    JsonObject customer = Store.get().userById(o.get("consumerId").getAsInt());
                    row.addProperty("cellphone", Store.text(customer, "cellphone"));
                }
                rows.add(row);
            }
        }
        rows = Pages.filter(rows, req.param("keywords"), "orderid", "subject", "body", "cellphone");
        rows.sort(Comparator.comparingLong((JsonObject r) -> Store.number(r, "createAt")).reversed());
        JsonObject data = new JsonObject();
        data.add("rows", Pages.array(Pages.page(rows, req)));
        data.addProperty("total", rows.size());
        return data;
    }

    private static List<JsonObject> ordersOf(int consumerId) {
        return Store.get().rowsWhere("orders", "consumerId", consumerId);
    }

    private static List<JsonObject> customersOf(JsonObject user) {
        String code = Store.text(user, "inviteCode");
        return code.isEmpty() ? new ArrayList<>() : Store.get().rowsWhere("users", "inviteConsumerCode", code);
    }

    private static List<JsonObject> customerOrdersOf(JsonObject user) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject c : customersOf(user)) {
            orders.addAll(ordersOf(Store.idOf(c)));
        }
        return orders;
    }

    private static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        if (list != null) {
            for (String s : list.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /** the fields the list rows and every detail bean share */
    private static JsonObject summary(JsonObject o) {
        int status = (int) Store.number(o, "status");
        double amount = o.get("amount").getAsDouble();
        JsonObject row = new JsonObject();
        row.addProperty("id", Store.text(o, "id"));
        row.addProperty("orderid", Store.text(o, "orderno"));
        row.addProperty("orderCode", Store.text(o, "ordertype"));
        row.addProperty("subject", o.has("subject") ? Store.text(o, "subject")
                : TYPE_NAMES.getOrDefault(Store.text(o, "ordertype"), "服务订单"));
        row.addProperty("body", Store.text(o, "name"));
        row.addProperty("amount", amount);
        row.addProperty("actualAmount", amount - Store.number(o, "packetNum"));
        row.addProperty("status", status);
        row.addProperty("statusName", STATUS_NAMES.getOrDefault(status, "处理中"));
        row.addProperty("createAt", Store.number(o, "createAt"));
        return row;
    }

    // ------------------------------------------------------------------ one order

    /** the user's own order whose number (or id) is the param */
    private static JsonObject mine(StandInRequest req, String param) {
        JsonObject user = Store.get().requireUser(req);
        return find(ordersOf(Store.idOf(user)), req.param(param));
    }

    /** order/orderDetail, param "id": the user's own order, or (read-only) a referred customer's */
    private static JsonObject visible(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        List<JsonObject> orders = ordersOf(Store.idOf(user));
        orders.addAll(customerOrdersOf(user));
        return find(orders, req.param("id"));
    }

    /** a referred customer's order, param "orderid" */
    private static JsonObject customerOrder(StandInRequest req) {
        return find(customerOrdersOf(Store.get().requireUser(req)), req.param("orderid"));
    }

    private static JsonObject find(List<JsonObject> orders, String key) {
        for (JsonObject o : orders) {
            if (Store.text(o, "orderno").equals(key) || Store.text(o, "id").equals(key)) {
                return o;
            }
        }
        throw new Answer.Reject(Answer.fail("404", "订单不存在"));
    }

    /** the detail beans' fields: the summary, pay channel, contract, packets, extend columns, detail */
    static JsonObject detail(JsonObject o) {
        JsonObject d = summary(o);
        JsonObject params = o.has("params") ? o.getAsJsonObject("params") : new JsonObject();
        d.addProperty("channel", o.has("channel") ? Store.text(o, "channel") : null);
        d.addProperty("contractStatus", Store.number(o, "contractStatus"));
        d.addProperty("pdfUrl", o.has("pdfUrl") ? Store.text(o, "pdfUrl") : null);
        d.addProperty("packetNum", Store.number(o, "packetNum"));
        // red packets may pay up to a tenth of an order unless the order says otherwise
        long maxPacket = (long) (o.get("amount").getAsDouble() / 10);
        d.addProperty("maxPacketNum", o.has("maxPacketNum") ? Store.number(o, "maxPacketNum") : maxPacket);
        d.addProperty("name", Store.text(o, "name"));
        d.addProperty("orderName", Store.text(o, "name"));
        for (String f : new String[]{"applier", "extendColumn1", "extendColumn2", "remark"}) {
            d.addProperty(f, o.has(f) ? Store.text(o, f) : null);
        }
        if (o.has("contractData")) {
            d.add("contractData", o.get("contractData").deepCopy());
        }
        if (o.has("detail")) {
            d.add("detail", o.get("detail").deepCopy());
        } else if (OBJECT_DETAIL.contains(Store.text(o, "ordertype"))) {
            // these types' beans read detail as one object: the service's ids and name
            JsonObject one = new JsonObject();
            one.addProperty("patentName", Store.text(o, "name"));
            one.addProperty("dictBuzDescription", Store.text(params, "dict_buz_name"));
            String buz = Store.text(params, "dict_buz_id");
            String[][] ids = {{"dictBuzId", buz}, {"dictServiceId", Store.text(params, "dict_service_id")},
                    {"dictCopyrightId", Store.text(params, "dict_copyright_id")}};
            for (String[] id : ids) {
                String value = id[1].isEmpty() ? buz : id[1];
                if (!value.isEmpty()) {
                    one.addProperty(id[0], value);
                }
            }
            d.add("detail", one);
        } else if ("B0".equals(Store.text(o, "ordertype"))) {
            JsonObject patent = new JsonObject();
            patent.addProperty("patentName", Store.text(params, "patent_name"));
            patent.addProperty("patentNo", "");
            JsonArray one = new JsonArray();
            one.add(patent);
            d.add("detail", one);
        } else {
            d.add("detail", new JsonArray());
        }
        return d;
    }

    /** the order's steps: its seed "process", else its creation, then its cancellation */
    private static List<JsonObject> steps(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has("process")) {
            for (JsonElement e : o.getAsJsonArray("process")) {
                out.add(e.getAsJsonObject().deepCopy());
            }
        } else {
            JsonObject created = new JsonObject();
            created.addProperty("statusName", STATUS_NAMES.get(0));
            created.addProperty("createAt", Store.number(o, "createAt"));
            out.add(created);
        }
        if (Store.number(o, "status") == VOID) {
            JsonObject cancelled = new JsonObject();
            cancelled.addProperty("statusName", STATUS_NAMES.get(VOID));
            cancelled.addProperty("createAt", Store.number(o, "cancelAt"));
            out.add(cancelled);
        }
        return out;
    }

    /** order/orderProcess: data is the list of steps {createAt, imgUrl, statusName} */
    static JsonArray process(JsonObject o) {
        return Pages.array(steps(o));
    }

    /**
     * orderProcess/newList: {type 1, list of {id, createAt, detailId, orderId, statusName, imgUrl}};
     * an order followed per class or country (seed "processBy") answers {type 2, list of those groups}
     */
    static JsonObject newProcess(JsonObject o) {
        JsonObject data = new JsonObject();
        if (o.has("processBy")) {
            data.addProperty("type", 2);
            data.add("list", o.get("processBy").deepCopy());
            return data;
        }
        JsonArray list = new JsonArray();
        int n = 0;
        for (JsonObject s : steps(o)) {
            s.addProperty("id", Store.text(o, "id") + "-" + (++n));
            s.addProperty("orderId", Store.text(o, "orderno"));
            s.addProperty("detailId", Store.text(o, "id"));
            list.add(s);
        }
        data.addProperty("type", 1);
        data.add("list", list);
        return data;
    }

    /** token, orderid -> the pages of the customer's signed contract [{bigPicUrl}] */
    static Answer customerContract(StandInRequest req) {
        JsonObject o = customerOrder(req);
        if (Store.number(o, "contractStatus") != 1) {
            return Answer.fail("400", "该订单暂无已签署的合同");
        }
        JsonArray pages = new JsonArray();
        for (JsonElement page : o.getAsJsonArray("contractPages")) {
            JsonObject p = new JsonObject();
            p.add("bigPicUrl", page);
            pages.add(p);
        }
        return Answer.ok(pages, "查询成功");
    }

    // ------------------------------------------------------------------ changes

    /** token, orderid: an unpaid order of the user becomes void */
    static Answer cancel(StandInRequest req) {
        JsonObject o = mine(req, "orderid");
        if (!UNPAID.contains(Store.text(o, "status"))) {
            return Answer.fail("400", "该订单不能取消");
        }
        o.addProperty("status", VOID);
        o.addProperty("cancelAt", System.currentTimeMillis());
        return Answer.ok(null, "取消成功");
    }

    /** token, orderno (the list's order number), email: sends a paid order's disclosure documents */
    static Answer sendDisclosure(StandInRequest req) {
        JsonObject o = mine(req, "orderno");
        String email = req.param("email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Answer.fail("400", "邮箱格式不正确");
        }
        if (UNPAID.contains(Store.text(o, "status"))) {
            return Answer.fail("400", "订单未支付，暂无公示文件");
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("orderno", Store.text(o, "orderno"));
        mail.addProperty("email", email);
        Store.get().insert("disclosureMails", mail);
        return Answer.ok(null, "公示文件已发送至" + email);
    }

    /** token, id, and any of extend_column1/2, remark, industry, use_scene: stored on an unpaid order */
    static Answer updateExtend(StandInRequest req) {
        JsonObject o = mine(req, "id");
        if (!UNPAID.contains(Store.text(o, "status"))) {
            return Answer.fail("400", "订单已支付，不能修改");
        }
        String[][] names = {{"extend_column1", "extendColumn1"}, {"extend_column2", "extendColumn2"},
                {"remark", "remark"}, {"industry", "industry"}, {"use_scene", "useScene"}};
        for (String[] n : names) {
            if (req.has(n[0])) {
                o.addProperty(n[1], req.param(n[0]));
            }
        }
        return Answer.ok(null, "修改成功");
    }

    /** the red packet amount (yuan) the user holds: seed table "redPackets" {consumerId, num} */
    static int packets(JsonObject user) {
        List<JsonObject> rows = Store.get().rowsWhere("redPackets", "consumerId", Store.idOf(user));
        return rows.isEmpty() ? 0 : (int) Store.number(rows.get(0), "num");
    }

    // ------------------------------------------------------------------ payment (stays unpaid)

    /** token, channel (1 WeChat, 2 Alipay), orderno, packet_num, applier, name -> the charge to pay */
    static Answer pay(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        JsonObject o = find(ordersOf(Store.idOf(user)), req.param("orderno"));
        if (!CHANNELS.contains(req.param("channel"))) {
            return Answer.fail("400", "不支持的支付方式");
        }
        if (!UNPAID.contains(Store.text(o, "status"))) {
            return Answer.fail("400", "该订单不能支付");
        }
        int packet = req.intParam("packet_num", 0);
        JsonObject info = detail(o);
        if (packet < 0 || packet > Math.min(packets(user), info.get("maxPacketNum").getAsInt())) {
            return Answer.fail("400", "红包金额超出可用额度");
        }
        if (req.has("applier")) {
            o.addProperty("applier", req.param("applier"));
        }
        double amount = info.get("actualAmount").getAsDouble() - packet;
        JsonObject payment = record(user, Store.text(o, "orderno"), req.param("channel"), amount,
                Store.text(info, "subject"));
        return charge(req, payment);
    }

    /** token, order_no, applier, name: an offline transfer is announced; the order waits for it, unpaid */
    static Answer underLine(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        JsonObject o = find(ordersOf(Store.idOf(user)), req.param("order_no"));
        if (!UNPAID.contains(Store.text(o, "status"))) {
            return Answer.fail("400", "该订单不能支付");
        }
        o.addProperty("channel", "underline");
        double amount = detail(o).get("actualAmount").getAsDouble();
        record(user, Store.text(o, "orderno"), "3", amount, req.param("order_name"));
        return Answer.ok(null, "提交成功，请尽快完成线下转账");
    }

    /** token, channel, amount, description: a payment of a free amount */
    static Answer quickPay(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        double amount;
        try {
            amount = Double.parseDouble(req.param("amount", ""));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (!CHANNELS.contains(req.param("channel"))) {
            return Answer.fail("400", "不支持的支付方式");
        }
        if (amount <= 0) {
            return Answer.fail("400", "请输入正确的支付金额");
        }
        return charge(req, record(user, null, req.param("channel"), amount, req.param("description")));
    }

    private static JsonObject record(JsonObject user, String orderNo, String channel, double amount, String subject) {
        JsonObject p = new JsonObject();
        p.addProperty("consumerId", Store.idOf(user));
        p.addProperty("orderno", orderNo);
        p.addProperty("channel", channel);
        p.addProperty("amount", amount);
        p.addProperty("subject", subject);
        p.addProperty("paid", false);
        p.addProperty("createAt", System.currentTimeMillis());
        return Store.get().insert("payments", p);
    }

    /** the charge the app hands to the payment SDK: Alipay's order string or WeChat's pay request */
    private static Answer charge(StandInRequest req, JsonObject payment) {
        String order = payment.get("orderno").isJsonNull() ? "QUICK" : Store.text(payment, "orderno");
        String tradeNo = "PAY" + Store.text(payment, "id") + "-" + order;
        String amount = String.format("%.2f", payment.get("amount").getAsDouble());
        if ("2".equals(req.param("channel"))) {
            return Answer.ok("app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + amount + "\",\"subject\":\""
                    + Store.text(payment, "subject") + "\"}&sign=stand-in", "下单成功");
        }
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "WX_APP_ID_PLACEHOLDER");
        wx.addProperty("partnerid", "1900000000");
        wx.addProperty("prepayid", "wx" + tradeNo);
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("noncestr", Store.md5Hex(tradeNo).substring(0, 16));
        wx.addProperty("timestamp", String.valueOf(payment.get("createAt").getAsLong() / 1000));
        wx.addProperty("sign", Store.md5Hex(tradeNo + amount));
        return Answer.ok(wx, "下单成功");
    }
}
