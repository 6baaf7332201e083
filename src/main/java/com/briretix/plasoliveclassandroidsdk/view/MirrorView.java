/*
 * Makes the base mirror view available from code and from XML by passing each constructor straight
 * through.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Mirrors the board onto the cast display.
 */
public class MirrorView extends cn.briretix.yxt.commonui.view.MirrorView {
    public MirrorView(Context context) {
        super(context);
    }

    public MirrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
