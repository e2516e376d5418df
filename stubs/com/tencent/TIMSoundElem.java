/* Stand-in for the Tencent IM SDK (TIM v2): an in-process relay that lets the app's IM code run without the IM service. */
package com.tencent;

/** A voice clip: its bytes and its length in seconds. */
public class TIMSoundElem extends TIMElem {
    private byte[] data;
    private long duration;

    public TIMSoundElem() {
        type = TIMElemType.Sound;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
