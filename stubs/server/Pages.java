/* Part of the stand-in HTTPS server for the app's backend: keyword filtering and paging of lists
 * by the request's fields (page is 1-based; rows is the page size, everything when not sent). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Pages {

    private Pages() {
    }

    /** rows whose given fields contain the keyword (all rows for an empty keyword) */
    public static List<JsonObject> filter(List<JsonObject> rows, String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return new ArrayList<>(rows);
        }
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            for (String f : fields) {
                if (Store.text(row, f).toLowerCase(Locale.ROOT).contains(k)) {
                    out.add(row);
                    break;
                }
            }
        }
        return out;
    }

    /** the requested page of the rows: params "page" (default 1) and "rows" (default: all rows) */
    public static List<JsonObject> page(List<JsonObject> rows, StandInRequest req) {
        return page(rows, req, "page", "rows");
    }

    public static List<JsonObject> page(List<JsonObject> rows, StandInRequest req, String pageParam, String rowsParam) {
        int size = req.intParam(rowsParam, 0);
        if (size <= 0) {
            return new ArrayList<>(rows);
        }
        int page = Math.max(1, req.intParam(pageParam, 1));
        int from = Math.min(rows.size(), (page - 1) * size);
        int to = Math.min(rows.size(), from + size);
        return new ArrayList<>(rows.subList(from, to));
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row);
        }
        return a;
    }
}
