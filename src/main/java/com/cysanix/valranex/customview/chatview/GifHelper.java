/*
 * Decodes a whole GIF into ready-to-show frames in one pass. read buffers the stream, then decode
 * walks the blocks. The header sets the canvas size and the global palette. A graphic control
 * extension stores disposal, transparency and delay for the next image. Each image descriptor
 * makes readImage decode its pixels with lzw, paint them over the shared canvas and copy the
 * canvas into a new bitmap. Every frame is therefore fully composited, and the accessors only read
 * the list or cycle through it.
 */
package com.cysanix.valranex.customview.chatview;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes an animated GIF (GIF87a/89a) into full-size frames with their delays, for GifDrawalbe.
 * read() decodes every frame; getImage() is the first frame and nextBitmap() steps through the
 * rest.
 */
public class GifHelper {

    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;
    public static final int STATUS_OPEN_ERROR = 2;

    private byte[] data;
    private int pos;
    private int width;
    private int height;
    private int[] globalTable;
    private int bgIndex;
    private final List<Bitmap> frames = new ArrayList<Bitmap>();
    private final List<Integer> delays = new ArrayList<Integer>();
    private int frameIndex;

    // graphic control extension of the next image
    private int dispose;
    private int lastDispose;
    private boolean transparency;
    private int transIndex;
    private int delay;
    private int[] image;
    private int[] lastImage;
    private int lastX, lastY, lastW, lastH;

    public int read(InputStream is) {
        frames.clear();
        delays.clear();
        // Earlier results are dropped first, so a failed read leaves no frames.
        frameIndex = 0;
        if (is == null) {
            return STATUS_OPEN_ERROR;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            is.close();
            data = out.toByteArray();
            pos = 0;
            return decode();
        } catch (Exception e) {
            try {
                is.close();
            } catch (Exception ignored) {
            }
            return STATUS_FORMAT_ERROR;
        }
    }

    public int getFrameCount() {
        return frames.size();
    }

    public Bitmap getImage() {
        return frames.isEmpty() ? null : frames.get(0);
    }

    /** Delay of frame n in ms (100 ms when the file gives none). */
    public int getDelay(int n) {
        if (n < 0 || n >= delays.size()) {
            return -1;
        }
        return delays.get(n);
    }

    public Bitmap nextBitmap() {
        if (frames.isEmpty()) {
            return null;
        }
        // The index advances before returning. After getImage shows frame 0, three frames come out
        // as 1, 2, 0, 1 and so on; a single frame always returns itself.
        frameIndex = (frameIndex + 1) % frames.size();
        return frames.get(frameIndex);
    }

    private int u8() {
        return data[pos++] & 0xff;
    }

    /**
     * Little-endian: the bytes 0x40 0x01 give 320.
     */
    private int u16() {
        int lo = u8();
        return lo | (u8() << 8);
    }

    private int[] colorTable(int size) {
        // The table always has 256 entries, so any index beyond the file's table size reads 0, a
        // fully transparent colour.
        int[] table = new int[256];
        for (int i = 0; i < size; i++) {
            int r = u8(), g = u8(), b = u8();
            table[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        return table;
    }

    private byte[] subBlocks() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int size;
        while ((size = u8()) > 0) {
            out.write(data, pos, size);
            pos += size;
        }
        return out.toByteArray();
    }

    private int decode() {
        // 13 bytes are the 6-byte signature and version plus the 7-byte logical screen descriptor;
        // setting pos to 6 then skips the signature.
        if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
            return STATUS_FORMAT_ERROR;
        }
        pos = 6;
        width = u16();
        height = u16();
        int packed = u8();
        bgIndex = u8();
        u8(); // aspect
        if ((packed & 0x80) != 0) {
            // The low three bits give the table size as 2 << n: 0 means 2 colours and 7 means 256.
            globalTable = colorTable(2 << (packed & 7));
        }
        image = new int[width * height];
        while (pos < data.length) {
            int code = u8();
            if (code == 0x2C) {
                readImage();
            } else if (code == 0x21) {
                int label = u8();
                if (label == 0xF9) {
                    u8(); // block size
                    int flags = u8();
                    // Disposal is taken from bits 2-4 of the flags and transparency from bit 0:
                    // flags 0x09 give disposal 2 with a transparent index. The delay is stored in
                    // hundredths of a second, so 5 becomes 50 ms.
                    dispose = (flags & 0x1c) >> 2;
                    transparency = (flags & 1) != 0;
                    delay = u16() * 10;
                    transIndex = u8();
                    u8(); // terminator
                } else {
                    subBlocks();
                }
            } else {
                break; // trailer 0x3B or garbage
            }
        }
        // A file with no image at all counts as malformed.
        return frames.isEmpty() ? STATUS_FORMAT_ERROR : STATUS_OK;
    }

    private void readImage() {
        int ix = u16(), iy = u16(), iw = u16(), ih = u16();
        int packed = u8();
        boolean interlace = (packed & 0x40) != 0;
        int[] table = (packed & 0x80) != 0 ? colorTable(2 << (packed & 7)) : globalTable;
        if (table == null) {
            table = new int[256];
        }
        int minCodeSize = u8();
        byte[] pixels = lzw(subBlocks(), minCodeSize, iw * ih);

        // dispose the previous frame
        if (lastDispose == 2) {
            for (int y = lastY; y < lastY + lastH && y < height; y++) {
                for (int x = lastX; x < lastX + lastW && x < width; x++) {
                    image[y * width + x] = 0;
                }
            }
        } else if (lastDispose == 3 && lastImage != null) {
            System.arraycopy(lastImage, 0, image, 0, image.length);
        }
        // When this frame is to be undone afterwards, the canvas is saved now, before it is
        // painted over.
        if (dispose == 3) {
            lastImage = image.clone();
        }
        int pass = 0, inc = 8, line = 0;
        for (int i = 0; i < ih; i++) {
            int row = i;
            if (interlace) {
                // Interlaced rows arrive in four passes: every 8th from 0, every 8th from 4, every
                // 4th from 2, then every 2nd from 1. For 10 rows the order is 0, 8, 4, 2, 6, 1, 3,
                // 5, 7, 9.
                while (line >= ih) {
                    pass++;
                    line = pass == 1 ? 4 : pass == 2 ? 2 : 1;
                    inc = pass == 1 ? 8 : pass == 2 ? 4 : 2;
                }
                row = line;
                line += inc;
            }
            int y = iy + row;
            if (y >= height) {
                continue;
            }
            for (int j = 0; j < iw; j++) {
                int x = ix + j;
                if (x >= width) {
                    continue;
                }
                int index = pixels[i * iw + j] & 0xff;
                // Transparent pixels leave the canvas as earlier frames left it.
                if (transparency && index == transIndex) {
                    continue;
                }
                image[y * width + x] = table[index];
            }
        }
        // The frame captures the canvas as it is now; later frames keep painting on the same
        // canvas.
        frames.add(Bitmap.createBitmap(image, width, height, Bitmap.Config.ARGB_8888));
        delays.add(delay > 0 ? delay : 100);
        lastDispose = dispose;
        lastX = ix;
        lastY = iy;
        lastW = iw;
        lastH = ih;
        // Graphic control settings apply to one image only, so they are reset after it.
        transparency = false;
        delay = 0;
        dispose = 0;
    }

    /** Variable-length-code LZW decoding of one image's data. */
    private static byte[] lzw(byte[] block, int minCodeSize, int count) {
        byte[] out = new byte[count];
        // Codes below clear are literal palette indices. With minCodeSize 2, clear is 4, end is 5,
        // the first new code is 6, and codes start 3 bits wide.
        int clear = 1 << minCodeSize;
        int end = clear + 1;
        short[] prefix = new short[4096];
        byte[] suffix = new byte[4096];
        byte[] stack = new byte[4097];
        for (int i = 0; i < clear; i++) {
            suffix[i] = (byte) i;
        }
        int available = clear + 2;
        int codeSize = minCodeSize + 1;
        int codeMask = (1 << codeSize) - 1;
        int old = -1;
        int first = 0;
        int bits = 0, datum = 0, bi = 0, op = 0, top = 0;
        while (op < count) {
            if (top == 0) {
                while (bits < codeSize) {
                    if (bi >= block.length) {
                        return out;
                    }
                    // Bytes are packed into datum lowest bits first, and codes are taken from its
                    // low end.
                    datum |= (block[bi++] & 0xff) << bits;
                    bits += 8;
                }
                int code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;
                if (code == clear) {
                    codeSize = minCodeSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    available = clear + 2;
                    old = -1;
                    continue;
                }
                // The end code, or a code not yet defined, stops decoding; pixels not reached stay
                // at index 0.
                if (code == end || code > available) {
                    return out;
                }
                if (old == -1) {
                    stack[top++] = suffix[code];
                    old = code;
                    first = code;
                } else {
                    int in = code;
                    // A code equal to the next free one stands for the previous string plus that
                    // string's own first index.
                    if (code == available) {
                        stack[top++] = (byte) first;
                        code = old;
                    }
                    // Walks the prefix chain and pushes indices in reverse; below, the stack gives
                    // up one index per output pixel.
                    while (code >= clear) {
                        stack[top++] = suffix[code];
                        code = prefix[code];
                    }
                    first = suffix[code] & 0xff;
                    stack[top++] = (byte) first;
                    // The table holds at most 4096 codes. Once the next free code passes the
                    // current mask, the code width grows by one bit, for example from 3 to 4 bits
                    // when available reaches 8, and it stops at 12 bits.
                    if (available < 4096) {
                        prefix[available] = (short) old;
                        suffix[available] = (byte) first;
                        available++;
                        if ((available & codeMask) == 0 && available < 4096) {
                            codeSize++;
                            codeMask += available;
                        }
                    }
                    old = in;
                }
            }
            out[op++] = stack[--top];
        }
        return out;
    }
}
