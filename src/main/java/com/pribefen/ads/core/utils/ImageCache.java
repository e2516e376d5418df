/*
 * Keeps downloaded images as files in an app-private folder, each named by a hash of its url, and
 * fetches missing ones through Downloader. A download writes to a temp file and then renames it
 * into place. A shared list of in-flight urls keeps one url from being fetched twice at once.
 * Callers register callbacks, held by soft reference, that hear about every finished download.
 * Each cached read stores a last-use time in SharedPreferences under the file name, and
 * cleanExpired uses that time, or the file's modified time, to delete stale files.
 */
package com.pribefen.ads.core.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pribefen.ads.zd.base.AppContextHolder;
import com.pribefen.ads.zd.core.domain.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ImageCache {
    /**
     * Urls with a download in flight; an entry is added before the download starts and removed
     * when it ends, or when cleanExpired deletes that url's file.
     */
    public static final List<String> downloadingUrls = Collections.synchronizedList(new ArrayList());
    /**
     * Registered callbacks, held softly; every finished download is reported to all of them, with
     * the url passed so each can tell whether the result is its own.
     */
    public static final List<SoftReference<ImageCallback>> listeners = Collections.synchronizedList(new ArrayList());
    /**
     * Guards iteration over listeners, because a synchronized list does not make iterating over it
     * atomic on its own.
     */
    public static final Object lock = new Object();

    public interface ImageCallback {
        void onFailure(String url);

        void onSuccess(String url);
    }

    /**
     * Starts a callback-less load for each url; only the first url's load runs cleanExpired, so a
     * batch cleans the folder once.
     */
    public static void preloadAll(List<String> list) {
        try {
            if (list == null) {
                return;
            }
            if (!list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    load(list.get(i), i == 0, null);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // File name is the MD5 hex of the url, falling back to its hash code
    public static String getCacheFileName(@NonNull String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each of the 16 digest bytes becomes two hex digits, with negative bytes
                // formatted unsigned, giving a 32-character name plus .jpg.
                sb.append(String.format("%02x", Byte.valueOf(b)));
            }
            return sb.toString() + ".jpg";
        } catch (Exception unused) {
            return String.valueOf(url.hashCode()) + ".jpg";
        }
    }

    /**
     * Returns the cached file's bytes, or null for an empty url, a missing file or a read error;
     * it never starts a download.
     */
    public static byte[] getCachedBytes(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            String fileName = getCacheFileName(url);
            File file = new File(getCacheDir(), fileName);
            if (file.exists()) {
                // Recording the access time keeps a file that is still in use from being judged
                // expired by cleanExpired.
                AppContextHolder.getSharedPreferences().edit().putLong(fileName, System.currentTimeMillis()).apply();
                return readFile(file);
            }
            return null;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Reports failure at once for an empty url and success at once for a file already cached;
     * otherwise it registers the callback and starts a download, unless one for the same url is
     * already in flight.
     */
    public static void load(final String url, boolean cleanFirst, final ImageCallback imageCallback) {
        try {
            // Cleanup errors are only printed, so they never stop the load.
            if (cleanFirst) {
                try {
                    cleanExpired();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(url)) {
                if (imageCallback != null) {
                    imageCallback.onFailure(url);
                    return;
                }
                return;
            }
            String fileName = getCacheFileName(url);
            final File file = new File(getCacheDir(), fileName);
            // A cache hit answers directly and does not register the callback.
            if (file.exists()) {
                if (imageCallback != null) {
                    imageCallback.onSuccess(url);
                    return;
                }
                return;
            }
            // Registering before the in-flight check means a second caller for the same url is
            // still told when the first download ends.
            addListener(imageCallback);
            List<String> list = downloadingUrls;
            synchronized (list) {
                if (list.contains(url)) {
                    return;
                }
                list.add(url);
            }
            // Data is written under a name ending in _temp, so a half-written file never passes
            // the exists() check used as a cache hit.
            final File tempFile = new File(getCacheDir(), fileName + "_temp");
            // A leftover temp file from an earlier attempt is removed before writing.
            if (tempFile.exists()) {
                tempFile.delete();
            }
            Downloader.download(url, new HttpCallback() {
                @Override
                public void onFailure(IOException iOException) {
                    try {
                        ImageCache.downloadingUrls.remove(url);
                    } catch (Exception unused) {
                    }
                    ImageCache.notifyListeners(false, url);
                }

                @Override
                public void onResponse(HttpResponse<byte[]> httpResponse) throws IOException {
                    FileOutputStream fileOutputStream = null;
                    boolean saved = false;
                    try {
                        // A non-successful response leaves saved false, so listeners are told of a
                        // failure.
                        if (httpResponse.isSuccessful()) {
                            byte[] responseBody = httpResponse.getResponseBody();
                            fileOutputStream = new FileOutputStream(tempFile);
                            fileOutputStream.write(responseBody);
                            fileOutputStream.close();
                            // The download goes to a temp file first, then is moved into place
                            saved = tempFile.renameTo(file);
                            if (!saved) {
                                LogUtil.e("DefImageUtil", "rename error");
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    } finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (Throwable unused) {
                            }
                        }
                        // This runs whether writing succeeded or threw, so the url is always freed
                        // for a retry and listeners always hear an outcome.
                        try {
                            ImageCache.downloadingUrls.remove(url);
                        } catch (Exception unused) {
                        }
                        ImageCache.notifyListeners(saved, url);
                    }
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
            if (imageCallback != null) {
                imageCallback.onFailure(url);
            }
        }
    }

    /**
     * Returns the def_images folder under the app's files directory, creating it on first use.
     */
    public static File getCacheDir() {
        File file = new File(AppContextHolder.getContext().getFilesDir(), "def_images");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Removes the first entry whose callback is the same object.
     */
    public static void removeListener(ImageCallback imageCallback) {
        try {
            synchronized (lock) {
                for (SoftReference<ImageCallback> softReference : listeners) {
                    if (softReference.get() == imageCallback) {
                        // Returning right after the removal ends the for-each loop, so iteration
                        // never continues over the changed list.
                        listeners.remove(softReference);
                        return;
                    }
                }
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks and closes both streams; returns null
     * if opening or reading fails.
     */
    public static byte[] readFile(File file) {
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read != -1) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    try {
                        fileInputStream.close();
                        byteArrayOutputStream.close();
                    } catch (Throwable unused) {
                    }
                    return byteArray;
                }
            }
        } catch (Throwable th) {
            try {
                th.printStackTrace();
                return null;
            } finally {
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                    if (byteArrayOutputStream != null) {
                        byteArrayOutputStream.close();
                    }
                } catch (Throwable unused) {
                }
            }
        }
    }

    /**
     * Deletes each file in the cache folder, temp files included, whose last use is older than the
     * limit; the preferences editor is applied only if something was deleted.
     */
    public static void cleanExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        File[] listFiles = getCacheDir().listFiles();
        if (listFiles == null) {
            return;
        }
        SharedPreferences sharedPreferences = AppContextHolder.getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        boolean deleted = false;
        for (File file : listFiles) {
            String name = file.getName();
            long lastUsed = sharedPreferences.getLong(name, 0L);
            // A file with no recorded access time, such as one never read through getCachedBytes,
            // falls back to its modification time.
            if (lastUsed == 0) {
                lastUsed = file.lastModified();
            }
            // Files not used for 30 days are deleted
            if (currentTimeMillis - lastUsed > 2592000000L && file.delete()) {
                editor.remove(name);
                try {
                    // A url whose file was just deleted leaves the in-flight list, so a later load
                    // can download it again.
                    if (!TextUtils.isEmpty(name) && !downloadingUrls.isEmpty()) {
                        synchronized (downloadingUrls) {
                            Iterator<String> it = downloadingUrls.iterator();
                            while (it.hasNext()) {
                                if (name.equals(getCacheFileName(it.next()))) {
                                    it.remove();
                                    break;
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                System.out.println("删除过期缓存文件: " + name);
                deleted = true;
            }
        }
        if (deleted) {
            editor.apply();
        }
    }

    /**
     * Deletes one url's cached file and its recorded access time; an empty url does nothing.
     */
    public static void deleteCache(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            String fileName = getCacheFileName(url);
            File file = new File(getCacheDir(), fileName);
            if (file.exists()) {
                file.delete();
            }
            AppContextHolder.getSharedPreferences().edit().remove(fileName).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the callback once, compared by identity; null is ignored.
     */
    public static void addListener(ImageCallback imageCallback) {
        boolean registered;
        if (imageCallback == null) {
            return;
        }
        try {
            synchronized (lock) {
                Iterator<SoftReference<ImageCallback>> it = listeners.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        registered = false;
                        break;
                    } else if (it.next().get() == imageCallback) {
                        registered = true;
                        break;
                    }
                }
                if (!registered) {
                    listeners.add(new SoftReference<>(imageCallback));
                }
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * Calls every registered listener, not only those waiting for url; a listener that throws is
     * printed and the rest still run.
     */
    public static void notifyListeners(boolean success, String url) {
        try {
            synchronized (lock) {
                for (SoftReference<ImageCallback> softReference : new ArrayList<>(listeners)) {
                    try {
                        if (success) {
                            // If the soft reference was cleared, get() returns null and the
                            // resulting exception is caught by the inner handler.
                            softReference.get().onSuccess(url);
                        } else {
                            softReference.get().onFailure(url);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
