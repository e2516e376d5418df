/*
 * Stand-in for zxing-lite 1.x's CaptureHelper (not served): the scan settings of a CaptureActivity,
 * set in a chain: playBeep, vibrate, decodeFormats, returnBitmap (return the scanned image),
 * continuousScan (keep scanning after a result).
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

    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> decodeFormats) {
        this.decodeFormats = decodeFormats;
        return this;
    }

    public CaptureHelper returnBitmap(boolean returnBitmap) {
        this.returnBitmap = returnBitmap;
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }
}
