/*
 * Forwards QueryCallback errors to a FileCache.FileCallback, passing the code and message
 * unchanged; with a null listener, errors are dropped.
 */
package com.pribefen.ads.core.utils;

import com.pribefen.ads.zd.core.bquery.QueryCallback;

import java.io.File;

public class FileErrorAdapter implements QueryCallback<File> {

    public final FileCache.FileCallback listener;

    public FileErrorAdapter(FileCache.FileCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null) {
            listener.onError(code, msg);
        }
    }
}
