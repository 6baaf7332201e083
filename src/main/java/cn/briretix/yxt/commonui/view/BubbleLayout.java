/*
 * Paints a white rounded rectangle with a soft shadow and a downward arrow at the bottom centre,
 * drawn behind the children. The outline path is rebuilt in onSizeChanged and painted in onDraw
 * before the children draw.
 */
package cn.briretix.yxt.commonui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout drawn as a white speech bubble with a small arrow at the bottom centre.
 */
public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float radius;
    private final float arrow;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 8 * density;
        arrow = 8 * density;
        paint.setColor(Color.WHITE);
        // The shadow is a 2 dp blur with no offset, in a translucent black.
        paint.setShadowLayer(2 * density, 0, 0, 0x33000000);
        // FrameLayout skips onDraw by default; without this line the bubble would never be
        // painted.
        setWillNotDraw(false);
        // Extra bottom padding the height of the arrow keeps the children inside the rectangle. It
        // is added only once here, so a later setPadding call drops it.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) arrow);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        // With density 2 (arrow 16) and a 200x100 view, the rectangle covers 0..84 and the arrow
        // runs (84,84), (100,100), (116,84).
        path.addRoundRect(new RectF(0, 0, w, h - arrow), radius, radius, Path.Direction.CW);
        path.moveTo(w / 2f - arrow, h - arrow);
        path.lineTo(w / 2f, h);
        path.lineTo(w / 2f + arrow, h - arrow);
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
