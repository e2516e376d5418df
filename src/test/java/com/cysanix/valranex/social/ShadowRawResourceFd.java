package com.cysanix.valranex.social;

import android.content.res.AssetFileDescriptor;
import android.util.CloseGuard;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * On Java 17 Robolectric's descriptor interceptor can't reach java.io.FileDescriptor (the build
 * opens no java.io to it), so closing a raw resource's descriptor (the notice tone of a message or
 * a friend request) would fail the test; the descriptor is left open instead (its guard is told it was
 * closed, so no leak warning is printed).
 */
@Implements(AssetFileDescriptor.class)
public class ShadowRawResourceFd {

    @RealObject
    private AssetFileDescriptor real;

    @Implementation
    protected void close() {
        ((CloseGuard) ReflectionHelpers.getField(real.getParcelFileDescriptor(), "mGuard")).close();
    }
}
