// Stand-in for the Tencent QAL SDK http request (com.tencent.qalhttp.QALHttpRequest). The real one
// tunnels the request through the IM long connection; this one sends it directly with OkHttp and
// answers on OkHttp's thread. Method codes are QALHttpStack's: 1 GET, 2 HEAD, 3 POST, 4 PUT,
// 5 DELETE, 7 OPTIONS, 8 TRACE.
package com.tencent.qalhttp;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Setters only record values. request() maps the method code to a verb, with any unlisted code
 * becoming GET. It attaches a body for POST and PUT, and for DELETE only when one was set, then
 * enqueues the call on one shared client. A transport failure reaches the callback as status 504
 * with no body and the exception message under phDefaultCharset.
 */
public class QALHttpRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private int method = 1;
    private String contentType;
    private byte[] body;

    public QALHttpRequest(String url) {
        this.url = url;
    }

    public void setAccept(String v) { headers.put("Accept", v); }
    public void setAcceptLanguage(String v) { headers.put("Accept-Language", v); }
    public void setAcceptCharset(String v) { headers.put("Accept-Charset", v); }
    public void setUserAgent(String v) { headers.put("User-Agent", v); }
    public void setCookie(String v) { headers.put("Cookie", v); }
    public void setReferer(String v) { headers.put("Referer", v); }
    public void setOrigin(String v) { headers.put("Origin", v); }
    public void setXRequestedWith(String v) { headers.put("X-Requested-With", v); }
    public void setIfModifiedSince(String v) { headers.put("If-Modified-Since", v); }
    public void setIfUnmodifiedSince(String v) { headers.put("If-Unmodified-Since", v); }
    public void setIfNoneMatch(String v) { headers.put("If-None-Match", v); }
    public void setIfMatch(String v) { headers.put("If-Match", v); }
    public void setCacheControl(List<String> v) { headers.put("Cache-Control", String.join(", ", v)); }
    public void setPragma(String v) { headers.put("Pragma", v); }
    public void setRequestOtherHeader(String name, String v) { headers.put(name, v); }
    public void setRequestMethod(int method) { this.method = method; }
    public void setContentType(String contentType) { this.contentType = contentType; }
    public void setBody(byte[] body) { this.body = body; }

    public void request(final IHttpCallBack callBack) {
        String name;
        switch (method) {
            case 2: name = "HEAD"; break;
            case 3: name = "POST"; break;
            case 4: name = "PUT"; break;
            case 5: name = "DELETE"; break;
            case 7: name = "OPTIONS"; break;
            case 8: name = "TRACE"; break;
            default: name = "GET";
        }
        RequestBody requestBody = null;
        if (name.equals("POST") || name.equals("PUT") || (body != null && name.equals("DELETE"))) {
            MediaType type = contentType == null ? null : MediaType.parse(contentType);
            requestBody = RequestBody.create(type, body == null ? new byte[0] : body);
        }
        Request.Builder builder = new Request.Builder().url(url).method(name, requestBody);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Map<String, String> h = new LinkedHashMap<>();
                h.put("phDefaultCharset", String.valueOf(e.getMessage()));
                callBack.callback(new QALHttpResponse(504, null, h));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Map<String, String> h = new LinkedHashMap<>();
                for (String n : response.headers().names()) {
                    h.put(n, response.header(n));
                }
                h.put("phDefaultCharset", response.message());
                byte[] data = response.body() == null ? null : response.body().bytes();
                response.close();
                callBack.callback(new QALHttpResponse(response.code(), data, h));
            }
        });
    }
}
