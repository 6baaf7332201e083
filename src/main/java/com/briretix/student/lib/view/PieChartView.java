/*
 * Thin subclass of the shared commonui pie chart, so this module's layouts can name it under this
 * package; each constructor only forwards its arguments to the parent.
 */
package com.briretix.student.lib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app layer's pie chart; see cn.briretix.yxt.commonui.view.PieChartView.
 */
public class PieChartView extends cn.briretix.yxt.commonui.view.PieChartView {

    public PieChartView(Context context) {
        super(context);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
