package cn.briretix.yxt.commonui.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * 高亮绘制监听器
 *
 */
public interface OnHighlightDrewListener {
    /**
     * 在主线程执行的
     * 当高亮绘制成功后会回调
     *
     * @param canvas  画布
     * @param rectF   高亮区域位置
     */
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
