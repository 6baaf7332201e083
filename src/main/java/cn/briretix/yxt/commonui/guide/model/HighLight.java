/*
 * Declares what a highlight supplies: a shape, radius, rounding value and options, plus the
 * clickable rectangle it computes from a target view.
 */
package cn.briretix.yxt.commonui.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * 高亮接口类
 */

public interface HighLight {

    /**
     * 高亮view的形状
     */
    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE, NONE
    }

    /**
     * 高亮显示的类型
     *
     * @return
     */
    Shape getShape();

    float getRadius();

    /**
     * 可点击区域的位置和大小
     *
     * @param targetView
     * @return
     */
    RectF getRectF(View targetView);

    HighlightOptions getOptions();

    int getRound();
}
