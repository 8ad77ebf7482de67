// Stand-in for BGAQRCode's QRCodeView: a scanner view without a camera. While it spots, it delivers
// the code that a test or a setting provides (setScanResult, or the system property qrscan.code) to
// its delegate on the main thread, once per startSpot; with none it keeps looking.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private static volatile String scanResult;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private final Runnable spot = new Runnable() {
        @Override
        public void run() {
            String code = scanResult != null ? scanResult : System.getProperty("qrscan.code");
            if (code == null || code.isEmpty()) {
                handler.postDelayed(this, 500);
            } else if (delegate != null) {
                delegate.onScanQRCodeSuccess(code);
            }
        }
    };

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The code every scanner finds from now on; null for none. */
    public static void setScanResult(String code) {
        scanResult = code;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /** There is no camera to open; the view stands in for its preview. */
    public void startCamera() {
    }

    public void stopCamera() {
        stopSpot();
    }

    public void startSpot() {
        handler.removeCallbacks(spot);
        handler.post(spot);
    }

    public void stopSpot() {
        handler.removeCallbacks(spot);
    }

    public void startSpotAndShowRect() {
        scanBoxView.showRect = true;
        scanBoxView.invalidate();
        startSpot();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
