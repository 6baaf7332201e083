package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Area over the board where the answer page is placed.
 */
public class UpimeAnswer extends FrameLayout {
    public UpimeAnswer(Context context) {
        super(context);
    }

    public UpimeAnswer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
