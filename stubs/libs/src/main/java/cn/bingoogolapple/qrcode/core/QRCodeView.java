// Stand-in for BGAQRCode (cn.bingoogolapple:bga-qrcode-zxing): a camera preview that hands preview frames to a decoder and reports what it reads.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("deprecation")
public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private static final int DARK_LUMINANCE = 60;

    private final SurfaceView mPreview;
    private final View mScanBox;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mDecoder = Executors.newSingleThreadExecutor();
    private Delegate mDelegate;
    private Camera mCamera;
    private boolean mSurfaceReady;
    private volatile boolean mSpotAble;
    private volatile boolean mDecoding;
    private Boolean mDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBox = new View(context);
        mScanBox.setBackgroundColor(Color.TRANSPARENT);
        int side = (int) (200 * getResources().getDisplayMetrics().density);
        LayoutParams boxParams = new LayoutParams(side, side);
        boxParams.addRule(CENTER_IN_PARENT);
        mScanBox.setVisibility(GONE);
        addView(mScanBox, boxParams);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Opens the back camera and shows its preview; nothing is decoded until startSpot. */
    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open(backCameraId());
            if (mSurfaceReady) {
                startPreview();
            }
        } catch (RuntimeException e) {
            mCamera = null;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        stopSpot();
        mScanBox.setVisibility(GONE);
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** Decodes preview frames until one reads; then stops, as the library does. */
    public void startSpot() {
        mSpotAble = true;
        startCamera();
        if (mCamera != null) {
            mCamera.setPreviewCallback(this);
        }
    }

    public void startSpotAndShowRect() {
        startSpot();
        // In this stub this only makes the transparent 200 dp box from the constructor visible, so
        // nothing is drawn on screen, unlike the library, whose scan box view draws its corner
        // marks and a moving scan line.
        mScanBox.setVisibility(VISIBLE);
    }

    public void stopSpot() {
        mSpotAble = false;
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
        }
    }

    public void onDestroy() {
        stopCamera();
        mDecoder.shutdownNow();
        mDelegate = null;
    }

    /** Decodes a luminance-first (NV21) frame; null when no code is read. */
    protected abstract String processData(byte[] data, int width, int height);

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mSpotAble || mDecoding || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width, height = size.height;
        reportBrightness(data, width, height);
        mDecoding = true;
        mDecoder.execute(() -> {
            String result = processData(data, width, height);
            mDecoding = false;
            if (result != null) {
                mMainHandler.post(() -> {
                    if (mSpotAble && mDelegate != null) {
                        stopSpot();
                        mDelegate.onScanQRCodeSuccess(result);
                    }
                });
            }
        });
    }

    private void reportBrightness(byte[] data, int width, int height) {
        long sum = 0;
        int count = 0;
        for (int i = 0; i < width * height && i < data.length; i += 10) {
            sum += data[i] & 0xFF;
            count++;
        }
        boolean dark = count > 0 && sum / count < DARK_LUMINANCE;
        if (mDark == null || mDark != dark) {
            mDark = dark;
            if (mDelegate != null) {
                mDelegate.onCameraAmbientBrightnessChanged(dark);
            }
        }
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.setDisplayOrientation(90);
            if (mSpotAble) {
                mCamera.setPreviewCallback(this);
            }
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }
}
