package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A colour of the pen popup; checked marks the colour in use.
 */
public class PenColorView extends AppCompatImageView {
    public PenColorView(Context context) {
        super(context);
    }

    public PenColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The ring drawn around the colour, per theme.
     */
    public void setRes(int resId) {
        setBackgroundResource(resId);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        setScaleX(checked ? 1.2f : 1f);
        setScaleY(checked ? 1.2f : 1f);
    }
}
