/*
 * A NavigButton variant that inflates the small-icon layout. Its init fills this button with that
 * layout and binds the cover image, remind badge and text fields that NavigButton works with.
 */
package com.briretix.student.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretix.student.lib.R;

public class NavigButtonSmallIcon extends NavigButton {

    public NavigButtonSmallIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NavigButtonSmallIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigButtonSmallIcon(Context context) {
        super(context);
    }

    /**
     * Runs in place of NavigButton.init wherever the parent calls it. It resets checked to false
     * and builds the small-icon view. The -1, -1 sizes are MATCH_PARENT for width and height. The
     * lookups run on this view after addView, so they find the inflated children.
     */
    @Override
    protected void init(Context context) {
        this.context = context;
        checked = false;
        view = View.inflate(context, R.layout.view_navig_button_smallicon, null);
        this.addView(view, -1, -1);
        img = (ImageView) this.findViewById(R.id.cover_image);
        remind = (ImageView) this.findViewById(R.id.remind);
        text = (TextView) this.findViewById(R.id.text);
    }

}
