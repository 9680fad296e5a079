/* Part of the stand-in HTTPS server for the app's backend: the in-memory data, loaded from
 * seed.json and each part's seed-*.json at start (a deep copy, so changes never touch the files)
 * plus the state built up while running (tokens, devices, likes ...). Tables are JSON arrays of objects keyed by name; handlers
 * read, add and change rows through it. All methods are synchronized. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {

    /** user fields that only the server knows; the rest of a user row is what consumerInfo shows */
    public static final String[] PRIVATE_USER_FIELDS = {"password", "passwordMd5", "imPassword", "inviteApply"};

    private static Store sCurrent = new Store(new JsonObject());

    private final JsonObject db;
    /** token -> user id; one live token per user (a new login ends the old session) */
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, String> tokenOfUser = new HashMap<>();

    private Store(JsonObject seed) {
        db = seed.deepCopy();
    }

    public static synchronized Store get() {
        return sCurrent;
    }

    /** loads seed.json, then each part's seed-*.json beside it (tables appended, objects merged) */
    static synchronized void load(File seedFile) throws IOException {
        JsonObject seed = read(seedFile);
        File[] parts = seedFile.getParentFile().listFiles((d, n) -> n.startsWith("seed-") && n.endsWith(".json"));
        for (File part : parts == null ? new File[0] : parts) {
            for (Map.Entry<String, JsonElement> e : read(part).entrySet()) {
                JsonElement old = seed.get(e.getKey());
                if (old != null && old.isJsonArray() && e.getValue().isJsonArray()) {
                    old.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                } else if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                    for (Map.Entry<String, JsonElement> m : e.getValue().getAsJsonObject().entrySet()) {
                        old.getAsJsonObject().add(m.getKey(), m.getValue());
                    }
                } else {
                    seed.add(e.getKey(), e.getValue());
                }
            }
        }
        sCurrent = new Store(seed);
    }

    private static JsonObject read(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new JsonParser().parse(text).getAsJsonObject();
    }

    // ------------------------------------------------------------------ tables

    /** the live table (created empty when the seed has none) */
    public synchronized JsonArray table(String name) {
        JsonElement t = db.get(name);
        if (t == null || !t.isJsonArray()) {
            t = new JsonArray();
            db.add(name, t);
        }
        return t.getAsJsonArray();
    }

    /** the rows of a table (the row objects themselves, so changes to them stay) */
    public synchronized List<JsonObject> rows(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(name)) {
            if (e.isJsonObject()) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** rows whose field equals the value (compared as text) */
    public synchronized List<JsonObject> rowsWhere(String name, String field, Object value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows(name)) {
            if (equalsText(row.get(field), value)) {
                list.add(row);
            }
        }
        return list;
    }

    public synchronized JsonObject byId(String name, Object id) {
        List<JsonObject> found = rowsWhere(name, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** one more than the largest numeric id of the table (1 for an empty one) */
    public synchronized long nextId(String name) {
        long max = 0;
        for (JsonObject row : rows(name)) {
            JsonElement id = row.get("id");
            if (id != null && id.isJsonPrimitive()) {
                try {
                    max = Math.max(max, id.getAsLong());
                } catch (NumberFormatException ignored) {
                    // a text id
                }
            }
        }
        return max + 1;
    }

    /** adds the row, giving it the next id when it has none */
    public synchronized JsonObject insert(String name, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", nextId(name));
        }
        table(name).add(row);
        return row;
    }

    public synchronized boolean delete(String name, JsonObject row) {
        return table(name).remove(row);
    }

    /** a non-table value of the seed (e.g. "dicts"), or null */
    public synchronized JsonElement value(String name) {
        return db.get(name);
    }

    // ------------------------------------------------------------------ users and sessions

    /** the user whose consumername or cellphone is this phone, or null */
    public synchronized JsonObject userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (JsonObject u : rows("users")) {
            if (equalsText(u.get("consumername"), phone) || equalsText(u.get("cellphone"), phone)) {
                return u;
            }
        }
        return null;
    }

    public synchronized JsonObject userById(int id) {
        return byId("users", id);
    }

    /** whether the MD5 the app sent (hex, any case, leading zeros optional) is that of the user's password */
    public synchronized boolean passwordMatches(JsonObject user, String sentMd5) {
        if (sentMd5 == null || sentMd5.isEmpty() || (user.get("password") == null && user.get("passwordMd5") == null)) {
            return false;
        }
        // a password set from the app is only known by its MD5
        String expected = user.has("passwordMd5") ? text(user, "passwordMd5") : md5Hex(user.get("password").getAsString());
        try {
            return new BigInteger(sentMd5.trim(), 16).equals(new BigInteger(expected, 16));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** a new token for the user; the user's previous token stops working */
    public synchronized String issueToken(JsonObject user) {
        int id = user.get("id").getAsInt();
        String old = tokenOfUser.remove(id);
        if (old != null) {
            tokens.remove(old);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id);
        tokenOfUser.put(id, token);
        return token;
    }

    /** the user of a live token, or null */
    public synchronized JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    /**
     * The user of the request's "token" param. No token: answers resCode "login0002" (please log in);
     * a token that is not (or no longer) live: "login0003", which the app treats as a forced logout.
     */
    public JsonObject requireUser(StandInRequest req) {
        String token = req.param("token");
        if (token == null || token.isEmpty() || "null".equals(token)) {
            throw new Answer.Reject(Answer.fail("login0002", "请先登录"));
        }
        JsonObject user = userByToken(token);
        if (user == null) {
            throw new Answer.Reject(Answer.fail("login0003", "账号已在其他设备登录，请重新登录"));
        }
        return user;
    }

    /** the user row without the server-only fields */
    public synchronized JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        for (String f : PRIVATE_USER_FIELDS) {
            copy.remove(f);
        }
        return copy;
    }

    public static int idOf(JsonObject row) {
        return row.get("id").getAsInt();
    }

    // ------------------------------------------------------------------ helpers

    public static boolean equalsText(JsonElement e, Object value) {
        if (e == null || e.isJsonNull() || value == null || !e.isJsonPrimitive()) {
            return false;
        }
        String a = e.getAsString();
        String b = String.valueOf(value);
        if (a.equals(b)) {
            return true;
        }
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    public static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long number(JsonObject row, String field) {
        JsonElement e = row.get(field);
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static String md5Hex(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
