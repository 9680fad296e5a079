/* Part of the stand-in HTTPS server for the app's backend: the searches of the home tab and the
 * search screen (trademarks, patents, companies, law firms, trademark and patent agencies, patent
 * agents, class and image look-ups), the details they open (patent fee table, agency counts,
 * a company's chart pages) and what those details send (add to my trademarks, entrusted purchase,
 * annual-fee list, deep search, enterprise claim). Data: seed-search.json. Tables shared with other
 * parts, whose paths read them: enterprises (the company card, PatentPaths), trademarkFlows (a
 * mark's procedure, ServicePaths), myTrademarks and tmEntrusted / patentEntrusted (my trademarks and
 * entrusted purchases), patents (the user's annual-fee list). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class SearchPaths {

    private SearchPaths() {
    }

    public static void register() {
        StandInServer.route("search/new_trademark/index", SearchPaths::searchTrademarks);
        StandInServer.route("search/trademark/keywords", SearchPaths::trademarksByKeywords);
        StandInServer.route("search/trademark/searchBySqr", SearchPaths::trademarksOfApplicant);
        StandInServer.route("my_trademark/add", req -> addTrademark(req, "myTrademarks", "consumerId", "该商标已在我的商标中", "添加成功"));
        StandInServer.route("trademarkEntrustedPurchase/add", req -> addTrademark(req, "tmEntrusted", "userId", "您已委托求购该商标", "委托成功"));
        StandInServer.route("patentEntrustedPurchase/add", SearchPaths::entrustPatent);
        StandInServer.route("search/new_patent/index", SearchPaths::searchPatents);
        StandInServer.route("search/patent/keywords", SearchPaths::patentsByKeywords);
        StandInServer.route("search/patent/getListByCompany", SearchPaths::patentsOfCompany);
        StandInServer.route("search/enterprise/complementSearch", SearchPaths::applicantNames);
        StandInServer.route("annualFee/createPatentAnnualFee", SearchPaths::depthQuery);
        StandInServer.route("annualFee/addTo", SearchPaths::addToAnnualFee);
        StandInServer.route("annualFee/getPatentStandFee", SearchPaths::standFee);
        StandInServer.route("search/new_enterprise/index", SearchPaths::searchCompanies);
        StandInServer.route("bi/pie", req -> chart(req, "searchPatents", "applicantName", "typeName", false));
        StandInServer.route("bi/line", req -> chart(req, "searchPatents", "applicantName", "applicationDate", true));
        StandInServer.route("trademark/bi/pie", req -> chart(req, "trademarks", "sqr", "groupType", false));
        StandInServer.route("trademark/bi/line", req -> chart(req, "trademarks", "sqr", "fsqdate", true));
        StandInServer.route("consumer/sendSmsVerifyCode", SearchPaths::claimSmsCode);
        StandInServer.route("consumer_enterprise/add", SearchPaths::claimCompany);
        StandInServer.route("lawOffice/index", SearchPaths::searchLawOffices);
        StandInServer.route("city/type/2", req -> Answer.ok(Pages.array(Store.get().rows("cities")), "查询成功"));
        for (JsonObject province : Store.get().rows("cities")) {
            for (JsonElement city : province.getAsJsonArray("childCity")) {
                String id = Store.text(city.getAsJsonObject(), "id");
                StandInServer.route("trademark_agentarea/list/" + id, req -> cooperativeTmAgencies(id));
                StandInServer.route("patent_agency/list/" + id, req -> cooperativePatentAgencies(id));
            }
        }
        StandInServer.route("search/agentarea/index", SearchPaths::searchTmAgencies);
        StandInServer.route("search/trademark/getCount", SearchPaths::tmAgencyCounts);
        StandInServer.route("search/agency/index", SearchPaths::searchPatentAgencies);
        StandInServer.route("patent/data_count", req -> agencyCounts(req.param("code")));
        StandInServer.route("search/agent/index", SearchPaths::searchAgents);
        StandInServer.route("search/trademark_service/index", SearchPaths::trademarkClasses);
        StandInServer.route("imageType/list", req -> lookup(req, "imageTypes", null, "code", "description"));
        StandInServer.route("ipcType/list", req -> lookup(req, "ipcTypes", req.param("type"), "code", "name"));
    }

    // ------------------------------------------------------------------ trademarks

    /** type (1 name, 2 number, 3 applicant), value, group_types, page, rows -> data {groupInfo, list} */
    static Answer searchTrademarks(StandInRequest req) {
        String field = "2".equals(req.param("type")) ? "trademarkNo" : "3".equals(req.param("type")) ? "sqr" : "showName";
        return trademarkPage(Pages.filter(Store.get().rows("trademarks"), req.param("value"), field), req);
    }

    /** keywords (on name, number and applicant), group_types, page, rows -> data {groupInfo, list} */
    static Answer trademarksByKeywords(StandInRequest req) {
        return trademarkPage(Pages.filter(Store.get().rows("trademarks"), req.param("keywords"),
                "showName", "trademarkNo", "sqr"), req);
    }

    /** name (the applicant), group_types, page, rows -> data {groupInfo, list} */
    static Answer trademarksOfApplicant(StandInRequest req) {
        return trademarkPage(Store.get().rowsWhere("trademarks", "sqr", req.param("name", "")), req);
    }

    /** hits per class of all found marks; the page of those in the chosen classes (group_types "01, 05") */
    private static Answer trademarkPage(List<JsonObject> found, StandInRequest req) {
        JsonObject groups = new JsonObject();
        for (int i = 1; i <= 45; i++) {
            groups.addProperty(String.format("%02d", i), 0);
        }
        Set<String> chosen = new LinkedHashSet<>();
        for (String g : req.param("group_types", "").split(",")) {
            if (!g.trim().isEmpty()) {
                chosen.add(g.trim());
            }
        }
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject t : found) {
            String g = Store.text(t, "groupType");
            groups.addProperty(g, groups.get(g).getAsInt() + 1);
            if (chosen.isEmpty() || chosen.contains(g)) {
                shown.add(t);
            }
        }
        groups.addProperty("all", String.valueOf(shown.size()));
        JsonObject data = new JsonObject();
        data.add("groupInfo", groups);
        data.add("list", Pages.array(Pages.page(shown, req)));
        return Answer.ok(data, "查询成功");
    }

    /**
     * token, id (a found mark) -> the mark joins the user's rows of the table that the other pages
     * list: myTrademarks (my trademarks, owner consumerId) or tmEntrusted (entrusted purchases, owner
     * userId); once per mark
     */
    private static Answer addTrademark(StandInRequest req, String table, String owner, String again, String done) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        synchronized (store) {
            JsonObject t = store.byId("trademarks", req.param("id", ""));
            if (t == null) {
                return Answer.fail("404", "未找到该商标");
            }
            for (JsonObject row : store.rowsWhere(table, owner, Store.idOf(user))) {
                if (Store.equalsText(row.get("trademarkNo"), Store.text(t, "trademarkNo"))
                        && Store.equalsText(row.get("groupType"), Store.text(t, "groupType"))) {
                    return Answer.fail("400", again);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", "S" + store.nextId(table) + Store.text(t, "id"));
            row.addProperty(owner, Store.idOf(user));
            row.addProperty("ftmchin", Store.text(t, "showName"));
            JsonArray small = new JsonArray();
            for (JsonElement c : t.getAsJsonArray("classes")) {
                small.add(Store.text(c.getAsJsonObject(), "name"));
            }
            row.add("smallClass", small);
            for (String f : new String[] {"trademarkNo", "groupType", "sqr", "faddr", "fdlzz", "fsblx", "fggq",
                    "fsqdate", "fcsdate", "fzcdate", "fjzdate", "picUrl"}) {
                row.add(f, t.get(f));
            }
            row.addProperty("statusName", "tmEntrusted".equals(table) ? "委托中" : req.param("status_name", Store.text(t, "statusName")));
            row.addProperty("saleStatus", 0);
            row.addProperty("price", 0);
            row.addProperty("createAt", System.currentTimeMillis());
            store.insert(table, row);
        }
        return Answer.ok(null, done);
    }

    // ------------------------------------------------------------------ patents

    /** type (1 number, 2 title, 3 inventor, 4/5 applicant), value, page, rows -> data {totalRecord, page} */
    static Answer searchPatents(StandInRequest req) {
        String type = req.param("type", "");
        List<JsonObject> found = "1".equals(type)
                ? Pages.filter(Store.get().rows("searchPatents"), req.param("value"), "applicationNum", "publicationNum")
                : Pages.filter(Store.get().rows("searchPatents"), req.param("value"),
                "2".equals(type) ? "inventionTitle" : "3".equals(type) ? "inventor" : "applicantName");
        JsonObject data = new JsonObject();
        data.addProperty("totalRecord", found.size());
        data.add("page", Pages.array(Pages.page(found, req)));
        return Answer.ok(data, "查询成功");
    }

    /** keywords (on title, numbers, applicant), page, rows -> data {data_count, list} */
    static Answer patentsByKeywords(StandInRequest req) {
        return countList(Pages.filter(Store.get().rows("searchPatents"), req.param("keywords"),
                "inventionTitle", "applicationNum", "publicationNum", "applicantName"), req);
    }

    /** name (the applicant), type (A1/A2/A3, all when empty), status, page, rows -> data {data_count, list} */
    static Answer patentsOfCompany(StandInRequest req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : Store.get().rowsWhere("searchPatents", "applicantName", req.param("name", ""))) {
            if (matches(p, "type", req.param("type")) && matches(p, "status", req.param("status"))) {
                found.add(p);
            }
        }
        return countList(found, req);
    }

    /** value (start of an applicant's name), page, rows -> data {list: [{name}]} of the companies and applicants */
    static Answer applicantNames(StandInRequest req) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject c : Pages.filter(Store.get().rows("enterprises"), req.param("value"), "name")) {
            names.add(Store.text(c, "name"));
        }
        for (JsonObject p : Pages.filter(Store.get().rows("searchPatents"), req.param("value"), "applicantName")) {
            names.add(Store.text(p, "applicantName"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String n : names) {
            JsonObject o = new JsonObject();
            o.addProperty("name", n);
            rows.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", Pages.array(Pages.page(rows, req)));
        return Answer.ok(data, "查询成功");
    }

    /** token, inventor (the search type), applicant (the keyword) -> stores the request for a deep search */
    static Answer depthQuery(StandInRequest req) {
        JsonObject user = Store.get().requireUser(req);
        if (req.param("applicant", "").trim().isEmpty()) {
            return Answer.fail("400", "请输入查询内容");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", Store.idOf(user));
        row.addProperty("searchType", req.param("inventor"));
        row.addProperty("keyword", req.param("applicant"));
        row.addProperty("createAt", System.currentTimeMillis());
        Store.get().insert("depthQueries", row);
        return Answer.ok(null, "提交成功，我们将尽快为您深度查询");
    }

    /** token, id (a found patent), type -> the patent joins the user's entrusted purchases (table patentEntrusted), once */
    static Answer entrustPatent(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        synchronized (store) {
            JsonObject p = store.byId("searchPatents", req.param("id", ""));
            if (p == null) {
                return Answer.fail("404", "未找到该专利");
            }
            for (JsonObject row : store.rowsWhere("patentEntrusted", "userId", Store.idOf(user))) {
                if (Store.equalsText(row.get("applicationNum"), Store.text(p, "applicationNum"))) {
                    return Answer.fail("400", "您已委托求购该专利");
                }
            }
            JsonObject row = patentRow(p, "S" + store.nextId("patentEntrusted") + Store.text(p, "id"), user);
            row.addProperty("statusName", "委托中");
            store.insert("patentEntrusted", row);
        }
        return Answer.ok(null, "委托成功");
    }

    /** the found patent in the fields of the user's patent tables (patents, patentEntrusted) */
    private static JsonObject patentRow(JsonObject p, String id, JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("userId", Store.idOf(user));
        row.addProperty("enterpriseId", "");
        row.add("patentName", p.get("inventionTitle"));
        row.add("patentNo", p.get("applicationNum"));
        row.add("typeName", p.get("type"));
        for (String f : new String[] {"applicantName", "applicationNum", "applicationDate", "publicationNum",
                "publicationDate", "inventor", "agent", "paragraphs", "status", "statusName"}) {
            row.add(f, p.get(f));
        }
        row.addProperty("createAt", System.currentTimeMillis());
        return row;
    }

    /**
     * token, shuzu ("id_type,id_type") -> those patents join the user's annual-fee list (table
     * patents, owner userId), next year's fee from patentYearFees, nothing paid here
     */
    static Answer addToAnnualFee(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        int added = 0;
        synchronized (store) {
            for (String item : req.param("shuzu", "").split(",")) {
                JsonObject p = store.byId("searchPatents", item.split("_")[0].trim());
                if (p == null || !store.rowsWhere("patents", "id", "S" + Store.text(p, "id") + "_" + Store.idOf(user)).isEmpty()) {
                    continue;
                }
                JsonObject row = patentRow(p, "S" + Store.text(p, "id") + "_" + Store.idOf(user), user);
                row.addProperty("agentCode", Store.text(p, "agencyCode"));
                row.addProperty("payYear", String.valueOf(Store.number(p, "payYear")));
                row.addProperty("payStatus", 0);
                row.addProperty("annualFee", yearFee(Store.text(p, "type"), Store.number(p, "payYear") + 1));
                for (String f : new String[] {"lateFee", "officerFee", "serviceFee", "dueMonths"}) {
                    row.addProperty(f, 0);
                }
                row.add("paymentList", new JsonArray());
                store.insert("patents", row);
                added++;
            }
        }
        return added == 0 ? Answer.fail("400", "该专利已在您的年费管理中") : Answer.ok(null, "添加成功");
    }

    /**
     * type (A1/A2/A3), application_date (yyyyMMdd), pay_year (years paid) -> data: one row a year
     * {YEAR, AMOUNT from the seed table patentYearFees, END_DATE (the year's anniversary, yyyyMMdd), STATUS 2 paid / 1 due}
     */
    static Answer standFee(StandInRequest req) throws Exception {
        List<JsonObject> fees = Store.get().rowsWhere("patentYearFees", "type", req.param("type", ""));
        String applied = req.param("application_date", "");
        if (fees.isEmpty() || !applied.matches("\\d{8}.*")) {
            return Answer.fail("400", "暂无该专利的年费标准");
        }
        SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        int paid = req.intParam("pay_year", 0);
        JsonArray years = new JsonArray();
        for (JsonObject f : fees) {
            for (long y = Store.number(f, "fromYear"); y <= Store.number(f, "toYear"); y++) {
                Calendar end = Calendar.getInstance();
                end.setTime(in.parse(applied.substring(0, 8)));
                end.add(Calendar.YEAR, (int) y - 1);
                JsonObject row = new JsonObject();
                row.addProperty("YEAR", String.valueOf(y));
                row.addProperty("AMOUNT", String.valueOf(Store.number(f, "amount")));
                row.addProperty("END_DATE", in.format(end.getTime()));
                row.addProperty("STATUS", y <= paid ? 2 : 1);
                years.add(row);
            }
        }
        return Answer.ok(years, "查询成功");
    }

    /** the fee of that year of a patent of that type (seed table patentYearFees), 0 past its term */
    private static long yearFee(String type, long year) {
        for (JsonObject f : Store.get().rowsWhere("patentYearFees", "type", type)) {
            if (Store.number(f, "fromYear") <= year && year <= Store.number(f, "toYear")) {
                return Store.number(f, "amount");
            }
        }
        return 0;
    }

    /** code (of an agency) -> counts of its patents: inventions applied for and granted, utility models, designs */
    private static Answer agencyCounts(String code) {
        JsonObject data = new JsonObject();
        for (String k : new String[] {"INVENTION_APPLY", "INVENTION", "UTILITY", "DESIGN"}) {
            data.addProperty(k, 0);
        }
        for (JsonObject p : Store.get().rowsWhere("searchPatents", "agencyCode", code == null ? "" : code)) {
            String type = Store.text(p, "type");
            String key = "A1".equals(type) ? "DESIGN" : "A2".equals(type) ? "UTILITY"
                    : Store.number(p, "status") == 3 ? "INVENTION_APPLY" : "INVENTION";
            data.addProperty(key, data.get(key).getAsInt() + 1);
        }
        return Answer.ok(data, "查询成功");
    }

    // ------------------------------------------------------------------ companies and law firms

    /** type, value (on the name), page, rows -> data {totalRecord, page} */
    static Answer searchCompanies(StandInRequest req) {
        List<JsonObject> found = Pages.filter(Store.get().rows("enterprises"), req.param("value"), "name");
        JsonObject data = new JsonObject();
        data.addProperty("totalRecord", found.size());
        data.add("page", Pages.array(Pages.page(found, req)));
        return Answer.ok(data, "查询成功");
    }

    /**
     * The company profile's chart pages (a WebView): name (the applicant) -> an HTML page of its
     * patents or marks counted by kind (pie) or by year of application over the last 5 years
     * (line; type=2: 10 years).
     */
    private static Answer chart(StandInRequest req, String table, String owner, String field, boolean byYear) {
        Map<String, Integer> counts = new TreeMap<>();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        int from = thisYear - ("2".equals(req.param("type")) ? 10 : 5) + 1;
        for (int y = from; byYear && y <= thisYear; y++) {
            counts.put(String.valueOf(y), 0);
        }
        for (JsonObject row : Store.get().rowsWhere(table, owner, req.param("name", ""))) {
            String key = byYear ? Store.text(row, field).substring(0, 4) : Store.text(row, field);
            if (!byYear || counts.containsKey(key)) {
                counts.merge(key, 1, Integer::sum);
            }
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><ul>");
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            html.append("<li>").append(e.getKey()).append(": ").append(e.getValue()).append("</li>");
        }
        html.append("</ul></body></html>");
        return Answer.bytes(200, "text/html;charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** cellphone, serialNum -> a new 6-digit code for that phone and form (kept in the table claimSmsCodes) */
    static Answer claimSmsCode(StandInRequest req) {
        String phone = req.param("cellphone", "");
        if (!phone.matches("1\\d{10}")) {
            return Answer.fail("400", "手机号格式不正确");
        }
        JsonObject row = new JsonObject();
        row.addProperty("cellphone", phone);
        row.addProperty("serialNum", req.param("serialNum", ""));
        row.addProperty("code", String.format("%06d", (int) (Math.random() * 1000000)));
        Store.get().insert("claimSmsCodes", row);
        return Answer.ok(null, "验证码已发送");
    }

    /** token, enterprise_id, corporation, cellphone, email, smsCode (the last sent for that phone and serialNum), a licence photo -> a claim under review */
    static Answer claimCompany(StandInRequest req) {
        Store store = Store.get();
        JsonObject user = store.requireUser(req);
        synchronized (store) {
            String code = null;
            for (JsonObject c : store.rowsWhere("claimSmsCodes", "cellphone", req.param("cellphone", ""))) {
                if (Store.equalsText(c.get("serialNum"), req.param("serialNum"))) {
                    code = Store.text(c, "code");
                }
            }
            if (code == null || !code.equals(req.param("smsCode"))) {
                return Answer.fail("400", "验证码错误");
            }
            JsonObject company = store.byId("enterprises", req.param("enterprise_id", ""));
            if (company == null) {
                return Answer.fail("404", "未找到该企业");
            }
            if (Store.number(company, "claimStatus") != 0) {
                return Answer.fail("400", "该企业已被认领");
            }
            JsonObject claim = new JsonObject();
            claim.addProperty("userId", Store.idOf(user));
            claim.addProperty("enterpriseId", req.param("enterprise_id"));
            for (String f : new String[] {"corporation", "cellphone", "email"}) {
                claim.addProperty(f, req.param(f));
            }
            claim.addProperty("licence", req.files.isEmpty() ? req.param("image", "") : req.files.values().iterator().next().fileName);
            store.insert("enterpriseClaims", claim);
            company.addProperty("claimStatus", 2);
        }
        return Answer.ok(null, "提交成功，请等待审核");
    }

    /** name (on the firm's name and address), page, rows -> data {totalRecord, page} */
    static Answer searchLawOffices(StandInRequest req) {
        List<JsonObject> found = Pages.filter(Store.get().rows("lawOffices"), req.param("name"), "name", "address");
        JsonObject data = new JsonObject();
        data.addProperty("totalRecord", found.size());
        data.add("page", Pages.array(Pages.page(found, req)));
        return Answer.ok(data, "查询成功");
    }

    // ------------------------------------------------------------------ agencies and agents

    /** the cooperating trademark agencies of a city -> data [{fagent, ftel, faddress, fshi}] */
    private static Answer cooperativeTmAgencies(String cityId) {
        JsonArray out = new JsonArray();
        for (JsonObject a : Store.get().rowsWhere("tmAgencies", "cityId", cityId)) {
            if (Store.equalsText(a.get("cooperative"), true)) {
                JsonObject o = new JsonObject();
                o.addProperty("fagent", Store.text(a, "name"));
                o.addProperty("ftel", Store.text(a, "tel"));
                o.addProperty("faddress", Store.text(a, "address"));
                o.addProperty("fshi", Store.text(a, "cityName"));
                out.add(o);
            }
        }
        return Answer.ok(out, "查询成功");
    }

    /** the cooperating patent agencies of a city -> data [{name, code, provinceName, cityName, createAt}] */
    private static Answer cooperativePatentAgencies(String cityId) {
        JsonArray out = new JsonArray();
        for (JsonObject a : Store.get().rowsWhere("patentAgencies", "cityId", cityId)) {
            if (Store.equalsText(a.get("cooperative"), true)) {
                out.add(a);
            }
        }
        return Answer.ok(out, "查询成功");
    }

    /** type (1 name, 2 location), value, page, rows -> data {data_count, list [{name, address, tel}]} */
    static Answer searchTmAgencies(StandInRequest req) {
        return countList(Pages.filter(Store.get().rows("tmAgencies"), req.param("value"),
                "2".equals(req.param("type")) ? "address" : "name"), req);
    }

    /** name (of the agency) -> data {NEW, FIRST, REGISTER}: its marks applied for, published, registered */
    static Answer tmAgencyCounts(StandInRequest req) {
        JsonObject data = new JsonObject();
        for (String k : new String[] {"NEW", "FIRST", "REGISTER"}) {
            data.addProperty(k, 0);
        }
        for (JsonObject t : Store.get().rowsWhere("trademarks", "fdlzz", req.param("name", ""))) {
            String stage = Store.text(t, "stage");
            data.addProperty(stage, data.get(stage).getAsInt() + 1);
        }
        return Answer.ok(data, "查询成功");
    }

    /** type (1 code, 2 name, 3 location), value, page, rows -> data {data_count, list} */
    static Answer searchPatentAgencies(StandInRequest req) {
        String type = req.param("type", "");
        List<JsonObject> all = Store.get().rows("patentAgencies");
        List<JsonObject> found = "1".equals(type) ? Store.get().rowsWhere("patentAgencies", "code", req.param("value", ""))
                : Pages.filter(all, req.param("value"), "3".equals(type) ? "address" : "name");
        return countList(found, req);
    }

    /** type (1 certificate no., 2 name, 4 agency code), value, page, rows -> data {data_count, list} */
    static Answer searchAgents(StandInRequest req) {
        String type = req.param("type", "");
        List<JsonObject> found = "4".equals(type) ? Store.get().rowsWhere("agents", "jgdm", req.param("value", ""))
                : Pages.filter(Store.get().rows("agents"), req.param("value"), "1".equals(type) ? "zgzh" : "name");
        return countList(found, req);
    }

    // ------------------------------------------------------------------ class look-ups

    /** value (on the small classes) -> data [{CODE, SMALL_CLASS: the matching small classes}] */
    static Answer trademarkClasses(StandInRequest req) {
        String value = req.param("value", "").trim();
        JsonArray out = new JsonArray();
        for (JsonObject c : Store.get().rows("tmClasses")) {
            JsonArray small = new JsonArray();
            for (JsonElement s : c.getAsJsonArray("SMALL_CLASS")) {
                if (!value.isEmpty() && s.getAsString().contains(value)) {
                    small.add(s);
                }
            }
            if (small.size() > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("CODE", Store.text(c, "CODE"));
                o.add("SMALL_CLASS", small);
                out.add(o);
            }
        }
        return Answer.ok(out, "查询成功");
    }

    /** keywords (on the two fields), the type when given, page, rows -> data {page} */
    private static Answer lookup(StandInRequest req, String table, String type, String... fields) {
        List<JsonObject> rows = type == null || type.isEmpty() ? Store.get().rows(table) : Store.get().rowsWhere(table, "type", type);
        JsonObject data = new JsonObject();
        data.add("page", Pages.array(Pages.page(Pages.filter(rows, req.param("keywords"), fields), req)));
        return Answer.ok(data, "查询成功");
    }

    // ------------------------------------------------------------------ helpers

    private static boolean matches(JsonObject row, String field, String value) {
        return value == null || value.isEmpty() || Store.equalsText(row.get(field), value);
    }

    /** {data_count: n, list: [...]} */
    private static Answer countList(List<JsonObject> all, StandInRequest req) {
        JsonObject data = new JsonObject();
        data.addProperty("data_count", all.size());
        data.add("list", Pages.array(Pages.page(all, req)));
        return Answer.ok(data, "查询成功");
    }
}
