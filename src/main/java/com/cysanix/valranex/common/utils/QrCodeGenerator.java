/*
 * Encodes text as a square QR code bitmap through a single shared instance. The one-argument call
 * uses DEFAULT_SIZE, which is 300 pixels a side. Empty or null text and zxing encode failures give
 * null, so callers must check the result.
 */
package com.cysanix.valranex.common.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws text as a QR code bitmap (zxing).
 */
public final class QrCodeGenerator {
    private static final QrCodeGenerator INSTANCE = new QrCodeGenerator();
    public static final int DEFAULT_SIZE = 300;

    private QrCodeGenerator() {
    }

    public static QrCodeGenerator getInstance() {
        return INSTANCE;
    }

    public Bitmap createQrCode(String text) {
        return createQrCode(text, DEFAULT_SIZE);
    }

    /** A size x size black-on-white QR code of the text, or null when it cannot be encoded. */
    public Bitmap createQrCode(String text, int size) {
        // Empty text is rejected before zxing is called.
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A margin of 1 keeps the quiet zone around the code narrow, so the modules fill more
            // of the bitmap.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            // The buffer holds one ARGB int per pixel, laid out row by row; at size 300 that is
            // 90000 entries.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // BitMatrix is read as (x, y), while the array index is y * size + x. Set bits
                    // become black and the rest white.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
