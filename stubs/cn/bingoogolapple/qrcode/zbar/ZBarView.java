/*
 * Stand-in for BGAQRCode's ZBarView (not served): the QRCodeView the layouts place; decoding is
 * done by QRCodeView with the zxing core reader in place of ZBar.
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
