/*
 * Shows a scaled, live copy of another view and, when box mode is on, a dashed box over it that
 * can be dragged and pinch-resized, reporting its position and zoom to a listener. setV stores the
 * target, builds both paints and hooks onto the target's draw pass, so each target redraw
 * schedules a throttled redraw here. onDraw repaints the copy and records the target and canvas
 * sizes that onTouchEvent later uses to clamp the box and convert it into listener offsets and
 * scale. setV should be called before the view draws with box mode on, and setListener before any
 * touch while box mode is on.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

public class MirrorMapView extends View implements ViewTreeObserver.OnDrawListener {

    View targetView;

    float offsetX = 0;
    float offsetY = 0;
    Paint strokePaint;
    Paint fillPaint;
    int dash = 4;
    /**
     * Holds 1 for dragging after the first finger goes down and 2 for pinching after a second
     * finger goes down; each move event reads it.
     */
    private int moveType;
    /**
     * Finger distance at the previous pinch step, so each move resizes by the change since the
     * last move rather than since the pinch began.
     */
    private float spacing;
    float touchX;
    float touchY;

    public interface Listener {
        void setOffset(float x, float y);

        void setScale(float v);

        float getScale();
    }

    Listener mListener;


    public MirrorMapView(Context context) {
        super(context);
    }


    public MirrorMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MirrorMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setV(View view) {
        targetView = view;
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(4);
        strokePaint.setColor(Color.parseColor("#03C777"));
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setARGB(30, 0, 0, 0);

        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // With box mode off, touches get default View handling and the box state is left
        // untouched.
        if (!showk)
            return super.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                moveType = 1;
                touchX = event.getX();
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moveType = 2;
                spacing = getSpacing(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (moveType == 2) {
                    float changeSpacing = getSpacing(event);
                    if (changeSpacing != -1) {

                        // Height changes by a tenth of the change in finger distance; for example,
                        // distance 100 to 150 with height 200 gives 205. It is then held between a
                        // quarter of the canvas height and the height at which the box is as wide
                        // as the canvas.
                        float bb = boxHeight + (changeSpacing - spacing) / 10;
                        spacing = changeSpacing;
                        if (bb < canvasHeight / 4) {
                            bb = canvasHeight / 4;
                        }
                        if (bb > canvasWidth * targetHeight / targetWidth) {
                            bb = canvasWidth * targetHeight / targetWidth;
                        }
                        if (boxHeight != bb) {
                            // Shifting by half the growth keeps the box centred: height 200 to 205
                            // moves offsetY up by 2.5, and offsetX moves by half the width growth.
                            offsetX -= (bb - boxHeight) / targetHeight * targetWidth / 2;
                            offsetY -= (bb - boxHeight) / 2;
                            boxHeight = bb;
                            boxWidth = boxHeight / targetHeight * targetWidth;

                            // Zoom is canvas height over box height, e.g. 400 / 205 ≈ 1.95, so a
                            // smaller box means a larger zoom.
                            mListener.setScale(canvasHeight / boxHeight);
                        }
                    }
                } else {
                    offsetX += event.getX() - touchX;
                    offsetY += event.getY() - touchY;

                    touchX = event.getX();
                    touchY = event.getY();
                }
                // Keeps the box fully inside the canvas after a drag or resize; e.g. canvasWidth
                // 300, boxWidth 100 and offsetX 250 become offsetX 200.
                if (offsetX<0)
                    offsetX = 0;
                if (offsetY<0)
                    offsetY = 0;
                if (offsetX+boxWidth>canvasWidth)
                    offsetX = canvasWidth-boxWidth;
                if (offsetY+boxHeight>canvasHeight)
                    offsetY = canvasHeight-boxHeight;

                // Each offset becomes a fraction of the canvas size times the listener's current
                // scale times the target height, with X also multiplied by 4/3.
                mListener.setOffset((mListener.getScale()*targetHeight)*4/3 * offsetX / canvasWidth,
                        mListener.getScale()*targetHeight * offsetY / canvasHeight);

                break;
        }

        return true;

    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * If no second pointer exists, the index lookup throws and -1 is returned, which the pinch
     * branch skips.
     */
    public float getSpacing(MotionEvent event) {
        try {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    boolean showk = false;

    public void setShowk(boolean showk) {
        this.showk = showk;
    }

    float boxWidth = 0, canvasWidth = 0;
    float boxHeight = 0, canvasHeight = 0;
    float targetWidth = 0, targetHeight = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (targetView == null)
            return;
        // Scaling by canvasHeight / targetHeight makes the target's height fill this view;
        // restoring afterwards draws the box in this view's own pixels.
        canvas.save();
        targetWidth = targetView.getWidth();
        targetHeight = targetView.getHeight();
        canvasWidth = canvas.getWidth();
        canvasHeight = canvas.getHeight();
        rate = canvasHeight * 1f / targetHeight;
        canvas.scale(rate, rate);
        targetView.draw(canvas);
        canvas.restore();

        if (showk) {

            // A height of 0 means the box is not yet sized, so the first draw with box mode on
            // starts it at half the canvas height with the target's aspect ratio.
            if (boxHeight == 0) {
                boxHeight = 2 * canvasHeight / 4f;
                boxWidth = boxHeight / targetHeight * targetWidth;
            }

            float left = offsetX;
            float top = offsetY;

            float right = offsetX + boxWidth;
            float btm = offsetY + boxHeight;

            strokePaint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
            canvas.drawRect(left, top, right, btm, strokePaint);

            // Four rectangles dim the areas above, below, left and right of the box, leaving its
            // inside clear.
            canvas.drawRect(0, 0, canvasWidth, top, fillPaint);
            canvas.drawRect(0, offsetY + boxHeight, canvasWidth, canvasHeight, fillPaint);
            canvas.drawRect(0, offsetY, offsetX, offsetY + boxHeight, fillPaint);
            canvas.drawRect(offsetX + boxWidth, offsetY, canvasWidth, offsetY + boxHeight, fillPaint);
        }
    }

    float rate = 1f;
    /**
     * Time of the last invalidate requested by the throttle below; starting at 0 lets the first
     * target draw through.
     */
    long lastDrawTime = 0;

    // Redraw the mirror at most every 50 ms when the target view draws
    @Override
    public void onDraw() {
        long current = System.currentTimeMillis();
        if (current - lastDrawTime > 50) {
            invalidate();
            lastDrawTime = current;
        }
    }
}
