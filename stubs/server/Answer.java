/* Part of the stand-in HTTPS server for the app's backend (the real one can't be had here): one
 * answer of the server. JSON answers use the envelope the app's beans parse:
 * {"resCode": ..., "msg": ..., "succ": ..., "data": ...}. */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class Answer {

    /** resCode of a successful answer */
    public static final String OK = "200";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final int status;
    private final String contentType;
    private final byte[] body;

    private Answer(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** succ true, resCode "200", the given data (a JsonElement, bean, Map, List, String, Number or null) */
    public static Answer ok(Object data) {
        return ok(data, "操作成功");
    }

    public static Answer ok(Object data, String msg) {
        return json(200, envelope(OK, msg, true, data));
    }

    /** succ false with the given resCode and message, data null */
    public static Answer fail(String resCode, String msg) {
        return fail(resCode, msg, null);
    }

    public static Answer fail(String resCode, String msg, Object data) {
        return json(200, envelope(resCode, msg, false, data));
    }

    public static JsonObject envelope(String resCode, String msg, boolean succ, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("resCode", resCode);
        o.addProperty("msg", msg);
        o.addProperty("succ", succ);
        o.add("data", toJson(data));
        return o;
    }

    public static JsonElement toJson(Object data) {
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        return GSON.toJsonTree(data);
    }

    public static Answer json(int status, Object json) {
        return new Answer(status, "application/json;charset=utf-8",
                GSON.toJson(toJson(json)).getBytes(StandardCharsets.UTF_8));
    }

    public static Answer bytes(int status, String contentType, byte[] body) {
        return new Answer(status, contentType, body);
    }

    static Answer notFound(String path) {
        return json(404, envelope("404", "stand-in server: no handler for " + path, false, null));
    }

    static Answer serverError(Throwable t) {
        return json(500, envelope("500", "stand-in server error: " + t, false, null));
    }

    public int status() {
        return status;
    }

    public String contentType() {
        return contentType;
    }

    public byte[] body() {
        return body;
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** Thrown by a handler (or a check it calls) to answer at once, e.g. when the token is missing. */
    public static final class Reject extends RuntimeException {
        public final Answer answer;

        public Reject(Answer answer) {
            super(answer.text(), null, false, false);
            this.answer = answer;
        }
    }
}
