/*
 * Displays an image through three matrices. base fits the drawable inside the view and centres it.
 * zoom collects the user's pinch, drag and double-tap changes. draw is base followed by zoom and
 * is what the view uses. scale tracks the total zoom so pinches stay between 1x and MAX_SCALE. A
 * new drawable, or a size change, recomputes the fit, and apply must follow any matrix change for
 * it to show.
 */
package net.evtatec.image.picturelib.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for previews: the picture fits the view, pinch zooms it (1x to 4x), a drag pans it
 * and a double tap toggles between 1x and 2x.
 */
public class ZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final Matrix draw = new Matrix();
    /**
     * The product of the zoom factors applied so far; 1 means unzoomed.
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamps the step so the total stays between 1 and 4. At scale 3, a pinch factor
                // of 2 is cut to 4/3, ending at exactly 4. At scale 1, a factor of 0.5 is raised
                // to 1.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, d.getScaleFactor()));
                scale *= factor;
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drags pan only while zoomed in. At 1x they are ignored, and the translation is
                // not bounded.
                if (scale > 1f) {
                    zoom.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 goes back to 1, and 1 goes to 2. From 2.5 the step is 0.4,
                // about the tap point.
                float target = scale > 1f ? 1f : 2f;
                zoom.postScale(target / scale, target / scale, e.getX(), e.getY());
                scale = target;
                if (scale == 1f) {
                    // At 1x the zoom matrix is cleared so that leftover panning is dropped and the
                    // image returns exactly to its fitted place.
                    zoom.reset();
                }
                apply();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image starts unzoomed, and fit then recomputes base for the new drawable's size.
        zoom.reset();
        scale = 1f;
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        // Skips a missing drawable, a view not yet laid out, and a drawable with no intrinsic
        // width, such as a plain colour (-1); onSizeChanged calls it again once the view has a
        // size.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        // The smaller ratio makes the whole image fit. A 2000x1000 image in a 1080x1920 view gives
        // s = 0.54, a 1080x540 image, shifted down (1920-540)/2 = 690.
        float s = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        base.reset();
        base.postScale(s, s);
        base.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2f, (getHeight() - d.getIntrinsicHeight() * s) / 2f);
        apply();
    }

    private void apply() {
        draw.set(base);
        // zoom comes after base, so pinch focus points and drags work in view coordinates.
        draw.postConcat(zoom);
        setImageMatrix(draw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (scale > 1f) {
            // Keeps a scrolling parent from taking the drag away while the image is zoomed.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Every event is consumed, so touches never reach the parent's click handling.
        return true;
    }
}
