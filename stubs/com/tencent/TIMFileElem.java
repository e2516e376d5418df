/* Stand-in for the Tencent IM SDK (TIM v2): an in-process relay that lets the app's IM code run without the IM service. */
package com.tencent;

/** A file: its name and bytes. */
public class TIMFileElem extends TIMElem {
    private String fileName;
    private byte[] data;

    public TIMFileElem() {
        type = TIMElemType.File;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
