/*
 * Inflates a text toolbar with three size labels and twelve color swatches. A color click stores
 * the color and sends it straight to the StudentHomeworkActivity given by setmActivity. A size
 * click only stores the size, which a caller must read through getText_size. Each handler stores
 * the value first, clears the group's highlight, then highlights the clicked view, so one member
 * per group shows as selected. The swatch handling mirrors PaintColorSizeLayout, with the same RGB
 * values and drawables.
 */
package com.briretix.student.lib.homework.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.StudentHomeworkActivity;

public class TextColorSizeLayout extends RelativeLayout {

    /**
     * Size labels. The selected one is shown by its text color, not by a background.
     */
    private TextView textsize18,textsize24,textsize32;
    private View view1,view2,view3,view4,view5,view6,view7,view8,view9,view10,view11,view12;
    /**
     * Starting color, matching the value view3 sends; initView highlights view3 at the end.
     */
    private int text_color = Color.rgb(30,31,34);
    /**
     * Starting size, the same value the textsize18 label sends.
     */
    private int text_size = 18;
    private StudentHomeworkActivity mActivity;
    public TextColorSizeLayout(Context context) {
        super(context);

        initView(context);
    }

    public TextColorSizeLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

        initView(context);
    }

    /**
     * Returns the last stored color, or the starting color if no swatch has been clicked.
     */
    public int getText_color() {
        return text_color;
    }

    /**
     * The only way the chosen size leaves this view, since setTextSize does not call the activity.
     * For example, after tapping textsize24 this returns 24.
     */
    public int getText_size() {
        return text_size;
    }

    private void initView(Context context){
        // Children are attached to this view, so the findViewById calls below find them in its own
        // subtree.
        LayoutInflater.from(context).inflate(R.layout.layout_color_width_text,this);

        textsize18 = (TextView)findViewById(R.id.textsize18);
        textsize24 = (TextView)findViewById(R.id.textsize24);
        textsize32 = (TextView)findViewById(R.id.textsize32);

        // Each label passes its size of 18, 24 or 32. uncheckText resets all three labels before
        // the clicked one gets the selection color.
        textsize18.setOnClickListener((view) -> {
            setTextSize(18);
            uncheckText();
            textsize18.setTextColor(Color.rgb(2,191,115));
        });

        textsize24.setOnClickListener((view) -> {
            setTextSize(24);
            uncheckText();
            textsize24.setTextColor(Color.rgb(2,191,115));
        });

        textsize32.setOnClickListener((view) -> {
            setTextSize(32);
            uncheckText();
            textsize32.setTextColor(Color.rgb(2,191,115));
        });


        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        view5 = findViewById(R.id.view5);
        view6 = findViewById(R.id.view6);
        view7 = findViewById(R.id.view7);
        view8 = findViewById(R.id.view8);
        view9 = findViewById(R.id.view9);
        view10 = findViewById(R.id.view10);
        view11 = findViewById(R.id.view11);
        view12 = findViewById(R.id.view12);

        // Each swatch handler sends a fixed RGB value and then swaps drawables. mActivity must
        // already be set, because setColor calls into it.
        view1.setOnClickListener((view) -> {
            setColor(Color.rgb(255,255,255));
            uncheckColorView();
            view1.setBackgroundResource(R.drawable.color_bg1_green);
        });
        view2.setOnClickListener((view) -> {
            setColor(Color.rgb(171,204,199));
            uncheckColorView();
            view2.setBackgroundResource(R.drawable.color_bg2_selected);
        });
        view3.setOnClickListener((view) -> {
            setColor(Color.rgb(30,31,34));
            uncheckColorView();
            view3.setBackgroundResource(R.drawable.color_bg3_selected);
        });
        view4.setOnClickListener((view) -> {
            setColor(Color.rgb(251,40,2));
            uncheckColorView();
            view4.setBackgroundResource(R.drawable.color_bg4_selected);
        });
        view5.setOnClickListener((view) -> {
            setColor(Color.rgb(255,88,0));
            uncheckColorView();
            view5.setBackgroundResource(R.drawable.color_bg5_selected);
        });
        view6.setOnClickListener((view) -> {
            setColor(Color.rgb(253,213,6));
            uncheckColorView();
            view6.setBackgroundResource(R.drawable.color_bg6_selected);
        });
        view7.setOnClickListener((view) -> {
            setColor(Color.rgb(150,205,59));
            uncheckColorView();
            view7.setBackgroundResource(R.drawable.color_bg7_selected);
        });
        view8.setOnClickListener((view) -> {
            setColor(Color.rgb(42,215,208));
            uncheckColorView();
            view8.setBackgroundResource(R.drawable.color_bg8_selected);
        });
        view9.setOnClickListener((view) -> {
            setColor(Color.rgb(22,149,243));
            uncheckColorView();
            view9.setBackgroundResource(R.drawable.color_bg9_selected);
        });
        view10.setOnClickListener((view) -> {
            setColor(Color.rgb(82,146,191));
            uncheckColorView();
            view10.setBackgroundResource(R.drawable.color_bg10_selected);
        });
        view11.setOnClickListener((view) -> {
            setColor(Color.rgb(178,90,205));
            uncheckColorView();
            view11.setBackgroundResource(R.drawable.color_bg11_selected);
        });
        view12.setOnClickListener((view) -> {
            setColor(Color.rgb(251,153,155));
            uncheckColorView();
            view12.setBackgroundResource(R.drawable.color_bg12_selected);
        });

        // Marks the starting color without calling setColor, because mActivity is still null
        // during construction.
        uncheckColorView();
        view3.setBackgroundResource(R.drawable.color_bg3_selected);
    }

    /**
     * The parameter is named paint_color, but it is stored as the text color and forwarded to
     * setTextColor immediately.
     */
    private void setColor(int paint_color){
        this.text_color = paint_color;
        mActivity.setTextColor(this.text_color);
    }

    /**
     * Only records the size; unlike setColor, it notifies no one.
     */
    private void setTextSize(int text_size){
        this.text_size = text_size;
    }
    /**
     * Gives all three labels the same unselected text color.
     */
    private void uncheckText() {
        textsize18.setTextColor(Color.rgb(175,204,229));
        textsize24.setTextColor(Color.rgb(175,204,229));
        textsize32.setTextColor(Color.rgb(175,204,229));
    }

    /**
     * Resets every swatch to its unselected drawable, with view1 using its own differently named
     * drawable.
     */
    private void uncheckColorView(){
        view1.setBackgroundResource(R.drawable.color_bg1_white);
        view2.setBackgroundResource(R.drawable.color_bg2_normal);
        view3.setBackgroundResource(R.drawable.color_bg3_normal);
        view4.setBackgroundResource(R.drawable.color_bg4_normal);
        view5.setBackgroundResource(R.drawable.color_bg5_normal);
        view6.setBackgroundResource(R.drawable.color_bg6_normal);
        view7.setBackgroundResource(R.drawable.color_bg7_normal);
        view8.setBackgroundResource(R.drawable.color_bg8_normal);
        view9.setBackgroundResource(R.drawable.color_bg9_normal);
        view10.setBackgroundResource(R.drawable.color_bg10_normal);
        view11.setBackgroundResource(R.drawable.color_bg11_normal);
        view12.setBackgroundResource(R.drawable.color_bg12_normal);
    }

    /**
     * Must be called before the first color click, because setColor dereferences mActivity.
     */
    public void setmActivity(StudentHomeworkActivity mActivity){
        this.mActivity = mActivity;
    }

}
