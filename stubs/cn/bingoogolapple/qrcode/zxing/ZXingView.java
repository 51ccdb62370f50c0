// Stand-in for BGAQRCode (not served here): only the members this app calls.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * The scanner view placed in layouts (see QRCodeView: no camera, nothing decoded).
 */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
