/*
 * Describes one image file for a multipart upload: it keeps the path, derives a part name, file
 * name and mime type from the file name, and reads the file into bytes on request. The derived
 * strings are set only by SetParams. Until SetParams has run on an existing file, the getters
 * return fixed defaults, so callers always get non-null strings.
 */
package com.cysanix.valranex.net;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FormImage {
    private String imgPath = null;
    private String mFileName = null;
    private String mMime = null;
    private String mName = null;

    /**
     * Only stores the path; nothing is read or checked until SetParams or getValue runs.
     */
    public FormImage(String path) {
        this.imgPath = path;
    }

    /**
     * Fills the three name fields only if the path exists when called; otherwise they stay null
     * and the getters keep returning their defaults.
     */
    public void SetParams() {
        File mFile = new File(imgPath);
        if (mFile.exists()) {
            // The name splits at the first dot and the mime takes what follows the last dot. For
            // "cat.v2.jpg" the name is "cat" and the mime is "image/jpg". A name with no dot is used whole.
            int dot = mFile.getName().indexOf(".");
            mName = dot < 0 ? mFile.getName() : mFile.getName().substring(0, dot);
            mFileName = mFile.getName();
            mMime = "image" + File.separator
                    + mFile.getName().substring(mFile.getName().lastIndexOf(".") + 1);
        }
    }

    public String getFileName() {
        return mFileName == null ? "test.png" : mFileName;  //防止空指针异常
    }

    public String getMime() {
        return mMime == null ? "image/png" : mMime;
    }

    public String getName() {
        return mName == null ? "file" : mName;
    }

    /**
     * Reads the file fresh from disk on every call, 8 KiB at a time, into one array. Any
     * exception, such as a missing file, is printed and null is returned; the finally block closes
     * the input stream on every path.
     */
    public byte[] getValue() {
        File mImg = new File(imgPath);
        FileInputStream mInputStream = null;
        ByteArrayOutputStream bos = null;
        byte[] data = null;
        try {
            mInputStream = new FileInputStream(mImg);
            byte[] buff = new byte[8 * 1024];
            bos = new ByteArrayOutputStream();
            int temp;
            // read returns -1 at end of file, and only the count actually read is copied, since
            // the last chunk is usually shorter than the buffer.
            while ((temp = mInputStream.read(buff)) != -1) {
                bos.write(buff, 0, temp);
            }
            data = bos.toByteArray();
            Log.i("aaaaaaaa", "adfadfadsfasdfadsfa" + data.toString());
            bos.close();
            mInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mInputStream != null) {
                try {
                    mInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return data;
    }
}
