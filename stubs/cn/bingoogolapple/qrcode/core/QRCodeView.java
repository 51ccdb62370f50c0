// Stand-in for BGAQRCode (not served here): only the members this app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Scanner view without a camera: it shows the scan box and its tip on black, decodes nothing,
 * and reports through the delegate that the camera could not be opened.
 */
public abstract class QRCodeView extends FrameLayout {

    private final ScanBoxView scanBoxView;
    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /** There is no camera behind this view: the delegate hears that it could not be opened. */
    public void startCamera() {
        if (delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        scanBoxView.setVisibility(GONE);
    }

    /** Without camera frames there is nothing to recognise. */
    public void startSpot() {
    }

    public void startSpotAndShowRect() {
        scanBoxView.setVisibility(VISIBLE);
        startSpot();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
