/*
 * Image view that clips its drawing to a rectangle with rounded corners. The radius comes from the
 * XML radius attribute, or 12 px by default. onLayout caches the view size, and onDraw uses it to
 * build the clip path before the image is drawn.
 */
package cn.briretix.yxt.commonui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.briretix.yxt.commonui.R;

public class RoundImageView extends AppCompatImageView {
    float defaultRadius = 12;
    float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // getDimension converts the attribute to pixels; the default of 12 is used as-is, in
        // pixels.
        radius = typedArray.getDimension(R.styleable.RoundImageView_radius, defaultRadius);
        typedArray.recycle();
    }

    int width, height;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // clip to a rounded rectangle before drawing the image
        if (width >= radius && height > radius) {
            Path path = new Path();
            path.moveTo(radius, 0);
            path.lineTo(width - radius, 0);
            path.quadTo(width, 0, width, radius);
            path.lineTo(width, height - radius);
            path.quadTo(width, height, width - radius, height);
            path.lineTo(radius, height);
            path.quadTo(0, height, 0, height - radius);
            path.lineTo(0, radius);
            path.quadTo(0, 0, radius, 0);
            canvas.clipPath(path);
        }
        // Drawing the image after clipPath confines it to the rounded shape.
        super.onDraw(canvas);
    }
}
