/* Part of the stand-in HTTPS server for the app's backend: one request as it reached the server
 * (method, host, normalised path, params from the query and from a form, multipart or JSON body,
 * uploaded files). The server keeps every request in its log, so tests can check what arrived. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StandInRequest {

    public final String method;
    public final String host;
    /** the url path without leading / trailing slashes, repeated slashes collapsed: "consumer/login" */
    public final String path;
    public final String query;
    public final String contentType;
    /** every param (query first, then body); a repeated name keeps its last value */
    public final Map<String, String> params;
    public final Map<String, UploadedFile> files;
    /** header names in lower case, first value */
    public final Map<String, String> headers;
    public final byte[] body;
    public final long time = System.currentTimeMillis();
    volatile int status;

    private StandInRequest(String method, String host, String path, String query, String contentType,
                           Map<String, String> params, Map<String, UploadedFile> files,
                           Map<String, String> headers, byte[] body) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = query;
        this.contentType = contentType;
        this.params = Collections.unmodifiableMap(params);
        this.files = Collections.unmodifiableMap(files);
        this.headers = Collections.unmodifiableMap(headers);
        this.body = body;
    }

    /** the param's value, or null when it was not sent */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    public int intParam(String name, int def) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    /** the HTTP status the server answered with */
    public int status() {
        return status;
    }

    @Override
    public String toString() {
        return method + " " + host + "/" + path + " " + params
                + (files.isEmpty() ? "" : " files=" + files.keySet()) + " -> " + status;
    }

    public static final class UploadedFile {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        UploadedFile(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        @Override
        public String toString() {
            return fileName + " (" + bytes.length + " bytes)";
        }
    }

    static String normalise(String rawPath) {
        String p = decode(rawPath == null ? "" : rawPath);
        p = p.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    static StandInRequest read(HttpExchange ex) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            if (e.getKey() != null && !e.getValue().isEmpty()) {
                headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
            }
        }
        String host = headers.get("host");
        if (host == null) {
            host = "";
        } else if (host.contains(":")) {
            host = host.substring(0, host.indexOf(':'));
        }
        String query = ex.getRequestURI().getRawQuery();
        String contentType = headers.get("content-type");
        byte[] body = readAll(ex.getRequestBody());

        Map<String, String> params = new LinkedHashMap<>();
        Map<String, UploadedFile> files = new LinkedHashMap<>();
        parseUrlEncoded(query, params);
        String ct = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
        } else if (ct.startsWith("multipart/")) {
            parseMultipart(body, contentType, params, files);
        } else if (ct.contains("json") && body.length > 0) {
            parseJson(new String(body, StandardCharsets.UTF_8), params);
        }
        // a path written with a doubled slash ("//search/agent/detail") parses as authority + path
        String authority = ex.getRequestURI().getRawAuthority();
        return new StandInRequest(ex.getRequestMethod(), host, normalise((authority == null ? "" : authority) + ex.getRequestURI().getRawPath()),
                query, contentType, params, files, headers, body);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.put(key, value);
        }
    }

    private static void parseJson(String text, Map<String, String> into) {
        try {
            JsonElement root = new JsonParser().parse(text);
            if (root.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) root).entrySet()) {
                    JsonElement v = e.getValue();
                    if (v.isJsonNull()) {
                        continue;
                    }
                    into.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON after all: the raw body stays available
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params,
                                       Map<String, UploadedFile> files) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                pos = next;
                continue;
            }
            String partHeaders = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
            String name = null;
            String fileName = null;
            String type = null;
            for (String line : partHeaders.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    files.put(name, new UploadedFile(name, fileName, type, content));
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String header, String attr) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(attr + "=")) {
                String v = piece.substring(attr.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
