package com.norrinix.wrapper;

import com.norrinix.AdRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Enum singleton, so the JVM creates this one client once, thread-safely. When the app's server
 * setting (system property valranex.server, e.g. http://127.0.0.1:PORT) is set, every request goes
 * to that server: scheme, host and port are replaced, path and query kept.
 */
public enum AdOkHttpClient {

    INSTANCE;

    public OkHttpClient mClient;

    AdOkHttpClient() {
        this.mClient = new OkHttpClient.Builder()
                .connectTimeout(AdRequest.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(chain -> {
                    okhttp3.Request request = chain.request();
                    String server = System.getProperty("valranex.server");
                    okhttp3.HttpUrl target = server == null || server.isEmpty() ? null : okhttp3.HttpUrl.parse(server);
                    if (target == null) {
                        return chain.proceed(request);
                    }
                    okhttp3.HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                })
                .build();
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }
}
