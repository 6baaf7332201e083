/*
 * Zooms and pans the first child through its view properties: scale about its top-left corner,
 * then translation. Touches with two or more pointers are taken over by the layout. The
 * ScaleGestureDetector zooms around the pinch focus, and when no scale is in progress, movement of
 * the pointers' average pans the content. zoom, panX and panY are shared by the gestures, zoomTo
 * with its animator, and onLayout. Each change ends in apply, which clamps the pan.
 */
package cn.briretix.yxt.commonui.zoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Layout whose content (its first child) can be zoomed with two fingers and panned with two
 * fingers; single-finger touches go to the content (drawing, taps).
 */
public class ZoomLayout extends FrameLayout {

    /** Zoom type of setMinZoom/setMaxZoom: an absolute zoom value. */
    public static final int TYPE_ZOOM = 0;

    private float zoom = 1f;
    private float minZoom = 1f;
    private float maxZoom = 3f;
    /**
     * Position of the content's top-left corner in layout pixels; apply keeps it between the
     * layout edge and 0 when the scaled content is larger than the layout.
     */
    private float panX;
    private float panY;

    private final ScaleGestureDetector scaleDetector;
    private float lastFocusX;
    private float lastFocusY;
    /**
     * Set from the second pointer until ACTION_UP or ACTION_CANCEL; while it is set, onTouchEvent
     * claims the events.
     */
    private boolean multiTouch;
    private ValueAnimator animator;
    private int contentWidth;
    private int contentHeight;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is relative to the previous event, so it multiplies the current
                // zoom: zoom 1.5 with a factor of 1.1 gives 1.65 before clamping.
                float newZoom = clampZoom(zoom * detector.getScaleFactor());
                float fx = detector.getFocusX();
                float fy = detector.getFocusY();
                // keep the content point under the focus where it is
                panX = fx - (fx - panX) * newZoom / zoom;
                panY = fy - (fy - panY) * newZoom / zoom;
                // zoom changes only after both pans, because the formula needs the old zoom. Focus
                // 100, pan 0, zoom 1 to 2 gives pan 100 - 100 * 2 = -100, so content point 100
                // stays under the finger.
                zoom = newZoom;
                apply();
                return true;
            }
        });
    }

    public void setMinZoom(float minZoom, int type) {
        this.minZoom = minZoom;
        if (zoom < minZoom) {
            zoomTo(minZoom, false);
        }
    }

    public void setMaxZoom(float maxZoom, int type) {
        this.maxZoom = maxZoom;
        if (zoom > maxZoom) {
            zoomTo(maxZoom, false);
        }
    }

    public float getZoom() {
        return zoom;
    }

    /** The scale the content is drawn with. */
    public float getRealZoom() {
        return zoom;
    }

    /** Vertical pan in content units (0 at the top, negative when scrolled down). */
    public float getPanY() {
        return panY / zoom;
    }

    public float getPanX() {
        return panX / zoom;
    }

    /** Zooms around the centre to the given zoom (limited to min..max). */
    public void zoomTo(float target, boolean animate) {
        final float to = clampZoom(target);
        // Cancelled first so a running animation stops changing zoom.
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            setZoomAroundCenter(to);
            return;
        }
        // Each frame zooms around the centre from the previous frame's zoom, so the pan follows
        // step by step.
        animator = ValueAnimator.ofFloat(zoom, to);
        animator.setDuration(280);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomAroundCenter((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setZoomAroundCenter(float newZoom) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        panX = cx - (cx - panX) * newZoom / zoom;
        panY = cy - (cy - panY) * newZoom / zoom;
        zoom = newZoom;
        apply();
    }

    private float clampZoom(float z) {
        return Math.max(minZoom, Math.min(maxZoom, z));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the child a cancel, and the rest of the pinch comes to
        // onTouchEvent.
        if (ev.getPointerCount() >= 2) {
            startMultiTouch(ev);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Fed first so isInProgress reflects this event in the MOVE branch.
        scaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                startMultiTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning happens only while no scale is in progress; the else branch keeps
                // tracking the focus during scaling so the next pan does not jump.
                if (multiTouch && ev.getPointerCount() >= 2 && !scaleDetector.isInProgress()) {
                    float fx = focusX(ev);
                    float fy = focusY(ev);
                    panX += fx - lastFocusX;
                    panY += fy - lastFocusY;
                    lastFocusX = fx;
                    lastFocusY = fy;
                    apply();
                } else if (ev.getPointerCount() >= 2) {
                    lastFocusX = focusX(ev);
                    lastFocusY = focusY(ev);
                }
                break;
            // Only the last finger's UP ends the mode; lifting one of several fingers keeps it
            // set.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                multiTouch = false;
                break;
            default:
                break;
        }
        return multiTouch || super.onTouchEvent(ev);
    }

    private void startMultiTouch(MotionEvent ev) {
        multiTouch = true;
        lastFocusX = focusX(ev);
        lastFocusY = focusY(ev);
    }

    /**
     * Plain average of all pointer positions: fingers at x 100 and 300 give 200.
     */
    private static float focusX(MotionEvent ev) {
        float sum = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            sum += ev.getX(i);
        }
        return sum / ev.getPointerCount();
    }

    private static float focusY(MotionEvent ev) {
        float sum = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            sum += ev.getY(i);
        }
        return sum / ev.getPointerCount();
    }

    /** Content that wraps its own content keeps its size (it may be larger than the layout). */
    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        // Only a child that wraps content in both directions is measured without limits; any other
        // size is measured the usual FrameLayout way.
        if (child.getLayoutParams().width != LayoutParams.WRAP_CONTENT || child.getLayoutParams().height != LayoutParams.WRAP_CONTENT) {
            super.measureChildWithMargins(child, widthSpec, widthUsed, heightSpec, heightUsed);
            return;
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(unspecified, unspecified);
    }

    /** Content of a new size starts centred across and at its top. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        // Runs only when the child's size changes, so ordinary relayouts keep the user's pan.
        if (child != null && (child.getWidth() != contentWidth || child.getHeight() != contentHeight)) {
            contentWidth = child.getWidth();
            contentHeight = child.getHeight();
            // Centred across at the current zoom: a layout 1000 wide with content 600 at zoom 1
            // gives panX 200.
            panX = (getWidth() - contentWidth * zoom) / 2f;
            panY = 0;
            apply();
        }
    }

    /** Keeps the content covering the layout, then moves and scales it. */
    private void apply() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            return;
        }
        float contentW = child.getWidth() * zoom;
        float contentH = child.getHeight() * zoom;
        // Narrower content is centred. Wider content stays between layout width minus content
        // width and 0: a layout of 1000 with content of 1500 limits panX to -500..0.
        panX = contentW <= getWidth() ? (getWidth() - contentW) / 2f : Math.min(0, Math.max(getWidth() - contentW, panX));
        panY = contentH <= getHeight() ? 0 : Math.min(0, Math.max(getHeight() - contentH, panY));
        // The pivot at top-left makes the translation equal the position of the content's corner,
        // which the pan formulas rely on.
        child.setPivotX(0);
        child.setPivotY(0);
        child.setScaleX(zoom);
        child.setScaleY(zoom);
        child.setTranslationX(panX);
        child.setTranslationY(panY);
    }
}
