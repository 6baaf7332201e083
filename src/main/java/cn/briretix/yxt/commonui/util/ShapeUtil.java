/*
 * Builds a filled rounded-rectangle drawable with a stroke, converting the stroke width and corner
 * radius from dp to pixels.
 */
package cn.briretix.yxt.commonui.util;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

public class ShapeUtil {

    /** Rounded rectangle: stroke width (dp), stroke colour, corner radius (dp), fill colour. */
    public static GradientDrawable getGradientDrawable(int strokeWidth, int strokeColor, int radius, int fillColor) {
        // Density comes from the system resources, not from an app context; for example, a 2 dp
        // stroke at density 3 gives 6 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        drawable.setStroke((int) (strokeWidth * density + 0.5f), strokeColor);
        // Unlike the stroke width, the corner radius is not rounded.
        drawable.setCornerRadius(radius * density);
        return drawable;
    }
}
