/* Part of the stand-in HTTPS server for the app's backend: the prices and orders that every service
 * page shares. calculation/amount looks the price up in the seed table "prices" (rows: orderType,
 * serviceId, optional comboId / reduceId, amount, optional perType added for each of type_ids);
 * order/createOrder prices the order the same way, or by the pricer that a part registers for its
 * order type, stores it unpaid in the table "orders" and answers its order number. */
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class OrderPaths {

    /** order status of an order that is not paid yet */
    public static final int UNPAID = 0;

    private static final Map<String, Function<StandInRequest, Double>> PRICERS = new ConcurrentHashMap<>();

    private OrderPaths() {
    }

    public static void register() {
        StandInServer.route("calculation/amount", OrderPaths::amount);
        StandInServer.route("order/createOrder", OrderPaths::createOrder);
    }

    /** prices new orders of this order type (e.g. "A8") from the request instead of the table "prices" */
    public static void pricer(String orderType, Function<StandInRequest, Double> pricer) {
        PRICERS.put(orderType, pricer);
    }

    /** order_type, the service's dict id, dict_combo_id, dict_reduce_id, type_ids -> data {amount} */
    static Answer amount(StandInRequest req) {
        Double amount = tablePrice(req, req.param("order_type"));
        if (amount == null) {
            return Answer.fail("400", "暂无该服务的价格");
        }
        JsonObject data = new JsonObject();
        data.addProperty("amount", amount);
        return Answer.ok(data, "查询成功");
    }

    /** token, ordertype, the service's ids and names -> data: the new order's number */
    static Answer createOrder(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        String type = req.param("ordertype");
        Function<StandInRequest, Double> pricer = PRICERS.get(type);
        Double amount = pricer != null ? pricer.apply(req) : tablePrice(req, type);
        if (amount == null) {
            return Answer.fail("400", "暂无该服务的价格");
        }
        long id = store.nextId("orders");
        String orderNo = "YH" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id);
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("orderno", orderNo);
        order.addProperty("ordertype", type);
        order.addProperty("consumerId", Store.idOf(user));
        order.addProperty("amount", amount);
        order.addProperty("status", UNPAID);
        order.addProperty("name", first(req, "name", "patent_name", "com_name"));
        order.addProperty("createAt", System.currentTimeMillis());
        JsonObject params = new JsonObject();
        for (Map.Entry<String, String> p : req.params.entrySet()) {
            if (!"token".equals(p.getKey())) {
                params.addProperty(p.getKey(), p.getValue());
            }
        }
        order.add("params", params);
        store.insert("orders", order);
        return Answer.ok(orderNo, "下单成功");
    }

    /** the price of the seed table "prices" for the order type and the request's ids, or null */
    static Double tablePrice(StandInRequest req, String orderType) {
        String service = first(req, "dict_buz_id", "dict_service_id", "dict_copyright_id");
        for (JsonObject p : Store.get().rowsWhere("prices", "orderType", orderType)) {
            if (Store.equalsText(p.get("serviceId"), service) && matches(p, "comboId", req.param("dict_combo_id"))
                    && matches(p, "reduceId", req.param("dict_reduce_id"))) {
                double amount = p.get("amount").getAsDouble();
                String types = req.param("type_ids");
                if (p.has("perType") && types != null && !types.isEmpty()) {
                    amount += p.get("perType").getAsDouble() * types.split(",").length;
                }
                return amount;
            }
        }
        return null;
    }

    private static boolean matches(JsonObject price, String field, String value) {
        return !price.has(field) || Store.equalsText(price.get(field), value);
    }

    private static String first(StandInRequest req, String... names) {
        for (String name : names) {
            if (req.has(name)) {
                return req.param(name);
            }
        }
        return null;
    }
}
