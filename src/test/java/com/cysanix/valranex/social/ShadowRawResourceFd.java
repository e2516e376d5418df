package com.cysanix.valranex.social;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On Java 17 Robolectric's descriptor interceptor can't reach java.io.FileDescriptor (the build
 * opens no java.io to it), so closing a raw resource's descriptor (the notice tone of a message or
 * a friend request) would fail the test; the descriptor is left open instead.
 */
@Implements(AssetFileDescriptor.class)
public class ShadowRawResourceFd {

    @Implementation
    protected void close() {
    }
}
