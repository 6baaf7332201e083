/*
 * Lets the circular image base class be created from code or from XML, with or without a default
 * style attribute, by passing each constructor straight through.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image cut to a circle (avatars).
 */
public class CircleImage extends cn.briretix.yxt.commonui.view.CircleImage {
    public CircleImage(Context context) {
        super(context);
    }

    public CircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
