/*
 * Gives the container a default rounded, semi-transparent black background unless one is already
 * set.
 */
package cn.briretix.yxt.commonui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Rounded dark container for an icon and a message (tips over content).
 */
public class IconMessageTipContainer extends LinearLayout {

    public IconMessageTipContainer(Context context) {
        this(context, null);
    }

    public IconMessageTipContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconMessageTipContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A background from the layout or a style takes precedence; the default is only used when
        // none is set, with 8 dp corners.
        if (getBackground() == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            setBackground(bg);
        }
    }
}
