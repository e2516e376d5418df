/*
 * Stand-in for zxing-lite 1.x's CaptureHelper (not served): the scan settings of a CaptureActivity,
 * set in a chain under the short names the code calls: z beep, F vibrate, q formats, D return the
 * scanned image, p keep scanning after a result.
 */
package com.king.zxing;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;

public class CaptureHelper {

    public boolean playBeep;
    public boolean vibrate;
    public Collection<BarcodeFormat> decodeFormats;
    public boolean returnBitmap;
    public boolean continuousScan;

    public CaptureHelper z(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureHelper F(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CaptureHelper q(Collection<BarcodeFormat> decodeFormats) {
        this.decodeFormats = decodeFormats;
        return this;
    }

    public CaptureHelper D(boolean returnBitmap) {
        this.returnBitmap = returnBitmap;
        return this;
    }

    public CaptureHelper p(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }
}
