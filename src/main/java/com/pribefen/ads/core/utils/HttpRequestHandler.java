package com.pribefen.ads.core.utils;

/**
 * Owner of a fire-and-forget request whose result is only logged.
 */
public interface HttpRequestHandler {
}
