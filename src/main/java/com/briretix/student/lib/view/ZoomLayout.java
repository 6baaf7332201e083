/*
 * Thin subclass of the shared commonui zoom layout, so this module's layouts can name it under
 * this package; each constructor only forwards its arguments to the parent.
 */
package com.briretix.student.lib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app layer's zoom layout; see cn.briretix.yxt.commonui.zoom.ZoomLayout.
 */
public class ZoomLayout extends cn.briretix.yxt.commonui.zoom.ZoomLayout {

    public ZoomLayout(Context context) {
        super(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
