/*
 * Receives an HTTP outcome: an IOException on failure, or a response whose body is raw bytes.
 */
package com.pribefen.ads.core.utils;

import com.pribefen.ads.zd.core.domain.HttpResponse;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface HttpCallback {
    void onFailure(@NotNull IOException error);

    void onResponse(HttpResponse<byte[]> response) throws IOException;
}
