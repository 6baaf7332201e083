package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A small copy of the board while it is cast to another display. Mode 0 shows the copy, mode 1
 * hides it.
 */
public class UpimeMap extends FrameLayout {
    private final MirrorView mirrorView;
    private int mode = 0;

    public UpimeMap(Context context) {
        this(context, null);
    }

    public UpimeMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        mirrorView = new MirrorView(context);
        addView(mirrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMapView(View view) {
        mirrorView.setV(view);
    }

    public void switchMode() {
        mode = mode == 0 ? 1 : 0;
        mirrorView.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
    }

    public int getMode() {
        return mode;
    }
}
