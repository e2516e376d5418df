package com.cysanix.valranex.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A small text cache: each file holds records separated by '#', in the order they were saved.
 */
public class CacheFile {

    private static final String SEPARATOR = "#";

    /**
     * Returns the file's text, or null when it is missing or can't be read.
     */
    public static String loadLocal(File dir, String name) {
        File file = new File(dir, name);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Appends one record to the file (made with its folder when missing); false when it can't.
     */
    public static boolean saveLocal(String content, File dir, String name) {
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, name);
        OutputStream out = null;
        try {
            boolean first = !file.exists() || file.length() == 0;
            out = new FileOutputStream(file, true);
            out.write(((first ? "" : SEPARATOR) + content).getBytes("UTF-8"));
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * True when the file already holds this exact record.
     */
    public static boolean judgeIshasThisJson(String content, File dir, String name) {
        String all = loadLocal(dir, name);
        if (all == null) {
            return false;
        }
        for (String record : all.split(SEPARATOR)) {
            if (record.equals(content)) {
                return true;
            }
        }
        return false;
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
