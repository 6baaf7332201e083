package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A board tool button; selected shows the tool in use.
 */
public class ToolButton extends AppCompatImageView {
    public ToolButton(Context context) {
        super(context);
    }

    public ToolButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Enables the button and dims it while disabled.
     */
    public void setEnable1(boolean enable) {
        setEnabled(enable);
        setAlpha(enable ? 1f : 0.4f);
    }

    /**
     * Back to the unselected look, e.g. when the tool's popup closes.
     */
    public void clearImgAndBg() {
        setSelected(false);
        setActivated(false);
    }
}
