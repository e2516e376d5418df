/*
 * Runs HTTP calls on the shared OkHttp client from AdHttpUtils in two styles. download issues a
 * GET and hands back status, message and body bytes, on the main thread or on the OkHttp callback
 * thread as asked. post resolves its target URL from a Callable, builds a client with its own call
 * timeout and sends a JSON body, retrying after network failures. Neither waits for the reply, and
 * URL or request build errors are reported at once on the caller's thread.
 */
package com.pribefen.ads.core.utils;

import android.os.Handler;
import android.os.Looper;

import com.pribefen.ads.uw.common.rest.AdHttpUtils;
import com.pribefen.ads.zd.core.domain.HttpResponse;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP calls of the Yfzd SDK (downloads, log uploads, reward checks), on the shared client.
 */
public class Downloader {
    /**
     * Main-looper handler that deliver uses to move callbacks to the UI thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static void enqueue(Request request, Callback callback) {
        AdHttpUtils.getInstance().client().newCall(request).enqueue(callback);
    }

    /**
     * GET of the url; the body comes back as bytes, a failed status as an unsuccessful response.
     */
    public static void download(String url, final HttpCallback callback, boolean onMainThread) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (Throwable t) {
            // Reported synchronously on the calling thread, not through deliver.
            callback.onFailure(new IOException("bad url: " + url, t));
            return;
        }
        enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(onMainThread, () -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                HttpResponse<byte[]> result = new HttpResponse<>();
                try {
                    result.setSuccessful(response.isSuccessful());
                    result.setErrorCode(response.code());
                    result.setErrorDescription(response.message());
                    if (response.isSuccessful() && response.body() != null) {
                        // The body is read only for a successful status; a failed status still
                        // reaches onResponse with isSuccessful false and no bytes.
                        result.setResponseBody(response.body().bytes());
                    }
                } catch (IOException e) {
                    // A body read error becomes a failure instead of a response; return skips the
                    // response delivery while finally still closes the response.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                deliver(onMainThread, () -> {
                    try {
                        callback.onResponse(result);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * With false the action runs on the thread that called deliver, which for the network
     * callbacks is an OkHttp worker.
     */
    private static void deliver(boolean onMainThread, Runnable action) {
        if (onMainThread) {
            handler.post(action);
        } else {
            action.run();
        }
    }

    /**
     * JSON POST to the url the provider gives, with its own timeout and up to retryCount further
     * tries after a network failure; the reply text of a 2xx goes to onSuccess, anything else to
     * onFailure.
     */
    public static void post(Callable<String> url, String body, int timeoutMs, int retryCount,
                            ResponseCallback callback) {
        String target;
        try {
            target = url.call();
        } catch (Exception e) {
            callback.onFailure(new IOException(e));
            return;
        }
        // newBuilder keeps the base client's pool and settings; only this copy gets the call
        // timeout.
        OkHttpClient client = AdHttpUtils.getInstance().client().newBuilder()
                .callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        Request request;
        try {
            request = new Request.Builder().url(target).post(RequestBody.create(JSON, body)).build();
        } catch (Throwable t) {
            callback.onFailure(new IOException("bad url", t));
            return;
        }
        send(client, request, retryCount, callback);
    }

    @SuppressWarnings("unchecked")
    private static void send(OkHttpClient client, Request request, int retriesLeft, ResponseCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only transport failures are retried, with the same request: retryCount 2 allows
                // at most three attempts, and an HTTP error status is never retried.
                if (retriesLeft > 0) {
                    send(client, request, retriesLeft - 1, callback);
                } else {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        callback.onFailure(new IOException("http " + response.code()));
                        return;
                    }
                    // Runs on the OkHttp thread; a missing body counts as an empty reply.
                    callback.onSuccess(response.body() == null ? "" : response.body().string());
                } catch (IOException e) {
                    callback.onFailure(e);
                } finally {
                    // Runs on every path, including after onSuccess or onFailure returns.
                    response.close();
                }
            }
        });
    }
}
