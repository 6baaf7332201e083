/*
 * A RelativeLayout that inflates layout_medal_anim into itself and lets callers swap the animation
 * image and show, hide or recolor the tip text. Both constructors inflate and bind, so the bound
 * fields can be used as soon as the view exists.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;

public class MedalAnimationLayout extends RelativeLayout {

    @BindView(R2.id.imageAnim)
    ImageView imageAnim;

    @BindView(R2.id.tvTip)
    TextView tvTip;

    Context context;

    View view;


    public MedalAnimationLayout(Context context) {
        super(context);
        this.context = context;

        // Inflating with this as the root attaches the layout as a child, and bind must come after
        // it because the @BindView fields are looked up in the inflated views.
        view = LayoutInflater.from(context).inflate(R.layout.layout_medal_anim, this);
        ButterKnife.bind(this, view);
    }

    public MedalAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        view = LayoutInflater.from(context).inflate(R.layout.layout_medal_anim, this);
        ButterKnife.bind(this, view);
    }

    /**
     * When lookover is false the tip becomes INVISIBLE, so it keeps its space in the layout, and
     * its text is cleared.
     */
    public void showTvtip(boolean lookover, String text) {
        if (lookover) {
            tvTip.setText(text);
            tvTip.setVisibility(VISIBLE);
        }else {
            tvTip.setVisibility(INVISIBLE);
            tvTip.setText("");
        }
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for an unknown string.
     */
    public void setTextColor(String info) {
        tvTip.setTextColor(Color.parseColor(info));
    }

    public void changeImageResource(int imgResId) {
        imageAnim.setImageResource(imgResId);
    }
}
