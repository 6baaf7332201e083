/*
 * Draws the span's drawable centred on the middle of the text's ascent-to-descent band, not
 * sitting on the baseline.
 */
package cn.briretix.yxt.commonui.util.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * ImageSpan drawn centred on the text line instead of on the baseline.
 */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Ascent is negative, so this takes the text's mid-line and subtracts half the drawable
        // height, which assumes the bounds start at 0. For y=100, ascent -40, descent 10 and
        // height 30, the result is 85-15=70.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - d.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
