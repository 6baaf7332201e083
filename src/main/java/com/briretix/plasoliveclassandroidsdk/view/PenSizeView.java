package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A line width of the pen popup; checked marks the width in use.
 */
public class PenSizeView extends AppCompatImageView {
    public PenSizeView(Context context) {
        super(context);
    }

    public PenSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        setAlpha(checked ? 1f : 0.5f);
    }
}
