/*
 * Draws a live copy of another view, scaled to fit this view's height, and can overlay a dashed
 * green frame with everything outside it dimmed. When the frame is shown, one finger drags it and
 * a two-finger pinch resizes it about its centre; the frame is kept inside the canvas and each
 * move is reported through Listener as a scale and an offset. setV must be called first: it
 * creates the paints and registers this view as a draw listener on the source's tree, so source
 * redraws invalidate this copy at most every 50 ms. onDraw refreshes the source and canvas sizes
 * that touch handling reads, and a listener must be set before frame touches arrive.
 */
package cn.briretix.yxt.commonui.view;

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
    public MirrorMapView(Context context) {
        super(context);
    }

    public MirrorMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MirrorMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    View v;
    float x = 0, y = 0;
    Paint p;
    Paint p2;
    int dash = 4;
    /**
     * kw/kh are the frame size and vw/vh the canvas size, all in canvas pixels; uw/uh are the
     * source view's size. All are refreshed or initialised in onDraw, and kh of 0 means the frame
     * has not been sized yet.
     */
    float kw = 0, vw = 0, kh = 0, vh = 0;
    float uw = 0, uh = 0;
    boolean showk = false;

    /**
     * p outlines the frame with a 4 px green stroke; p2 is a black fill with alpha 30 of 255, used
     * to dim the area outside the frame.
     */
    public void setV(View v) {
        this.v = v;
        p = new Paint();
        p.setStrokeWidth(4);
        p.setColor(Color.parseColor("#03C777"));
        p.setStyle(Paint.Style.STROKE);
        p2 = new Paint();
        p2.setStyle(Paint.Style.FILL);
        p2.setARGB(30,0,0,0);
        v.getViewTreeObserver().addOnDrawListener(MirrorMapView.this);
    }

    Listener mListener;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the frame hidden, default View handling applies; otherwise every event is consumed
        // by returning true.
        if(!showk){
            return super.onTouchEvent(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // A second finger switches to pinch mode and records the starting finger distance.
            // moveType stays 2 until the next ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_DOWN:
                moveType = 2;
                spacing = getSpacing(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                if (moveType == 2) {
                    // pinch: resize the visible frame, keeping it centered
                    float f = getSpacing(event);
                    if (f != -1) {
                        // Height changes by a tenth of the change in finger distance (spread from
                        // 200 to 260 adds 6 px). It is clamped to at least a quarter of the canvas
                        // height and at most the height whose source-aspect width fills the canvas
                        // width.
                        float newkh = kh + (f - spacing) / 10f;
                        spacing = f;
                        if (newkh < vh / 4f) {
                            newkh = vh / 4f;
                        }
                        if (newkh > vw * uh / uw) {
                            newkh = vw * uh / uw;
                        }
                        if (kh != newkh) {
                            // Moving the origin back by half the growth keeps the frame centred,
                            // and kw follows kh at the source's aspect ratio. The reported scale
                            // is canvas height over frame height: a 400 px canvas with a 200 px
                            // frame gives 2.
                            x-=(newkh-kh)/uh*uw/2;
                            y-=(newkh-kh)/2;
                            kh = newkh;
                            kw = kh / uh * uw;
                            mListener.setScale(vh / newkh);
                        }
                    }
                } else {
                    // drag: move the visible frame
                    x += event.getX() - dx;
                    y += event.getY() - dy;
                    dx = event.getX();
                    dy = event.getY();
                }
                // keep the frame inside the map
                if(x<0){
                    x = 0;
                }
                if(y<0){
                    y = 0;
                }
                if(x+kw>vw){
                    x = vw-kw;
                }
                if(y+kh>vh){
                    y = vh -kh;
                }
                // The offset is the frame origin as a fraction of the canvas, multiplied by source
                // height and the listener's current scale, with an extra 4/3 factor horizontally.
                // For example, x at half of vw gives uh * scale * 4/3 * 0.5.
                mListener.setOffset(uh * mListener.getScale() * 4/3 * x / vw, uh * mListener.getScale() * y / vh);
                break;
            case MotionEvent.ACTION_DOWN:
                moveType = 1;
                dx = event.getX();
                dy = event.getY();
                break;
        }
        return true;
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    private int moveType;
    private float spacing;

    /**
     * Returns the distance between the first two pointers. If reading them throws, it returns -1,
     * which the move handler ignores.
     */
    public float getSpacing(MotionEvent event) {
        try {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    float dx, dy;

    public void setShowk(boolean showk) {
        this.showk = showk;
    }

    float rate = 1f;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (v == null) {
            return;
        }
        canvas.save();
        uw = v.getWidth();
        uh = v.getHeight();
        vw = canvas.getWidth();
        vh = canvas.getHeight();
        // The source is fitted by height only, so its width may overflow or fall short of the
        // canvas: a 1920 px tall source on a 480 px canvas is drawn at 0.25.
        float rate1 = vh * 1f / uh;
        rate = rate1;
        canvas.scale(rate1, rate1);
        v.draw(canvas);
        canvas.restore();
        if(showk) {
            // On the first draw with the frame shown, it is set to half the canvas height, with
            // its width at the source aspect ratio.
            if (kh == 0) {
                kh = vh / 2;
                kw = kh / uh * uw;
            }
            float right = x + kw;
            float bottom = y + kh;
            p.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
            canvas.drawRect(x, y, right, bottom, p);
            // dim everything outside the frame
            canvas.drawRect(0, 0, vw, y, p2);
            canvas.drawRect(0, y + kh, vw, vh, p2);
            canvas.drawRect(0, y, x, y + kh, p2);
            canvas.drawRect(x + kw, y, vw, y + kh, p2);
        }
    }

    /**
     * getScale is read back while computing the offset, so the value set through setScale affects
     * later setOffset calls.
     */
    public interface Listener {
        float getScale();

        void setScale(float scale);

        void setOffset(float x, float y);
    }

    private long lastDrawTime = 0;

    @Override
    public void onDraw() {
        // Called on each draw of the source's tree; it invalidates this copy at most once per 50
        // ms instead of on every source frame.
        long time = System.currentTimeMillis();
        if (time - lastDrawTime > 50) {
            invalidate();
            lastDrawTime = time;
        }
    }
}
