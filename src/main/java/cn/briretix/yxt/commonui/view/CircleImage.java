/*
 * Shows the image clipped to a circle of diameter min(width, height), centred in the view, with an
 * optional ring around it. The clip path is rebuilt on every size change; onDraw clips, draws the
 * image, restores the canvas, then strokes the ring.
 */
package cn.briretix.yxt.commonui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its image clipped to a circle (avatars).
 */
public class CircleImage extends AppCompatImageView {

    private final Path clip = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImage(Context context) {
        this(context, null);
    }

    public CircleImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Centre-crop fills the whole view before clipping, so no gaps show inside the circle.
        setScaleType(ScaleType.CENTER_CROP);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // The border starts transparent, so onDraw skips it until setBorderColor gives a colour
        // with non-zero alpha.
        borderPaint.setColor(Color.TRANSPARENT);
    }

    /** Colour of the ring drawn round the image. */
    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        // For example, a 100x80 view gets a circle of radius 40 centred at (50,40).
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is scoped with save/restoreToCount so it limits only the image, not the ring
        // drawn afterwards.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (Color.alpha(borderPaint.getColor()) != 0) {
            // The radius is inset by half the stroke so the ring stays inside the view. For
            // example, 100 px with a 4 px stroke gives r=48, drawing from 46 to 50.
            float r = Math.min(getWidth(), getHeight()) / 2f - borderPaint.getStrokeWidth() / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, borderPaint);
        }
    }
}
