/*
 * Reads every matching service file visible to the class loader and merges their class names in
 * order of discovery, dropping duplicates. No class is loaded or instantiated.
 */
package com.pribefen.ads.uw.common.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Names of the implementations registered for a service in META-INF/services/&lt;service name&gt;
 * (one class name a line, # starts a comment).
 */
public class SPILoader {

    public static List<String> loadSPINames(ClassLoader loader, Class<?> service) {
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> urls = loader.getResources("META-INF/services/" + service.getName());
            while (urls.hasMoreElements()) {
                // Each file is closed after reading, even if reading a line fails.
                try (BufferedReader r = new BufferedReader(new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = r.readLine()) != null) {
                        int hash = line.indexOf('#');
                        // A line such as "  com.a.Impl  # main" yields "com.a.Impl", while a blank
                        // or comment-only line yields nothing.
                        String name = (hash >= 0 ? line.substring(0, hash) : line).trim();
                        // Duplicates across files keep the position of their first occurrence.
                        if (!name.isEmpty() && !names.contains(name)) {
                            names.add(name);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // Errors are printed and the names gathered so far are still returned, so a failure
            // gives a partial or empty list.
            t.printStackTrace();
        }
        return names;
    }
}
