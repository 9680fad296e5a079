/* Part of the stand-in HTTPS server for the app's backend: the international filings (Madrid and
 * single-country trademarks, PCT and Paris Convention patents). Country price lists come from the
 * seed tables madridPrices, singleCountryPrices, pctPrices and parisPrices, fees and rates from the
 * seed object "configs" (sys/configInfo); orders of types A8, A9, B4 and B5 are priced here from
 * what the request picked, the way the order screens add them up. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class InternationalPaths {

    private InternationalPaths() {
    }

    public static void register() {
        StandInServer.route("sys/configInfo", InternationalPaths::configInfo);
        StandInServer.route("trademarkMadridPrice/list", req -> Answer.ok(Pages.array(Store.get().rows("madridPrices")), "查询成功"));
        StandInServer.route("trademarkSinglePrice/list", req -> Answer.ok(Pages.array(Store.get().rows("singleCountryPrices")), "查询成功"));
        StandInServer.route("internationalPatent/getPctInternationalAmount", InternationalPaths::pctInternationalAmount);
        StandInServer.route("internationalPatent/getPctPrice", req -> countries("pctPrices", req));
        StandInServer.route("internationalPatent/parisPrice", req -> countries("parisPrices", req));
        OrderPaths.pricer("A8", InternationalPaths::madridPrice);
        OrderPaths.pricer("A9", InternationalPaths::singleCountryPrice);
        OrderPaths.pricer("B4", req -> patentPrice("pctPrices", req));
        OrderPaths.pricer("B5", req -> patentPrice("parisPrices", req));
    }

    /** key -> data {fieldKey, fieldValue} of the seed object "configs" */
    static Answer configInfo(StandInRequest req) {
        String key = req.param("key");
        String value = config(key);
        if (value == null) {
            return Answer.fail("400", "配置不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("fieldKey", key);
        data.addProperty("fieldValue", value);
        return Answer.ok(data, "查询成功");
    }

    /** fieldKey -> data: the amount of the PCT international stage */
    static Answer pctInternationalAmount(StandInRequest req) {
        String value = config(req.param("fieldKey"));
        return value == null ? Answer.fail("400", "配置不存在") : Answer.ok(value, "查询成功");
    }

    /** patentTypeId -> data: the countries (with their sub-countries) priced for that patent type */
    static Answer countries(String table, StandInRequest req) {
        return Answer.ok(Pages.array(Store.get().rowsWhere(table, "patentTypeId", req.param("patentTypeId"))), "查询成功");
    }

    /**
     * typeId (drawing type), cityIds, category_id (the picked class items): (basic fee + supplement
     * fees × classes) × exchange rate + agency fee + the incremental fee for each class and for each
     * country beyond five, rounded up
     */
    static Double madridPrice(StandInRequest req) {
        Double basic = null;
        for (JsonElement type : Store.get().value("dicts").getAsJsonObject().getAsJsonArray("030")) {
            if (Store.equalsText(type.getAsJsonObject().get("id"), req.param("typeId"))) {
                basic = Double.valueOf(Store.text(type.getAsJsonObject(), "dictValue"));
            }
        }
        List<JsonObject> countries = picked(Store.get().rows("madridPrices"), "id", "childList", req.param("cityIds"));
        int classes = count(req.param("category_id"));
        if (basic == null || countries == null || classes == 0) {
            return null;
        }
        double supplement = 0;
        for (JsonObject c : countries) {
            supplement += c.get("firstPrice").getAsDouble();
        }
        double increment = Double.parseDouble(config("sys_incremental_agency_fee"));
        double total = (basic + supplement * classes) * Double.parseDouble(config("sys_sf_exchange_rate"))
                + Double.parseDouble(config("sys_basic_agency_fee")) + increment * classes
                + increment * Math.max(0, countries.size() - 5);
        return Math.ceil(total);
    }

    /**
     * cityIds, category_id: for each country its first-class fee, the fee of each further class
     * (up to its increaseCount when that is set) and the search fee of each class
     */
    static Double singleCountryPrice(StandInRequest req) {
        List<JsonObject> countries = picked(Store.get().rows("singleCountryPrices"), "id", "childList", req.param("cityIds"));
        int classes = count(req.param("category_id"));
        if (countries == null || classes == 0) {
            return null;
        }
        double total = 0;
        for (JsonObject c : countries) {
            long more = Math.max(0, classes - Store.number(c, "firstCount"));
            if (Store.number(c, "increaseCount") > 0) {
                more = Math.min(more, Store.number(c, "increaseCount"));
            }
            total += c.get("firstPrice").getAsDouble() + more * c.get("increasePrice").getAsDouble()
                    + classes * c.get("searchPrice").getAsDouble();
        }
        return Math.ceil(total);
    }

    /**
     * ids (countries), patentTypeId, isPct with fieldKey (PCT only), isApply, isAuthorize: the
     * international stage plus each country's application and grant fees that were picked
     */
    static Double patentPrice(String table, StandInRequest req) {
        List<JsonObject> countries = picked(Store.get().rowsWhere(table, "patentTypeId", req.param("patentTypeId")),
                "countryId", "baby", req.param("ids"));
        if (countries == null) {
            return null;
        }
        double total = "true".equals(req.param("isPct")) ? Double.parseDouble(config(req.param("fieldKey"))) : 0;
        for (JsonObject c : countries) {
            total += "true".equals(req.param("isApply")) ? c.get("applyPrice").getAsDouble() : 0;
            total += "true".equals(req.param("isAuthorize")) ? c.get("authorizePrice").getAsDouble() : 0;
        }
        return Math.ceil(total);
    }

    /** the countries (or their sub-countries) whose ids the comma list names; null when one is unknown or none is named */
    private static List<JsonObject> picked(List<JsonObject> rows, String idField, String childField, String ids) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject row : rows) {
            all.add(row);
            if (row.has(childField)) {
                for (JsonElement child : row.getAsJsonArray(childField)) {
                    all.add(child.getAsJsonObject());
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
            JsonObject found = null;
            for (JsonObject c : all) {
                if (Store.equalsText(c.get(idField), id)) {
                    found = c;
                }
            }
            if (found == null) {
                return null;
            }
            out.add(found);
        }
        return out.isEmpty() ? null : out;
    }

    private static int count(String commaList) {
        return commaList == null || commaList.isEmpty() ? 0 : commaList.split(",").length;
    }

    private static String config(String key) {
        JsonElement configs = Store.get().value("configs");
        return key != null && configs != null && configs.getAsJsonObject().has(key)
                ? configs.getAsJsonObject().get(key).getAsString() : null;
    }
}
