/*
 * Part of the local server (stubs/server): an answer. The app's replies are JSON envelopes
 * {code, msg, data}: code 1000 is success, -2 a login that expired, others a refusal with msg.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class Reply {
    public static final int OK = 1000;
    public static final int LOGIN_EXPIRED = -2;
    public static final int REFUSED = 1001;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Success with a payload (any object Gson can write, or null). */
    public static Reply ok(Object data) {
        return envelope(OK, "成功", data);
    }

    public static Reply ok(String msg, Object data) {
        return envelope(OK, msg, data);
    }

    /** A refusal with the server's message. */
    public static Reply fail(String msg) {
        return envelope(REFUSED, msg, null);
    }

    public static Reply fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    public static Reply loginExpired() {
        return envelope(LOGIN_EXPIRED, "登录已失效，请重新登录", null);
    }

    public static Reply envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return json(GSON.toJson(o));
    }

    public static Reply json(String json) {
        return new Reply(200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(int status, String text) {
        return new Reply(status, "text/plain;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }
}
