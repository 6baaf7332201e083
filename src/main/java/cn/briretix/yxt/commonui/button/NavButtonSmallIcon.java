/*
 * A NavButton that differs only in the layout it inflates; attribute handling and checked styling
 * are inherited unchanged.
 */
package cn.briretix.yxt.commonui.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.briretix.yxt.commonui.R;

public class NavButtonSmallIcon extends NavButton {
    public NavButtonSmallIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NavButtonSmallIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavButtonSmallIcon(Context context) {
        super(context);
    }

    /**
     * Runs during the base constructor and must set img, remind and text from the same ids,
     * because setAttrs uses them right after.
     */
    @Override
    protected void init(Context context) {
        this.context = context;
        checked = false;
        view = View.inflate(context, R.layout.view_navig_button_smallicon, null);
        this.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        img = (ImageView) findViewById(R.id.cover_image);
        remind = (ImageView) findViewById(R.id.remind);
        text = (TextView) findViewById(R.id.text);
    }

}
