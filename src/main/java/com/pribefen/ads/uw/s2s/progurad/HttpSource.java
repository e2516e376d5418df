/*
 * Each seek closes the earlier connection and opens a new GET, asking for a byte Range when the
 * offset is positive; read() then streams that response. The total length comes from the response
 * headers and is stored in the shared map under the url. length() therefore opens a connection
 * only when the map lacks it. A server that ignores the Range and answers 200 is handled by
 * skipping the first offset bytes of the full body.
 */
package com.pribefen.ads.uw.s2s.progurad;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The remote video read over HTTP from an offset; its length is remembered by url.
 */
public class HttpSource implements DataSource {
    private final String url;
    private final Map<String, Long> infoStorage;
    private final Map<String, String> headers;
    private HttpURLConnection connection;
    private InputStream input;

    public HttpSource(String url, Map<String, Long> infoStorage, Map<String, String> headers) {
        this.url = url;
        this.infoStorage = infoStorage;
        this.headers = headers;
    }

    @Override
    public void seek(long offset) throws ProxyCacheException {
        // Releases the earlier response first, since one source holds one connection at a time.
        close();
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    connection.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            // Offset 0 sends no Range, so the server returns the whole body.
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            long length = connection.getContentLengthLong();
            if (length >= 0 && infoStorage != null) {
                // A 206 reply's length counts only the rest; example: offset 500 with
                // Content-Length 1500 stores 2000.
                infoStorage.put(url, code == HttpURLConnection.HTTP_PARTIAL ? length + offset : length);
            }
            input = connection.getInputStream();
            // A 200 to a range request means the full body came back, so the first offset bytes
            // are discarded.
            if (offset > 0 && code == HttpURLConnection.HTTP_OK) {
                long left = offset;
                while (left > 0) {
                    long n = input.skip(left);
                    // skip() may return 0 before the end of the stream; reading one byte tells
                    // progress apart from end of stream.
                    if (n <= 0) {
                        if (input.read() < 0) {
                            throw new IOException("stream ended before offset " + offset);
                        }
                        n = 1;
                    }
                    left -= n;
                }
            }
        } catch (IOException e) {
            throw new ProxyCacheException("open " + url + " failed", e);
        }
    }

    @Override
    public int read(byte[] buffer) throws ProxyCacheException {
        // seek() must come first, and after close() it is needed again.
        if (input == null) {
            throw new ProxyCacheException("read before seek: " + url);
        }
        try {
            return input.read(buffer);
        } catch (IOException e) {
            throw new ProxyCacheException("read " + url + " failed", e);
        }
    }

    @Override
    public long length() throws ProxyCacheException {
        Long known = infoStorage == null ? null : infoStorage.get(url);
        if (known == null) {
            // Opens a connection only to learn the length and leaves it open at offset 0.
            seek(0);
            known = infoStorage == null ? null : infoStorage.get(url);
        }
        // -1 when the server sent no length or no map was given.
        return known == null ? -1 : known;
    }

    @Override
    public void close() {
        try {
            if (input != null) {
                input.close();
            }
        } catch (IOException ignored) {
        }
        if (connection != null) {
            connection.disconnect();
        }
        input = null;
        connection = null;
    }
}
