/*
 * Keeps an append-only disk copy behind one RandomAccessFile opened read-write, where the file's
 * length is the count of bytes cached from the start. available() reports that length and append()
 * writes at the end. Every method is synchronized on the instance, so reads and appends from
 * different threads don't interleave their seek and transfer. Once an append would pass the limit,
 * the full flag stays set and all later appends are dropped.
 */
package com.pribefen.ads.uw.s2s.progurad;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Disk copy of a video, filled in order from the start. It stops growing at the size limit.
 */
public class CacheFile {
    public final File file;
    private final long maxBytes;
    private RandomAccessFile raf;
    private boolean full;

    /**
     * Missing parent folders are created first. An existing file is opened without truncation, so
     * bytes written before still count in available().
     */
    public CacheFile(File file, long maxBytes) throws ProxyCacheException {
        this.file = file;
        this.maxBytes = maxBytes;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            raf = new RandomAccessFile(file, "rw");
        } catch (IOException e) {
            throw new ProxyCacheException("cache file " + file + " failed", e);
        }
    }

    public synchronized long available() throws ProxyCacheException {
        try {
            return raf.length();
        } catch (IOException e) {
            throw new ProxyCacheException("length of " + file, e);
        }
    }

    public synchronized void append(byte[] data, int length) throws ProxyCacheException {
        try {
            // Example with maxBytes 100: 90 bytes on disk plus 20 new makes 110, so the chunk is
            // dropped and full is set, and a later 5-byte chunk is dropped too.
            if (full || raf.length() + length > maxBytes) {
                full = true;
                return;
            }
            // The seek is needed because read() moves the same file pointer.
            raf.seek(raf.length());
            raf.write(data, 0, length);
        } catch (IOException e) {
            throw new ProxyCacheException("write " + file, e);
        }
    }

    public synchronized int read(byte[] buffer, long offset, int length) throws ProxyCacheException {
        try {
            raf.seek(offset);
            // Returns -1 at end of file, or fewer bytes than asked.
            return raf.read(buffer, 0, length);
        } catch (IOException e) {
            throw new ProxyCacheException("read " + file, e);
        }
    }

    public synchronized void close() {
        try {
            raf.close();
        } catch (IOException ignored) {
        }
    }
}
