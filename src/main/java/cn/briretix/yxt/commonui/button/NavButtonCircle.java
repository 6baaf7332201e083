/*
 * A NavButton that inflates a circular-avatar layout. On each checked change it also switches the
 * avatar border between the theme's selected and normal colours, read from ThemeManager.ct.
 */
package cn.briretix.yxt.commonui.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.briretix.yxt.commonui.R;
import cn.briretix.yxt.commonui.theme.ThemeManager;
import cn.briretix.yxt.commonui.view.CircleImage;

public class NavButtonCircle extends NavButton{


    public NavButtonCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NavButtonCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavButtonCircle(Context context) {
        super(context);
    }

    /**
     * Called from NavButton's constructor; it finds the same ids as the base so the inherited
     * methods work unchanged, but it logs nothing.
     */
    @Override
    protected void init(Context context) {
        this.context = context;
        checked = false;
        view = View.inflate(context, R.layout.view_navig_button_circle, null);
        this.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        img = (ImageView) findViewById(R.id.cover_image);
        remind = (ImageView) findViewById(R.id.remind);
        text = (TextView) findViewById(R.id.text);
    }

    /**
     * The cast requires cover_image in the circle layout to be a CircleImage; the border colours
     * are read afresh on each call.
     */
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        ((CircleImage) img).setBorderColor(checked?ThemeManager.ct.circleAvatarBorderSelected : ThemeManager.ct.circleAvatarBorder);

    }
}
