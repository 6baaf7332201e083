/*
 * Draws a circular progress indicator: a filled disc in the background colour, then a pie wedge in
 * the progress colour covering progress/max of a full turn from the top. A stroked ring is added
 * when a ring width is set and progress is positive. Size and colours come from XML attributes or
 * from setters. Nothing is drawn until a radius is set, and only setProgress requests a redraw.
 */
package com.briretix.student.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.briretix.student.lib.R;

public class CircleProgressBar extends View {
    /**
     * -1 means unset; onDraw draws nothing while the radius is still -1.
     */
    private int radius = -1;
    /**
     * Stroke width of the outer ring in pixels; zero or less turns the ring off.
     */
    private int outWidth = -1;
    
    private int progressBackground = -1; //进度条背景颜色
    private int progressColor = Color.GRAY; //进度条颜色
    
    private int max = -1; //进度条最大值
    private int progress = -1; //进度条当前值
    
    Paint paint = new Paint();
    
    public CircleProgressBar(Context context) {
        super(context);
    }
    
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the attribute constructor reads radius, ring width and colours; the one-argument
        // constructor keeps the field defaults, so that view stays blank until setRadius is
        // called.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.cpb);
        radius = styledAttributes.getDimensionPixelSize(3, -1);
        outWidth = styledAttributes.getDimensionPixelSize(2, 0);
        progressBackground = styledAttributes.getColor(0, -1);
        progressColor = styledAttributes.getColor(1, Color.GRAY);
        styledAttributes.recycle();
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
        if (radius == -1 || getVisibility() != View.VISIBLE) {
            return;
        }
        
        //画进度的背景圆环
        paint.setAntiAlias(true);  //抗锯齿
        paint.setColor(progressBackground);

        // The disc is centred in the view whatever its size, with integer halves of width and
        // height.
        canvas.drawCircle(getWidth()/2, getHeight()/2, radius, paint);
        //根据进度画圆弧
        float sweepAngle =0;
        // With max at or below zero, or progress still negative, the sweep stays 0 and only the
        // background disc shows.
        if(max>0 && progress>=0){
            // Float division keeps fractions: progress 30 of max 120 gives 0.25 × 360 = 90
            // degrees.
            sweepAngle =  ((float) progress / max) * 360;
        }

        paint.setColor(progressColor);
        // A square of side 2×radius centred in the view, the same circle as the disc. In a 200×200
        // view with radius 80 it spans 20 to 180 on both axes.
        RectF rectF = new RectF(((float) getWidth() - (float) radius * 2) / 2, ((float) getHeight() - (float) radius * 2) / 2,
                        getWidth() - (((float) getWidth() - (float) radius * 2 )/2),
                        getHeight() - (((float)getHeight() - (float)radius * 2)/2));
        // 270 degrees is the top and angles grow clockwise; useCenter true closes the arc through
        // the centre, giving a wedge instead of an outline.
        canvas.drawArc(rectF, 270, sweepAngle, true, paint);
        drawNormalRing(canvas);
    }

    private void drawNormalRing(Canvas canvas) {

        if (progress <= 0 || outWidth <= 0) {
            return;
        }

        // The shared paint is copied so the stroke style set here does not carry into the fill
        // used by the next onDraw.
        Paint ringPaint = new Paint(paint);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(outWidth);
        ringPaint.setColor(progressColor);
        RectF rectF = new RectF(((float) getWidth() - (float) radius * 2) / 2, ((float) getHeight() - (float) radius * 2) / 2,
                getWidth() - (((float) getWidth() - (float) radius * 2 )/2),
                getHeight() - (((float)getHeight() - (float)radius * 2)/2));

        // A 360-degree sweep draws the whole outline; the stroke straddles the radius, so half its
        // width lies outside the disc.
        canvas.drawArc(rectF, 360, 360, false, ringPaint);
    }
    
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onDraw skips while the view is not visible, so becoming visible asks for a fresh draw.
        if (visibility == VISIBLE) {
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
    
    public void setMax(int max) {
        this.max = max;
    }
    
    /**
     * Only this setter invalidates; radius, colours and max set earlier take effect on this or any
     * later redraw.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
