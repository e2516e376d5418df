package com.norrinix.wrapper;

import com.norrinix.q1;
import com.norrinix.yp;

import java.util.concurrent.TimeUnit;

/**
 * Enum singleton, so the JVM creates this one client once, thread-safely.
 */
public enum AdOkHttpClient {

    INSTANCE;

    public yp mClient;

    AdOkHttpClient() {
        this.mClient = new yp.b_2()
                .b(q1.f0, TimeUnit.MILLISECONDS)
                .c(true)
                .a();
    }

    public yp getOkHttpClient() {
        return mClient;
    }
}
