/*
 * Byte source that can seek, read into a buffer, report its length and close.
 */
package com.pribefen.ads.uw.s2s.progurad;

public interface DataSource {


    void seek(long offset) throws ProxyCacheException;

    int read(byte[] buffer) throws ProxyCacheException;

    long length() throws ProxyCacheException;

    void close();
}
