package com.cysanix.valranex.h5web.utils;

import android.net.Uri;

/**
 * The address a web view loads. When the setting valranex.server (a system property, e.g.
 * http://127.0.0.1:PORT) names the server that stands in for the app's hosts, as for the app's
 * other requests, an http(s) page address gets that server's scheme, host and port, keeping its
 * path and query; other addresses (javascript:, data:, file:) and all addresses without the
 * setting stay as they are.
 */
public final class PageUrl {
    public static final String SERVER_PROPERTY = "valranex.server";

    private PageUrl() {
    }

    public static String of(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (url == null || server == null || server.isEmpty()) {
            return url;
        }
        Uri page = Uri.parse(url);
        String scheme = page.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return url;
        }
        Uri base = Uri.parse(server);
        return page.buildUpon().scheme(base.getScheme()).encodedAuthority(base.getEncodedAuthority()).build().toString();
    }
}
