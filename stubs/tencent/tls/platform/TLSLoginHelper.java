/* Stand-in for the Tencent TLS login helper: no TLS service, so it holds its settings and hands out
 * no signature (the IM stand-in signs users in by identifier alone). */
package tencent.tls.platform;

import android.content.Context;

public class TLSLoginHelper {
    private static final TLSLoginHelper instance = new TLSLoginHelper();

    private long timeOut;
    private int localId;

    public static TLSLoginHelper getInstance() {
        return instance;
    }

    public TLSLoginHelper init(Context context, long sdkAppId, int accountType, String appVer) {
        return this;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public String getUserSig(String identifier) {
        return "";
    }
}
