/*
 * Parses the header block of the player's request, reading lines up to the first empty one. It
 * finds the path after "GET /" and the start of a bytes Range. With no usable start offset the
 * request gets offset 0 and partial false, so the pipeline answers 200; otherwise it answers 206.
 */
package com.pribefen.ads.uw.s2s.progurad;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Request of the player to the local proxy: the path asked for and the byte offset of a Range
 * header.
 */
public class HttpRequest {
    /**
     * Captures only the start of a range and ignores any end after the dash; bytes=-500 captures
     * an empty string.
     */
    private static final Pattern RANGE = Pattern.compile("[R,r]ange:[ ]?bytes=(\\d*)-");
    private static final Pattern URL = Pattern.compile("GET /(.*) HTTP");
    public final String uri;
    public final long rangeOffset;
    public final boolean partial;

    public HttpRequest(String uri, long rangeOffset, boolean partial) {
        this.uri = uri;
        this.rangeOffset = rangeOffset;
        this.partial = partial;
    }

    public static HttpRequest read(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            sb.append(line).append('\n');
        }
        String text = sb.toString();
        Matcher url = URL.matcher(text);
        if (!url.find()) {
            throw new IOException("not a GET request: " + text);
        }
        Matcher range = RANGE.matcher(text);
        long offset = -1;
        // Example: "Range: bytes=1024-" gives offset 1024 and partial true; "bytes=-500" leaves
        // -1.
        if (range.find() && !range.group(1).isEmpty()) {
            offset = Long.parseLong(range.group(1));
        }
        // -1 is clamped to 0 so rangeOffset is never negative, while partial records whether a
        // start was given.
        return new HttpRequest(url.group(1), Math.max(0, offset), offset >= 0);
    }
}
