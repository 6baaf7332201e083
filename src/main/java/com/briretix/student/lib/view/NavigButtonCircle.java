/*
 * A NavigButton variant that inflates a circular-avatar layout and, on each checked change, also
 * sets the avatar border to the theme's selected or normal colour.
 */
package com.briretix.student.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;
import com.briretix.student.lib.global.ThemeManager;

public class NavigButtonCircle extends NavigButton {
    public NavigButtonCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NavigButtonCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigButtonCircle(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        this.context = context;
        checked = false;
        view = View.inflate(context, R.layout.view_navig_button_circle, null);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        img = (ImageView) findViewById(R.id.cover_image);
        remind = (ImageView) findViewById(R.id.remind);
        text = (TextView) findViewById(R.id.text);
    }

    @Override
    public void setChecked(boolean b) {
        // The superclass sets icon, text and alpha first; cover_image must be a CircleImage here,
        // and the border colours are read from ThemeManager.ct on each call, so a theme change
        // shows on the next toggle.
        super.setChecked(b);
        ((CircleImage) img)
                .setBorderColor(b ? ThemeManager.ct.circleAvatarBorderSelected
                        : ThemeManager.ct.circleAvatarBorder);
    }
}
