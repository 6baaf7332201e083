/*
 * Draws the crop frame over the picture, dims everything outside it, and lets one finger drag its
 * edges or corners. ACTION_DOWN records a bit mask of the grabbed edges, and each move shifts only
 * those edges, keeping the frame inside the view and at least minSize wide and tall. The frame
 * takes the picture's bounds through setCropRect or onSizeChanged, and rotateCropBox turns the
 * picture a quarter turn, then centres a frame with width and height swapped.
 */
package com.yalantis.ucrop.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop frame over the picture: the outside is dimmed, corners and edges can be dragged, and
 * rotateCropBox turns picture and frame by 90 degrees.
 */
public class OverlayView extends View {

    public interface OverlayViewListener {
        /** move is true once the frame was changed by the user. */
        void onMove(boolean move);
    }

    /** True while a rotation runs; callers ignore a new rotate tap then. */
    public boolean mCalculatingScale;

    private final RectF cropRect = new RectF();
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    /**
     * Distance from an edge that still grabs it: 24 dp, 48 px at density 2.
     */
    private final float touchArea;
    /**
     * Smallest width and height a drag leaves the frame, 48 dp, twice the grab distance.
     */
    private final float minSize;
    private OverlayViewListener listener;
    private GestureCropImageView cropImageView;
    private int dragEdges;
    private float lastX;
    private float lastY;

    /**
     * Bit flags OR-ed into dragEdges; a corner grab sets two of them, for example LEFT | TOP = 3.
     */
    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 4;
    private static final int BOTTOM = 8;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        touchArea = 24 * density;
        minSize = 48 * density;
        dimPaint.setColor(0x99000000);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    public void setOnOverlayViewListener(OverlayViewListener listener) {
        this.listener = listener;
    }

    void setCropImageView(GestureCropImageView view) {
        this.cropImageView = view;
    }

    public RectF getCropRect() {
        return cropRect;
    }

    /** Puts the frame on rect (limited to the view). */
    public void setCropRect(RectF rect) {
        // Before layout the view is 0 by 0, so right and bottom clamp to 0 and the frame comes out
        // empty; onSizeChanged then sets it again.
        cropRect.set(Math.max(0, rect.left), Math.max(0, rect.top),
                Math.min(getWidth(), rect.right), Math.min(getHeight(), rect.bottom));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // the picture may be fitted before this view has its size: the frame then takes the picture's bounds now
        if (cropRect.isEmpty() && cropImageView != null) {
            setCropRect(cropImageView.getCurrentImageRect());
        }
    }

    /** Turns the picture and the frame by 90 degrees around the frame's centre. */
    public void rotateCropBox() {
        if (cropImageView == null || mCalculatingScale) {
            return;
        }
        mCalculatingScale = true;
        final float cx = cropRect.centerX();
        final float cy = cropRect.centerY();
        final float w = cropRect.width();
        final float h = cropRect.height();
        // the turned frame must fit the view; picture and frame shrink together when it does not
        final float fit = Math.min(1f, Math.min(getWidth() / h, getHeight() / w));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float done;

            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float f = (float) a.getAnimatedValue();
                // Each update turns only by the change since the last one, so the steps add up to
                // 90 degrees however many frames run.
                cropImageView.postRotate(90 * (f - done), cx, cy);
                done = f;
                // Scaling, centring and the new frame happen once, on the last update, after the
                // picture has turned fully.
                if (f >= 1f) {
                    cropImageView.postScale(fit, cx, cy);
                    // Moves the old frame centre, which the rotation and scale both kept fixed, to
                    // the view centre, where the new frame is placed.
                    cropImageView.postTranslate(getWidth() / 2f - cx, getHeight() / 2f - cy);
                    float nw = h * fit;
                    float nh = w * fit;
                    setCropRect(new RectF(getWidth() / 2f - nw / 2, getHeight() / 2f - nh / 2,
                            getWidth() / 2f + nw / 2, getHeight() / 2f + nh / 2));
                    mCalculatingScale = false;
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        dimPath.reset();
        // With EVEN_ODD the area inside both rectangles, the frame, is left out, so only the
        // outside is dimmed.
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dimPath.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(dimPath, dimPaint);
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragEdges = edgesAt(x, y);
                lastX = x;
                lastY = y;
                // touches away from the frame's edges go to the picture below
                return dragEdges != 0;
            case MotionEvent.ACTION_MOVE:
                // Nothing grabbed, or a second finger down, leaves the frame alone.
                if (dragEdges == 0 || event.getPointerCount() > 1) {
                    return false;
                }
                moveEdges(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                if (listener != null) {
                    // The listener hears of every move step, not only the first.
                    listener.onMove(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports whether this view was dragging, then forgets the grabbed edges.
                boolean was = dragEdges != 0;
                dragEdges = 0;
                return was;
            default:
                return dragEdges != 0;
        }
    }

    private int edgesAt(float x, float y) {
        int edges = 0;
        // Edge bits are set only inside the frame's span widened by touchArea; with touchArea 48
        // and a frame from (100,200) to (500,700), a touch at (110,190) sets LEFT and TOP, giving
        // 3.
        boolean inY = y > cropRect.top - touchArea && y < cropRect.bottom + touchArea;
        boolean inX = x > cropRect.left - touchArea && x < cropRect.right + touchArea;
        if (inY && Math.abs(x - cropRect.left) < touchArea) edges |= LEFT;
        if (inY && Math.abs(x - cropRect.right) < touchArea) edges |= RIGHT;
        if (inX && Math.abs(y - cropRect.top) < touchArea) edges |= TOP;
        if (inX && Math.abs(y - cropRect.bottom) < touchArea) edges |= BOTTOM;
        return edges;
    }

    private void moveEdges(float dx, float dy) {
        if ((dragEdges & LEFT) != 0) {
            // Left stays between 0 and right - minSize: with right 300 and minSize 96, a drag to
            // 250 stops at 204 and a drag to -50 stops at 0.
            cropRect.left = Math.max(0, Math.min(cropRect.left + dx, cropRect.right - minSize));
        }
        if ((dragEdges & RIGHT) != 0) {
            // Right, top and bottom are limited the same way, against the view's size and the
            // opposite edge.
            cropRect.right = Math.min(getWidth(), Math.max(cropRect.right + dx, cropRect.left + minSize));
        }
        if ((dragEdges & TOP) != 0) {
            cropRect.top = Math.max(0, Math.min(cropRect.top + dy, cropRect.bottom - minSize));
        }
        if ((dragEdges & BOTTOM) != 0) {
            cropRect.bottom = Math.min(getHeight(), Math.max(cropRect.bottom + dy, cropRect.top + minSize));
        }
        invalidate();
    }
}
