package com.norrinix;

/**
 * A network finished its start-up (or failed it), {@link #elapsedMillis} after its wrapper was
 * made.
 */
public class SdkInfoEvent extends AdEvent {

    public String sdkName;
    public String sdkVersion;
    public long elapsedMillis;

    @Override
    public String getName() {
        return "sdk_info";
    }

    @Override
    public String toString() {
        return super.toString() + "{sdkName=" + sdkName + ", sdkVersion=" + sdkVersion
                + ", elapsedMillis=" + elapsedMillis + "}";
    }
}
