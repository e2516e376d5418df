/*
 * Sends POST bodies as UTF-8 text and routes each reply to a callback listener, with an
 * interceptor that can redirect requests. doPost builds the request and enqueues it on the shared
 * client, and the OkHttp callback sorts the status into success, jump or error. The same client is
 * returned by client() to other callers such as image loading, so they share its timeouts,
 * redirect setting and interceptor.
 */
package com.pribefen.ads.uw.common.rest;

import com.pribefen.ads.uw.progurad.CallbackHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP client of the ad layer. Replies reach the listener on the main thread through
 * CallbackHandler: the body of a 2xx, the Location of a 3xx, an error for anything else. When the
 * app's server setting (system property valranex.server, e.g. http://127.0.0.1:PORT) is set, every
 * request goes to that server: scheme, host and port are replaced, path and query kept.
 */
public class AdHttpUtils {
    private static final AdHttpUtils INSTANCE = new AdHttpUtils();
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    /**
     * Allows 5 s to connect and 10 s to read per request. Redirects are not followed, so 3xx
     * replies reach onResponse and can be reported as jumps.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .followRedirects(false)
            .addInterceptor(chain -> {
                okhttp3.Request request = chain.request();
                // The property is read on every request, so setting or clearing it affects the
                // next call without rebuilding the client.
                String server = System.getProperty("valranex.server");
                // An empty or unparseable value counts as unset, and the request goes out
                // unchanged.
                okhttp3.HttpUrl target = server == null || server.isEmpty() ? null : okhttp3.HttpUrl.parse(server);
                if (target == null) {
                    return chain.proceed(request);
                }
                okhttp3.HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            })
            .build();

    public static AdHttpUtils getInstance() {
        return INSTANCE;
    }

    public OkHttpClient client() {
        return client;
    }

    public void doPost(String url, Map<String, String> headers, String body, HttpCallbackStringListener listener) {
        final CallbackHandler<String> handler = new CallbackHandler<>(listener);
        Request.Builder builder;
        try {
            // A null body is sent as an empty one. An invalid URL makes Request.Builder throw,
            // which is reported as an error before any network call.
            builder = new Request.Builder().url(url).post(RequestBody.create(TEXT, body == null ? "" : body));
        } catch (Throwable t) {
            handler.sendError(new IOException("bad url: " + url, t));
            return;
        }
        // header() replaces any earlier value with the same name, so each map key yields exactly
        // one header.
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    int code = response.code();
                    // Only 2xx counts as success, and a missing body is delivered as an empty
                    // string.
                    if (code >= 200 && code < 300) {
                        handler.sendSuccess(response.body() == null ? "" : response.body().string());
                    } else if (code >= 300 && code < 400 && response.header("Location") != null) {
                        handler.sendJump(response.header("Location"));
                    } else {
                        handler.sendError(new IOException("http " + code));
                    }
                } catch (IOException e) {
                    handler.sendError(e);
                } finally {
                    // Closing in finally releases the connection on every path, including when
                    // reading the body fails.
                    response.close();
                }
            }
        });
    }
}
