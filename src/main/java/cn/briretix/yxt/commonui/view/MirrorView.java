/*
 * Draws a live copy of another view, scaled to fit inside this view with its aspect ratio kept and
 * centred along the axis that has spare room. setV registers this view as a draw listener on the
 * source's tree, and each source draw invalidates the copy at most once every 50 ms.
 */
package cn.briretix.yxt.commonui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class MirrorView extends View  implements ViewTreeObserver.OnDrawListener {
    public MirrorView(Context context) {
        super(context);
    }
    public MirrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MirrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    private View v;

    public void setV(View v) {
        this.v = v;
        v.getViewTreeObserver().addOnDrawListener(MirrorView.this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(v == null){
            return;
        }
        canvas.save();
        float uh = v.getHeight();
        float uw = v.getWidth();
        float vh = canvas.getHeight();
        float vw = canvas.getWidth();
        // Compares aspect ratios: a relatively taller source is fitted by height and centred
        // horizontally. For a 1080x1920 source on an 800x800 canvas, the rate is about 0.417, the
        // width is 450 and the shift is 175.
        if (uh / uw > vh / vw) {
            //view is higher
            float rate = vh * 1f / uh;
            float width = uw * rate;
            if(width < vw){
                //view too narrow
                canvas.translate((vw-width)/2,0);
            }
            canvas.scale(rate,rate);
        }else{
            //view is shorter
            float rate = vw * 1f / uw;
            float height = uh * rate;
            if(height<vh){
                canvas.translate(0,(vh-height)/2);
            }
            canvas.scale(rate,rate);
        }
        v.draw(canvas);
        // restore undoes the translate and scale so later drawing on this canvas is unaffected.
        canvas.restore();
    }
    private long lastDrawTime = 0;
    @Override
    public void onDraw() {
        long time = System.currentTimeMillis();
        if(time-lastDrawTime>50){
            invalidate();
            lastDrawTime = time;
        }
    }

}
