package com.norrinix.wrapper;

import com.norrinix.AdRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Enum singleton, so the JVM creates this one client once, thread-safely.
 */
public enum AdOkHttpClient {

    INSTANCE;

    public OkHttpClient mClient;

    AdOkHttpClient() {
        this.mClient = new OkHttpClient.Builder()
                .connectTimeout(AdRequest.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }
}
