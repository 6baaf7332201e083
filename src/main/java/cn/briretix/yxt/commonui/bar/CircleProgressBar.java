/*
 * Draws a circular progress indicator made of three layers: a filled disc in the background
 * colour, a pie wedge in the progress colour swept clockwise from twelve o'clock by progress over
 * max, and, once progress is positive, an outline ring of width outWidth. Size and colours come
 * from XML attributes or from the setters. Nothing is drawn until radius is set.
 */
package cn.briretix.yxt.commonui.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.briretix.yxt.commonui.R;

public class CircleProgressBar extends View {
    /**
     * -1 means unset, and onDraw draws nothing while radius keeps it, which is what the
     * one-argument constructor leaves.
     */
    private int radius = -1;
    private int outWidth = -1;
    private int progressBackground = -1;
    private int progressColor = Color.GRAY;
    private int max = -1;
    private int progress = -1;

    Paint paint = new Paint();


    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray localTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        radius = localTypedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_progress_radius, -1);
        outWidth = localTypedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_progress_outwidth, 0);
        progressBackground = localTypedArray.getColor(R.styleable.CircleProgressBar_progress_background, -1);
        progressColor = localTypedArray.getColor(R.styleable.CircleProgressBar_progress_color, Color.GRAY);
        localTypedArray.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(radius != -1 && getVisibility() == View.VISIBLE){
            paint.setAntiAlias(true);
            paint.setColor(progressBackground);
            canvas.drawCircle(getWidth()/2,getHeight()/2,radius,paint);
            // Draw progress Arc bar
            float progressAngle = 0.0f;
            // The sweep stays 0 unless max is positive and progress is set; for example, progress
            // 25 with max 100 gives 90 degrees.
            if(max > 0 && progress >= 0){
                progressAngle = ((float)progress/max) * 360;
            }
            paint.setColor(progressColor);
            // A square of side 2*radius centred in the view; for a 200x100 view and radius 40 it
            // spans 60,10 to 140,90, matching the disc above.
            final RectF oval = new RectF(
                    ((float)getWidth() - radius * 2) / 2,
                    ((float)getHeight() - radius * 2)/ 2,
                    (float)getWidth()- ((float)getWidth() - radius * 2) / 2,
                    (float)getHeight() - ((float)getHeight() - radius * 2) / 2
            );
            // Angle 270 is twelve o'clock because Android measures clockwise from three o'clock,
            // and useCenter true fills a wedge rather than a strip.
            canvas.drawArc(oval, 270, progressAngle, true, paint);
            drawNormalRing(canvas);
        }
    }

    private void drawNormalRing(Canvas canvas){
        if(progress > 0 && outWidth > 0){
            // A copy of the shared paint, so switching to stroke style does not carry into the
            // fills on the next onDraw.
            Paint pen = new Paint(paint);
            pen.setStyle(Paint.Style.STROKE);
            pen.setStrokeWidth(outWidth);
            pen.setColor(progressColor);
            RectF rf = new RectF(
                    ((float)getWidth() - radius*2)/2,
                    ((float)getHeight()-radius*2)/2,
                    (float)getWidth()-((float)getWidth() - radius*2)/2,
                    (float)getHeight()-((float)getHeight()-radius*2)/2);
            // A 360-degree sweep draws the whole outline; the stroke is centred on the oval edge,
            // so half of outWidth lies outside radius.
            canvas.drawArc(rf, 360, 360, false, pen);

        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onDraw skips drawing while hidden, so a redraw is requested on becoming visible.
        if(visibility == View.VISIBLE){
            invalidate();
        }
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setProgressBackground(int progressBackground) {
        this.progressBackground = progressBackground;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * Only setProgress calls invalidate, so this value and those of the other setters show on the
     * next redraw.
     */
    public void setMax(int max) {
        this.max = max;

    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
