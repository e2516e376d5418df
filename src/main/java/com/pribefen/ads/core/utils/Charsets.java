/*
 * Keeps UTF-8 as a shared charset constant for the SDK's utilities.
 */
package com.pribefen.ads.core.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Charsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
