/*
 * Inflates a drawing toolbar with three stroke-width rows and twelve color swatches, and sends
 * each pick to the StudentHomeworkActivity given through setmActivity. Every click handler follows
 * the same order: store the value and forward it to the activity, clear the highlight of its whole
 * group, then highlight the clicked view. After any click, exactly one member of that group shows
 * as selected. Width and color are kept in separate fields, and neither group touches the other
 * group's views. setmActivity must be called before the user can click, because setColor and
 * setSize call into mActivity.
 */
package com.briretix.student.lib.homework.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.StudentHomeworkActivity;

public class PaintColorSizeLayout extends RelativeLayout {

    /**
     * Color swatches from the inflated layout. Each has its own pair of unselected and selected
     * drawables, so they are reset one by one rather than with a shared background.
     */
    private View view1,view2,view3,view4,view5,view6,view7,view8,view9,view10,view11,view12;
    /**
     * Starting color. It equals the value view3 sends, which is why initView ends with view3
     * highlighted.
     */
    private int paint_color = Color.rgb(30,31,34);
    /**
     * Inner views of the three width rows. The rows take the clicks, and these views only show
     * which width is selected.
     */
    private View view_paintsize1, view_paintsize2, view_paintsize3;
    /**
     * Starting width, the same value the first width row sends.
     */
    private int paint_size = 2;
    /**
     * Receiver of every color and width change. It stays null until setmActivity runs.
     */
    private StudentHomeworkActivity mActivity;



    /**
     * Both constructors inflate the same way, so the toolbar is complete whether it is created in
     * code or from XML.
     */
    public PaintColorSizeLayout(Context context) {
        super(context);
        initView(context);
    }

    public PaintColorSizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        // Inflating with this as root attaches the layout's children directly, so the findViewById
        // calls below search this view's own subtree.
        LayoutInflater.from(context).inflate(R.layout.layout_color_width_paint_student,this);
        RelativeLayout rl_paintsize1 = (RelativeLayout)findViewById(R.id.rl_paintsize1);
        RelativeLayout rl_paintsize2 = (RelativeLayout)findViewById(R.id.rl_paintsize2);
        RelativeLayout rl_paintsize3 = (RelativeLayout)findViewById(R.id.rl_paintsize3);

        view_paintsize1 = findViewById(R.id.paintsize1);
        view_paintsize2 = findViewById(R.id.paintsize2);
        view_paintsize3 = findViewById(R.id.paintsize3);

        // Each row passes a fixed width of 2, 4 or 8. uncheckPaint runs before the highlight, so
        // the previously selected row is cleared rather than left highlighted next to the new one.
        rl_paintsize1.setOnClickListener((view) ->{
            setSize(2);
            uncheckPaint();
            view_paintsize1.setBackgroundColor(Color.rgb(0,217,135));
        });

        rl_paintsize2.setOnClickListener((view) ->{
            setSize(4);
            uncheckPaint();
            view_paintsize2.setBackgroundColor(Color.rgb(0,217,135));
        });

        rl_paintsize3.setOnClickListener((view) ->{
            setSize(8);
            uncheckPaint();
            view_paintsize3.setBackgroundColor(Color.rgb(0,217,135));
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

        // Every swatch sends its own RGB value, resets all twelve swatches, then applies its
        // selected drawable. view1 uses a differently named pair of drawables from the rest, and
        // uncheckColorView matches that pair.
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

        // Shows the starting selection without calling setColor, which would fail here because
        // mActivity is not set during construction. As a result, the activity is not told the
        // starting color.
        uncheckColorView();
        view3.setBackgroundResource(R.drawable.color_bg3_selected);
    }

    /**
     * Stores the color and forwards it at once, so the activity receives each change in click
     * order.
     */
    private void setColor(int paint_color){
        this.paint_color = paint_color;
        mActivity.setPaintColor(this.paint_color);
    }

    /**
     * Same pattern for width. For example, a click on the second row stores 4 and passes 4 to
     * setPaintWidth.
     */
    private void setSize(int paint_size){
        this.paint_size = paint_size;
        mActivity.setPaintWidth(this.paint_size);
    }

    /**
     * Resets all three width indicators to one shared unselected background. It is called before
     * the clicked row is highlighted.
     */
    private void uncheckPaint(){
        view_paintsize1.setBackgroundColor(Color.rgb(223,230,236));
        view_paintsize2.setBackgroundColor(Color.rgb(223,230,236));
        view_paintsize3.setBackgroundColor(Color.rgb(223,230,236));
    }


    /**
     * Restores every swatch to its unselected drawable. The click handlers and initView call it
     * before selecting a single swatch.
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
     * Connects the toolbar to the activity that applies the values. Call it after construction and
     * before any click.
     */
    public void setmActivity(StudentHomeworkActivity mActivity){
        this.mActivity = mActivity;
    }



}
