/*
 * Generic callback: success carries a typed response, and failure carries an IOException.
 */
package com.pribefen.ads.core.utils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface ResponseCallback<T> {
    void onSuccess(T response) throws IOException;
    void onFailure(@NotNull IOException exception);
}
