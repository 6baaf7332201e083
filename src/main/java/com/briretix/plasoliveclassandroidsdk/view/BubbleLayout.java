package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The speech-bubble frame of the tool case and settings panels.
 */
public class BubbleLayout extends cn.briretix.yxt.commonui.view.BubbleLayout {
    public BubbleLayout(Context context) {
        super(context);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
