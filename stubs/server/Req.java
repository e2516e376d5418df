/*
 * Part of the local server (stubs/server): one request as the handlers see it: method, path (with
 * the pattern's {variables}), query and form parameters, headers, body (text or JSON) and the
 * signed-in account that the "token" header names.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    public final String method;
    public final String path;
    public final String body;
    final Map<String, String> query;
    final Map<String, List<String>> headers;
    final Map<String, String> vars = new LinkedHashMap<>();
    private Map<String, String> form;
    /** The body's bytes as they came (a multipart upload carries binary files). */
    byte[] raw;
    private JsonObject json;

    Req(String method, String path, String rawQuery, Map<String, List<String>> headers, String body) {
        this.method = method;
        this.path = path;
        this.query = parse(rawQuery);
        this.headers = headers;
        this.body = body == null ? "" : body;
    }

    static Map<String, String> parse(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return out;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                out.put(k, v);
            }
        }
        return out;
    }

    /** A query parameter, or null. */
    public String query(String name) {
        return query.get(name);
    }

    /** A {variable} of the path pattern. */
    public String var(String name) {
        return vars.get(name);
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /** A form field of an url-encoded body, or null. */
    public String form(String name) {
        if (form == null) {
            String type = header("Content-Type");
            form = type != null && type.contains("x-www-form-urlencoded") ? parse(body) : new LinkedHashMap<>();
        }
        return form.get(name);
    }

    /** The body as a JSON object (empty when it is not one). */
    public JsonObject json() {
        if (json == null) {
            try {
                JsonElement e = JsonParser.parseString(body);
                json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                json = new JsonObject();
            }
        }
        return json;
    }

    /** A field of the JSON body as text, or null. */
    public String jsonString(String name) {
        JsonElement e = json().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A parameter from anywhere: path variable, query, form field or JSON body field. */
    public String param(String name) {
        String v = vars.get(name);
        if (v == null) v = query.get(name);
        if (v == null) v = form(name);
        if (v == null) v = jsonString(name);
        return v;
    }

    /** The account that the request's token belongs to, or null. */
    public Accounts.Account user() {
        return Accounts.byToken(header("token"));
    }
}
