/*
 * Draws a pie chart that fills the largest square inside the padding. setData copies the pieces
 * and invalidates; onDraw sums the non-negative values, then sweeps one slice per piece clockwise
 * from the top, in list order.
 */
package cn.briretix.yxt.commonui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart: one slice per piece, sized by its value, starting at 12 o'clock.
 */
public class PieChartView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final List<PieceDataHolder> data = new ArrayList<>();

    public PieChartView(Context context) {
        super(context);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<PieceDataHolder> pieces) {
        // The pieces are copied into a private list, so later changes to the caller's list have no
        // effect until setData is called again.
        data.clear();
        if (pieces != null) {
            data.addAll(pieces);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (PieceDataHolder p : data) {
            // Negative values count as zero, both here and in the sweep.
            total += Math.max(0, p.value);
        }
        // With no data or an all-zero total, nothing is drawn, which also avoids dividing by zero.
        if (total <= 0) {
            return;
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // The square is centred within the padded area along whichever axis is longer.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left, top, left + size, top + size);
        // drawArc's 0 degrees points to 3 o'clock, so starting at -90 puts the first slice at 12
        // o'clock.
        float start = -90;
        for (PieceDataHolder p : data) {
            // For example, values 1 and 3 give sweeps of 90 and 270 degrees.
            float sweep = Math.max(0, p.value) / total * 360;
            paint.setColor(p.color);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }

    public static class PieceDataHolder {
        public final float value;
        public final int color;
        public final String marker;

        public PieceDataHolder(float value, int color, String marker) {
            this.value = value;
            this.color = color;
            this.marker = marker;
        }
    }
}
