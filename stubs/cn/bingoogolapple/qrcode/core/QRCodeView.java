// Stand-in for BGAQRCode (not served here): only the members this app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Scanner view without a camera: it shows the scan box and its tip on black, decodes nothing,
 * and reports through the delegate that the camera could not be opened. What a camera would
 * decode is handed in with {@link #decoded} (by a test or StartApp): while recognition is on,
 * it goes to the delegate and recognition stops until startSpot, as after a real decode.
 */
public abstract class QRCodeView extends FrameLayout {

    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean spotting;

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
        spotting = false;
        scanBoxView.setVisibility(GONE);
    }

    /** Recognition on: the next decoded text goes to the delegate. */
    public void startSpot() {
        spotting = true;
    }

    /** The text a camera decoded; false when recognition is off and nothing heard it. */
    public boolean decoded(String result) {
        if (!spotting || delegate == null) {
            return false;
        }
        spotting = false;
        delegate.onScanQRCodeSuccess(result);
        return true;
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
