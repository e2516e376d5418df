/*
 * Stand-in for OkGo 3's com.lzy.okgo.request.base.Request (not served): a request under construction
 * (url, tag, headers, params) that runs on OkGo's OkHttpClient and hands the result to a Callback on
 * the main thread: onStart, then onSuccess or onError, then onFinish.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    protected String url;
    protected String baseUrl;
    protected Object tag;
    protected int retryCount;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();
    protected OkHttpClient client;
    protected Call rawCall;
    protected Callback<T> callback;

    public Request(String url) {
        this.url = url;
        this.baseUrl = url;
        OkGo go = OkGo.getInstance();
        retryCount = go.getRetryCount();
        if (go.getCommonHeaders() != null) headers.put(go.getCommonHeaders());
        if (go.getCommonParams() != null) params.put(go.getCommonParams());
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R removeHeader(String key) {
        headers.remove(key);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        this.params.put(params, isReplace);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, double value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, boolean value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R addUrlParams(String key, List<String> values) {
        params.putUrlParams(key, values);
        return (R) this;
    }

    public R removeParam(String key) {
        params.remove(key);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public HttpParams getParams() {
        return params;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public Call getRawCall() {
        return rawCall;
    }

    /** The method name sent on the wire. */
    public abstract String getMethod();

    /** The body to send, or null for GET and HEAD. */
    protected abstract RequestBody generateRequestBody();

    /** Builds the OkHttp request: url params join the query, headers are added, the tag travels along. */
    public okhttp3.Request generateRequest() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("bad url: " + url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (!hasBody()) {
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) urlBuilder.addQueryParameter(e.getKey(), v);
            }
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(urlBuilder.build()).tag(tag);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) builder.header(e.getKey(), e.getValue());
        }
        return builder.method(getMethod(), generateRequestBody()).build();
    }

    protected boolean hasBody() {
        return false;
    }

    private Call newCall() {
        OkHttpClient c = client != null ? client : OkGo.getInstance().getOkHttpClient();
        rawCall = c.newCall(generateRequest());
        return rawCall;
    }

    /** Runs the request on the calling thread and returns OkHttp's response. */
    public okhttp3.Response execute() throws IOException {
        return newCall().execute();
    }

    /** Runs the request in the background; the callback hears of it on the main thread. */
    public void execute(Callback callback) {
        this.callback = callback;
        final Callback<T> cb = callback;
        cb.onStart(this);
        final Call call;
        try {
            call = newCall();
        } catch (RuntimeException e) {
            deliver(cb, Response.error(false, null, null, e));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            int tries;

            @Override
            public void onFailure(Call c, IOException e) {
                // Any IOException on a call that was not cancelled is retried, up to retryCount
                // times, by enqueuing a clone; OkGo retries only on SocketTimeoutException.
                if (!c.isCanceled() && tries++ < retryCount) {
                    c.clone().enqueue(this);
                    return;
                }
                deliver(cb, Response.error(false, c, null, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                int code = raw.code();
                if (code == 404 || code >= 500) {
                    raw.close();
                    deliver(cb, Response.error(false, c, raw, new IOException("HTTP " + code + " " + raw.message())));
                    return;
                }
                try {
                    T body = cb.convertResponse(raw);
                    deliver(cb, Response.success(false, body, c, raw));
                } catch (Throwable t) {
                    deliver(cb, Response.error(false, c, raw, t));
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void deliver(final Callback<T> cb, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    cb.onSuccess(response);
                } else {
                    cb.onError(response);
                }
                cb.onFinish();
            }
        });
    }

    // Every file part of a multipart body gets application/octet-stream here, where OkGo uses a
    // type guessed from the file name.
    protected static RequestBody fileBody(File file) {
        return RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), file);
    }
}
