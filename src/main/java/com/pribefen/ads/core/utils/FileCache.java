/*
 * Callback for file work: a named file with a success flag, or an error code.
 */
package com.pribefen.ads.core.utils;

import java.io.File;

public class FileCache {

    public interface FileCallback {
        void onComplete(String name, File file, boolean success);

        void onError(int code, String msg);
    }
}
