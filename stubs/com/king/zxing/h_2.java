/*
 * Stand-in for zxing-lite 1.x's DecodeFormatManager (com.king.zxing, not served; 2.x/3.x are
 * CameraX with another API), under the short names the code reads: e = the QR code formats.
 */
package com.king.zxing;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

public final class h_2 {

    public static final Collection<BarcodeFormat> e = Collections.unmodifiableSet(EnumSet.of(BarcodeFormat.QR_CODE));

    private h_2() {
    }
}
