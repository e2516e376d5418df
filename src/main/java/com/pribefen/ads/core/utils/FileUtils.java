/*
 * File helpers: delete reports whether a file existed and was removed, and read returns the whole
 * file as UTF-8 text, or null when it is missing or unreadable.
 */
package com.pribefen.ads.core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    public static boolean delete(File file) {
        return file != null && file.exists() && file.delete();
    }

    /**
     * Whole file as UTF-8 text, or null when it cannot be read.
     */
    public static String read(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // Sized from the length at open; the loop stops at end of stream, so a file that
            // shrank decodes only the off bytes actually read.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static String readText(File file) {
        return read(file);
    }
}
