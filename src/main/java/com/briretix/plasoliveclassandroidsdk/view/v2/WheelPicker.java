/*
 * Adds nothing but two constructors to the common-ui WheelPicker; UpimeTimer fills four of them
 * with digit lists through setData.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The timer's digit wheel.
 */
public class WheelPicker extends cn.briretix.yxt.commonui.widget.wheelpicker.WheelPicker {
    public WheelPicker(Context context) {
        super(context);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
