/*
 * Lets the user zoom and pan a picture under an OverlayView frame and saves the framed part as a
 * new image. Gestures change the inherited view matrix through postScale and postTranslate, and
 * fitImage records the fitted scale as the zoom floor and places the frame on the picture.
 * cropAndSaveImage copies frame, matrix, scale, bitmap and output Uri, then draws and compresses
 * on a worker thread; only the crop still held in cropThread gets its callback.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.OutputStream;

/**
 * Crop image view: pinch zooms, a drag moves the picture under the crop frame, and
 * cropAndSaveImage writes the part inside the frame to the output Uri.
 */
public class GestureCropImageView extends TransformImageView {

    private static final float MAX_SCALE_MULTIPLIER = 10f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OverlayView overlayView;
    /**
     * Scale right after fitImage; zoom is kept between half and ten times it.
     */
    private float minScale;
    private Thread cropThread;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float target = getCurrentScale() * d.getScaleFactor();
                // A step that would leave the range is skipped, not clamped: with minScale 2 the
                // range is 1 to 20, and at scale 19 a factor of 1.1 (giving 20.9) is ignored.
                if (target >= minScale * 0.5f && target <= minScale * MAX_SCALE_MULTIPLIER) {
                    postScale(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // GestureDetector reports the distance as previous minus current position, so
                // negating it moves the picture with the finger.
                postTranslate(-dx, -dy);
                return true;
            }
        });
    }

    /** The frame whose inside is cropped. */
    void setOverlayView(OverlayView overlayView) {
        this.overlayView = overlayView;
    }

    @Override
    protected void fitImage() {
        super.fitImage();
        minScale = getCurrentScale();
        if (overlayView != null) {
            overlayView.setCropRect(getCurrentImageRect());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // Both detectors see every event; returning true keeps the rest of the gesture coming to
        // this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Stops a running crop. */
    public void cancelAllAnimations() {
        if (cropThread != null) {
            cropThread.interrupt();
            // Clearing the field makes the worker's cropThread == self check fail, so a cancelled
            // crop calls back neither success nor failure.
            cropThread = null;
        }
    }

    /** Crops the part inside the frame off the main thread and saves it; the callback runs on the main thread. */
    public void cropAndSaveImage(final Bitmap.CompressFormat format, final int quality, final BitmapCropCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (bitmap == null || imageOutputUri == null) {
            // This failure is reported directly on the calling thread, not posted to the main
            // thread.
            callback.onCropFailure(new IllegalStateException("No picture loaded"));
            return;
        }
        // Copies taken here keep later gestures or frame drags from changing the crop while the
        // worker runs.
        final RectF crop = overlayView != null ? new RectF(overlayView.getCropRect()) : getCurrentImageRect();
        final Matrix matrix = new Matrix(currentMatrix);
        final float scale = getCurrentScale();
        final Bitmap source = bitmap;
        final Uri output = imageOutputUri;
        cropThread = new Thread(() -> {
            final Thread self = Thread.currentThread();
            try {
                // Output is the frame size in picture pixels: a 600 by 400 frame at scale 2 gives
                // a 300 by 200 bitmap, and never less than 1 by 1.
                int width = Math.max(1, Math.round(crop.width() / scale));
                int height = Math.max(1, Math.round(crop.height() / scale));
                Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                // Applied to each point in reverse order: the matrix maps picture pixels to view
                // coordinates, the translate moves the frame's corner to the origin, and the scale
                // undoes the zoom.
                canvas.scale(1f / scale, 1f / scale);
                canvas.translate(-crop.left, -crop.top);
                canvas.concat(matrix);
                canvas.drawBitmap(source, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
                // A crop cancelled while drawing stops here, before anything is written to the
                // output Uri.
                if (self.isInterrupted()) {
                    return;
                }
                try (OutputStream out = getContext().getContentResolver().openOutputStream(output)) {
                    if (out == null || !result.compress(format, quality, out)) {
                        throw new java.io.IOException("Cannot write " + output);
                    }
                }
                Matrix inverse = new Matrix();
                // The inverse maps the frame from view coordinates back into the source bitmap,
                // giving its top-left corner in picture pixels.
                matrix.invert(inverse);
                RectF inSource = new RectF(crop);
                inverse.mapRect(inSource);
                final int offsetX = Math.round(inSource.left);
                final int offsetY = Math.round(inSource.top);
                main.post(() -> {
                    // Checked on the main thread, so a crop replaced by a newer one or cancelled
                    // in the meantime stays silent.
                    if (cropThread == self) {
                        callback.onBitmapCropped(output, offsetX, offsetY, width, height);
                    }
                });
            } catch (final Exception e) {
                main.post(() -> {
                    if (cropThread == self) {
                        callback.onCropFailure(e);
                    }
                });
            }
        });
        cropThread.start();
    }
}
