/*
 * Writes the HTTP response head itself, then sends the body in two phases: first the cached bytes
 * from the requested offset, then the rest from the HttpSource. Fetched bytes are appended only
 * when the cache ends exactly where the source read starts, which keeps the cache file contiguous
 * from byte zero.
 */
package com.pribefen.ads.uw.s2s.progurad;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Answers one player request from the cache, and fetches from the source what the cache does not
 * hold yet, adding it to the cache as it passes. Listeners hear how much of the video is cached.
 */
public class HttpProxyPipeline {
    private final HttpSource source;
    private final CacheFile cache;
    private CacheListener listener;

    public HttpProxyPipeline(HttpSource source, CacheFile cache) {
        this.source = source;
        this.cache = cache;
    }

    public void registerCacheListener(CacheListener listener) {
        this.listener = listener;
    }

    public void processRequest(HttpRequest request, Socket socket) throws ProxyCacheException, IOException {
        // May open a connection through the source when the length isn't known yet; -1 means
        // unknown, and then no length headers are sent.
        long length = source.length();
        long offset = request.rangeOffset;
        OutputStream out = socket.getOutputStream();
        StringBuilder head = new StringBuilder(request.partial ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n");
        head.append("Accept-Ranges: bytes\r\n");
        if (length >= 0) {
            // Example: length 1000 and offset 200 give Content-Length 800 and Content-Range bytes
            // 200-999/1000.
            head.append("Content-Length: ").append(length - offset).append("\r\n");
            if (request.partial) {
                head.append("Content-Range: bytes ").append(offset).append('-').append(length - 1).append('/').append(length).append("\r\n");
            }
        }
        head.append("\r\n");
        out.write(head.toString().getBytes("UTF-8"));
        byte[] buffer = new byte[8192];
        // Sends the cached part first; an offset at or past the cached end skips this loop.
        while (offset < cache.available()) {
            int n = cache.read(buffer, offset, buffer.length);
            if (n <= 0) {
                break;
            }
            out.write(buffer, 0, n);
            offset += n;
        }
        if (length < 0 || offset < length) {
            // With an offset past the cached end, fetched bytes go to the player but not into the
            // cache, so the file never gets a gap.
            boolean appending = offset == cache.available();
            source.seek(offset);
            int n;
            // Runs until the source returns -1 or 0.
            while ((n = source.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                if (appending) {
                    cache.append(buffer, n);
                    notifyProgress(length);
                }
            }
        }
        out.flush();
    }

    private void notifyProgress(long length) throws ProxyCacheException {
        // Skipped for an unknown or zero length, which also avoids dividing by zero; example: 300
        // cached of 1200 gives 25.
        if (listener != null && length > 0) {
            listener.onCacheAvailable(cache.file, null, (int) (cache.available() * 100 / length));
        }
    }

    /**
     * The cache file is closed here, so later cache reads of this pipeline fail.
     */
    public void shutdown() {
        source.close();
        cache.close();
    }
}
