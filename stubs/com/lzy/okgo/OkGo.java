/*
 * Stand-in for OkGo 3 (com.lzy.okgo.OkGo, not served by Maven Central): the entry of the OkGo-style
 * HTTP layer, written over OkHttp 3. It holds the one OkHttpClient that every request uses, creates
 * the requests and cancels them by tag. When the system property valranex.server is set (for example
 * http://127.0.0.1:PORT), every request is sent to that server: scheme, host and port are replaced,
 * path and query are kept.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkGo {
    /** The setting that points every request at one server (scheme, host and port). */
    public static final String SERVER_PROPERTY = "valranex.server";

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private OkHttpClient okHttpClient;
    private String baseUrl = "";
    private int retryCount = 3;
    private HttpHeaders commonHeaders;
    private HttpParams commonParams;

    private OkGo() {
        setOkHttpClient(new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build());
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PutRequest<T> put(String url) {
        return new PutRequest<>(url);
    }

    public static <T> DeleteRequest<T> delete(String url) {
        return new DeleteRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Application getContext() {
        return context;
    }

    public Handler getDelivery() {
        return delivery;
    }

    /** Keeps the given client and puts the server setting's rewrite in front of its interceptors. */
    public OkGo setOkHttpClient(OkHttpClient client) {
        OkHttpClient.Builder builder = client.newBuilder();
        builder.interceptors().add(0, new ServerRewrite());
        okHttpClient = builder.build();
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Base address that the app configures at start; requests carry absolute URLs. */
    public OkGo setBaseUrl(String url) {
        baseUrl = url == null ? "" : url;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public OkGo setRetryCount(int count) {
        if (count < 0) throw new IllegalArgumentException("retryCount must > 0");
        retryCount = count;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        if (commonHeaders == null) commonHeaders = new HttpHeaders();
        commonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public OkGo addCommonParams(HttpParams params) {
        if (commonParams == null) commonParams = new HttpParams();
        commonParams.put(params);
        return this;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public void cancelAll() {
        okHttpClient.dispatcher().cancelAll();
    }

    /** Cancels every request; the callers use it when the user's session ends. */
    public void clear() {
        cancelAll();
    }

    /** Drops pending requests; this layer keeps no response cache of its own. */
    public void clearCache() {
        cancelAll();
    }

    /** Rewrites scheme, host and port to the server named by valranex.server, keeping path and query. */
    public static final class ServerRewrite implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            okhttp3.Request request = chain.request();
            String server = System.getProperty(SERVER_PROPERTY);
            HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
            if (target == null) {
                return chain.proceed(request);
            }
            // Repeated slashes ("//dcxy/api/...") are folded: the local server reads "//x" as a host.
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .encodedPath(request.url().encodedPath().replaceAll("/{2,}", "/"))
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
